/*
 * Holds an image reference (a URL, an unpromoted-type code and an optional offline article GUID)
 * and moves it across Android Parcels. Other chat-novel models compare it by value and turn it
 * into ImageItem cards.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable
import imageloader.OfflineCacheKey
import app.chatnovel.reader.collapseDuplicateSegments

data class ChatNovelSocialImageContentModel(
    val url: String,
    val unpromotedType: Int,
    val offlineArticleGuid: String? = null,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and a null URL becomes an
     * empty string.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readInt(),
        source.readString()
    )

    /**
     * Recomputed on every access, and null when there is no GUID.
     */
    val offlineCacheKey get() = offlineArticleGuid?.let { OfflineCacheKey(it) }

    val normalizedUrl get() = url.collapseDuplicateSegments()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeInt(unpromotedType)
        writeString(offlineArticleGuid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatNovelSocialImageContentModel> {
            override fun createFromParcel(source: Parcel) =
                ChatNovelSocialImageContentModel(source)

            override fun newArray(size: Int): Array<ChatNovelSocialImageContentModel?> = arrayOfNulls(
                size
            )
        }
    }
}
