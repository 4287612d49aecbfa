/*
 * Binds several different inflated layouts into one holder type. Each layout has its own
 * constructor or static bind method, and the layoutType integer that the constructor stores
 * records which layout filled the nine view slots. The bind methods check a layout's required
 * child ids in a fixed order, remembering the id being checked. The first missing view is reported
 * by resource name in a NullPointerException, and the holder is built only after every lookup
 * succeeds. getRoot switches on layoutType to find the slot that holds the root and its type,
 * handing ConstraintLayout roots to getConstraintRoot. Typed getters cast slots back to what a
 * given layout stored there.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.ofo.business.home.view.GradientTextViewV2;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.home.view.TopCropImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.gift.PartyBroadcastView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.MarqueeTextView;
import com.sylabex.party.view.PartyMsgBadgeLayout;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.third.voice.view.CallOtherView;
import com.sylabex.third.voice.view.InCallView;

import org.libpag.PAGImageView;

import views.ViewFinder;

/**
 * The slot names do not describe their contents, because each constructor decides what goes where.
 * For example, titleView holds a FrameImageBinding in layout 12 but a TextView in layout 9, and
 * listView is a NestedScrollView in layout 1 but an AvatarItemBinding in layout 12. A reader must
 * know layoutType before casting any slot back to a concrete type.
 */
public final class ViewBindingHolder implements ViewBinding {
    /**
     * Set by the constructor that built the holder. The nine-argument constructors hard-code it
     * and the ten-argument ones take it as a parameter. getRoot and getConstraintRoot read it to
     * decide which slot is the root and what class it has.
     */
    public final int layoutType;
    /**
     * The slots declared Object can hold nested bindings instead of views. Layout 0 keeps an
     * IncludedLayoutBinding here, layout 12 an AvatarItemBinding, layout 15 a
     * SecondaryLayoutBinding and layout 22 a ViewHolderBinding, so casting them to View fails for
     * those layouts.
     */
    public final Object listView;
    public final Object contentView;
    public final Object footerView;
    public final Object nameView;
    public final View avatarView;
    public final View badgeView;
    /**
     * Not always the root that getRoot returns. Layouts 2 and 5 report contentView and layout 22
     * reports iconView. Layout 2 even stores a TextView here and layout 22 an inner
     * ConstraintLayout.
     */
    public final View rootView;
    public final Object titleView;
    public final Object iconView;

