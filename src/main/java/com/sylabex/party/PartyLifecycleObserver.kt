/*
 * Observes a party screen's lifecycle, logging each callback, and owns at most one
 * MultiTypeCountDownTimer for the current PartySession. onCreate may start the timer and onDestroy
 * cancels and drops it; the other callbacks only log and forward to the defaults.
 */
package com.sylabex.party

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import util.Router2

class PartyLifecycleObserver : DefaultLifecycleObserver {
    private var timer: MultiTypeCountDownTimer? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Log.d("PartyLifecycleObserver", "onCreate")
        val currentSession = PartyModel.getInstance().currentSession ?: return
        // Only a non-host in a room not yet followed gets the timer, and only once the stored time has passed
        if (!currentSession.isSelfHost && !currentSession.room.is_followed){
            // A followFreezeUntil of 0 or less means no freeze; otherwise the timer starts only
            // once that time has passed, so a value one minute ahead skips the timer.
            if (Router2.followFreezeUntil <= 0 || System.currentTimeMillis() > Router2.followFreezeUntil) {
                val timer = MultiTypeCountDownTimer(currentSession)
                timer.start()
                this.timer = timer
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.d("PartyLifecycleObserver", "onStart")
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d("PartyLifecycleObserver", "onResume")
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.d("PartyLifecycleObserver", "onPause")
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d("PartyLifecycleObserver", "onStop")
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d("PartyLifecycleObserver", "onDestroy")
        super.onDestroy(owner)
        // Stops the timer from running past the screen; when onCreate started none, the field is
        // null and nothing happens.
        timer?.cancel()
        timer = null
    }
}
