package com.dorvoza.readawrite.ui.campaign.campaigndetail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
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
import java.time.Duration

/**
 * S12: a campaign's notification in the inbox opens the campaign's page, which the web service's
 * userGetCampaignInfo fills: its name as the title, its description in the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CampaignDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    @Test
    fun aCampaignNotificationOpensTheCampaignsPage() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass") }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.findViewById<View>(R.id.navigation_inbox).performClick()
            idle()
            val texts = activity.window.decorView.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
            val row = activity.window.decorView.tree().filterIsInstance<TextView>()
                .firstOrNull { it.isShown && it.text.toString() in setOf("See what the campaign holds.", "Summer of Lanterns has begun") }
            assertTrue(texts.toString(), row != null)
            var item: View = row!!
            while (item.parent !is RecyclerView) item = item.parent as View
            item.tree().first { it.hasOnClickListeners() }.performClick()
            idle()

            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(CampaignDetailActivity::class.java.name, opened.component!!.className)
            Robolectric.buildActivity(CampaignDetailActivity::class.java, opened).setup().use { detail ->
                idle()
                val root = detail.get().window.decorView
                val shown = root.tree().filterIsInstance<TextView>().map { it.text.toString() }.toList()
                assertTrue(shown.toString(), "Summer of Lanterns" in shown)
                val page = shadowOf(root.tree().filterIsInstance<WebView>().single()).lastLoadDataWithBaseURL
                assertTrue(page?.data.toString(), page!!.data.contains("Stories of light and sea, all summer."))
            }
        }
    }
}
