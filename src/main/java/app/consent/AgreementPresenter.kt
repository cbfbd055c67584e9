/*
 * Receives the user's request to open one agreement row.
 */
package app.consent

interface AgreementPresenter {
    fun onOpenAgreement(viewModel: AgreementItem)
}
