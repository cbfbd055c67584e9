package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/** Detects a shake via the accelerometer. Notifies the listener on every sensor event whose
 *  g-force exceeds the threshold. */
class ShakeDetector : SensorEventListener {

    private var listener: OnShakeListener? = null

    fun setOnShakeListener(listener: OnShakeListener?) {
        this.listener = listener
    }

    override fun onSensorChanged(event: SensorEvent) {
        // With no listener set the event is dropped before any math is done.
        val l = listener ?: return
        // Each axis is divided by standard gravity, so a device at rest reads about 1.0 overall;
        // 2.3 means the total pull is over twice that.
        val x = event.values[0] / SensorManager.GRAVITY_EARTH
        val y = event.values[1] / SensorManager.GRAVITY_EARTH
        val z = event.values[2] / SensorManager.GRAVITY_EARTH
        // G-force magnitude; anything above the threshold counts as a shake.
        val gForce = sqrt((x.toDouble() * x) + (y.toDouble() * y) + (z.toDouble() * z))
        // There is no debounce, so one shake that spans several events calls onShake once for each
        // of them.
        if (gForce > SHAKE_G_THRESHOLD) l.onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // no-op
    }

    interface OnShakeListener { fun onShake() }

    companion object {
        private const val SHAKE_G_THRESHOLD = 2.3
    }
}
