/*
 * Wraps a single article_key_data string, which, unlike the sibling models, is declared
 * non-nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherGetArticleKeyChatData(val article_key_data: String)
