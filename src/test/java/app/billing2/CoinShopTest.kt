package app.billing2

import app.api.ServiceLocator
import app.api.TestWebService
import app.billing.GoogleBillingManager
import app.billing.PlayStoreBillingManager
import app.billing.model.CoinPrice
import app.callback3.ManagerLocator
import app.coin.ui.CoinSteps
import app.coin.ui.ShadowPostingWebView
import app.login.AccountSteps
import app.utils.UiHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi.CoinWebServiceImpl
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P3: the coin shop that the top-up page hands off to shows the reader's balance and, with Play
 * absent here, ends unpaid with the app's message and the balance unchanged; a Play purchase of a
 * package that the test hands to the app's billing listener (for an order opened on the web
 * service) is confirmed there, and the shop's balance rises by the package's coins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [ShadowPostingWebView::class])
class CoinShopTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun coinShopEndsUnpaidWithoutPlayAndAHandedPlayPurchaseAddsItsCoins() {
        SettingsSteps.signIn("reader2@example.com", "reader2-pass")
        AccountSteps.launch().use { main ->
            val dialog = CoinSteps.openTopUp(main.get())
            val webView = CoinSteps.webView(dialog)
            val account = dialog.requireParentFragment()
            CoinSteps.follow(webView, CoinSteps.links(webView, CoinSteps.page(webView)).single { it.startsWith("https://play.google.com/") })
            AccountSteps.idleUntil("the coin shop") { account.childFragmentManager.fragments.any { it is PurchaseDialogFragment && it.view != null } }
            val shop = account.childFragmentManager.fragments.single { it is PurchaseDialogFragment }
            Screen.see(UiHelper.getString(R.string.dialog_message_purchase_question_service_3), shop.requireView())
            Screen.see("20.00", shop.requireView())

            val orderNo = TestWebService.call {
                CoinWebServiceImpl(ServiceLocator.getNetworkClient())
                    .userRequestBuyCoinViaGoogle(CoinPrice("coins_120", 100f, 20f), ManagerLocator.getUserManager().getToken()!!).success!!
            }
            val purchase = Purchase(
                """{"orderId":"GPA.0001","packageName":"com.dorvoza.readawrite","productId":"coins_120","purchaseTime":1,""" +
                    """"purchaseState":0,"purchaseToken":"play-token-1","obfuscatedAccountId":"102","obfuscatedProfileId":"$orderNo",""" +
                    """"quantity":1,"acknowledged":false}""",
                "signature"
            )
            val listener = PlayStoreBillingManager::class.java.getDeclaredField("billingClientConnector")
                .apply { isAccessible = true }.get(ManagerLocator.getAnalyticsTracker()) as GoogleBillingManager
            listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
            Screen.see("140.0", shop.requireView())
        }
    }
}
