/*
 * Launches the app and waits for the store's "Fiction" section, which shows that the home page has
 * loaded. It then taps the "You may also like" title and, in the activity this opens, checks that
 * three seed titles show.
 */
package com.dorvoza.readawrite.ui.store.youmayalsolike

import app.api.TestWebService
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.store.youmayalsolike.all.YouMayAlsoLikeAllActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C7: from the launcher, the store's "You may also like" title opens the whole list of the page's recommended articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class YouMayAlsoLikeAllTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theSectionTitleOpensAllTheRecommendedArticles() {
        Screen.launch().use { main ->
            Screen.see("Fiction")
            Screen.tap("You may also like")
            Screen.follow(main.get(), YouMayAlsoLikeAllActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                // Searched under the new activity's window only, so texts still shown by the main
                // activity do not count; only their presence is checked, not their order.
                Screen.see("The Lantern Keeper", root)
                Screen.see("Salt and Starlight", root)
                Screen.see("Nine Doors on Quill Street", root)
            }
        }
    }
}
