/*
 * Runs a donate dialog. The amount comes from a fixed item or from typed input, and a typed amount
 * is matched to the highest-priced NORMAL or SECRET item not above it. The donation goes through
 * the repository, and each outcome is reported as a one-shot event. onClickDonateButton works out
 * the amount, picks the item on a background coroutine, then either posts donateEvent directly for
 * CODE items or calls processDonateResult, which builds BuyDonateData and turns each failure kind
 * into a toast, dialog or buy-chapter event. The item list is filled lazily by loadDonateItems,
 * which locks on donateItems to guard isLoading. After loading, updateDonateItem refreshes
 * priceText and descriptionText, while loadCoinBalance fills coinText on its own.
 */
package app.donate4

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.MaintenanceListener
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.donate.model.DonateItemType
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyDonateData
import app.article.cache.ArticleStoreCache
import app.article.cache.DonateViaCoinRequester.DonateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.Logger2 as Logger
import app.utils.SingleLiveEvent
import app.utils.UiHelper

/**
 * ViewModel for the donate dialog.
 * When [donateItem] is null, the amount is taken from the user's input.
 * Use [DonateViewModelFactory] to get an instance.
 */
class DonateDialogViewModel(donateItem: DonateItem?, donateInitData: DonateInitData?): ViewModel(), StatusContract by StatusViewModel() {
    /**
     * Kept private; observers reach it through getDismissEvent and fireDismissEvent posts to it.
     */
    private val dismissEvent = SingleLiveEvent<Unit>()

    val errorMessageEvent = SingleLiveEvent<String>()

    /**
     * Carries the chosen item, the isAaDonate flag (the inverse of amountEnabled) and the message
     * or null. It is posted directly for CODE items, or after a successful request.
     */
    val donateEvent = SingleLiveEvent<Triple<DonateItem, Boolean, String?>>()

    val toastEvent = SingleLiveEvent<String>()

    // 觸發 close
    val closeEvent = SingleLiveEvent<Unit>()

    /**
     * Posted when the request answers PinRequired with a transaction id, together with the request
     * data, so the purchase can continue elsewhere.
     */
    val buyChapterEvent = SingleLiveEvent<Triple<DonateItem, String, BuyDonateData>>()

    /**
     * First is the redirect url, second the coin balance text, or empty when absent.
     */
    val dialogEvent = SingleLiveEvent<Pair<String, String>>()

    private val donateItem: DonateItem? = donateItem

    /**
     * Filled by loadDonateItems. Additions and iteration lock on this list, and the same lock
     * guards isLoading.
     */
    private val donateItems: MutableList<DonateItem> = mutableListOf()

    private val donateInitData: DonateInitData? = donateInitData

    /**
     * Stops a second fetch from starting while one is running; it is read and written only under
     * the donateItems lock.
     */
    private var isLoading: Boolean = false

    // 當前打賞類型
    private val isCodeItem: Boolean = donateItem?.itemType == DonateItemType.CODE

    private val donateApi: ArticleStoreCache = ManagerLocator.getArticleRepository()

    val descriptionText = ObservableField<String>()

    val priceText = ObservableField(CountFormatter.format(0))

    // 標題
    val title: String = UiHelper.getString(R.string.did_not_buy_donate, CountFormatter.getCoinUnit())

    val priceVisible = ObservableBoolean(false)

    // 打賞輸入金額
    val amountInput = ObservableField<String>()

    val messageInput = ObservableField<String>()

    // 金幣餘額文字
    val coinText = ObservableField("")

    val placeholderText = ObservableField("")

    val amountEnabled = ObservableBoolean(false)

    val colorPrimary: Int = ResourceUtils.getColorValue(R.attr.colorPrimary)

    val colorSecondary: Int = ResourceUtils.getColorValue(R.attr.textColorSecondary)

    /**
     * With no fixed item, the amount comes from amountInput and must be above zero before a
     * donation is sent.
     */
    private val isCustomAmount = donateItem == null

    private val userManager = ManagerLocator.getUserManager()

    /**
     * Rejects null, empty and a lone "."; other unparsable text still reaches toFloat and is
     * caught in getDonateAmount. Example: "1.5" passes, "." does not.
     */
    private fun isValidAmount(amount: String?): Boolean = amount != null && amount != "" && amount != "."

