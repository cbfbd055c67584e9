/*
 * Root of a sealed, Parcelable family of chat input display types.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcelable

sealed class ChatInputDisplayType : Parcelable
