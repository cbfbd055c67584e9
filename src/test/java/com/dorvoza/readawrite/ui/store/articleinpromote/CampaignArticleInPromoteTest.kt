package com.dorvoza.readawrite.ui.store.articleinpromote

import app.api.TestWebService
import com.dorvoza.readawrite.Screen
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
}
