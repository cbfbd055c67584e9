/*
 * Declares the Retrofit client for the server's Article API. Each method maps to one POST on
 * index.php, where the query string always fixes api=Article and names a server method, and the
 * request object is sent as the body. Retrofit builds the implementation at runtime from these
 * annotations, and each method returns a Call that does nothing until it is executed or enqueued.
 * The result is the project's common ResponseBody wrapper, typed with each endpoint's own data
 * class. The integer constants are result codes that callers compare against the code a server
 * method returns, and the same number means different things in different groups.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.UserGetRelateArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherEditArticleContentAsDraftRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherEditArticleContentMoveDraftToMasterRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherSetArticleEndRequest;
import com.dorvoza.readawrite.dataaccess.webservice.common.RequestWithToken;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

/**
 * Retrofit reads only the annotations, return types and parameter annotations here. Renaming a
 * Java method changes nothing on the wire, but editing the method value in a path string sends the
 * request to a different server handler. Fields in an interface are implicitly public static
 * final, so these codes are compile-time constants usable as switch case labels. A returned Call
 * can be executed only once; to retry, use clone() to get a fresh one.
 */
public interface ArticleAPI {
    /**
     * Codes for the PUBLISHER_GET_CHAPTER group. They are not contiguous: 1–3 are input checks,
     * 10–12 are chapter state, and 96 and 97 are token failures. Any other value has no named
     * constant in this group. Value 11 here means PERMISSION_DENIED, while the user chapter-info
     * group reads 11 as UNPUBLISHED_CHAPTER, so a code is meaningful only together with the
     * endpoint that returned it.
     */
    int PUBLISHER_GET_CHAPTER_INVALID_INPUT_TOKEN = 1;
    int PUBLISHER_GET_CHAPTER_INVALID_INPUT_CHAPTER_GUID = 2;
    int PUBLISHER_GET_CHAPTER_INVALID_INPUT_IS_COLLABORATOR = 3;
    int PUBLISHER_GET_CHAPTER_NOT_FOUND_CHAPTER = 10;
    int PUBLISHER_GET_CHAPTER_PERMISSION_DENIED = 11;
    int PUBLISHER_GET_CHAPTER_LOCKED_CHAPTER = 12;
    /**
     * Keeping 96 separate from 97 lets a caller tell a failed collaborator token apart from a
     * failed ordinary token, even though both are token errors.
     */
    int PUBLISHER_GET_CHAPTER_INVALID_COLLABORATOR_TOKEN = 96;
    int PUBLISHER_GET_CHAPTER_INVALID_TOKEN = 97;
    int PUBLISHER_GET_ARTICLE_CONTENT_ERROR_GET_FROM_MASTER = 50;

    /**
     * Codes for starting a chapter download. They are declared out of numeric order (15 before 10,
     * 11 last among the ID-card codes, 28 before 27), and 9 and 16–26 have no constant here. Look
     * a code up by its value, not by where it sits in this list.
     */
    int USER_START_DOWNLOAD_CHAPTER_INVALID_INPUT_TOKEN = 1;
    int USER_START_DOWNLOAD_CHAPTER_INVALID_CHAPTER_GUID = 2;
    int USER_START_DOWNLOAD_CHAPTER_INVALID_APP_ID = 3;
    int USER_START_DOWNLOAD_CHAPTER_INVALID_APP_PLATFORM = 4;
    int USER_START_DOWNLOAD_CHAPTER_INVALID_APP_VERSION = 5;
    int USER_START_DOWNLOAD_CHAPTER_ERROR_FROM_PRIVATE_METHOD = 6;
    int USER_START_DOWNLOAD_CHAPTER_NOT_FOUND_CHAPTER = 7;
    int USER_START_DOWNLOAD_CHAPTER_NOT_PURCHASE_CHAPTER = 8;
    int USER_START_DOWNLOAD_CHAPTER_USER_NOT_FOUND = 12;
    int USER_START_DOWNLOAD_CHAPTER_CONTENT_NOT_SUITABLE_FOR_USER = 15;
    int USER_START_DOWNLOAD_CHAPTER_NEED_UPDATE_APP = 10;
    int USER_START_DOWNLOAD_CHAPTER_WAITING_VERIFY_ID_CARD = 13;
    int USER_START_DOWNLOAD_CHAPTER_NEED_VERIFY_ID_CARD = 14;
    int USER_START_DOWNLOAD_CHAPTER_NEED_LOGIN_AND_VERIFY_ID_CARD = 11;
    int USER_START_DOWNLOAD_CHAPTER_AUTHOR_DISABLED_OFFLINE = 28;
    int USER_START_DOWNLOAD_CHAPTER_OFFLINE_QUOTA_EXCEEDED = 27;
    /**
     * Codes 29–32 cover the device checks and run in sequence. Together with 27 and 28 just above,
     * they form the offline-related block of this group.
     */
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_MISMATCH = 29;
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_REGISTRATION_FAILED = 30;
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_NOT_FOUND = 31;
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_SWITCH_COOLDOWN_ACTIVE = 32;


