/*
 * Binds one day cell from a root that must be a ConstraintLayout. bind finds six children in a
 * fixed order and names the first missing one in a NullPointerException. The fields are named
 * apart from their ids, so the lookups in bind show which id fills which field. getRoot and
 * asConstraintLayout both return the same root object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * One day cell (days 1 to 6) of PartyDailyTaskSignInDialog's week grid: the day title, the reward
 * cover, three reward lines and the VIP badge.
 */
public final class DayTaskItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * labelText is filled from tv_day and iconView from iv_cover. contentView, secondaryView and
     * overlayView come from tv_reward_1, tv_reward_2 and tv_reward_3, and badgeView from tv_vip.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView overlayView;

    @NonNull
    public final TextView badgeView;

    public DayTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText, @NonNull ImageView iconView, @NonNull TextView contentView, @NonNull TextView secondaryView, @NonNull TextView overlayView, @NonNull TextView badgeView) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconView = iconView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.overlayView = overlayView;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout asConstraintLayout() {
        // Same object that getRoot returns. Both already have the ConstraintLayout type, so this
        // adds no cast or lookup.
        return rootView;
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DayTaskItemBinding bind(@NonNull View rootView) {
        // Holds the id under test. For example, with tv_reward_2 absent, id is tv_reward_2's,
        // tv_reward_3 and tv_vip are skipped, and the message names tv_reward_2.
        int id;
        missingId: {
            id = R.id.tv_day;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.tv_reward_1;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.tv_reward_2;
            TextView secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }
            id = R.id.tv_reward_3;
            TextView overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.tv_vip;
            TextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new DayTaskItemBinding((ConstraintLayout) rootView, labelText, iconView, contentView, secondaryView, overlayView, badgeView);
        }
        // A local named missingId next to a label of the same name is legal Java, since labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
