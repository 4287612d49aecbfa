/*
 * Binds the layout activity_avatar_factory to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up seventeen children by id in a fixed order and passes them to the
 * constructor; the first one not found stops bind with a NullPointerException naming that id.
 * After that the binding does no lookups, and getProgressBar and getProgressText return two of the
 * stored fields under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.R;

/**
 * The AI avatar screen: the big and small avatars, the processing and error states, the price grid and the bottom button.
 */
public final class AvatarFactoryBinding implements ViewBinding {

    /**
     * The inflated top-level view; bind casts the view it is given to ConstraintLayout, so any
     * other root type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final ImageView ivUpperBg;

    @NonNull
    public final ImageView ivBigAvatar;

    @NonNull
    public final LinearLayout llBigAvatarHint;

    @NonNull
    public final TextView tvBigAvatarHint;

    @NonNull
    public final TextView tvBigAvatarHintAction;

    @NonNull
    public final FrameLayout flSmallAvatar;

    @NonNull
    public final ImageView ivSmallAvatar;

    /**
     * Also returned by getProgressBar; both names reach this one ProgressBar.
     */
    @NonNull
    public final ProgressBar rcrpProgress;

    @NonNull
    public final ImageView ivProcessIcon;

    @NonNull
    public final ImageView ivProcessSuccessBg;

    /**
     * Also returned by getProgressText, so text set through either name lands in this view.
     */
    @NonNull
    public final TextView tvSmallAvatarDesc;

    @NonNull
    public final TextView tvCongratulation;

    @NonNull
    public final ConstraintLayout clError;

    @NonNull
    public final TextView tvRetry;

    /**
     * Held as a RecyclerView, so the price grid needs an adapter and a layout manager set on it
     * before it shows any items.
     */
    @NonNull
    public final RecyclerView rlPrice;

    @NonNull
    public final TextView tvBottomBtn;

