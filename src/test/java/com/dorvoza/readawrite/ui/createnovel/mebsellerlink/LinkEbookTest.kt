package com.dorvoza.readawrite.ui.createnovel.mebsellerlink

import android.app.Activity
import android.view.View
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.createnovel.CreateNovelActivity
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** W13: from the novel's form the writer searches the e-book store and links a book; the link is saved with the novel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class LinkEbookTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** Writing → the novel's manage row → its overview → edit: [use] works in the novel's form. */
    private fun inTheForm(use: (Activity) -> Unit) {
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    Screen.see("Chapter 1 The light", part = true)
                    Screen.tap(R.id.row3)
                    Screen.follow(overview.get(), CreateNovelActivity::class.java).use { edit ->
                        WritingSteps.explain {
                            WritingSteps.field(text = "The Lantern Keeper")
                            use(edit.get())
                        }
                    }
                }
            }
        }
    }

    @Test
    fun theWriterFindsAnEbookAndLinksItToTheNovel() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        inTheForm { form ->
            Screen.tap(form.getString(R.string.link_ebook))
            Screen.follow(form, MebSearchSellerLinkActivity::class.java).use { search -> WritingSteps.explain {
                val page = search.get()
                // A name no book has: the store finds none, and the page shows no book.
                Screen.type(WritingSteps.field(id = R.id.row4), "Harbour cookbook")
                Screen.tap(page.getString(R.string.search))
                Screen.waitFor("the empty result") { page.findViewById<View>(R.id.toggle_button_container).visibility == View.VISIBLE }
                assertTrue(Screen.texts(page.window.decorView).none { it.startsWith("The Lantern Keeper") })

                Screen.type(WritingSteps.field(id = R.id.row4), "Lantern")
                Screen.tap(page.getString(R.string.search))
                Screen.see("The Lantern Keeper: The E-book")
                assertTrue(Screen.texts(page.window.decorView).none { it == "Night Market Recipes" })
                // the book's row: its button
                Screen.tap("Book item", WritingSteps.rowOf(Screen.see("The Lantern Keeper 2: Tides")))
                Screen.waitFor("the search page to close") { page.isFinishing }
            } }
            // the linked book on the form, then the form's save (its action row)
            Screen.see("The Lantern Keeper 2: Tides")
            val save = { WritingSteps.window(form).tree().firstOrNull { it.id == R.id.row1 && it is android.widget.LinearLayout && it.hasOnClickListeners() && it.isShown } }
            Screen.waitFor("the form's save") { save() != null }
            Screen.tap(save()!!)
            Screen.waitFor("the saved novel") { form.isFinishing }
        }
        // Opened again, the form shows the book the web service keeps with the novel.
        inTheForm {
            Screen.see("The Lantern Keeper 2: Tides")
            Screen.see("The keeper follows the tide out of the bay.")
        }
    }
}
