/*
 * Declares the Retrofit search calls: article search, keyword autocomplete and tag-name
 * autocomplete. Each POSTs its request as the body to index.php with api=Search and its own method
 * query parameter. The Java method names differ from the server method names, so the annotation
 * string is what selects the endpoint. The tag-name call uses the nested Request and Data types of
 * AutoCompleteSearchTagName.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface SearchAPI {

    @POST("index.php?api=Search&method=userSearchArticlesBySearchService")
    Call<ResponseBody<SearchArticleData>> searchArticlesBySearchService(@Body SearchArticleRequest request);

    @POST("index.php?api=Search&method=userSearchArticlesAutoCompleteBySearchService")
    Call<ResponseBody<SearchAutoCompleteData>> searchArticlesAutoCompleteBySearchService(@Body SearchAutoCompleteRequest request);

    @POST("index.php?api=Search&method=userSearchTagNameAutoCompleteBySearchService")
    Call<ResponseBody<AutoCompleteSearchTagName.Data>> autoCompleteSearchTagName(@Body AutoCompleteSearchTagName.Request value);
}
