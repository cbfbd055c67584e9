/*
 * Converts notification payloads from push messages, bundles and the notification API into
 * NotificationMessageData, and holds the top-level helpers that derive click actions, types, read
 * state, timestamps and thumbnail URLs from it. NotificationDataModelMapper builds the data
 * objects; NotificationBusinessModelMapper then uses these helpers to produce OpenedNotification.
 * Click mapping goes from the message to its NotificationActionTypeData, dispatches on the type
 * string to one Map extension per action, and turns a missing required key into Unknown. The
 * Bundle and RemoteMessage extensions at the end run both mappers in sequence.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import android.os.Bundle
import app.notification.Fingerprint
import app.utils.CrashLog
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.notificationnew.NotificationDecryptError
import android.net.Uri
import app.api.LocalDatabase
import app.notification.NotificationModule
import app.notification.NotificationType
import app.notification.OpenedNotification
import app.push.NotificationStatus
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import dateutil.DateUtils

class NotificationDataModelMapper {
    fun createFromRemoteMessage(remoteMessage: RemoteMessage): NotificationMessageData {
        // Passes the message's string data map through unchanged; parsing is left to
        // createFromMap.
        return NotificationMessageData.createFromMap(remoteMessage.data)
    }

    fun createFromBundle(bundle: Bundle): NotificationMessageData {
        val dataMap = mutableMapOf<String, String>()
        // Only keys whose values are Strings are copied, because Bundle.getString returns null for
        // other value types, so numeric or nested extras are dropped.
        bundle.keySet().forEach { key ->
            bundle.getString(key)?.let {
                dataMap[key] = it
            }
        }
        return NotificationMessageData.createFromMap(dataMap)
    }

    /**
     * Builds a list of [NotificationMessageData] from the raw API items plus the caller's decryptor.
     *
     * Items whose decryptor result is null are dropped. Items whose decrypted payload fails GSON
     * parsing are dropped and logged via [CrashLog]; diagnostic breadcrumbs use a fingerprint of
     * the ciphertext rather than its raw value.
     *
     * @param userIdNumber optional caller-provided user id to include in diagnostics.
     * @param key optional caller-provided value logged as key_fp in diagnostics.
     */
    fun createFromApiData(
        decryptor: (cipherText: String) -> Pair<ByteArray, String>?,
        items: List<UserGetNotiDataItem>,
        userIdNumber: Int? = null,
        key: String? = null,
    ): List<NotificationMessageData> {
        // Items missing an id or a message are skipped before decryption, which is what lets the
        // later non-null assertions on both fields hold.
        return items.asSequence()
            .filter { it.noti_id != null && it.noti_message != null }
            .mapNotNull {
                val cipherText = it.noti_message!!
                // A null decryptor result drops the item without any log. On a successful parse,
                // the API's noti_id overwrites any id key inside the decrypted payload, and the
                // item's is_opened flag and the bytes/JSON pair go to createFromMap. On a parse
                // failure, the log line carries the exception class, the ciphertext length and the
                // key value, or "?" when no key was given, and the item is dropped.
                decryptor(cipherText)?.let { (bytes, json) ->
                    runCatching {
                        // The TypeToken carries the generic map type into GSON; the cast back is
                        // unchecked because that type is erased at runtime.
                        @Suppress("UNCHECKED_CAST")
                        (GsonHelper.fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {}.type) as Map<String, Any>)
                            .toMutableMap()
                    }.fold(
                        onSuccess = { map ->
                            map["id"] = it.noti_id!!
                            NotificationMessageData.createFromMap(
                                map.toMap(),
                                it.is_opened,
                                bytes to json,
                            )
                        },
                        onFailure = { err ->
                            val errClass = err.javaClass.simpleName
                            val notiId = it.noti_id
                            val ivKeyTagCipherFp = Fingerprint.sha256HexOfUtf8(cipherText)
                            val cipherLen = cipherText.length
                            val keyFp = key ?: "?"
                            val msg = "noti_decrypt layer=GSON error=$errClass noti_id=$notiId user_id=${userIdNumber ?: "?"}" +
                                " ciphertext_fp=$ivKeyTagCipherFp payload_size=$cipherLen key_fp=$keyFp"
                            CrashLog.logError(msg, NotificationDecryptError(msg, err))
                            null
                        },
                    )
                }
            }
            .toList()
    }

}

/**
 * Decides the read state in priority order: a local record for this user and id marks the item
 * opened. Without status settings, the message's own isOpened flag decides, and it defaults to
 * true. Otherwise, a message created at or before readAllDatetime counts as opened. Example: with
 * readAllDatetime at 1000 ms, a message parsed to 900 ms returns true, while one at 1100 ms falls
 * back to isOpened.
 */
