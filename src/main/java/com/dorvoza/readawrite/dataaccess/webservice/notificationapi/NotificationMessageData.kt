/*
 * Holds one notification message and builds it from a loosely typed string-keyed map. The nested
 * objects hold the map keys that createFromMap reads, plus the expected type, action and
 * action-value strings. Each field is read through tolerant extension getters that return null for
 * a missing or mismatched value instead of throwing, so every property stays nullable. The
 * action-value map is read twice: once into NotificationActionTypeData, defaulting to an empty
 * map, and once as the raw actionValue.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.android.lib.gsonx.JsonParseException

/**
 * isOpened and decrypted never come from the map; only the caller of createFromMap or the
 * constructor supplies them.
 */
class NotificationMessageData(
    val id: Int? = null,
    val title: String? = null,
    val body: String? = null,
    val footer: String? = null,
    val type: NotificationTypeData? = null,
    val actionType: NotificationActionTypeData? = null,
    val actionValue: Map<String, Any>? = null,
    val isRequireToken: Boolean? = null, // Use for GoToBrowser only
    val thumbnail: String? = null,
    val thumbnailEdition: Int? = null,
    val datetime: String? = null,
    val hash: String? = null,
    val isOpened: Boolean? = null,
    val decrypted: Pair<ByteArray, String>? = null,
) {
    /**
     * THUMBNAIL_PATH fills the thumbnail property, and THUMBNAIL_EDITION fills thumbnailEdition.
     */
    object Key {
        const val ID = "id"
        const val TITLE = "title"
        const val BODY = "body"
        const val FOOTER = "footer"
        const val TYPE = "type"
        const val ACTION_TYPE = "action_type"
        const val ACTION_VALUE = "action_value"
        const val IS_REQUIRE_TOKEN = "is_require_token" // Use for GoToBrowser only
        const val THUMBNAIL_PATH = "thumbnail_path"
        const val THUMBNAIL_EDITION = "thumbnail_edition"
        const val DATETIME = "datetime"
        const val HASH = "hash"
    }

    /**
     * createFromMap does not check these values, so any string under the type key is wrapped into
     * NotificationTypeData.
     */
    object Type {
        const val NEW_ARTICLE = "new_article"
        const val UPDATE_CHAPTER = "update_chapter"
        const val NEW_ARTICLE_PUBLISHER = "new_article_publisher"
        const val CAMPAIGN_EVENT = "new_event"
        const val NEW_REPLY = "new_reply"
        const val NEW_CHAPTER = "new_chapter"
        const val NEW_COMMENT = "new_comment"
        const val NEW_DONATE = "new_donate"
        const val NEW_ARTICLE_AUTHOR = "new_article_author"
        const val NEW_RATING = "new_rating"
        const val CAMPAIGN_NEWS = "new_news"
    }

    object ActionType {
        const val NONE = "none"
        const val GO_TO_CAMPAIGN = "goto_campaign"
        const val GO_TO_CATEGORY = "goto_category"
        const val GO_TO_PRIVATE_MESSAGE = "goto_private_message"
        const val GO_TO_PAYSLIP = "goto_payslip"
        const val GO_TO_ARTICLE = "goto_article"
        const val OPEN_BROWSER = "open_browser"
        const val GO_TO_BROWSER = "goto_browser"
        const val GO_TO_REPLY = "goto_reply"
        const val GO_TO_PUBLISHER = "goto_publisher"
        const val OPEN_WEB_VIEW = "open_web_view"
        const val GO_TO_CHAPTER = "goto_chapter"
        const val GO_TO_COMMENT = "goto_comment"
        const val GO_TO_WEBSITE = "goto_website"
        const val GO_TO_WEB_VIEW = "goto_web_view"
        const val GO_TO_LIST = "goto_list"
    }

    /**
     * These keys are looked up inside the action_value map, not in the top-level map.
     */
    object ActionValueKey {
        const val CAMPAIGN_ID = "campaign_id"
        const val CATEGORY_ID = "category_id"
        const val USER_ID_SENDER = "user_id_sender"
        const val PAYSLIP_ID = "payslip_id"
        const val ARTICLE_GUID = "article_guid"
        const val ARTICLE_SPECIES = "article_species"
        const val URL = "url"
        const val ACTION_URL = "action_url"
        const val USER_ID_PUBLISHER = "user_id_publisher"
        const val COMMENT_KEY = "comment_key"
        const val COMMENT_ORDER = "comment_order"
        const val REPLY_COMMENT_ORDER = "reply_comment_order"
        const val CHAPTER_GUID = "chapter_guid"
        const val LIST_GUID = "list_guid"
    }

    companion object {
        /**
         * isOpened defaults to true. If action_type is missing, actionType is null even when
         * action_value is present.
         */
        fun createFromMap(map: Map<String, Any>, isOpened: Boolean? = true, decrypted: Pair<ByteArray, String>? = null) = NotificationMessageData(
            id = map.getInt(Key.ID),
            title = map.getString(Key.TITLE),
            body = map.getString(Key.BODY),
            footer = map.getString(Key.FOOTER),
            type = map.getString(Key.TYPE)?.let { NotificationTypeData(type = it) },
            actionType = map.getString(Key.ACTION_TYPE)?.let { NotificationActionTypeData(type = it, actionValue = map.getMap(Key.ACTION_VALUE) ?: emptyMap()) },
            actionValue = map.getMap(Key.ACTION_VALUE),
            isRequireToken = map.getBoolean(Key.IS_REQUIRE_TOKEN),
            thumbnail = map.getString(Key.THUMBNAIL_PATH),
            thumbnailEdition = map.getInt(Key.THUMBNAIL_EDITION),
            datetime = map.getString(Key.DATETIME),
            hash = map.getString(Key.HASH),
            isOpened = isOpened,
            decrypted = decrypted,
        )
    }
}

fun Map<String, Any?>.getString(key: String): String? {
    return (this[key] as? String)
}

/**
 * Strings must be whole numbers: "12" gives 12, but "12.0" gives null. Other types, such as Long,
 * also give null.
 */
fun Map<String, Any?>.getInt(key: String): Int? {
    val value = this[key]
    return when (value) {
        is String -> value.toIntOrNull()
        is Int -> value
        is Float -> value.toInt()
        is Double -> value.toInt()
        else -> null
    }
}

fun Map<String, Any?>.getBoolean(key: String): Boolean? {
    // Only 1 maps to true; 0, 2 or -1 map to false. A missing value, or text such as "true", gives
    // null.
    return getInt(key)?.let { it == 1 }
}

// Non-map values are parsed from their string form as JSON; parse failures yield null.
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getMap(key: String): Map<String, Any>? {
    val value = this[key]
    return if (value is Map<*, *>) {
        // The cast is unchecked, so key and value types are not verified here; a mismatch shows up
        // only when entries are used.
        value as Map<String, Any>
    } else {
        (value?.toString())?.let {
            try {
                // Only JsonParseException is caught; any other exception from the parse reaches
                // the caller.
                GsonHelper.fromJson<Map<String, Any>>(
                    it,
                    object : TypeToken<Map<String, Any>>() {}.type,
                )
            } catch (e: JsonParseException) {
                null
            }
        }
    }
}

/**
 * A null receiver, a missing key or an unparseable value all give 0, so a real 0 cannot be told
 * apart from a missing one.
 */
fun Map<String, Any?>?.optInt(key: String): Int = (this?.getInt(key)) ?: 0

/**
 * A null receiver or a missing key gives the text "null", because toString on a null value returns
 * that word.
 */
fun Map<String, Any?>?.optString(key: String): String = this?.get(key).toString()