    /**
     * One of two constructors that take layoutType as an argument, so the caller must pass a value
     * that matches what getRoot expects of the slots; inflate builds layout 30 through it.
     */
    public ViewBindingHolder(ViewGroup rootView, View avatarView, Object nameView, TextView titleView, Object iconView, View badgeView, Object listView, View contentView, View footerView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * Checks eight children in order, two of which are included layouts wrapped by
     * FrameImageBinding.bindAlternate and AvatarItemBinding.bind. It then builds a layoutType 12
     * holder rooted at the view itself, so the view must be a PartyMsgBadgeLayout or the cast in
     * the return throws ClassCastException.
     */
    public static ViewBindingHolder bindPartyMsgBadge(View view) {
        // id is reassigned just before each lookup, so when a lookup returns null, control falls
        // out of the nested ifs with id naming the missing view. For example, if the
        // WealthLevelIconView lookup fails, id still holds the value set right before it, and
        // getResourceName turns that value into the exception text.
        int id = 2131362579;
        View childView = ViewFinder.findChildViewById(2131362579, view);
        if (childView != null) {
            // The included layout is bound as soon as it is found, so its own binding runs before
            // the later siblings are checked.
            FrameImageBinding frameImageBinding = FrameImageBinding.bindAlternate(childView);
            id = 2131363247;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131363247, view);
            if (imageView != null) {
                id = 2131363612;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131363612, view);
                if (imageView2 != null) {
                    id = 2131363860;
                    LevelIconView levelIconView = (LevelIconView) ViewFinder.findChildViewById(2131363860, view);
                    if (levelIconView != null) {
                        id = 2131364266;
                        View childView2 = ViewFinder.findChildViewById(2131364266, view);
                        if (childView2 != null) {
                            // Same included-avatar id that bindFrameLayout uses; here the
                            // resulting AvatarItemBinding ends up in listView, which getMemberInfo
                            // reads.
                            AvatarItemBinding avatarItemBinding = AvatarItemBinding.bind(childView2);
                            id = 2131364533;
                            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(2131364533, view);
                            if (imageView3 != null) {
                                id = 2131366325;
                                WealthLevelIconView wealthLevelIconView = (WealthLevelIconView) ViewFinder.findChildViewById(2131366325, view);
                                if (wealthLevelIconView != null) {
                                    id = 2131366331;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131366331, view);
                                    if (recyclerView != null) {
                                        return new ViewBindingHolder((PartyMsgBadgeLayout) view, frameImageBinding, imageView, imageView2, levelIconView, avatarItemBinding, imageView3, wealthLevelIconView, recyclerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The name is resolved through the root
        // view's resources, and the failure surfaces as a NullPointerException carrying that
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds seven children and builds a layoutType 20 holder. The root is cast to InCallView only
     * after the first two lookups succeed, so a root of another type fails with ClassCastException
     * only once those two children exist.
     */
    public static ViewBindingHolder bindInCall(View view) {
        int id = 2131362260;
        OfoAvatarView ofoAvatarView = (OfoAvatarView) ViewFinder.findChildViewById(2131362260, view);
        if (ofoAvatarView != null) {
            id = 2131362263;
            TextView textView = (TextView) ViewFinder.findChildViewById(2131362263, view);
            if (textView != null) {
                InCallView root = (InCallView) view;
                id = 2131364028;
                OfoAvatarView ofoAvatarView2 = (OfoAvatarView) ViewFinder.findChildViewById(2131364028, view);
                if (ofoAvatarView2 != null) {
                    id = 2131364029;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(2131364029, view);
                    if (textView2 != null) {
                        id = 2131365333;
                        // Kept as a plain View, unlike the avatar and text lookups around it, and
                        // stored in listView.
                        View childView = ViewFinder.findChildViewById(2131365333, view);
                        if (childView != null) {
                            id = 2131365340;
                            OfoAvatarView ofoAvatarView3 = (OfoAvatarView) ViewFinder.findChildViewById(2131365340, view);
                            if (ofoAvatarView3 != null) {
                                id = 2131365341;
                                TextView textView3 = (TextView) ViewFinder.findChildViewById(2131365341, view);
                                if (textView3 != null) {
                                    // The same InCallView object is passed twice, as rootView and
                                    // as nameView. The three avatars go to avatarView, iconView
                                    // and contentView, and their TextViews go to titleView,
                                    // badgeView and footerView in the same order.
                                    return new ViewBindingHolder(root, ofoAvatarView, textView, root, ofoAvatarView2, textView2, childView, ofoAvatarView3, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds a layout with three included child layouts whose own children are searched inside
     * them, producing layoutType 22. A failed top-level lookup is reported with id through view's
     * resources. A failure inside an included layout is reported with childId through that child's
     * resources, so the message names the inner view.
     */
    public static ViewBindingHolder bindPartyBroadcast(View view) {
        int id = 2131362342;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362342, view);
        // The labelled blocks route each failure to the right throw. A null top-level lookup
        // leaves the if-chain and reaches the final throw with id. The breaks skip the throws
        // reserved for child layouts. For example, if the view looked up right after the first
        // ViewHolderBinding is built is missing, control leaves inner, hits break outer, and the
        // last throw names it.
        outer:
        {
            if (constraintLayout != null) {
                id = 2131363437;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131363437, view);
                if (imageView != null) {
                    id = 2131363438;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131363438, view);
                    if (imageView2 != null) {
                        id = 2131363814;
                        View childView = ViewFinder.findChildViewById(2131363814, view);
                        if (childView != null) {
                            // ids below are looked up inside the included child layouts
                            int childId = 2131362574;
                            // childView is passed as the parent, so this id is searched inside the
                            // first included layout rather than across the whole broadcast view.
                            MarqueeTextView marqueeTextView = (MarqueeTextView) ViewFinder.findChildViewById(2131362574, childView);
                            if (marqueeTextView != null) {
                                childId = 2131363403;
                                LitCornerImageView litCornerImageView = (LitCornerImageView) ViewFinder.findChildViewById(2131363403, childView);
                                if (litCornerImageView != null) {
                                    // The first included layout is wrapped by hand in a
                                    // ViewHolderBinding tagged 27, with its root cast to
                                    // ConstraintLayout, instead of going through a static bind
                                    // method as the second one does.
                                    ViewHolderBinding viewHolderBinding = new ViewHolderBinding((ConstraintLayout) childView, marqueeTextView, litCornerImageView, 27);
                                    id = 2131363815;
                                    View childView2 = ViewFinder.findChildViewById(2131363815, view);
                                    inner:
                                    {
                                        if (childView2 != null) {
                                            // The second included layout is bound through
                                            // ViewHolderBinding.bindBroadcastLayout, which runs
                                            // before any of the third layout's children are
                                            // checked.
                                            ViewHolderBinding viewHolderBinding2 = ViewHolderBinding.bindBroadcastLayout(childView2);
                                            id = 2131363830;
                                            View childView3 = ViewFinder.findChildViewById(2131363830, view);
                                            if (childView3 != null) {
                                                // childId is not reassigned here. It still holds the
                                                // value set before the LitCornerImageView lookup in
                                                // the first included layout, which is the same id
                                                // searched now in the third one, so a miss here
                                                // still reports the right name.
                                                LitCornerImageView litCornerImageView2 = (LitCornerImageView) ViewFinder.findChildViewById(2131363403, childView3);
                                                if (litCornerImageView2 != null) {
                                                    childId = 2131363547;
                                                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(2131363547, childView3);
                                                    if (imageView3 != null) {
                                                        childId = 2131365877;
                                                        TextView textView = (TextView) ViewFinder.findChildViewById(2131365877, childView3);
                                                        if (textView != null) {
                                                            childId = 2131365952;
                                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(2131365952, childView3);
                                                            if (textView2 != null) {
                                                                childId = 2131366044;
                                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(2131366044, childView3);
                                                                if (textView3 != null) {
                                                                    // The third included layout becomes an
                                                                    // InfoCardBinding tagged 2, rooted at childView3
                                                                    // cast to ConstraintLayout.
                                                                    InfoCardBinding infoCardBinding = new InfoCardBinding((ConstraintLayout) childView3, litCornerImageView2, imageView3, textView, textView2, textView3, 2);
                                                                    id = 2131365763;
                                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(2131365763, view);
                                                                    if (textView4 != null) {
                                                                        id = 2131365860;
                                                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(2131365860, view);
                                                                        if (textView5 != null) {
                                                                            return new ViewBindingHolder((PartyBroadcastView) view, constraintLayout, imageView, imageView2, viewHolderBinding, viewHolderBinding2, infoCardBinding, textView4, textView5);
                                                                        }
                                                                    }
                                                                    // Reached when textView4 or textView5 is missing.
                                                                    // Leaving inner lands on break outer, which skips
                                                                    // both throws that report childId, so the final
                                                                    // throw reports id, which names whichever of the two
                                                                    // lookups failed.
                                                                    break inner;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when childView3 exists but one of its five
                                                // children is missing; childId names that child and
                                                // is resolved through childView3's resources.
                                                String resourceName = childView3.getResources().getResourceName(childId);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                            }
                                        }
                                    }
                                    // Reached when the second or third included layout is missing,
                                    // or through break inner. Exiting outer skips the throw for
                                    // the first included layout, so the final throw reports id.
                                    break outer;
                                }
                            }
                            // Reached only when the first included layout lacks its
                            // MarqueeTextView or its LitCornerImageView; childId holds whichever
                            // id was being checked.
                            String resourceName = childView.getResources().getResourceName(childId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
            }
        }
        // Handles every missing top-level view, including the included-layout roots themselves,
        // with id holding the last value assigned before the failed lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds eight children of a FrameLayout root and builds a layoutType 23 holder through the
     * ten-argument constructor. The slots follow that constructor's order: the inner FrameLayout
     * goes to listView, the three ImageViews to avatarView, nameView and iconView, the
     * LinearLayout to contentView, the avatar binding to footerView, and the two TextViews to
     * titleView and badgeView.
     */
    public static ViewBindingHolder bindFrameLayout(View view) {
        int id = 2131362976;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362976, view);
        if (frameLayout != null) {
            id = 2131363249;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131363249, view);
            if (imageView != null) {
                id = 2131363485;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131363485, view);
                if (imageView2 != null) {
                    id = 2131363581;
                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(2131363581, view);
                    if (imageView3 != null) {
                        id = 2131363825;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131363825, view);
                        if (linearLayout != null) {
                            id = 2131364266;
                            View childView = ViewFinder.findChildViewById(2131364266, view);
                            if (childView != null) {
                                // As in bindPartyMsgBadge, the included avatar layout is turned
                                // into an AvatarItemBinding before the remaining siblings are
                                // checked.
                                AvatarItemBinding avatarItemBinding = AvatarItemBinding.bind(childView);
                                id = 2131364387;
                                TextView textView = (TextView) ViewFinder.findChildViewById(2131364387, view);
                                if (textView != null) {
                                    id = 2131364670;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(2131364670, view);
                                    if (textView2 != null) {
                                        return new ViewBindingHolder((FrameLayout) view, frameLayout, imageView, imageView2, imageView3, linearLayout, avatarItemBinding, textView, textView2, 23);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch, the default included, does the same cast, so the result is rootView cast to
     * ConstraintLayout whatever layoutType holds. The cast throws ClassCastException when rootView
     * is something else, as in layout 2 (a TextView) or layout 5 (a FrameLayout), which is why
     * getRoot does not send those types here.
     */
    public final ConstraintLayout getConstraintRoot() {
        int i = this.layoutType;
        View rootView = this.rootView;
        switch (i) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            case 7:
                return (ConstraintLayout) rootView;
            case 8:
                return (ConstraintLayout) rootView;
            case 9:
                return (ConstraintLayout) rootView;
            case 10:
                return (ConstraintLayout) rootView;
            case 13:
                return (ConstraintLayout) rootView;
            case 14:
                return (ConstraintLayout) rootView;
            case 15:
                return (ConstraintLayout) rootView;
            case 16:
                return (ConstraintLayout) rootView;
            case 18:
                return (ConstraintLayout) rootView;
            case 19:
                return (ConstraintLayout) rootView;
            case 21:
                return (ConstraintLayout) rootView;
            case 24:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        // Chooses the root by layoutType. Types 2 and 5 return contentView and type 22 returns
        // iconView. Types 11, 12, 17, 20 and 23 cast rootView to their own root classes. All other
        // types go through getConstraintRoot, including 25 and 30, which have no case.
        switch (this.layoutType) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getConstraintRoot();
            case 2:
                // Layout 2 stores a TextView in rootView, so the LinearLayout in contentView
                // serves as the root instead.
                return (LinearLayout) this.contentView;
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            case 5:
                return (LinearLayout) this.contentView;
            case 6:
                return getConstraintRoot();
            case 7:
                return getConstraintRoot();
            case 8:
                return getConstraintRoot();
            case 9:
                return getConstraintRoot();
            case 10:
                return getConstraintRoot();
            case 11:
                return (RelativeLayout) this.rootView;
            case 12:
                return (PartyMsgBadgeLayout) this.rootView;
            case 13:
                return getConstraintRoot();
            case 14:
                return getConstraintRoot();
            case 15:
                return getConstraintRoot();
            case 16:
                return getConstraintRoot();
            case 17:
                return (CallOtherView) this.rootView;
            case 18:
                return getConstraintRoot();
            case 19:
                return getConstraintRoot();
            case 20:
                return (InCallView) this.rootView;
            case 21:
                return getConstraintRoot();
            case 22:
                // For type 22, bindPartyBroadcast put an inner ConstraintLayout in rootView, so
                // the PartyBroadcastView kept in iconView is the view returned as root.
                return (PartyBroadcastView) this.iconView;
            case 23:
                return (FrameLayout) this.rootView;
            case 24:
                return getConstraintRoot();
            // Unlisted types such as 25 and 30 land here and need a ConstraintLayout in rootView.
            default:
                return getConstraintRoot();
        }
    }

    /**
     * The second constructor that takes layoutType from the caller. bindFrameLayout passes 23, for
     * which getRoot casts rootView to FrameLayout, and footerView accepts any Object so a binding
     * can be stored there.
     */
    public ViewBindingHolder(ViewGroup rootView, ViewGroup listView, ImageView avatarView, ImageView nameView, ImageView iconView, View contentView, Object footerView, TextView titleView, TextView badgeView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.listView = listView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.badgeView = badgeView;
    }

    /**
     * Layout 9 stores plain views in every slot, with ConstraintLayout as the root that getRoot
     * returns.
     */
    public ViewBindingHolder(ConstraintLayout rootView, TextView titleView, TextView badgeView, ImageView avatarView, ImageView nameView, TextView listView, TextView contentView, TextView footerView, ImageView iconView) {
        this.layoutType = 9;
        this.rootView = rootView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    /**
     * Layout 18 keeps a second ConstraintLayout in listView next to the root, and TextViews in the
     * last four slots.
     */
    public ViewBindingHolder(ConstraintLayout rootView, ConstraintLayout listView, ImageView avatarView, ImageView nameView, ImageView iconView, TextView titleView, TextView badgeView, TextView contentView, TextView footerView) {
        this.layoutType = 18;
        this.rootView = rootView;
        this.listView = listView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * Layout 16 holds three inner ConstraintLayouts, in listView, contentView and footerView,
     * besides the root.
     */
    public ViewBindingHolder(ConstraintLayout rootView, ConstraintLayout listView, ImageView avatarView, ConstraintLayout contentView, ConstraintLayout footerView, ImageView nameView, TextView titleView, ImageView iconView, TextView badgeView) {
        this.layoutType = 16;
        this.rootView = rootView;
        this.listView = listView;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.badgeView = badgeView;
    }

    /**
     * Used by bindInCall, which passes the root again as nameView. For this type getRoot casts
     * rootView to InCallView.
     */
    public ViewBindingHolder(InCallView rootView, OfoAvatarView avatarView, TextView titleView, InCallView nameView, OfoAvatarView iconView, TextView badgeView, View listView, OfoAvatarView contentView, TextView footerView) {
        this.layoutType = 20;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * In layout 5, rootView is a FrameLayout while getRoot returns the LinearLayout passed first
     * as contentView. footerView holds the second FrameLayout, which getIsForeverCheckbox returns.
     */
    public ViewBindingHolder(LinearLayout contentView, TextView titleView, FrameLayout rootView, ImageView avatarView, LinearLayout iconView, TextView badgeView, TextView listView, FrameLayout footerView, ImageView nameView) {
        this.layoutType = 5;
        this.contentView = contentView;
        this.titleView = titleView;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.listView = listView;
        this.footerView = footerView;
        this.nameView = nameView;
    }

    /**
     * Layout 2 stores a TextView in rootView, so getConstraintRoot must not be used for it.
     * getRoot returns the LinearLayout in contentView, and nameView holds a LitCornerImageView.
     */
    public ViewBindingHolder(LinearLayout contentView, TextView titleView, ImageView avatarView, TextView badgeView, TextView rootView, LitCornerImageView nameView, TextView iconView, TextView listView, TextView footerView) {
        this.layoutType = 2;
        this.contentView = contentView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.rootView = rootView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.listView = listView;
        this.footerView = footerView;
    }

    /**
     * Layout 4 has a ConstraintLayout root with a LinearLayout in contentView and TextViews in
     * most other slots.
     */
    public ViewBindingHolder(ConstraintLayout rootView, ImageView avatarView, LinearLayout contentView, TextView titleView, TextView badgeView, TextView nameView, TextView iconView, TextView listView, TextView footerView) {
        this.layoutType = 4;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.listView = listView;
        this.footerView = footerView;
    }

    /**
     * Layout 1 holds four RecyclerViews, in avatarView, nameView, iconView and contentView, and a
     * NestedScrollView in listView.
     */
    public ViewBindingHolder(ConstraintLayout rootView, TextView titleView, RecyclerView avatarView, RecyclerView nameView, RecyclerView iconView, NestedScrollView listView, TextView badgeView, RecyclerView contentView, TextView footerView) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.listView = listView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * Layout 24 keeps two inner ConstraintLayouts in iconView and listView and an EditText in
     * footerView.
     */
    public ViewBindingHolder(ConstraintLayout rootView, ConstraintLayout iconView, ConstraintLayout listView, View contentView, EditText footerView, ImageView avatarView, ImageView nameView, TextView titleView, TextView badgeView) {
        this.layoutType = 24;
        this.rootView = rootView;
        this.iconView = iconView;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.badgeView = badgeView;
    }

    /**
     * Layout 8 holds OfoAvatarViews in both iconView and listView, which getAvatarFrom and
     * getAvatarTo cast back to that type.
     */
    public ViewBindingHolder(ConstraintLayout rootView, OfoAvatarView iconView, OfoAvatarView listView, ConstraintLayout contentView, TextView titleView, ImageView avatarView, ImageView nameView, TextView badgeView, TextView footerView) {
        this.layoutType = 8;
        this.rootView = rootView;
        this.iconView = iconView;
        this.listView = listView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.footerView = footerView;
    }

    /**
     * Layout 25 nests another ViewBindingHolder in nameView and a Barrier in iconView. Having no
     * case of its own in getRoot, it reaches getConstraintRoot's default branch.
     */
    public ViewBindingHolder(ConstraintLayout rootView, FrameAvatarView avatarView, ViewBindingHolder nameView, Barrier iconView, ConstraintLayout listView, TextView titleView, TextView badgeView, TextView contentView, TextView footerView) {
        this.layoutType = 25;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.listView = listView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * Layout 0 stores an IncludedLayoutBinding, not a view, in listView, and a GradientTextViewV2
     * in footerView.
     */
    public ViewBindingHolder(ConstraintLayout rootView, ImageView avatarView, TextView titleView, IncludedLayoutBinding listView, ImageView nameView, TextView badgeView, LinearLayout contentView, ImageView iconView, GradientTextViewV2 footerView) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.listView = listView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.iconView = iconView;
        this.footerView = footerView;
    }

    /**
     * Layout 13 keeps a plain View in nameView and a FrameLayout in iconView.
     */
    public ViewBindingHolder(ConstraintLayout rootView, TextView titleView, ImageView avatarView, LinearLayout contentView, View nameView, FrameLayout iconView, TextView badgeView, TextView listView, TextView footerView) {
        this.layoutType = 13;
        this.rootView = rootView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.listView = listView;
        this.footerView = footerView;
    }

    /**
     * Layout 14 holds an inner ConstraintLayout in nameView and in contentView, and a
     * TopCropImageView in iconView.
     */
    public ViewBindingHolder(ConstraintLayout rootView, OfoAvatarView avatarView, TextView titleView, ConstraintLayout nameView, TextView badgeView, TopCropImageView iconView, TextView listView, ConstraintLayout contentView, TextView footerView) {
        this.layoutType = 14;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * Layout 15 stores a SecondaryLayoutBinding in listView and an AvatarItemBinding in
     * contentView, so those slots are bindings rather than views.
     */
    public ViewBindingHolder(ConstraintLayout rootView, FrameAvatarView nameView, ConstraintLayout iconView, SecondaryLayoutBinding listView, ImageView avatarView, AvatarItemBinding contentView, TextView titleView, TextView badgeView, TextView footerView) {
        this.layoutType = 15;
        this.rootView = rootView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.listView = listView;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.footerView = footerView;
    }

    /**
     * Layout 6 has two PAGImageViews in listView and contentView and a RecyclerView in footerView.
     */
    public ViewBindingHolder(ConstraintLayout rootView, ConstraintLayout iconView, ImageView avatarView, ImageView nameView, PAGImageView listView, PAGImageView contentView, RecyclerView footerView, TextView titleView, TextView badgeView) {
        this.layoutType = 6;
        this.rootView = rootView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.badgeView = badgeView;
    }

    /**
     * Layout 7 stores an AppBarLayout in nameView and an OfoListView in listView.
     */
    public ViewBindingHolder(ConstraintLayout rootView, AppBarLayout nameView, ConstraintLayout iconView, TextView titleView, OfoListView listView, TextView badgeView, TextView contentView, ImageView avatarView, TextView footerView) {
        this.layoutType = 7;
        this.rootView = rootView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.listView = listView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.avatarView = avatarView;
        this.footerView = footerView;
    }

    /**
     * Used by bindPartyBroadcast. The broadcast view goes to iconView and its inner
     * ConstraintLayout to rootView, which is why getRoot returns iconView for layout 22 and
     * getBroadcastView can return the root directly.
     */
    public ViewBindingHolder(PartyBroadcastView iconView, ConstraintLayout rootView, ImageView avatarView, ImageView nameView, ViewHolderBinding listView, ViewHolderBinding contentView, InfoCardBinding footerView, TextView titleView, TextView badgeView) {
        this.layoutType = 22;
        this.iconView = iconView;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.badgeView = badgeView;
    }

    /**
     * Used by bindPartyMsgBadge. getContributeValue, getIvNewUser, getMemberInfo and getOwnerIcon
     * cast titleView, nameView, listView and iconView back to the types stored here.
     */
    public ViewBindingHolder(PartyMsgBadgeLayout rootView, FrameImageBinding titleView, ImageView avatarView, ImageView nameView, LevelIconView badgeView, AvatarItemBinding listView, ImageView iconView, WealthLevelIconView contentView, RecyclerView footerView) {
        this.layoutType = 12;
        this.rootView = rootView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.listView = listView;
        this.iconView = iconView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /** The user badge row (a PartyMsgBadgeLayout): the same binding as bindPartyMsgBadge. */
    public static ViewBindingHolder bind(View view) {
        return bindPartyMsgBadge(view);
    }

    // The badge row (layoutType 12) under the names PartyMsgBadgeLayout reads.
    public FrameImageBinding getContributeValue() {
        // The cast matches holders built by the layout-12 constructor, the one shown that stores a
        // FrameImageBinding in titleView; other layouts keep different types there.
        return (FrameImageBinding) titleView;
    }

    public ImageView getIvNewUser() {
        // In layout 12, nameView is the second ImageView found by bindPartyMsgBadge.
        return (ImageView) nameView;
    }

    public AvatarItemBinding getMemberInfo() {
        // listView holds the AvatarItemBinding built from the included avatar layout in layout 12.
        return (AvatarItemBinding) listView;
    }

    public ImageView getOwnerIcon() {
        // iconView holds the ImageView that bindPartyMsgBadge finds right after the included
        // avatar layout.
        return (ImageView) iconView;
    }

    // The avatar review page (avatar before and after) under the names AvatarReviewFragment reads.
    public com.sylabex.ofo.business.home.view.OfoAvatarView getAvatarFrom() {
        // Layout 8's constructor is the one shown that puts OfoAvatarViews in both iconView and
        // listView, so this getter and getAvatarTo cast back what it received.
        return (com.sylabex.ofo.business.home.view.OfoAvatarView) iconView;
    }

    public com.sylabex.ofo.business.home.view.OfoAvatarView getAvatarTo() {
        return (com.sylabex.ofo.business.home.view.OfoAvatarView) listView;
    }

    /** The room's broadcast banner view inside this holder's root (the party room's flow area). */
    public com.sylabex.party.gift.PartyBroadcastView getBroadcastView() {
        // bindPartyBroadcast's holder is rooted at the broadcast view itself (getRoot gives it for that layout).
        if (getRoot() instanceof com.sylabex.party.gift.PartyBroadcastView) {
            // getRoot is evaluated again for the return, and for layout 22 it yields iconView, the
            // broadcast view.
            return (com.sylabex.party.gift.PartyBroadcastView) getRoot();
        }
        // Every other layout falls back to ViewLookup.first over the root, using the broadcastView
        // id; what comes back when nothing matches depends on ViewLookup.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.broadcastView);
    }

    /**
     * The kick dialog (layoutType 5): its second option frame, "kick forever", whose selected state
     * the confirm click sends.
     */
    public View getIsForeverCheckbox() {
        // Returned as a plain View. For layout 5 this is the second FrameLayout given to that
        // constructor, while other layouts return whatever they stored in footerView, which may be
        // a binding that the cast rejects.
        return (View) footerView;
    }

    /**
     * The party user's profile tab (layoutType 30, R.layout.fragment_party_user_detail_profile):
     * the host-party entry (iconView, a binding rooted at its PartyEntryLayout), the received-gifts
     * section (contentView) with its title and grid (badgeView), the empty-medals view (avatarView),
     * the medal grid (listView) and the footer shown on other users' profiles.
     */
    public static ViewBindingHolder inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so parent must be
        // non-null when attachToParent is true. When it is false, parent only supplies layout
        // params to inflate and may be null.
        View root = inflater.inflate(com.sylabex.ofo.R.layout.fragment_party_user_detail_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final View partyEntry = root.findViewById(com.sylabex.ofo.R.id.user_detail_party_entry);
        // The party entry is wrapped in a lambda ViewBinding whose getRoot returns that view, so
        // it can sit in iconView the way other layouts store nested bindings.
        ViewBinding entryBinding = () -> partyEntry;
        // Unlike the bind methods, these findViewById results are not checked, so a missing id
        // leaves its slot null instead of throwing.
        View medalEmpty = root.findViewById(com.sylabex.ofo.R.id.user_detail_medal_empty);
        TextView giftTitle = root.findViewById(com.sylabex.ofo.R.id.user_detail_gift_title);
        View giftList = root.findViewById(com.sylabex.ofo.R.id.user_detail_gift_list);
        View medalList = root.findViewById(com.sylabex.ofo.R.id.user_detail_medal_list);
        View giftSection = root.findViewById(com.sylabex.ofo.R.id.user_detail_gift_section);
        View footer = root.findViewById(com.sylabex.ofo.R.id.user_detail_footer);
        // Layout 30 has nothing for nameView, so that slot stays null.
        Object noName = null;
        // Passes 30 through the generic constructor, which puts medalEmpty in avatarView,
        // giftTitle in titleView, entryBinding in iconView, giftList in badgeView, medalList in
        // listView, giftSection in contentView and footer in footerView. getRoot has no case for
        // 30, so it goes through getConstraintRoot and casts root to ConstraintLayout.
        return new ViewBindingHolder((ViewGroup) root, medalEmpty, noName, giftTitle, entryBinding,
                giftList, medalList, giftSection, footer, 30);
    }
}
