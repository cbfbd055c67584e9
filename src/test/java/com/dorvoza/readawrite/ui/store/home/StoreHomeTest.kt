package com.dorvoza.readawrite.ui.store.home

import androidx.fragment.app.Fragment
import app.api.TestWebService
import app.store.home.StoreHomeFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * C1: the launcher opens the store; the original page shows the seed's sections with their
 * articles, and the cartoon tab shows the cartoon page's own.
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
    fun storeShowsEachPagesSectionsWithTheirArticles() {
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

            store.view!!.findViewById<TabLayout>(R.id.tabLayout2).getTabAt(1)!!.select()
            val cartoon = store.childFragmentManager.fragments.filterIsInstance<StoreHomeFragment>().single()
            waitFor { "Robot Gardener" in cartoon.texts() }
            assertTrue(cartoon.texts().toString(), "Dragon Homework" in cartoon.texts())
            assertTrue(cartoon.texts().toString(), "The Lantern Keeper" !in cartoon.texts())
        }
    }
}
