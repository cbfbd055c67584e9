/*
 * Retrofit interface for the MyList endpoints. Most calls POST a request object to index.php with
 * api and method in the query string; userSearchList instead GETs a cache path with fixed filters
 * and passes paging and app details as query parameters. Replies wrap Boolean, Unit or list data
 * types in ResponseBody.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.Unit;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface MyListAPI {
    /**
     * Add, edit and delete reply with a Boolean inside the ResponseBody wrapper.
     */
    @POST("index.php?api=MyList&method=userAddManyArticleToList")
    Call<ResponseBody<Boolean>> addManyArticleToList(@Body UserAddManyArticleToListRequest request);


    @POST("index.php?api=MyList&method=userEditArticleInList")
    Call<ResponseBody<Boolean>> userEditArticleInList(@Body UserEditArticleInListRequest request);

    @POST("index.php?api=MyList&method=userDeleteList")
    Call<ResponseBody<Boolean>> userDeleteList(@Body UserDeleteListRequest request);

    @GET("apicache/?api=MyList&method=userSearchList&is_picked=1&sort_by=picked_datetime&sort_type=DESC")
    Call<ResponseBody<UserSearchListData>> userSearchList(@Query("result_per_page") int result_per_page, @Query("page_no") int page_no
            , @Query("app_id") String app_id,@Query("app_platform") String app_platform,@Query("app_ver") String app_ver,@Query("lang") String lang );

    @POST("index.php?api=MyList&method=userGetListArticles")
    Call<ResponseBody<UserGetListArticlesData>> userGetListArticles(@Body UserGetListArticlesRequest request);

    @POST("index.php?api=MyList&method=userGetListInfo")
    Call<ResponseBody<UserGetListInfoData>> userGetListInfo(@Body UserGetListInfoRequest request);


    /**
     * Reuses UserSearchListData, the same reply shape as userSearchList.
     */
    @POST("index.php?api=MyList&method=userSearchMyFollowingList")
    Call<ResponseBody<UserSearchListData>> userSearchMyFollowingList(@Body UserSearchMyFollowingListRequest request);

    /**
     * Also replies with UserSearchListData, so one parser serves all three list searches.
     */
    @POST("index.php?api=MyList&method=userSearchUserList")
    Call<ResponseBody<UserSearchListData>> userSearchUserList(@Body UserSearchUserListRequest request);

    /**
     * Review edit, follow and unfollow all share the same Unit response type.
     */
    @POST("index.php?api=MyList&method=userEditArticleListReview")
    Call<ResponseBody<Unit>> userEditArticleListReview(@Body UserEditArticleListReviewRequest request);


    @POST("index.php?api=MyList&method=userFollowList")
    Call<ResponseBody<Unit>> userFollowList(@Body UserFollowListRequest request);


    @POST("index.php?api=MyList&method=userUnfollowList")
    Call<ResponseBody<Unit>> userUnfollowList(@Body UserUnFollowListRequest request);

}