internal fun calculateIsOpened(
    data: NotificationMessageData,
    status: NotificationStatus?,
    localDatabase: LocalDatabase,
    userId: Int?,
): Boolean {
    // The local check runs first, so a stored record wins even when the server flag says unread.
    localDatabase.myNotificationDao.let { dao ->
        if (dao.idExists("${userId}_${data.id}")) {
            return true
        }
    }
    // Without status settings there is no read-all cutoff to compare against.
    status ?: return data.isOpened ?: true
    return data
        .datetime
        ?.let {
            val createdDate = status.readAllDatetime
            // Only the early return inside this block affects the result. When the cutoff or the
            // timestamp is missing, or the message is newer than the cutoff, control reaches the
            // isOpened fallback on the next line.
            createdDate?.let { date ->
                createTimestamp(data)?.let { timeStamp -> if (date.time >= timeStamp) return true }
                data.isOpened ?: true
            }
            data.isOpened ?: true
        } ?: return data.isOpened ?: true
}

/**
 * Treats a bundle as a push payload only when it has the google.message_id key and a String value
 * under action_type.
 */
fun Bundle.containPushNotificationData(): Boolean {
    if (!hasKey(this, "google.message_id")) {
        return false
    }
    val value = getString("action_type")
    return value != null
}

internal fun createTimestamp(data: NotificationMessageData): Long? {
    // A null datetime and any exception from parsing both yield null instead of propagating.
    val creator = runCatching { data.datetime?.let { DateUtils.parseDate(it) } }.getOrNull()
    return creator?.time
}

private fun getUrlForGoToBrowserAndGoToWebView(map: Map<String, Any>): String? {
    val url = map
        .getString(NotificationMessageData.ActionValueKey.URL)
        ?.takeIfNotBlank()
    val actionUrl = url ?: map
        .getString(NotificationMessageData.ActionValueKey.ACTION_URL)
        ?.takeIfNotBlank()
        ?: return null
    return if (actionUrl.startsWith("https") || actionUrl.startsWith("http")) {
        actionUrl
    } else {
        "https://$actionUrl"
    }
}

private fun hasKey(bundle: Bundle, key: String): Boolean {
    val keys = bundle.keySet()
    return keys.any { it == key }
}

/**
 * A NONE action with a non-blank body opens the full message text. A NONE action with a blank
 * body, and every other type, goes to the action-type dispatcher, with isRequireToken defaulting
 * to false. A message without any action type maps straight to Unknown.
 */
fun NotificationMessageData.mapToClickAction(): NotificationClickAction {
    val actionType = this.actionType ?: return NotificationClickAction.Unknown
    if (actionType.type == NotificationMessageData.ActionType.NONE) {
        val title = title ?: ""
        val footer = footer ?: ""
        val body = body
        if (body?.isNotBlank() == true) {
            return NotificationClickAction.OpenFullMessage(title, body, footer)
        }
    }
    return actionType.mapToClickAction(isRequireToken = isRequireToken ?: false)
}

fun NotificationActionTypeData.mapToClickAction(isRequireToken: Boolean): NotificationClickAction {
    val actionValue = actionValue
    // Unrecognised type strings fall through to the web view mapping, so any payload with a usable
    // URL still opens; a null from whichever mapper is chosen becomes Unknown.
    return when (type) {
        NotificationMessageData.ActionType.GO_TO_WEB_VIEW -> actionValue.mapToClickActionGoToWebView()
        NotificationMessageData.ActionType.GO_TO_CAMPAIGN -> actionValue.mapToClickActionGoToCampaign()
        NotificationMessageData.ActionType.GO_TO_CATEGORY -> actionValue.mapToClickActionGoToCategory()
        NotificationMessageData.ActionType.GO_TO_PRIVATE_MESSAGE -> actionValue.mapToClickActionGoToPrivateMessage()
        NotificationMessageData.ActionType.GO_TO_PAYSLIP -> actionValue.mapToClickActionGoToPayslip()
        NotificationMessageData.ActionType.GO_TO_ARTICLE -> actionValue.mapToClickActionGoToArticle()
        // The two browser types share one mapper and are the only branches that pass
        // isRequireToken on.
        NotificationMessageData.ActionType.OPEN_BROWSER -> actionValue.mapToClickActionGoToBrowser(isRequireToken)
        NotificationMessageData.ActionType.GO_TO_BROWSER -> actionValue.mapToClickActionGoToBrowser(isRequireToken)
        NotificationMessageData.ActionType.GO_TO_REPLY -> actionValue.mapToClickActionGoToReply()
        NotificationMessageData.ActionType.GO_TO_PUBLISHER -> actionValue.mapToClickActionGoToPublisher()
        NotificationMessageData.ActionType.OPEN_WEB_VIEW -> actionValue.mapToClickActionGoToWebView()
        NotificationMessageData.ActionType.GO_TO_CHAPTER -> actionValue.mapToClickActionGoToChapter()
        NotificationMessageData.ActionType.GO_TO_COMMENT -> actionValue.mapToClickActionGoToComment()
        NotificationMessageData.ActionType.GO_TO_LIST -> actionValue.mapToClickActionGoToList()
        NotificationMessageData.ActionType.GO_TO_WEBSITE -> actionValue.mapToClickActionGoToWebView()
        else -> actionValue.mapToClickActionGoToWebView()
    }
        ?: NotificationClickAction.Unknown
}