    /**
     * Codes 1–7 follow the same pattern as the chapter-download group, but from 8 on the two
     * groups split. Here 8 is INVALID_DEVICE_ID, while in the chapter group 8 is
     * NOT_PURCHASE_CHAPTER. Likewise 11 is NEED_ID_CARD here but NEED_LOGIN_AND_VERIFY_ID_CARD
     * there. One shared handler for both groups would therefore misread those codes.
     */
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_INVALID_INPUT_TOKEN = 1;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_INVALID_ARTICLE_GUID = 2;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_INVALID_APP_ID = 3;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_INVALID_APP_PLATFORM = 4;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_INVALID_APP_VERSION = 5;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_ERROR_FROM_PRIVATE_METHOD = 6;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_NOT_FOUND_ARTICLE = 7;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_INVALID_DEVICE_ID = 8;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_INVALID_APP_SECURE_KEY = 9;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_NEED_ID_CARD = 11;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_WAITING_VERIFY_ID_CARD = 10;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_NEED_LOGIN_AND_CONFIRM_ID_CARD = 13;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_CONTENT_NOT_SUITABLE_FOR_USER = 12;

    /**
     * Chapter-info codes start at 2, and no code 1 is defined in this group or the article-info
     * group below. The chapter-state codes 10–13 run from not found to locked.
     */
    int USER_GET_CHAPTER_INFO_INVALID_INPUT_CHAPTER_GUID = 2;
    int USER_GET_CHAPTER_INFO_NOT_FOUND_CHAPTER = 10;
    int USER_GET_CHAPTER_INFO_UNPUBLISHED_CHAPTER = 11;
    int USER_GET_CHAPTER_INFO_PENDING_CHAPTER = 12;
    int USER_GET_CHAPTER_INFO_LOCKED_CHAPTER = 13;

    /**
     * Article-info codes: 2 for bad input, then 10 through 18 in an unbroken run. Several of these
     * repeat ideas from the download groups under different numbers; ID-card waiting is 16 here
     * but 10 in the article-contents group.
     */
    int USER_GET_ARTICLE_INFO_INVALID_ARTICLE_GUID = 2;
    int USER_GET_ARTICLE_INFO_ARTICLE_NOT_FOUND = 10;
    int USER_GET_ARTICLE_INFO_ARTICLE_NOT_PUBLISHED = 11;
    int USER_GET_ARTICLE_INFO_PENDING_ARTICLE = 12;
    int USER_GET_ARTICLE_INFO_NEED_UPDATE_APP = 13;
    int USER_GET_ARTICLE_INFO_NEED_LOGIN_AND_CONFIRM_ID_CARD = 14;
    int USER_GET_ARTICLE_INFO_NOT_FOUND_USER = 15;
    int USER_GET_ARTICLE_INFO_WAITING_VERIFY_ID_CARD = 16;
    int USER_GET_ARTICLE_INFO_NEED_ID_CARD = 17;
    int USER_GET_ARTICLE_INFO_CONTENT_NOT_SUITABLE_FOR_USER = 18;

