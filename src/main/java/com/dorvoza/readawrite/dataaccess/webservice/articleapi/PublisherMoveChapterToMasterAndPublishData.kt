/*
 * Result of moving chapters to master and publishing, with the failed draft moves and failed
 * status updates listed separately.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class PublisherMoveChapterToMasterAndPublishData(
    val moveToDraftFail: List<String>,
    val updateStatusFail: List<String>
)
