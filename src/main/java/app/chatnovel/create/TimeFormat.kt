/*
 * Formats a triple of hour, minute and second for display. The minute and second are padded to two
 * digits and the hour is left as is. formatTime joins the three parts with colons, and
 * formatTimeParts returns them separately using the same padding rules.
 */
package app.chatnovel.create

internal fun Triple<Int, Int, Int>.formatTime(): String {

    // The hour is never padded, so Triple(5, 3, 9) gives "5:03:09".
    val formatHour = this.first.toString()

    val formatMinute = this.second.let { minute ->
        minute.toString().let { stringMinute ->
            when (stringMinute.length) {
                1 -> {
                    var stringMinuteNew = stringMinute
                    stringMinuteNew = "0$stringMinuteNew"
                    stringMinuteNew
                }

                else -> {
                    stringMinute
                }
            }
        }
    }

    // The same rule applies to seconds, so 0 becomes "00".
    val formatSecond = this.third.let { second ->
        second.toString().let { stringSecond ->
            when (stringSecond.length) {
                1 -> {
                    var stringSecondNew = stringSecond
                    stringSecondNew = "0$stringSecondNew"
                    stringSecondNew
                }

                else -> {
                    stringSecond
                }
            }
        }
    }


    // For example, Triple(12, 45, 7) gives "12:45:07".
    return "$formatHour:$formatMinute:$formatSecond"
}

/**
 * Gives the same pieces as formatTime without joining them, e.g. Triple(9, 5, 0) gives ("9", "05",
 * "00").
 */
internal fun Triple<Int, Int, Int>.formatTimeParts(): Triple<String, String, String> {

    val formatHour = this.first.toString()

    val formatMinute = this.second.let { minute ->
        minute.toString().let { stringMinute ->
            when (stringMinute.length) {
                1 -> {
                    var stringMinuteNew = stringMinute
                    stringMinuteNew = "0$stringMinuteNew"
                    stringMinuteNew
                }

                else -> {
                    stringMinute
                }
            }
        }
    }

    val formatSecond = this.third.let { second ->
        second.toString().let { stringSecond ->
            when (stringSecond.length) {
                1 -> {
                    var stringSecondNew = stringSecond
                    stringSecondNew = "0$stringSecondNew"
                    stringSecondNew
                }

                else -> {
                    stringSecond
                }
            }
        }
    }


    return Triple(formatHour, formatMinute, formatSecond)
}
