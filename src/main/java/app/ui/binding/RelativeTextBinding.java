/*
 * Holds a RelativeLayout root with a title text and a subtitle text, all set once by the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {

    public final RelativeLayout root;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The parameter names differ from the fields: subLabelText becomes subtitleText and labelText
     * becomes titleText.
     */
    public RelativeTextBinding(@NonNull RelativeLayout root,
                               @NonNull TextView subLabelText,
                               @NonNull TextView labelText) {
        this.root = root;
        this.subtitleText = subLabelText;
        this.titleText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
