/*
 * Adapts two lambdas to a ResultCallback with no payload: success runs one, and any failure runs
 * the other while ignoring its status, message and throwable.
 */
package app.briderix

import app.callback3.ResultCallback

class ChapterActionCallback(
    private val onSuccessAction: () -> Unit,
    private val onFailureAction: () -> Unit
) : ResultCallback<Void> {
    override fun onSuccess(data: Void?) {
        onSuccessAction()
    }

    override fun onFailure(status: Int, message: String?, throwable: Throwable?) {
        onFailureAction()
    }

}
