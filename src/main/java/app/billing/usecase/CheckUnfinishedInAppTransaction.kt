/*
 * Decides whether to connect the billing client: an Idle caller always connects, while a Pending
 * caller connects only when IsNonSendTransactionInLocalExist reports a locally stored transaction
 * not yet sent.
 */
package app.billing.usecase

import app.billing.BillingClientConnector

class CheckUnfinishedInAppTransaction(
    private val billingClientConnector: BillingClientConnector,
    private val isNonSendTransactionInLocalExist: IsNonSendTransactionInLocalExist
) {
    sealed class TransactionState {
        object Idle : TransactionState()
        object Pending : TransactionState()
    }

    suspend fun execute(clientState: TransactionState) {
        if (clientState is TransactionState.Pending) {
            val hasNonSend = isNonSendTransactionInLocalExist.execute()
            if (!hasNonSend) return
        }
        billingClientConnector.connect()
    }
}
