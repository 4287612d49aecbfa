/*
 * Wraps the ConstraintLayout root of an item that has a name text, a marquee text and a message
 * text, but keeps only the root. The child views have to be reached again through getRoot().
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.party.view.MarqueeTextView;

public final class MarqueeItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public MarqueeItemBinding(@NonNull ConstraintLayout root,
                              @NonNull TextView nameText,
                              @NonNull MarqueeTextView marqueeView,
                              @NonNull TextView msgText,
                              int variant) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
