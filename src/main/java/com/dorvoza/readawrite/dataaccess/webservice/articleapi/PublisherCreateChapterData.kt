package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherCreateChapterData(
    val chapter_guid: String?,
    val chapter_order: String?
){
    /**
     * Read from chapter_guid on each use, as the JSON parser builds this without its constructor;
     * true only when chapter_guid is present.
     */
    val isValid: Boolean
        get() = chapter_guid != null
}
