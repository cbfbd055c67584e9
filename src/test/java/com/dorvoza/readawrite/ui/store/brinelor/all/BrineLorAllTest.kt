package com.dorvoza.readawrite.ui.store.brinelor.all

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import com.dorvoza.readawrite.ui.store.brinelor.detail.ListDetailActivity
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * C10: the store's "List A Write" mini banner opens the editors' picked public lists; one list
 * opens its page with the list's articles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class BrineLorAllTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun View.clickableAncestor(): View {
        var v: View = this
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    @Test
    fun theListsBannerOpensThePickedListsAndOneListItsArticles() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { main ->
            val store = main.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single().requireView()
            val list = page.tree().filterIsInstance<RecyclerView>().first()
            fun bannerView() = page.tree().firstOrNull { it is TextView && it.isShown && it.text.toString() == "List A Write" }
            waitFor { "Fiction" in page.shownTexts() }
            // The row of mini banners stands below the sections: the list is scrolled down to it.
            waitFor {
                (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); bannerView() != null }
            }
            bannerView()!!.clickableAncestor().performClick()
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(BrineLorAllActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(BrineLorAllActivity::class.java, intent).setup().use { all ->
                val root = all.get().window.decorView
                waitFor { "Harbour Reads" in root.shownTexts() }
                assertTrue(root.shownTexts().toString(), "Locked Room Shelf" in root.shownTexts())
                assertTrue(root.shownTexts().toString(), "Saved for Later" !in root.shownTexts())
                root.tree().first { it is TextView && it.text.toString() == "Harbour Reads" }.clickableAncestor().performClick()
                waitFor { shadowOf(all.get()).peekNextStartedActivity() != null }
                val detail = shadowOf(all.get()).nextStartedActivity
                assertEquals(ListDetailActivity::class.java.name, detail.component!!.className)
                Robolectric.buildActivity(ListDetailActivity::class.java, detail).setup().use { controller ->
                    val screen = controller.get().window.decorView
                    fun texts() = screen.shownTexts().map { it.trim() }
                    waitFor { "Salt and Starlight" in texts() }
                    assertTrue(texts().toString(), "The Lantern Keeper" in texts())
                    assertTrue(texts().toString(), "Nine Doors on Quill Street" !in texts())
                }
            }
        }
    }
}
