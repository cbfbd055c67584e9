package com.dorvoza.readawrite.ui.store

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the store's tests read off a screen: the texts shown, waited for while the web service answers. */
internal object StoreScreens {
    fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    fun View.shownTexts(): List<String> =
        tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotBlank() }.toList()

    /**
     * The store card whose title is [title] (in [root], or the screen), seen as a user reads it: its title, then its
     * [counts] (each readable, through the shared step) standing side by side in one row under the title. Returns the card.
     * The card read is the one that shows the title when the step looks: a list that binds its rows again (the fan-fiction
     * page's first answer rebinds its whole list) takes a card found before out of its window, and the step looks again.
     */
    fun seeCard(title: String, counts: List<String>, root: View? = null): View = Screen.afresh {
        val titleView = Screen.see(title, root)
        val card = titleView.parent as View
        val countViews = counts.map { count -> Screen.see(count, card) }
        if (!card.isAttachedToWindow || titleView.parent !== card || (titleView as? TextView)?.text?.toString()?.trim() != title.trim()) {
            throw Screen.LeftWindow("the card of \"$title\" left its window or shows another title while the step read its counts")
        }
        val top = Rect().also { titleView.getGlobalVisibleRect(it) }
        val rects = countViews.map { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue("\"$title\" at $top, its counts $counts at $rects",
            rects.all { it.top >= top.bottom && it.top == rects[0].top } &&
                rects.indices.all { i -> rects.indices.all { j -> i == j || !Rect.intersects(rects[i], rects[j]) } })
        card
    }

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
