package app.coin.ui

import android.content.Intent
import app.api.TestWebService
import app.billing.usecase.PurchaseLinkChecker
import app.billing2.PurchaseDialogFragment
import app.login.AccountSteps
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P4: the Account tab's coin button opens the top-up page, posted with the reader's token to the
 * address the local setting gives; of its links, only the hand-off to Google Play opens the app's
 * coin shop, and a package's web checkout stays in the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [ShadowPostingWebView::class])
class CoinTopUpTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun topUpPageComesFromTheLocalSettingAndOnlyThePlayHandOffOpensTheShop() {
        SettingsSteps.signIn("reader2@example.com", "reader2-pass")
        AccountSteps.launch().use { main ->
            val dialog = CoinSteps.openTopUp(main.get())
            val webView = CoinSteps.webView(dialog)
            val posted = CoinSteps.posted(webView)
            assertEquals(TestWebService.service.url() + "/coins.shop.example/?action=buy", posted.postedUrl)
            assertTrue(String(posted.postedData).startsWith("token="))

            val page = CoinSteps.page(webView)
            assertTrue(page, page.contains("20 coins"))
            val links = CoinSteps.links(webView, page)
            val checkout = links.first { it.contains("product_id=coins_50") }
            val play = links.single { it.startsWith("https://play.google.com/") }

            assertFalse(CoinSteps.follow(webView, checkout))
            val account = dialog.requireParentFragment()
            assertTrue(account.childFragmentManager.fragments.none { it is PurchaseDialogFragment })

            assertTrue(CoinSteps.follow(webView, play))
            AccountSteps.idleUntil("the coin shop") { account.childFragmentManager.fragments.any { it is PurchaseDialogFragment && it.isResumed } }
        }
    }

    /** A wallet app's intent: link on the top-up page opens as a browser opens it: a browsable activity, no component the link names. */
    @Test
    fun aWalletIntentLinkOpensAsABrowserOpensIt() {
        SettingsSteps.signIn("reader2@example.com", "reader2-pass")
        AccountSteps.launch().use { main ->
            val webView = CoinSteps.webView(CoinSteps.openTopUp(main.get()))
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (app.nextStartedActivity != null) Unit

            assertTrue(CoinSteps.follow(webView, "intent://pay?order=1#Intent;scheme=ascendmoney;package=th.co.truemoney.wallet;end"))

            val started = app.nextStartedActivity
            assertEquals("th.co.truemoney.wallet", started.`package`)
            assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
            assertNull(started.component)
        }
    }

    /** The links the top-up page may hand out of it: Google Play's (web or market:) for its coin shop, with no product named. */
    @Test
    fun onlyAPlayLinkForTheCoinShopWithNoProductIsHandedOff() {
        val checker = PurchaseLinkChecker()
        assertTrue(checker.isPurchaseUrl("https://play.google.com/store?action=google"))
        assertTrue(checker.isPurchaseUrl("market://details?id=com.dorvoza.readawrite&action=google&product_id="))
        assertFalse(checker.isPurchaseUrl("https://play.google.com/store?action=google&product_id=coins_50"))
        assertFalse(checker.isPurchaseUrl("https://play.google.com/store?action=buy"))
        assertFalse(checker.isPurchaseUrl("https://coins.shop.example/?action=google"))
        assertFalse(checker.isPurchaseUrl("intent://play.google.com/?action=google"))
    }
}
