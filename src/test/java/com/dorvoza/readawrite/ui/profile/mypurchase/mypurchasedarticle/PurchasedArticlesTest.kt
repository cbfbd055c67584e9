/*
 * Buys three chapters through the article store manager, then walks from the launcher's Account
 * tab to the purchase history and into one article's purchased chapters. Compose text is checked
 * through Screen's semantics helpers. buyWithCoins builds a chapter item, asks the store to check
 * it, and confirms the returned transaction with a PIN.
 */
package com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle

import app.analytics.AnalyticsItem
import app.api.TestWebService
import app.article.cache.BuyProductViaCoinInApp
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedchapter.MyPurchaseChapterActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P5: after the reader buys chapters of two articles with coins, from the launcher: Account →
 * "Purchased" → the purchase history lists both articles; one tapped opens its purchased chapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PurchasedArticlesTest {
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
        // Id, name and product guid are all chapterGuid; the variant is empty.
        val chapter = object : AnalyticsItem {
            override fun getAnalyticsItemId() = chapterGuid
            override fun getAnalyticsItemName() = chapterGuid
            override fun getAnalyticsItemVariant() = ""
            override fun getProductGuid() = chapterGuid
            override fun getProductPrice() = price
            override fun getType() = AnalyticsItem.ItemType.TYPE_CHAPTER
        }
        // The check answers with a failure carrying a TransactionResult; the cast throws if any
        // other result comes back.
        val asked = store.checkArticles(listOf(chapter)).failure as BuyProductViaCoinInApp.BuyResult.TransactionResult
        // Confirms that transaction with the PIN 123456 and fails the test unless it succeeds.
        assertTrue(store.verifyPin(asked.transactionId!!, "123456", false).isSuccess)
    }

    @Test
    fun purchaseHistoryListsTheArticlesBoughtAndOneOpensItsChapters() {
        SettingsSteps.signIn("reader2@example.com", "reader2-pass")
        buyWithCoins("ch-novel-1-3", 5.0)
        buyWithCoins("ch-novel-1-4", 8.0)
        buyWithCoins("ch-novel-2-2", 3.0)

        // use closes what launch and follow return when each block ends, even on failure.
        AccountSteps.launch().use { main ->
            AccountSteps.openAccountTab(main.get())
            Screen.tap(main.get().getString(R.string.layoutpass_purchased))
            // The purchase history and the purchased chapters are Compose lists: read and tapped through their semantics.
            Screen.follow(main.get(), MyPurchaseActivity::class.java).use { history ->
                Screen.seeNode("Nine Doors on Quill Street", history.get().window.decorView)
                Screen.tapNode("The Lantern Keeper", history.get().window.decorView)
                Screen.follow(history.get(), MyPurchaseChapterActivity::class.java).use { bought ->
                    Screen.seeNode("Chapter 3", bought.get().window.decorView, part = true)
                    Screen.seeNode("Chapter 4", bought.get().window.decorView, part = true)
                    val shown = Screen.composeTexts(bought.get().window.decorView)
                    // No shown text may contain Door two; the list of shown texts is the failure
                    // message.
                    assertTrue(shown.toString(), shown.none { it.contains("Door two") })
                }
            }
        }
    }
}