fun Map<String, Any>.mapToClickActionGoToArticle(): NotificationClickAction? {
    val map = this
    val articleGuid =
        map
            .getString(NotificationMessageData.ActionValueKey.ARTICLE_GUID)
            ?.takeIfNotBlank()
            ?: return null
    val species = map.getString(NotificationMessageData.ActionValueKey.ARTICLE_SPECIES)
    // Preorder articles open a fixed web page with the guid in its query instead of the article
    // screen. Other species, including a missing one, go to the article screen, with the species
    // resolved through ArticleSpecies.fromName.
    return if ("PREORDER" == species) {
        NotificationClickAction.GoToWebView(
            "https://www.reading-app.example/?action=mebsite&redirect=view_preorder_detail&article_guid=$articleGuid",
        )
    } else {
        NotificationClickAction.GoToArticle(articleGuid, species?.let { ArticleSpecies.fromName(it) })
    }
}

fun Map<String, Any>.mapToClickActionGoToBrowser(isRequireToken: Boolean): NotificationClickAction.GoToBrowser? {
    val map = this
    val url = getUrlForGoToBrowserAndGoToWebView(map) ?: return null
    return NotificationClickAction.GoToBrowser(url, isRequireToken)
}

fun Map<String, Any>.mapToClickActionGoToCampaign(): NotificationClickAction.GoToCampaign? {
    val map = this
    // When getInt yields null for the id, the whole action is dropped and the caller falls back to
    // Unknown.
    val campaignId = map.getInt(NotificationMessageData.ActionValueKey.CAMPAIGN_ID) ?: return null
    return NotificationClickAction.GoToCampaign(campaignId)
}

fun Map<String, Any>.mapToClickActionGoToCategory(): NotificationClickAction.GoToCategory? {
    val map = this
    val categoryId = map.getInt(NotificationMessageData.ActionValueKey.CATEGORY_ID) ?: return null
    return NotificationClickAction.GoToCategory(categoryId)
}

fun Map<String, Any>.mapToClickActionGoToChapter(): NotificationClickAction.GoToChapter? {
    val map = this
    val chapterGuid =
        map.getString(NotificationMessageData.ActionValueKey.CHAPTER_GUID)?.takeIfNotBlank()
    // A blank chapter guid is treated the same as a missing one.
    return if (chapterGuid == null) {
        null
    } else {
        NotificationClickAction.GoToChapter(chapterGuid)
    }
}

fun Map<String, Any>.mapToClickActionGoToComment(): NotificationClickAction.GoToComment? {
    val map = this
    val articleGuid =
        map
            .getString(NotificationMessageData.ActionValueKey.ARTICLE_GUID)
            ?.takeIfNotBlank()
            ?: return null
    // Both the article guid and the comment order are required; either one missing yields null.
    val commentOrder = map.getInt(NotificationMessageData.ActionValueKey.COMMENT_ORDER) ?: return null
    return NotificationClickAction.GoToComment(articleGuid, commentOrder)
}

fun Map<String, Any>.mapToClickActionGoToList(): NotificationClickAction.GoToList? {
    val map = this
    // Unlike the guid lookups above, a blank list guid is accepted; only a missing one yields
    // null.
    val listGuid = map.getString(NotificationMessageData.ActionValueKey.LIST_GUID) ?: return null
    return NotificationClickAction.GoToList(listGuid)
}

fun Map<String, Any>.mapToClickActionGoToPayslip(): NotificationClickAction.GoToPayslip? {
    val map = this
    val payslipId = map.getInt(NotificationMessageData.ActionValueKey.PAYSLIP_ID) ?: return null
    return NotificationClickAction.GoToPayslip(payslipId)
}

