/*
 * Binds a layout of three image views: the ring and the left and right avatars. bind finds them
 * under a given root in that order and builds the binding. The root is kept as a plain View and is
 * not cast, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** The ring between the two lovers' avatars, included in ConfessedDialog's layout. */
public final class CoupleRingAvatarsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ringIv;

    @NonNull
    public final ImageView leftAvatar;

    @NonNull
    public final ImageView rightAvatar;

    public CoupleRingAvatarsBinding(@NonNull View rootView, @NonNull ImageView ringIv, @NonNull ImageView leftAvatar, @NonNull ImageView rightAvatar) {
        this.rootView = rootView;
        this.ringIv = ringIv;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static CoupleRingAvatarsBinding bind(@NonNull View rootView) {
        // Within the block, id always holds the id last tried, so after a break it names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.ring_iv;
            ImageView ringIv = ViewBindings.findChildViewById(rootView, id);
            if (ringIv == null) {
                // Breaking leaves the labeled block and skips the remaining lookups. If ring_iv is
                // found but left_avatar is not, id is left_avatar's, right_avatar is never
                // searched, and the message names left_avatar.
                break missingId;
            }
            id = R.id.left_avatar;
            ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }
            id = R.id.right_avatar;
            ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }
            return new CoupleRingAvatarsBinding(rootView, ringIv, leftAvatar, rightAvatar);
        }
        // Reached only through a break; a full match returns from inside the block.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
