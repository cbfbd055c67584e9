/*
 * Adds a callback for accepting the consents held in a ConsentViewModel.
 */
package app.consent

interface ConsentAcceptPresenter : AgreementPresenter {
    fun onAcceptConsent(viewModel: ConsentViewModel)
}
