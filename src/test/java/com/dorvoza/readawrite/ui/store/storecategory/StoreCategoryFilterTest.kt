package com.dorvoza.readawrite.ui.store.storecategory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C3: the Fiction category page lists its group's articles most read first, the "new" tab newest first, and a popular tag narrows the list to its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreCategoryFilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }

        private val titles = setOf("The Lantern Keeper", "Nine Doors on Quill Street", "Salt and Starlight", "Group Chat at Midnight", "Letters to You")

        private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

        /** The clickable view nearest the shown text (the written layouts put a row's click target beside its texts). */
        private fun View.clickText(text: String) {
            var view: View? = tree().first { it is TextView && it.isShown && it.text.toString().trim() == text }
            while (view != null) {
                if (view is TabLayout.TabView || view.hasOnClickListeners()) {
                    view.performClick(); return
                }
                (view as? ViewGroup)?.tree()?.firstOrNull { it.hasOnClickListeners() }?.let { it.performClick(); return }
                view = view.parent as? View
            }
        }
    }

    @Test
    fun theNewTabAndATagChangeTheList() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { main ->
            val store = main.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val home = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single().requireView()
            waitFor { home.tree().any { it is TextView && it.isShown && it.text.toString() == "Fiction" } }
            home.clickText("Fiction")
            val intent = shadowOf(main.get()).nextStartedActivity
            Robolectric.buildActivity(NewStoreCategoryActivity::class.java, intent).setup().use { controller ->
                val root = controller.get().window.decorView
                val pages = { controller.get().supportFragmentManager.all().filterIsInstance<StoreCategoryFragment>() }
                fun shown(type: NewCacheType) = pages().single { it.cacheType == type }.requireView().shownTexts().map { it.trim() }.filter { it in titles }
                // The page shows three rows at a time.
                waitFor { shown(NewCacheType.POPULAR_NEW).size == 3 && "slow burn" in root.shownTexts().map { it.trim() } }
                assertEquals(listOf("The Lantern Keeper", "Salt and Starlight", "Nine Doors on Quill Street"), shown(NewCacheType.POPULAR_NEW))

                root.clickText("Label new")
                waitFor { shown(NewCacheType.NEW).size == 3 }
                assertEquals(listOf("Letters to You", "Salt and Starlight", "Group Chat at Midnight"), shown(NewCacheType.NEW))

                root.clickText("slow burn")
                waitFor { "Group Chat at Midnight" !in shown(NewCacheType.NEW) && shown(NewCacheType.NEW).size == 3 }
                assertEquals(listOf("Letters to You", "Salt and Starlight", "The Lantern Keeper"), shown(NewCacheType.NEW))
            }
        }
    }
}
