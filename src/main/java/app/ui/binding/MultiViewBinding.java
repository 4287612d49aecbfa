/*
 * Wraps one of several layouts that each have a root and one required child, and records in
 * viewType which kind of root it holds. The static bindX factories look the child up by id, throw
 * a NullPointerException naming the missing resource when it is absent, and fix the viewType; bind
 * picks among them by the root's class. getRoot later switches on viewType to cast the root, so a
 * viewType that does not fit the root's real class shows up as a ClassCastException only when
 * getRoot or an asX method runs. inflate and bind's fallback put the root in both fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.valdator.app.ad.ui.BannerAdView;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView;
import com.sylabex.ofo.business.components.RongRefreshHeaderView;
import com.sylabex.party.charmcount.CharismaCounterAvatarValueView;
import com.sylabex.party.charmcount.CharismaCounterValueView;
import com.sylabex.party.im.PartyConversationListHeaderView;
import com.sylabex.party.view.PartyBombNumberEntryView;

import util.ViewFinder;

/**
 * Binding shared by several layouts holding a root and one child view;
 * viewType tells which kind of view the root is.
 */
public final class MultiViewBinding implements ViewBinding {
    /**
     * Fixed by the factory used (7, 13, 14, 16, 18 or 20 from the bindX methods, 0 or 1 from bind,
     * 1 from inflate) and read by the switches in getRoot and the asX casts.
     */
    public final int viewType;
    public final View root;
    /**
     * The child that the factory required, or the root itself when bind falls back or inflate is
     * used.
     */
    public final View secondaryView;

    /**
     * Every listed case and default fall through to the same cast, so the result depends only on
     * root's class: a root that is not a FrameLayout throws ClassCastException whatever viewType
     * is.
     */
    public final FrameLayout asFrameLayout() {
        switch (this.viewType) {
            case 17:
            case 10:
            case  9:
            case  6:
            case  0:
            default:
            return (FrameLayout) this.root;
        }
    }

