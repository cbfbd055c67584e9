package app.chatnovel.create

import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W3: a novel of the writer's list opens its overview, which lists its chapters; its new-chapter button makes one (both buttons tapped by their words). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NovelOverviewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun aNovelOpensItsOverviewWithItsChapters() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.explain { WritingSteps.openOverview(main.get(), "The Lantern Keeper") }.use {
                WritingSteps.explain {
                    Screen.see("Chapter 1 The light", part = true)
                    Screen.see("Chapter 4 The bargain", part = true)
                }
            }
        }
    }

    @Test
    fun theNewChapterButtonMakesAChapterTheOverviewLists() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    Screen.see("Chapter 1 The light", part = true)
                    Screen.tap("New chapter")
                    // Without a title the chapter can't be made: the form's publish button shows only once a title is typed.
                    val form = Screen.view(R.id.wnMelriDorFooterFrame)
                    assertTrue(form.tree().none { it.id == R.id.row4 && it.isShown })
                    Screen.type(WritingSteps.field(R.id.row12), "Chapter 5 The tide")
                    Screen.tap("Publish", form)
                    Screen.waitFor("the form to close") { form.tree().none { it is android.widget.EditText && it.isShown } }
                    Screen.see("Chapter 5 The tide", part = true)
                }
            }
        }
    }
}
