/*
 * Holds the views of a one-field edit form: a ConstraintLayout root with a frame, a title text, an
 * input field and a counter text, all fixed at construction. inflate builds the tree from
 * R.layout.edit_form without a parent, looks up the four children by id through ViewLookup.first,
 * and passes them to the constructor. The confirm view is not kept in a field and is looked up
 * again on every getComfirmView call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final FrameLayout frameView;

    public final TextView titleText;

    public final EditText inputField;

    public final TextView counterText;

    /**
     * This is the constructor inflate reaches, because its argument types run frame, title, input,
     * counter.
     */
    public EditFormBinding(@NonNull ConstraintLayout root,
                           @NonNull FrameLayout frameView,
                           @NonNull TextView titleText,
                           @NonNull EditText inputField,
                           @NonNull TextView counterText) {
        this.root = root;
        this.frameView = frameView;
        this.titleText = titleText;
        this.inputField = inputField;
        this.counterText = counterText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Takes the same five views in the order title, frame, counter, input. The two overloads
     * differ only in type order, so the argument types alone decide which one a call reaches.
     */
    public EditFormBinding(@NonNull ConstraintLayout root,
                           @NonNull TextView titleText,
                           @NonNull FrameLayout frameView,
                           @NonNull TextView counterText,
                           @NonNull EditText inputField) {
        this.root = root;
        this.titleText = titleText;
        this.frameView = frameView;
        this.counterText = counterText;
        this.inputField = inputField;
    }

    /** The one-field edit form (R.layout.edit_form): title, input, counter and confirm button. */
    @NonNull
    public static EditFormBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // is not yet in any hierarchy. Each cast below throws ClassCastException if the view at
        // that id has a different type.
        View root = inflater.inflate(com.sylabex.ofo.R.layout.edit_form, null, false);
        return new EditFormBinding((ConstraintLayout) root,
                (FrameLayout) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.content_layout),
                (TextView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.title_text),
                (EditText) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.edit_text),
                (TextView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.counter_text));
    }

    public EditText getEditText() {
        return inputField;
    }

    /**
     * Unlike the four fields, this view is not captured by inflate; each call looks it up under
     * root through ViewLookup.first.
     */
    public TextView getComfirmView() {
        return ViewLookup.first(root, com.sylabex.ofo.R.id.comfirmView);
    }
}