    /**
     * The Java name getArticleInfo differs from the server method userGetArticleInfo, and only the
     * annotation string decides the endpoint. GetArticleInfoData is also the payload type of
     * publisherGetArticleInfo, so changing it affects both.
     */
    @POST("index.php?api=Article&method=userGetArticleInfo")
    Call<ResponseBody<GetArticleInfoData>> getArticleInfo(@Body GetArticleInfoRequest request);

    /**
     * GetArticleListData is shared by this endpoint, getRecommendedArticleList and
     * getRelateArticle. A field added to it is parsed from all three responses.
     */
    @POST("index.php?api=Article&method=userGetArticleList")
    Call<ResponseBody<GetArticleListData>> getArticleList(@Body GetArticleListRequest request);

    @POST("index.php?api=Article&method=userGetChapterListWithRange")
    Call<ResponseBody<UserGetChapterListWithRangeData>> userGetChapterListWithRange(@Body UserGetChapterListWithRangeRequest request);

    /**
     * The publisher variant reuses the user request and data types. A field added to
     * UserGetChapterListWithRangeRequest is therefore also sent to
     * publisherGetChapterListWithRange.
     */
    @POST("index.php?api=Article&method=publisherGetChapterListWithRange")
    Call<ResponseBody<UserGetChapterListWithRangeData>> publisherGetChapterListWithRange(@Body UserGetChapterListWithRangeRequest request);

    /**
     * GetChapterInfoData is also returned by publisherGetChapterInfo, which takes its own request
     * type.
     */
    @POST("index.php?api=Article&method=userGetChapterInfo")
    Call<ResponseBody<GetChapterInfoData>> getChapterInfo(@Body GetChapterInfoRequest request);

    /**
     * Endpoints typed ResponseBody<Void> carry no typed payload. Callers learn the outcome only
     * from the wrapper's own fields.
     */
    @POST("index.php?api=Article&method=publisherSetChapterUnpublishSchedule")
    Call<ResponseBody<Void>> publisherSetChapterUnpublishSchedule(@Body PublisherSetChapterUnpublishSchedule.Request request);

    @POST("index.php?api=Article&method=userSearchCategory")
    Call<ResponseBody<SearchCategoryData>> searchCategory(@Body SearchCategoryRequest request);

    @POST("index.php?api=Article&method=userSearchParentCategory")
    Call<ResponseBody<SearchParentCategoryData>> userSearchParentCategory(@Body UserSearchParentCategoryRequest request);

    /**
     * The publisher and user parent-category searches parse into the same SearchParentCategoryData
     * but take different request types.
     */
    @POST("index.php?api=Article&method=publisherSearchParentCategory")
    Call<ResponseBody<SearchParentCategoryData>> publisherSearchParentCategory(@Body PublisherSearchParentCategoryRequest request);

    @POST("index.php?api=Article&method=publisherSearchCategory")
    Call<ResponseBody<SearchCategoryData>> publisherSearchCategory(@Body PublisherSearchCategoryRequest request);

    @POST("index.php?api=Article&method=userGetRecommendedArticleList")
    Call<ResponseBody<GetArticleListData>> getRecommendedArticleList(@Body GetRecommendedArticleListRequest request);

    /**
     * The request type lives in the parent webservice package, unlike most request types used
     * here.
     */
    @POST("index.php?api=Article&method=userGetRelateArticle")
    Call<ResponseBody<GetArticleListData>> getRelateArticle(@Body UserGetRelateArticleRequest request);

