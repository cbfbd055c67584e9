/*
 * Sealed Parcelable base for message alignment, so its values can be put in Bundles.
 */
package com.dorvoza.readawrite.business.chatnovel

import android.os.Parcelable

sealed class ChatNovelMessageAlign : Parcelable
