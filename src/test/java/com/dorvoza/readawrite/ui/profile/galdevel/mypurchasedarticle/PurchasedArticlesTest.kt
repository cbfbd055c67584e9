package com.dorvoza.readawrite.ui.profile.galdevel.mypurchasedarticle

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics.AnalyticsItem
import app.api.TestWebService
import app.article.cache.BuyProductViaCyriTecInApp
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.ui.profile.galdevel.obremex.ObreMexActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * P5: after the reader buys chapters of two articles with coins, the Account tab's purchases row
 * opens the purchase history, which lists both articles; one tapped opens its purchased chapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PurchasedArticlesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun buyWithCoins(chapterGuid: String, price: Double) = TestWebService.call {
        val store = ManagerLocator.getArticleStoreManager()
        val chapter = object : AnalyticsItem {
            override fun getAnalyticsItemId() = chapterGuid
            override fun getAnalyticsItemName() = chapterGuid
            override fun getAnalyticsItemVariant() = ""
            override fun getProductGuid() = chapterGuid
            override fun getProductPrice() = price
            override fun getType() = AnalyticsItem.ItemType.TYPE_CHAPTER
        }
        val asked = store.checkArticles(listOf(chapter)).failure as BuyProductViaCyriTecInApp.BuyResult.TransactionResult
        assertTrue(store.verifyPin(asked.transactionId!!, "123456", false).isSuccess)
    }

    /**
     * Runs the main looper with its clock, so that Compose recomposes, and lays out each Compose root
     * of the activity, as its draw pass would on a device (Robolectric draws nothing).
     */
    private fun frames(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        AccountSteps.tree(activity.window.decorView).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    /** The Compose semantics nodes of an activity's content. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val root = AccountSteps.tree(activity.window.decorView).filterIsInstance<RootForTest>().first()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) + node.children.flatMap { texts(it) }

    private fun shown(activity: Activity): List<String> = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun waitForText(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (shown(activity).none { it.contains(text) }) {
            if (System.currentTimeMillis() > end) throw AssertionError("No \"$text\" in ${shown(activity)}")
            frames(activity)
        }
    }

    @Test
    fun purchaseHistoryListsTheArticlesBoughtAndOneOpensItsChapters() {
        SettingsSteps.signIn("reader2@example.com", "reader2-pass")
        buyWithCoins("ch-novel-1-3", 5.0)
        buyWithCoins("ch-novel-1-4", 8.0)
        buyWithCoins("ch-novel-2-2", 3.0)

        AccountSteps.launch().use { main ->
            val rows = SettingsSteps.accountRows(main.get())
            SettingsSteps.clearStarted(main.get())
            rows.itemThree.performClick()
            AccountSteps.idleUntil("the purchase history") { shadowOf(main.get()).peekNextStartedActivity() != null }
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(GaldeVelActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(GaldeVelActivity::class.java, intent).setup().use { history ->
                waitForText(history.get(), "The Lantern Keeper")
                waitForText(history.get(), "Nine Doors on Quill Street")

                val lantern = nodes(history.get()).first {
                    it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains("The Lantern Keeper")
                }
                lantern.config[SemanticsActions.OnClick].action!!.invoke()
                frames(history.get())
                val chapters = shadowOf(history.get()).nextStartedActivity
                assertEquals(ObreMexActivity::class.java.name, chapters.component!!.className)
                Robolectric.buildActivity(ObreMexActivity::class.java, chapters).setup().use { bought ->
                    waitForText(bought.get(), "Chapter 3")
                    waitForText(bought.get(), "Chapter 4")
                    assertTrue(shown(bought.get()).toString(), shown(bought.get()).none { it.contains("Door two") })
                }
            }
        }
    }
}
