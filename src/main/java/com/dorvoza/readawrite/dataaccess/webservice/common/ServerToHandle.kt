package com.dorvoza.readawrite.dataaccess.webservice.common

/**
 * The servers whose maintenance answers the app handles, by the host of their base URL (see
 * DeferredRetrofitWebService), with the name the maintenance message gives them.
 */
enum class ServerToHandle(val host: String, val text: String) {
    NOTIFICATION("notification-api.bookstore.example", "Notification"),
    TITLE_COMMENT("review.novel.example", "Comment"),
    PM("pm.market.example", "Message"),
    MEB("api.market.example", "Store"),
    RAW("api.novel.example", "Account"),
}
