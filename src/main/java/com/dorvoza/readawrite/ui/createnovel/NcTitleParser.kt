/*
 * Finds the first "nc", in any letter case, not touching another ASCII letter, and returns it with
 * at most one neighbouring character on each side as Detected, else NotDetected.
 */
package com.dorvoza.readawrite.ui.createnovel

import java.util.regex.Matcher
import java.util.regex.Pattern

class NcTitleParser {
    companion object {
        fun parseTitle(title: String): TextDetection {
            // For example, "My nc story" yields " nc " with its spaces, while "Sync" yields
            // nothing because a letter comes before n.
            val p = Pattern.compile(".?(?<!([a-zA-Z]))(((n|N)(c|C)))(?!([a-zA-Z])).?")
            val matcher: Matcher = p.matcher(title)
            return if (matcher.find()) {
                val detected = matcher.group(0)
                if (detected == null) {
                    TextDetection.NotDetected
                } else {
                    TextDetection.Detected(textDetected = detected)
                }
            } else {
                TextDetection.NotDetected
            }
        }
    }
}
