package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

/**
 * Holds views found by the caller. It has no variant field, and getRoot() always returns
 * rootLayout.
 */
public final class LinearListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final TextView titleText;

    public LinearListBinding(@NonNull LinearLayout linearLayout, @NonNull OfoListView ofoListView, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.listView = ofoListView;
        this.titleText = textView;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
