/*
 * Counts a bomb-number board down, ticking every 500 ms. Each tick posts a CountdownTextUpdater to
 * the main thread with the round flag and the milliseconds left. When the countdown finishes, the
 * board is stopped, then the closed notice is toasted and logged.
 */
package com.sylabex.party.template.board;

import android.os.CountDownTimer;

import com.sylabex.party.R;

import router.ViewFinder;
import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

public final class BombTimer extends CountDownTimer {
    public final boolean isBombRound;
    public final BombNumberBoard2 board;

    public BombTimer(boolean isBombRound, BombNumberBoard2 board, long millisInFuture) {
        // With a 500 ms interval, a 10000 ms countdown fires about twenty ticks before onFinish.
        super(millisInFuture, 500L);
        this.isBombRound = isBombRound;
        this.board = board;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.board.stopRun("startTimer finish");
        showClosedNotice(ViewFinder.getString(R.string.lg_bomb_no_list_close), "bomb_number_has_been_closed", null, null);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        // The update goes to the main thread so the board's views are only touched there,
        // whichever thread delivers the tick.
        ThreadUtil.runOnMainThread(new CountdownTextUpdater(this.isBombRound, this.board, millisUntilFinished));
    }

    /** Tells the room the game has closed: the text as a toast, logged under its key. */
    private static void showClosedNotice(String text, String key, Object unused1, Object unused2) {
        com.sylabex.party.ranking.ToastUtils.showToast(text, 0, android.widget.Toast.LENGTH_SHORT);
        com.sylabex.ofo.util.LogUtils.logError("BoardBombNumber", key);
    }
}
