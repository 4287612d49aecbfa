/*
 * Gives typed access to the children of R.layout.profile_preview. inflate creates the tree and
 * passes its root to bind. bind finds eight required ids in order, throws naming the first one
 * absent, and builds the object around the root cast to ConstraintLayout. It then looks up one
 * optional child, dynamicInfoLayout, which may be absent without error. The eight required fields
 * are final; the optional one is public and mutable, and keeps whatever bind left in it unless a
 * caller reassigns it.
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
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.ofo.R;
import com.sylabex.ui.common.CircleIndicator2;

/**
 * The own profile preview: the photo pager with its indicator, name and age, and the action buttons.
 */
public final class ProfilePreviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final CircleIndicator2 indicator;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView addedYou;

    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final View guideView;

    /** The rows of the home card entry of the page shown (runnables.PageSelectRunnable kind 2). */
    public android.widget.LinearLayout dynamicInfoLayout;

    /**
     * The constructor does not set dynamicInfoLayout, so an instance built directly rather than
     * through bind starts with it null.
     */
    public ProfilePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull CircleIndicator2 indicator, @NonNull TextView nickname, @NonNull TextView age, @NonNull TextView addedYou, @NonNull ImageView more, @NonNull TextView actionView, @NonNull View guideView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.nickname = nickname;
        this.age = age;
        this.addedYou = addedYou;
        this.more = more;
        this.actionView = actionView;
        this.guideView = guideView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the lines below so that root, not parent, reaches bind; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ProfilePreviewBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block with id set to the first required id not found. With everything
        // present except R.id.more and R.id.guide_view, the exception names more.
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.indicator;
            CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.age;
            TextView age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }
            id = R.id.added_you;
            TextView addedYou = ViewBindings.findChildViewById(rootView, id);
            if (addedYou == null) {
                break missingId;
            }
            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }
            id = R.id.action_view;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.guide_view;
            View guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }
            // All eight required views were found by this point; the cast needs the layout root to
            // be a ConstraintLayout.
            ProfilePreviewBinding binding = new ProfilePreviewBinding((ConstraintLayout) rootView, viewPager, indicator, nickname, age, addedYou, more, actionView, guideView);
            // No null check follows, so a layout without R.id.dynamic_info_layout still binds and
            // the field stays null; readers must test it before use. If the view exists it must be
            // a LinearLayout, or the assignment throws ClassCastException.
            binding.dynamicInfoLayout = ViewBindings.findChildViewById(rootView, R.id.dynamic_info_layout);
            return binding;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
