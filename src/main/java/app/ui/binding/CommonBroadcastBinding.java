/*
 * Wraps a view that is itself the CommonBroadcastView, with no children to look up. bind checks
 * for null and casts, and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.party.view.CommonBroadcastView;

/** The common broadcast banner included in the party broadcast bar; its root is the CommonBroadcastView itself. */
public final class CommonBroadcastBinding implements ViewBinding {

    @NonNull
    private final CommonBroadcastView rootView;

    public CommonBroadcastBinding(@NonNull CommonBroadcastView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CommonBroadcastView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonBroadcastBinding bind(@NonNull View rootView) {
        // Throws with the message "rootView" on null, ahead of the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is of any other type.
        return new CommonBroadcastBinding((CommonBroadcastView) rootView);
    }
}
