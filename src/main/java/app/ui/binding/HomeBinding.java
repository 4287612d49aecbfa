/*
 * Holds typed references to the views of a layout whose root is a FrameLayout: images, texts,
 * containers, two RecyclerViews, a ViewPager2 with a page indicator, and a NestedScrollView. There
 * is no bind or inflate method here, so whoever constructs it supplies every view. The constructor
 * only copies each argument into the final field of the same name, and getRoot returns the
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.home.view.TopCropImageView;
import com.sylabex.ofo.business.profile.views.InterestsView;
import com.sylabex.ui.common.CircleIndicator2;

public final class HomeBinding implements ViewBinding {
    /**
     * The FrameLayout returned by getRoot; the other views are stored separately, and nothing here
     * checks that they sit inside it.
     */
    public final FrameLayout rootView;

    public final TextView ageText;

    public final ImageView avatarImage;

    public final LinearLayout buttonsContainer;
    public final TextView emptyText;
    public final TextView tabOneText;
    public final ImageView closeIcon;

    public final ImageView moreIcon;

    public final RelativeLayout headerPanel;

    public final TextView levelText;
    public final ImageView verifiedImage;

    public final TextView tabTwoText;

    public final TextView durationText;
    public final TextView commentsText;

    public final FrameLayout mediaFrame;
    public final ImageView menuIcon;

    public final ConstraintLayout contentPanel;
    public final TextView likesText;

    public final ImageView shieldIcon;

    public final TextView moreText;

    public final LinearLayout tabsContainer;

    public final TextView followText;

    /**
     * One of two RecyclerView fields, gridRecycler being the other; only the constructor slot
     * decides which view lands in which.
     */
    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * divider and separator are both plain View fields, filled from different constructor slots.
     */
    public final View divider;
    public final FrameLayout overlayFrame;

    public final ImageView crownIcon;

    public final LinearLayout tagsContainer;

    public final ConstraintLayout statsPanel;

    public final CircleIndicator2 pageIndicator;

    public final TextView retryText;

    /**
     * Kept as TopCropImageView rather than ImageView, so callers can use its own methods without a
     * cast.
     */
    public final TopCropImageView coverImage;
    public final TextView rankText;
    public final LinearLayout infoContainer;

    /**
     * Stored as passed; nothing in this class configures the pager, pageIndicator or either list.
     */
    public final ViewPager2 pager;

    public final NestedScrollView scrollView;

    public final ImageView starIcon;

    public final TextView shareText;

    public final InterestsView interestsView;

    public final TextView genderText;
    public final ImageView playIcon;

    public final View separator;
    public final ImageView followIcon;
    public final ImageView backgroundImage;

    public final TextView nameText;
    public final TextView noticeText;

    public final ConstraintLayout bottomPanel;
    public final RecyclerView gridRecycler;

    public final ConstraintLayout footerPanel;
    public final LinearLayout actionsContainer;

    public final TextView scoreText;

    public final TextView viewsText;
    public final ImageView badgeImage;

    /**
     * Parameters are positional and many share a type; for example avatarImage, backgroundImage
     * and badgeImage are all ImageView, so a swapped argument still compiles. Parameter and field
     * names match one to one, which is the check to keep when editing a call.
     */
    public HomeBinding(FrameLayout rootView, ImageView avatarImage, LinearLayout infoContainer,
            TextView nameText, TopCropImageView coverImage, RelativeLayout headerPanel,
            ImageView backgroundImage, ImageView badgeImage, TextView ageText, TextView genderText,
            TextView levelText, ImageView verifiedImage, LinearLayout tagsContainer,
            ConstraintLayout statsPanel, TextView followText, ImageView followIcon,
            LinearLayout actionsContainer, TextView likesText, TextView commentsText,
            ConstraintLayout footerPanel, TextView shareText, View divider,
            FrameLayout mediaFrame, TextView durationText, CircleIndicator2 pageIndicator,
            ConstraintLayout bottomPanel, TextView titleText, InterestsView interestsView,
            ImageView shieldIcon, ImageView starIcon, ImageView crownIcon, TextView rankText,
            TextView scoreText, TextView viewsText, ImageView closeIcon, LinearLayout tabsContainer,
            TextView tabOneText, TextView tabTwoText, View separator, ImageView playIcon,
            NestedScrollView scrollView, RecyclerView recyclerView, TextView emptyText,
            TextView retryText, LinearLayout buttonsContainer, ConstraintLayout contentPanel,
            RecyclerView gridRecycler, TextView noticeText, ViewPager2 pager, ImageView menuIcon,
            ImageView moreIcon, FrameLayout overlayFrame, TextView moreText) {
        // Assignments follow parameter order, not the field declaration order above; each final
        // field must be assigned exactly once here, or compilation fails.
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.infoContainer = infoContainer;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.headerPanel = headerPanel;
        this.backgroundImage = backgroundImage;
        this.badgeImage = badgeImage;
        this.ageText = ageText;
        this.genderText = genderText;
        this.levelText = levelText;
        this.verifiedImage = verifiedImage;
        this.tagsContainer = tagsContainer;
        this.statsPanel = statsPanel;
        this.followText = followText;
        this.followIcon = followIcon;
        this.actionsContainer = actionsContainer;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.footerPanel = footerPanel;
        this.shareText = shareText;
        this.divider = divider;
        this.mediaFrame = mediaFrame;
        this.durationText = durationText;
        this.pageIndicator = pageIndicator;
        this.bottomPanel = bottomPanel;
        this.titleText = titleText;
        this.interestsView = interestsView;
        this.shieldIcon = shieldIcon;
        this.starIcon = starIcon;
        this.crownIcon = crownIcon;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.viewsText = viewsText;
        this.closeIcon = closeIcon;
        this.tabsContainer = tabsContainer;
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.separator = separator;
        this.playIcon = playIcon;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.retryText = retryText;
        this.buttonsContainer = buttonsContainer;
        this.contentPanel = contentPanel;
        this.gridRecycler = gridRecycler;
        this.noticeText = noticeText;
        this.pager = pager;
        this.menuIcon = menuIcon;
        this.moreIcon = moreIcon;
        this.overlayFrame = overlayFrame;
        this.moreText = moreText;
    }

    @Override
    public final View getRoot() {
        // Returns the FrameLayout passed first to the constructor.
        return rootView;
    }
}
