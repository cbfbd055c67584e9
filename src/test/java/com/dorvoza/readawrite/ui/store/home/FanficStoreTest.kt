package com.dorvoza.readawrite.ui.store.home

import app.api.TestWebService
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** C2: the fan-fiction page of the store shows the seed's fan-fiction group with its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FanficStoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theFanficPageShowsItsArticles() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(NewMainActivity::class.java, NewMainActivity.newIntent(context, "FanficStoreFragment")).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            assertTrue(store.isFanFicMode)
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().first { it.isResumed }
            waitFor { "The Other Harbour" in page.view?.shownTexts().orEmpty().map { it.trim() } }
            val texts = page.view?.shownTexts().orEmpty().map { it.trim() }
            assertTrue(texts.toString(), "Fan fiction" in texts && "The Other Harbour" in texts)
            assertFalse(texts.toString(), "Salt and Starlight" in texts)
        }
    }
}
