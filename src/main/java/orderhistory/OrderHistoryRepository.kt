/*
 * Builds an order search request with the access token from UserManager, queues it on the order
 * API from ApiRegistry, and converts the returned data into OrderHistory objects inside a private
 * callback. The caller's onSuccess and onFail lambdas are held by that callback and run only when
 * the call completes, so searchOrders itself returns nothing and delivers results later.
 */
package orderhistory

import app.api.ApiRegistry
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.orderapi.UserSearchOrderData
import com.dorvoza.readawrite.dataaccess.webservice.orderapi.UserSearchOrderRequest
import java.util.Date

class OrderHistoryRepository(private val userManager: UserManager, private val webService: ApiRegistry) : OrderHistoryApi {

    override fun searchOrders(page: Int, pageSize: Int, onSuccess: (Int?, List<OrderHistory>) -> Unit, onFail: (ResponseBody<UserSearchOrderData>) -> Unit) {
        // Asks for results sorted by order_date descending; page and pageSize pass through
        // unchanged, with no range checks here.
        val request = UserSearchOrderRequest(
            userManager.getAccessToken(),
            null,
            page,
            null,
            null,
            null,
            "order_date",
            "DESC",
            60,
            pageSize
        )

        // A new callback is made for each search, so the lambdas of separate calls never mix.
        val callback = OrderHistoryCallback(onSuccess, onFail)
        // The call is queued, so this method returns before either lambda runs.
        webService.getOrderApi().userSearchOrder(request).enqueue(callback)
    }

    private class OrderHistoryCallback(
        private val onSuccess: (Int?, List<OrderHistory>) -> Unit,
        private val onFail: (ResponseBody<UserSearchOrderData>) -> Unit
    ) : BaseCallback<UserSearchOrderData>() {
        override fun onSuccess(responseBody: ResponseBody<UserSearchOrderData>) {
            // When the body has no data, onFail is called with the response body.
            responseBody.data?.let { data ->
                val orderHistories = mutableListOf<OrderHistory>()
                // Orders are mapped one-to-one in the order the server sent them, with null
                // strings turned into empty strings.
                data.order_list.forEach { order ->
                    val products = order.product_list.map {
                        OrderHistoryProduct(
                            productGuid = it.product_guid ?: "",
                            productName = it.product_name ?: "",
                            productType = it.product_type ?: "",
                            productPrice = it.product_price
                        )
                    }
                    // A null success_date becomes the current time at mapping, not a value from
                    // the server.
                    val orderHistory = OrderHistory(
                        orderNo = order.order_no?.let {
                            // Order numbers longer than 11 characters keep only characters 3 to
                            // 10, e.g. "ABC12345678XYZ" becomes "12345678"; shorter ones stay
                            // whole, and a null becomes an empty string.
                            if (it.length > 11)
                                it.substring(3, 11)
                            else it
                        }.orEmpty(),
                        userId = order.user_id,
                        username = order.username ?: "",
                        paymentGatewayId = order.payment_gateway_id,
                        paymentGatewayName = order.payment_gateway_name ?: "",
                        orderStatus = order.order_status,
                        orderStatusText = order.order_status_text ?: "",
                        orderDate = order.order_date,
                        createDate = order.create_date,
                        successDate = order.success_date ?: Date(),
                        orderAmount = order.order_amount,
                        orderCurrency = order.order_currency ?: "",
                        products = products
                    )

                    orderHistories.add(orderHistory)
                }

                // count is passed as received and may be null.
                onSuccess.invoke(data.count, orderHistories)
            } ?: onFail.invoke(responseBody)
        }

        /**
         * Failures reach the same onFail used for a missing body; the throwable is dropped, so
         * callers see only the response body.
         */
        override fun onFailure(responseBody: ResponseBody<UserSearchOrderData>, throwable: Throwable) {
            onFail.invoke(responseBody)
        }

    }
}
