/*
 * Describes where a list's thumbnail comes from: either auto-built from preview images or an
 * uploaded image. It is Parcelable so it can be passed in an Intent extra.
 */
package com.dorvoza.readawrite.ui.myreading.mylist.createlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CreateListThumbnailType : Parcelable {

    abstract fun getPreviewList(): List<String>

    @Parcelize
    data class CreateAuto(private val previewListThumbnail: List<String>) : CreateListThumbnailType() {
        override fun getPreviewList(): List<String> = previewListThumbnail
    }

    @Parcelize
    data class UploadImage(
        private val previewListThumbnail: List<String>,
        val listThumbnail: String
    ) : CreateListThumbnailType() {
        override fun getPreviewList(): List<String> = previewListThumbnail
    }

    companion object CreateListThumbnailCompanion {
        /**
         * Starts with no previews, so getThumbnailList returns an empty list for it.
         */
        fun createAuto() = CreateAuto(emptyList())
    }
}
