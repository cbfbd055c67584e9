/*
 * Wraps the response of a YouTube key search as a plain list of strings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class PublisherSearchYoutubeKeys {
    class Data(
        val data_list:List<String>
    )
}
