/*
 * Asks for a PIN code to finish buying a chapter. It shows a BuyChapterDialog in the need-PIN
 * state, built from the transaction id and the purchase data.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterDialog
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterStateType
import com.dorvoza.readawrite.ui.reader.buychapter.NeedPinCodeType
import app.ui.util.getChildFragmentManagerOrNull

class ShowPinCodeDialogAction(
    private val transactionId: String,
    private val data: BuyChapterData,
    private val fragment: NewChapterReaderViewFragment
) : () -> Unit {
    override fun invoke() {
        // The dialog is always built, but it is shown under the tag "needPassCodeDialog" only when
        // the fragment's child fragment manager is available.
        BuyChapterDialog.newInstance(
            stateType = BuyChapterStateType.NeedPinCode(
                transactionId = transactionId,
                pinCodeType = NeedPinCodeType.BuyChapter(data, false)
            )
        ).also { dialog ->
            fragment.getChildFragmentManagerOrNull()?.also { manager ->
                dialog.show(manager, "needPassCodeDialog")
            }
        }
    }
}
