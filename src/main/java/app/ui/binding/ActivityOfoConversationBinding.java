/*
 * Holds the chat screen's views as public fields, so an activity reaches them without its own
 * lookups. Every view arrives through the constructor, which only stores it. Nothing here inflates
 * the layout or searches for those views, so the caller must build the full set first. getRoot
 * hands back the outer LinearLayout and getRootView the inner llRootView. getActionsLayout
 * searches the root again on each call instead of keeping a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.chat.views.ImNewMemberBannerView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

/**
 * The chat screen (OfoConversationActivity): the title bar with avatar, names and more, the new member banner, the corner controls for the dialog form, the header card and the fragment container.
 */
public final class ActivityOfoConversationBinding implements ViewBinding {

    /**
     * The outer layout that getRoot returns; it is private, so callers reach it only through that
     * method, and it is held apart from llRootView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OfoAvatarView avatar;

    @NonNull
    public final ConstraintLayout clCornerTop;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final ImNewMemberBannerView imNewMemberBanner;

    @NonNull
    public final ImageView ivCornerTopClose;

    @NonNull
    public final ImageView ivCornerTopExpand;

    @NonNull
    public final ImageView ivNewUserTag;

    @NonNull
    public final LinearLayout llRootView;

    @NonNull
    public final LinearLayoutCompat llHeadInfo;

    @NonNull
    public final ImageView more;

    /**
     * Nested binding for the included profile card, so its children are reached through
     * headerBinding's fields rather than through this class.
     */
    @NonNull
    public final ProfileCardViewBinding headerBinding;

    @NonNull
    public final Space spaceDialog;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    public ActivityOfoConversationBinding(@NonNull LinearLayout rootView, @NonNull OfoAvatarView avatar, @NonNull ConstraintLayout clCornerTop, @NonNull FrameLayout fragmentContainer, @NonNull ImageView downArrow, @NonNull ImNewMemberBannerView imNewMemberBanner, @NonNull ImageView ivCornerTopClose, @NonNull ImageView ivCornerTopExpand, @NonNull ImageView ivNewUserTag, @NonNull LinearLayout llRootView, @NonNull LinearLayoutCompat llHeadInfo, @NonNull ImageView more, @NonNull ProfileCardViewBinding headerBinding, @NonNull Space spaceDialog, @NonNull TextView titleText, @NonNull BaseToolbar toolbar, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.clCornerTop = clCornerTop;
        this.fragmentContainer = fragmentContainer;
        this.downArrow = downArrow;
        this.imNewMemberBanner = imNewMemberBanner;
        this.ivCornerTopClose = ivCornerTopClose;
        this.ivCornerTopExpand = ivCornerTopExpand;
        this.ivNewUserTag = ivNewUserTag;
        this.llRootView = llRootView;
        this.llHeadInfo = llHeadInfo;
        this.more = more;
        this.headerBinding = headerBinding;
        this.spaceDialog = spaceDialog;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** llRootView under the name another layout of this binding gives it. */
    @NonNull
    public LinearLayout getRootView() {
        // Returns the inner llRootView, not the layout getRoot returns; a caller that needs the
        // outermost view should use getRoot.
        return llRootView;
    }

    // Views looked up by id in the root (first used by the layout_002e layout).
    public android.view.View getActionsLayout() {
        // Runs a fresh lookup of the actionsLayout id under getRoot on every call, so nothing is
        // cached in this binding.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.actionsLayout);
    }
}
