/*
 * Declares the comment, reply, rating, vote, hide and publisher moderation calls as a Retrofit
 * interface. Every method is an HTTP POST to the relative path index.php, with the api query
 * parameter fixed to Comment and the method parameter choosing the server operation. Each takes
 * one request object as the body and returns a Call whose payload is wrapped in ResponseBody,
 * typed by the parameter. Retrofit resolves the relative path against the base URL of the instance
 * that creates the implementation, and nothing is sent until a Call is executed or enqueued.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.Unit;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

import java.util.List;

public interface TitleCommentAPI {

    /**
     * Fetches top-level comments. Replies to one comment come separately from
     * getReplyCommentsArticle, which takes a ReplyCommentRequest keyed by comment_key and
     * comment_key_v2.
     */
    @POST("index.php?api=Comment&method=userGetComment")
    Call<ResponseBody<GetCommentArticleData>> getCommentsArticle(@Body GetCommentArticleRequest request);

    @POST("index.php?api=Comment&method=userGetReplyComment")
    Call<ResponseBody<GetReplyCommentArticleData>> getReplyCommentsArticle(@Body ReplyCommentRequest request);

    /**
     * The payload is typed Object here and in the other delete, edit and block calls, so no
     * structured data is read from it by type.
     */
    @POST("index.php?api=Comment&method=userDeleteComment")
    Call<ResponseBody<Object>> userDeleteComment(@Body UserDeleteCommentRequest request);

    @POST("index.php?api=Comment&method=userAddComment")
    Call<ResponseBody<GetUserAddCommentArticleData>> userAddCommentArticle(@Body UserAddCommentArticleRequest request);

    @POST("index.php?api=Comment&method=userGetUserRating")
    Call<ResponseBody<UserGetRatingResponse>> userGetUserRating(@Body UserGetUserRatingRequest request);

    /**
     * Reuses UserAddCommentArticleRequest as the body, so callers build it with the constructor
     * that takes a rating.
     */
    @POST("index.php?api=Comment&method=userAddRating")
    Call<ResponseBody<Object>> userAddRating(@Body UserAddCommentArticleRequest request);

    @POST("index.php?api=Comment&method=userEditComment")
    Call<ResponseBody<Object>> userEditComment(@Body UserEditCommentRequest request);

    @POST("index.php?api=Comment&method=userDeleteReplyComment")
    Call<ResponseBody<Object>> userDeleteReplyComment(@Body UserDeleteReplyRequest request);

    /**
     * The result is UserAddReplyCommentResponse, whose getReply_comment_id exposes the
     * reply_title_comment_order the server returns.
     */
    @POST("index.php?api=Comment&method=userAddReplyComment")
    Call<ResponseBody<UserAddReplyCommentResponse>> userAddReplyComment(@Body AddReplyCommentRequest request);

    @POST("index.php?api=Comment&method=publisherGetPublisherArticleComment")
    Call<ResponseBody<PublisherGetPublisherArticleCommentData>> publisherGetPublisherArticleComment(@Body PublisherGetPublisherArticleCommentRequest request);

    @POST("index.php?api=Comment&method=userEditReplyComment")
    Call<ResponseBody<Object>> userEditReplyComment(@Body UserEditReplyCommentRequest request);

    @POST("index.php?api=Comment&method=userGetUserComment")
    Call<ResponseBody<UserGetUserCommentData>> userGetUserComment(@Body UserGetUserCommentRequest request);

    @POST("index.php?api=Comment&method=publisherBlockAnonComment")
    Call<ResponseBody<Object>> publisherBlockAnonComment(@Body PublisherBlockAnonCommentRequest publisherBlockAnonCommentRequest);

    @POST("index.php?api=Comment&method=publisherBlockUserComment")
    Call<ResponseBody<Object>> publisherBlockUserComment(@Body PublisherBlockUserCommentRequest blockUserCommentRequest);

    @POST("index.php?api=Comment&method=publisherGetUserCommentBlockList")
    Call<ResponseBody<List<PublisherBlockUserCommentData>>> publisherGetUserCommentBlockList(@Body PublisherGetUserCommentBlockListRequest publisherGetUserCommentBlockListRequest);

    @POST("index.php?api=Comment&method=publisherManagePickedComment")
    Call<ResponseBody<Object>> publisherManagePickedComment(@Body PublisherManagePickedCommentRequest publisherManagePickedCommentRequest);

    /**
     * The Java name publisherUnpickComment does not match the query value publisherUnDalmeNex.
     * This call and publisherPickComment send the same PublisherPickCommentRequest body and differ
     * only in the method value and the payload type.
     */
    @POST("index.php?api=Comment&method=publisherUnDalmeNex")
    Call<ResponseBody<Object>> publisherUnpickComment(@Body PublisherPickCommentRequest publisherPickCommentRequest);

    /**
     * Typed with kotlin Unit rather than the Object used by the other calls that read no
     * structured data.
     */
    @POST("index.php?api=Comment&method=publisherDalmeNex")
    Call<ResponseBody<Unit>> publisherPickComment(@Body PublisherPickCommentRequest publisherPickCommentRequest);

    @POST("index.php?api=Comment&method=publisherUnblockUserComment")
    Call<ResponseBody<Object>> publisherUnblockUserComment(@Body PublisherUnblockUserCommentRequest unblockUserCommentRequest);

    /**
     * userUnVoteList and userVoteList take different request types, but both return
     * UserVoteListData.
     */
    @POST("index.php?api=Comment&method=userUnVoteList")
    Call<ResponseBody<UserVoteListData>> userUnVoteList(@Body UserUnVoteListRequest userUnVoteListRequest);

    @POST("index.php?api=Comment&method=userVoteList")
    Call<ResponseBody<UserVoteListData>> userVoteList(@Body UserVoteListRequest userVoteListRequest);

    @POST("index.php?api=Comment&method=userVoteComment")
    Call<ResponseBody<UserVoteCommentData>> userVoteComment(@Body UserVoteCommentRequest request);

    /**
     * Hide and unhide share UserHideCommentRequest, so only the method query value tells the
     * server which action to take.
     */
    @POST("index.php?api=Comment&method=userHideComment")
    Call<ResponseBody<Object>> userHideComment(@Body UserHideCommentRequest request);

    @POST("index.php?api=Comment&method=userUnHideComment")
    Call<ResponseBody<Object>> userUnHideComment(@Body UserHideCommentRequest request);

    /**
     * The picked-comment search returns UserGetTopCommentData, not a type named after the method.
     */
    @POST("index.php?api=Comment&method=userSearchPickedComment")
    Call<ResponseBody<UserGetTopCommentData>> userSearchPickedComment(@Body UserSearchPickedCommentRequest request);

    @POST("index.php?api=Comment&method=userDeleteRatingInArticle")
    Call<ResponseBody<Object>> userDeleteRatingInArticle(@Body UserDeleteRatingInArticleRequest request);
}
