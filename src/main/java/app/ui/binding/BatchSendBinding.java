/*
 * Wraps the views of one batch-send layout in final public fields: an animated header, title, a
 * progress view with its text, a seek bar, a list and a button. inflate builds the layout and then
 * calls bind, or a caller passes bind an existing root. bind fetches the seven children by id in
 * declared order and stops at the first one that is absent. Callers then drive the screen directly
 * through these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.components.OfoListView;
import org.libpag.PAGImageView;

/**
 * The batch send screen: the animated top, title, progress bar and text, the user list and the done button.
 */
public final class BatchSendBinding implements ViewBinding {

    /**
     * Returned by getRoot, so it is the view a caller adds to a window or container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PAGImageView topBg;

    @NonNull
    public final TextView titleText;

    /**
     * Bound as a plain View, so the layout may use any view class for this id and callers get only
     * the View API here.
     */
    @NonNull
    public final View progress;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final TextView btn;

    /**
     * Takes already-found views and does no lookups of its own, so callers who use it directly
     * must make sure the views belong together.
     */
    public BatchSendBinding(@NonNull ConstraintLayout rootView, @NonNull PAGImageView topBg, @NonNull TextView titleText, @NonNull View progress, @NonNull TextView progressText, @NonNull SeekBar seekBar, @NonNull OfoListView listView, @NonNull TextView btn) {
        this.rootView = rootView;
        this.topBg = topBg;
        this.titleText = titleText;
        this.progress = progress;
        this.progressText = progressText;
        this.seekBar = seekBar;
        this.listView = listView;
        this.btn = btn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BatchSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that leaves the new root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatchSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false yields correct layout params while still returning the
        // inflated root itself. The manual addView below then needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_batch_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static BatchSendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of these checks decides which id the exception reports when several are
            // missing: top_bg is checked first and btn last.
            id = R.id.top_bg;
            PAGImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.progress;
            // Any view class is accepted for this id, since the local is typed as View.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.list_view;
            OfoListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }
            // Needs the root to be a ConstraintLayout, or this cast throws ClassCastException.
            return new BatchSendBinding((ConstraintLayout) rootView, topBg, titleText, progress, progressText, seekBar, listView, btn);
        }
        // id still holds the failed lookup. getResourceName turns it into its package:type/entry
        // text for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
