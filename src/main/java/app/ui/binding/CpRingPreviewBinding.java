/*
 * Binds the three image views of a ring preview and keeps the root as a plain View. bind finds
 * them in a fixed order under the root, stops at the first one absent and reports it. getRoot
 * returns the root. The field names are positional, so each field's id is what tells which picture
 * it holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** The ring preview in CpInvitationDialog: the two avatars and the chosen ring between them. */
public final class CpRingPreviewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * firstImage is found by iv_cp_first_avatar, secondImage by iv_cp_second_avatar and thirdImage
     * by iv_cp_ring.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    public CpRingPreviewBinding(@NonNull View rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static CpRingPreviewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that a break leaves it on the id that failed. With
        // iv_cp_second_avatar absent, the message names that id and iv_cp_ring is never searched.
        int id;
        missingId: {
            id = R.id.iv_cp_first_avatar;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.iv_cp_second_avatar;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.iv_cp_ring;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            return new CpRingPreviewBinding(rootView, firstImage, secondImage, thirdImage);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
