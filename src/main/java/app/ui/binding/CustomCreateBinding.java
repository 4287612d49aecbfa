/*
 * Builds and holds the views of the custom activity form. inflate creates the
 * custom_create_activity layout and passes its root to bind, which finds seventeen children by id
 * in a fixed order and throws a NullPointerException naming the first absent one. The finished
 * binding exposes each view as a final field. getNameInput, getDescriptionInput and
 * getSubmitLayout return three of those fields under other names. getActivityTimeLayout instead
 * asks ViewLookup.first on every call rather than keeping a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The custom activity form: name and description inputs with counters, type, time, poster, cost and submit.
 */
public final class CustomCreateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout btnCategory;

    @NonNull
    public final ConstraintLayout clPostArea;

    @NonNull
    public final ConstraintLayout clSubmit;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final TextView shortInputCounter;

    @NonNull
    public final TextView longInputCounter;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView costText;

    @NonNull
    public final ImageView ivAddPoster;

    @NonNull
    public final ImageView ivPrePoster;

    @NonNull
    public final TextView tvAddPosterRec;

    /**
     * Typed as plain View, so a view of any class under the loading id passes the lookup.
     */
    @NonNull
    public final View loading;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Parameters come in the same order as bind's lookups. Adding a view means a new field,
     * parameter and lookup, and the positional call at the end of bind must follow this signature.
     */
    public CustomCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ConstraintLayout btnCategory, @NonNull ConstraintLayout clPostArea, @NonNull ConstraintLayout clSubmit, @NonNull EditText etTitle, @NonNull EditText etDesc, @NonNull TextView shortInputCounter, @NonNull TextView longInputCounter, @NonNull TextView typeText, @NonNull TextView timeText, @NonNull TextView costText, @NonNull ImageView ivAddPoster, @NonNull ImageView ivPrePoster, @NonNull TextView tvAddPosterRec, @NonNull View loading, @NonNull NestedScrollView scrollView, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCategory = btnCategory;
        this.clPostArea = clPostArea;
        this.clSubmit = clSubmit;
        this.etTitle = etTitle;
        this.etDesc = etDesc;
        this.shortInputCounter = shortInputCounter;
        this.longInputCounter = longInputCounter;
        this.typeText = typeText;
        this.timeText = timeText;
        this.costText = costText;
        this.ivAddPoster = ivAddPoster;
        this.ivPrePoster = ivPrePoster;
        this.tvAddPosterRec = tvAddPosterRec;
        this.loading = loading;
        this.scrollView = scrollView;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** etTitle under the name another layout of this binding gives it. */
    @NonNull
    public EditText getNameInput() {
        return etTitle;
    }

    /** etDesc under the name another layout of this binding gives it. */
    @NonNull
    public EditText getDescriptionInput() {
        return etDesc;
    }

    @NonNull
    public static CustomCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root's XML layout params be generated for that parent
        // while leaving it unattached. The addView below does the attaching only when asked.
        View root = inflater.inflate(R.layout.custom_create_activity, parent, false);
        // attachToParent true with a null parent fails at addView, so callers must pass a parent
        // whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static CustomCreateBinding bind(@NonNull View rootView) {
        // Holds the id about to be tried, so after a break it names the missing view. For example,
        // with cl_submit absent, id is cl_submit's, the thirteen later lookups are skipped, and
        // the message gives its resource name.
        int id;
        missingId: {
            id = R.id.btn_back;
            // findChildViewById looks among the root's descendants, not at the root itself, and
            // returns null when no match is found.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_category;
            ConstraintLayout btnCategory = ViewBindings.findChildViewById(rootView, id);
            if (btnCategory == null) {
                break missingId;
            }
            id = R.id.cl_post_area;
            ConstraintLayout clPostArea = ViewBindings.findChildViewById(rootView, id);
            if (clPostArea == null) {
                break missingId;
            }
            id = R.id.cl_submit;
            ConstraintLayout clSubmit = ViewBindings.findChildViewById(rootView, id);
            if (clSubmit == null) {
                break missingId;
            }
            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }
            id = R.id.et_desc;
            EditText etDesc = ViewBindings.findChildViewById(rootView, id);
            if (etDesc == null) {
                break missingId;
            }
            id = R.id.short_input_counter;
            TextView shortInputCounter = ViewBindings.findChildViewById(rootView, id);
            if (shortInputCounter == null) {
                break missingId;
            }
            id = R.id.long_input_counter;
            TextView longInputCounter = ViewBindings.findChildViewById(rootView, id);
            if (longInputCounter == null) {
                break missingId;
            }
            id = R.id.type_text;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.cost_text;
            TextView costText = ViewBindings.findChildViewById(rootView, id);
            if (costText == null) {
                break missingId;
            }
            id = R.id.iv_add_poster;
            ImageView ivAddPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPoster == null) {
                break missingId;
            }
            id = R.id.iv_pre_poster;
            ImageView ivPrePoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPrePoster == null) {
                break missingId;
            }
            id = R.id.tv_add_poster_rec;
            TextView tvAddPosterRec = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPosterRec == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            // The cast needs a ConstraintLayout root. Any other root type throws a
            // ClassCastException here, after every lookup has passed.
            return new CustomCreateBinding((ConstraintLayout) rootView, btnBack, btnCategory, clPostArea, clSubmit, etTitle, etDesc, shortInputCounter, longInputCounter, typeText, timeText, costText, ivAddPoster, ivPrePoster, tvAddPosterRec, loading, scrollView, tvSubmit);
        }
        String name = rootView.getResources().getResourceName(id);
        // The message joins the fixed text with the full resource name that getResourceName
        // returns for the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // Views looked up by id in the root (first used by the custom_create_activity layout).
    public android.view.View getActivityTimeLayout() {
        // Returns whatever ViewLookup.first gives for activityTimeLayout under the root. Nothing
        // is cached, so each call repeats the lookup and passes its result back as it is.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.activityTimeLayout);
    }

    /** The submit area (clSubmit) under the name the coins-cost update reads. */
    public ConstraintLayout getSubmitLayout() {
        // Same object as clSubmit, so a change made through this getter shows on that field's
        // view.
        return clSubmit;
    }
}
