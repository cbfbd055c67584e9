package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherCreateChapterData(
    val chapter_guid: String?,
    val chapter_order: String?
){
    /**
     * Set once at construction; true only when chapter_guid is present.
     */
    val isValid: Boolean

    init {
        isValid = chapter_guid != null
    }
}
