/*
 * Holds one auto-play speed: the delay between steps, the labels shown in the control and the
 * dialog, and the speed ratio.
 */
package app.reader.chapter

data class AutoPlaySpeedModel(val delayInMs: Long, val displayTextInControl: String, val displayTextInDialog: String, val ratio: Float) {
    override fun toString(): String {
        return "BrabeRioAutoPlaySpeedModel(delayInMs=" + delayInMs + ", displayTextInControl=" + displayTextInControl +
            ", displayTextInDialog=" + displayTextInDialog + ", ratio=" + ratio + ")"
    }

    companion object {
        /**
         * Derives the ratio from the delay against a 1500 ms base. For example, 1000 ms gives
         * ratio 1.5, control text "1.50x" and dialog text "1.5".
         */
        fun create(delay: Int): AutoPlaySpeedModel {
            val ratio = 1500 / delay.toFloat()
            return AutoPlaySpeedModel(
                delayInMs = delay.toLong(),
                displayTextInControl = "%.2f".format(ratio)+"x",
                displayTextInDialog = ratio.toString(),
                ratio = ratio,
            )
        }
    }
}
