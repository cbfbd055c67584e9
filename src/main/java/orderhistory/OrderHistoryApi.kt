/*
 * Contract for fetching one page of orders asynchronously, reporting a possibly null count and
 * mapped orders, or the raw failed response.
 */
package orderhistory

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.orderapi.UserSearchOrderData

interface OrderHistoryApi {
    fun searchOrders(page: Int, pageSize: Int, onSuccess: (count: Int?, orderHistoryList: List<OrderHistory>) -> Unit, onFail: (responseBody: ResponseBody<UserSearchOrderData>) -> Unit)
}
