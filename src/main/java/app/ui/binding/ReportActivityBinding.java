/*
 * Inflates or wraps the report screen's layout and exposes six of its children plus the
 * ConstraintLayout root as final fields. inflate builds the view tree and hands it to bind, which
 * looks up each child by id in a fixed order. bind either returns a binding holding all of them or
 * throws as soon as one is absent, so a binding made by bind never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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
 * The report screen: the step indicator, the report type choices and submit.
 */
public final class ReportActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar indicator;

    @NonNull
    public final RadioGroup reportTypeGroup;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final EditText remarkEdit;

    @NonNull
    public final RecyclerView imageList;

    public ReportActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar indicator, @NonNull RadioGroup reportTypeGroup, @NonNull TextView submitButton, @NonNull BaseToolbar toolbar, @NonNull EditText remarkEdit, @NonNull RecyclerView imageList) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.reportTypeGroup = reportTypeGroup;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.remarkEdit = remarkEdit;
        this.imageList = imageList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the layout's root are not turned into layout
        // params, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // is what bind expects. Passing parent still lets the inflater build layout params for
        // that parent's type, and the addView below does the attaching. When attachToParent is
        // true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ReportActivityBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when a break leaves the block it still holds the id
        // that was not found.
        int id;
        missingId: {
            id = R.id.indicator;
            // findChildViewById searches only below rootView, never rootView itself. The result is
            // cast to the declared type, so a view of another class under this id fails with
            // ClassCastException rather than taking the break.
            ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.report_type_group;
            RadioGroup reportTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (reportTypeGroup == null) {
                break missingId;
            }
            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.remark_edit;
            EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
            if (remarkEdit == null) {
                break missingId;
            }
            id = R.id.image_list;
            RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }
            // The top view of the layout must be a ConstraintLayout; any other class throws
            // ClassCastException here.
            return new ReportActivityBinding((ConstraintLayout) rootView, indicator, reportTypeGroup, submitButton, toolbar, remarkEdit, imageList);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
