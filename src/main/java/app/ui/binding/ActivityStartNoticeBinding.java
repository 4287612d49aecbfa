/*
 * Binds the layout dialog_activity_start_notice to typed fields. inflate builds the tree and hands
 * its root to bind. bind finds ten children by id in order and fails with a NullPointerException
 * naming the first absent one. The constructor also fills tvD by a direct findViewById, outside
 * bind's checked lookups, and getTvD repeats that lookup on each call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.components.LoadingView;

/**
 * The start-notice sheet of a party activity: type and time pickers, the notice text, the poster (add, preview, delete, loading) and submit.
 */
public final class ActivityStartNoticeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout vgType;

    @NonNull
    public final ConstraintLayout vgTimePicker;

    @NonNull
    public final EditText vgNotice;

    @NonNull
    public final ConstraintLayout viewGroup;

    @NonNull
    public final ImageView ivAddPoster;

    @NonNull
    public final TextView tvAddPosterRec;

    @NonNull
    public final ImageView ivPrePoster;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final TextView tvSubmit;

    /** The description's length over its 200-character limit. */
    public final TextView tvD;

    /**
     * Every argument is stored as passed; tvD is not an argument but is taken from rootView during
     * construction, so it depends on rootView's children already being in place.
     */
    public ActivityStartNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout vgType, @NonNull ConstraintLayout vgTimePicker, @NonNull EditText vgNotice, @NonNull ConstraintLayout viewGroup, @NonNull ImageView ivAddPoster, @NonNull TextView tvAddPosterRec, @NonNull ImageView ivPrePoster, @NonNull ImageView ivDelete, @NonNull LoadingView loading, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.vgType = vgType;
        this.vgTimePicker = vgTimePicker;
        this.vgNotice = vgNotice;
        this.viewGroup = viewGroup;
        this.ivAddPoster = ivAddPoster;
        this.tvAddPosterRec = tvAddPosterRec;
        this.ivPrePoster = ivPrePoster;
        this.ivDelete = ivDelete;
        this.loading = loading;
        this.tvSubmit = tvSubmit;
        // findViewById gives null when no view has this id, and nothing here checks the result, so
        // tvD carries no @NonNull and callers must test it before use.
        this.tvD = rootView.findViewById(R.id.start_notice_desc_count);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the returned binding's root stays unattached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the sheet's own root, which bind needs; the parent,
        // when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_activity_start_notice, parent, false);
        // attachToParent true requires a non-null parent, since the root is added to it by hand
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ActivityStartNoticeBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, which is still set when a break jumps to the
        // error path.
        int id;
        missingId: {
            id = R.id.vg_type;
            ConstraintLayout vgType = ViewBindings.findChildViewById(rootView, id);
            if (vgType == null) {
                break missingId;
            }
            id = R.id.vg_time_picker;
            ConstraintLayout vgTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (vgTimePicker == null) {
                break missingId;
            }
            id = R.id.vg_notice;
            EditText vgNotice = ViewBindings.findChildViewById(rootView, id);
            if (vgNotice == null) {
                break missingId;
            }
            id = R.id.view_group;
            ConstraintLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewGroup == null) {
                break missingId;
            }
            id = R.id.iv_add_poster;
            ImageView ivAddPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPoster == null) {
                break missingId;
            }
            id = R.id.tv_add_poster_rec;
            TextView tvAddPosterRec = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPosterRec == null) {
                break missingId;
            }
            id = R.id.iv_pre_poster;
            ImageView ivPrePoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPrePoster == null) {
                break missingId;
            }
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            // The result is assigned to a LoadingView variable, so a view of another class under
            // this id would fail with ClassCastException.
            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded; the cast requires the bound view to be
            // a ConstraintLayout.
            return new ActivityStartNoticeBinding((ConstraintLayout) rootView, vgType, vgTimePicker, vgNotice, viewGroup, ivAddPoster, tvAddPosterRec, ivPrePoster, ivDelete, loading, tvSubmit);
        }
        // Maps the failing id to its resource name, such as package:id/tv_submit, for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** The notice text's length counter ("n/200"). */
    public TextView getTvD() {
        // Searches the root again on each call instead of returning the tvD field; it too gives
        // null when the id is absent.
        return getRoot().findViewById(R.id.start_notice_desc_count);
    }
}
