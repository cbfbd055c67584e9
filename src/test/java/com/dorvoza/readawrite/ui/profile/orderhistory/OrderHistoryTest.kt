package com.dorvoza.readawrite.ui.profile.orderhistory

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.AnalyticsItem
import app.api.TestWebService
import app.article.cache.BuyProductViaCyriTecInApp
import app.callback3.ManagerLocator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.login.AccountSteps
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
 * P7: after the reader buys two chapters with coins, the order history (opened as the profile's
 * navigator opens it) lists both orders with their chapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class OrderHistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    private fun buyWithCoins(chapterGuid: String, price: Double) = await {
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

    /** Runs calls of the app's managers off the main thread while the main looper, where Retrofit answers, is idled. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = GlobalScope.async(Dispatchers.IO) { call() }
        AccountSteps.idleUntil("the web service's answer") { answer.isCompleted }
        return runBlocking { answer.await() }
    }

    @Test
    fun orderHistoryListsTheChapterOrders() {
        await {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass").isSuccess)
        }
        buyWithCoins("ch-novel-1-3", 5.0)
        buyWithCoins("ch-novel-2-2", 3.0)
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(OrderHistoryActivity::class.java, Intent(context, OrderHistoryActivity::class.java)).setup().use { controller ->
            idle(30)
            val texts = controller.get().window.decorView.tree().filterIsInstance<TextView>()
                .filter { it.isShown }.map { it.text.toString() }.toList()
            assertTrue(texts.toString(), texts.any { it.contains("The Lantern Keeper - Chapter 3") })
            assertTrue(texts.toString(), texts.any { it.contains("Nine Doors on Quill Street") })
        }
    }
}
