/*
 * Serves several unrelated layouts through one class. Each constructor stamps a distinct variant
 * number, 1 through 7, and spreads its views over the same twelve generic fields, whose names say
 * nothing about what they hold. The typed getters near the end cast a field back to the view one
 * specific variant put there, so each is valid only for that variant; on another variant a getter
 * returns an unrelated view or throws ClassCastException. getRoot and the id lookups follow the
 * variant: variant 1 roots at a CoordinatorLayout kept in containerView, and every other variant
 * roots at rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.gift.board.BoardLayoutView;
import com.sylabex.party.mysterybox.BoxRainView;

public final class MultiLayoutBinding implements ViewBinding {
    /**
     * Fixed by each constructor and read in this class only by getRoot, where 1 selects the
     * coordinator root.
     */
    public final int variant;

    /**
     * The root ConstraintLayout for variants 2 to 7; in variant 1 it holds an inner panel instead,
     * so getRootLayout and getRoot then return different views.
     */
    public final ConstraintLayout rootView;

    /**
     * Variant 5. Parameter names do not describe the destination: icon fills avatarView, title
     * fills subtitleView and badge fills titleView, so match arguments by position only.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, ImageView icon, TextView title,
            ImageView badge, View content,
            View header, ImageView body,
            ConstraintLayout footer, TextView banner,
            TextView subtitle, RecyclerView recycler,
            ImageView status, ViewPager2 pager) {
        variant = 5;
        this.rootView = rootView;
        this.avatarView = icon;
        this.subtitleView = title;
        this.titleView = badge;
        this.containerView = content;
        this.listView = header;
        this.headerView = body;
        this.infoView = footer;
        this.detailView = banner;
        this.footerView = subtitle;
        this.actionView = recycler;
        this.badgeView = status;
        this.extraView = pager;
    }

    /**
     * Variant 3. The two LitCornerImageView arguments land in containerView and listView, and the
     * info ConstraintLayout lands in badgeView.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout,
                               TextView title,
                               LitCornerImageView media,
                               View panel,
                               ConstraintLayout info,
                               LitCornerImageView action,
                               View indicator,
                               ConstraintLayout errorPanel,
                               ImageView background,
                               ImageView cover, TextView badge,
                               TextView action1, TextView action2) {
        variant = 3;
        this.rootView = rootLayout;
        subtitleView = title;
        containerView = media;
        headerView = panel;
        badgeView = info;
        listView = action;
        infoView = indicator;
        footerView = errorPanel;
        avatarView = background;
        this.titleView = cover;
        detailView = badge;
        actionView = action1;
        extraView = action2;
    }

    /**
     * Variant 7, the only constructor that stores ViewBinding objects: section goes to
     * containerView and included to detailView, which is why those two fields are typed Object.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout,
                               ViewBinding section,
                               ConstraintLayout panel,
                               ImageView icon,
                               LitCornerImageView cornerImage,
                               LinearLayout row,
                               BoardLayoutView board,
                               ImageView image,
                               ConstraintLayout content,
                               TabLayout tabLayout,
                               ConstraintLayout footer,
                               ViewPager2 pager,
                               ViewBinding included) {
        variant = 7;
        this.rootView = rootLayout;
        containerView = section;
        headerView = panel;
        avatarView = icon;
        badgeView = cornerImage;
        infoView = row;
        listView = board;
        titleView = image;
        footerView = content;
        actionView = tabLayout;
        extraView = footer;
        subtitleView = pager;
        detailView = included;
    }

    /**
     * Variant 6. The Group and both RangeSeekBar arguments go to containerView, avatarView and
     * headerView, and textOne to textFour go to badgeView, listView, infoView and footerView, the
     * slots the variant 6 getters below cast.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout,
                               Group indicator,
                               RangeSeekBar bar,
                               TextView action,
                               TextView action2,
                               TextView pager, RangeSeekBar barTwo,
                               TextView textOne, TextView textTwo,
                               TextView textThree, TextView textFour,
                               TextView textFive, TextView textSix) {
        variant = 6;
        this.rootView = rootLayout;
        this.containerView = indicator;
        this.avatarView = bar;
        this.subtitleView = action;
        this.detailView = action2;
        this.titleView = pager;
        this.headerView = barTwo;
        this.badgeView = textOne;
        this.listView = textTwo;
        this.infoView = textThree;
        this.footerView = textFour;
        this.actionView = textFive;
        this.extraView = textSix;
    }

    /**
     * Variant 4. The EditText goes to avatarView, the RecyclerView to titleView and the
     * SwitchCompat to headerView.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout,
                               ConstraintLayout panel,
                               EditText filter,
                               RecyclerView selection, SwitchCompat on,
                               TextView today, TextView thisWeek,
                               TextView lastWeek, TextView thisMonth,
                               TextView thanisYear, TextView amountA,
                               TextView amountB, TextView unity) {
        variant = 4;
        this.rootView = rootLayout;
        this.containerView = panel;
        this.avatarView = filter;
        this.titleView = selection;
        this.headerView = on;
        this.subtitleView = today;
        this.detailView = thisWeek;
        this.badgeView = lastWeek;
        this.listView = thisMonth;
        this.infoView = thanisYear;
        this.footerView = amountA;
        this.actionView = amountB;
        this.extraView = unity;
    }

    /**
     * Variant 2. The FrameAvatarView lands in listView, the ProgressBar in infoView and the
     * BoxRainView in footerView.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout,
                               ConstraintLayout panel,
                               ConstraintLayout progress,
                               FrameAvatarView content,
                               ImageView background,
                               ImageView star, ImageView reward, ProgressBar date,
                               BoxRainView lucky, TextView pending,
                               TextView draw_type, TextView draw_count, TextView draw_more) {
        variant = 2;
        this.rootView = rootLayout;
        this.containerView = panel;
        this.badgeView = progress;
        this.listView = content;
        this.avatarView = background;
        this.titleView = star;
        this.headerView = reward;
        this.infoView = date;
        this.footerView = lucky;
        this.subtitleView = pending;
        this.detailView = draw_type;
        this.actionView = draw_count;
        this.extraView = draw_more;
    }

    /**
     * Variant 1, the only constructor whose root is not a ConstraintLayout: the coordinator goes
     * to containerView for getRoot, while panel fills rootView. appBar goes to listView and the
     * CollapsingToolbarLayout to footerView.
     */
    public MultiLayoutBinding(CoordinatorLayout coordinator,
                               AppBarLayout appBar, ImageView icon, ImageView image, TextView label,
                               ConstraintLayout panel, CollapsingToolbarLayout header,
                               ImageView banner, TextView action, LinearLayout tabs, TextView notice, ImageView flash,
                               ViewPager2 images) {
        variant = 1;
        this.containerView = coordinator;
        this.subtitleView = label;
        this.titleView = image;
        this.avatarView = icon;
        this.rootView = panel;
        this.listView = appBar;
        this.headerView = banner;
        this.detailView = action;
        this.extraView = images;
        this.footerView = header;
        this.infoView = tabs;
        this.actionView = notice;
        this.badgeView = flash;
    }


    /**
     * Returns rootView as stored, so for variant 1 this is the inner panel, not the view getRoot
     * returns.
     */
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    public final View subtitleView;

    // Holds the coordinator root in variant 1, otherwise a nested view or binding.
    public final Object containerView;
    public final View avatarView;

    public final View actionView;

    public final View headerView;

    public final View listView;

    public final View infoView;

    public final View titleView;

    public final View footerView;

    /**
     * Object for the same reason as containerView: variant 7 stores a ViewBinding here, while
     * every other variant stores a TextView.
     */
    public final Object detailView;

    public final View badgeView;

    public final View extraView;

    @Override
    public final View getRoot() {
        // For example, variant 1 returns the coordinator held in containerView, while variant 7,
        // or any value other than 1, returns rootView.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return (CoordinatorLayout) containerView;
            default:
                return rootView;
        }
    }

    /** The profile card's tag row (the HorizontalLinearLayout that lays its tags out), by id. */
    public android.view.View getTagLayout() {
        // Searches from getRoot(), so in variant 1 the search starts at the coordinator rather
        // than at rootView.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_057a);
    }

    // Views looked up by id in the root (first used by the party_box_rain_pop_flow layout).
    public android.view.View getRain() {
        // Each call repeats the search and caches nothing, so keep the result when it is used more
        // than once.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0b8c);
    }

    public android.view.View getClContent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0234);
    }

    public android.view.View getClContentResult() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0239);
    }

    public android.widget.ProgressBar getProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0b57);
    }

    public android.widget.TextView getTvDesc() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0f9f);
    }

    public android.widget.ImageView getIvClose() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0680);
    }

    public android.widget.TextView getTvConfirm() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0f80);
    }

    public android.widget.TextView getTvGiftPrice() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0fe1);
    }

    public android.widget.ImageView getIvGift() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_06c8);
    }

    public com.sylabex.party.FrameAvatarView getIvAvatar() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_064b);
    }

    public android.widget.TextView getTvOwner() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_10c2);
    }

    // The party home header (variant 7) under the names PartyHomeFragment reads.
    public ConstraintLayout getFollowIntoRoomEntry() {
        // Valid on variant 7, where headerView holds the panel argument; on variant 1 headerView
        // is an ImageView, and this cast throws ClassCastException.
        return (ConstraintLayout) headerView;
    }

    public LitCornerImageView getIvHeadInfo() {
        // Variant 7's cornerImage argument.
        return (LitCornerImageView) badgeView;
    }

    public LinearLayout getLlHeadInfo() {
        // Variant 7's row argument; variant 2 puts a ProgressBar in infoView instead, and the cast
        // fails there.
        return (LinearLayout) infoView;
    }

    public ImageView getRank() {
        // Variant 7's image argument.
        return (ImageView) titleView;
    }

    public TabLayout getTabs() {
        // Variant 7's tabLayout argument; on variant 6 actionView is a TextView, so this cast
        // throws there.
        return (TabLayout) actionView;
    }

    // The match preference page (variant 6) under the names EditPerferFragment reads.

    public androidx.constraintlayout.widget.Group getLocationGroup() {
        // The cast succeeds on variant 6, where containerView is the Group argument; on variant 7
        // it holds a ViewBinding, and the cast throws.
        return (androidx.constraintlayout.widget.Group) containerView;
    }

    public RangeSeekBar getLocationRsb() {
        // Variant 6's first RangeSeekBar, passed as bar.
        return (RangeSeekBar) avatarView;
    }

    public RangeSeekBar getRsb() {
        // Variant 6's second RangeSeekBar, passed as barTwo and kept in headerView.
        return (RangeSeekBar) headerView;
    }

    public TextView getSiftBoth() {
        // The textOne argument of the variant 6 constructor.
        return (TextView) badgeView;
    }

    public TextView getSiftBoy() {
        // The textTwo argument of the variant 6 constructor.
        return (TextView) listView;
    }

    public TextView getSiftGirl() {
        // The textThree argument of the variant 6 constructor.
        return (TextView) infoView;
    }

    public TextView getSubTitle() {
        // The textFour argument of the variant 6 constructor.
        return (TextView) footerView;
    }

    /** The party home tabs (variant 7) under the other name the room actions read. */
    public TabLayout getTabLayout() {
        // Reads the same field with the same cast as getTabs, so the two succeed or fail together.
        return (TabLayout) actionView;
    }
}
