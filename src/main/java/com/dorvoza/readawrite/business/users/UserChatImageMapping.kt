/*
 * Converts UserChatImage to and from the API's FileListData; both converters to FileListData pass
 * the same six fields positionally, so their order must match the FileListData constructor.
 */
package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.dataaccess.webservice.myapi.PublisherLoadUserChatImage

internal fun UserChatImage.toFileListData(): PublisherLoadUserChatImage.FileListData {
    return PublisherLoadUserChatImage.FileListData(
        modifiedDate,
        imagePath1x,
        imagePath2x,
        imagePathOriginal,
        fileName,
        size
    )
}

internal fun List<UserChatImage>.toFileListDataList(): List<PublisherLoadUserChatImage.FileListData> {
    return map {
        PublisherLoadUserChatImage.FileListData(
            it.modifiedDate,
            it.imagePath1x,
            it.imagePath2x,
            it.imagePathOriginal,
            it.fileName,
            it.size
        )
    }
}


/**
 * Null API fields become empty strings and a null size becomes 0, so callers never see nulls; an
 * empty input gives an empty list.
 */
internal fun List<PublisherLoadUserChatImage.FileListData>.toUserChatImages(): List<UserChatImage> {
    return map {
        UserChatImage(
            imagePathOriginal = it.image_path_original ?: "",
            imagePath1x = it.image_path_1x ?: "",
            imagePath2x = it.image_path_2x ?: "",
            fileName = it.file_name ?: "",
            size = it.size ?: 0,
            modifiedDate = it.modified_date ?: ""
        )
    }
}
