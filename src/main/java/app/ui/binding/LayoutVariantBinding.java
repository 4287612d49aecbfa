/*
 * Collects the child views of seventeen layouts in one ViewBinding class. Each of the seventeen
 * constructors is tied to one layout number, stored in layoutType, and puts its eleven arguments
 * into the same eleven generic fields in its own order, so footerView, for example, may be a
 * ScrollView, a TextView or a ViewPager2. The compiler tells the overloads apart only by parameter
 * types, so the static types a factory passes decide the layout: inflate gives 0, bindGiftPanel 2,
 * bindMicCard 8, and bindRoomCard and bind give 18. Each factory looks children up one by one and
 * throws a NullPointerException naming the first id it cannot find. getRoot() returns rootLayout
 * except for layouts 5 and 8, and the named getters cast fields back for one layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import approuter.ViewFinder;

import com.google.android.flexbox.FlexboxLayout;
import com.sylabex.ofo.R;
import com.google.android.material.tabs.TabLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.VerticalGradientTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.gift.CountTextView;
import com.sylabex.party.roomcard.PartyRoomCardView;
import com.sylabex.party.roomcard.RoomCardMicLayout;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

import org.libpag.PAGImageView;

public final class LayoutVariantBinding implements ViewBinding {
    // Which layout this binding was created for; getRoot() picks the root view by it.
    public final int layoutType;

    /**
     * A ConstraintLayout in every layout, but not always the root: layoutType 5 passes a
     * FrameLayout root first and layoutType 8 a PartyRoomCardView, and then the ConstraintLayout
     * passed second is stored here.
     */
    public final ConstraintLayout rootLayout;
    public final View titleView;
    /**
     * Typed Object so layoutType 1 can store a CornerImageBinding; in layoutType 8 this slot
     * carries the PartyRoomCardView root that getRoot() returns.
     */
    public final Object subtitleView;
    /**
     * Typed Object so layoutTypes 15 and 7 can store a ViewBindingHolder and an
     * AvatarCardBinding2.
     */
    public final Object countView;
    public final View iconView;
    public final View infoView;
    /**
     * Typed Object for the same reason: layoutType 16 stores a ViewBindingHolder here and
     * layoutType 17 an AvatarCardBinding2.
     */
    public final Object extraView;
    /**
     * Holds a FrameLayout in layoutTypes 0, 5 and 10 and a TextView or ImageView in every other
     * layout; in layoutType 5 it is the root that getRoot() returns.
     */
    public final View frameLayout;
    public final View footerView;
    public final View avatarView;
    public final View badgeView;

    /**
     * layoutType 11: only TextViews and ImageViews under the ConstraintLayout root, with six
     * TextViews in titleView, subtitleView, countView, iconView, infoView and extraView and four
     * ImageViews in the rest. Because 11 is not a case in getRoot(), it falls to the default
     * branch, which returns rootLayout.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView countView,
            @NonNull ImageView avatarView,
            @NonNull ImageView badgeView,
            @NonNull TextView iconView,
            @NonNull TextView infoView,
            @NonNull TextView extraView,
            @NonNull ImageView frameLayout,
            @NonNull ImageView footerView) {
        this.layoutType = 11;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 9: the ConstraintLayout goes to titleView, the LitCornerImageView to infoView,
     * and two plain Views to countView and iconView. bindGiftPanel does not match this overload,
     * because its sixth argument is a plain ImageView and this overload wants a LitCornerImageView
     * there.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView avatarView,
            @NonNull TextView subtitleView,
            @NonNull View countView,
            @NonNull View iconView,
            @NonNull LitCornerImageView infoView,
            @NonNull ImageView badgeView,
            @NonNull TextView extraView,
            @NonNull ConstraintLayout titleView,
            @NonNull ImageView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 9;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.titleView = titleView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 2, which bindGiftPanel builds: the leading ImageView and TextView go to
     * avatarView and titleView, the first LitCornerImageView to subtitleView, the first View,
     * ImageView and TextView to countView, badgeView and iconView, the second LitCornerImageView
     * to infoView, and the second run to extraView, frameLayout and footerView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView avatarView,
            @NonNull TextView titleView,
            @NonNull LitCornerImageView subtitleView,
            @NonNull View countView,
            @NonNull ImageView badgeView,
            @NonNull TextView iconView,
            @NonNull LitCornerImageView infoView,
            @NonNull View extraView,
            @NonNull ImageView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 2;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 18, which bindRoomCard builds: the one LinearLayout lands in iconView and the
     * plain View in subtitleView, TextViews fill titleView, countView, infoView, extraView and
     * frameLayout, and ImageViews fill avatarView, badgeView and footerView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull View subtitleView,
            @NonNull ImageView avatarView,
            @NonNull LinearLayout iconView,
            @NonNull TextView countView,
            @NonNull TextView infoView,
            @NonNull TextView extraView,
            @NonNull ImageView badgeView,
            @NonNull TextView frameLayout,
            @NonNull ImageView footerView) {
        this.layoutType = 18;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.countView = countView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.badgeView = badgeView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 1: the CornerImageBinding lands in subtitleView and the two LinearLayouts in
     * iconView and infoView; TextViews fill titleView, countView, frameLayout and footerView, and
     * ImageViews fill avatarView, badgeView and extraView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull ImageView avatarView,
            @NonNull CornerImageBinding subtitleView,
            @NonNull ImageView badgeView,
            @NonNull TextView countView,
            @NonNull LinearLayout iconView,
            @NonNull LinearLayout infoView,
            @NonNull ImageView extraView,
            @NonNull TextView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 1;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.countView = countView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 6: two RecyclerViews go to subtitleView and countView, so both must be cast from
     * Object to be used, and the five TextViews fill avatarView, badgeView, extraView, frameLayout
     * and footerView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout titleView,
            @NonNull LinearLayout iconView,
            @NonNull LinearLayout infoView,
            @NonNull RecyclerView subtitleView,
            @NonNull RecyclerView countView,
            @NonNull TextView avatarView,
            @NonNull TextView badgeView,
            @NonNull TextView extraView,
            @NonNull TextView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 6;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 13: the FrameAvatarView goes to subtitleView, four ImageViews to avatarView,
     * badgeView, countView and iconView, and four TextViews to the remaining slots.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout titleView,
            @NonNull FrameAvatarView subtitleView,
            @NonNull ImageView avatarView,
            @NonNull ImageView badgeView,
            @NonNull ImageView countView,
            @NonNull ImageView iconView,
            @NonNull TextView infoView,
            @NonNull TextView extraView,
            @NonNull TextView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 13;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.countView = countView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 5 is the only overload whose first parameter is a FrameLayout. That root is
     * stored in frameLayout and returned by getRoot(), while the ConstraintLayout passed second
     * sits in rootLayout, so getRootLayout() does not return the root here. The RecyclerView lands
     * in subtitleView, and the two ImageViews in avatarView and badgeView are what getCloseView()
     * and getSettingView() read.
     */
    public LayoutVariantBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout titleView,
            @NonNull ImageView avatarView,
            @NonNull ImageView badgeView,
            @NonNull RecyclerView subtitleView,
            @NonNull TextView countView,
            @NonNull TextView iconView,
            @NonNull TextView infoView,
            @NonNull TextView extraView,
            @NonNull TextView footerView) {
        this.layoutType = 5;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.footerView = footerView;
    }

    /** Splash screen (layoutType 0): the background frame. */
    @NonNull
    public FrameLayout getFlBg() {
        // frameLayout is also a FrameLayout in layoutTypes 5 and 10, so this cast succeeds there
        // too; in layoutType 5 that FrameLayout is the binding's root.
        return (FrameLayout) frameLayout;
    }

    /** Splash screen (layoutType 0): the scroller over the intro columns. */
    @NonNull
    public ScrollView getScrollView() {
        // footerView is a ScrollView only in layoutType 0; layoutType 10 keeps a ViewPager2 there
        // and the others keep different views, so call this only on a binding from inflate().
        return (ScrollView) footerView;
    }

    /** Splash screen (layoutType 0): the left intro image column. */
    @NonNull
    public LinearLayout getLlLeft() {
        // iconView is a LinearLayout in layoutTypes 0, 1, 3, 4, 6, 10 and 18, so a successful cast
        // does not by itself show that the binding came from inflate().
        return (LinearLayout) iconView;
    }

    /** Splash screen (layoutType 0): the middle intro image column. */
    @NonNull
    public LinearLayout getLlMid() {
        // infoView is a LinearLayout in layoutTypes 0, 1, 4 and 6, and a TabLayout in layoutType
        // 10.
        return (LinearLayout) infoView;
    }

    /** Splash screen (layoutType 0): the right intro image column. */
    @NonNull
    public LinearLayout getLlRight() {
        // extraView is declared Object, and only layoutType 0 stores a LinearLayout in it.
        return (LinearLayout) extraView;
    }

    /** Splash screen (layoutType 0): the tilted layout holding the columns. */
    @NonNull
    public ConstraintLayout getLrConstraint() {
        // titleView is a ConstraintLayout in most layouts; on layoutType 0 it is lr_constraint,
        // the first child inflate() looks up.
        return (ConstraintLayout) titleView;
    }

    /**
     * Inflates the splash screen (activity_splash) as layoutType 0: its three image columns are
     * iconView, infoView and extraView, the background frame is frameLayout and the scroller
     * footerView. The first child missing is named in the exception.
     */
    @NonNull
    public static LayoutVariantBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached and
        // its own layout_ attributes are not turned into LayoutParams; the caller has to attach
        // it.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        int id;
        // A labelled block: each failed lookup breaks out of it with id still set to the child
        // being sought, which skips the return and lands on the throw below.
        missingId: {
            id = R.id.lr_constraint;
            // ViewBindings.findChildViewById returns null when no view below root has the id; its
            // generic result is assigned straight to the local's type, so a found view of another
            // class throws ClassCastException here.
            ConstraintLayout titleView = ViewBindings.findChildViewById(root, id);
            if (titleView == null) break missingId;
            id = R.id.cl_logo;
            ConstraintLayout subtitleView = ViewBindings.findChildViewById(root, id);
            if (subtitleView == null) break missingId;
            id = R.id.iv_logo;
            ImageView avatarView = ViewBindings.findChildViewById(root, id);
            if (avatarView == null) break missingId;
            id = R.id.ll_avatar;
            LinearLayout iconView = ViewBindings.findChildViewById(root, id);
            if (iconView == null) break missingId;
            id = R.id.countContainer;
            LinearLayout infoView = ViewBindings.findChildViewById(root, id);
            if (infoView == null) break missingId;
            id = R.id.info_container;
            LinearLayout extraView = ViewBindings.findChildViewById(root, id);
            if (extraView == null) break missingId;
            id = R.id.fragment_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
            if (frameLayout == null) break missingId;
            id = R.id.iv_slogan;
            ImageView badgeView = ViewBindings.findChildViewById(root, id);
            if (badgeView == null) break missingId;
            id = R.id.cl_bottom;
            ConstraintLayout countView = ViewBindings.findChildViewById(root, id);
            if (countView == null) break missingId;
            id = R.id.scroll_view;
            ScrollView footerView = ViewBindings.findChildViewById(root, id);
            if (footerView == null) break missingId;
            // root is cast only after all ten lookups have succeeded, so an inflated root that is
            // not a ConstraintLayout throws ClassCastException here rather than being reported as
            // missing.
            return new LayoutVariantBinding((ConstraintLayout) root, titleView, subtitleView, avatarView,
                    iconView, infoView, extraView, frameLayout, badgeView, countView, footerView);
        }
        // Example: if every id up to R.id.iv_slogan resolves but R.id.cl_bottom does not, id
        // equals R.id.cl_bottom and the message ends with that id's resource name, ending in
        // id/cl_bottom.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * layoutType 0, the overload that inflate() reaches; getRoot() returns its ConstraintLayout
     * root directly. Apart from the slots the splash getters read, subtitleView and countView hold
     * ConstraintLayouts, and avatarView and badgeView hold ImageViews.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout titleView,
            @NonNull ConstraintLayout subtitleView,
            @NonNull ImageView avatarView,
            @NonNull LinearLayout iconView,
            @NonNull LinearLayout infoView,
            @NonNull LinearLayout extraView,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView badgeView,
            @NonNull ConstraintLayout countView,
            @NonNull ScrollView footerView) {
        this.layoutType = 0;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.badgeView = badgeView;
        this.countView = countView;
        this.footerView = footerView;
    }

    /**
     * layoutType 4: a LitCornerImageView goes to subtitleView, a ConstraintLayout to titleView,
     * LinearLayouts to iconView and infoView, ImageViews to avatarView and badgeView, and
     * TextViews to countView, extraView, frameLayout and footerView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LitCornerImageView subtitleView,
            @NonNull ImageView avatarView,
            @NonNull ImageView badgeView,
            @NonNull ConstraintLayout titleView,
            @NonNull TextView countView,
            @NonNull TextView extraView,
            @NonNull LinearLayout iconView,
            @NonNull LinearLayout infoView,
            @NonNull TextView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 4;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.countView = countView;
        this.extraView = extraView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 15, one of three overloads that start with a ConstraintLayout and a
     * FrameAvatarView; the third argument's type picks among them: a ViewBindingHolder gives 15, a
     * ConstraintLayout 7 and a LitCornerImageView 16. Here the ViewBindingHolder lands in
     * countView and the CountTextView in infoView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameAvatarView subtitleView,
            @NonNull ViewBindingHolder countView,
            @NonNull ConstraintLayout titleView,
            @NonNull ImageView avatarView,
            @NonNull TextView iconView,
            @NonNull CountTextView infoView,
            @NonNull ImageView badgeView,
            @NonNull TextView extraView,
            @NonNull ImageView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 15;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 7: the AvatarCardBinding2 lands in countView, and the FrameAvatarView in
     * subtitleView; getRoot() lists 7 together with 6 as returning rootLayout.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameAvatarView subtitleView,
            @NonNull ConstraintLayout titleView,
            @NonNull AvatarCardBinding2 countView,
            @NonNull TextView badgeView,
            @NonNull TextView iconView,
            @NonNull TextView infoView,
            @NonNull ImageView avatarView,
            @NonNull TextView extraView,
            @NonNull TextView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 7;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.avatarView = avatarView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 17: the AvatarCardBinding2 goes to extraView and the FrameAvatarView to
     * countView, so the same classes occupy different slots than in layoutType 7; footerView holds
     * the VerticalGradientTextView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView avatarView,
            @NonNull FrameAvatarView countView,
            @NonNull ConstraintLayout titleView,
            @NonNull TextView iconView,
            @NonNull ConstraintLayout subtitleView,
            @NonNull TextView infoView,
            @NonNull AvatarCardBinding2 extraView,
            @NonNull TextView frameLayout,
            @NonNull ImageView badgeView,
            @NonNull VerticalGradientTextView footerView) {
        this.layoutType = 17;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.countView = countView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.badgeView = badgeView;
        this.footerView = footerView;
    }

    /**
     * layoutType 16: the FrameAvatarView sits in badgeView and the ViewBindingHolder in extraView
     * rather than in countView as in layoutType 15, and three ConstraintLayouts fill titleView,
     * subtitleView and countView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameAvatarView badgeView,
            @NonNull LitCornerImageView iconView,
            @NonNull LitCornerImageView infoView,
            @NonNull ViewBindingHolder extraView,
            @NonNull ConstraintLayout titleView,
            @NonNull ConstraintLayout subtitleView,
            @NonNull ConstraintLayout countView,
            @NonNull TextView frameLayout,
            @NonNull ImageView avatarView,
            @NonNull TextView footerView) {
        this.layoutType = 16;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.footerView = footerView;
    }

    /**
     * layoutType 10: a TabLayout goes to infoView and a ViewPager2 to footerView, and the two
     * FrameLayouts go to frameLayout and subtitleView. Unlike layoutType 5, the root stays the
     * ConstraintLayout in rootLayout, because getRoot() returns frameLayout only for 5.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView avatarView,
            @NonNull ImageView badgeView,
            @NonNull View titleView,
            @NonNull FrameLayout subtitleView,
            @NonNull LinearLayout iconView,
            @NonNull TextView countView,
            @NonNull TabLayout infoView,
            @NonNull TextView extraView,
            @NonNull ViewPager2 footerView) {
        this.layoutType = 10;
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.countView = countView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.footerView = footerView;
    }

    /**
     * layoutType 8, the overload bindMicCard calls and the only one that takes a PartyRoomCardView
     * first. That root is kept in subtitleView and returned by getRoot(); when bindMicCard builds
     * it, the ConstraintLayout passed second is the first child it looked up.
     */
    public LayoutVariantBinding(
            @NonNull PartyRoomCardView subtitleView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout titleView,
            @NonNull FlexboxLayout countView,
            @NonNull ImageView avatarView,
            @NonNull RoomCardMicLayout badgeView,
            @NonNull PAGImageView iconView,
            @NonNull PAGImageView infoView,
            @NonNull TextView extraView,
            @NonNull TextView frameLayout,
            @NonNull TextView footerView) {
        this.layoutType = 8;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * layoutType 3: a LevelIconView goes to badgeView, a WealthLevelIconView to footerView, and
     * two LitCornerImageViews to subtitleView and countView.
     */
    public LayoutVariantBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout titleView,
            @NonNull ImageView avatarView,
            @NonNull LitCornerImageView subtitleView,
            @NonNull LitCornerImageView countView,
            @NonNull LevelIconView badgeView,
            @NonNull LinearLayout iconView,
            @NonNull TextView infoView,
            @NonNull TextView extraView,
            @NonNull TextView frameLayout,
            @NonNull WealthLevelIconView footerView) {
        this.layoutType = 3;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.infoView = infoView;
        this.extraView = extraView;
        this.frameLayout = frameLayout;
        this.footerView = footerView;
    }

    /**
     * Looks up ten required children of rootView by fixed ids in order and builds a layoutType 18
     * binding with rootView cast to ConstraintLayout. The argument types pick that overload, and
     * the local names do not match the slots they fill: the ImageView count becomes avatarView and
     * the TextView avatar becomes frameLayout. A null lookup ends in a NullPointerException naming
     * that id.
     */
    @NonNull
    public static LayoutVariantBinding bindRoomCard(@NonNull View rootView) {
        // id is reassigned before every lookup, so on failure it still holds the id that returned
        // null; if the third lookup fails, id is 2131363646.
        int id = 2131362709;
        TextView title = (TextView) ViewFinder.findChildViewById(2131362709, rootView);
        if (title != null) {
            id = 2131362756;
            View subtitle = ViewFinder.findChildViewById(2131362756, rootView);
            if (subtitle != null) {
                id = 2131363646;
                ImageView count = (ImageView) ViewFinder.findChildViewById(2131363646, rootView);
                if (count != null) {
                    id = 2131363774;
                    LinearLayout icon = (LinearLayout) ViewFinder.findChildViewById(2131363774, rootView);
                    if (icon != null) {
                        id = 2131365098;
                        TextView info = (TextView) ViewFinder.findChildViewById(2131365098, rootView);
                        if (info != null) {
                            id = 2131365376;
                            TextView extra = (TextView) ViewFinder.findChildViewById(2131365376, rootView);
                            if (extra != null) {
                                id = 2131365406;
                                TextView frame = (TextView) ViewFinder.findChildViewById(2131365406, rootView);
                                if (frame != null) {
                                    id = 2131365555;
                                    ImageView footer = (ImageView) ViewFinder.findChildViewById(2131365555, rootView);
                                    if (footer != null) {
                                        id = 2131365557;
                                        TextView avatar = (TextView) ViewFinder.findChildViewById(2131365557, rootView);
                                        if (avatar != null) {
                                            id = 2131366318;
                                            ImageView badge = (ImageView) ViewFinder.findChildViewById(2131366318, rootView);
                                            if (badge != null) {
                                                // 18 is not a case in getRoot(), so its default
                                                // branch returns the ConstraintLayout passed here.
                                                return new LayoutVariantBinding(
                                                        (ConstraintLayout) rootView,
                                                        title, subtitle, count, icon,
                                                        info, extra, frame, footer,
                                                        avatar, badge);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the stored id into
        // package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds ten required children in a fixed order into layoutType 2, with rootView cast to
     * ConstraintLayout. The lookups give a leading ImageView and TextView, then two runs of
     * LitCornerImageView, View, ImageView and TextView, which is the parameter pattern that
     * selects the layoutType 2 overload.
     */
    @NonNull
    public static LayoutVariantBinding bindGiftPanel(@NonNull View rootView) {
        // id follows the lookups; if secondImage, the seventh, is missing, id is 2131365046 when
        // the throw runs.
        int id = 2131362246;
        ImageView leadingIcon = (ImageView) ViewFinder.findChildViewById(2131362246, rootView);
        if (leadingIcon != null) {
            id = 2131363364;
            TextView leadingText = (TextView) ViewFinder.findChildViewById(2131363364, rootView);
            if (leadingText != null) {
                id = 2131363842;
                LitCornerImageView firstImage = (LitCornerImageView) ViewFinder.findChildViewById(2131363842, rootView);
                if (firstImage != null) {
                    id = 2131363843;
                    View firstDivider = ViewFinder.findChildViewById(2131363843, rootView);
                    if (firstDivider != null) {
                        id = 2131363848;
                        ImageView firstIcon = (ImageView) ViewFinder.findChildViewById(2131363848, rootView);
                        if (firstIcon != null) {
                            id = 2131363849;
                            TextView firstText = (TextView) ViewFinder.findChildViewById(2131363849, rootView);
                            if (firstText != null) {
                                id = 2131365046;
                                LitCornerImageView secondImage = (LitCornerImageView) ViewFinder.findChildViewById(2131365046, rootView);
                                if (secondImage != null) {
                                    id = 2131365047;
                                    View secondDivider = ViewFinder.findChildViewById(2131365047, rootView);
                                    if (secondDivider != null) {
                                        id = 2131365051;
                                        ImageView secondIcon = (ImageView) ViewFinder.findChildViewById(2131365051, rootView);
                                        if (secondIcon != null) {
                                            id = 2131365053;
                                            TextView secondText = (TextView) ViewFinder.findChildViewById(2131365053, rootView);
                                            if (secondText != null) {
                                                // Here rootLayout is the root itself, so getRoot()
                                                // in case 2 and getRootLayout() return the same
                                                // view.
                                                return new LayoutVariantBinding(
                                                        (ConstraintLayout) rootView,
                                                        leadingIcon, leadingText, firstImage, firstDivider, firstIcon,
                                                        firstText, secondImage, secondDivider, secondIcon, secondText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds ten children in a fixed order into layoutType 8. Unlike the other factories, it casts
     * rootView to PartyRoomCardView and stores it in subtitleView, and the first child it finds, a
     * ConstraintLayout, becomes rootLayout. The second ConstraintLayout goes to titleView and the
     * FlexboxLayout to countView.
     */
    @NonNull
    public static LayoutVariantBinding bindMicCard(@NonNull View rootView) {
        // id is set before each lookup; if the RoomCardMicLayout lookup, the fifth, returns null,
        // the exception names 2131364299.
        int id = 2131362356;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362356, rootView);
        if (constraintLayout != null) {
            id = 2131362374;
            ConstraintLayout ll4 = (ConstraintLayout) ViewFinder.findChildViewById(2131362374, rootView);
            if (ll4 != null) {
                id = 2131363004;
                FlexboxLayout ll5 = (FlexboxLayout) ViewFinder.findChildViewById(2131363004, rootView);
                if (ll5 != null) {
                    id = 2131363610;
                    ImageView llMicContainer = (ImageView) ViewFinder.findChildViewById(2131363610, rootView);
                    if (llMicContainer != null) {
                        id = 2131364299;
                        RoomCardMicLayout pagGift = (RoomCardMicLayout) ViewFinder.findChildViewById(2131364299, rootView);
                        if (pagGift != null) {
                            id = 2131364551;
                            PAGImageView pagMicWave = (PAGImageView) ViewFinder.findChildViewById(2131364551, rootView);
                            if (pagMicWave != null) {
                                id = 2131364552;
                                PAGImageView imageMic = (PAGImageView) ViewFinder.findChildViewById(2131364552, rootView);
                                if (imageMic != null) {
                                    id = 2131365694;
                                    TextView status = (TextView) ViewFinder.findChildViewById(2131365694, rootView);
                                    if (status != null) {
                                        id = 2131365745;
                                        TextView vTotalMic = (TextView) ViewFinder.findChildViewById(2131365745, rootView);
                                        if (vTotalMic != null) {
                                            id = 2131365986;
                                            TextView textScreen = (TextView) ViewFinder.findChildViewById(2131365986, rootView);
                                            if (textScreen != null) {
                                                // For layoutType 8, getRoot() returns this
                                                // PartyRoomCardView, while getRootLayout() returns
                                                // the child ConstraintLayout passed second.
                                                return new LayoutVariantBinding(
                                                        (PartyRoomCardView) rootView,
                                                        constraintLayout, ll4, ll5, llMicContainer,
                                                        pagGift, pagMicWave, imageMic, status, vTotalMic,
                                                        textScreen);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns rootLayout except in two layouts: 5, whose FrameLayout root is in frameLayout, and
     * 8, whose PartyRoomCardView root is in subtitleView. Layouts 9, 10, 11, 13, 15, 16, 17 and 18
     * have no case and fall to the default branch, which also returns rootLayout. So a binding
     * from bindMicCard returns the view passed to it, not its first child.
     */
    @NonNull
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return rootLayout;
            case 5:
                return (FrameLayout) frameLayout;
            case 6:
            case 7:
                return rootLayout;
            case 8:
                // subtitleView is typed Object, so this cast is what lets it be returned as a
                // View.
                return (PartyRoomCardView) subtitleView;
            default:
                return rootLayout;
        }
    }

    /**
     * Returns rootLayout without checking layoutType: that is the root in most layouts, but for 5
     * and 8 it is the ConstraintLayout passed second, not what getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /** The room card (a PartyRoomCardView): the same binding as bindRoomCard. */
    @NonNull
    public static LayoutVariantBinding bind(@NonNull View rootView) {
        // Delegates straight to bindRoomCard, so the result is a layoutType 18 binding, and a root
        // that is not a ConstraintLayout throws ClassCastException once all the children are
        // found.
        return bindRoomCard(rootView);
    }

    // The room activity notice sheet (FrameLayout root) under the names PartyActivityNoticeDialog reads.
    public ImageView getCloseView() {
        // avatarView holds an ImageView in every layout except 6, where it is a TextView; in
        // layoutType 5 it is the ImageView passed fourth, so a successful cast does not show which
        // layout this is.
        return (ImageView) avatarView;
    }

    public ImageView getSettingView() {
        // In layoutType 5 this is the ImageView passed fifth; in layouts 6 and 7 badgeView is a
        // TextView, so the cast fails there.
        return (ImageView) badgeView;
    }
}
