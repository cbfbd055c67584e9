/*
 * Retrofit interface for the "My" group of user endpoints. Each POST method targets index.php on
 * the configured base URL, with api=My and a method query value chosen by the annotation, not by
 * the Java method name. The request object is serialized into the body, and the reply is parsed
 * into a ResponseBody envelope typed by the method's generic argument. getContent is the
 * exception: a GET to a caller-supplied URL that returns raw bytes. Each method only builds a
 * Call, so nothing is sent until execute() or enqueue() runs, and a Call runs at most once, so
 * retries need clone().
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import kotlin.Unit;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;

public interface MyAPI {

	/**
	 * Interface fields are implicitly public static final, so this value is read as
	 * MyAPI.ERROR_NEED_VERIFY_ID_CARD without an instance.
	 */
	int ERROR_NEED_VERIFY_ID_CARD = 13;

	@POST("index.php?api=My&method=userSearchReadingHistory")
	Call<ResponseBody<UserSearchReadingHistoryData>> userSearchReadingHistory(@Body UserSearchReadingHistoryRequest request);

	/**
	 * kotlin.Unit as the data type means callers get no usable payload from this call, only the
	 * envelope.
	 */
	@POST("index.php?api=My&method=userSaveReadingTime")
	Call<ResponseBody<Unit>> userSaveReadingTime(@Body UserSaveReadingTime.Request request);

	/**
	 * Object leaves the payload untyped; a caller that needs fields from it must inspect or cast
	 * it itself.
	 */
	@POST("index.php?api=My&method=userEditCatGroupShortcutSetting")
	Call<ResponseBody<Object>> userEditCatGroupShortcutSetting(@Body UserEditCatGroupShortcutSettingRequest request);

	/**
	 * This call and userGetShortcutDefault share the same request and data types and differ only
	 * in the method query value.
	 */
	@POST("index.php?api=My&method=userGetShortcutSetting")
	Call<ResponseBody<UserGetShortcutSetting.Data>> userGetShortcutSetting(@Body UserGetShortcutSetting.Request request);

	@POST("index.php?api=My&method=userGetShortcutDefault")
	Call<ResponseBody<UserGetShortcutSetting.Data>> userGetShortcutDefault(@Body UserGetShortcutSetting.Request request);

	/**
	 * The same request type is also sent by userEditShortcutFanficSetting.
	 */
	@POST("index.php?api=My&method=userEditShortcutSetting")
	Call<ResponseBody<Object>> userEditShortcutSetting(@Body UserEditShortcutSetting.Request request);

	@POST("index.php?api=My&method=userAddBookmark")
	Call<ResponseBody<Object>> userAddBookmark(@Body UserAddBookmarkRequest request);

	@POST("index.php?api=My&method=userDeleteBookmark")
	Call<ResponseBody<Object>> userDeleteBookmark(@Body UserDeleteBookmarkRequest request);

	/**
	 * Like userSaveReadingTime, this call yields no typed payload.
	 */
	@POST("index.php?api=My&method=userSaveBatchReadingHistory")
	Call<ResponseBody<Unit>> userSaveBatchReadingHistory(@Body UserSaveBatchReadingHistoryRequest request);

	@POST("index.php?api=My&method=userDeleteReadingHistory")
	Call<ResponseBody<Object>> userDeleteReadingHistory(@Body UserDeleteReadingHistoryRequest request);

	@POST("index.php?api=My&method=userSyncMyBookmark")
	Call<ResponseBody<UserSyncMyBookmark.Data>> userSyncMyBookmark(@Body UserSyncMyBookmark.Request request);

	@POST("index.php?api=My&method=userSearchBookmark")
	Call<ResponseBody<UserSearchBookmarkData>> userSearchBookmark(@Body UserSearchBookmarkRequest request);

	/**
	 * The Java name drops the "user" prefix the server method uses; renaming the Java method does
	 * not change the request.
	 */
	@POST("index.php?api=My&method=userGetUserPageInfo")
	Call<ResponseBody<GetUserPageInfoData>> getUserPageInfo(@Body GetUserPageInfoRequest request);

	/**
	 * Returns the same data type as userSearchContinueReadingArticles, so one parsing path serves
	 * both replies.
	 */
	@POST("index.php?api=My&method=userResetViewChatArticle")
	Call<ResponseBody<UserSearchContinueReadingArticlesData>> userResetViewChatArticle(@Body UserResetViewChatArticleRequest request);

	@POST("index.php?api=My&method=userSearchContinueReadingArticles")
	Call<ResponseBody<UserSearchContinueReadingArticlesData>> userSearchContinueReadingArticles(@Body UserSearchContinueReadingArticlesRequest request);

	@POST("index.php?api=My&method=userSyncMyPurchase")
	Call<ResponseBody<UserSyncMyPurchase.Data>> userSyncMyPurchase(@Body UserSyncMyPurchase.Request request);

	@POST("index.php?api=My&method=userSyncMyFollow")
	Call<ResponseBody<UserSyncMyFollowData>> userSyncMyFollow(@Body UserSyncMyFollowRequest request);

	@POST("index.php?api=My&method=userSearchMyPurchaseChapterGroupByArticle")
	Call<ResponseBody<UserSearchMyPurchaseChapterGroupByArticleData>> userSearchMyPurchaseChapterGroupByArticle(@Body UserSearchMyPurchaseChapterGroupByArticleRequest request);

	@POST("index.php?api=My&method=userGetPopupContinueReadingChapterDetail")
	Call<ResponseBody<UserGetPopupContinueReadingChapterDetail.Data>> userGetPopupContinueReadingChapterDetail(@Body UserGetPopupContinueReadingChapterDetail.Request request);

	/**
	 * The cartoon and fanfic shortcut groups below repeat the edit, get-default and get-current
	 * pattern of the general shortcut calls.
	 */
	@POST("index.php?api=My&method=userEditShortcutCartoonSetting")
	Call<ResponseBody<Object>> userEditShortcutCartoonSetting(@Body UserEditShortcutCartoonSetting.Request request);

	@POST("index.php?api=My&method=userGetShortcutCartoonDefault")
	Call<ResponseBody<UserGetShortcutCartoonSetting.Data>> userGetShortcutCartoonDefault(@Body UserGetShortcutCartoonSetting.Request request);

	@POST("index.php?api=My&method=userGetShortcutCartoonSetting")
	Call<ResponseBody<UserGetShortcutCartoonSetting.Data>> userGetShortcutCartoonSetting(@Body UserGetShortcutCartoonSetting.Request request);

	/**
	 * This takes UserEditShortcutSetting.Request, while the two fanfic reads take their own
	 * UserGetShortcutFanficSetting types.
	 */
	@POST("index.php?api=My&method=userEditShortcutFanficSetting")
	Call<ResponseBody<Object>> userEditShortcutFanficSetting(@Body UserEditShortcutSetting.Request request);

	@POST("index.php?api=My&method=userGetShortcutFanficDefault")
	Call<ResponseBody<UserGetShortcutFanficSetting.Data>> userGetShortcutFanficDefault(@Body UserGetShortcutFanficSetting.Request request);

	@POST("index.php?api=My&method=userGetShortcutFanficSetting")
	Call<ResponseBody<UserGetShortcutFanficSetting.Data>> userGetShortcutFanficSetting(@Body UserGetShortcutFanficSetting.Request request);

	/**
	 * From here on, several Java names differ from the server method values, so search by
	 * annotation when tracing a server method.
	 */
	@POST("index.php?api=My&method=userSearchArticleInMyShelf")
	Call<ResponseBody<UserSearchArticleInMyShelf.Data>> searchArticleInMyShelf(@Body UserSearchArticleInMyShelf.Request request);

	@POST("index.php?api=My&method=userSyncMyShelf")
	Call<ResponseBody<UserSyncMyShelf.Data>> syncMyShelf(@Body UserSyncMyShelf.Request request);

	@POST("index.php?api=My&method=userSyncOfflineDownloads")
	Call<ResponseBody<UserSyncOfflineDownloads.Data>> userSyncOfflineDownloads(@Body UserSyncOfflineDownloads.Request request);

	@POST("index.php?api=My&method=userGetOfflineQuotaStatus")
	Call<ResponseBody<UserGetOfflineQuotaStatus.Data>> userGetOfflineQuotaStatus(@Body UserGetOfflineQuotaStatus.Request request);

	@POST("index.php?api=My&method=userGetOfflineArticlesStatus")
	Call<ResponseBody<UserGetOfflineArticlesStatus.Data>> userGetOfflineArticlesStatus(@Body UserGetOfflineArticlesStatus.Request request);

	@POST("index.php?api=My&method=userDeleteOfflineDownloads")
	Call<ResponseBody<DeleteOfflineDownloads.Data>> deleteOfflineDownloads(@Body DeleteOfflineDownloads.Request request);


	@POST("index.php?api=My&method=userAddArticleToMyShelf")
	Call<ResponseBody<Object>> addArticleToMyShelf(@Body AddArticleToMyShelfRequest request);

	@POST("index.php?api=My&method=userDeleteArticleFromMyShelf")
	Call<ResponseBody<Object>> deleteArticleFromMyShelf(@Body DeleteArticleFromMyShelfRequest request);

	@POST("index.php?api=My&method=userSaveReadingHistory")
	Call<ResponseBody<Object>> saveReadingHistory(@Body SaveReadingHistoryRequest request);

	/**
	 * The server method is userStartDownloadArticleContents; the Java name is shortened.
	 */
	@POST("index.php?api=My&method=userStartDownloadArticleContents")
	Call<ResponseBody<DownloadArticleContentData>> downloadArticleContent(@Body DownloadArticleContentRequest request);

	@POST("index.php?api=My&method=userStartDownloadChapter")
	Call<ResponseBody<DownloadChapterContentData>> downloadChapter(@Body DownloadChapterContentRequest request);

	/**
	 * These two calls sit under api=My even though their method values begin with "publisher".
	 */
	@POST("index.php?api=My&method=publisherLoadUserChatImage")
	Call<ResponseBody<PublisherLoadUserChatImage.Data>> publisherLoadUserChatImage(@Body PublisherLoadUserChatImage.Request request);

	/**
	 * The payload is parsed as the common Status type rather than an endpoint-specific data class.
	 */
	@POST("index.php?api=My&method=publisherDeleteUserProfileImage")
	Call<ResponseBody<Status>> publisherDeleteUserProfileImage(@Body DeleteUserProfileRequest request);

	@GET
	@Headers("Referer:https://www.books.example")
	Call<okhttp3.ResponseBody> getContent(@Url String url);

	@POST("index.php?api=My&method=userGetMyTag")
	Call<ResponseBody<GetMyPinTag.Data>> getMyPinTag(@Body GetMyPinTag.Request request);

	/**
	 * The edit calls for both tag kinds return a Boolean payload, while the reads return their own
	 * Data types.
	 */
	@POST("index.php?api=My&method=userEditMyTag")
	Call<ResponseBody<Boolean>> editMyPinTag(@Body EditMyPinTag.Request request);

	@POST("index.php?api=My&method=userGetMyFantag")
	Call<ResponseBody<GetMyPinFanTag.Data>> getMyPinFanTag(@Body GetMyPinFanTag.Request request);

	@POST("index.php?api=My&method=userEditMyFantag")
	Call<ResponseBody<Boolean>> editMyPinFanTag(@Body EditMyPinFanTag.Request request);
}