    /**
     * Unlock and lock share UserLockCollaboratedChapter.Request, so one request object can build
     * either call.
     */
    @POST("index.php?api=Article&method=userUnlockCollaboratedChapter")
    Call<ResponseBody<Void>> unlockCollaboratedChapter(@Body UserLockCollaboratedChapter.Request request);

    /**
     * The lock payload is parsed as FailureWithData whatever the outcome, so callers read it
     * through the wrapper's result code.
     */
    @POST("index.php?api=Article&method=userLockCollaboratedChapter")
    Call<ResponseBody<UserLockCollaboratedChapter.FailureWithData>> lockCollaboratedChapter(@Body UserLockCollaboratedChapter.Request request);

    /**
     * This and the following collaboration endpoints split into a publisher side (search, accept
     * or remove from the queue, remove a collaborator) and a user side (search, remove, cancel a
     * queued request). Each has its own nested Request type.
     */
    @POST("index.php?api=Article&method=publisherSearchCollaborationList")
    Call<ResponseBody<PublisherSearchCollaborationList.Data>> publisherSearchCollaborationList(@Body PublisherSearchCollaborationList.Request request);

    @POST("index.php?api=Article&method=publisherAcceptQueueCollaborator")
    Call<ResponseBody<Void>> publisherAcceptQueueCollaborator(@Body PublisherAcceptQueueCollaborator.Request request);

    @POST("index.php?api=Article&method=publisherRemoveQueueCollaborator")
    Call<ResponseBody<Void>> publisherRemoveQueueCollaborator(@Body PublisherRemoveQueueCollaborator.Request request);

    @POST("index.php?api=Article&method=publisherGetArticleInitialSetting")
    Call<ResponseBody<PublisherGetArticleInitialSettingModel.Data>> publisherGetArticleInitialSetting(@Body PublisherGetArticleInitialSettingModel.Request request);

    @POST("index.php?api=Article&method=userSearchCollaborationList")
    Call<ResponseBody<UserSearchCollaborationList.Data>> userSearchCollaborationList(@Body UserSearchCollaborationList.Request request);

    @POST("index.php?api=Article&method=publisherRemoveCollaborator")
    Call<ResponseBody<Void>> publisherRemoveCollaborator(@Body PublisherRemoveCollaborator.Request request);

    @POST("index.php?api=Article&method=userRemoveCollaborator")
    Call<ResponseBody<Void>> userRemoveCollaborator(@Body UserRemoveCollaborator.Request request);

    @POST("index.php?api=Article&method=userCancelQueueCollaborator")
    Call<ResponseBody<Void>> userCancelQueueCollaborator(@Body UserCancelQueueCollaborator.Request request);

    /**
     * Returns PublisherCheckPurchaseInChangedChapter.Data, the typed payload for the server's
     * purchase check on changed chapters.
     */
    @POST("index.php?api=Article&method=publisherCheckPurchaseInChangedChapter")
    Call<ResponseBody<PublisherCheckPurchaseInChangedChapter.Data>> publisherCheckPurchaseInChangedChapter(@Body PublisherCheckPurchaseInChangedChapter.Request request);

    @POST("index.php?api=Article&method=userGetArticleForCollaborationRequest")
    Call<ResponseBody<UserGetArticleForCollaborationRequest.Data>> userGetArticleForCollaborationRequest(@Body UserGetArticleForCollaborationRequest.Request request);

    @POST("index.php?api=Article&method=userEditAuthorInfo")
    Call<ResponseBody<Void>> userEditAuthorInfo(@Body UserEditAuthorInfoRequest request);

    @POST("index.php?api=Article&method=userSetUserShowRecommendedArticle")
    Call<ResponseBody<Void>> userSetUserShowRecommendedArticle(@Body UserSetUserShowRecommendedArticleRequest request);

