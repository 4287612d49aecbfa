/*
 * Holds view bindings for many unrelated layouts in one class: a root ViewGroup, two loosely typed
 * child slots and a variant number that records which layout was bound. Each static bind or
 * inflate method looks up its required children by resource ID. It throws a NullPointerException
 * naming the first missing ID, or passes the found views with a fixed variant to a constructor.
 * getRoot, getConstraintContainer and getLinearContainer switch on that variant to cast the stored
 * root back to its concrete class, and the typed getters cast the two slots the same way, so each
 * getter is meaningful only for the variants that filled its slot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.chat.family.FamilyAvatarLayout;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.ofo.business.profile.views.DetailTagView;
import com.sylabex.party.view.CommonBroadcastView;
import com.sylabex.party.view.MarqueeTextView;
import com.sylabex.party.view.PartyTitleLayout;
import com.sylabex.party.view.SoundEffectView;

import org.libpag.PAGView;

import util.ViewFinder;

public final class ViewHolderBinding implements ViewBinding {

    /**
     * The root layout for most variants; variant 16 stores its second FrameLayout here instead and
     * keeps the root in footerView.
     */
    public final ViewGroup container;
    /**
     * The first child slot, typed Object so it can hold either a view or a nested binding such as
     * PartyCardBinding; callers cast it according to variant.
     */
    public final Object footerView;
    /**
     * The second child slot, cast by getters such as getIvPic and getLayoutCommonBroadcastType2 to
     * whatever the variant's factory stored.
     */
    public final Object bodyView;
    // Layout this binding was created for; decides the type of the root view.
    public final int variant;

    /**
     * Overload resolution picks this typed form whenever the arguments are an ImageView and a
     * View; here the third argument goes to footerView and the ImageView to bodyView, the reverse
     * of the untyped overload's order.
     */
    public ViewHolderBinding(ViewGroup container, ImageView bodyView, View headerView,
            int variant) {
        this.variant = variant;
        this.container = container;
        this.bodyView = bodyView;
        this.footerView = headerView;
    }

    /**
     * Every static bind and inflate method in this class reaches this untyped form; arguments that
     * are an ImageView and a View must be cast to Object, or the more specific typed overload
     * wins.
     */
    public ViewHolderBinding(ViewGroup container, Object footerView, Object bodyView,
            int variant) {
        this.variant = variant;
        this.container = container;
        this.footerView = footerView;
        this.bodyView = bodyView;
    }

    /**
     * In the variant 16 form, the first FrameLayout becomes the root through footerView, which is
     * why getRoot's case 16 reads footerView rather than container; the second FrameLayout goes to
     * container and the TextView to bodyView.
     */
    public ViewHolderBinding(FrameLayout container, FrameLayout textView,
            TextView headerView) {

        this.variant = 16;
        this.footerView = container;
        this.container = textView;
        this.bodyView = headerView;
    }

    @Override
    public final View getRoot() {
        // Each variant maps to the class its factory stored as root: bindPartyTitle records 22, so
        // this returns the PartyTitleLayout, and bindFamilyAvatar records 29, which falls to the
        // default FamilyAvatarLayout cast. If the stored root has a different class, the cast
        // throws ClassCastException.
        switch (variant) {
            case 0: return (RelativeLayout) container;
            case 1: return getConstraintContainer();
            // Variant 2's root is the CommonBroadcastView that bindBroadcastLayout received.
            case 2: return (CommonBroadcastView) container;
            case 3: return getConstraintContainer();
            case 4: return getConstraintContainer();
            case 5: return getConstraintContainer();
            case 6: return (NestedScrollView) container;
            case 7: return getConstraintContainer();
            case 8: return getLinearContainer();
            case 9: return getConstraintContainer();
            case 10: return getConstraintContainer();
            case 11: return getLinearContainer();
            case 12: return getLinearContainer();
            case 13: return getConstraintContainer();
            case 14: return getConstraintContainer();
            case 15: return getLinearContainer();
            // Variant 16 keeps its root in footerView, as set by the three-argument constructor.
            case 16: return (FrameLayout) footerView;
            case 17: return getLinearContainer();
            case 18: return getConstraintContainer();
            case 19: return getConstraintContainer();
            case 20: return getLinearContainer();
            case 21: return getLinearContainer();
            case 22: return (PartyTitleLayout) container;
            case 23: return (SoundEffectView) container;
            case 24: return getLinearContainer();
            case 25: return getConstraintContainer();
            case 26: return getConstraintContainer();
            case 27: return getConstraintContainer();
            case 28: return (DetailTagView) container;
            default: return (FamilyAvatarLayout) container;
        }
    }

    /**
     * Every case, default included, performs the same cast of container, so the result never
     * depends on variant. For example, variant 3 from inflateOfoList returns the inflated
     * ConstraintLayout, while a container of another class throws ClassCastException.
     */
    public final ConstraintLayout getConstraintContainer() {
        switch (variant) {
            case 1: return (ConstraintLayout)container;
            case 3: return (ConstraintLayout)container;
            case 4: return (ConstraintLayout)container;
            case 5: return (ConstraintLayout)container;
            case 7: return (ConstraintLayout)container;
            case 9: return (ConstraintLayout)container;
            case 10: return (ConstraintLayout)container;
            case 13: return (ConstraintLayout)container;
            case 14: return (ConstraintLayout)container;
            case 18: return (ConstraintLayout)container;
            case 19: return (ConstraintLayout)container;
            case 25: return (ConstraintLayout)container;
            case 26: return (ConstraintLayout)container;
            default: return (ConstraintLayout)container;
        }
    }

    /**
     * As in getConstraintContainer, each case casts container the same way; getRoot calls this for
     * variants 8, 11, 12, 15, 17, 20, 21 and 24.
     */
    public final LinearLayout getLinearContainer() {
        switch (variant) {
            case 8: return (LinearLayout)container;
            case 11: return (LinearLayout)container;
            case 12: return (LinearLayout)container;
            case 15: return (LinearLayout)container;
            case 17: return (LinearLayout)container;
            case 20: return (LinearLayout)container;
            case 21: return (LinearLayout)container;
            default: return (LinearLayout)container;
        }
    }

    /**
     * Binds variant 2, a CommonBroadcastView holding two included card layouts: the first is bound
     * into a PartyCardBinding and the second into a MultiLayoutBinding3, and these become the
     * footer and body slots.
     */
    public static ViewHolderBinding bindBroadcastLayout(View view) {
        // i tracks IDs looked up in the outer view and i2 tracks IDs looked up inside an include,
        // so each exception resolves its name from the resources of the view that was searched.
        int i = 2131363816;
        View find = ViewFinder.find(2131363816, view);
        if (find != null) {
            int i2 = 2131362548;
            // Children are searched inside the include rather than the outer view, so the same
            // child IDs, such as the PAGView's, can appear in both includes without clashing.
            PAGView pAGView = (PAGView) ViewFinder.find(2131362548, find);
            if (pAGView != null) {
                i2 = 2131362569;
                TextView textView = (TextView) ViewFinder.find(2131362569, find);
                if (textView != null) {
                    i2 = 2131362570;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.find(2131362570, find);
                    if (linearLayout != null) {
                        i2 = 2131362574;
                        MarqueeTextView marqueeTextView = (MarqueeTextView) ViewFinder.find(2131362574, find);
                        if (marqueeTextView != null) {
                            i2 = 2131363243;
                            LitCornerImageView litCornerImageView = (LitCornerImageView) ViewFinder.find(2131363243, find);
                            if (litCornerImageView != null) {
                                i2 = 2131363245;
                                LitCornerImageView litCornerImageView2 = (LitCornerImageView) ViewFinder.find(2131363245, find);
                                if (litCornerImageView2 != null) {
                                    i2 = 2131363271;
                                    ImageView imageView = (ImageView) ViewFinder.find(2131363271, find);
                                    if (imageView != null) {
                                        PartyCardBinding partyCardBinding = new PartyCardBinding(
                                                (FrameLayout) find, pAGView, textView, linearLayout,
                                                marqueeTextView, litCornerImageView,
                                                litCornerImageView2, imageView);
                                        // The second include is looked up only after the first
                                        // card binding is built; a missing include is reported
                                        // through i, while a missing child inside it is reported
                                        // through i2.
                                        i = 2131363817;
                                        View find2 = ViewFinder.find(2131363817, view);
                                        if (find2 != null) {
                                            // Besides the first card's children, the second
                                            // include also requires a ConstraintLayout, a third
                                            // corner image, two plain views and a FrameLayout, all
                                            // of which go into MultiLayoutBinding3.
                                            i2 = 2131362548;
                                            PAGView pAGView2 = (PAGView) ViewFinder.find(2131362548, find2);
                                            if (pAGView2 != null) {
                                                i2 = 2131362567;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(2131362567, find2);
                                                if (constraintLayout != null) {
                                                    i2 = 2131362569;
                                                    TextView textView2 = (TextView) ViewFinder.find(2131362569, find2);
                                                    if (textView2 != null) {
                                                        i2 = 2131362574;
                                                        MarqueeTextView marqueeTextView2 = (MarqueeTextView) ViewFinder.find(2131362574, find2);
                                                        if (marqueeTextView2 != null) {
                                                            i2 = 2131363243;
                                                            LitCornerImageView litCornerImageView3 = (LitCornerImageView) ViewFinder.find(2131363243, find2);
                                                            if (litCornerImageView3 != null) {
                                                                i2 = 2131363245;
                                                                LitCornerImageView litCornerImageView4 = (LitCornerImageView) ViewFinder.find(2131363245, find2);
                                                                if (litCornerImageView4 != null) {
                                                                    i2 = 2131363246;
                                                                    LitCornerImageView litCornerImageView5 = (LitCornerImageView) ViewFinder.find(2131363246, find2);
                                                                    if (litCornerImageView5 != null) {
                                                                        i2 = 2131363271;
                                                                        ImageView imageView2 = (ImageView) ViewFinder.find(2131363271, find2);
                                                                        if (imageView2 != null) {
                                                                            i2 = 2131363843;
                                                                            View find3 = ViewFinder.find(2131363843, find2);
                                                                            if (find3 != null) {
                                                                                i2 = 2131365047;
                                                                                View find4 = ViewFinder.find(2131365047, find2);
                                                                                if (find4 != null) {
                                                                                    i2 = 2131365538;
                                                                                    FrameLayout frameLayout = (FrameLayout) ViewFinder.find(2131365538, find2);
                                                                                    if (frameLayout != null) {
                                                                                        MultiLayoutBinding3 multiLayoutBinding3 = new MultiLayoutBinding3(
                                                                                                (FrameLayout) find2, pAGView2,
                                                                                                constraintLayout, textView2, marqueeTextView2,
                                                                                                litCornerImageView3, litCornerImageView4,
                                                                                                litCornerImageView5, imageView2, find3,
                                                                                                find4, frameLayout);
                                                                                        return new ViewHolderBinding(
                                                                                                (CommonBroadcastView) view,
                                                                                                partyCardBinding,
                                                                                                multiLayoutBinding3, 2);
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
                                            }
                                            // Reached when any child of the second include is
                                            // missing; i2 holds the ID that failed.
                                            throw new NullPointerException(
                                                    "Missing required view with ID: " + find2.getResources()
                                                            .getResourceName(i2));
                                        }
                                        throw new NullPointerException(
                                                "Missing required view with ID: " + view.getResources()
                                                        .getResourceName(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a child of the first include is missing, because every path past
            // that include either returns or throws further in.
            throw new NullPointerException(
                    "Missing required view with ID: " + find.getResources()
                            .getResourceName(i2));
        }
        // Reached only when the first include itself is absent from view.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources()
                        .getResourceName(i));
    }

    /**
     * Binds variant 22, with a PartyTitleLayout root, a LinearLayout in footerView and a
     * RecyclerView in bodyView; a root of any other class throws ClassCastException.
     */
    public static ViewHolderBinding bindPartyTitle(View view) {
        int i = 2131362981;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(2131362981, view);
        if (linearLayout != null) {
            i = 2131365139;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(2131365139, view);
            if (recyclerView != null) {
                return new ViewHolderBinding((PartyTitleLayout) view, linearLayout, recyclerView, 22);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources()
                        .getResourceName(i));
    }

    public static ViewHolderBinding bindSoundEffect(View view) {
        int i = 2131364974;
        RecyclerView mRecyclerView = (RecyclerView) ViewFinder
                .find(2131364974, view);

        if (mRecyclerView != null) {
            SoundEffectView soundEffectView = (SoundEffectView) view;
            // The root is passed both as container and as bodyView, which getSoundEffect returns;
            // the RecyclerView goes to footerView.
            return new ViewHolderBinding(soundEffectView, mRecyclerView, soundEffectView, 23);
        }
        else {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources()
                            .getResourceName(i));
        }
    }

    public static ViewHolderBinding bindTagged(View view) {
        // Unlike the other factories, i switches to the text ID only on the failure branch, so the
        // exception still names the view that was missing.
        int i = 2131363646;
        LitCornerImageView imageView = (LitCornerImageView) ViewFinder.find(2131363646, view);

        if (imageView != null) {
            TextView textView = (TextView) ViewFinder.find(2131365791, view);

            if (textView != null) {
                // The Object casts select the untyped constructor.
                return new ViewHolderBinding((ViewGroup) (ConstraintLayout) view, (Object) imageView, (Object) textView, 25);
            }
            else {
                i = 2131365791;
            }
        }

        // This throw is shared by both lookups; i names the image ID unless the text lookup was
        // the one that failed.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources()
                        .getResourceName(i));
    }

    /**
     * Binds variant 28, with a DetailTagView root, a FlexboxLayout in footerView and an ImageView
     * in bodyView; each missing ID is reported by its own literal.
     */
    public static ViewHolderBinding bindDetailTag(View view) {
        FlexboxLayout detailTagLayout = (FlexboxLayout) ViewFinder.find(2131362564, view);

        if (detailTagLayout != null) {
            ImageView imgSort = (ImageView) ViewFinder.find(2131363249, view);

            if (imgSort != null) {
                return new ViewHolderBinding((DetailTagView) view, detailTagLayout, imgSort, 28);
            }

            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources()
                            .getResourceName(2131363249));
        }

        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources()
                        .getResourceName(2131362564));
    }

    public static ViewHolderBinding bindFamilyAvatar(View view) {
        View head = ViewFinder.find(2131362098, view);
        if (head != null) {
            // The header include is bound through PartyCardBinding.bindFamilyCard before the
            // RecyclerView is checked, so that call runs even if the list turns out to be missing.
            PartyCardBinding card = PartyCardBinding.bindFamilyCard(head);
            RecyclerView mRecyclerView = (RecyclerView) ViewFinder.find(2131364269, view);
            if (mRecyclerView != null) {
                // Variant 29 has no case of its own in getRoot, so the default branch casts
                // container to FamilyAvatarLayout.
                return new ViewHolderBinding((FamilyAvatarLayout) view, card, mRecyclerView, 29);
            }
            else {
                throw new NullPointerException(
                        "Missing required view with ID: " + view.getResources()
                                .getResourceName(2131364269));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources()
                            .getResourceName(2131362098));
        }
    }

    public static ViewHolderBinding inflateOfoList(LayoutInflater inflater, ViewGroup container) {
        // Passing container with attachToRoot false lets inflation apply the parent's layout
        // params while leaving the caller to attach the view.
        View mRootView = inflater.inflate(2131558603, container, false);
        OfoListView mListOfo = (OfoListView) ViewFinder.find(2131364480, mRootView);
        if (mListOfo != null) {
            AppCompatTextView emptyText = (AppCompatTextView) ViewFinder.find(2131366138, mRootView);
            if (emptyText != null) {
                // For variant 3, getOfoList reads the list from footerView, and the empty-state
                // text sits in bodyView.
                return new ViewHolderBinding((ConstraintLayout) mRootView, mListOfo, emptyText, 3);
            }
            throw new NullPointerException(
                    "Missing required view with ID: " + mRootView.getResources()
                            .getResourceName(2131366138));
        }
        else {
            throw new NullPointerException(
                    "Missing required view with ID: " + mRootView.getResources()
                            .getResourceName(2131364480));
        }
    }

    public static ViewHolderBinding inflateNestedItem(LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes get no parent params; the result is
        // detached.
        View mRootView = inflater.inflate(2131558739, null, false);
        ImageView nested = (ImageView) ViewFinder.find(2131363456, mRootView);
        if (nested != null) {
            LitCornerImageView childThumb = (LitCornerImageView) ViewFinder.find(2131363635, mRootView);
            if (childThumb != null) {
                // For variant 7, the first ImageView goes to footerView and the LitCornerImageView
                // to bodyView, where getIvPic reads it as an ImageView.
                return new ViewHolderBinding((ViewGroup) (ConstraintLayout) mRootView, (Object) nested, (Object) childThumb, 7);
            }
            throw new NullPointerException(
                    "Missing required view with ID: " + mRootView.getResources()
                            .getResourceName(2131363635));
        }
        else {
            throw new NullPointerException(
                    "Missing required view with ID: " + mRootView.getResources()
                            .getResourceName(2131363456));
        }
    }

    /** Binds by the root's class: the broadcast view, the interest tag row, else a tagged row. */
    public static ViewHolderBinding bind(View view) {
        if (view instanceof CommonBroadcastView) {
            return bindBroadcastLayout(view);
        }
        if (view instanceof com.sylabex.ofo.business.profile.views.DetailTagView) {
            return bindDetailTag(view);
        }
        // Any view that is neither a broadcast view nor a detail tag view goes to bindTagged,
        // which casts it to ConstraintLayout once both children are found.
        return bindTagged(view);
    }

    // The broadcast view's two card includes (variant 2).
    public PartyCardBinding getLayoutCommonBroadcastType1() {
        // bindBroadcastLayout fills this slot with a PartyCardBinding, and so does
        // bindFamilyAvatar; with the other factories here the slot holds a view and the cast
        // throws ClassCastException.
        return (PartyCardBinding) footerView;
    }

    /**
     * Only bindBroadcastLayout places a MultiLayoutBinding3 in bodyView.
     */
    public MultiLayoutBinding3 getLayoutCommonBroadcastType2() {
        return (MultiLayoutBinding3) bodyView;
    }

    /** The gift wall lists (a list with its empty text): the same as inflateOfoList. */
    public static ViewHolderBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return inflateOfoList(inflater, container);
    }

    /** The activity banner dialog (close button and poster): the same as inflateNestedItem. */
    public static ViewHolderBinding inflate(LayoutInflater inflater) {
        return inflateNestedItem(inflater);
    }

    /** The list of the gift wall dialogs (variant 3). */
    public OfoListView getOfoList() {
        // Only inflateOfoList among this class's factories stores an OfoListView in footerView;
        // for other variants this cast throws ClassCastException.
        return (OfoListView) footerView;
    }

    /** The poster of the activity banner dialogs (variant 7). */
    public ImageView getIvPic() {
        // bindDetailTag's sort image, for variant 28, also sits in bodyView, so this returns it as
        // well.
        return (ImageView) bodyView;
    }

    /** The sound-effect panel itself (bindSoundEffect's root). */
    public View getSoundEffect() {
        // Because bindSoundEffect stores the root in bodyView, this returns the same object as
        // getRoot for variant 23; for other variants it returns whatever child sits in bodyView.
        return (View) bodyView;
    }

    /** The title row itself (bindPartyTitle's root, variant 22). */
    public com.sylabex.party.view.PartyTitleLayout getTitleLayout() {
        // This casts container, so it succeeds when the root is a PartyTitleLayout, as
        // bindPartyTitle ensures by casting when it binds.
        return (com.sylabex.party.view.PartyTitleLayout) container;
    }
}