fun Map<String, Any>.mapToClickActionGoToPrivateMessage(): NotificationClickAction.GoToPrivateMessage? {
    val map = this
    val sender = map.getInt(NotificationMessageData.ActionValueKey.USER_ID_SENDER) ?: return null
    return NotificationClickAction.GoToPrivateMessage(sender)
}

fun Map<String, Any>.mapToClickActionGoToPublisher(): NotificationClickAction.GoToPublisher? {
    val map = this
    val publisher = map.getInt(NotificationMessageData.ActionValueKey.USER_ID_PUBLISHER) ?: return null
    return NotificationClickAction.GoToPublisher(publisher)
}

fun Map<String, Any>.mapToClickActionGoToReply(): NotificationClickAction.GoToReply? {
    val map = this
    val articleGuid =
        map
            .getString(NotificationMessageData.ActionValueKey.ARTICLE_GUID)
            ?.takeIfNotBlank()
            ?: return null
    // A blank or missing comment key becomes an empty string, and a missing reply order becomes 0.
    // The article guid and the comment order remain required.
    val commentKey =
        map
            .getString(NotificationMessageData.ActionValueKey.COMMENT_KEY)
            ?.takeIfNotBlank()
            ?: ""
    val commentOrder = map.getInt(NotificationMessageData.ActionValueKey.COMMENT_ORDER)
        ?: return null
    val replyOrder = map.getInt(NotificationMessageData.ActionValueKey.REPLY_COMMENT_ORDER)
        ?: 0
    return NotificationClickAction.GoToReply(articleGuid, commentKey, commentOrder, replyOrder)
}

fun Map<String, Any>.mapToClickActionGoToWebView(): NotificationClickAction.GoToWebView? {
    val map = this
    val url = getUrlForGoToBrowserAndGoToWebView(map) ?: return null
    return NotificationClickAction.GoToWebView(url)
}

/**
 * Compares the type string against the known constants; any other value, including an unrecognised
 * one, maps to UNKNOWN.
 */
fun NotificationTypeData.mapToNotificationType(): NotificationType {
    return when (type) {
        NotificationMessageData.Type.NEW_ARTICLE -> NotificationType.NEW_ARTICLE
        NotificationMessageData.Type.UPDATE_CHAPTER -> NotificationType.UPDATE_CHAPTER
        NotificationMessageData.Type.NEW_ARTICLE_PUBLISHER -> NotificationType.NEW_ARTICLE_PUBLISHER
        NotificationMessageData.Type.CAMPAIGN_EVENT -> NotificationType.CAMPAIGN_EVENT
        NotificationMessageData.Type.NEW_REPLY -> NotificationType.NEW_REPLY
        NotificationMessageData.Type.NEW_CHAPTER -> NotificationType.NEW_CHAPTER
        NotificationMessageData.Type.NEW_COMMENT -> NotificationType.NEW_COMMENT
        NotificationMessageData.Type.NEW_DONATE -> NotificationType.NEW_DONATE
        NotificationMessageData.Type.NEW_ARTICLE_AUTHOR -> NotificationType.NEW_ARTICLE_AUTHOR
        NotificationMessageData.Type.NEW_RATING -> NotificationType.NEW_RATING
        NotificationMessageData.Type.CAMPAIGN_NEWS -> NotificationType.CAMPAIGN_NEWS
        else -> NotificationType.UNKNOWN
    }
}

internal fun mapToThumbnailUrl(data: NotificationMessageData): String {
    // If parsing the thumbnail throws, the result is an empty string instead of a URL.
    val uri = runCatching { Uri.parse(data.thumbnail) }
        .getOrNull()
        ?: return ""
    // Query value that only changes once every 1,000,000 ms
    val timeStamp =
        System.currentTimeMillis().div(1000000).toInt().times(10).toString()
    return uri
        .buildUpon()
        .appendQueryParameter("app", timeStamp)
        .build()
        .toString()
}

/**
 * Turns blank strings into null so they can chain with the elvis fallbacks above.
 */
private fun String.takeIfNotBlank(): String? = if (isBlank()) null else this

/**
 * Builds fresh mappers through NotificationModule on each call; the business step reads the
 * settings and the current user at that moment.
 */
fun Bundle.mapToNotification(): OpenedNotification {
    val dataModelMapper = NotificationModule.createDataModelMapper()
    val businessMapper = NotificationModule.createBusinessMapper()
    val presetData = dataModelMapper.createFromBundle(this)
    return businessMapper.transform(presetData)
}

fun RemoteMessage.mapToNotification(): OpenedNotification {
    val dataModelMapper = NotificationModule.createDataModelMapper()
    val businessMapper = NotificationModule.createBusinessMapper()
    val presetData = dataModelMapper.createFromRemoteMessage(this)
    return businessMapper.transform(presetData)
}
