/*
 * Drives a coin purchase sheet in the reader. It reads one BuyChapterStateType from the saved
 * state under "buyChapterStateDataKey". Most display fields (title, chapter label, total, icon,
 * expiry) are derived from that value once, at construction, and the description is built only
 * when it is observed. User action enters through onClose2, which either starts a purchase or
 * donation through the ArticleStoreCache repository or, once pinCodeState holds a transaction id,
 * verifies the entered pin for that transaction. Outcomes become one-shot ConsumableEvent values
 * that the screen observes, and all of them are sent with postValue so the viewModelScope
 * coroutines can emit them.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsItem
import app.binding.adapters.ResourceUtils.getColorOfAttribute
import app.binding.adapters.ResourceUtils.getDrawableOfAttribute
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.users.getCurrentUsername
import app.donate2.DonateCloseListener
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.article.cache.ArticleStoreCache
import app.article.cache.BuyProductViaCoinInApp.BuyResult
import app.article.cache.ConfirmPaymentViaCoinInApp.ConfirmResult
import app.article.cache.DonateViaCoinRequester.DonateResult
import app.utils.ConsumableEvent
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper.getString
import utils.formatDecimal
import utils.formatDurationText

class BuyChapterNativeViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel(), DonateCloseListener {

    /**
     * Source of the checkArticles, requestDonate and verifyPin calls made below.
     */
    private val buyChapterRepository: ArticleStoreCache = ManagerLocator.getArticleRepository()
    private val sessionManager = ManagerLocator.getMyHistoryManager()
    /**
     * Used only by descriptionTitle, to fetch a balance when a NotEnoughCoin state carries none.
     */
    private val userManager = ManagerLocator.getUserManager()
    /**
     * Assigned in init from the state, like the other vals declared here without an initializer.
     */
    val title: String
    /**
     * Null when the key is absent; most derived fields then fall back to "" or null, and
     * totalCoinText falls back to "0".
     */
    val buyChapterState: BuyChapterStateType? = savedStateHandle.get<BuyChapterStateType>("buyChapterStateDataKey")
    /**
     * Lazy, so the string is built once, on first use by title or totalCoinText in the
     * NotEnoughCoin state.
     */
    val notEnoughCoinMessage: String by lazy {
        getString(
                R.string.error_not_enough_coins,
                CountFormatter.getCoinName()
        )
    }
    /**
     * The liveData builder runs this block only when the LiveData gets an active observer. Every
     * branch emits exactly one string, chosen by the state.
     */
    val descriptionTitle: LiveData<String> =
            liveData {
                // Copied into a local so the when branches can smart-cast it.
                when (val buyChapterState = buyChapterState) {
                    is BuyChapterStateType.BuyChapter ->
                        emit(
                            when (val buyChapterType = buyChapterState.data.type) {
                                is BuyChapterType.BuyMultipleChapter ->
                                    getString(
                                        R.string.reader_buy_coin_multiple_authoring_message,
                                                buyChapterType.buyChapterItems.size,
                                    )
                                is BuyChapterType.BuySingleChapter ->
                                    getString(
                                        R.string.reader_public_buy_coin_description,
                                                buyChapterState.data.chapterName,
                                    )
                            }
                        )
                    is BuyChapterStateType.Donate ->
                        emit(getString(R.string.publicAuthoringDetailDialog_message, buyChapterState.data.articleName))
                    is BuyChapterStateType.NeedPinCode -> emit(getString(R.string.enter_pin_buy_coin_description))
                    is BuyChapterStateType.NotEnoughCoin -> {
                        // A non-empty message is used as the balance; for example "1234.5" is
                        // parsed to a BigDecimal and then to 1234.5 for formatDecimal. Otherwise
                        // the balance is fetched.
                        val balance = buyChapterState.message
                                .takeIf { !it.isNullOrEmpty() }
                                ?.let { formatDecimal(BigDecimal(it).toDouble()) }
                                ?: run {
                                    // The loading flag is raised around the fetch. Because
                                    // setLoading posts, the screen sees the change only when the
                                    // main thread applies it.
                                    setLoading(true)
                                    val balanceRequest = userManager.getCurrentUsername()
                                    setLoading(false)
                                    var fetchedBalance: String? = null
                                    if (balanceRequest.isFailure) {
                                        // A failed fetch shows this placeholder instead of a
                                        // number.
                                        fetchedBalance = "--.--"
                                    }
                                    if (balanceRequest.isSuccess) {
                                        // The value of a successful result is parsed as a decimal
                                        // balance.
                                        fetchedBalance = formatDecimal(BigDecimal(balanceRequest.value!!).toDouble())
                                    }
                                    fetchedBalance
                                }
                        val balanceTitle = getString(R.string.my_coin)
                        val balanceValue = getString(R.string.coins)
                        // The description joins the balance title with "<balance> <coin word>".
                        emit(
                            getString(
                                        R.string.not_enough_coin_description,
                                balanceTitle,
                                "$balance $balanceValue",
                            )
                        )
                    }
                    is BuyChapterStateType.Webtoon ->
                        emit(
                            when (val buyChapterType = buyChapterState.data.type) {
                                is BuyChapterWebtoonType.BuyMultipleChapter ->
                                    getString(
                                        R.string.reader_buy_coin_multiple_authoring_message,
                                                buyChapterType.items.size,
                                    )
                                is BuyChapterWebtoonType.BuySingleChapter ->
                                    getString(
                                        R.string.reader_public_buy_coin_description,
                                                buyChapterState.data.chapterName,
                                    )
                            }
                        )
                    // With no state an empty string is still emitted, so observers get a value.
                    null -> emit("")
                }
            }
    /**
     * Set in init to "<title> <subtitle>" for a single chapter, and to empty for every other case.
     */
    val chapterLabel: String
    /**
     * A single chapter's label always contains the joining space, so it is shown even when both
     * parts are empty. Multi-chapter and other states hide it.
     */
    val isChapterLabelShown: Boolean
        get() = chapterLabel.isNotEmpty()
    /**
     * Set in init to the formatted coin total, or to the not-enough-coin message in that state.
     */
    val totalCoinText: String

    /**
     * Guid of the chapter or article the sheet acts on. postBuySuccess needs it to be non-null and
     * posts nothing otherwise. NotEnoughCoin and null states have none.
     */
    val chapterGuid: String? = when (val buyChapterState = buyChapterState) {
        is BuyChapterStateType.BuyChapter -> buyChapterState.data.chapterGuid
        is BuyChapterStateType.Donate -> buyChapterState.data.articleGuid
        is BuyChapterStateType.NeedPinCode -> when (val pinCodeType = buyChapterState.pinCodeType) {
            is NeedPinCodeType.BuyChapter -> pinCodeType.buyChapterData.chapterGuid
            is NeedPinCodeType.Donate -> pinCodeType.donateData.articleGuid
        }
        is BuyChapterStateType.Webtoon -> buyChapterState.data.chapterGuid
        is BuyChapterStateType.NotEnoughCoin,
        null, -> null
    }

    /**
     * Only single-chapter purchases yield a product guid here; multi-chapter purchases give null.
     * Donations reuse the donate data's chapterGuid. postProductGuid sends this value as it is,
     * and postBuySuccess may attach it.
     */
    private val productGuid: String? = when (val buyChapterState = buyChapterState) {
        is BuyChapterStateType.BuyChapter -> when (val data = buyChapterState.data.type) {
            is BuyChapterType.BuySingleChapter -> data.buyChapterItem.chapterGuid
            else -> null
        }
        is BuyChapterStateType.Donate -> buyChapterState.data.chapterGuid
        is BuyChapterStateType.NeedPinCode -> when (val pinCodeType = buyChapterState.pinCodeType) {
            is NeedPinCodeType.BuyChapter -> when (val data = pinCodeType.buyChapterData.type) {
                is BuyChapterType.BuySingleChapter -> data.buyChapterItem.chapterGuid
                is BuyChapterType.BuyMultipleChapter -> null
            }
            is NeedPinCodeType.Donate -> pinCodeType.donateData.chapterGuid
        }
        is BuyChapterStateType.NotEnoughCoin -> null
        is BuyChapterStateType.Webtoon -> when (val data = buyChapterState.data.type) {
            is BuyChapterWebtoonType.BuySingleChapter -> data.item.chapterGuid
            else -> null
        }
        null -> null
    }

    /**
     * Only a single webtoon chapter can be free, taken from its item's isPassEnable flag. Every
     * other state is false.
     */
    val isChapterFree: Boolean = when (val buyChapterState = buyChapterState) {
        is BuyChapterStateType.Webtoon -> when(val data = buyChapterState.data.type) {
            is BuyChapterWebtoonType.BuySingleChapter -> data.item.isPassEnable
            else -> false
        }
        else -> false
    }

    /** A webtoon chapter is bought with coins unless its pass makes it free. */
    fun canBuyWebtoon(): Boolean = buyChapterState is BuyChapterStateType.Webtoon && !isChapterFree

    /**
     * Only webtoon states have an expiry, formatted from readableEndHours; other states show an
     * empty string.
     */
    val expireText: String = when (val buyChapterState = buyChapterState) {
        is BuyChapterStateType.Webtoon -> buyChapterState.data.readableEndHours.formatDurationText()
        else -> ""
    }

    /**
     * Set in init: donations, direct or pin-based, use the best-price coin icon, and every other
     * state uses the plain coin icon.
     */
    val buyIcon: Drawable?

    val loadingState = MutableLiveData(false)

    /**
     * Each event is wrapped in a ConsumableEvent and exposed only as read-only LiveData, so only
     * this class posts them.
     */
    private val closeEvent: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val closeEventLiveData: LiveData<ConsumableEvent<Unit>> = closeEvent

    private val errorMessage: MutableLiveData<ConsumableEvent<String>> = MutableLiveData()
    val errorMessageLiveData: LiveData<ConsumableEvent<String>> = errorMessage

    /**
     * Carries productGuid, which is null for multi-chapter purchases and for states without a
     * product.
     */
    private val productGuidEvent: MutableLiveData<ConsumableEvent<String?>> = MutableLiveData()
    val productGuidEventLiveData: LiveData<ConsumableEvent<String?>> = productGuidEvent

    /**
     * Donated items go out through this SingleLiveEvent rather than through a ConsumableEvent
     * wrapper.
     */
    val donateItemEventLiveData = SingleLiveEvent<DonateItem>()

    /**
     * Posted after a successful or skipped purchase, ahead of any buy-success event.
     */
    private val completeEvent: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val completeEventLiveData: LiveData<ConsumableEvent<Unit>> = completeEvent

    private val toastMessage: MutableLiveData<ConsumableEvent<String>> = MutableLiveData()
    val toastMessageLiveData: LiveData<ConsumableEvent<String>> = toastMessage

    /**
     * All repository failures are reported through this dialog channel.
     */
    private val dialogMessage: MutableLiveData<ConsumableEvent<String>> = MutableLiveData()
    val dialogMessageLiveData: LiveData<ConsumableEvent<String>> = dialogMessage

    /**
     * Holds a transaction id once one is known, and onClose2 checks it to choose pin verification
     * over a new purchase. A NeedPinCode state seeds it with its transactionId, so the first close
     * goes straight to confirmBuy.
     */
    private val pinCodeState: MutableLiveData<BuyChapterStateType2> = MutableLiveData(
            when (val buyChapterState = buyChapterState) {
                is BuyChapterStateType.NeedPinCode -> BuyChapterStateType2.NotEnoughCoin(
                        buyChapterState.transactionId
                )
                else -> BuyChapterStateType2.Empty
            }
    )
    val pinCodeStateLiveData: LiveData<BuyChapterStateType2> = pinCodeState

    /**
     * Read by confirmBuy; while it is empty, no verification request is sent.
     */
    val pinCode: MutableLiveData<String> = MutableLiveData("")
    /**
     * Starts as true, is flipped by togglePinCodeVisible, and is passed to verifyPin as its third
     * argument.
     */
    val pinCodeVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Pair of the redirect url and the coin balance taken from a Redirect result.
     */
    private val confirmDialogEvent: MutableLiveData<ConsumableEvent<Pair<String?, String?>>> = MutableLiveData()
    val confirmDialogEventLiveData: LiveData<ConsumableEvent<Pair<String?, String?>>> = confirmDialogEvent

    /**
     * Carries a BuySuccessDialogType.Buy built by postBuySuccess.
     */
    private val buySuccessEvent: MutableLiveData<ConsumableEvent<BuySuccessDialogType>> = MutableLiveData()
    val buySuccessEventLiveData: LiveData<ConsumableEvent<BuySuccessDialogType>> = buySuccessEvent

    private val donateEvent: MutableLiveData<ConsumableEvent<DonateItem>> = MutableLiveData()
    val donateEventLiveData: LiveData<ConsumableEvent<DonateItem>> = donateEvent

    /**
     * Resolved once from the theme attribute when the view model is built.
     */
    val coinColor: Int = getColorOfAttribute(R.attr.colorCoinGold)

    /**
     * Each assignment below reads only the state and notEnoughCoinMessage, so their order does not
     * matter.
     */
    init {
        val buyChapterState = buyChapterState
        // Pin-based states pick their icon from the inner pin type, so a donation awaiting a pin
        // shows the donation icon.
        buyIcon = when (buyChapterState) {
            is BuyChapterStateType.Donate -> getDrawableOfAttribute(R.attr.iconSmallBestPriceCoinGoldWhite)
            is BuyChapterStateType.NeedPinCode -> when (buyChapterState.pinCodeType) {
                is NeedPinCodeType.BuyChapter -> getDrawableOfAttribute(R.attr.iconSmallCoinGoldWhite)
                is NeedPinCodeType.Donate -> getDrawableOfAttribute(R.attr.iconSmallBestPriceCoinGoldWhite)
            }
            else -> getDrawableOfAttribute(R.attr.iconSmallCoinGoldWhite)
        }

        // A multi-chapter purchase, for books or webtoons, gets the multiple-chapter title. A
        // single chapter gets the payment title. Pin states follow their inner type.
        title = when (buyChapterState) {
            is BuyChapterStateType.BuyChapter ->
                if (buyChapterState.data.type is BuyChapterType.BuyMultipleChapter) {
                    getString(R.string.buy_multiple_chapter)
                } else {
                    getString(R.string.fragment_buy_payment_title)
                }
            is BuyChapterStateType.Donate -> getString(R.string.fragment_buy_dialog_donate_title)
            is BuyChapterStateType.NeedPinCode -> when (buyChapterState.pinCodeType) {
                is NeedPinCodeType.BuyChapter -> getString(R.string.fragment_buy_payment_title)
                is NeedPinCodeType.Donate -> getString(R.string.fragment_buy_dialog_donate_title)
            }
            is BuyChapterStateType.NotEnoughCoin -> notEnoughCoinMessage
            is BuyChapterStateType.Webtoon ->
                if (buyChapterState.data.type is BuyChapterWebtoonType.BuyMultipleChapter) {
                    getString(R.string.buy_multiple_chapter)
                } else {
                    getString(R.string.fragment_buy_payment_title)
                }
            null -> ""
        }

        chapterLabel = when (buyChapterState) {
            is BuyChapterStateType.BuyChapter -> {
                when (val data = buyChapterState.data.type) {
                    is BuyChapterType.BuyMultipleChapter -> ""
                    is BuyChapterType.BuySingleChapter -> {
                        "${data.buyChapterItem.chapterTitle} ${data.buyChapterItem.chapterSubTitle}"
                    }
                }
            }
            is BuyChapterStateType.Webtoon ->
                when(val data = buyChapterState.data.type) {
                    is BuyChapterWebtoonType.BuyMultipleChapter -> ""
                    is BuyChapterWebtoonType.BuySingleChapter -> "${data.item.chapterTitle} ${data.item.chapterSubTitle}"
                }
            else -> ""
        }

        // Item prices are summed as ints and then formatted; for example, prices 10 and 15 give
        // 25, which is passed to formatDecimal as 25.0.
        totalCoinText = when (buyChapterState) {
            is BuyChapterStateType.BuyChapter -> {
                val total = when (val type = buyChapterState.data.type) {
                    is BuyChapterType.BuyMultipleChapter -> type.buyChapterItems.sumOf { it.price.toInt() }
                    is BuyChapterType.BuySingleChapter -> type.buyChapterItem.price.toInt()
                }
                formatDecimal(total.toBigDecimal().toDouble())
            }
            is BuyChapterStateType.Donate -> {
                // A donation's orderAmount goes through toString and BigDecimal before
                // formatDecimal.
                formatDecimal(BigDecimal(buyChapterState.data.orderAmount.toString()).toDouble())
            }
            is BuyChapterStateType.NeedPinCode -> {
                // A pin state totals its wrapped purchase or donation the same way as the direct
                // states.
                when (val pinCodeType = buyChapterState.pinCodeType) {
                    is NeedPinCodeType.BuyChapter -> {
                        val total = when (val type = pinCodeType.buyChapterData.type) {
                            is BuyChapterType.BuyMultipleChapter -> type.buyChapterItems.sumOf { it.price.toInt() }
                            is BuyChapterType.BuySingleChapter -> type.buyChapterItem.price.toInt()
                        }
                        formatDecimal(total.toBigDecimal().toDouble())
                    }
                    is NeedPinCodeType.Donate -> {
                        formatDecimal(BigDecimal(pinCodeType.donateData.orderAmount.toString()).toDouble())
                    }
                }
            }
            is BuyChapterStateType.NotEnoughCoin -> notEnoughCoinMessage
            is BuyChapterStateType.Webtoon -> {
                val total = when (val type = buyChapterState.data.type) {
                    is BuyChapterWebtoonType.BuyMultipleChapter -> type.items.sumOf { it.price.toInt() }
                    is BuyChapterWebtoonType.BuySingleChapter -> type.item.price.toInt()
                }
                formatDecimal(total.toBigDecimal().toDouble())
            }
            // With no state the total reads "0" and is not formatted.
            null -> "0"
        }
    }

    private fun postToast(message: String) {
        toastMessage.postValue(ConsumableEvent(message))
    }

    private fun postDialogMessage(message: String) {
        dialogMessage.postValue(ConsumableEvent(message))
    }

    /**
     * Only the NotEnoughCoin branch of requestBuyChapter uses this channel.
     */
    private fun postErrorMessage(message: String) {
        errorMessage.postValue(ConsumableEvent(message))
    }

    /**
     * Builds the success dialog payload. It returns without posting when chapterGuid is null.
     */
    private fun postBuySuccess(message: String) {
        val chapterGuid = this.chapterGuid ?: return
        // After a pin-based chapter purchase, the product guid is attached only when isPinRequired
        // is set. A pin-based donation attaches none, and direct states attach productGuid, which
        // may itself be null.
        val buyProductId = when (val buyChapterState = buyChapterState) {
            is BuyChapterStateType.NeedPinCode -> when (val pinCodeType = buyChapterState.pinCodeType) {
                is NeedPinCodeType.BuyChapter -> {
                    if (pinCodeType.isPinRequired) {
                        productGuid
                    } else {
                        null
                    }
                }
                is NeedPinCodeType.Donate -> null
            }
            else -> productGuid
        }
        buySuccessEvent.postValue(
            ConsumableEvent(BuySuccessDialogType.Buy(message, chapterGuid, buyProductId))
        )
    }

    /**
     * Redirect results from all three repository calls end up here. Both parts may be null.
     */
    private fun postConfirmDialog(url: String?, coinAmountBalance: String?) {
        confirmDialogEvent.postValue(ConsumableEvent(url to coinAmountBalance))
    }

    private fun postCompleteEvent() {
        completeEvent.postValue(ConsumableEvent(Unit))
    }

    fun postClose() {
        closeEvent.postValue(ConsumableEvent(Unit))
    }

    /**
     * Public, so the screen decides when to emit the product guid.
     */
    fun postProductGuid() {
        productGuidEvent.postValue(ConsumableEvent(productGuid))
    }

    /**
     * Uses postValue, so it can be called from coroutines. A read of loadingState.value right
     * after the call still returns the old value until the main thread applies it.
     */
    fun setLoading(value: Boolean) {
        loadingState.postValue(value)
    }

    /**
     * A null value counts as hidden, so toggling from null gives true.
     */
    fun togglePinCodeVisible() {
        pinCodeVisible.postValue(pinCodeVisible.value != true)
    }

    /**
     * Entry point from the donate close callback. A held transaction id routes to pin
     * verification; anything else starts or repeats the purchase flow for the current state.
     */
    override fun onClose2() {
        when (val pinCodeState = pinCodeState.value) {
            is BuyChapterStateType2.NotEnoughCoin -> {
                confirmBuy(pinCodeState.transactionId)
            }
            else -> requestBuyChapter()
        }
    }

    /**
     * Dispatches on the state: purchases go to callBuyItem, donations call requestDonate, and
     * NotEnoughCoin reports its url and closes.
     */
    private fun requestBuyChapter() {
        // Returns at once while loadingState reads true. This blocks a new purchase once an
        // earlier call's loading flag has reached the main thread.
        if (loadingState.value == true) return
        when (val buyChapterState = buyChapterState) {
            is BuyChapterStateType.BuyChapter -> {
                // Single and multiple purchases share callBuyItem, with a single item wrapped in a
                // one-element list.
                val buyProductItems = when (val data = buyChapterState.data.type) {
                    is BuyChapterType.BuyMultipleChapter -> data.buyChapterItems
                    is BuyChapterType.BuySingleChapter -> listOf(data.buyChapterItem)
                }
                callBuyItem(buyProductItems)
            }
            is BuyChapterStateType.Webtoon -> {
                val buyProductItems = when (val data = buyChapterState.data.type) {
                    is BuyChapterWebtoonType.BuyMultipleChapter -> data.items
                    is BuyChapterWebtoonType.BuySingleChapter -> listOf(data.item)
                }
                callBuyItem(buyProductItems)
            }
            is BuyChapterStateType.Donate -> viewModelScope.launch {
                setLoading(true)
                val result = buyChapterRepository.requestDonate(buyChapterState.data)
                setLoading(false)
                when {
                    // Each failure type maps to a dialog, a switch to pin mode, or a redirect
                    // confirmation; none of them closes the sheet.
                    result.isFailure -> when (val error = result.error!!) {
                        is DonateResult.Error -> {
                            postDialogMessage(
                                    getString(R.string.failed_to_request_buy_server_error) +
                                            "," + error.message
                            )
                        }
                        // This dialog is formatted with an empty argument.
                        DonateResult.NoTransaction -> {
                            postDialogMessage(
                                getString(R.string.contact_us_with_error_description, "")
                            )
                        }
                        is DonateResult.NetworkError -> postDialogMessage(
                                getString(R.string.failed_to_request_buy_network_error)
                        )
                        is DonateResult.PinRequired -> {
                            // Only a non-null transaction id switches the sheet to pin mode, and
                            // the next onClose2 then calls confirmBuy with it. A null id changes
                            // nothing.
                            error.transactionId?.let {
                                pinCodeState.postValue(BuyChapterStateType2.NotEnoughCoin(it))
                            }
                        }
                        is DonateResult.Redirect -> postConfirmDialog(
                                error.url,
                                error.coinAmountBalance
                        )
                        // Idle is treated as a generic failure.
                        DonateResult.Idle -> postDialogMessage(getString(R.string.generic_error))
                    }
                    else -> {
                        // On success, the donated item is emitted before closing when the state
                        // carries one.
                        buyChapterState.item?.let { postDonateItem(it) }
                        postClose()
                    }
                }
            }
            is BuyChapterStateType.NotEnoughCoin -> {
                // The state's url is sent as the error message, and then the sheet closes.
                postErrorMessage(buyChapterState.url)
                postClose()
            }
            is BuyChapterStateType.NeedPinCode -> {
                // Handle in confirmBuy
            }
            // A null state does nothing.
            null -> {}
        }
    }

    /**
     * Sends the items to checkArticles and turns the outcome into events. Loading is cleared
     * before any event is posted.
     */
    private fun callBuyItem(buyProductItems: List<AnalyticsItem>) {
        viewModelScope.launch {
            setLoading(true)
            val result = buyChapterRepository.checkArticles(buyProductItems)
            setLoading(false)
            when {
                // Failure types map to dialogs, a pin-mode switch, a redirect confirmation, or a
                // completion for skipped products.
                result.isFailure -> when (val error = result.error!!) {
                    is BuyResult.ServerError -> postDialogMessage(
                            getString(R.string.failed_to_request_buy_server_error) +
                                    "," + error.message
                    )
                    is BuyResult.NetworkFailure -> postDialogMessage(
                            getString(R.string.failed_to_request_buy_network_error)
                    )
                    is BuyResult.TransactionResult -> {
                        // As with donations, only a non-null transaction id switches to pin mode
                        // for the next onClose2.
                        error.transactionId?.let {
                            pinCodeState.postValue(BuyChapterStateType2.NotEnoughCoin(it))
                        }
                    }
                    is BuyResult.Redirect -> postConfirmDialog(
                            error.url,
                            error.coinAmountBalance
                    )
                    // This message is a literal string, not a string resource.
                    BuyResult.EmptyList -> postDialogMessage("error product empty")
                    BuyResult.MissingUser -> postDialogMessage(getString(R.string.generic_error))
                    // Handled as a completion without a success dialog. A toast with the product
                    // guid follows only when exactly one item was requested.
                    BuyResult.Skipped -> {
                        // skipped product
                        postCompleteEvent()
                        if (buyProductItems.size == 1) {
                            postToast(buyProductItems.first().productGuid)
                        }
                    }
                }
                else -> {
                    // The success value becomes the message of the buy-success dialog. The sheet
                    // is not closed here.
                    val message = result.value!!
                    postCompleteEvent()
                    postBuySuccess(message)
                }
            }
        }
    }

    /**
     * Verifies the entered pin for a transaction id from pinCodeState. Unlike requestBuyChapter,
     * it has no loading guard.
     */
    private fun confirmBuy(transactionId: String) {
        viewModelScope.launch {
            // A null pin is treated as empty, so an unset pin also stops with a prompt and no
            // request.
            val pinCode = pinCode.value.orEmpty()
            if (pinCode.isEmpty()) {
                postDialogMessage(getString(R.string.input_pin_12_digits_description))
                return@launch
            }
            setLoading(true)
            // A null visibility flag is sent as false.
            val result = buyChapterRepository.verifyPin(
                    transactionId,
                    pinCode,
                    pinCodeVisible.value ?: false
            )
            setLoading(false)
            when {
                // None of these failures clears pinCodeState, so another close retries
                // verification with the same transaction id.
                result.isFailure -> when (val error = result.error!!) {
                    is ConfirmResult.ServerError -> postDialogMessage(
                            getString(R.string.failed_to_request_buy_server_error) +
                                    "," + error.message
                    )
                    is ConfirmResult.NetworkFailure -> postDialogMessage(
                            getString(R.string.failed_to_request_buy_network_error)
                    )
                    is ConfirmResult.Redirect -> postConfirmDialog(
                            error.url,
                            error.coinAmountBalance
                    )
                    ConfirmResult.MissingSession -> postDialogMessage(getString(R.string.generic_error))
                }
                else -> {
                    val message = result.value!!
                    // On success the follow-up depends on the original state. Donations emit their
                    // item and close; chapter and webtoon purchases, direct or pin-based, post
                    // complete and buy success and then close. NotEnoughCoin and null do nothing.
                    when (val buyChapterState = buyChapterState) {
                        is BuyChapterStateType.Donate -> {
                            buyChapterState.item?.let { postDonateItem(it) }
                            postClose()
                        }
                        is BuyChapterStateType.NeedPinCode -> {
                            when (val pinCodeType = buyChapterState.pinCodeType) {
                                is NeedPinCodeType.BuyChapter -> {
                                    postCompleteEvent()
                                    postBuySuccess(message)
                                }
                                is NeedPinCodeType.Donate -> {
                                    pinCodeType.donateItem?.let { postDonateItem(it) }
                                }
                            }
                            // Closing follows both pin types, after the type-specific events.
                            postClose()
                        }
                        is BuyChapterStateType.NotEnoughCoin -> {}
                        is BuyChapterStateType.Webtoon,
                        is BuyChapterStateType.BuyChapter -> {
                            postCompleteEvent()
                            postBuySuccess(message)
                            postClose()
                        }
                        null -> {}
                    }
                }
            }
        }
    }

    /**
     * Sends the item through the SingleLiveEvent rather than through donateEvent.
     */
    private fun postDonateItem(donateItem: DonateItem) {
        donateItemEventLiveData.postValue(donateItem)
    }

    companion object

}
