/*
 * Holds direct references to the room admin permission screen's views, so a caller can reach each
 * permission row and its switch without lookups. There is no inflate or bind method: whoever
 * builds it must first find the root, the back button and all thirty-two row and switch views,
 * then pass them to the constructor, which only stores them. Each of the sixteen permission topics
 * has a FrameLayout row and a SwitchCompat that share a name prefix, and the class keeps no other
 * state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The room admin permission screen: one row (layout and switch) per permission.
 */
public final class PartyAdminPermissionBinding implements ViewBinding {

    /**
     * The layout's outermost view. getRoot hands it out typed as ConstraintLayout, so callers that
     * need constraint-specific calls can use it without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The back control at the top of the screen; nothing here sets a click on it, so the owning
     * screen has to.
     */
    @NonNull
    public final ImageView back;

    /**
     * The first of sixteen row containers. Each field named xLayout pairs with the field named
     * xSwitch, for example manageActivityNoticeLayout with manageActivityNoticeSwitch.
     */
    @NonNull
    public final FrameLayout manageActivityNoticeLayout;

    @NonNull
    public final FrameLayout blockOffMicEmojiLayout;

    @NonNull
    public final FrameLayout blockSoundEffectsLayout;

    @NonNull
    public final FrameLayout startBombNumberLayout;

    @NonNull
    public final FrameLayout changeBackgroundLayout;

    @NonNull
    public final FrameLayout changeRoomModeLayout;

    @NonNull
    public final FrameLayout startCharismaCounterLayout;

    @NonNull
    public final FrameLayout lockTheRoomLayout;

    @NonNull
    public final FrameLayout autoLockMicLayout;

    @NonNull
    public final FrameLayout startRandomWheelLayout;

    @NonNull
    public final FrameLayout recallFollowersLayout;

    @NonNull
    public final FrameLayout useTreasureBoxLayout;

    @NonNull
    public final FrameLayout upgradeRoomLayout;

    @NonNull
    public final FrameLayout useStopwatchLayout;

    @NonNull
    public final FrameLayout useTimerLayout;

    @NonNull
    public final FrameLayout startVoteLayout;

    /**
     * The first of sixteen switches, in the same topic order as the row fields above; this class
     * never reads or sets a switch's checked state.
     */
    @NonNull
    public final SwitchCompat manageActivityNoticeSwitch;

    @NonNull
    public final SwitchCompat blockOffMicEmojiSwitch;

    @NonNull
    public final SwitchCompat blockSoundEffectsSwitch;

    @NonNull
    public final SwitchCompat startBombNumberSwitch;

    @NonNull
    public final SwitchCompat changeBackgroundSwitch;

    @NonNull
    public final SwitchCompat changeRoomModeSwitch;

    @NonNull
    public final SwitchCompat startCharismaCounterSwitch;

    @NonNull
    public final SwitchCompat lockTheRoomSwitch;

    @NonNull
    public final SwitchCompat autoLockMicSwitch;

    @NonNull
    public final SwitchCompat startRandomWheelSwitch;

    @NonNull
    public final SwitchCompat recallFollowersSwitch;

    @NonNull
    public final SwitchCompat useTreasureBoxSwitch;

    @NonNull
    public final SwitchCompat upgradeRoomSwitch;

    @NonNull
    public final SwitchCompat useStopwatchSwitch;

    @NonNull
    public final SwitchCompat useTimerSwitch;

    @NonNull
    public final SwitchCompat startVoteSwitch;

