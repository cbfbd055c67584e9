package app.billing

import app.api.TestWebService
import app.billing.model.BillingOutcome
import app.callback3.ManagerLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coin shop's products: the web service lists the packages, and Play, absent here, sells none. */
@RunWith(RobolectricTestRunner::class)
class CoinShopTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun coinProductsEndUnpaidWithoutPlayStore() = TestWebService.call {
        assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
        val products = ManagerLocator.getAnalyticsTracker().fetchCoinProducts()
        assertEquals(GoogleBillingManager.ServiceError.PlayStoreMissing, (products.failure as BillingOutcome).error)
    }
}
