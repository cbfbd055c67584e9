package com.dorvoza.readawrite.ui.store.searchnew

import app.api.TestWebService
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * C6: from the launcher, the store's tag campaign (the seed's "Slow Burn Week", on the tag
 * "slow burn") opens the tag's page: the articles with that tag.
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
        Screen.launch().use { main ->
            Screen.see("Fiction")
            Screen.tap("Slow Burn Week")
            Screen.follow(main.get(), TagCampaignActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                Screen.see("Salt and Starlight", root)
                Screen.see("The Lantern Keeper", root)
                assertTrue(Screen.texts(root).toString(), "Nine Doors on Quill Street" !in Screen.texts(root).map { it.trim() })
            }
        }
    }
}
