/*
 * Holds the views of several layouts in one binding class: seven constructors, one per variant 0
 * to 6, stamp the variant and store that layout's views in the same seven generically typed
 * fields, so a field's real class depends on the variant. getRoot switches on variant to cast
 * rootGroup back to the root class that variant was built with. bindWithAvatar, bindWithTexts and
 * bind find the children inside an inflated root and pick the matching constructor. The first two
 * throw a NullPointerException naming the first id they cannot find. The named getters at the end
 * cast fields back for the mini-seat and room-card views.
 */
package app.ui.binding;

import databinding.AvatarViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView;
import com.sylabex.party.roomcard.RoomCardAvatarView;
import com.sylabex.party.view.PartyMiniAvatarView;
import com.sylabex.party.view.RippleView2;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

import util.ViewFinder;

public final class AvatarCardBinding3 implements ViewBinding {

    // Selects which layout this binding holds and how getRoot() casts the root
    public final int variant;

    /**
     * The root's class by variant: ConstraintLayout for 0, 1, 2 and 4, PartyMiniAvatarView for 3,
     * LinearLayout for 5 and RoomCardAvatarView for 6, which is why it is typed ViewGroup.
     */
    @NonNull
    public final ViewGroup rootGroup;

    /**
     * A TextView in every variant except 3, where it holds the RippleView2 that getRippleView
     * reads back.
     */
    @NonNull
    public final View titleView;

    /**
     * An ImageView in every variant except 2, where the constructor stores a TextView.
     */
    @NonNull
    public final View iconView;

    /**
     * An ImageView in variants 0, 3, 4, 5 and 6 and a TextView in 1 and 2; in variant 3 it is the
     * view getMicIcon returns.
     */
    @NonNull
    public final View trailingView;

    /**
     * Varies most by variant: FrameAvatarView in 0 and 6, TextView in 1, ConstraintLayout in 2,
     * SimpleAvatarAnimView in 3, LinearLayout in 4 and 5.
     */
    @NonNull
    public final View avatarView;

    // A child view or a nested binding, depending on the variant
    @NonNull
    public final Object badge;

    /**
     * Barrier in variant 0, TextView in 1 and 4, PAGView in 2, LitCornerImageView in 3, ImageView
     * in 5 and RippleView2 in 6.
     */
    @NonNull
    public final View accessoryView;

    /**
     * Variant 3, the mini seat. Arguments do not land in same-named roles: the RippleView2 goes
     * into titleView, the LitCornerImageView into accessoryView and the PAGImageView into badge.
     * The mini-seat getters below cast back along this mapping.
     */
    public AvatarCardBinding3(PartyMiniAvatarView rootGroup, SimpleAvatarAnimView avatarView, PAGImageView badge, LitCornerImageView accessoryView, ImageView iconView, ImageView trailingView, RippleView2 titleView) {
        this.variant = 3;
        this.rootGroup = rootGroup;
        this.avatarView = avatarView;
        this.badge = badge;
        this.accessoryView = accessoryView;
        this.iconView = iconView;
        this.trailingView = trailingView;
        this.titleView = titleView;
    }

    /**
     * Variant 5, rooted at a LinearLayout. Here badge holds a nested AvatarItemBinding rather than
     * a view, so its views are reached through that binding.
     */
    public AvatarCardBinding3(LinearLayout rootGroup, TextView titleView, ImageView iconView, ImageView trailingView, LinearLayout avatarView, AvatarItemBinding badge, ImageView accessoryView) {
        this.variant = 5;
        this.rootGroup = rootGroup;
        this.titleView = titleView;
        this.iconView = iconView;
        this.trailingView = trailingView;
        this.avatarView = avatarView;
        this.badge = badge;
        this.accessoryView = accessoryView;
    }

    /**
     * Variant 6, the room-card seat. Here badge holds a nested AvatarCardBinding2, and
     * accessoryView holds the RippleView2 that getOverlayView returns.
     */
    public AvatarCardBinding3(RoomCardAvatarView rootGroup, AvatarCardBinding2 badge, FrameAvatarView avatarView, ImageView iconView, ImageView trailingView, RippleView2 accessoryView, TextView titleView) {
        this.variant = 6;
        this.rootGroup = rootGroup;
        this.badge = badge;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.trailingView = trailingView;
        this.accessoryView = accessoryView;
        this.titleView = titleView;
    }

