/*
 * Opens the fan-fiction store from the launcher through FanficStoreSteps, then checks its resumed
 * home page. The store must be in fan-fiction mode, and the card "The Other Harbour" must show its
 * three counts in one row. The page must show the "Fan fiction" section and must not list "Salt
 * and Starlight".
 */
package com.dorvoza.readawrite.ui.store.home

import app.api.TestWebService
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.store.StoreScreens
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C2: from the launcher, the store's chat-stories banner opens the fan-fiction store, which shows the seed's fan-fiction group with its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FanficStoreRouteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theBannerOpensTheFanficStore() {
        Screen.launch().use { main ->
            val store = FanficStoreSteps.open(main)
            assertTrue(store.isFanFicMode)
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }
            // seeCard looks again if the list rebinds, and asserts that the counts share one row
            // below the title without overlapping.
            StoreScreens.seeCard("The Other Harbour", listOf("1", "210", "3"), page.requireView())
            Screen.see("Fan fiction", page.requireView())
            val texts = Screen.texts(page.requireView()).map { it.trim() }
            assertFalse(texts.toString(), "Salt and Starlight" in texts)
        }
    }
}
