/*
 * Signs in, buys two chapters with coins through the article store manager, then opens the order
 * history from the launcher's Account tab and looks for both orders' text. buyWithCoins checks one
 * chapter item and confirms the returned transaction with a PIN.
 */
package com.dorvoza.readawrite.ui.profile.orderhistory

import app.analytics.AnalyticsItem
import app.api.TestWebService
import app.article.cache.BuyProductViaCoinInApp
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.dorvoza.readawrite.ui.main.NewMainActivity
import app.login.AccountSteps

/**
 * P7: after the reader buys two chapters with coins, the order history (from the launcher: the Account tab's order
 * history row) lists both orders with their chapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class OrderHistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Only reads the property, so its first-access setup runs once before the tests.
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
        // The cast throws unless the check fails with a TransactionResult, whose id the PIN step
        // needs.
        val asked = store.checkArticles(listOf(chapter)).failure as BuyProductViaCoinInApp.BuyResult.TransactionResult
        assertTrue(store.verifyPin(asked.transactionId!!, "123456", false).isSuccess)
    }

    @Test
    fun orderHistoryListsTheChapterOrders() {
        TestWebService.call {
            // Signs in directly through the user manager, without the launcher.
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass").isSuccess)
        }
        buyWithCoins("ch-novel-1-3", 5.0)
        buyWithCoins("ch-novel-2-2", 3.0)
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { main ->
            AccountSteps.openAccountTab(main.get() as NewMainActivity)
            Screen.tap(context.getString(R.string.layoutpass_order_history))
            // use closes the order-history activity when the checks end.
            Screen.follow(main.get(), OrderHistoryActivity::class.java).use {
                Screen.see("The Lantern Keeper - Chapter 3", part = true)
                Screen.see("Nine Doors on Quill Street", part = true)
            }
        }
    }
}