    /**
     * One of the few publisher endpoints here with a dedicated typed payload,
     * PublisherMoveChapterToMasterAndPublishData.
     */
    @POST("index.php?api=Article&method=publisherMoveChapterToMasterAndPublish")
    Call<ResponseBody<PublisherMoveChapterToMasterAndPublishData>> publisherMoveChapterToMasterAndPublish(@Body PublisherMoveChapterToMasterAndPublishRequest request);

    @POST("index.php?api=Article&method=publisherGetArticleList")
    Call<ResponseBody<PublisherGetArticleListData>> publisherGetArticleList(@Body PublisherGetArticleListRequest request);

    /**
     * The body is the base RequestWithToken type, so only the fields that type holds are sent.
     */
    @POST("index.php?api=Article&method=publisherSearchYoutubeKeys")
    Call<ResponseBody<PublisherSearchYoutubeKeys.Data>> publisherSearchYoutubeKeys(@Body RequestWithToken request);

    /**
     * PUBLISHER_GET_ARTICLE_CONTENT_ERROR_GET_FROM_MASTER (50) is the only constant named for this
     * server method.
     */
    @POST("index.php?api=Article&method=publisherGetArticleContent")
    Call<ResponseBody<PublisherGetArticleContentData>> publisherGetArticleContent(@Body PublisherGetArticleContentRequest request);

    /**
     * The request type here is RequestBody, not a type from this package.
     */
    @POST("index.php?api=Article&method=publisherGetCommentParagraphList")
    Call<ResponseBody<PublisherGetCommentParagraphList.Data>> publisherGetCommentParagraphList(@Body RequestBody request);

    /**
     * Comment-paragraph moderation on the publisher side. The listing call above takes a raw body,
     * while this one goes through the converter with a typed Request.
     */
    @POST("index.php?api=Article&method=publisherBlockCommentParagraph")
    Call<ResponseBody<Void>> publisherBlockCommentParagraph(@Body PublisherBlockCommentParagraph.Request request);

    /**
     * Returns the same GetChapterInfoData type as the user-side getChapterInfo, so parsing changes
     * there apply here too.
     */
    @POST("index.php?api=Article&method=publisherGetChapterInfo")
    Call<ResponseBody<GetChapterInfoData>> publisherGetChapterInfo(@Body PublisherGetChapterInfoRequest request);

    @POST("index.php?api=Article&method=publisherGetChapterContent")
    Call<ResponseBody<PublisherGetChapterContentData>> publisherGetChapterContent(@Body PublisherGetChapterContentRequest request);

    @POST("index.php?api=Article&method=publisherCheckContentWordCount")
    Call<ResponseBody<PublisherCheckContentWordCount.Data>> publisherCheckContentWordCount(@Body PublisherCheckContentWordCount.Request request);

    @POST("index.php?api=Article&method=publisherGetArticleInfo")
    Call<ResponseBody<GetArticleInfoData>> publisherGetArticleInfo(@Body PublisherGetArticleInfoRequest request);

    /**
     * Sell-chapter listing has its own request and data types, separate from the plain chapter
     * range listing.
     */
    @POST("index.php?api=Article&method=userGetSellChapterListWithRange")
    Call<ResponseBody<UserGetSellChapterListWithRangeData>> userGetSellChapterListWithRange(@Body UserGetSellChapterListWithRangeRequest request);

    /**
     * The single-chapter status change returns PublisherChangeChapterStatusData, while the
     * many-chapter variant below returns no typed payload.
     */
    @POST("index.php?api=Article&method=publisherChangeChapterStatus")
    Call<ResponseBody<PublisherChangeChapterStatusData>> publisherChangeChapterStatus(@Body PublisherChangeChapterStatusRequest request);

    @POST("index.php?api=Article&method=publisherChangeManyChapterStatus")
    Call<ResponseBody<Void>> publisherChangeManyChapterStatus(@Body PublisherChangeManyChapterStatusRequest request);

    @POST("index.php?api=Article&method=publisherChangeArticleStatus")
    Call<ResponseBody<PublisherChangeArticleStatusData>> publisherChangeArticleStatus(@Body PublisherChangeArticleStatusRequest request);

