/*
 * Adds callbacks to submit consents and to show their details.
 */
package app.consent

interface ConsentPresenter : ConsentAcceptPresenter {
    fun onSubmitConsent(viewModel: ConsentDescriptionState)

    fun onShowConsentDetail(viewModel: ConsentDescriptionState)
}
