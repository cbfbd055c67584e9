/*
 * Declares Retrofit endpoints for publisher-side author management and for the user-facing author
 * page. Each method posts its request object as the body to index.php, resolved against the
 * Retrofit base URL, and picks the server action through the api and method query parameters. Each
 * returns a Call that does nothing until the caller executes or enqueues it. Methods typed
 * ResponseBody<Void> return only the wrapper, with no data payload.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface AuthorAPI {
    @POST("index.php?api=Author&method=publisherCheckDuplicateAuthorName")
    Call<ResponseBody<Void>> publisherCheckDuplicateAuthorName(@Body PublisherCheckDuplicateAuthorNameRequest request);
    @POST("index.php?api=Author&method=publisherCreateAuthor")
    Call<ResponseBody<PublisherCreateAuthorData>> publisherCreateAuthor(@Body PublisherCreateAuthorRequest request);
    @POST("index.php?api=Author&method=publisherDeleteAuthor")
    Call<ResponseBody<Void>> publisherDeleteAuthor(@Body PublisherDeleteAuthorRequest request);
    @POST("index.php?api=Author&method=publisherEditAuthor")
    Call<ResponseBody<Void>> publisherEditAuthor(@Body PublisherEditAuthorRequest request);
    @POST("index.php?api=Author&method=publisherSearchAuthor")
    Call<ResponseBody<PublisherSearchAuthorData>> publisherSearchAuthor(@Body PublisherSearchAuthorRequest request);
    @POST("index.php?api=Author&method=userGetAuthorPage")
    Call<ResponseBody<UserGetAuthorPageData>> userGetAuthorPage(@Body UserGetAuthorPageRequest request);


}
