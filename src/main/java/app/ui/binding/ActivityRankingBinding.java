/*
 * Binds the ranking screen's layout to typed fields. inflate builds activity_ranking and passes
 * its root to bind. bind finds ten children by id in order, wraps the floating row in a
 * RankingRowBinding and passes them all to the constructor. The first child not found aborts bind
 * with a NullPointerException naming its id, so a finished binding means every field was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.sylabex.ofo.R;

/**
 * The ranking screen: header with back and rule buttons, type tabs and period switches, the list, the loading bar and the own row.
 */
public final class ActivityRankingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView ruleButton;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final LinearLayout periodContainer;

    @NonNull
    public final RecyclerView rvRanking;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView myRankHint;

    /**
     * Nested binding built by RankingRowBinding.bind from the view under floating_row, so the
     * row's children are reached through that binding.
     */
    @NonNull
    public final RankingRowBinding floatingRow;

    public ActivityRankingBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView backButton, @NonNull ImageView ruleButton, @NonNull ImageView headerImage, @NonNull LinearLayout tabContainer, @NonNull LinearLayout periodContainer, @NonNull RecyclerView rvRanking, @NonNull ProgressBar progressBar, @NonNull TextView myRankHint, @NonNull RankingRowBinding floatingRow) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.ruleButton = ruleButton;
        this.headerImage = headerImage;
        this.tabContainer = tabContainer;
        this.periodContainer = periodContainer;
        this.rvRanking = rvRanking;
        this.progressBar = progressBar;
        this.myRankHint = myRankHint;
        this.floatingRow = floatingRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the caller places getRoot in its own hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false attach flag keeps inflate returning the layout root itself, while a non-null
        // parent still supplies its layout parameters.
        View root = inflater.inflate(R.layout.activity_ranking, parent, false);
        // Adding is done by hand after inflation; with attachToParent true the parent must not be
        // null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ActivityRankingBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup, so that after a break the error path can report
        // exactly which view was absent.
        int id;
        // Every null result breaks out of this block to the error path below; a complete pass
        // leaves it through the return instead.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.rule_button;
            ImageView ruleButton = ViewBindings.findChildViewById(rootView, id);
            if (ruleButton == null) {
                break missingId;
            }
            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.tab_container;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            id = R.id.period_container;
            LinearLayout periodContainer = ViewBindings.findChildViewById(rootView, id);
            if (periodContainer == null) {
                break missingId;
            }
            id = R.id.rv_ranking;
            RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
            if (rvRanking == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.my_rank_hint;
            TextView myRankHint = ViewBindings.findChildViewById(rootView, id);
            if (myRankHint == null) {
                break missingId;
            }
            id = R.id.floating_row;
            // The included row is looked up as a plain View because only its nested binding knows
            // its children.
            View floatingRowView = ViewBindings.findChildViewById(rootView, id);
            if (floatingRowView == null) {
                break missingId;
            }
            RankingRowBinding floatingRow = RankingRowBinding.bind(floatingRowView);
            // The root is cast to ConstraintLayout, so bind must be given the layout's top-level
            // view, not a child or a wrapper of it.
            return new ActivityRankingBinding((ConstraintLayout) rootView, appBar, backButton, ruleButton, headerImage, tabContainer, periodContainer, rvRanking, progressBar, myRankHint, floatingRow);
        }
        // Converts the failed id into its resource name, such as package:id/rv_ranking, to name
        // the missing view in the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
