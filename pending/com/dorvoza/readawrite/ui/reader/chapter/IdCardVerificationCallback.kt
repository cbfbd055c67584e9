/*
 * Forwards an identity-card verification result to the fragment's presenter, but only when the tag
 * equals "idCard". With any other tag, both callbacks do nothing.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.callback3.ResultCallback

class IdCardVerificationCallback(
    private val tag: String,
    private val fragment: NewChapterReaderViewFragment
) :
    ResultCallback<Boolean> {

    /**
     * Once a success sets this flag, later failures on the same instance are not reported to the
     * presenter.
     */
    private var succeeded = false

    override fun onSuccess(result: Boolean?) {
        if ("idCard" == tag) {
            succeeded = true
            fragment.presenter.onVerificationSuccess()
        }
    }

    override fun onFailure(code: Int, message: String?, error: Throwable?) {
        if ("idCard" == tag && !succeeded) {
            fragment.presenter.onVerificationFailure()
        }
    }
}
