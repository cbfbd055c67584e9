/*
 * Holds the auto-play speed as integer SeekBar progress and keeps a text label in step with it.
 * Progress is the speed in percent minus 25, so 1.0x is 75 and progress 0 is 0.25x. Every change
 * to speedProgress, whether from a drag, a preset or a step, goes through SpeedChangeCallback,
 * which reports the progress and rebuilds the label.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.widget.SeekBar
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.reader.chapter.AutoPlaySpeedModel
import kotlin.math.roundToInt

class SpeedSettingsModel(
    val choices: List<AutoPlaySpeedModel>,
    speed: Float,
    onSpeedChanged: (Int) -> Unit
) {
    companion object {
        /**
         * Inverse of the progress mapping: 75 gives 1.0, and 275 gives 3.0.
         */
        fun progressToSpeed(progress: Int): Float = (progress + 25.0f) / 100
    }

    // Progress is the speed in percent, shifted down by 25
    val speedProgress = ObservableInt((speed * 100).toInt() - 25).apply {
        addOnPropertyChangedCallback(SpeedChangeCallback(onSpeedChanged, this@SpeedSettingsModel))
    }

    /**
     * Must be declared after speedProgress, because formatSpeed reads it during initialisation.
     */
    val speedLabel = ObservableField(formatSpeed())

    fun selectChoice(model: AutoPlaySpeedModel) {
        // A ratio of 1.5 gives 125.
        speedProgress.set((model.ratio * 100).toInt() - 25)
    }

    val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (!fromUser) {
                return
            }
            // Snaps drags to multiples of 5: 37 becomes 7.4, rounds to 7, and ends as 35.
            val correctProgress = ((progress.toFloat() / 5).roundToInt() * 5)
            if (correctProgress != speedProgress.get()) {
                speedProgress.set(correctProgress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    fun stepSpeed(add: Boolean) {
        var progress = speedProgress.get()
        // Steps up while below 275 (3.0x) and down while above 0 (0.25x).
        if (add && progress < 275) {
            speedProgress.set(progress + 5)
        }
        if (!add && progress > 0) {
            progress -= 5
            speedProgress.set(progress)
        }
    }

    /**
     * Progress 50 gives "0.75x".
     */
    private fun formatSpeed() = "${progressToSpeed(speedProgress.get())}x"

    class SpeedChangeCallback(
        private val onSpeedChanged: (Int) -> Unit,
        private val speedModel: SpeedSettingsModel
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, id: Int) {
            // Only registered on speedProgress, so the cast always holds.
            sender as ObservableInt
            onSpeedChanged(speedModel.speedProgress.get())
            speedModel.speedLabel.set(speedModel.formatSpeed())
        }
    }
}