    /**
     * As in asFrameLayout, all cases reach one cast; a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.viewType) {
            case  5:
            case  2:
            case  1:
            default:
        return (ConstraintLayout) this.root;
        }
    }

    public MultiViewBinding(View root, View secondaryView, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.secondaryView = secondaryView;
    }

    @Override
    public View getRoot() {
        // Types 1, 2, 5 and 15 go through asConstraintLayout; 6, 9, 10, 17 and any unlisted value,
        // including 20 from bindFrame, go through asFrameLayout. The other cases cast to their own
        // class, which checks the type and returns the same object.
        switch (viewType) {
            // Type 0 comes from bind for any root that is not a ConstraintLayout, so it tests
            // before casting: a FrameLayout goes through asFrameLayout, and any other view is
            // returned as it is, with no cast that could throw.
            case  0: return this.root instanceof FrameLayout ? asFrameLayout() : this.root;
            case  1: return asConstraintLayout();
            case  2: return asConstraintLayout();
            case  3: return (PhotoView) this.root;
            case  4: return (ImageView) this.root;
            case  5: return asConstraintLayout();
            case  6: return asFrameLayout();
            case  7: return (ConversationTopRegionView) this.root;
            case  8: return (RelativeLayout) this.root;
            case  9: return asFrameLayout();
            case 10: return asFrameLayout();
            case 11: return (BannerAdView) this.root;
            case 12: return (LitCornerImageView) this.root;
            case 13: return (CharismaCounterAvatarValueView) this.root;
            case 14: return (CharismaCounterValueView) this.root;
            case 15: return asConstraintLayout();
            case 16: return (PartyBombNumberEntryView) this.root;
            case 17: return asFrameLayout();
            case 18: return (PartyConversationListHeaderView) this.root;
            case 19: return (RongRefreshHeaderView) this.root;
            default: return asFrameLayout();
        }
    }

    /**
     * Type 13. The R.id.charisma_count child must be a TextView; when the lookup gives null,
     * getResourceName turns the id into its full resource name for the message. A root of any
     * other class fails the CharismaCounterAvatarValueView cast.
     */
    public static MultiViewBinding bindAvatarCounter(View view) {
        int id = R.id.charisma_count;
        TextView valueView = (TextView) ViewFinder.findChildViewById(id, view);
        if (valueView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new MultiViewBinding((CharismaCounterAvatarValueView) view, valueView, 13);
    }

    /** Type 13's root: the seat's charisma value view (its value, visibility and clicks). */
    public CharismaCounterAvatarValueView getCounterView() {
        return (CharismaCounterAvatarValueView) this.root;
    }

    /**
     * Type 14: the same TextView check as bindAvatarCounter, but the root must be a
     * CharismaCounterValueView.
     */
    public static MultiViewBinding bindCounter(View view) {
        int id = R.id.charisma_count;
        TextView valueView = (TextView) ViewFinder.findChildViewById(id, view);
        if (valueView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new MultiViewBinding((CharismaCounterValueView) view, valueView, 14);
    }

    /**
     * Type 16: needs an ImageView at R.id.icon under a PartyBombNumberEntryView root.
     */
    public static MultiViewBinding bindBombEntry(View view) {
        int id = R.id.icon;
        ImageView iconView = (ImageView) ViewFinder.findChildViewById(id, view);
        if (iconView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new MultiViewBinding((PartyBombNumberEntryView) view, iconView, 16);
    }

    /**
     * Type 18: needs a RecyclerView at R.id.rv_party_header under a
     * PartyConversationListHeaderView root.
     */
    public static MultiViewBinding bindHeader(View view) {
        int id = R.id.rv_party_header;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
        if (recyclerView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new MultiViewBinding((PartyConversationListHeaderView) view, recyclerView, 18);
    }

    /**
     * Type 20 has no case in getRoot, so getRoot reaches it through default and asFrameLayout,
     * which fits the FrameLayout cast made here.
     */
    public static MultiViewBinding bindFrame(View view) {
        int id = R.id.frame_content;
        ImageView frameView = (ImageView) ViewFinder.findChildViewById(id, view);
        if (frameView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new MultiViewBinding((FrameLayout) view, frameView, 20);
    }

    public static MultiViewBinding bindTopRegion(View view) {
        int id = R.id.top_regions;
        RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(id, view);
        if (listView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new MultiViewBinding((ConversationTopRegionView) view, listView, 7);
    }

    /**
     * Binds [view] as the kind its class is: the mic-users header (18), a seat's or the room's
     * charisma counter (13/14), the bomb-number entry (16) or the conversations' top region (7).
     * Any other view is the root and only view of the item (type 1 for a ConstraintLayout, else 0).
     */
    public static MultiViewBinding bind(View view) {
        // The first matching instanceof check wins, and each delegate throws if its child is
        // missing, so such a view without that child fails here and does not fall back.
        if (view instanceof PartyConversationListHeaderView) {
            return bindHeader(view);
        }
        if (view instanceof CharismaCounterAvatarValueView) {
            return bindAvatarCounter(view);
        }
        if (view instanceof CharismaCounterValueView) {
            return bindCounter(view);
        }
        if (view instanceof PartyBombNumberEntryView) {
            return bindBombEntry(view);
        }
        if (view instanceof ConversationTopRegionView) {
            return bindTopRegion(view);
        }
        // Worked case: a plain LinearLayout gets type 0, and getRoot returns it unchanged; a
        // ConstraintLayout gets type 1, and getRoot casts it through asConstraintLayout.
        return new MultiViewBinding(view, view, view instanceof ConstraintLayout ? 1 : 0);
    }

    /** The function bar's bomb-number entry: the same binding as bindBombEntry. */
    public static MultiViewBinding bindBombNumber(View view) {
        return bindBombEntry(view);
    }

    /**
     * The gift contributors page (type 1, R.layout.fragment_my_gift_detail): the page itself is
     * both root and secondaryView; the list is innerConstraintLayout.
     */
    public static MultiViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params built from
        // parent without adding it; addView then attaches it only on request, and that needs a
        // non-null parent.
        View root = inflater.inflate(com.sylabex.ofo.R.layout.fragment_my_gift_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Type 1, so getRoot throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return new MultiViewBinding(root, root, 1);
    }

    public View getInnerConstraintLayout() {
        // Looks the view up from root on each call; the binding keeps no reference to it.
        return ViewLookup.first(root, com.sylabex.ofo.R.id.innerConstraintLayout);
    }

    /** The gift-detail list (an OfoListView) under the name its load-error observer reads. */
    public View getListView() {
        return getInnerConstraintLayout();
    }
}
