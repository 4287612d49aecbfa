/*
 * Detects shakes from sensor readings. Each event's three values are divided by standard gravity
 * and combined into one magnitude in g, and the listener is told when that magnitude exceeds 2.3.
 * Both callbacks return early while CrashShield marks this object as crashing, and they hand any
 * throwable to it.
 */
package app.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.shield.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    /** Told of each shake. */
    fun interface OnShakeListener {
        fun onShake()
    }

    @JvmField
    var shakeListener: OnShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            // The listener is read once into a local, so the null check and the call use the same
            // instance.
            val listener = shakeListener
            if (listener != null) {
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // For example, values 20, 15 and 9.81 give about 2.04, 1.53 and 1.0 g, a magnitude
                // near 2.74, so onShake runs. Every later event over the threshold calls it again.
                val gForce: Double = sqrt(x * x + y * y + z * z)
                if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                    listener.onShake()
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
        }
    }

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.3
    }
}
