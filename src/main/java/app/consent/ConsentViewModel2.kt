/*
 * Holds one consent flow: prepareConsent stores the incoming data and builds the description and
 * consent states. The presenter callbacks turn user actions into repository updates or emissions
 * on four shared flows. Each flow buffers one value and drops the oldest, so tryEmit never
 * suspends or fails, but a value sent while nothing collects is lost. Each submission path guards
 * against double taps with an observable busy flag that both result callbacks clear.
 */
package app.consent

import androidx.lifecycle.ViewModel
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.ToastHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.AgreementData
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentData
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentDetailData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ConsentViewModel2 : ViewModel(), ConsentPresenter, ConsentAcceptPresenter {
    /**
     * Null until prepareConsent runs, and null again after reset; the same holds for consentState.
     */
    var descriptionState: ConsentDescriptionState? = null
        private set

    var consentState: ConsentViewModel? = null
        private set

    private var consentDescription: String = ""

    private var consentDataList: List<ConsentDetailData> = emptyList()

    private var agreements: List<AgreementData>? = null

    private val repository: UserManager = ManagerLocator.getUserManager()

    /**
     * Collectors receive a fresh ConsentViewModel each time details are requested.
     */
    val consentRequests = MutableSharedFlow<ConsentViewModel>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Each pair holds the agreement name first, then the URL.
     */
    val agreementClicks = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val submitSuccess = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val dismissRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun reset() {
        consentDescription = ""
        consentDataList = emptyList()
        agreements = null

        descriptionState = null
        consentState = null
    }

    /**
     * Must run before onSubmitConsent, or the submission carries no consents; detailsVisible
     * starts true on the new state.
     */
    fun prepareConsent(consentDescription: String, consentList: List<ConsentDetailData>, agreements: List<AgreementData>?): ConsentDescriptionState {
        this.consentDescription = consentDescription
        consentDataList = consentList
        this.agreements = agreements

        consentState = ConsentViewModel(consentList, agreements.orEmpty()).apply {
            detailsVisible.set(true)
        }

        descriptionState = ConsentDescriptionState(consentDescription)

        return requireNotNull(descriptionState)
    }

    override fun onOpenAgreement(viewModel: AgreementItem) {
        agreementClicks.tryEmit(viewModel.agreementName to viewModel.agreementUrl)
    }

    /**
     * Every consent in consentState is sent with ACCEPT's value, whatever that item's own
     * acceptStatus is; with no consentState the list is empty.
     */
    private fun buildConsentData(): List<ConsentData> {
        val consentItems = consentState?.consents ?: return emptyList()
        return consentItems.map { item ->
            ConsentData(item.consentId, ConsentChoice.ACCEPT.value)
        }
    }

    private fun submitConsents(consents: List<ConsentData>, callback: ResultCallback<Boolean>) {
        repository.updateConsents(consents, callback)
    }

    override fun onSubmitConsent(viewModel: ConsentDescriptionState) {
        // While a submit is in flight, further taps return here until a callback clears loading.
        if (viewModel.loading.get()) return

        viewModel.loading.set(true)
        submitConsents(buildConsentData(), object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                viewModel.loading.set(false)
                ToastHelper.showToast(UiHelper.getString3(R.string.textMsg72))
                // Unlike onAcceptConsent, success here emits no dismiss request.
                submitSuccess.tryEmit(Unit)
            }

            override fun onFailure(code: Int, message: String?, error: Throwable?) {
                viewModel.loading.set(false)
                ToastHelper.showToast(UiHelper.getString2(R.string.textMsg76, code))
            }
        })
    }

    override fun onShowConsentDetail(viewModel: ConsentDescriptionState) {
        // Builds a new ConsentViewModel from the stored data rather than reusing consentState, so
        // its state starts fresh; the argument is not read.
        consentRequests.tryEmit(ConsentViewModel(consentDataList, agreements.orEmpty()).apply {
            detailsVisible.set(true)
        })
    }

    override fun onAcceptConsent(viewModel: ConsentViewModel) {
        // acceptAll doubles as the busy flag for this request.
        if (viewModel.acceptAll.get()) return

        viewModel.acceptAll.set(true)
        // The data comes from the view model's own buildConsentData, not from this class's private
        // one.
        repository.updateConsents(
            viewModel.buildConsentData(),
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    viewModel.acceptAll.set(false)
                    ToastHelper.showToast(UiHelper.getString3(R.string.textMsg72))
                    submitSuccess.tryEmit(Unit)
                    // On success both flows fire, submitSuccess first; failure only clears the
                    // flag and shows the error code.
                    dismissRequests.tryEmit(Unit)
                }

                override fun onFailure(code: Int, message: String?, error: Throwable?) {
                    viewModel.acceptAll.set(false)
                    ToastHelper.showToast(UiHelper.getString2(R.string.textMsg76, code))
                }
            }
        )
    }
}
