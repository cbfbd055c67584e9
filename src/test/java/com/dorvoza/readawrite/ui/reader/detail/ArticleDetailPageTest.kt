package com.dorvoza.readawrite.ui.reader.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The article page opened from a store card (signed out): its chapter rows with their titles and prices (no blank row before "#1"), a free one opening the reader. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** The row of the article page's list that holds [view]. */
    private fun rowOf(view: View): View {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun theChapterRowsShowWithTheirPricesAndAFreeOneOpensTheReader() {
        Screen.launch().use { home ->
            // The card of the store's Fiction row (its title's row: the card takes the tap).
            Screen.tap(Screen.find("The Lantern Keeper").parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                val page = detail.get().window.decorView
                Screen.see("A keeper of the harbour lantern falls for the ship that never docks.", page)
                Screen.see("4 Chapter", page)
                // No blank row before the first chapter: after the page's author and date rows, the newest chapter, "#4", is the next thing shown
                // (the chapters in the reader's order, newest first for a reader who has chosen none, signed in or not).
                val date = Screen.see("Post date", page, part = true)
                val first = Screen.see("#4", page)
                val (dateBottom, firstTop) = IntArray(2).also { date.getLocationInWindow(it) }[1] + date.height to IntArray(2).also { first.getLocationInWindow(it) }[1]
                assertEquals("the space between the date row and #4", dateBottom, firstTop)
                // Chapters 1 and 2 are free; 3 and 4 are sold for 5 and 8 coins, the price on their buy button.
                Screen.see("Chapter 1 The light", page)
                Screen.see("Chapter 2 The reef", page)
                Screen.see("5", rowOf(Screen.see("Chapter 3 The captain", page)))
                Screen.see("8", rowOf(Screen.see("Chapter 4 The bargain", page)))
                Screen.tap("Chapter 1 The light", page)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    val root = reader.get().window.decorView
                    Screen.see("Chapter 1 The light", root)
                }
            }
        }
    }
}