    /**
     * The single release-schedule call returns Void, but the list variant below leaves its payload
     * as Object. Callers of the list variant get whatever untyped form the converter produces and
     * must inspect it themselves.
     */
    @POST("index.php?api=Article&method=publisherSetChapterReleaseSchedule")
    Call<ResponseBody<Void>> publisherSetChapterReleaseSchedule(@Body PublisherSetChapterReleaseScheduleRequest request);

    @POST("index.php?api=Article&method=publisherSetChapterReleaseScheduleList")
    Call<ResponseBody<Object>> publisherSetChapterReleaseScheduleList(@Body PublisherSetChapterReleaseScheduleListRequest request);

    /**
     * Unpublish and release schedules each come as set, cancel, set-list and cancel-list
     * endpoints. Some take nested Request types and others take top-level request classes.
     */
    @POST("index.php?api=Article&method=publisherCancelChapterUnpublishSchedule")
    Call<ResponseBody<Void>> publisherCancelChapterUnpublishSchedule(@Body PublisherCancelChapterUnpublishSchedule.Request request);

    @POST("index.php?api=Article&method=publisherSetChapterUnpublishScheduleList")
    Call<ResponseBody<Void>> publisherSetChapterUnpublishScheduleList(@Body PublisherSetChapterUnpublishScheduleList.Request request);

    @POST("index.php?api=Article&method=publisherCancelChapterUnpublishScheduleList")
    Call<ResponseBody<Void>> publisherCancelChapterUnpublishScheduleList(@Body PublisherCancelChapterUnpublishScheduleList.Request request);

    @POST("index.php?api=Article&method=publisherCancelChapterReleaseSchedule")
    Call<ResponseBody<Void>> publisherCancelChapterReleaseSchedule(@Body PublisherCancelChapterReleaseScheduleRequest request);

    @POST("index.php?api=Article&method=publisherCancelChapterReleaseScheduleList")
    Call<ResponseBody<Void>> publisherCancelChapterReleaseScheduleList(@Body PublisherCancelChapterReleaseScheduleListRequest request);

    /**
     * Deleting a chapter, ending an article and deleting an article return no typed payload.
     * PublisherSetArticleEndRequest comes from the chatnovel subpackage.
     */
    @POST("index.php?api=Article&method=publisherDeleteChapter")
    Call<ResponseBody<Void>> publisherDeleteChapter(@Body PublisherDeleteChapterRequest request);

    @POST("index.php?api=Article&method=publisherSetArticleEnd")
    Call<ResponseBody<Void>> publisherSetArticleEnd(@Body PublisherSetArticleEndRequest request);

    @POST("index.php?api=Article&method=publisherDeleteArticle")
    Call<ResponseBody<Void>> publisherDeleteArticle(@Body PublisherDeleteArticleRequest request);

    /**
     * Price edits come as a single-chapter call and a list call, each with its own request class.
     */
    @POST("index.php?api=Article&method=publisherEditChapterPrice")
    Call<ResponseBody<Void>> publisherEditChapterPrice(@Body PublisherEditChapterPriceRequest request);

    @POST("index.php?api=Article&method=publisherEditChapterPriceList")
    Call<ResponseBody<Void>> publisherEditChapterPriceList(@Body PublisherEditChapterPriceListRequest request);

    /**
     * Chapter content moves from draft to master with a request from this package, while the
     * article-level move and save-as-draft calls use request types from the chatnovel subpackage.
     */
    @POST("index.php?api=Article&method=publisherEditChapterContentMoveDraftToMaster")
    Call<ResponseBody<Void>> publisherEditChapterContentMoveDraftToMaster(@Body PublisherEditChapterContentMoveDraftToMasterRequest request);

