/*
 * Inflates one fixed layout and resolves its child views by resource ID, following the AndroidX
 * ViewBinding contract. The static inflate method is the entry point: it inflates the tree, looks
 * up each required child in a fixed order, and calls the constructor only after every lookup has
 * returned a view. The constructor stores those references in public final fields that screens
 * read directly. getRoot returns the inflated top-level ConstraintLayout for the caller to attach.
 * If any lookup comes back null, the chain stops there and a NullPointerException names that
 * child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.util.ViewFinder;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import org.libpag.PAGView;

/**
 * Each field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life; binding a freshly inflated tree means building a new
 * instance.
 */
public final class OfoProfileBinding implements ViewBinding {
    public final OfoAvatarView avatarView;
    public final LinearLayout actionBar;
    /**
     * The inflated top-level view; when the binding comes from inflate, every other field is a
     * child found inside it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The binding only holds this reference; loading and playing an animation in it is left to the
     * screen that reads the field.
     */
    public final PAGView animationView;
    public final AppCompatImageView badgeIcon;
    public final TextView subtitleText;
    public final View dividerView;
    public final View emptyView;
    public final AppCompatImageView closeButton;
    public final TextView countText;
    public final FrameLayout contentFrame;
    public final ConstraintLayout bottomPanel;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final TextView levelText;
    /**
     * Only the reference is kept here; this class sets no adapter or layout manager, so the caller
     * has to supply both before the list can show items.
     */
    public final RecyclerView listView;
    public final TextView nameText;
    public final View headerView;
    public final ConstraintLayout topPanel;
    public final TextView titleText;
    public final AppCompatTextView statusText;

    /**
     * Inflates with a null parent and attachToRoot false, so the tree comes back detached and the
     * caller must add getRoot() to a container; with no parent, the Android inflater does not turn
     * the XML root's layout_* attributes into layout params. The lookups are nested so the first
     * null result skips every later one and drops straight to the throw below.
     */
    public static OfoProfileBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558441, null, false);
        // id is updated before every lookup, so when a lookup returns null it still holds the
        // failing ID; for example, a null from the third lookup leaves id at 2131362271, and that
        // is the resource named in the exception.
        int id = 2131362082;
        // Each cast assumes the view under that ID has the stated class; a view of another class
        // throws ClassCastException here, before the missing-view check can run.
        OfoAvatarView ofoAvatarView = (OfoAvatarView) ViewFinder.findChildViewById(id, inflate);
        if (ofoAvatarView != null) {
            id = 2131362104;
            View findViewById = ViewFinder.findChildViewById(id, inflate);
            if (findViewById != null) {
                id = 2131362271;
                View findViewById2 = ViewFinder.findChildViewById(id, inflate);
                if (findViewById2 != null) {
                    id = 2131362448;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, inflate);
                    if (constraintLayout != null) {
                        id = 2131362482;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(id, inflate);
                        if (constraintLayout2 != null) {
                            id = 2131362819;
                            TextView textView = (TextView) ViewFinder.findChildViewById(id, inflate);
                            if (textView != null) {
                                id = 2131362820;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(id, inflate);
                                if (appCompatImageView != null) {
                                    id = 2131362821;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(id, inflate);
                                    if (textView2 != null) {
                                        id = 2131362952;
                                        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(id, inflate);
                                        if (frameLayout != null) {
                                            id = 2131362956;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
                                            if (linearLayout3 != null) {
                                                id = 2131363456;
                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(id, inflate);
                                                if (appCompatImageView2 != null) {
                                                    id = 2131363749;
                                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findChildViewById(id, inflate);
                                                    if (appCompatImageView3 != null) {
                                                        id = 2131363914;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
                                                        if (linearLayout4 != null) {
                                                            id = 2131364541;
                                                            PAGView pAGView = (PAGView) ViewFinder.findChildViewById(id, inflate);
                                                            if (pAGView != null) {
                                                                id = 2131365139;
                                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, inflate);
                                                                if (recyclerView != null) {
                                                                    id = 2131365333;
                                                                    View findViewById3 = ViewFinder.findChildViewById(id, inflate);
                                                                    if (findViewById3 != null) {
                                                                        id = 2131365636;
                                                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findChildViewById(id, inflate);
                                                                        if (appCompatImageView4 != null) {
                                                                            id = 2131365701;
                                                                            TextView textView3 = (TextView) ViewFinder.findChildViewById(id, inflate);
                                                                            if (textView3 != null) {
                                                                                id = 2131365717;
                                                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(id, inflate);
                                                                                if (textView4 != null) {
                                                                                    id = 2131365724;
                                                                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(id, inflate);
                                                                                    if (textView5 != null) {
                                                                                        id = 2131366070;
                                                                                        TextView textView6 = (TextView) ViewFinder.findChildViewById(id, inflate);
                                                                                        if (textView6 != null) {
                                                                                            id = 2131366071;
                                                                                            TextView textView7 = (TextView) ViewFinder.findChildViewById(id, inflate);
                                                                                            if (textView7 != null) {
                                                                                                id = 2131366138;
                                                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, inflate);
                                                                                                if (appCompatTextView != null) {
                                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                                    // layout's top element must be one. Arguments follow
                                                                                                    // the constructor's parameter order rather than the
                                                                                                    // lookup order, and that order is how each view
                                                                                                    // reaches its field: the ConstraintLayout under
                                                                                                    // 2131362448 becomes topPanel and the LinearLayout
                                                                                                    // under 2131362956 becomes actionBar, so reordering
                                                                                                    // either side must keep the two in step.
                                                                                                    return new OfoProfileBinding((ConstraintLayout) inflate, ofoAvatarView, findViewById, findViewById2, constraintLayout, constraintLayout2, textView, appCompatImageView, textView2, frameLayout, linearLayout3, appCompatImageView2, appCompatImageView3, pAGView, recyclerView, findViewById3, appCompatImageView4, textView3, textView4, textView5, appCompatTextView);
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
        }
        // Reached only when some lookup returned null. getResourceName turns the ID still held in
        // id into its package:type/entry form for the message, and itself throws
        // Resources.NotFoundException if these resources do not know that ID.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Returns the view inflate created; it is the view to place in a container, and the views
        // held in the other fields live inside it.
        return this.rootLayout;
    }

    /**
     * Stores each argument in the field for its position without any checks. inflate only calls it
     * with non-null views, but a direct caller passing null gets a null field back, and the first
     * argument becomes getRoot's result.
     */
    public OfoProfileBinding(ConstraintLayout constraintLayout, OfoAvatarView ofoAvatarView, View view, View view2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView, AppCompatImageView appCompatImageView, TextView textView2, FrameLayout frameLayout, LinearLayout linearLayout, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, PAGView pAGView, RecyclerView recyclerView, View view3, AppCompatImageView appCompatImageView4, TextView textView3, TextView textView4, TextView textView5, AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.avatarView = ofoAvatarView;
        this.headerView = view;
        this.dividerView = view2;
        this.topPanel = constraintLayout2;
        this.bottomPanel = constraintLayout3;
        this.titleText = textView;
        this.closeButton = appCompatImageView;
        this.subtitleText = textView2;
        this.contentFrame = frameLayout;
        this.actionBar = linearLayout;
        this.iconLeft = appCompatImageView2;
        this.iconRight = appCompatImageView3;
        this.animationView = pAGView;
        this.listView = recyclerView;
        this.emptyView = view3;
        this.badgeIcon = appCompatImageView4;
        this.nameText = textView3;
        this.levelText = textView4;
        this.countText = textView5;
        this.statusText = appCompatTextView;
    }
}
