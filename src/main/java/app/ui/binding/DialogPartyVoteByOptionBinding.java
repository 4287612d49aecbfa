/*
 * Binds the dialog_party_vote_by_option layout in two tiers. The views found by bind are required
 * and held in final fields, while three more are looked up afterwards and may stay null. bind
 * resolves icon_g, icon_j, subtitle_text and scroll_view in order and throws naming the first one
 * absent, then fills the optional fields from the root. The getters at the end do separate lookups
 * through ViewLookup and do not read those fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of PartyVoteByOptionDialog (com/sylabex/party/vote/PartyVoteByOptionDialog.kt), with the views it reads.
 */
public final class DialogPartyVoteByOptionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView iconG;

    /**
     * Also stored as questionInput; both fields point at the same EditText.
     */
    @NonNull
    public final EditText iconJ;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText questionInput;

    /** The duration grid and the launch button (PartyVoteByOptionDialog). */
    public RecyclerView coverImage;
    /**
     * Filled from vote_option_submit after construction. It is null if the layout has no view with
     * that id, so check before use.
     */
    public TextView titleText;
    /** The title's length counter ("n/40"). */
    public TextView contentLayout;

    /**
     * The three optional fields are not parameters. A binding built directly through this
     * constructor leaves them null until something assigns them.
     */
    public DialogPartyVoteByOptionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView iconG, @NonNull EditText iconJ, @NonNull TextView subtitleText, @NonNull NestedScrollView scrollView, @NonNull EditText questionInput) {
        this.rootView = rootView;
        this.iconG = iconG;
        this.iconJ = iconJ;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.questionInput = questionInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyVoteByOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyVoteByOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the layout's own root; the addView below does any
        // attaching, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_party_vote_by_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyVoteByOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_g;
            RecyclerView iconG = ViewBindings.findChildViewById(rootView, id);
            if (iconG == null) {
                break missingId;
            }
            id = R.id.icon_j;
            EditText iconJ = ViewBindings.findChildViewById(rootView, id);
            if (iconJ == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // The poll's title: the one field the dialog filters and the launch reads.
            EditText questionInput = iconJ;
            if (questionInput == null) {
                break missingId;
            }
            // questionInput and iconJ receive the same view, so text set through either field
            // shows in one EditText.
            DialogPartyVoteByOptionBinding binding = new DialogPartyVoteByOptionBinding((ConstraintLayout) rootView, iconG, iconJ, subtitleText, scrollView, questionInput);
            // These use View.findViewById on the root, which returns null instead of breaking out.
            // So a missing optional view never reaches the error path below.
            binding.coverImage = rootView.findViewById(R.id.vote_option_duration_list);
            binding.titleText = rootView.findViewById(R.id.vote_option_submit);
            binding.contentLayout = rootView.findViewById(R.id.vote_option_title_count);
            return binding;
        }
        // Only a failed required lookup gets here, with id naming that view in the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // Views looked up by id in the root (first used by the dialog_party_vote_by_option layout).
    public androidx.recyclerview.widget.RecyclerView getCoverImage() {
        // Looks up R.id.coverImage through ViewLookup.first on the root on each call. That id
        // differs from vote_option_duration_list, which filled the coverImage field, so the getter
        // and the field can return different views.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.coverImage);
    }

    public android.widget.TextView getTitleText() {
        // Same pattern with R.id.titleText rather than vote_option_submit, so the result is
        // independent of the titleText field.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.titleText);
    }

    public androidx.appcompat.widget.SwitchCompat getOptionSwitch() {
        // Has no matching field, so the SwitchCompat under optionSwitch is reachable only through
        // this lookup.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.optionSwitch);
    }
}
