package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The seventh-day cell of PartyDailyTaskSignInDialog (the weekly package): cover, diamond icon,
 * signed mark, day title, three reward lines, the package title and the VIP badge.
 */
public final class DayTaskSevenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /** The package cover. */
    @NonNull
    public final ImageView coverImage;

    /** The diamond icon, tinted with the cell's state colour. */
    @NonNull
    public final ImageView leftColumn;

    /** The signed mark, set once day 7 is claimed. */
    @NonNull
    public final ImageView rightColumn;

    /** "Day 7". */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView secondaryView;

    /** The package title line. */
    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView badgeView;

    public DayTaskSevenBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView coverImage, @NonNull ImageView leftColumn, @NonNull ImageView rightColumn, @NonNull TextView titleText, @NonNull TextView contentView, @NonNull TextView headerView, @NonNull TextView secondaryView, @NonNull TextView footerView, @NonNull TextView badgeView) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.titleText = titleText;
        this.contentView = contentView;
        this.headerView = headerView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
