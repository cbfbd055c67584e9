/*
 * Playback speed presets, saved as "label/customSpeed=value" by format and read back by parse as a
 * pair of preset and float.
 */
package com.dorvoza.readawrite.ui.reader.reader

enum class PlaybackSpeed(
    val speedMultiplier: Float,
    val label: String,
) {
    SPEED_0_50X(0.5f, "speed_0_50x"),
    SPEED_0_75X(0.75f, "speed_0_75x"),
    SPEED_1_00X(1.0f, "speed_1_00x"),
    SPEED_1_25X(1.25f, "speed_1_25x"),
    SPEED_1_50X(1.5f, "speed_1_50x"),
    SPEED_2_00X(2.0f, "speed_2_00x"),
    CUSTOM_SPEED(1.0f, "customSpeed"); // speed value is carried in the formatted string

    companion object {
        /**
         * The first label found in declared order sets the preset, and otherwise the preset stays
         * SPEED_1_00X. The text "preset label/customSpeed=" is then removed and the rest is parsed
         * as the float. The result "speed_1_50x/customSpeed=1.5" gives (SPEED_1_50X, 1.5). If what
         * remains isn't a number, the float becomes 1.0, and null input gives (SPEED_1_00X, 1.0).
         */
        fun parse(str: String?): Pair<PlaybackSpeed, Float> {

            if (str != null) {
                var speedPref = SPEED_1_00X
                when {
                    str.contains(SPEED_0_50X.label) -> speedPref = SPEED_0_50X
                    str.contains(SPEED_0_75X.label) -> speedPref = SPEED_0_75X
                    str.contains(SPEED_1_00X.label) -> speedPref = SPEED_1_00X
                    str.contains(SPEED_1_25X.label) -> speedPref = SPEED_1_25X
                    str.contains(SPEED_1_50X.label) -> speedPref = SPEED_1_50X
                    str.contains(SPEED_2_00X.label) -> speedPref = SPEED_2_00X
                    str.contains(CUSTOM_SPEED.label) -> speedPref = CUSTOM_SPEED
                }

                val speedStr = str.replace("${speedPref.label}/customSpeed=", "")
                // For a preset the float is whatever follows in the text, not its speedMultiplier.
                val speed = speedStr.toFloatOrNull() ?: CUSTOM_SPEED.speedMultiplier
                return Pair(speedPref, speed)
            } else {
                return Pair(SPEED_1_00X, CUSTOM_SPEED.speedMultiplier)
            }
        }

        /**
         * The suffix is always added, so Pair(CUSTOM_SPEED, 1.3f) becomes
         * "customSpeed/customSpeed=1.3" and parse reads it back.
         */
        fun Pair<PlaybackSpeed, Float>.format(): String {
            return "${first.label}${"/customSpeed=${second}"}"
        }
    }
}
