/*
 * Binds a row made of an image and a text under a LinearLayout root. inflate creates the layout
 * detached, then looks up the image and the text by id in that order. It either builds the binding
 * or throws NullPointerException naming the first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * The image is stored as iconImage and the text as titleText.
     */
    public ImageTextRowBinding(@NonNull LinearLayout root,
                               @NonNull ImageView avatarImage,
                               @NonNull TextView badgeText,
                               int variant) {
        this.root = root;
        this.iconImage = avatarImage;
        this.titleText = badgeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout comes from the id given here, with no parent, so the root is not yet in any
        // hierarchy.
        View root = inflater.inflate(2131558929, null, false);
        int id;
        missingId:
        {
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, 2131363378);
            if (avatarImage != null) {
                TextView badgeText = (TextView) ViewBindings.findChildViewById(root, 2131364387);
                if (badgeText != null) {
                    return new ImageTextRowBinding((LinearLayout) root, avatarImage, badgeText, 0);
                }
                id = 2131364387;
            } else {
                id = 2131363378;
            }
        }
        // Control reaches this line only when a lookup failed, and id then holds the first missing
        // id. For example, if the image is found but the text is not, id keeps the text's id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