    private fun postTitleMessage(title: String, message: String) {
        dialogEvent.post(title to message)
    }

    private fun postBuyChapterEvent(item: DonateItem, transactionId: String, data: BuyDonateData) {
        buyChapterEvent.post(Triple(item, transactionId, data))
    }

    fun postToast(message: String) {
        toastEvent.post(message)
    }

    private fun processDonateResult(result: Triple<DonateItem, Boolean, String?>) {
        val donateTarget = result.first
        val isAaDonate = result.second
        val msg = result.third

        viewModelScope.launch {
            // Without init data nothing is requested and no event is posted.
            val targetData = donateInitData ?: return@launch

            // A null item price also ends the coroutine here, before any request is made.
            val donateData = BuyDonateData(
                targetData.articleGuid,
                targetData.articleName,
                targetData.chapterGuid,
                targetData.userIdPublisher,
                donateTarget.price?.toFloat() ?: return@launch,
                donateTarget.donateItemId,
                msg,
                isAaDonate
            )
            // show and hide come from the delegated StatusContract and wrap only the network call.
            show()
            val response = donateApi.requestDonate(donateData)
            hide()
            if (response.isFailure) {
                // A PinRequired with no transaction id posts nothing. A Redirect shows its url as
                // the title and the balance as the message.
                when (val failure = response.failure!!) {
                    is DonateResult.Error -> {
                        val msg = UiHelper.getString(R.string.did_not_buy_donate_failed) + "," + failure.message
                        postToast(msg)
                    }
                    is DonateResult.PinRequired -> failure.transactionId?.let { transactionId ->
                        postBuyChapterEvent(donateTarget, transactionId, donateData)
                    }
                    is DonateResult.Redirect -> postTitleMessage(failure.url, failure.coinAmountBalance.orEmpty())
                    DonateResult.Idle -> postToast(UiHelper.getString(R.string.donate_idle_error))
                    DonateResult.NoTransaction -> postToast(UiHelper.getString(R.string.did_not_buy_donate_successful, ""))
                    is DonateResult.NetworkError -> {
                        val msg = UiHelper.getString(R.string.did_not_buy_api_err)
                        postToast(msg)
                    }
                }
            } else {
                // On success the original triple is forwarded unchanged.
                donateEvent.post(result)
            }
        }
    }

    fun fireCloseEvent() {
        closeEvent.post(Unit)
    }

    /**
     * 取得打賞金額
     */
    private fun getDonateAmount(): Float {
        // Local copy so the null checks below apply to a stable value.
        val donateItem = donateItem
        val donatePrice = donateItem?.price
        // A fixed item with a price wins; otherwise the input is parsed. Example: "12.5" gives
        // 12.5, while "abc" throws NumberFormatException and gives 0f.
        return if (donateItem != null && donatePrice != null) {
            donatePrice.toFloat()
        } else {
            val amountTxt = amountInput.get().orEmpty()
            try {
                if (isValidAmount(amountTxt)) amountTxt.toFloat() else 0f
            } catch (ignored: NumberFormatException) {
                0f
            }
        }
    }

    // Background 取得最接近 amount 的可使用 donate item
    private suspend fun getDonateItemByAmount(amount: Double): DonateItem {
        // Runs the scan on Dispatchers.Default so callers on the main thread are not blocked by
        // the lock or the loop.
        return withContext(Dispatchers.Default) {
            // An empty list starts a fetch and at once returns an unknown item for the amount.
            // updateDonateItem runs again once the fetch succeeds.
            if (donateItems.isEmpty()) {
                loadDonateItems();
                DonateItem.createUnknownItem(null, amount)
            } else {
                // Keeps the highest price that is not above amount. Example: with prices 10, 50
                // and 100 and an amount of 60, maxPrice goes 10 then 50, and 100 fails amount >=
                // price, so 50 is matched.
                var maxPrice = 0.0
                var matchedItem: DonateItem? = null
                synchronized(donateItems) { donateItems.forEach { item ->
                    Logger.logCheckMessage("Item: ${item.itemName}" + "\n Item: ${item.price}")
                    if (item.price != null && (item.itemType == DonateItemType.NORMAL || item.itemType == DonateItemType.SECRET)) {
                        if ((item.price ?: 0.0) < maxPrice) {
                            return@forEach
                        }
                        if (item.price != null && amount >= item.price!!) {
                            maxPrice = item.price!!
                            matchedItem = item
                        }
                    }
                } }
                // With no match, for instance an amount below every price, the result falls back
                // to an unknown item built from the amount.
                matchedItem?.copy(amount) ?: DonateItem.createUnknownItem(null, amount)
            }
        }
    }

