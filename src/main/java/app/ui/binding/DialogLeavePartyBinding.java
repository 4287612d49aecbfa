/*
 * Inflates the leave-party dialog layout and binds two plain views and a text view. bind looks up
 * cancel, confirm and content in that order, throws a NullPointerException naming the first
 * missing id, and otherwise casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of LeavePartyDialog (com/sylabex/party/actions/LeavePartyDialog.kt), with the views it reads.
 */
public final class DialogLeavePartyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View, like confirm, so only View methods such as click listeners are
     * reachable through it without a cast.
     */
    @NonNull
    public final View cancel;

    @NonNull
    public final View confirm;

    @NonNull
    public final TextView content;

    public DialogLeavePartyBinding(@NonNull ConstraintLayout rootView, @NonNull View cancel, @NonNull View confirm, @NonNull TextView content) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLeavePartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLeavePartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the root layout params from parent. A
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_leave_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogLeavePartyBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so after a break it names the missing view.
        int id;
        // A null lookup breaks to the throw below. For example, a missing confirm means content is
        // never looked up.
        missingId: {
            id = R.id.cancel;
            View cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.confirm;
            View confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new DialogLeavePartyBinding((ConstraintLayout) rootView, cancel, confirm, content);
        }
        // Turns the recorded id into its full resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
