/*
 * Runs the coin shop screen and exposes the user's coin balance and the product list as LiveData
 * states. On each load or retry, it fetches only the parts that are missing or failed. Before
 * fetching the balance, it asks BillingManager to clear unfinished transactions. Purchase progress
 * mirrors BillingManager's running flow, and each purchase result message is delivered once. The
 * EventBus registration made at construction is released in onCleared, together with the billing
 * connection.
 */
package app.billing2

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.MyCoinUpdateEvent
import app.billing.BillingManager
import app.billing.model.Purchase2
import app.billing.model.CoinProduct
import app.billing.usecase.CheckUnfinishedInAppTransaction
import app.callback3.Result
import app.ui.util.EventBus as EventBusHelper
import app.utils.SingleLiveEvent
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.getCurrentUsername
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * ViewModel ของหน้ารายการเหรียญ: โหลดยอดเหรียญของผู้ใช้และรายการสินค้า แล้วสั่งซื้อผ่าน [BillingManager]
 */
class CoinProductsFragmentViewModel internal constructor(
	private val userManager: UserManager,
	private val billingManager: BillingManager,
) : ViewModel() {

	/** สถานะยอดเหรียญของผู้ใช้ */
	val loadState = MutableLiveData<CoinState>()

	/** สถานะรายการสินค้าเหรียญ */
	val productsState = MutableLiveData<PurchaseState>()

	/** ค่าจาก purchaseRunningFlow ของ [BillingManager] และเป็น true ทันทีเมื่อเริ่มซื้อ */
	val purchasing = MutableLiveData<Boolean>()

	/** ข้อความที่ได้จากผลการซื้อ */
	val purchaseMessage = SingleLiveEvent<String>()

	init {
		viewModelScope.launch {
			billingManager.purchaseRunningFlow.collect { purchasing.value = it }
		}
		// The purchases Play reports while the shop is open; collecting them posts the new balance.
		viewModelScope.launch { billingManager.purchasesFlow.collect {} }
		// Registered here and unregistered in onCleared, so the bus does not keep delivering
		// events to a cleared ViewModel.
		EventBusHelper.register(this)
	}

	/**
	 * A failure becomes a Fail state holding both values from toDisplayMessage. On success, every
	 * product is wrapped in a CoinProductItem.
	 */
	private fun toProductsState(result: Result<Purchase2, List<CoinProduct>>): PurchaseState =
		result.fold({ failure ->
			val (msg, puleak) = failure.toDisplayMessage()
			PurchaseState.Fail(msg, puleak)
		}, { products ->
			products.map { CoinProductItem(it) }.let { PurchaseState.Loaded(it) }
		})

	private fun toMyCoinState(result: Result<Pair<Int, String>, String>): CoinState = result.fold(
		{ CoinState.Empty },
		{ coin -> CoinState.Loaded(CountFormatter.format(coin)) },
	)

	private suspend fun fetchCoinProducts() {
		// Empty marks a fetch in progress. isProductsNotLoaded counts only null and Fail as not
		// loaded, so a retry during this fetch does not start a second one.
		productsState.value = PurchaseState.Empty
		val result = billingManager.fetchCoinProducts()
		val new = toProductsState(result)
		productsState.value = new
	}

	private fun isProductsNotLoaded(state: PurchaseState?): Boolean = state == null || state is PurchaseState.Fail

	private fun isMyCoinNotLoaded(state: CoinState?): Boolean = state == null || state == CoinState.Empty

	private suspend fun loadMyCoin() {
		// Idle marks a request in progress. isMyCoinNotLoaded does not count Idle as not loaded,
		// so retries during the request skip the balance.
		loadState.value = CoinState.Idle
		val result = userManager.getCurrentUsername()
		val new = toMyCoinState(result)
		loadState.value = new
	}

	private fun loadPage() {
		viewModelScope.launch {
			val myCoinNotLoaded = isMyCoinNotLoaded(loadState.value)
			if (myCoinNotLoaded) {
				// เคลียร์ transaction ที่ค้างก่อน แล้วค่อยโหลดยอดเหรียญ
				launch {
					billingManager.clearUnfinishedTransaction(CheckUnfinishedInAppTransaction.TransactionState.Idle)
					loadMyCoin()
				}
			}
			// This runs in the outer coroutine while the child job clears transactions and loads
			// the balance, so products and balance load side by side.
			if (isProductsNotLoaded(productsState.value)) fetchCoinProducts()
		}
	}

	override fun onCleared() {
		EventBusHelper.unregister(this)
		billingManager.endConnection()
		super.onCleared()
	}

	/** เริ่มซื้อ item — ถ้าได้ผลกลับมาจะส่งข้อความผ่าน [purchaseMessage] */
	fun buyItem(item: CoinProductItem, activity: Activity) {
		// Set before the coroutine starts so the UI shows progress at once. Later values come from
		// purchaseRunningFlow.
		purchasing.value = true
		viewModelScope.launch {
			// A null result posts no message.
			billingManager.startPurchase(activity, item.coinProduct)?.let {
				val (message,_) = it.toDisplayMessage()
				purchaseMessage.value = message
			}
		}
	}

	/** โหลดส่วนที่ยังไม่ได้โหลดหรือโหลดไม่สำเร็จอีกครั้ง */
	fun retry() = loadPage()
	fun reload() = loadPage()

	@Subscribe
	fun onMyCoinUpdateEvent(event: MyCoinUpdateEvent) {
		// A null coin leaves the current balance as it is.
		event.coin?.let { loadState.value = CoinState.Loaded(it) }
	}
}
