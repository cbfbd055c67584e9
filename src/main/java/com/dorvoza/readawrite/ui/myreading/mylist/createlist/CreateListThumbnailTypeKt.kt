package com.dorvoza.readawrite.ui.myreading.mylist.createlist

// Uploaded images show only the chosen thumbnail; auto lists show their previews.
fun CreateListThumbnailType.getThumbnailList(): List<String> = when (this) {
    is CreateListThumbnailType.CreateAuto -> getPreviewList()
    is CreateListThumbnailType.UploadImage -> listOf(listThumbnail)
}
