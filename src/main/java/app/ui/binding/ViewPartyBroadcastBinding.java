/*
 * Inflates or wraps the party broadcast layout and exposes its views; three of them are included
 * layouts wrapped in their own binding types. inflate builds the tree and passes it to bind. bind
 * finds each child in a fixed order; for an include it first finds the included root view and then
 * calls that binding's bind on it. A binding comes back only when every lookup succeeded;
 * otherwise the first absent id is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of PartyBroadcastView (com/sylabex/party/gift/PartyBroadcastView.kt), with the views it reads.
 */
public final class ViewPartyBroadcastBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBroadcast1;

    @NonNull
    public final ImageView ivBroadcastBg;

    @NonNull
    public final ImageView ivBroadcastGiftIcon;

    /**
     * layoutBigPrize and layoutSkyDream are binding objects of included layouts, not views; their
     * contents are reached through those bindings.
     */
    @NonNull
    public final BroadcastBigPrizeBinding layoutBigPrize;

    @NonNull
    public final BroadcastSkyDreamBinding layoutSkyDream;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGo;

    /** The common broadcast banner (an include; its root is a CommonBroadcastView). */
    @NonNull
    public final CommonBroadcastBinding contentView;

    /**
     * Each final is written exactly once before the constructor returns, so assigning contentView
     * first changes nothing.
     */
    public ViewPartyBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBroadcast1, @NonNull ImageView ivBroadcastBg, @NonNull ImageView ivBroadcastGiftIcon, @NonNull BroadcastBigPrizeBinding layoutBigPrize, @NonNull BroadcastSkyDreamBinding layoutSkyDream, @NonNull TextView tvContent, @NonNull TextView tvGo, @NonNull CommonBroadcastBinding contentView) {
        this.contentView = contentView;
        this.rootView = rootView;
        this.clBroadcast1 = clBroadcast1;
        this.ivBroadcastBg = ivBroadcastBg;
        this.ivBroadcastGiftIcon = ivBroadcastGiftIcon;
        this.layoutBigPrize = layoutBigPrize;
        this.layoutSkyDream = layoutSkyDream;
        this.tvContent = tvContent;
        this.tvGo = tvGo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPartyBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPartyBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, the view bind
        // expects. A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_party_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ViewPartyBroadcastBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.id_0226;
            ConstraintLayout clBroadcast1 = ViewBindings.findChildViewById(rootView, id);
            if (clBroadcast1 == null) {
                break missingId;
            }
            id = R.id.id_066d;
            ImageView ivBroadcastBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBroadcastBg == null) {
                break missingId;
            }
            id = R.id.id_066e;
            ImageView ivBroadcastGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBroadcastGiftIcon == null) {
                break missingId;
            }
            id = R.id.id_07e6;
            // The include is found under its own id and held as plain View, so no cast can fail
            // here. If the include is absent, this lookup breaks with this id like any other
            // child.
            View layoutBigPrizeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutBigPrizeView == null) {
                break missingId;
            }
            // The nested bind runs only after the include was found, and before the remaining
            // lookups, so anything it throws surfaces ahead of a later absent child being
            // reported.
            BroadcastBigPrizeBinding layoutBigPrize = BroadcastBigPrizeBinding.bind(layoutBigPrizeView);
            id = R.id.id_07f6;
            View layoutSkyDreamView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSkyDreamView == null) {
                break missingId;
            }
            BroadcastSkyDreamBinding layoutSkyDream = BroadcastSkyDreamBinding.bind(layoutSkyDreamView);
            id = R.id.id_0f83;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.id_0fe4;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }
            // contentView is looked up last, after tvGo. Example: with both tvGo and this include
            // absent, the break happens at R.id.id_0fe4, so the message names that id and this one
            // is never checked.
            id = R.id.id_07e7;
            View contentViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentViewRoot == null) {
                break missingId;
            }
            CommonBroadcastBinding contentView = CommonBroadcastBinding.bind(contentViewRoot);
            // Reached only after all eight lookups found a view. The layout's top view must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new ViewPartyBroadcastBinding((ConstraintLayout) rootView, clBroadcast1, ivBroadcastBg, ivBroadcastGiftIcon, layoutBigPrize, layoutSkyDream, tvContent, tvGo, contentView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
