/*
 * Defines the three screen states of the pre-order info view: loading, data shown, or retry with a
 * message.
 */
package com.dorvoza.readawrite.ui.profile.preorder

import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel

sealed class PreOrderInfoState {
    data class ShowRetry(val errorMessage: String) : PreOrderInfoState()
    class ShowData(val data: PreOrderItemViewModel) : PreOrderInfoState()
    object Loading : PreOrderInfoState()
}
