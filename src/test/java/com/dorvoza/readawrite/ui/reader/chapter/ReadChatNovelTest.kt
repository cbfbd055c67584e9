package com.dorvoza.readawrite.ui.reader.chapter

import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.reader.chapter.ChapterItemAdapter
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** R3: a chat novel from the launcher (its store card → its article page → its chapter): the messages appear one by one as the reader taps. */
@RunWith(RobolectricTestRunner::class)
class ReadChatNovelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun tapsShowTheMessagesOneByOne() {
        Screen.launch().use { home ->
            // The store card's title, as a user taps it (the card takes the tap).
            Screen.tap("Group Chat at Midnight")
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.tap("Message 1", detail.get().window.decorView, part = true)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                    val root = reader.get().window.decorView
                    var list: RecyclerView? = null
                    Screen.waitFor("the chat's list") {
                        list = root.tree().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ChapterItemAdapter && it.isShown }
                        list != null
                    }
                    val count = { list!!.adapter!!.itemCount }
                    // A tap on the chat's foot, below its messages (a message's avatar or picture opens that instead).
                    val tapChat = {
                        // (a tap on a list that still scrolls to the last message only stops it)
                        Screen.waitFor("the chat to stand still") { list!!.scrollState == RecyclerView.SCROLL_STATE_IDLE }
                        Screen.touch(list!!, down = 0.97f)
                    }
                    Screen.see("Midnight. The class group chat wakes up.", root)
                    assertTrue(Screen.texts(root).toString(), "who changed the group photo?" !in Screen.texts(root))
                    assertEquals(1, count())

                    // Each tap on the chat shows its next message, with who sends it.
                    tapChat()
                    Screen.see("who changed the group photo?", root)
                    Screen.see("Nok", root)
                    tapChat()
                    Screen.see("not me", root)
                    Screen.see("Pim", root)
                    for (n in 4..5) {
                        tapChat()
                        Screen.waitFor("message $n") { count() == n }
                    }
                    // The chapter has five: a tap after the last adds none.
                    tapChat()
                    assertEquals(5, count())
                }
            }
        }
    }
}
