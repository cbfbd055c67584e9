package com.dorvoza.readawrite.ui.store.home

import androidx.fragment.app.Fragment
import app.api.TestWebService
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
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
}
