/*
 * Immutable record of one past order, built by the repository callback from server data; only
 * orderNo, orderStatus, createDate, orderAmount and products can be read from outside.
 */
package orderhistory

import java.util.Date

data class OrderHistory(
        val orderNo: String,
        private val userId: Int,
        private val username: String,
        private val paymentGatewayId: Int,
        private val paymentGatewayName: String,
        val orderStatus: Int,
        private val orderStatusText: String,
        private val orderDate: Date,
        val createDate: Date,
        private val successDate: Date,
        val orderAmount: Float,
        private val orderCurrency: String,
        val products: List<OrderHistoryProduct>
)
