/*
 * Holds one tag from an article-info response; any of its fields may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherGetArticleInfoTagData(val tag_id: String?,
                                     val tag_group_id: String?,
                                     val tag_name: String?)
