package com.dorvoza.readawrite.ui.store

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the store's tests read off a screen: the texts shown, waited for while the web service answers. */
internal object StoreScreens {
    fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    fun View.shownTexts(): List<String> =
        tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotBlank() }.toList()

    /** Runs the main looper until [done] holds (the app's calls answer on other threads), at most 30 s. */
    fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done() || System.currentTimeMillis() > until) return
            Thread.sleep(50)
        }
    }
}
