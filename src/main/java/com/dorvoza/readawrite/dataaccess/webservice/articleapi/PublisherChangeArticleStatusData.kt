/*
 * Holds a single non-null boolean flag, is_first_publisherd, about article status.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherChangeArticleStatusData(
    val is_first_publisherd: Boolean
)
