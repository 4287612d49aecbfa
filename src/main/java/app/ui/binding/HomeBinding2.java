/*
 * Binds the party_rec_header layout: inflate builds it and optionally attaches it, and bind finds
 * fourteen children by id, wraps the one with id header in a small ViewBinding, and passes them
 * all to the constructor, or throws naming the first id it cannot find. One more view,
 * clNotification, is not bound here and is looked up on demand through getClNotification.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The party recommendation header: the conversation strip, two entry rows (A and B) with their lists, the flipper and the tab texts.
 */
public final class HomeBinding2 implements ViewBinding {

    /**
     * Typed as ViewGroup, so bind accepts a root of any ViewGroup class.
     */
    @NonNull
    private final ViewGroup rootView;

    /**
     * Not a binding of the header's own children: it is a lambda whose getRoot returns the header
     * view, so header.getRoot() is the only access to that subtree.
     */
    @NonNull
    public final ViewBinding header;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final FrameLayout frameD;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final ConstraintLayout layoutA;

    @NonNull
    public final ConstraintLayout layoutB;

    @NonNull
    public final RecyclerView listA;

    @NonNull
    public final RecyclerView listB;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvC;

    public HomeBinding2(@NonNull ViewGroup rootView, @NonNull ViewBinding header, @NonNull ViewFlipper flipper, @NonNull FrameLayout frameD, @NonNull ImageView icon, @NonNull ImageView icon2, @NonNull ImageView iconA, @NonNull ImageView iconB, @NonNull ConstraintLayout layoutA, @NonNull ConstraintLayout layoutB, @NonNull RecyclerView listA, @NonNull RecyclerView listB, @NonNull TextView tvA, @NonNull TextView tvB, @NonNull TextView tvC) {
        this.rootView = rootView;
        this.header = header;
        this.flipper = flipper;
        this.frameD = frameD;
        this.icon = icon;
        this.icon2 = icon2;
        this.iconA = iconA;
        this.iconB = iconB;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.listA = listA;
        this.listB = listB;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** The "turn on notifications" row of the header (hidden until shown; its close tap hides it). */
    public ConstraintLayout getClNotification() {
        // Searched on each call, not in bind, so the object builds without this id and this
        // returns null if the tree holds no view with it; findViewById also checks the root
        // itself.
        return rootView.findViewById(R.id.clNotification);
    }

    @NonNull
    public static HomeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout root, not parent, is returned; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.party_rec_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static HomeBinding2 bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the missing view for the
        // message below.
        int id;
        missingId: {
            id = R.id.header;
            // Found as a plain View first so the null check can run before it is wrapped.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // ViewBinding has the single abstract method getRoot, so this lambda implements it;
            // headerView is assigned once, which lets the lambda capture it.
            ViewBinding header = () -> headerView;
            id = R.id.flipper;
            // The order of checks decides which id is reported when several are absent: with both
            // flipper and tv_c missing, only flipper is named.
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }
            id = R.id.frame_d;
            FrameLayout frameD = ViewBindings.findChildViewById(rootView, id);
            if (frameD == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.icon2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }
            id = R.id.icon_a;
            ImageView iconA = ViewBindings.findChildViewById(rootView, id);
            if (iconA == null) {
                break missingId;
            }
            id = R.id.icon_b;
            ImageView iconB = ViewBindings.findChildViewById(rootView, id);
            if (iconB == null) {
                break missingId;
            }
            id = R.id.layout_a;
            ConstraintLayout layoutA = ViewBindings.findChildViewById(rootView, id);
            if (layoutA == null) {
                break missingId;
            }
            id = R.id.layout_b;
            ConstraintLayout layoutB = ViewBindings.findChildViewById(rootView, id);
            if (layoutB == null) {
                break missingId;
            }
            id = R.id.list_a;
            RecyclerView listA = ViewBindings.findChildViewById(rootView, id);
            if (listA == null) {
                break missingId;
            }
            id = R.id.list_b;
            RecyclerView listB = ViewBindings.findChildViewById(rootView, id);
            if (listB == null) {
                break missingId;
            }
            id = R.id.tv_a;
            TextView tvA = ViewBindings.findChildViewById(rootView, id);
            if (tvA == null) {
                break missingId;
            }
            id = R.id.tv_b;
            TextView tvB = ViewBindings.findChildViewById(rootView, id);
            if (tvB == null) {
                break missingId;
            }
            id = R.id.tv_c;
            TextView tvC = ViewBindings.findChildViewById(rootView, id);
            if (tvC == null) {
                break missingId;
            }
            // This cast cannot fail here: findChildViewById returns null for a root that is not a
            // ViewGroup, so such a root already broke out at the header lookup.
            return new HomeBinding2((ViewGroup) rootView, header, flipper, frameD, icon, icon2, iconA, iconB, layoutA, layoutB, listA, listB, tvA, tvB, tvC);
        }
        // Turns the id into its resource name for the message; ids not in the app resources make
        // getResourceName throw instead.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
