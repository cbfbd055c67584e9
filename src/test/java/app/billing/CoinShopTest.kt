package app.billing

import app.api.ServiceLocator
import app.api.TestWebService
import app.billing.model.BillingOutcome
import app.billing.model.CoinPrice
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dorvoza.readawrite.business.users.getCurrentUsername
import com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi.CyriTecWebServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * P3: the coin shop's products: the web service lists the packages, and Play, absent here, sells
 * none, so the balance stays; a Play purchase of a package that a test hands to the app's billing
 * listener (for an order the app opened) is sent to the web service, and the balance rises by the
 * package's coins.
 */
@RunWith(RobolectricTestRunner::class)
class CoinShopTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** Runs calls of the app's managers off the main thread while the main looper, where Retrofit answers, is idled. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = GlobalScope.async(Dispatchers.IO) { call() }
        AccountSteps.idleUntil("the web service's answer") { answer.isCompleted }
        return runBlocking { answer.await() }
    }

    private fun balance(): String? = await { ManagerLocator.getUserManager().getCurrentUsername().success }

    @Test
    fun coinProductsEndUnpaidWithoutPlayStoreAndAPlayPurchaseAddsItsCoins() {
        val billing = ManagerLocator.getAnalyticsTracker()
        await {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            val products = billing.fetchCoinProducts()
            assertEquals(GoogleBillingManager.ServiceError.PlayStoreMissing, (products.failure as BillingOutcome).error)
        }
        assertEquals("0", balance())

        val orderNo = await {
            CyriTecWebServiceImpl(ServiceLocator.getNetworkClient())
                .userRequestBuyCoinViaGoogle(CoinPrice("coins_120", 100f, 20f), ManagerLocator.getUserManager().getToken()!!).success!!
        }
        val purchase = Purchase(
            """{"orderId":"GPA.0001","packageName":"com.dorvoza.readawrite","productId":"coins_120","purchaseTime":1,""" +
                """"purchaseState":0,"purchaseToken":"play-token-1","obfuscatedAccountId":"101","obfuscatedProfileId":"$orderNo",""" +
                """"quantity":1,"acknowledged":false}""",
            "signature"
        )
        val listener = PlayStoreBillingManager::class.java.getDeclaredField("billingClientConnector")
            .apply { isAccessible = true }.get(billing) as GoogleBillingManager
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        AccountSteps.idleUntil("the package's coins") { balance() == "120" }
    }
}
