/*
 * One product line of an order; only type and name are readable.
 */
package orderhistory

data class OrderHistoryProduct(
        private val productGuid: String,
        val productType: String,
        val productName: String,
        private val productPrice: Float
)
