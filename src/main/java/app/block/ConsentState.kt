/*
 * Lists the screens the consent settings page can show: loading, a fixed error message, a retry
 * prompt, or loaded consent details.
 */
package app.block

import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentDetailData
import app.model3.TapToRetryItem

sealed class ConsentState {
    object LoadingState : ConsentState()
    class ErrorState(val message: String) : ConsentState()
    class RetryState(val viewModel: TapToRetryItem) : ConsentState()
    class LoadedState(val consentList: List<ConsentDetailData>) : ConsentState()
}