    /**
     * Stores all seventeen views and the root exactly as passed; it checks nothing, so direct
     * callers must supply views that are really present.
     */
    public AvatarFactoryBinding(@NonNull ConstraintLayout rootView, @NonNull BaseToolbar toolbar, @NonNull ImageView ivUpperBg, @NonNull ImageView ivBigAvatar, @NonNull LinearLayout llBigAvatarHint, @NonNull TextView tvBigAvatarHint, @NonNull TextView tvBigAvatarHintAction, @NonNull FrameLayout flSmallAvatar, @NonNull ImageView ivSmallAvatar, @NonNull ProgressBar rcrpProgress, @NonNull ImageView ivProcessIcon, @NonNull ImageView ivProcessSuccessBg, @NonNull TextView tvSmallAvatarDesc, @NonNull TextView tvCongratulation, @NonNull ConstraintLayout clError, @NonNull TextView tvRetry, @NonNull RecyclerView rlPrice, @NonNull TextView tvBottomBtn) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivUpperBg = ivUpperBg;
        this.ivBigAvatar = ivBigAvatar;
        this.llBigAvatarHint = llBigAvatarHint;
        this.tvBigAvatarHint = tvBigAvatarHint;
        this.tvBigAvatarHintAction = tvBigAvatarHintAction;
        this.flSmallAvatar = flSmallAvatar;
        this.ivSmallAvatar = ivSmallAvatar;
        this.rcrpProgress = rcrpProgress;
        this.ivProcessIcon = ivProcessIcon;
        this.ivProcessSuccessBg = ivProcessSuccessBg;
        this.tvSmallAvatarDesc = tvSmallAvatarDesc;
        this.tvCongratulation = tvCongratulation;
        this.clError = clError;
        this.tvRetry = tvRetry;
        this.rlPrice = rlPrice;
        this.tvBottomBtn = tvBottomBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarFactoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot to its hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarFactoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so inflate yields the screen's own root for bind; a
        // non-null parent still lends its layout parameters.
        View root = inflater.inflate(R.layout.activity_avatar_factory, parent, false);
        // With attachToParent true the parent must be non-null, because the root is added to it by
        // hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static AvatarFactoryBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that returned null and the
        // error message can name it.
        int id;
        // Any failed lookup breaks out of this labelled block; the only way out without a break is
        // the return at its end.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.iv_upper_bg;
            ImageView ivUpperBg = ViewBindings.findChildViewById(rootView, id);
            if (ivUpperBg == null) {
                break missingId;
            }
            id = R.id.iv_big_avatar;
            ImageView ivBigAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivBigAvatar == null) {
                break missingId;
            }
            id = R.id.ll_big_avatar_hint;
            LinearLayout llBigAvatarHint = ViewBindings.findChildViewById(rootView, id);
            if (llBigAvatarHint == null) {
                break missingId;
            }
            id = R.id.tv_big_avatar_hint;
            TextView tvBigAvatarHint = ViewBindings.findChildViewById(rootView, id);
            if (tvBigAvatarHint == null) {
                break missingId;
            }
            id = R.id.tv_big_avatar_hint_action;
            TextView tvBigAvatarHintAction = ViewBindings.findChildViewById(rootView, id);
            if (tvBigAvatarHintAction == null) {
                break missingId;
            }
            id = R.id.fl_small_avatar;
            FrameLayout flSmallAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flSmallAvatar == null) {
                break missingId;
            }
            id = R.id.iv_small_avatar;
            ImageView ivSmallAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallAvatar == null) {
                break missingId;
            }
            // The progress bar is found in this checked sequence, so a layout lacking it makes
            // bind throw rather than leave getProgressBar pointing at nothing.
            id = R.id.rcrp_progress;
            ProgressBar rcrpProgress = ViewBindings.findChildViewById(rootView, id);
            if (rcrpProgress == null) {
                break missingId;
            }
            id = R.id.iv_process_icon;
            ImageView ivProcessIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProcessIcon == null) {
                break missingId;
            }
            id = R.id.iv_process_success_bg;
            ImageView ivProcessSuccessBg = ViewBindings.findChildViewById(rootView, id);
            if (ivProcessSuccessBg == null) {
                break missingId;
            }
            id = R.id.tv_small_avatar_desc;
            TextView tvSmallAvatarDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallAvatarDesc == null) {
                break missingId;
            }
            id = R.id.tv_congratulation;
            TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
            if (tvCongratulation == null) {
                break missingId;
            }
            id = R.id.cl_error;
            ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
            if (clError == null) {
                break missingId;
            }
            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }
            id = R.id.rl_price;
            RecyclerView rlPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlPrice == null) {
                break missingId;
            }
            id = R.id.tv_bottom_btn;
            TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomBtn == null) {
                break missingId;
            }
            // Reached only after all seventeen lookups succeed; the cast requires the bound root
            // to be a ConstraintLayout.
            return new AvatarFactoryBinding((ConstraintLayout) rootView, toolbar, ivUpperBg, ivBigAvatar, llBigAvatarHint, tvBigAvatarHint, tvBigAvatarHintAction, flSmallAvatar, ivSmallAvatar, rcrpProgress, ivProcessIcon, ivProcessSuccessBg, tvSmallAvatarDesc, tvCongratulation, clError, tvRetry, rlPrice, tvBottomBtn);
        }
        // Turns the failing id into its resource name, such as package:id/tv_retry, so the
        // exception shows which view is absent.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The processing progress (bar and its percentage line) under the names the animation reads.
    public ProgressBar getProgressBar() {
        // Returns the rcrpProgress field itself; no lookup happens, so this is the same object
        // bind found.
        return rcrpProgress;
    }

    public TextView getProgressText() {
        // Returns tvSmallAvatarDesc unchanged; the progress text and the description are one view,
        // so setting one overwrites the other.
        return tvSmallAvatarDesc;
    }
}
