/*
 * Two purchase states: missing coins with a transaction id, or none.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

sealed class BuyChapterStateType2{
    class NotEnoughCoin(val transactionId: String): BuyChapterStateType2()
    object Empty: BuyChapterStateType2()
}
