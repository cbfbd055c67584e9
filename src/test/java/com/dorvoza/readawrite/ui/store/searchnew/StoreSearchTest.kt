package com.dorvoza.readawrite.ui.store.searchnew

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * C5: from the launcher, the store's search button opens the search; a query typed and sent shows,
 * on the "all" page, the seed's articles that hold it in a field (the first inside the window without
 * scrolling), and not the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun aQueryShowsTheArticlesThatHoldIt() {
        Screen.launch().use { main ->
            Screen.tap(R.id.logoImage)
            Screen.follow(main.get(), SearchNewActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                val input = root.tree().filterIsInstance<EditText>().first { it.isShown }
                Screen.type(input, "Lantern")
                // The keyboard's search key.
                input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                val results = controller.get().findViewById<android.view.View>(R.id.view_pager)
                // The first result (the writer M. Lantern's) shows on arrival, inside the window, with no scrolling.
                Screen.waitFor("the first result inside the window") { "The Other Harbour" in Screen.texts(results).map { it.trim() } }
                Screen.see("The Other Harbour", results)
                // "Lantern" is in the other one's name.
                Screen.see("The Lantern Keeper", results)
                assertFalse(Screen.texts(results).toString(), "Salt and Starlight" in Screen.texts(results).map { it.trim() })
            }
        }
    }
}