    /**
     * All sixteen rows come first, then all sixteen switches, in one fixed topic order. The row
     * arguments all share one type and the switch arguments share another, so swapping two of them
     * compiles and silently wires a switch to the wrong topic; a caller must pass them exactly in
     * the declared order.
     */
    public PartyAdminPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull FrameLayout manageActivityNoticeLayout, @NonNull FrameLayout blockOffMicEmojiLayout, @NonNull FrameLayout blockSoundEffectsLayout, @NonNull FrameLayout startBombNumberLayout, @NonNull FrameLayout changeBackgroundLayout, @NonNull FrameLayout changeRoomModeLayout, @NonNull FrameLayout startCharismaCounterLayout, @NonNull FrameLayout lockTheRoomLayout, @NonNull FrameLayout autoLockMicLayout, @NonNull FrameLayout startRandomWheelLayout, @NonNull FrameLayout recallFollowersLayout, @NonNull FrameLayout useTreasureBoxLayout, @NonNull FrameLayout upgradeRoomLayout, @NonNull FrameLayout useStopwatchLayout, @NonNull FrameLayout useTimerLayout, @NonNull FrameLayout startVoteLayout, @NonNull SwitchCompat manageActivityNoticeSwitch, @NonNull SwitchCompat blockOffMicEmojiSwitch, @NonNull SwitchCompat blockSoundEffectsSwitch, @NonNull SwitchCompat startBombNumberSwitch, @NonNull SwitchCompat changeBackgroundSwitch, @NonNull SwitchCompat changeRoomModeSwitch, @NonNull SwitchCompat startCharismaCounterSwitch, @NonNull SwitchCompat lockTheRoomSwitch, @NonNull SwitchCompat autoLockMicSwitch, @NonNull SwitchCompat startRandomWheelSwitch, @NonNull SwitchCompat recallFollowersSwitch, @NonNull SwitchCompat useTreasureBoxSwitch, @NonNull SwitchCompat upgradeRoomSwitch, @NonNull SwitchCompat useStopwatchSwitch, @NonNull SwitchCompat useTimerSwitch, @NonNull SwitchCompat startVoteSwitch) {
        // Plain assignments with no null check; the NonNull marks are lint hints only, so a null
        // passed here stays null in a public final field.
        this.rootView = rootView;
        this.back = back;
        this.manageActivityNoticeLayout = manageActivityNoticeLayout;
        this.blockOffMicEmojiLayout = blockOffMicEmojiLayout;
        this.blockSoundEffectsLayout = blockSoundEffectsLayout;
        this.startBombNumberLayout = startBombNumberLayout;
        this.changeBackgroundLayout = changeBackgroundLayout;
        this.changeRoomModeLayout = changeRoomModeLayout;
        this.startCharismaCounterLayout = startCharismaCounterLayout;
        this.lockTheRoomLayout = lockTheRoomLayout;
        this.autoLockMicLayout = autoLockMicLayout;
        this.startRandomWheelLayout = startRandomWheelLayout;
        this.recallFollowersLayout = recallFollowersLayout;
        this.useTreasureBoxLayout = useTreasureBoxLayout;
        this.upgradeRoomLayout = upgradeRoomLayout;
        this.useStopwatchLayout = useStopwatchLayout;
        this.useTimerLayout = useTimerLayout;
        this.startVoteLayout = startVoteLayout;
        // The switch assignments follow the same topic order as the row assignments above, which
        // keeps each xLayout and xSwitch pair aligned.
        this.manageActivityNoticeSwitch = manageActivityNoticeSwitch;
        this.blockOffMicEmojiSwitch = blockOffMicEmojiSwitch;
        this.blockSoundEffectsSwitch = blockSoundEffectsSwitch;
        this.startBombNumberSwitch = startBombNumberSwitch;
        this.changeBackgroundSwitch = changeBackgroundSwitch;
        this.changeRoomModeSwitch = changeRoomModeSwitch;
        this.startCharismaCounterSwitch = startCharismaCounterSwitch;
        this.lockTheRoomSwitch = lockTheRoomSwitch;
        this.autoLockMicSwitch = autoLockMicSwitch;
        this.startRandomWheelSwitch = startRandomWheelSwitch;
        this.recallFollowersSwitch = recallFollowersSwitch;
        this.useTreasureBoxSwitch = useTreasureBoxSwitch;
        this.upgradeRoomSwitch = upgradeRoomSwitch;
        this.useStopwatchSwitch = useStopwatchSwitch;
        this.useTimerSwitch = useTimerSwitch;
        this.startVoteSwitch = startVoteSwitch;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout; the field is final, so every
     * call returns the same root that was given to the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