    private fun loadDonateItems() {
        // Check and set happen under one lock, so two callers cannot both start a fetch. The flag
        // is cleared on success or failure.
        synchronized(donateItems) {
            if (isLoading) {
                return
            }
            isLoading = true
        }
        userManager.fetchDonateItems(object : ResultCallback<List<DonateItem>> {
            override fun onSuccess(donateItems: List<DonateItem>) {
                // Appends without clearing, so the list grows if a later fetch succeeds again.
                synchronized(this@DonateDialogViewModel.donateItems) { this@DonateDialogViewModel.donateItems.addAll(donateItems) }
                setLoading(false)
                // Recomputes the displayed price and description now that items exist.
                GlobalScope.launch(Dispatchers.Default) {
                    updateDonateItem()
                }
            }

            override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
                setLoading(false)
            }
        })
    }

    fun setLoading(isLoading: Boolean) {
        synchronized(donateItems) { this.isLoading = isLoading }
    }

    private fun getTrimmedMessage(): String? {
        val msg = messageInput.get()
        // Whitespace-only or empty messages become null; any other text is returned exactly as
        // typed.
        return if (msg.isNullOrEmpty() || msg.isBlank()) null else msg
    }

    fun getDismissEvent(): SingleLiveEvent<Unit> = dismissEvent

    fun fireDismissEvent() {
        dismissEvent.post(Unit)
    }

    fun onClickDonateButton() {
        val amount = getDonateAmount()
        // Only custom amounts are checked; a fixed item proceeds even if its price is missing.
        if (isCustomAmount && amount <= 0f) {
            postToast(UiHelper.getString(R.string.did_not_buy_donate_price))
        } else {
            GlobalScope.launch(Dispatchers.Default){
                // The item lookup may suspend and lock, so the whole flow runs off the main
                // thread.
                val targetItem = donateItem ?: getDonateItemByAmount(amount.toDouble())
                val isAaDonate = !amountEnabled.get()
                val msg = getTrimmedMessage()

                val donateInfo = Triple(targetItem, isAaDonate, msg)
                // CODE items are handed to the observer without any repository request.
                if (isCodeItem) {
                    donateEvent.post(donateInfo)
                } else processDonateResult(donateInfo)
            }
        }
    }

    fun loadCoinBalance() {
        // The placeholder shows first and comes back on failure. Nothing is fetched without a
        // user, or when activeCoin is not 1.
        coinText.set("--.--")
        val user = userManager.getUser() ?: return
        if (user.activeCoin == 1) {
            userManager.fetchCoinBalance(object : MaintenanceListener<String> {
                override fun onSuccess(coin: String) {
                    coinText.set(CountFormatter.format(coin))
                }

                override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
                    coinText.set("--.--")
                    // An error event is posted only when the failure carries a message.
                    message?.let(errorMessageEvent::post)
                }

                override fun onServerMaintenance(message: String) {
                    coinText.set("--.--")
                    errorMessageEvent.post(message)
                }
            })
        }
    }

    // 依輸入金額更新顯示金額與描述
    suspend fun updateDonateItem() {
        // Validity is checked on the raw input even when a fixed item exists, so empty input
        // resets the price to a formatted zero and clears the description.
        val amount = getDonateAmount()
        if (isValidAmount(amountInput.get())) {
            val donateItem = donateItem ?: getDonateItemByAmount(amount.toDouble())
            // A null displayName leaves the previous priceText in place.
            donateItem.displayName?.let {
                priceText.set(it)
            }
            descriptionText.set(donateItem.largeImageUrl)

        } else {
            priceText.set(CountFormatter.format(0))
            descriptionText.set(null)
        }
    }
}
