/*
 * Reports a tts_chapter_played Firebase Analytics event with the user id and chapter guid, using
 * the context from DeviceId.
 */
package app.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object TtsAnalytics {

    fun logChapterPlayed(userId: String, chapterGuid: String) {
        val bundle = Bundle().apply {
            putString("user_id", userId)
            putString("chapter_guid", chapterGuid)
        }
        FirebaseAnalytics.getInstance(DeviceId.getInstance().context).logEvent("tts_chapter_played", bundle)
    }
}
