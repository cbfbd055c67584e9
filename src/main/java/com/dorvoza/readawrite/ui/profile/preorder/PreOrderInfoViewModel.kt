/*
 * Drives the pre-order info screen by publishing PreOrderInfoState values through the state
 * LiveData. On creation it posts Loading, then shows item data passed in the SavedStateHandle if
 * present, otherwise fetches it by payslip id through PaySlipApi. A failed fetch becomes ShowRetry
 * with a message, and onClickRetry repeats the fetch. When no usable argument exists, showError
 * fires instead and state stays Loading.
 */
package com.dorvoza.readawrite.ui.profile.preorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel
import kotlinx.coroutines.launch
import app.preorder2.toPreOrderItem
import app.payslip.PaySlipManager.PaySlipResult
import app.payslip.PaySlipApi
import app.utils.SingleLiveEvent
import app.utils.UiHelper

class PreOrderInfoViewModel(
    private val preOrderManager: PaySlipApi,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * One-shot signal set to true only when the needed arguments are absent, either at creation or
     * on retry.
     */
    val showError = SingleLiveEvent<Boolean>()

    val state = MutableLiveData<PreOrderInfoState>()

    /**
     * ApiFail keeps the message from the response, while NetworkFailure falls back to a local
     * string resource.
     */
    private fun resolveErrorMessage(result: PaySlipResult): String =
        when (result) {
            is PaySlipResult.ApiFail -> result.message
            PaySlipResult.NetworkFailure -> UiHelper.getString(R.string.preorder_invalid_request_detail)
        }

    private fun readPreOrderData(savedStateHandle: SavedStateHandle): PreOrderItemViewModel? {
        return savedStateHandle["argPreOrderData"]
    }

    private fun readPayslipId(savedStateHandle: SavedStateHandle): Int? {
        return savedStateHandle["argPayslipId"]
    }

    /**
     * Writes state.value directly, which relies on viewModelScope running on the main thread.
     */
    private suspend fun doLoadPayslipInfo(payslipId: Int) {
        postLoading(state)

        val result = preOrderManager.getPayslipInfo(payslipId)
        if (result.isFailure) {
            // The !! relies on failure being set whenever isFailure is true.
            postRetry(state, resolveErrorMessage(result.failure!!))
        } else {
            postPreOrderData(state, preOrderData = result.success!!.toPreOrderItem())
        }
    }

    private fun loadPayslipInfo(payslipId: Int) {
        viewModelScope.launch {
            doLoadPayslipInfo(payslipId)
        }
    }

    // The target live data argument is ignored; the state property is always updated.
    private fun postPreOrderData(liveData: MutableLiveData<PreOrderInfoState>, preOrderData: PreOrderItemViewModel) {
        state.value = PreOrderInfoState.ShowData(preOrderData)
    }

    private fun postRetry(liveData: MutableLiveData<PreOrderInfoState>, errorMessage: String) {
        state.value = PreOrderInfoState.ShowRetry(errorMessage)
    }

    private fun postLoading(liveData: MutableLiveData<PreOrderInfoState>) {
        state.value = PreOrderInfoState.Loading
    }

    /**
     * Retry reads only the payslip id, so a screen opened with preloaded data and no id gets
     * showError.
     */
    fun onClickRetry() {
        viewModelScope.launch {
            val payslipId = readPayslipId(savedStateHandle)
            if (payslipId != null) {
                doLoadPayslipInfo(payslipId)
            } else {
                showError.value = true
            }
        }
    }

    init {
        postLoading(state)

        val readPreOrderData = readPreOrderData(savedStateHandle)
        val readPayslipId = readPayslipId(savedStateHandle)

        // Preloaded data wins: with both arguments present, no network call is made.
        when {
            readPreOrderData != null -> {
                postPreOrderData(state, readPreOrderData)
            }
            readPayslipId != null -> {
                loadPayslipInfo(readPayslipId)
            }
            else -> {
                showError.value = true
            }
        }
    }
}