    @POST("index.php?api=Article&method=publisherEditArticleContentMoveDraftToMaster")
    Call<ResponseBody<Void>> publisherEditArticleContentMoveDraftToMaster(@Body PublisherEditArticleContentMoveDraftToMasterRequest request);

    /**
     * Saving article content as a draft returns an Object payload, so no typed model checks the
     * response shape.
     */
    @POST("index.php?api=Article&method=publisherEditArticleContentAsDraft")
    Call<ResponseBody<Object>> publisherEditArticleContentAsDraft(@Body PublisherEditArticleContentAsDraftRequest request);

    @POST("index.php?api=Article&method=publisherSetSortChapterOrder")
    Call<ResponseBody<Void>> publisherSetSortChapterOrder(@Body PublisherSetSortChapterOrderRequest request);

    /**
     * The invitation verify-code flow spans this enable switch, the publisher's code generation
     * below, and the user's verification at the end of this interface.
     */
    @POST("index.php?api=Article&method=publisherSetEnableInvitationVerifyCode")
    Call<ResponseBody<Void>> publisherSetEnableInvitationVerifyCode(@Body PublisherSetEnableInvitationVerifyCode.Request request);

    @POST("index.php?api=Article&method=publisherGenerateInvitationVerifyCode")
    Call<ResponseBody<PublisherGenerateInvitationVerifyCode.Data>> publisherGenerateInvitationVerifyCode(@Body PublisherGenerateInvitationVerifyCode.Request request);

    /**
     * The paragraph comment and reply endpoints each pair a nested Request with a nested Data
     * type. Delete and edit return Void.
     */
    @POST("index.php?api=Article&method=userAddCommentParagraph")
    Call<ResponseBody<UserAddCommentParagraph.Data>> userAddCommentParagraph(@Body UserAddCommentParagraph.Request request);

    @POST("index.php?api=Article&method=userAddReplyCommentParagraph")
    Call<ResponseBody<UserAddReplyCommentParagraph.Data>> userAddReplyCommentParagraph(@Body UserAddReplyCommentParagraph.Request request);

    @POST("index.php?api=Article&method=userDeleteCommentParagraph")
    Call<ResponseBody<Void>> userDeleteCommentParagraph(@Body UserDeleteCommentParagraph.Request request);

    @POST("index.php?api=Article&method=userEditCommentParagraph")
    Call<ResponseBody<Void>> userEditCommentParagraph(@Body UserEditCommentParagraph.Request request);

    @POST("index.php?api=Article&method=userGetCommentParagraph")
    Call<ResponseBody<UserGetCommentParagraph.Data>> userGetCommentParagraph(@Body UserGetCommentParagraph.Request request);

    @POST("index.php?api=Article&method=userGetCommentParagraphCount")
    Call<ResponseBody<UserGetCommentParagraphCount.Data>> userGetCommentParagraphCount(@Body UserGetCommentParagraphCount.Request request);

    /**
     * Per-paragraph lookups: this endpoint lists paragraph ids, and the emoji endpoints below
     * read, update and delete reactions per paragraph.
     */
    @POST("index.php?api=Article&method=userGetParIdList")
    Call<ResponseBody<UserGetParIdList.Data>> userGetParIdList(@Body UserGetParIdList.Request request);

    @POST("index.php?api=Article&method=userGetReplyCommentParagraph")
    Call<ResponseBody<UserGetReplyCommentParagraph.Data>> userGetReplyCommentParagraph(@Body UserGetReplyCommentParagraph.Request request);

    @POST("index.php?api=Article&method=userGetEmojiCountEachParagraph")
    Call<ResponseBody<UserGetEmojiCountEachParagraph.Data>> userGetEmojiCountEachParagraph(@Body UserGetEmojiCountEachParagraph.Request request);

    @POST("index.php?api=Article&method=userUpdateEmojiParagraph")
    Call<ResponseBody<Void>> userUpdateEmojiParagraph(@Body UserUpdateEmojiParagraph.Request request);

