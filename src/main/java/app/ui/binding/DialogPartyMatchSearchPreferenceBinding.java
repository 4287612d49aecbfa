/*
 * Binds the dialog_party_match_search_preference layout to twelve child views. One set has two
 * range bars, two switches and four text views, and a second set under pre_ ids has two more range
 * bars and two more switches. inflate creates the view tree and passes its root to bind. bind
 * resolves the children in order and returns a binding holding them, or it throws naming the first
 * id it cannot find. Fields are final and assigned once, so a binding never changes which views it
 * points at.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;

/**
 * The layout of PartyMatchSearchPreferenceDialog (com/sylabex/party/matching/PartyMatchSearchPreferenceDialog.kt), with the views it reads.
 */
public final class DialogPartyMatchSearchPreferenceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * RangeSeekBar here is the imported class from the project's home.seekbar package. preAge and
     * preMicCount below use the com.jaygoo.widget class of the same simple name, which is why
     * those are written fully qualified.
     */
    @NonNull
    public final RangeSeekBar seekBarAge;

    @NonNull
    public final RangeSeekBar seekBarMicNum;

    @NonNull
    public final SwitchCompat switchMatchByOther;

    @NonNull
    public final SwitchCompat switchSingle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSiftBoth;

    @NonNull
    public final TextView tvSiftBoy;

    @NonNull
    public final TextView tvSiftGirl;

    /**
     * bind checks the view under pre_age against this fully qualified class, so the layout must
     * declare that type (or a subclass) at this id.
     */
    @NonNull
    public final com.jaygoo.widget.RangeSeekBar preAge;

    @NonNull
    public final com.jaygoo.widget.RangeSeekBar preMicCount;

    @NonNull
    public final SwitchCompat preIsExclusive;

    @NonNull
    public final SwitchCompat preIsMatched;

    /**
     * bind passes its views by position, and several parameters share a type: four TextView and
     * four SwitchCompat. A swapped argument would compile and bind the wrong view, so keep bind's
     * call in step with this list.
     */
    public DialogPartyMatchSearchPreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull RangeSeekBar seekBarAge, @NonNull RangeSeekBar seekBarMicNum, @NonNull SwitchCompat switchMatchByOther, @NonNull SwitchCompat switchSingle, @NonNull TextView tvConfirm, @NonNull TextView tvSiftBoth, @NonNull TextView tvSiftBoy, @NonNull TextView tvSiftGirl, @NonNull com.jaygoo.widget.RangeSeekBar preAge, @NonNull com.jaygoo.widget.RangeSeekBar preMicCount, @NonNull SwitchCompat preIsExclusive, @NonNull SwitchCompat preIsMatched) {
        this.rootView = rootView;
        this.seekBarAge = seekBarAge;
        this.seekBarMicNum = seekBarMicNum;
        this.switchMatchByOther = switchMatchByOther;
        this.switchSingle = switchSingle;
        this.tvConfirm = tvConfirm;
        this.tvSiftBoth = tvSiftBoth;
        this.tvSiftBoy = tvSiftBoy;
        this.tvSiftGirl = tvSiftGirl;
        this.preAge = preAge;
        this.preMicCount = preMicCount;
        this.preIsExclusive = preIsExclusive;
        this.preIsMatched = preIsMatched;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyMatchSearchPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach. The caller then adds the root
        // wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyMatchSearchPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attachToParent is true, and the addView below
        // attaches it. This way the returned root is always the layout's own top view.
        View root = inflater.inflate(R.layout.dialog_party_match_search_preference, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent. A null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyMatchSearchPreferenceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, then breaks out of this block on null. The throw
        // after the block therefore reports the id that failed.
        missingId: {
            id = R.id.seek_bar_age;
            // No later view is looked up until this one succeeds. For example, with both seek bars
            // missing, only seek_bar_age is named.
            RangeSeekBar seekBarAge = ViewBindings.findChildViewById(rootView, id);
            if (seekBarAge == null) {
                break missingId;
            }
            id = R.id.seek_bar_mic_num;
            RangeSeekBar seekBarMicNum = ViewBindings.findChildViewById(rootView, id);
            if (seekBarMicNum == null) {
                break missingId;
            }
            id = R.id.switch_match_by_other;
            SwitchCompat switchMatchByOther = ViewBindings.findChildViewById(rootView, id);
            if (switchMatchByOther == null) {
                break missingId;
            }
            id = R.id.switch_single;
            SwitchCompat switchSingle = ViewBindings.findChildViewById(rootView, id);
            if (switchSingle == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_sift_both;
            TextView tvSiftBoth = ViewBindings.findChildViewById(rootView, id);
            if (tvSiftBoth == null) {
                break missingId;
            }
            id = R.id.tv_sift_boy;
            TextView tvSiftBoy = ViewBindings.findChildViewById(rootView, id);
            if (tvSiftBoy == null) {
                break missingId;
            }
            id = R.id.tv_sift_girl;
            TextView tvSiftGirl = ViewBindings.findChildViewById(rootView, id);
            if (tvSiftGirl == null) {
                break missingId;
            }
            id = R.id.pre_age;
            // The variable's declared type fixes the generic return type, so this lookup requires
            // the com.jaygoo.widget class rather than the imported one.
            com.jaygoo.widget.RangeSeekBar preAge = ViewBindings.findChildViewById(rootView, id);
            if (preAge == null) {
                break missingId;
            }
            id = R.id.pre_mic_count;
            com.jaygoo.widget.RangeSeekBar preMicCount = ViewBindings.findChildViewById(rootView, id);
            if (preMicCount == null) {
                break missingId;
            }
            id = R.id.pre_is_exclusive;
            SwitchCompat preIsExclusive = ViewBindings.findChildViewById(rootView, id);
            if (preIsExclusive == null) {
                break missingId;
            }
            id = R.id.pre_is_matched;
            SwitchCompat preIsMatched = ViewBindings.findChildViewById(rootView, id);
            if (preIsMatched == null) {
                break missingId;
            }
            // The root cast is checked only after all twelve children are found. A root that is
            // not a ConstraintLayout throws ClassCastException here.
            return new DialogPartyMatchSearchPreferenceBinding((ConstraintLayout) rootView, seekBarAge, seekBarMicNum, switchMatchByOther, switchSingle, tvConfirm, tvSiftBoth, tvSiftBoy, tvSiftGirl, preAge, preMicCount, preIsExclusive, preIsMatched);
        }
        // Runs only after a break, so id here is the one whose lookup returned null.
        String name = rootView.getResources().getResourceName(id);
        // This is an unchecked NullPointerException, so callers that inflate this layout get no
        // compile-time prompt to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
