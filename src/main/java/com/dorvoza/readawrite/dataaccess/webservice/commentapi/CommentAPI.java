/*
 * Declares the comment web-service calls as Retrofit endpoints. Each posts a request object to
 * index.php with api=Comment and a method query parameter, and returns a Call of ResponseBody with
 * typed data.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface CommentAPI {

    /**
     * The Java name userAddReview differs from the server method userAddReviewArticle; only the
     * annotation decides what is sent.
     */
    @POST("index.php?api=Comment&method=userAddReviewArticle")
    Call<ResponseBody<GetUserAddReviewArticleData>> userAddReview(@Body UserAddReviewArticleRequest request);

    /**
     * The data is typed as Object, so callers get no typed payload from an edit.
     */
    @POST("index.php?api=Comment&method=userEditReviewArticle")
    Call<ResponseBody<Object>> userEditReviewArticle(@Body UserEditReviewRequest request);

    /**
     * The three rating calls are marked deprecated but remain declared and callable.
     */
    @POST("index.php?api=Comment&method=userAddRatingArticle")
    @Deprecated
    Call<ResponseBody<UserAddRatingResponse>> userAddRating(@Body UserAddRatingRequest request);

    @POST("index.php?api=Comment&method=userEditRatingArticle")
    @Deprecated
    Call<ResponseBody<UserEditRatingResponse>> userEditRating(@Body UserEditRatingRequest request);

    @POST("index.php?api=Comment&method=userGetRatingArticle")
    @Deprecated
    Call<ResponseBody<UserGetRatingResponse>> userGetRating(@Body UserGetRatingRequest request);

    @POST("index.php?api=Comment&method=userSearchReviewArticle")
    Call<ResponseBody<SearchReviewArticleData>> searchReviewArticle(@Body SearchReviewArticleRequest request);

    @POST("index.php?api=Comment&method=userCheckAlreadyCommentArticle")
    Call<ResponseBody<UserCheckAlreadyCommentArticleData>> userCheckAlreadyCommentArticle(@Body UserCheckAlreadyCommentArticleRequest request);
}
