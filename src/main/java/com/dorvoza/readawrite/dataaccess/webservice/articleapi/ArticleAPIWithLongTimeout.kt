/*
 * Retrofit interface with one POST call that saves a publisher's edited chapter content as a
 * draft.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

interface ArticleAPIWithLongTimeout {
    /**
     * The request object is sent as the body, and the typed response carries no data because its
     * payload is Void.
     */
    @POST("index.php?api=Article&method=publisherEditChapterContentAsDraft")
    fun publisherEditChapterContentAsDraft(@Body req: PublisherEditChapterContentAsDraftRequest): Call<ResponseBody<Void>>
}
