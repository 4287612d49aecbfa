/*
 * Binds the party_room layout, whose root is a PartyChatLayout, to 61 typed fields. inflate
 * creates the layout and hands it to bind. bind looks up each child by an id named like its field
 * and passes all of them, in the constructor's parameter order, to the constructor. Two nested
 * parts are wrapped as bindings of their own: helperView through ViewHolderBinding.bindSoundEffect
 * and flowView through ViewBindingHolder.bindPartyBroadcast. A further set of getters looks views
 * up on demand from getRoot and repeats the search on every call instead of storing the result.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.VerticalGradientTextView;
import com.sylabex.party.gift.board.BoardLayoutView;
import com.sylabex.party.input.v2.SelectionEditText;
import com.sylabex.party.view.MarqueeTextView;
import com.sylabex.party.view.PartyAvatarLayout;
import com.sylabex.party.view.PartyChatLayout;
import com.sylabex.party.view.PartyFuncContainerView;
import com.sylabex.party.view.PartyRecyclerView;
import com.sylabex.ui.common.SimpleRoundProgress;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.libpag.PAGView;

public final class PartyRoomBinding implements ViewBinding {

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final MarqueeTextView marqueeText;

    /**
     * A plain RecyclerView found by the listView id; it is a different view from recyclerView,
     * which is a PartyRecyclerView.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final AppCompatImageView arrowButton;

    /**
     * The PartyRecyclerView found by the recyclerView id; bind passes it as the fifth constructor
     * argument.
     */
    @NonNull
    public final PartyRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView nameText;

    /**
     * A separate ProgressBar from progressBar; bind fills it from the progressBar2 id.
     */
    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final SelectionEditText inputEdit;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final ImageView seatIcon2;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView badgeButton;

    @NonNull
    public final ImageView dotIcon;

    @NonNull
    public final VerticalGradientTextView gradientText;

    @NonNull
    public final ConstraintLayout extraLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * A nested binding rather than a view. bind builds it once from the soundEffectPanel view, and
     * getAvatarIcon builds a new one from the same id on each call.
     */
    @NonNull
    public final ViewHolderBinding helperView;

    @NonNull
    public final Banner mainBanner;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView seatIcon1;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LitCornerImageView cornerImage;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found by the funcContainer id. getViewPager returns a view of the same class, but from
     * another id.
     */
    @NonNull
    public final PartyFuncContainerView funcContainer;

    @NonNull
    public final BoardLayoutView boardLayout2;

    /**
     * The root itself: bind casts the view it was given to PartyChatLayout, and getRoot returns
     * this field.
     */
    @NonNull
    public final PartyChatLayout chatLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ImageView markIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final ImageView iconA;

    /**
     * A nested binding made by ViewBindingHolder.bindPartyBroadcast from the view with the
     * flowView id, not the raw view.
     */
    @NonNull
    public final ViewBindingHolder flowView;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final ConstraintLayout panelLayout;

    /**
     * Typed as plain View, so the divider id may belong to a view of any class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final LitCornerImageView extraImage;

    /**
     * One of two BoardLayoutViews. This one comes from the boardLayout id and boardLayout2 from
     * its own id.
     */
    @NonNull
    public final BoardLayoutView boardLayout;

    /**
     * The PAGView found by the pagView id. getMenuButton and getPagAnimationView return other
     * PAGViews looked up by other ids.
     */
    @NonNull
    public final PAGView pagView;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final SimpleRoundProgress roundProgress;

    /**
     * A second PartyChatLayout found inside the root by the chatLayout2 id; it is not the root.
     */
    @NonNull
    public final PartyChatLayout chatLayout2;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ConstraintLayout footerPanel;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatImageView actionButton;

    @NonNull
    public final PartyAvatarLayout avatarLayout;

    @NonNull
    public final LinearLayout sideLayout;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final ImageView bgIcon;

    /**
     * The parameter order differs from the field declaration order, and each argument is stored by
     * position. For example, the 10th and 11th arguments, both FrameLayout, become frameLayout and
     * overlayFrame. Arguments of the same type that are swapped would still compile but bind the
     * wrong views, so bind must keep this exact order.
     */
    public PartyRoomBinding(@NonNull PartyChatLayout partyChatLayout, @NonNull Banner banner, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull PartyRecyclerView partyRecyclerView, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull LitCornerImageView litCornerImageView, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull SelectionEditText selectionEditText, @NonNull CircleIndicator circleIndicator, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull AppCompatImageView appCompatImageView2, @NonNull ImageView imageView6, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull PartyAvatarLayout partyAvatarLayout, @NonNull AppCompatImageView appCompatImageView3, @NonNull TextView textView, @NonNull ImageView imageView10, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout6, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintLayout7, @NonNull TextView textView6, @NonNull RecyclerView recyclerView2, @NonNull PAGView pAGView, @NonNull ImageView imageView11, @NonNull BoardLayoutView boardLayoutView, @NonNull BoardLayoutView boardLayoutView2, @NonNull PartyFuncContainerView partyFuncContainerView, @NonNull PartyChatLayout partyChatLayout2, @NonNull ConstraintLayout constraintLayout8, @NonNull LitCornerImageView litCornerImageView2, @NonNull SimpleRoundProgress simpleRoundProgress, @NonNull ProgressBar progressBar2, @NonNull MarqueeTextView marqueeTextView, @NonNull ImageView imageView12, @NonNull AppCompatImageView appCompatImageView4, @NonNull ViewHolderBinding viewHolderBinding, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull ViewBindingHolder viewBindingHolder, @NonNull ImageView imageView13, @NonNull VerticalGradientTextView verticalGradientTextView) {
        // The first argument is the root; getRoot returns it.
        this.chatLayout = partyChatLayout;
        this.mainBanner = banner;
        this.avatarImage = imageView;
        this.panelLayout = constraintLayout;
        this.recyclerView = partyRecyclerView;
        this.headerLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.cornerImage = litCornerImageView;
        this.divider = view;
        this.frameLayout = frameLayout;
        this.overlayFrame = frameLayout2;
        this.closeButton = appCompatImageView;
        this.giftIcon = imageView2;
        this.micIcon = imageView3;
        this.inputEdit = selectionEditText;
        this.indicator = circleIndicator;
        this.seatIcon1 = imageView4;
        this.seatIcon2 = imageView5;
        this.actionButton = appCompatImageView2;
        this.actionIcon = imageView6;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.topLayout = constraintLayout4;
        this.bottomLayout = constraintLayout5;
        this.sideLayout = linearLayout3;
        this.iconA = imageView7;
        this.iconB = imageView8;
        this.iconC = imageView9;
        this.avatarLayout = partyAvatarLayout;
        this.badgeButton = appCompatImageView3;
        this.titleText = textView;
        this.statusIcon = imageView10;
        this.subtitleText = textView2;
        this.contentLayout = constraintLayout6;
        this.nameText = textView3;
        this.countText = textView4;
        this.ratingText = textView5;
        this.progressBar = progressBar;
        this.footerPanel = constraintLayout7;
        this.priceText = textView6;
        this.listView = recyclerView2;
        this.pagView = pAGView;
        this.bgIcon = imageView11;
        this.boardLayout = boardLayoutView;
        this.boardLayout2 = boardLayoutView2;
        this.funcContainer = partyFuncContainerView;
        this.chatLayout2 = partyChatLayout2;
        this.extraLayout = constraintLayout8;
        this.extraImage = litCornerImageView2;
        this.roundProgress = simpleRoundProgress;
        this.progressBar2 = progressBar2;
        this.marqueeText = marqueeTextView;
        this.markIcon = imageView12;
        this.arrowButton = appCompatImageView4;
        this.helperView = viewHolderBinding;
        this.captionText = textView7;
        this.detailText = textView8;
        this.hintText = textView9;
        this.flowView = viewBindingHolder;
        this.dotIcon = imageView13;
        this.gradientText = verticalGradientTextView;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the PartyChatLayout passed first to the constructor, which bind takes from the
        // inflated root.
        return this.chatLayout;
    }

    // Views looked up by id in the root (first used by the activity_party_chat layout).
    public android.view.View getMenuRedDot() {
        // Each of these getters searches from getRoot on every call and keeps nothing. The result
        // is typed only by the method's return type, so the id must belong to a view of that
        // class, or ClassCastException follows where the result is used.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.menuRedDot);
    }

    public android.view.View getPreviousRoomCl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.previousRoomCl);
    }

    public android.widget.ImageView getPreviousRoomCover() {
        // Typed as ImageView, so the previousRoomCover id must name an ImageView.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.previousRoomCover);
    }

    public com.sylabex.party.view.PartyFuncContainerView getViewPager() {
        // The id is viewPager, but the result is typed as PartyFuncContainerView, so that id must
        // belong to a view of that class. It is a separate lookup from the funcContainer field.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.viewPager);
    }

    public android.view.View getGiftView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.giftView);
    }

    public androidx.recyclerview.widget.RecyclerView getChatList() {
        // Found by the chatList id, which is a different id from those behind the listView and
        // recyclerView fields.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.chatList);
    }

    public android.view.View getNewMessageTip() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.newMessageTip);
    }

    public android.view.View getFollow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.follow);
    }

    public android.view.View getOnMicTaskCl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.onMicTaskCl);
    }

    public android.widget.TextView getRewardText() {
        // The TextViews returned by this group come from their own ids and are never the TextView
        // fields filled in bind.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.rewardText);
    }

    public android.widget.TextView getOnMicMinutesText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.onMicMinutesText);
    }

    public android.view.View getOnMicTaskProgressCl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.onMicTaskProgressCl);
    }

    public android.widget.TextView getOnMicTimeText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.onMicTimeText);
    }

    public android.widget.ProgressBar getOnMicProgressBar() {
        // A ProgressBar found by its own id, separate from the progressBar and progressBar2
        // fields.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.onMicProgressBar);
    }

    public android.view.View getFlTreasureBox() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.flTreasureBox);
    }

    public android.widget.ImageView getTreasureIcon() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.treasureIcon);
    }

    public android.widget.ProgressBar getTreasureProgressBar() {
        // Another ProgressBar, found by the treasureProgressBar id and looked up again on each
        // call.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.treasureProgressBar);
    }

    public android.widget.TextView getRoomName() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.roomName);
    }

    public android.widget.ImageView getCover() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.cover);
    }

    public android.widget.TextView getTvId() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvId);
    }

    public android.view.View getClVipId() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clVipId);
    }

    public com.sylabex.ofo.business.home.view.VerticalGradientTextView getVipIdTv() {
        // A VerticalGradientTextView found by the vipIdTv id; the gradientText field comes from a
        // different id.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.vipIdTv);
    }

    public android.widget.ImageView getVipIdIconIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.vipIdIconIv);
    }

    public android.view.View getIvEditRoomName() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivEditRoomName);
    }

    public android.view.View getMenuIcon() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.menuIcon);
    }

    public android.view.View getMicButton() {
        // Typed as plain View, so any view class may sit under the micButton id.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.micButton);
    }

    public android.view.View getShare() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.share);
    }

    public org.libpag.PAGView getMenuButton() {
        // Typed as PAGView under the menuButton id, so that id must name a PAGView.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.menuButton);
    }

    public android.view.View getActivityBanner() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.activityBanner);
    }

    public android.view.View getHeatIcon() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.heatIcon);
    }

    /** The room's real-time rank score beside the heat icon (hidden while the sum is 0). */
    public android.widget.TextView getTvRankSum() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvRankSum);
    }

    public android.view.View getMenuCl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.menuCl);
    }

    public android.view.View getMicroGroup() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.microGroup);
    }

    public android.widget.ImageView getAvatarAnim() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.avatarAnim);
    }

    public org.libpag.PAGView getPagAnimationView() {
        // A PAGView found by the pagAnimationView id, separate from the pagView field.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.pagAnimationView);
    }

    public android.view.View getPagBg() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.pagBg);
    }

    public android.view.View getLuckyGiftGuideBubbleLayout() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.luckyGiftGuideBubbleLayout);
    }

    public android.widget.TextView getMsgRedCount() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.msgRedCount);
    }

    public android.view.ViewGroup getEntryContainer() {
        // Typed as ViewGroup, so the entryContainer id must name a container view.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.entryContainer);
    }

    public android.view.View getRootLayout() {
        // Looks up the child with the rootLayout id. It is a search from the root, not the
        // chatLayout field that getRoot returns.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.rootLayout);
    }

    public androidx.constraintlayout.widget.ConstraintLayout getBarLayout() {
        // Typed as ConstraintLayout, so the barLayout id must name one.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.barLayout);
    }

    /** Binds the party_room layout: each view is looked up by the id named after its field. */
    public static PartyRoomBinding bind(View root) {
        // The lookups run in the constructor's parameter order, with one local per parameter, so
        // the final call can pass them straight through. The root itself is not looked up; it is
        // cast at the end.
        Banner banner = ViewLookup.first(root, R.id.mainBanner);
        ImageView imageView = ViewLookup.first(root, R.id.avatarImage);
        ConstraintLayout constraintLayout = ViewLookup.first(root, R.id.panelLayout);
        PartyRecyclerView partyRecyclerView = ViewLookup.first(root, R.id.recyclerView);
        ConstraintLayout constraintLayout2 = ViewLookup.first(root, R.id.headerLayout);
        ConstraintLayout constraintLayout3 = ViewLookup.first(root, R.id.footerLayout);
        LitCornerImageView litCornerImageView = ViewLookup.first(root, R.id.cornerImage);
        View view = ViewLookup.first(root, R.id.divider);
        FrameLayout frameLayout = ViewLookup.first(root, R.id.frameLayout);
        FrameLayout frameLayout2 = ViewLookup.first(root, R.id.overlayFrame);
        AppCompatImageView appCompatImageView = ViewLookup.first(root, R.id.closeButton);
        ImageView imageView2 = ViewLookup.first(root, R.id.giftIcon);
        ImageView imageView3 = ViewLookup.first(root, R.id.micIcon);
        SelectionEditText selectionEditText = ViewLookup.first(root, R.id.inputEdit);
        CircleIndicator circleIndicator = ViewLookup.first(root, R.id.indicator);
        ImageView imageView4 = ViewLookup.first(root, R.id.seatIcon1);
        ImageView imageView5 = ViewLookup.first(root, R.id.seatIcon2);
        AppCompatImageView appCompatImageView2 = ViewLookup.first(root, R.id.actionButton);
        ImageView imageView6 = ViewLookup.first(root, R.id.actionIcon);
        LinearLayout linearLayout = ViewLookup.first(root, R.id.leftLayout);
        LinearLayout linearLayout2 = ViewLookup.first(root, R.id.rightLayout);
        ConstraintLayout constraintLayout4 = ViewLookup.first(root, R.id.topLayout);
        ConstraintLayout constraintLayout5 = ViewLookup.first(root, R.id.bottomLayout);
        LinearLayout linearLayout3 = ViewLookup.first(root, R.id.sideLayout);
        ImageView imageView7 = ViewLookup.first(root, R.id.iconA);
        ImageView imageView8 = ViewLookup.first(root, R.id.iconB);
        ImageView imageView9 = ViewLookup.first(root, R.id.iconC);
        PartyAvatarLayout partyAvatarLayout = ViewLookup.first(root, R.id.avatarLayout);
        AppCompatImageView appCompatImageView3 = ViewLookup.first(root, R.id.badgeButton);
        TextView textView = ViewLookup.first(root, R.id.titleText);
        ImageView imageView10 = ViewLookup.first(root, R.id.statusIcon);
        TextView textView2 = ViewLookup.first(root, R.id.subtitleText);
        ConstraintLayout constraintLayout6 = ViewLookup.first(root, R.id.contentLayout);
        TextView textView3 = ViewLookup.first(root, R.id.nameText);
        TextView textView4 = ViewLookup.first(root, R.id.countText);
        TextView textView5 = ViewLookup.first(root, R.id.ratingText);
        ProgressBar progressBar = ViewLookup.first(root, R.id.progressBar);
        ConstraintLayout constraintLayout7 = ViewLookup.first(root, R.id.footerPanel);
        TextView textView6 = ViewLookup.first(root, R.id.priceText);
        // The plain RecyclerView under the listView id. The PartyRecyclerView looked up earlier is
        // a different view.
        RecyclerView recyclerView2 = ViewLookup.first(root, R.id.listView);
        PAGView pAGView = ViewLookup.first(root, R.id.pagView);
        ImageView imageView11 = ViewLookup.first(root, R.id.bgIcon);
        BoardLayoutView boardLayoutView = ViewLookup.first(root, R.id.boardLayout);
        BoardLayoutView boardLayoutView2 = ViewLookup.first(root, R.id.boardLayout2);
        PartyFuncContainerView partyFuncContainerView = ViewLookup.first(root, R.id.funcContainer);
        // A PartyChatLayout looked up inside the root, separate from the root that becomes
        // chatLayout.
        PartyChatLayout partyChatLayout2 = ViewLookup.first(root, R.id.chatLayout2);
        ConstraintLayout constraintLayout8 = ViewLookup.first(root, R.id.extraLayout);
        LitCornerImageView litCornerImageView2 = ViewLookup.first(root, R.id.extraImage);
        SimpleRoundProgress simpleRoundProgress = ViewLookup.first(root, R.id.roundProgress);
        ProgressBar progressBar2 = ViewLookup.first(root, R.id.progressBar2);
        MarqueeTextView marqueeTextView = ViewLookup.first(root, R.id.marqueeText);
        ImageView imageView12 = ViewLookup.first(root, R.id.markIcon);
        AppCompatImageView appCompatImageView4 = ViewLookup.first(root, R.id.arrowButton);
        // The helper binding is the room's sound-effect panel (a SoundEffectView and its list), as
        // getAvatarIcon binds it; the helperView placeholder is an empty FrameLayout.
        ViewHolderBinding viewHolderBinding = ViewHolderBinding.bindSoundEffect(ViewLookup.first(root, R.id.soundEffectPanel));
        TextView textView7 = ViewLookup.first(root, R.id.captionText);
        TextView textView8 = ViewLookup.first(root, R.id.detailText);
        TextView textView9 = ViewLookup.first(root, R.id.hintText);
        // The view with the flowView id is wrapped in a nested binding here rather than stored as
        // it is.
        ViewBindingHolder viewBindingHolder = ViewBindingHolder.bindPartyBroadcast(ViewLookup.first(root, R.id.flowView));
        ImageView imageView13 = ViewLookup.first(root, R.id.dotIcon);
        VerticalGradientTextView verticalGradientTextView = ViewLookup.first(root, R.id.gradientText);
        // The root is cast to PartyChatLayout only here, so a root of another class throws
        // ClassCastException after every lookup has already run.
        return new PartyRoomBinding((PartyChatLayout) root, banner, imageView, constraintLayout, partyRecyclerView, constraintLayout2, constraintLayout3, litCornerImageView, view, frameLayout, frameLayout2, appCompatImageView, imageView2, imageView3, selectionEditText, circleIndicator, imageView4, imageView5, appCompatImageView2, imageView6, linearLayout, linearLayout2, constraintLayout4, constraintLayout5, linearLayout3, imageView7, imageView8, imageView9, partyAvatarLayout, appCompatImageView3, textView, imageView10, textView2, constraintLayout6, textView3, textView4, textView5, progressBar, constraintLayout7, textView6, recyclerView2, pAGView, imageView11, boardLayoutView, boardLayoutView2, partyFuncContainerView, partyChatLayout2, constraintLayout8, litCornerImageView2, simpleRoundProgress, progressBar2, marqueeTextView, imageView12, appCompatImageView4, viewHolderBinding, textView7, textView8, textView9, viewBindingHolder, imageView13, verticalGradientTextView);
    }

    public static PartyRoomBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static PartyRoomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false. A parent, when given, supplies layout
        // params, and the view is added below only when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.party_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the lookups; inflate only creates the view and optionally attaches it.
        return bind(root);
    }

    // Views looked up by id in the root (first used by the party_room layout).
    public android.view.View getClActivityBanner() {
        // The second group follows the same pattern as the first: a fresh lookup from getRoot on
        // every call, typed by the return type.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clActivityBanner);
    }

    public android.view.View getRoomRewardEntry() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.roomRewardEntry);
    }

    public android.widget.ImageView getGameCenterEntryIv() {
        // Typed as ImageView, so the gameCenterEntryIv id must name an ImageView.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.gameCenterEntryIv);
    }

    /** The room's sound-effect panel (a SoundEffectView and its list), bound as a row binding. */
    public ViewHolderBinding getAvatarIcon() {
        // Builds a new ViewHolderBinding from the soundEffectPanel view on each call instead of
        // returning the helperView field that bind built from the same id.
        return ViewHolderBinding.bindSoundEffect(ViewLookup.first(getRoot(), R.id.soundEffectPanel));
    }

    /** The red dot on the room's activity banner (two screens' handlers read it under two names). */
    public android.view.View getBannerRedDot() {
        // Looks up the activityBannerRedDot id on every call.
        return ViewLookup.first(getRoot(), R.id.activityBannerRedDot);
    }

    /**
     * Delegates to getBannerRedDot, so both names return the same view.
     */
    public android.view.View getIvActivityBannerRedDot() {
        return getBannerRedDot();
    }

    /** The room menu entry, hidden when the menu has no items. */
    public android.view.View getMenuView() {
        // Performs the same lookup as getMenuIcon, the menuIcon id, under another name.
        return getMenuIcon();
    }
}
