/*
 * Holds a single non-null boolean flag, is_first_published, about chapter status.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherChangeChapterStatusData(
    val is_first_published: Boolean
)
