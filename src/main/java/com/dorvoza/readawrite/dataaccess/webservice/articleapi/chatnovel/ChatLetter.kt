/*
 * Letter record with a nullable type, names, addresses and content. @Parcelize generates its
 * Parcelable code, so it can travel in Android bundles and intents.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatLetter(
    val type: Int?,
    val recipientName: String?,
    val senderName: String?,
    val content: String?,
    val recipientAddress: String?,
    val senderAddress: String?
) : Parcelable
