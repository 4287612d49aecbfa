/*
 * Binds the edit family layout to nine required children and exposes them as final fields. inflate
 * builds R.layout.edit_family_activity and passes the root to bind. bind resolves the ids in a
 * fixed order, from back through more_iv, and throws, naming the first one it cannot find. The
 * binding is built only when all nine are present, and the root must be a ConstraintLayout because
 * bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The edit family screen: cover, name and intro with their counters, join approval switch and the menu.
 */
public final class EditFamilyActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView cover;

    /**
     * Declared as TextView, so an EditText, which is a TextView subclass, also fits here; reading
     * it through this field gives a CharSequence from getText.
     */
    @NonNull
    public final TextView editNameEt;

    @NonNull
    public final TextView nameCount;

    @NonNull
    public final TextView editIntroEt;

    @NonNull
    public final TextView introCount;

    /**
     * The generic lookup casts to SwitchCompat at this assignment, so a framework Switch under
     * this id fails with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final SwitchCompat joinApprovalSwitch;

    /**
     * Typed View, so the menu element may be any view class.
     */
    @NonNull
    public final View menu;

    @NonNull
    public final ImageView moreIv;

    public EditFamilyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ImageView cover, @NonNull TextView editNameEt, @NonNull TextView nameCount, @NonNull TextView editIntroEt, @NonNull TextView introCount, @NonNull SwitchCompat joinApprovalSwitch, @NonNull View menu, @NonNull ImageView moreIv) {
        this.rootView = rootView;
        this.back = back;
        this.cover = cover;
        this.editNameEt = editNameEt;
        this.nameCount = nameCount;
        this.editIntroEt = editIntroEt;
        this.introCount = introCount;
        this.joinApprovalSwitch = joinApprovalSwitch;
        this.menu = menu;
        this.moreIv = moreIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFamilyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFamilyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind needs. When parent
        // is given, it only supplies layout params, and attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.edit_family_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static EditFamilyActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching and breaks out on null, which skips every
        // later lookup. For example, if cover and more_iv are both absent, cover is checked second
        // and becomes the id in the message, and more_iv is never searched.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.edit_name_et;
            TextView editNameEt = ViewBindings.findChildViewById(rootView, id);
            if (editNameEt == null) {
                break missingId;
            }
            id = R.id.name_count;
            TextView nameCount = ViewBindings.findChildViewById(rootView, id);
            if (nameCount == null) {
                break missingId;
            }
            id = R.id.edit_intro_et;
            TextView editIntroEt = ViewBindings.findChildViewById(rootView, id);
            if (editIntroEt == null) {
                break missingId;
            }
            id = R.id.intro_count;
            TextView introCount = ViewBindings.findChildViewById(rootView, id);
            if (introCount == null) {
                break missingId;
            }
            id = R.id.join_approval_switch;
            SwitchCompat joinApprovalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (joinApprovalSwitch == null) {
                break missingId;
            }
            id = R.id.menu;
            View menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }
            id = R.id.more_iv;
            ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
            if (moreIv == null) {
                break missingId;
            }
            return new EditFamilyActivityBinding((ConstraintLayout) rootView, back, cover, editNameEt, nameCount, editIntroEt, introCount, joinApprovalSwitch, menu, moreIv);
        }
        // Turns the recorded id into its full resource name for the message; getResourceName
        // throws Resources.NotFoundException for an id it cannot resolve.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