    @POST("index.php?api=Article&method=userGetEmojiParagraph")
    Call<ResponseBody<UserGetEmojiParagraph.Data>> userGetEmojiParagraph(@Body UserGetEmojiParagraph.Request request);

    @POST("index.php?api=Article&method=userDeleteEmojiParagraph")
    Call<ResponseBody<Void>> userDeleteEmojiParagraph(@Body UserDeleteEmojiParagraph.Request request);

    @POST("index.php?api=Article&method=userGetEmojiList")
    Call<ResponseBody<UserGetEmojiList.Data>> userGetEmojiList(@Body UserGetEmojiList.Request request);

    /**
     * Publisher maintenance calls for the article list, key chat data, and removal of chat-story
     * and cartoon files from the user file server.
     */
    @POST("index.php?api=Article&method=publisherUpdateArticleList")
    Call<ResponseBody<Void>> publisherUpdateArticleList(@Body PublisherUpdateArticleListRequest request);

    @POST("index.php?api=Article&method=publisherEditArticleKeyChatData")
    Call<ResponseBody<Void>> publisherEditArticleKeyChatData(@Body PublisherEditArticleKeyChatRequest request);

    @POST("index.php?api=Article&method=publisherGetArticleKeyChatData")
    Call<ResponseBody<PublisherGetArticleKeyChatData>> publisherGetArticleKeyChatData(@Body PublisherGetArticleKeyChatRequest request);

    @POST("index.php?api=Article&method=publisherRemoveChatStoryFromUserFileServer")
    Call<ResponseBody<Void>> publisherRemoveChatStoryFromUserFileServer(@Body PublisherRemoveChatStoryFromUserFileServerRequest request);

    @POST("index.php?api=Article&method=publisherRemoveCartoonFromUserFileServer")
    Call<ResponseBody<Void>> publisherRemoveCartoonFromUserFileServer(@Body PublisherRemoveCartoonFromUserFileServerRequest request);

    @POST("index.php?api=Article&method=userSearchArticleInPromoteSection")
    Call<ResponseBody<UserSearchArticleInPromoteSection.Data>> userSearchArticleInPromoteSection(@Body UserSearchArticleInPromoteSection.Request request);

    /**
     * In these list endpoints the Java names differ from the server methods. For example,
     * getListArticleByTagList posts to userListArticle and getListArticleTranslate posts to
     * userListTranslateArticle, so search by the path string, not the method name.
     */
    @POST("index.php?api=Article&method=userListArticleSearchWithSubCatList")
    Call<ResponseBody<GetListArticleSearchWithSubCatList.Data>> getListArticleSearchWithSubCatList(@Body GetListArticleSearchWithSubCatList.Request request);

    @POST("index.php?api=Article&method=userListTranslateArticle")
    Call<ResponseBody<GetListArticleTranslate.Data>> getListArticleTranslate(@Body GetListArticleTranslate.Request request);

    @POST("index.php?api=Article&method=userListArticleByTopPage")
    Call<ResponseBody<GetListArticleByTopPage.Data>> getListArticleByTopPage(@Body GetListArticleByTopPage.Request request);

    @POST("index.php?api=Article&method=userListArticle")
    Call<ResponseBody<GetListArticleByTagList.Data>> getListArticleByTagList(@Body GetListArticleByTagList.Request request);

    @POST("index.php?api=Article&method=userListOriginalChat")
    Call<ResponseBody<GetListArticleOriginalChat.Data>> getListArticleOriginalChat(@Body GetListArticleOriginalChat.Request request);

    /**
     * Returns Void, so a caller learns whether the invitation code passed only from the wrapper's
     * result code.
     */
    @POST("index.php?api=Article&method=userVerifyInvitationVerifyCode")
    Call<ResponseBody<Void>> userVerifyInvitationVerifyCode(@Body UserVerifyInvitationVerifyCode.Request request);


}
