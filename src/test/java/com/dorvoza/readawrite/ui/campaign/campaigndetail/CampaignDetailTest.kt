package com.dorvoza.readawrite.ui.campaign.campaigndetail

import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * S12: a campaign's notification in the inbox opens the campaign's page, which the web service's
 * userGetCampaignInfo fills: its name as the title, its description in the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CampaignDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    /** reader2, signed in: launcher → Inbox → the campaign's notification ("See what the campaign holds.", its "Open notification") → the campaign's page. */
    @Test
    fun aCampaignNotificationOpensTheCampaignsPage() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass") }
        Screen.launch().use { controller ->
            Screen.tap(R.id.navigation_inbox)
            var row = Screen.find("See what the campaign holds.")
            while (row.parent !is RecyclerView) row = row.parent as View
            // the row's tap area stands above its text: the list is scrolled to it as a finger would
            val open = RuntimeEnvironment.getApplication().getString(R.string.open_notification)
            Screen.tap(with(Screen) { row.tree() }.first { it is TextView && it.text.toString() == open })
            Screen.follow(controller.get(), CampaignDetailActivity::class.java).use { detail ->
                val root = detail.get().window.decorView
                Screen.see("Summer of Lanterns", root)
                // Robolectric lays a WebView out 0x0 (it has no web engine to measure with): its page is read as loaded
                val web = root.tree().filterIsInstance<WebView>().single()
                val page = shadowOf(web).lastLoadDataWithBaseURL
                assertTrue(page?.data.toString(), page!!.data.contains("Stories of light and sea, all summer."))
            }
        }
    }
}
