/*
 * Implements BillingManager by passing calls to the billing connector and the purchase use cases,
 * and adds automatic checks for unfinished transactions. At construction it registers with the
 * EventBus and collects the login-state flow in the given scope. A login, an app-foreground event
 * and the first activity resume each launch an Idle check. Purchase results seen through
 * purchasesFlow also post a coin balance event. Pending checks consult the connector's
 * purchaseRunningFlow and the clearInProgress flag before running.
 */
package app.billing

import android.app.Activity
import app.billing.model.CoinProduct
import app.billing.model.Purchase2
import app.billing.model.PurchaseError
import app.billing.usecase.BuyCoinProduct
import app.billing.usecase.CheckUnfinishedInAppTransaction
import app.billing.usecase.CheckUnfinishedInAppTransaction.TransactionState
import app.billing.usecase.GetCoinProducts
import app.billing.usecase.PurchaseLinkChecker
import app.billing.usecase.PurchasesProcessor
import app.callback3.Result
import app.event.AppForegroundEvent
import app.event.FirstActivityResumedEvent
import app.event.MyCoinUpdateEvent
import org.greenrobot.eventbus.Subscribe
import app.ui.util.EventBus
import app.utils.Logger2
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Google Play billing façade backed by [GoogleBillingManager].
 */
class PlayStoreBillingManager(
    private val onLogInStateChanged: Flow<Boolean>,
    private val urlChecker: PurchaseLinkChecker,
    private val buyCoinProduct: BuyCoinProduct,
    private val getCoinProducts: GetCoinProducts,
    private val checkUnfinishedInAppTransaction: CheckUnfinishedInAppTransaction,
    private val billingClientConnector: BillingClientConnector,
    private val scope: CoroutineScope,
) : BillingManager {

  /**
   * Guards against overlapping Pending checks; Idle checks do not use it.
   */
  private val clearInProgress = AtomicBoolean(false)

  init {
    EventBus.register(this)
    // Only true values start a check; false, as on logout, does nothing.
    onLogInStateChanged.onEach {
          if (it) {
            forceCheckPurchases()
          }
        }
        .launchIn(scope)
        .invokeOnCompletion { ignoreError(it) }
  }

  private fun ignoreError(it: Throwable?) {}

  private fun forceCheckPurchases() {
    // Launched rather than awaited, so event handlers and the login collector return at once; Idle
    // bypasses the Pending gating.
    scope.launch { clearUnfinishedTransaction(TransactionState.Idle) }
  }

  override suspend fun queryPurchases(): Result<Purchase2, List<Purchase>> {
    return billingClientConnector.queryPurchases()
  }

  override val purchaseRunningFlow: StateFlow<Boolean>
    get() = billingClientConnector.purchaseRunningFlow

  override fun endConnection() {
    billingClientConnector.endConnection()
  }

  override val purchasesFlow: Flow<Result<PurchaseError, PurchasesProcessor.Processed>>
    get() {
      // The getter wraps the shared flow anew on every access, and the side effect runs once per
      // collector, so two collectors post the event twice for one update.
      return billingClientConnector.purchaseUpdates.onEach {
        if (it.isSuccess) {
          // The !! relies on success being non-null whenever isSuccess is true.
          val processed = it.success!!
          // Only a positive score sum notifies: 0f posts nothing, even when server results exist.
          if (processed.sumScores() > 0f) {
            // Only the first server result's balance is posted, as a string, or null when that
            // result has no balance.
            processed.serverResults.firstOrNull()?.let { res ->
              EventBus.post(MyCoinUpdateEvent(coin = res.coinAmountBalance?.toString()))
            }
          }
        }
      }
    }

  override suspend fun startPurchase(activity: Activity, coinProduct: CoinProduct): Purchase2 {
    return buyCoinProduct.execute(activity, coinProduct)
  }

  override suspend fun fetchCoinProducts(): Result<Purchase2, List<CoinProduct>> {
    return getCoinProducts.execute()
  }

  /**
   * Pending checks are skipped while a purchase flow is running or another Pending check is
   * active; Idle checks always run.
   */
  override suspend fun clearUnfinishedTransaction(state: TransactionState) {
    if (state == TransactionState.Pending) {
      val purchaseRunning = billingClientConnector.purchaseRunningFlow.value
      logDebug("recheck purchaseRunning:$purchaseRunning")
      if (purchaseRunning) return
      // compareAndSet lets only one Pending check in at a time; a second caller returns at once
      // instead of waiting.
      if (!clearInProgress.compareAndSet(false, true)) return
    }
    try {
      checkUnfinishedInAppTransaction.execute(state)
    } finally {
      if (state == TransactionState.Pending) {
        // The flag is reset whether execute returns normally or throws.
        clearInProgress.set(false)
      }
    }
  }

  override fun isInternal(url: String): Boolean {
    return urlChecker.isPurchaseUrl(url)
  }

  fun logDebug(message: Any?) {
    Logger2.logTagged("testnabilling", "$message")
  }

  @Subscribe
  fun onApplicationEnterForegroundEvent(@Suppress("UNUSED_PARAMETER") event: AppForegroundEvent) {
    forceCheckPurchases()
  }

  @Subscribe
  fun onFistActivityResumedEvent(@Suppress("UNUSED_PARAMETER") event: FirstActivityResumedEvent) {
    forceCheckPurchases()
  }
}
