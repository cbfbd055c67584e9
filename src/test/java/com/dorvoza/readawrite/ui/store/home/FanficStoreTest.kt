package com.dorvoza.readawrite.ui.store.home

import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** C2: the fan-fiction page of the store shows the seed's fan-fiction group with its articles; a species chip filters them. */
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

    /** The section of the page's list whose title is [title], with the texts it shows. */
    private fun NewStoreHomeFragment.section(title: String): List<String>? {
        val list = view?.tree()?.filterIsInstance<RecyclerView>()?.firstOrNull() ?: return null
        return (0 until list.childCount).map { list.getChildAt(it).shownTexts().map { t -> t.trim() } }.firstOrNull { it.firstOrNull() == title }
    }

    @Test
    fun theChatChipShowsOnlyTheChatArticles() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(NewMainActivity::class.java, NewMainActivity.newIntent(context, "FanficStoreFragment")).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val tabs = store.requireView().tree().filterIsInstance<TabLayout>().single()
            val chat = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString() == context.getString(R.string.filter_category_chat) }
            chat.view.performClick()
            val page = { store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single { it.isResumed } }
            waitFor { "Harbour Group Chat" in page().section("Fan fiction").orEmpty() }
            val texts = page().section("Fan fiction").orEmpty()
            assertEquals(1, tabs.selectedTabPosition)
            assertTrue(texts.toString(), "Harbour Group Chat" in texts)
            assertFalse(texts.toString(), "The Other Harbour" in texts)
        }
    }
}
