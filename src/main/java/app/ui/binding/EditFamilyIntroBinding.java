package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The edit dialogs of one field: party name (0, 1), family intro (2) and family name (3), each with a save button, the input and its length counter.
 */
public final class EditFamilyIntroBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView countText;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public EditFamilyIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView saveButton, @NonNull EditText editText, @NonNull TextView countText, int variant) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.editText = editText;
        this.countText = countText;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** saveButton under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTvSubmit() {
        return saveButton;
    }

    /** saveButton under the name another layout of this binding gives it. */
    @NonNull
    public TextView getConfirm() {
        return saveButton;
    }

    /** editText under the name another layout of this binding gives it. */
    @NonNull
    public EditText getEtIntro() {
        return editText;
    }

    /** editText under the name another layout of this binding gives it. */
    @NonNull
    public EditText getNameEdit() {
        return editText;
    }

    /** countText under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTvCount() {
        return countText;
    }

    /** countText under the name another layout of this binding gives it. */
    @NonNull
    public TextView getCount() {
        return countText;
    }

    /** countText under the name the family intro's text watcher gives it. */
    @NonNull
    public TextView getCounterText() {
        return countText;
    }

    /** The room label editor (R.layout.dialog_edit_label): input, count and confirm. */
    @NonNull
    public static EditFamilyIntroBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.sylabex.ofo.R.layout.dialog_edit_label, null, false);
        return new EditFamilyIntroBinding((ConstraintLayout) root,
                (TextView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.saveButton),
                (EditText) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.editText),
                (TextView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.countText), 3);
    }

    /**
     * The frame around the input, which the edit dialogs mark selected when they open (the name
     * editors call it titleView, the family intro editor ivBack).
     */
    public android.view.View getTitleView() {
        return (android.view.View) editText.getParent();
    }

    public android.view.View getIvBack() {
        return getTitleView();
    }

    /** The save button under the name the name editors' length watcher reads. */
    public TextView getConfirmButton() {
        return saveButton;
    }

    /** The label editor's input under the name its save click reads. */
    public EditText getEtLabel() {
        return editText;
    }

    /** The name editors' input under the name their save click reads. */
    public EditText getEtInput() {
        return editText;
    }
}
