package com.dorvoza.readawrite.ui.store.home

import androidx.fragment.app.Fragment
import app.api.TestWebService
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import app.store.home.StoreHomeFragment
import com.google.android.material.tabs.TabLayout
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * C1: the launcher opens the store; the original page shows its banner and the seed's Fiction
 * group with its articles, most read first, and their writers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreHomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun Fragment.texts() = view?.shownTexts().orEmpty()

    @Test
    fun storeShowsTheSeedSectionsWithTheirArticles() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val original = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single()
            waitFor { "The Lantern Keeper" in original.texts() }
            val texts = original.texts()
            // The Fiction group of the seed, most read first, and the banner of the page.
            assertTrue(texts.toString(), "Fiction" in texts)
            assertTrue(texts.toString(), "Salt and Starlight" in texts && "Nine Doors on Quill Street" in texts)
            assertTrue(texts.toString(), "New this month: The Lantern Keeper" in texts)
            // Each article with its writer's name.
            assertTrue(texts.toString(), "M. Lantern" in texts && "K. Inkwell" in texts)
        }
    }

    @Test
    fun theCartoonTabShowsItsOwnSections() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val store = controller.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val tabs = store.requireView().tree().filterIsInstance<TabLayout>().single()
            tabs.getTabAt(1)!!.view.performClick()
            val cartoon = store.childFragmentManager.fragments.filterIsInstance<StoreHomeFragment>().single()
            // A title starts with the spaces its cover marks stand in.
            waitFor { "Robot Gardener" in cartoon.texts().map { it.trim() } }
            val texts = cartoon.texts().map { it.trim() }
            // The seed's Comics group with both of its articles, and none of the original page's.
            assertTrue(texts.toString(), "Comics" in texts)
            assertTrue(texts.toString(), "Dragon Homework" in texts && "Robot Gardener" in texts)
            assertFalse(texts.toString(), "Salt and Starlight" in texts)
        }
    }
}
