/*
 * Wraps the optional error object of a failed search reply.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchErrorResponse(
    val error: YoutubeSearchError?
)
