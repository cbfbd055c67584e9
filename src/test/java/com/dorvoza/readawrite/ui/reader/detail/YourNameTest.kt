package com.dorvoza.readawrite.ui.reader.detail

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** R8: from the launcher (search → the novel's page), on the page of a novel that lets readers put their own name in, the reader's name replaces y/n in its chapters. */
@RunWith(RobolectricTestRunner::class)
class YourNameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    private fun savedName(): String? {
        var name: String? = null
        ManagerLocator.getUserManager().getYourName(object : ResultCallback<String?> {
            override fun onSuccess(result: String?) { name = result }
            override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) = Unit
        })
        return name
    }

    @Test
    fun theReadersNameStandsInTheChapter() {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        Screen.launch().use { home ->
            // Launcher → search → "Letters" → Letters to You → its article page.
            Screen.tap(R.id.logoImage)
            Screen.follow(home.get(), SearchNewActivity::class.java).use { search ->
                val input = search.get().window.decorView.tree().filterIsInstance<EditText>().first { it.isShown }
                Screen.type(input, "Letters")
                // The keyboard's search key.
                input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                Screen.tap("Letters to You", search.get().window.decorView, part = true)
                Screen.follow(search.get(), ArticleDetailActivity::class.java).use { detail ->
                    val root = detail.get().window.decorView
                    // The page's your-name row: its edit button opens the name dialog (a window of its own).
                    Screen.tap("Data changed", root)
                    var found: View? = null
                    Screen.waitFor("the name dialog") {
                        found = Screen.windows().lastOrNull { w -> "(" in Screen.screenOf(w) && w.tree().any { it is EditText && it.id == R.id.row6 } }
                        found != null
                    }
                    val dialog = found!!
                    // A name with a symbol is refused: the dialog stays and says why; nothing is kept.
                    Screen.type(Screen.view(R.id.row6, dialog) as EditText, "Mina!")
                    Screen.tap(R.id.row9, dialog)
                    Screen.see("Error cannot contain emoji character", dialog)
                    assertEquals(null, savedName())
                    Screen.type(Screen.view(R.id.row6, dialog) as EditText, "Mina")
                    Screen.tap(R.id.row9, dialog)
                    Screen.waitFor("the dialog to close") { !dialog.isShown }
                    // Kept on the device (ORMLite yourname) for the next time.
                    assertEquals("Mina", savedName())

                    // The novel's first chapter, from its row: the reader's name stands in its text.
                    Screen.tap("First letter", root)
                    Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { reader ->
                        Screen.waitFor("the chapter with the reader's name") {
                            reader.get().window.decorView.tree().filterIsInstance<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Dear Mina, the harbour is quiet without you.") == true }
                        }
                    }
                }
            }
        }
    }
}
