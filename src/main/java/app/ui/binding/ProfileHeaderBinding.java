/*
 * Binds a profile header: a ConstraintLayout root with a corner cover image, name, level and
 * status texts, plus avatarFrame, badgeImage and extraView. bind checks seven ids in a fixed order
 * under an existing root. It then either builds the binding through the first constructor or
 * throws NullPointerException naming the first id not found. The second constructor serves a
 * layout where avatarFrame is a ConstraintLayout and badgeImage an ImageView, and it leaves
 * extraView null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Typed View because the bind path stores a TextView here and the second constructor a
     * ConstraintLayout.
     */
    public final View avatarFrame;

    public final LitCornerImageView coverImage;

    /**
     * Holds a TextView when built by bind and an ImageView when built by the second constructor.
     */
    public final View badgeImage;

    public final TextView nameText;

    public final TextView levelText;

    /**
     * Not final, because only the first constructor assigns it; after the second constructor it is
     * null.
     */
    public View extraView;

    public final TextView statusText;

    /**
     * This is the constructor bind uses; avatarFrame and badgeImage arrive here as TextViews.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout root,
                                @NonNull LitCornerImageView coverImage,
                                @NonNull TextView nameText,
                                @NonNull TextView levelText,
                                @NonNull TextView statusText,
                                @NonNull TextView avatarFrame,
                                @NonNull TextView badgeImage,
                                @NonNull View extraView) {
        this.root = root;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.statusText = statusText;
        this.avatarFrame = avatarFrame;
        this.badgeImage = badgeImage;
        this.extraView = extraView;
    }

    /**
     * For the other layout, avatarFrame is a ConstraintLayout and badgeImage an ImageView. Code
     * that reads them as TextViews must know which constructor built the binding.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout root,
                                @NonNull ConstraintLayout avatarFrame,
                                @NonNull LitCornerImageView coverImage,
                                @NonNull ImageView badgeImage,
                                @NonNull ProgressBar progressView,
                                @NonNull TextView nameText,
                                @NonNull TextView levelText,
                                @NonNull TextView statusText) {
        this.root = root;
        this.avatarFrame = avatarFrame;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.statusText = statusText;
    }

    /**
     * root must be a ConstraintLayout; the cast runs only after all seven lookups succeed.
     */
    public static ProfileHeaderBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            LitCornerImageView coverImage = (LitCornerImageView) ViewBindings.findChildViewById(root, 2131363646);
            if (coverImage != null) {
                TextView nameText = (TextView) ViewBindings.findChildViewById(root, 2131365842);
                if (nameText != null) {
                    TextView levelText = (TextView) ViewBindings.findChildViewById(root, 2131365892);
                    if (levelText != null) {
                        TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131366058);
                        if (statusText != null) {
                            TextView avatarFrame = (TextView) ViewBindings.findChildViewById(root, 2131366090);
                            if (avatarFrame != null) {
                                TextView badgeImage = (TextView) ViewBindings.findChildViewById(root, 2131366106);
                                if (badgeImage != null) {
                                    // Looked up as a plain View, so any view type at this id is
                                    // accepted.
                                    View extraView = ViewBindings.findChildViewById(root, 2131366278);
                                    if (extraView != null) {
                                        return new ProfileHeaderBinding((ConstraintLayout) root, coverImage, nameText, levelText, statusText, avatarFrame, badgeImage,
                                                extraView);
                                    }
                                    id = 2131366278;
                                } else {
                                    id = 2131366106;
                                }
                            } else {
                                id = 2131366090;
                            }
                        } else {
                            id = 2131366058;
                        }
                    } else {
                        id = 2131365892;
                    }
                } else {
                    id = 2131365842;
                }
            } else {
                id = 2131363646;
            }
        }
        // id holds the first missing id in the order cover, name, level, status, avatarFrame,
        // badge, extra. For example, if every view up to status is found but avatarFrame is not,
        // avatarFrame's id is reported.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
