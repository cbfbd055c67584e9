package com.dorvoza.readawrite.ui.reader.chapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.items.ImageDownloadItem
import app.reader.chapter.ChapterItemAdapter
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.view.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** R4: a cartoon from the launcher (its store card → its article page → its episode): its page images in order, a tapped page full screen. */
@RunWith(RobolectricTestRunner::class)
class ReadCartoonTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun pagesShowInOrderAndATappedPageOpensFullScreen() {
        val page = { n: Int -> "https://cdn.novel.example/cartoon/ch-cartoon-1-1/page-$n.png" }
        Screen.launch().use { home ->
            // its card stands in the store's "Editors' Picks" row, after the cell with the row's name: the store is scrolled
            // up to the row, and the row swiped to the card
            val row = generateSequence(Screen.find("Editors' Picks")) { it.parent as? View }.first { (it.parent as? RecyclerView)?.layoutManager?.canScrollVertically() == true }
            (row.parent as RecyclerView).scrollBy(0, row.top)
            Screen.idle()
            Screen.tap(Screen.find("Dragon Homework", row, part = true).parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.tap("Episode 1 First day", detail.get().window.decorView, part = true)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    val root = reader.get().window.decorView
                    var list: RecyclerView? = null
                    val pages = { (list!!.adapter as ChapterItemAdapter).items.filterIsInstance<ImageDownloadItem>().map { it.key }.distinct() }
                    Screen.waitFor("the episode's pages") {
                        list = root.tree().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ChapterItemAdapter && it.isShown }
                        list != null && pages().size == 3
                    }
                    assertEquals(listOf(page(1), page(2), page(3)), pages())
                    // The first page, drawn from its downloaded image, is tapped.
                    var first: CartoonImageRecyclerViewChild? = null
                    Screen.waitFor("the first page drawn") {
                        first = list!!.tree().filterIsInstance<CartoonImageRecyclerViewChild>().firstOrNull { it.drawable != null && it.isShown }
                        first != null
                    }
                    Screen.touch(first!!)
                    Screen.follow(reader.get(), ZoomActivity::class.java).use { zoom ->
                        assertEquals(page(1), zoom.get().intent.getParcelableExtra<ZoomActivityInitialData>("intentInitialData")!!.imageUrl)
                        Screen.waitFor("the page full screen") { zoom.get().window.decorView.tree().filterIsInstance<PhotoView>().any { it.drawable != null && it.isShown } }
                    }
                }
            }
        }
    }
}
