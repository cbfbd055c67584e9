package com.dorvoza.readawrite.ui.store.articleinpromote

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
 * C9: the store's campaign of articles in promotion (the seed's "Editors' Picks") shows its row on
 * the store home; its title opens the articles in promotion: those the promotion campaigns list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CampaignArticleInPromoteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun theCampaignOpensTheArticlesInPromotion() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { main ->
            val store = main.get().supportFragmentManager.fragments.filterIsInstance<NewStoreFragment>().single()
            val page = store.childFragmentManager.fragments.filterIsInstance<NewStoreHomeFragment>().single().requireView()
            val list = page.tree().filterIsInstance<RecyclerView>().first()
            val title = "Editors' Picks"
            fun titleView() = page.tree().firstOrNull { it is TextView && it.isShown && it.text.toString() == title }
            waitFor { "Fiction" in page.shownTexts() }
            waitFor { list.smoothScrollToPosition(list.adapter!!.itemCount - 1); titleView() != null }
            titleView()!!.performClick()
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(CampaignArticleInPromoteActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(CampaignArticleInPromoteActivity::class.java, intent).setup().use { controller ->
                val root = controller.get().window.decorView
                fun texts() = root.shownTexts().map { it.trim() }
                waitFor { "Nine Doors on Quill Street" in texts() }
                assertTrue(texts().toString(), "Nine Doors on Quill Street" in texts() && "The Lantern Keeper" in texts())
                assertTrue(texts().toString(), "Dragon Homework" in texts() && "Salt and Starlight" !in texts())
            }
        }
    }
}
