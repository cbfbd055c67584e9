package com.dorvoza.readawrite.ui.store.searchnew

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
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
 * C6: the store's tag campaign (the seed's "Slow Burn Week", on the tag "slow burn") opens the
 * tag's page: the articles with that tag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class TagCampaignTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theTagCampaignOpensTheArticlesWithItsTag() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { main ->
            val store = main.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single().requireView()
            val list = page.tree().filterIsInstance<RecyclerView>().first()
            val title = "Slow Burn Week"
            fun titleView() = page.tree().firstOrNull { it is TextView && it.isShown && it.text.toString() == title }
            waitFor { "Fiction" in page.shownTexts() }
            waitFor { list.smoothScrollToPosition(list.adapter!!.itemCount - 1); titleView() != null }
            titleView()!!.performClick()
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(TagCampaignActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(TagCampaignActivity::class.java, intent).setup().use { controller ->
                val root = controller.get().window.decorView
                fun texts() = root.shownTexts().map { it.trim() }
                waitFor { "Salt and Starlight" in texts() }
                assertTrue(texts().toString(), "The Lantern Keeper" in texts())
                assertTrue(texts().toString(), "Nine Doors on Quill Street" !in texts())
            }
        }
    }
}
