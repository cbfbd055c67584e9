/*
 * Retrofit interface for the tag endpoints. Each method POSTs its request object as the body to
 * index.php, where the api and method query parameters pick the server operation, and returns a
 * Call whose result is wrapped in ResponseBody. Nothing is sent until the Call is executed or
 * enqueued, and the relative path resolves against the base URL the Retrofit instance was built
 * with.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi;

import retrofit2.Call;

import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.searchapi.SearchArticleData;

public interface TagAPI {

    @POST("index.php?api=Tag&method=userGetCategoryTag")
    Call<ResponseBody<GetCategoryTag.Data>> getCategoryTag(@retrofit2.http.Body GetCategoryTag.Request request);

    @POST("index.php?api=Tag&method=userGetRelateTag")
    Call<ResponseBody<GetRelateTag.Data>> getRelateTag(@retrofit2.http.Body GetRelateTag.Request request);

    /**
     * Uses the same request and response models as publisherGetSubCategoryTag; only the method
     * query value differs.
     */
    @POST("index.php?api=Tag&method=userGetSubCategoryTag")
    Call<ResponseBody<GetSubCategoryTagDataModel.Response>> userGetSubCategoryTag(@retrofit2.http.Body GetSubCategoryTagDataModel.Request request);

    // # Suggest
    @POST("index.php?api=Tag&method=userGetSuggestTag")
    Call<ResponseBody<GetSuggestTag.Data>> getSuggestTag(@retrofit2.http.Body GetSuggestTag.Request request);

    @POST("index.php?api=Tag&method=userSearchTagByTagName")
    Call<ResponseBody<NewSearchTagData>> userSearchTagByTagName(@retrofit2.http.Body SearchTagRequest searchTagRequest);

    /**
     * The Java name says tag group, but the endpoint is userSearchArticleByTag, and the reply
     * reuses SearchArticleData from the search API package.
     */
    @POST("index.php?api=Tag&method=userSearchArticleByTag")
    Call<ResponseBody<SearchArticleData>> searchArticleByTagGroup(@retrofit2.http.Body SearchArticleByTagGroupRequest searchArticleByTagGroupRequest);

    @POST("index.php?api=Tag&method=publisherSearchTagNameList")
    Call<ResponseBody<PublisherSearchTagNameListDataModel.Response>> publisherSearchTagNameList(@retrofit2.http.Body PublisherSearchTagNameListDataModel.Request request);

    @POST("index.php?api=Tag&method=publisherEditArticleTag")
    Call<ResponseBody<PublisherEditArticleTagData>> publisherEditArticleTag(@retrofit2.http.Body PublisherEditArticleTagRequest request);

    @POST("index.php?api=Tag&method=publisherGetSubCategoryTag")
    Call<ResponseBody<GetSubCategoryTagDataModel.Response>> publisherGetSubCategoryTag(@retrofit2.http.Body GetSubCategoryTagDataModel.Request request);
}
