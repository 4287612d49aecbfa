package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The layout of PartyDailyTaskSignInDialog (R.layout.party_daily_task_sign_in_dialog): the week's
 * seven day cells, the close and claim buttons and the week title.
 */
public final class DialogPartyDailyTaskSignInBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final DayTaskItemBinding dayTask1;

    @NonNull
    public final DayTaskItemBinding dayTask2;

    @NonNull
    public final DayTaskItemBinding dayTask3;

    @NonNull
    public final DayTaskItemBinding dayTask4;

    @NonNull
    public final DayTaskItemBinding dayTask5;

    @NonNull
    public final DayTaskItemBinding dayTask6;

    @NonNull
    public final DayTaskSevenBinding dayTask7;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView claimView;

    /** "Week %d of %d". */
    @NonNull
    public final TextView titleView;

    public DialogPartyDailyTaskSignInBinding(@NonNull ConstraintLayout rootView, @NonNull View contentLayout, @NonNull DayTaskItemBinding dayTask1, @NonNull DayTaskItemBinding dayTask2, @NonNull DayTaskItemBinding dayTask3, @NonNull DayTaskItemBinding dayTask4, @NonNull DayTaskItemBinding dayTask5, @NonNull DayTaskItemBinding dayTask6, @NonNull DayTaskSevenBinding dayTask7, @NonNull ImageView closeView, @NonNull ImageView claimView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dayTask1 = dayTask1;
        this.dayTask2 = dayTask2;
        this.dayTask3 = dayTask3;
        this.dayTask4 = dayTask4;
        this.dayTask5 = dayTask5;
        this.dayTask6 = dayTask6;
        this.dayTask7 = dayTask7;
        this.closeView = closeView;
        this.claimView = claimView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
