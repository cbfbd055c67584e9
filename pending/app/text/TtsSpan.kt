/*
 * Converts speech annotations to Android TtsSpans; a verbatim annotation becomes a verbatim span
 * of its text.
 */
package app.text

import android.text.style.TtsSpan
import textstyle.SpeechAnnotation
import textstyle.VerbatimSpeechAnnotation

fun SpeechAnnotation.toTtsSpan() : android.text.style.TtsSpan {
    return when(this) {
        is VerbatimSpeechAnnotation -> toVerbatimTtsSpan()
    }
}

fun VerbatimSpeechAnnotation.toVerbatimTtsSpan() : android.text.style.TtsSpan {
    return TtsSpan.VerbatimBuilder(text).build()
}
