/*
 * Builds a PlayStoreBillingManager and everything it needs from the app's service and manager
 * locators. Shared pieces (coin web service, user manager, GoogleBillingManager, user-id provider,
 * local unfinished-purchase repository) are held in lazy properties, so each is built once per
 * module on first use. The create functions, by contrast, make a new use-case object on every
 * call. Building the GoogleBillingManager also builds the PurchasesProcessor it is given. That
 * manager then serves as the BillingClientConnector for the billing manager and as the billing
 * context for the use cases.
 */
package app.billing

import app.api.ServiceLocator
import app.billing.usecase.BuyCoinProduct
import app.billing.usecase.CheckUnfinishedInAppTransaction
import app.billing.usecase.GetCoinProducts
import app.billing.usecase.IsNonSendTransactionInLocalExist
import app.billing.usecase.PurchaseLinkChecker
import app.billing.usecase.PurchaseValidator
import app.billing.usecase.PurchasesProcessor
import app.billing.usecase.RemovePurchasesFromDatabase
import app.billing.usecase.SavePurchasesToDatabase
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.repository.UnfinishedPurchaseRepositoryImpl
import com.dorvoza.readawrite.dataaccess.webservice.mebcoinapi.CoinWebServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Wires the Google Play billing stack. Shared dependencies are created lazily
 * on first use.
 */
class BillingManagerModule : BillingManagerProvider {
  private val coinApi = lazy { createWebService() }

  private fun createWebService(): CoinApi =
      CoinWebServiceImpl(ServiceLocator.getNetworkClient())

  private val userManager = lazy { loadUserManager() }
  /**
   * First access calls createBillingConfig, so the processor and its web service and repository
   * dependencies are created at that moment.
   */
  private val billingContext = lazy { createBillingContext(this) }
  private val userIdProvider = lazy { createUserIdProvider(this) }
  private val localDb = lazy { createLocalDb() }

  /**
   * Returns the local repository held in localDb, the PurchaseStore shared by the save, remove and
   * pending-check use cases.
   */
  private fun getCoinWebService(): PurchaseStore = localDb.value
  private fun getUserManager21() = userManager.value
  private fun getCoinApi() = coinApi.value
  private fun getUserIdProvider() = userIdProvider.value
  private fun getBillingContext() = billingContext.value

  private fun createConsumeUseCase() = RemovePurchasesFromDatabase(getCoinWebService())

  private fun createPurchaseUseCase() = SavePurchasesToDatabase(getCoinWebService())

  /**
   * The same scope is passed to both PlayStoreBillingManager and GoogleBillingManager.
   */
  private fun databaseScope(): CoroutineScope = GlobalScope

  /**
   * Called both for BuyCoinProduct and for the billing manager, so two checker instances exist,
   * sharing one billing context and store.
   */
  private fun createUnfinishedTransactionChecker() =
      CheckUnfinishedInAppTransaction(
          getBillingContext(),
          createServerPurchaseSender(),
      )

  private fun createServerPurchaseSender() =
      IsNonSendTransactionInLocalExist(getCoinWebService())

  private fun createGetCoinProducts() = GetCoinProducts(getCoinApi(), getBillingContext())

  private fun createBuyCoinProduct() =
      BuyCoinProduct(
          getCoinApi(),
          getUserManager21(),
          getBillingContext(),
          getUserIdProvider(),
          getCoinWebService(),
          createUnfinishedTransactionChecker(),
      )

  /**
   * Login state reaches the manager as a Boolean flow that emits only when a user appears or
   * disappears, because distinctUntilChanged drops repeated values.
   */
  override fun createBillingManager(): BillingManager {
    return PlayStoreBillingManager(
        ManagerLocator.getUserManager().userFlow.map { it != null }.distinctUntilChanged(),
        createUrlChecker(),
        createBuyCoinProduct(),
        createGetCoinProducts(),
        createUnfinishedTransactionChecker(),
        getBillingContext(),
        databaseScope(),
    )
  }

  private fun createUrlChecker() = PurchaseLinkChecker()

  private fun loadUserManager(): UserManager = ManagerLocator.getUserManager()

  private fun createLocalDb(): UnfinishedPurchaseRepositoryImpl =
      UnfinishedPurchaseRepositoryImpl(ServiceLocator.getLocalDatabase())

  private fun createBillingConfig(): PurchasesProcessor {
    val purchaseUseCase = createPurchaseUseCase()
    val consumeUseCase = createConsumeUseCase()
    val purchaseVerifier = createPurchaseVerifier()
    val coinAPI = getCoinApi()
    // Taken from ManagerLocator directly rather than through the userManager lazy property.
    val userIdProvider = ManagerLocator.getUserManager()
    return PurchasesProcessor(
        userIdProvider,
        purchaseUseCase,
        consumeUseCase,
        purchaseVerifier,
        coinAPI,
    )
  }

  private fun createPurchaseVerifier() = PurchaseValidator()

  private fun createUserIdProvider(module: BillingManagerModule): UserIdProvider =
      UserIdProvider(module.getUserManager21())

  private fun createBillingContext(module: BillingManagerModule): GoogleBillingManager {
    return GoogleBillingManager(module.createBillingConfig(), module.databaseScope())
  }
}
