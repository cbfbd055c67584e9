package com.dorvoza.readawrite.ui.store.articleinpromote

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * C9: from the launcher, the store's campaign of articles in promotion (the seed's "Editors' Picks")
 * shows its row on the store home; its title opens the articles in promotion: those the promotion
 * campaigns list.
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
        Screen.launch().use { main ->
            Screen.see("Fiction")
            Screen.tap("Editors' Picks")
            Screen.follow(main.get(), CampaignArticleInPromoteActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                Screen.see("Nine Doors on Quill Street", root)
                Screen.see("The Lantern Keeper", root)
                Screen.see("Dragon Homework", root)
                assertTrue(Screen.texts(root).toString(), "Salt and Starlight" !in Screen.texts(root).map { it.trim() })
            }
        }
    }

    /** The campaign's row on the store home: its cards open with a cell that names the campaign (item_section_header). */
    @Test
    fun theCampaignRowsCardsOpenWithItsName() {
        Screen.launch().use {
            Screen.see("Fiction")
            val row = generateSequence(Screen.find("Editors' Picks")) { it.parent as? View }.first { (it.parent as? RecyclerView)?.layoutManager?.canScrollVertically() == true }
            val cards = row.tree().filterIsInstance<RecyclerView>().first { it.layoutManager?.canScrollHorizontally() == true }
            Screen.see("Editors' Picks", cards)
        }
    }
}
