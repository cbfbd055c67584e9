/*
 * Carries one donation order row as it comes from the service, grouped later by createDate.
 */
package app.reader.detail

data class DonateOrderDetail(
    val createDate: String,
    val orderCount: Int, val articleName: String, val chapterTitle: String, val chapterSubtitle: String, val displayNameSender: String,
    val orderDetailId: Int, val messageId: Int
) {companion object}
