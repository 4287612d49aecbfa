/*
 * Binds an avatar image and a footer text inside an existing banner view. With no inflate here,
 * callers must pass bind a root they already have. bind checks the two ids in order and names the
 * first missing one in the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** The big-prize banner in the party broadcast (PartyBroadcastView) */
public final class BroadcastBigPrizeBinding implements ViewBinding {

    /**
     * Typed as View, so bind accepts any root class and needs no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView footerView;

    public BroadcastBigPrizeBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static BroadcastBigPrizeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked before the footer, so if both are missing the message names this id.
            id = R.id.id_064b;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.id_030e;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Hands the root over uncast, so the root may be of any view class.
            return new BroadcastBigPrizeBinding(rootView, ivAvatar, footerView);
        }
        // id still holds the lookup that failed when the block was left by break.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
