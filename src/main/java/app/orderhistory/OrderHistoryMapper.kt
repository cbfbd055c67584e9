/*
 * Maps order-history records to list rows, marking only the final record of the list as the last
 * row.
 */
package app.orderhistory

import orderhistory.OrderHistory
import app.model3.ListItem2

fun OrderHistory.toOrderHistoryItem(current: Boolean): OrderHistoryAdapterItem {
    return OrderHistoryAdapterItem(
        orderNumber = orderNo,
        // Order status 2 marks a purchased order
        isPurchased = orderStatus == 2,
        isDonate = products[0].productType == "DONATE",
        date = createDate,
        price = orderAmount,
        chapterNames = products.map { productInfo -> productInfo.productName },
        isLast = current
    )
}

fun List<OrderHistory>.toOrderHistoryItems(): List<ListItem2> {
    // An empty list yields an empty result; for three records, only index 2 gets isLast true.
    val n = size
    val orderHistoryItems: MutableList<ListItem2> = ArrayList(n)

    for (i in 0 until n) {
        orderHistoryItems.add(this[i].toOrderHistoryItem(i == n - 1))
    }

    return orderHistoryItems
}