    /**
     * Variant 1, built by bindWithTexts. Overload resolution tells it apart from the variant 4
     * constructor by the third parameter, which is a TextView here and an ImageView there.
     */
    public AvatarCardBinding3(ConstraintLayout rootGroup, ImageView iconView, TextView titleView, TextView avatarView, TextView badge, TextView accessoryView, TextView trailingView) {
        this.variant = 1;
        this.rootGroup = rootGroup;
        this.iconView = iconView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.badge = badge;
        this.accessoryView = accessoryView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 4: a ConstraintLayout root with a LinearLayout in avatarView and TextViews in
     * titleView, badge and accessoryView.
     */
    public AvatarCardBinding3(ConstraintLayout rootGroup, ImageView iconView, ImageView trailingView, LinearLayout avatarView, TextView titleView, TextView badge, TextView accessoryView) {
        this.variant = 4;
        this.rootGroup = rootGroup;
        this.iconView = iconView;
        this.trailingView = trailingView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.badge = badge;
        this.accessoryView = accessoryView;
    }

    /**
     * Variant 2: iconView and trailingView both hold TextViews here, and accessoryView holds a
     * PAGView.
     */
    public AvatarCardBinding3(ConstraintLayout rootGroup, ConstraintLayout avatarView, LitCornerImageView badge, PAGView accessoryView, TextView titleView, TextView iconView, TextView trailingView) {
        this.variant = 2;
        this.rootGroup = rootGroup;
        this.avatarView = avatarView;
        this.badge = badge;
        this.accessoryView = accessoryView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 0, built by bindWithAvatar. Here badge is the ViewBindingHolder made from the badge
     * child, and accessoryView is the layout's Barrier.
     */
    public AvatarCardBinding3(ConstraintLayout rootGroup, FrameAvatarView avatarView, ViewBindingHolder badge, Barrier accessoryView, ImageView iconView, TextView titleView, ImageView trailingView) {
        this.variant = 0;
        this.rootGroup = rootGroup;
        this.avatarView = avatarView;
        this.badge = badge;
        this.accessoryView = accessoryView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.trailingView = trailingView;
    }

    /**
     * Binds variant 0 by looking up six children in a fixed order, each lookup nested inside the
     * previous success. The first null result skips straight to the throw at the end.
     */
    @NonNull
    public static AvatarCardBinding3 bindWithAvatar(@NonNull View view) {
        // id is updated before every lookup, so when one returns null it still names that view;
        // e.g. a null from the Barrier lookup leaves id at 2131362134 for the error message.
        int id = 2131362082;
        FrameAvatarView avatarView = (FrameAvatarView)ViewFinder.findView(2131362082, view);
        if(avatarView != null) {
            id = 2131362115;
            View badgeView = ViewFinder.findView(2131362115, view);
            if(badgeView != null) {
                // The nested binding is built from the badge child as soon as that child is found,
                // before the remaining lookups; if a later lookup fails, the holder is dropped
                // with the rest.
                ViewBindingHolder badge = ViewBindingHolder.bindPartyMsgBadge(badgeView);
                id = 2131362134;
                Barrier barrier = (Barrier)ViewFinder.findView(2131362134, view);
                if(barrier != null) {
                    id = 2131362564;
                    ImageView iconView = (ImageView)ViewFinder.findView(2131362564, view);
                    if(iconView != null) {
                        id = 2131364387;
                        TextView titleView = (TextView)ViewFinder.findView(2131364387, view);
                        if(titleView != null) {
                            id = 2131364579;
                            ImageView trailingView = (ImageView)ViewFinder.findView(2131364579, view);
                            if(trailingView != null) {
                                // The root cast comes last, so a root that is not a
                                // ConstraintLayout throws ClassCastException only after all six
                                // children were found.
                                return new AvatarCardBinding3(((ConstraintLayout)view), avatarView, badge, barrier, iconView, titleView, trailingView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the tracked id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Binds variant 1. The variant 1 constructor stores the four TextViews found after the title
     * in avatarView, badge, accessoryView and trailingView, in that order. So firstOption is read
     * back through avatarView and fourthOption through trailingView.
     */
    @NonNull
    public static AvatarCardBinding3 bindWithTexts(@NonNull View view) {
        // As in bindWithAvatar, id always holds the id being looked up, so the exception names the
        // first view not found.
        int id = 2131363531;
        ImageView iconView = (ImageView)ViewFinder.findView(2131363531, view);
        if(iconView != null) {
            id = 2131365788;
            TextView titleView = (TextView)ViewFinder.findView(2131365788, view);
            if(titleView != null) {
                id = 2131366045;
                TextView firstOption = (TextView)ViewFinder.findView(2131366045, view);
                if(firstOption != null) {
                    id = 2131366046;
                    TextView secondOption = (TextView)ViewFinder.findView(2131366046, view);
                    if(secondOption != null) {
                        id = 2131366047;
                        TextView thirdOption = (TextView)ViewFinder.findView(2131366047, view);
                        if(thirdOption != null) {
                            id = 2131366176;
                            TextView fourthOption = (TextView)ViewFinder.findView(2131366176, view);
                            if(fourthOption != null) {
                                return new AvatarCardBinding3(((ConstraintLayout)view), iconView, titleView, firstOption, secondOption, thirdOption, fourthOption);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Casts rootGroup to ConstraintLayout; getRoot calls it only for variants 0, 1, 2 and 4, whose
     * constructors take a ConstraintLayout root.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        switch(this.variant) {
            case 0:
                return (ConstraintLayout)this.rootGroup;
            case 1:
                return (ConstraintLayout)this.rootGroup;
            case 2:
                return (ConstraintLayout)this.rootGroup;
            default:
                return (ConstraintLayout)this.rootGroup;
        }
    }

    /** The root as a ConstraintLayout (variants 0, 1, 2 and 4). */
    @NonNull
    public final ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) rootGroup;
    }

    /** The same root for callers that read it as a property (binding.asConstraintLayout). */
    @NonNull
    public final ConstraintLayout getAsConstraintLayout() {
        return (ConstraintLayout) rootGroup;
    }

    /**
     * Returns the root under its concrete class for each variant. Variant 6 is reached through
     * default, since the constructors only ever set 0 to 6.
     */
    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0:
                return this.getRootLayout();
            case 1:
                return this.getRootLayout();
            case 2:
                return this.getRootLayout();
            case 3:
                return (PartyMiniAvatarView)this.rootGroup;
            case 4:
                return this.getRootLayout();
            case 5:
                return (LinearLayout)this.rootGroup;
            default:
                return (RoomCardAvatarView)this.rootGroup;
        }
    }

    /** The mini seat (a PartyMiniAvatarView): its children looked up by the ids named after them. */
    public static AvatarCardBinding3 bind(@NonNull View view) {
        // Casts the root to PartyMiniAvatarView and each lookup result to the parameter type of
        // the variant 3 constructor; a view of another class makes its cast throw
        // ClassCastException.
        return new AvatarCardBinding3((PartyMiniAvatarView) view, (SimpleAvatarAnimView) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.secondaryView),
                (PAGImageView) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.contentView), (LitCornerImageView) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.ivAvatar),
                (ImageView) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.ivEmptyAvatar), (ImageView) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.micIcon),
                (RippleView2) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.rippleView));
    }

    // The mini seat's views under the names PartyMiniAvatarView reads.
    public SimpleAvatarAnimView getSecondaryView() {
        // avatarView holds a SimpleAvatarAnimView only when the binding was built as variant 3; on
        // other variants this cast meets whatever class that variant stored.
        return (SimpleAvatarAnimView) avatarView;
    }

    public PAGImageView getContentView() {
        // badge is a PAGImageView in variant 3; in variants 0, 5 and 6 it is a nested binding, not
        // a view.
        return (PAGImageView) badge;
    }

    public LitCornerImageView getIvAvatar() {
        // In variant 3 the LitCornerImageView sits in accessoryView, not avatarView.
        return (LitCornerImageView) accessoryView;
    }

    public ImageView getIvEmptyAvatar() {
        return (ImageView) iconView;
    }

    public ImageView getMicIcon() {
        // In variant 3, trailingView holds the ImageView found under micIcon.
        return (ImageView) trailingView;
    }

    public RippleView2 getRippleView() {
        // The mini seat's RippleView2 is stored in titleView.
        return (RippleView2) titleView;
    }

    // The room card seat's views under the names RoomCardAvatarView reads.
    public RippleView2 getOverlayView() {
        // Variant 6 keeps its RippleView2 in accessoryView, whereas variant 3 keeps one in
        // titleView.
        return (RippleView2) accessoryView;
    }

    public TextView getLabelText() {
        // titleView is a TextView in variant 6, as in every variant but 3.
        return (TextView) titleView;
    }

    public ImageView getBadgeView() {
        // iconView is the first ImageView passed to the variant 6 constructor.
        return (ImageView) iconView;
    }
}
