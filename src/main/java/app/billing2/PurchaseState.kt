package app.billing2

import app.model3.ListItem2

sealed class PurchaseState {

    object Empty : PurchaseState()

    data class Fail(
        val errorMessage: String,
        val canRetry: Boolean
    ) : PurchaseState()

    data class Loaded(private val data: List<CoinProductItem>) : PurchaseState() {
        fun getItems(): MutableList<ListItem2> {
            return mutableListOf<ListItem2>().apply {
                addAll(data)
                // The footer is appended after the products on every call, so the list always ends
                // with exactly one footer, even when data is empty.
                add(ContactFooterItem())
            }
        }
    }

}
