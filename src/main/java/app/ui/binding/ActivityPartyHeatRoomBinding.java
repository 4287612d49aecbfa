/*
 * Binds the room heating screen's layout to typed fields. inflate builds the tree from
 * activity_party_heat_room and passes its root to bind. bind looks up each child by id in a fixed
 * order, wraps the two included task lists in HeatTaskListBinding and hands everything to the
 * constructor. A missing child stops bind at once with a NullPointerException naming that id. Once
 * built, the binding does no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import org.libpag.PAGImageView;

/**
 * The room heating screen: the fire animation and progress, card counts, the check-in and spending task rows, and the rank, record and help buttons.
 */
public final class ActivityPartyHeatRoomBinding implements ViewBinding {

    /**
     * The inflated top-level view; bind casts the view it is given to ConstraintLayout, so a root
     * of another type fails with ClassCastException before construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PAGImageView ivFire;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final ProgressBar heatProgress;

    @NonNull
    public final TextView tvLeftCards;

    @NonNull
    public final TextView tvUseCards;

    @NonNull
    public final ImageView tvHeatMyRoom;

    @NonNull
    public final TextView tvCheckInProcess;

    /**
     * Nested binding built by HeatTaskListBinding.bind from the view found under check_in_tasks.
     */
    @NonNull
    public final HeatTaskListBinding checkInTasks;

    @NonNull
    public final ConstraintLayout clTaskSpentToday;

    /**
     * Second nested task list of the same binding type as checkInTasks, built from the view under
     * spent_today_tasks.
     */
    @NonNull
    public final HeatTaskListBinding spentTodayTasks;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivHelp;

    public ActivityPartyHeatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull PAGImageView ivFire, @NonNull ImageView ivProgress, @NonNull ProgressBar heatProgress, @NonNull TextView tvLeftCards, @NonNull TextView tvUseCards, @NonNull ImageView tvHeatMyRoom, @NonNull TextView tvCheckInProcess, @NonNull HeatTaskListBinding checkInTasks, @NonNull ConstraintLayout clTaskSpentToday, @NonNull HeatTaskListBinding spentTodayTasks, @NonNull ImageView ivRank, @NonNull ImageView ivRecord, @NonNull ImageView ivHelp) {
        this.rootView = rootView;
        this.ivFire = ivFire;
        this.ivProgress = ivProgress;
        this.heatProgress = heatProgress;
        this.tvLeftCards = tvLeftCards;
        this.tvUseCards = tvUseCards;
        this.tvHeatMyRoom = tvHeatMyRoom;
        this.tvCheckInProcess = tvCheckInProcess;
        this.checkInTasks = checkInTasks;
        this.clTaskSpentToday = clTaskSpentToday;
        this.spentTodayTasks = spentTodayTasks;
        this.ivRank = ivRank;
        this.ivRecord = ivRecord;
        this.ivHelp = ivHelp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPartyHeatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent: the root is inflated detached and never added anywhere, so the
        // caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPartyHeatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the layout's own root
        // rather than the parent; a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_party_heat_room, parent, false);
        // Attaching happens here, by hand; attachToParent true needs a non-null parent, since
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ActivityPartyHeatRoomBinding bind(@NonNull View rootView) {
        // Holds the id being sought; after a break it still names the view that was not found,
        // which the exception below reports.
        int id;
        // Each failed lookup jumps out of this labelled block to the error path; the only normal
        // exit is the return at its end.
        missingId: {
            id = R.id.iv_fire;
            PAGImageView ivFire = ViewBindings.findChildViewById(rootView, id);
            if (ivFire == null) {
                break missingId;
            }
            id = R.id.iv_progress;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }
            id = R.id.heat_progress;
            ProgressBar heatProgress = ViewBindings.findChildViewById(rootView, id);
            if (heatProgress == null) {
                break missingId;
            }
            id = R.id.tv_left_cards;
            TextView tvLeftCards = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftCards == null) {
                break missingId;
            }
            id = R.id.tv_use_cards;
            TextView tvUseCards = ViewBindings.findChildViewById(rootView, id);
            if (tvUseCards == null) {
                break missingId;
            }
            id = R.id.tv_heat_my_room;
            ImageView tvHeatMyRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvHeatMyRoom == null) {
                break missingId;
            }
            id = R.id.tv_check_in_process;
            TextView tvCheckInProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckInProcess == null) {
                break missingId;
            }
            id = R.id.check_in_tasks;
            // An included layout is found as a plain View and then handed to its nested binding,
            // which does its own lookups inside it.
            View checkInTasksView = ViewBindings.findChildViewById(rootView, id);
            if (checkInTasksView == null) {
                break missingId;
            }
            HeatTaskListBinding checkInTasks = HeatTaskListBinding.bind(checkInTasksView);
            id = R.id.cl_task_spent_today;
            ConstraintLayout clTaskSpentToday = ViewBindings.findChildViewById(rootView, id);
            if (clTaskSpentToday == null) {
                break missingId;
            }
            id = R.id.spent_today_tasks;
            View spentTodayTasksView = ViewBindings.findChildViewById(rootView, id);
            if (spentTodayTasksView == null) {
                break missingId;
            }
            HeatTaskListBinding spentTodayTasks = HeatTaskListBinding.bind(spentTodayTasksView);
            id = R.id.iv_rank;
            ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }
            id = R.id.iv_record;
            ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }
            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups succeeded; the root cast requires the bound
            // view to be a ConstraintLayout.
            return new ActivityPartyHeatRoomBinding((ConstraintLayout) rootView, ivFire, ivProgress, heatProgress, tvLeftCards, tvUseCards, tvHeatMyRoom, tvCheckInProcess, checkInTasks, clTaskSpentToday, spentTodayTasks, ivRank, ivRecord, ivHelp);
        }
        // Turns the numeric id into its full resource name, of the form package:id/iv_rank, so the
        // message shows which view the layout lacks.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
