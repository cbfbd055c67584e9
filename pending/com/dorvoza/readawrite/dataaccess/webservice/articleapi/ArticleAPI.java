package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import Gf.b_2;

import Ie.F_2;

import If.a_2;
import If.o_2;

import com.dorvoza.readawrite.dataaccess.webservice.UserGetRelateArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.PublisherEditArticleContentAsDraftRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.PublisherEditArticleContentMoveDraftToMasterRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.PublisherSetArticleEndRequest;
import com.dorvoza.readawrite.dataaccess.webservice.common.RequestWithToken;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

/**
 * Each method's annotation string selects the server method through the method query value. The
 * Java name may differ from it, as with getArticleInfo and userGetArticleInfo. Renaming a Java
 * method leaves the call unchanged, but editing the string changes which server method is reached.
 */
public interface ArticleAPI {
    /**
     * Result codes are scoped per endpoint group, and values repeat across groups. For example, 1
     * means an invalid token for both publisherGetChapter and the download groups. A code must be
     * read together with the call that returned it, never compared against a constant from another
     * group.
     */
    int PUBLISHER_GET_CHAPTER_INVALID_INPUT_TOKEN = 1;
    int PUBLISHER_GET_CHAPTER_INVALID_INPUT_CHAPTER_GUID = 2;
    int PUBLISHER_GET_CHAPTER_INVALID_INPUT_IS_COLLABORATOR = 3;
    int PUBLISHER_GET_CHAPTER_NOT_FOUND_CHAPTER = 10;
    int PUBLISHER_GET_CHAPTER_PERMISSION_DENIED = 11;
    int PUBLISHER_GET_CHAPTER_LOCKED_CHAPTER = 12;
    /**
     * The high values 96 and 97 sit apart from the 1 to 12 input and state codes. Any range check
     * used to classify publisherGetChapter failures has to allow for them.
     */
    int PUBLISHER_GET_CHAPTER_INVALID_COLLABORATOR_TOKEN = 96;
    int PUBLISHER_GET_CHAPTER_INVALID_TOKEN = 97;
    /**
     * This belongs to publisherGetArticleContent, not the chapter group, despite being declared
     * among the PUBLISHER_GET_CHAPTER constants. Its value 50 does not collide with any of them.
     */
    int PUBLISHER_GET_ARTICLE_CONTENT_ERROR_GET_FROM_MASTER = 50;

    /**
     * Declaration order here does not follow numeric order. For example, 15 is declared before 10,
     * 13, 14 and 11. Switches must match on the constant, not on position. Values 9 and 16 to 26
     * are not defined for this group.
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
    /**
     * Codes 27 to 32 cover offline download limits and device binding. 28 is declared before 27.
     */
    int USER_START_DOWNLOAD_CHAPTER_AUTHOR_DISABLED_OFFLINE = 28;
    int USER_START_DOWNLOAD_CHAPTER_OFFLINE_QUOTA_EXCEEDED = 27;
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_MISMATCH = 29;
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_REGISTRATION_FAILED = 30;
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_NOT_FOUND = 31;
    int USER_START_DOWNLOAD_CHAPTER_DEVICE_SWITCH_COOLDOWN_ACTIVE = 32;


    /**
     * This group reuses 1 to 13 with meanings that differ from the chapter download group. Here 8
     * is an invalid device id, while in the chapter group 8 means the chapter was not purchased.
     * Here 10 is waiting for ID card verification, while in the chapter group 10 means the app
     * needs updating.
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
    /**
     * ID card codes are also out of numeric order: 11 is declared before 10, and 13 before 12.
     */
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_NEED_ID_CARD = 11;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_WAITING_VERIFY_ID_CARD = 10;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_NEED_LOGIN_AND_CONFIRM_ID_CARD = 13;
    int USER_START_DOWNLOAD_ARTICLE_CONTENTS_CONTENT_NOT_SUITABLE_FOR_USER = 12;

    /**
     * Only 2 and 10 to 13 are defined for userGetChapterInfo. No token code is listed, unlike the
     * publisher chapter group.
     */
    int USER_GET_CHAPTER_INFO_INVALID_INPUT_CHAPTER_GUID = 2;
    int USER_GET_CHAPTER_INFO_NOT_FOUND_CHAPTER = 10;
    int USER_GET_CHAPTER_INFO_UNPUBLISHED_CHAPTER = 11;
    int USER_GET_CHAPTER_INFO_PENDING_CHAPTER = 12;
    int USER_GET_CHAPTER_INFO_LOCKED_CHAPTER = 13;

    /**
     * For userGetArticleInfo, 13 to 18 carry the app update, login, ID card and suitability
     * outcomes. The same situations use different numbers in the download groups.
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
     * Every endpoint in this interface shares the index.php path and the Article api value, and
     * differs only by method name. Each call returns its payload wrapped in ResponseBody.
     */
    @o_2("index.php?api=Article&method=userGetArticleInfo")
    b_2<ResponseBody<GetArticleInfoData>> getArticleInfo(@a_2 GetArticleInfoRequest request);

    @o_2("index.php?api=Article&method=userGetArticleList")
    b_2<ResponseBody<GetArticleListData>> getArticleList(@a_2 GetArticleListRequest request);

    @o_2("index.php?api=Article&method=userGetChapterListWithRange")
    b_2<ResponseBody<UserGetChapterListWithRangeData>> userGetChapterListWithRange(@a_2 UserGetChapterListWithRangeRequest request);

    /**
     * The publisher variant reuses the user request and data types. A field added to either type
     * affects both the user and publisher chapter range calls.
     */
    @o_2("index.php?api=Article&method=publisherGetChapterListWithRange")
    b_2<ResponseBody<UserGetChapterListWithRangeData>> publisherGetChapterListWithRange(@a_2 UserGetChapterListWithRangeRequest request);

    @o_2("index.php?api=Article&method=userGetChapterInfo")
    b_2<ResponseBody<GetChapterInfoData>> getChapterInfo(@a_2 GetChapterInfoRequest request);

    /**
     * The response type is Void, so success carries no payload beyond what ResponseBody itself
     * holds.
     */
    @o_2("index.php?api=Article&method=publisherSetChapterUnpublishSchedule")
    b_2<ResponseBody<Void>> publisherSetChapterUnpublishSchedule(@a_2 PublisherSetChapterUnpublishSchedule.Request request);

    @o_2("index.php?api=Article&method=userSearchCategory")
    b_2<ResponseBody<SearchCategoryData>> searchCategory(@a_2 SearchCategoryRequest request);

    @o_2("index.php?api=Article&method=userSearchParentCategory")
    b_2<ResponseBody<SearchParentCategoryData>> userSearchParentCategory(@a_2 UserSearchParentCategoryRequest request);

    @o_2("index.php?api=Article&method=publisherSearchParentCategory")
    b_2<ResponseBody<SearchParentCategoryData>> publisherSearchParentCategory(@a_2 PublisherSearchParentCategoryRequest request);

    @o_2("index.php?api=Article&method=publisherSearchCategory")
    b_2<ResponseBody<SearchCategoryData>> publisherSearchCategory(@a_2 PublisherSearchCategoryRequest request);

    @o_2("index.php?api=Article&method=userGetRecommendedArticleList")
    b_2<ResponseBody<GetArticleListData>> getRecommendedArticleList(@a_2 GetRecommendedArticleListRequest request);

    @o_2("index.php?api=Article&method=userGetRelateArticle")
    b_2<ResponseBody<GetArticleListData>> getRelateArticle(@a_2 UserGetRelateArticleRequest request);

    /**
     * Unlock and lock take the same request type. Only lock declares a payload, FailureWithData,
     * and unlock returns Void.
     */
    @o_2("index.php?api=Article&method=userUnlockCollaboratedChapter")
    b_2<ResponseBody<Void>> unlockCollaboratedChapter(@a_2 UserLockCollaboratedChapter.Request request);

    /**
     * The declared data type is named for failure, so the payload of this call is expected to
     * describe why locking did not succeed.
     */
    @o_2("index.php?api=Article&method=userLockCollaboratedChapter")
    b_2<ResponseBody<UserLockCollaboratedChapter.FailureWithData>> lockCollaboratedChapter(@a_2 UserLockCollaboratedChapter.Request request);

    @o_2("index.php?api=Article&method=publisherSearchCollaborationList")
    b_2<ResponseBody<PublisherSearchCollaborationList.Data>> publisherSearchCollaborationList(@a_2 PublisherSearchCollaborationList.Request request);

    @o_2("index.php?api=Article&method=publisherAcceptQueueCollaborator")
    b_2<ResponseBody<Void>> publisherAcceptQueueCollaborator(@a_2 PublisherAcceptQueueCollaborator.Request request);

    @o_2("index.php?api=Article&method=publisherRemoveQueueCollaborator")
    b_2<ResponseBody<Void>> publisherRemoveQueueCollaborator(@a_2 PublisherRemoveQueueCollaborator.Request request);

    @o_2("index.php?api=Article&method=publisherGetArticleInitialSetting")
    b_2<ResponseBody<PublisherGetArticleInitialSettingModel.Data>> publisherGetArticleInitialSetting(@a_2 PublisherGetArticleInitialSettingModel.Request request);

    @o_2("index.php?api=Article&method=userSearchCollaborationList")
    b_2<ResponseBody<UserSearchCollaborationList.Data>> userSearchCollaborationList(@a_2 UserSearchCollaborationList.Request request);

    @o_2("index.php?api=Article&method=publisherRemoveCollaborator")
    b_2<ResponseBody<Void>> publisherRemoveCollaborator(@a_2 PublisherRemoveCollaborator.Request request);

    @o_2("index.php?api=Article&method=userRemoveCollaborator")
    b_2<ResponseBody<Void>> userRemoveCollaborator(@a_2 UserRemoveCollaborator.Request request);

    @o_2("index.php?api=Article&method=userCancelQueueCollaborator")
    b_2<ResponseBody<Void>> userCancelQueueCollaborator(@a_2 UserCancelQueueCollaborator.Request request);

    @o_2("index.php?api=Article&method=publisherCheckPurchaseInChangedChapter")
    b_2<ResponseBody<PublisherCheckPurchaseInChangedChapter.Data>> publisherCheckPurchaseInChangedChapter(@a_2 PublisherCheckPurchaseInChangedChapter.Request request);

    @o_2("index.php?api=Article&method=userGetArticleForCollaborationRequest")
    b_2<ResponseBody<UserGetArticleForCollaborationRequest.Data>> userGetArticleForCollaborationRequest(@a_2 UserGetArticleForCollaborationRequest.Request request);

    @o_2("index.php?api=Article&method=userEditAuthorInfo")
    b_2<ResponseBody<Void>> userEditAuthorInfo(@a_2 UserEditAuthorInfoRequest request);

    @o_2("index.php?api=Article&method=userSetUserShowRecommendedArticle")
    b_2<ResponseBody<Void>> userSetUserShowRecommendedArticle(@a_2 UserSetUserShowRecommendedArticleRequest request);

    @o_2("index.php?api=Article&method=publisherMoveChapterToMasterAndPublish")
    b_2<ResponseBody<PublisherMoveChapterToMasterAndPublishData>> publisherMoveChapterToMasterAndPublish(@a_2 PublisherMoveChapterToMasterAndPublishRequest request);

    @o_2("index.php?api=Article&method=publisherGetArticleList")
    b_2<ResponseBody<PublisherGetArticleListData>> publisherGetArticleList(@a_2 PublisherGetArticleListRequest request);

    /**
     * This call takes only the shared token request, with no endpoint-specific fields.
     */
    @o_2("index.php?api=Article&method=publisherSearchYoutubeKeys")
    b_2<ResponseBody<PublisherSearchYoutubeKeys.Data>> publisherSearchYoutubeKeys(@a_2 RequestWithToken request);

    @o_2("index.php?api=Article&method=publisherGetArticleContent")
    b_2<ResponseBody<PublisherGetArticleContentData>> publisherGetArticleContent(@a_2 PublisherGetArticleContentRequest request);

    /**
     * The request type here is F_2, not a type from this package.
     */
    @o_2("index.php?api=Article&method=publisherGetCommentParagraphList")
    b_2<ResponseBody<PublisherGetCommentParagraphList.Data>> publisherGetCommentParagraphList(@a_2 F_2 request);

    @o_2("index.php?api=Article&method=publisherBlockCommentParagraph")
    b_2<ResponseBody<Void>> publisherBlockCommentParagraph(@a_2 PublisherBlockCommentParagraph.Request request);

    /**
     * The publisher chapter info call returns the same GetChapterInfoData as the user variant, so
     * changes to that type affect both.
     */
    @o_2("index.php?api=Article&method=publisherGetChapterInfo")
    b_2<ResponseBody<GetChapterInfoData>> publisherGetChapterInfo(@a_2 PublisherGetChapterInfoRequest request);

    @o_2("index.php?api=Article&method=publisherGetChapterContent")
    b_2<ResponseBody<PublisherGetChapterContentData>> publisherGetChapterContent(@a_2 PublisherGetChapterContentRequest request);

    @o_2("index.php?api=Article&method=publisherCheckContentWordCount")
    b_2<ResponseBody<PublisherCheckContentWordCount.Data>> publisherCheckContentWordCount(@a_2 PublisherCheckContentWordCount.Request request);

    /**
     * The publisher article info call shares GetArticleInfoData with the user call, so that type
     * must satisfy both.
     */
    @o_2("index.php?api=Article&method=publisherGetArticleInfo")
    b_2<ResponseBody<GetArticleInfoData>> publisherGetArticleInfo(@a_2 PublisherGetArticleInfoRequest request);

    @o_2("index.php?api=Article&method=userGetSellChapterListWithRange")
    b_2<ResponseBody<UserGetSellChapterListWithRangeData>> userGetSellChapterListWithRange(@a_2 UserGetSellChapterListWithRangeRequest request);

    /**
     * The single-chapter status change returns data, while the many-chapter variant below returns
     * Void.
     */
    @o_2("index.php?api=Article&method=publisherChangeChapterStatus")
    b_2<ResponseBody<PublisherChangeChapterStatusData>> publisherChangeChapterStatus(@a_2 PublisherChangeChapterStatusRequest request);

    @o_2("index.php?api=Article&method=publisherChangeManyChapterStatus")
    b_2<ResponseBody<Void>> publisherChangeManyChapterStatus(@a_2 PublisherChangeManyChapterStatusRequest request);

    @o_2("index.php?api=Article&method=publisherChangeArticleStatus")
    b_2<ResponseBody<PublisherChangeArticleStatusData>> publisherChangeArticleStatus(@a_2 PublisherChangeArticleStatusRequest request);

    @o_2("index.php?api=Article&method=publisherSetChapterReleaseSchedule")
    b_2<ResponseBody<Void>> publisherSetChapterReleaseSchedule(@a_2 PublisherSetChapterReleaseScheduleRequest request);

    /**
     * Unlike the other schedule calls, the list variant declares Object as its payload, so its
     * data is not mapped to a specific type.
     */
    @o_2("index.php?api=Article&method=publisherSetChapterReleaseScheduleList")
    b_2<ResponseBody<Object>> publisherSetChapterReleaseScheduleList(@a_2 PublisherSetChapterReleaseScheduleListRequest request);

    @o_2("index.php?api=Article&method=publisherCancelChapterUnpublishSchedule")
    b_2<ResponseBody<Void>> publisherCancelChapterUnpublishSchedule(@a_2 PublisherCancelChapterUnpublishSchedule.Request request);

    @o_2("index.php?api=Article&method=publisherSetChapterUnpublishScheduleList")
    b_2<ResponseBody<Void>> publisherSetChapterUnpublishScheduleList(@a_2 PublisherSetChapterUnpublishScheduleList.Request request);

    @o_2("index.php?api=Article&method=publisherCancelChapterUnpublishScheduleList")
    b_2<ResponseBody<Void>> publisherCancelChapterUnpublishScheduleList(@a_2 PublisherCancelChapterUnpublishScheduleList.Request request);

    @o_2("index.php?api=Article&method=publisherCancelChapterReleaseSchedule")
    b_2<ResponseBody<Void>> publisherCancelChapterReleaseSchedule(@a_2 PublisherCancelChapterReleaseScheduleRequest request);

    @o_2("index.php?api=Article&method=publisherCancelChapterReleaseScheduleList")
    b_2<ResponseBody<Void>> publisherCancelChapterReleaseScheduleList(@a_2 PublisherCancelChapterReleaseScheduleListRequest request);

    @o_2("index.php?api=Article&method=publisherDeleteChapter")
    b_2<ResponseBody<Void>> publisherDeleteChapter(@a_2 PublisherDeleteChapterRequest request);

    /**
     * This request type is imported from the braberio subpackage, as are the two article draft
     * and master requests.
     */
    @o_2("index.php?api=Article&method=publisherSetArticleEnd")
    b_2<ResponseBody<Void>> publisherSetArticleEnd(@a_2 PublisherSetArticleEndRequest request);

    @o_2("index.php?api=Article&method=publisherDeleteArticle")
    b_2<ResponseBody<Void>> publisherDeleteArticle(@a_2 PublisherDeleteArticleRequest request);

    @o_2("index.php?api=Article&method=publisherEditChapterPrice")
    b_2<ResponseBody<Void>> publisherEditChapterPrice(@a_2 PublisherEditChapterPriceRequest request);

    @o_2("index.php?api=Article&method=publisherEditChapterPriceList")
    b_2<ResponseBody<Void>> publisherEditChapterPriceList(@a_2 PublisherEditChapterPriceListRequest request);

    /**
     * The chapter and article draft-to-master calls are separate server methods with separate
     * request types.
     */
    @o_2("index.php?api=Article&method=publisherEditChapterContentMoveDraftToMaster")
    b_2<ResponseBody<Void>> publisherEditChapterContentMoveDraftToMaster(@a_2 PublisherEditChapterContentMoveDraftToMasterRequest request);

    @o_2("index.php?api=Article&method=publisherEditArticleContentMoveDraftToMaster")
    b_2<ResponseBody<Void>> publisherEditArticleContentMoveDraftToMaster(@a_2 PublisherEditArticleContentMoveDraftToMasterRequest request);

    /**
     * Saving as a draft declares Object as its payload, while moving the draft to master declares
     * Void.
     */
    @o_2("index.php?api=Article&method=publisherEditArticleContentAsDraft")
    b_2<ResponseBody<Object>> publisherEditArticleContentAsDraft(@a_2 PublisherEditArticleContentAsDraftRequest request);

    @o_2("index.php?api=Article&method=publisherSetSortChapterOrder")
    b_2<ResponseBody<Void>> publisherSetSortChapterOrder(@a_2 PublisherSetSortChapterOrderRequest request);

    @o_2("index.php?api=Article&method=publisherSetEnableInvitationVerifyCode")
    b_2<ResponseBody<Void>> publisherSetEnableInvitationVerifyCode(@a_2 PublisherSetEnableInvitationVerifyCode.Request request);

    @o_2("index.php?api=Article&method=publisherGenerateInvitationVerifyCode")
    b_2<ResponseBody<PublisherGenerateInvitationVerifyCode.Data>> publisherGenerateInvitationVerifyCode(@a_2 PublisherGenerateInvitationVerifyCode.Request request);

    @o_2("index.php?api=Article&method=userAddCommentParagraph")
    b_2<ResponseBody<UserAddCommentParagraph.Data>> userAddCommentParagraph(@a_2 UserAddCommentParagraph.Request request);

    @o_2("index.php?api=Article&method=userAddReplyCommentParagraph")
    b_2<ResponseBody<UserAddReplyCommentParagraph.Data>> userAddReplyCommentParagraph(@a_2 UserAddReplyCommentParagraph.Request request);

    @o_2("index.php?api=Article&method=userDeleteCommentParagraph")
    b_2<ResponseBody<Void>> userDeleteCommentParagraph(@a_2 UserDeleteCommentParagraph.Request request);

    @o_2("index.php?api=Article&method=userEditCommentParagraph")
    b_2<ResponseBody<Void>> userEditCommentParagraph(@a_2 UserEditCommentParagraph.Request request);

    @o_2("index.php?api=Article&method=userGetCommentParagraph")
    b_2<ResponseBody<UserGetCommentParagraph.Data>> userGetCommentParagraph(@a_2 UserGetCommentParagraph.Request request);

    @o_2("index.php?api=Article&method=userGetCommentParagraphCount")
    b_2<ResponseBody<UserGetCommentParagraphCount.Data>> userGetCommentParagraphCount(@a_2 UserGetCommentParagraphCount.Request request);

    /**
     * Several paragraph-comment and emoji calls pair a nested Request with a nested Data type
     * named after the call.
     */
    @o_2("index.php?api=Article&method=userGetParIdList")
    b_2<ResponseBody<UserGetParIdList.Data>> userGetParIdList(@a_2 UserGetParIdList.Request request);

    @o_2("index.php?api=Article&method=userGetReplyCommentParagraph")
    b_2<ResponseBody<UserGetReplyCommentParagraph.Data>> userGetReplyCommentParagraph(@a_2 UserGetReplyCommentParagraph.Request request);

    @o_2("index.php?api=Article&method=userGetEmojiCountEachParagraph")
    b_2<ResponseBody<UserGetEmojiCountEachParagraph.Data>> userGetEmojiCountEachParagraph(@a_2 UserGetEmojiCountEachParagraph.Request request);

    @o_2("index.php?api=Article&method=userUpdateEmojiParagraph")
    b_2<ResponseBody<Void>> userUpdateEmojiParagraph(@a_2 UserUpdateEmojiParagraph.Request request);

    @o_2("index.php?api=Article&method=userGetEmojiParagraph")
    b_2<ResponseBody<UserGetEmojiParagraph.Data>> userGetEmojiParagraph(@a_2 UserGetEmojiParagraph.Request request);

    @o_2("index.php?api=Article&method=userDeleteEmojiParagraph")
    b_2<ResponseBody<Void>> userDeleteEmojiParagraph(@a_2 UserDeleteEmojiParagraph.Request request);

    @o_2("index.php?api=Article&method=userGetEmojiList")
    b_2<ResponseBody<UserGetEmojiList.Data>> userGetEmojiList(@a_2 UserGetEmojiList.Request request);

    @o_2("index.php?api=Article&method=publisherUpdateArticleList")
    b_2<ResponseBody<Void>> publisherUpdateArticleList(@a_2 PublisherUpdateArticleListRequest request);

    @o_2("index.php?api=Article&method=publisherEditArticleKeyChatData")
    b_2<ResponseBody<Void>> publisherEditArticleKeyChatData(@a_2 PublisherEditArticleKeyChatRequest request);

    @o_2("index.php?api=Article&method=publisherGetArticleKeyChatData")
    b_2<ResponseBody<PublisherGetArticleKeyChatData>> publisherGetArticleKeyChatData(@a_2 PublisherGetArticleKeyChatRequest request);

    @o_2("index.php?api=Article&method=publisherRemoveChatStoryFromUserFileServer")
    b_2<ResponseBody<Void>> publisherRemoveChatStoryFromUserFileServer(@a_2 PublisherRemoveChatStoryFromUserFileServerRequest request);

    @o_2("index.php?api=Article&method=publisherRemoveCartoonFromUserFileServer")
    b_2<ResponseBody<Void>> publisherRemoveCartoonFromUserFileServer(@a_2 PublisherRemoveCartoonFromUserFileServerRequest request);

    @o_2("index.php?api=Article&method=userSearchArticleInPromoteSection")
    b_2<ResponseBody<UserSearchArticleInPromoteSection.Data>> userSearchArticleInPromoteSection(@a_2 UserSearchArticleInPromoteSection.Request request);

    /**
     * The server method here is userListArticleSearchWithSubCatList, while the Java name starts
     * with get.
     */
    @o_2("index.php?api=Article&method=userListArticleSearchWithSubCatList")
    b_2<ResponseBody<GetListArticleSearchWithSubCatList.Data>> getListArticleSearchWithSubCatList(@a_2 GetListArticleSearchWithSubCatList.Request request);

    @o_2("index.php?api=Article&method=userListTranslateArticle")
    b_2<ResponseBody<GetListArticleTranslate.Data>> getListArticleTranslate(@a_2 GetListArticleTranslate.Request request);

    @o_2("index.php?api=Article&method=userListArticleByTopPage")
    b_2<ResponseBody<GetListArticleByTopPage.Data>> getListArticleByTopPage(@a_2 GetListArticleByTopPage.Request request);

    /**
     * The server method userListArticle is exposed under the Java name getListArticleByTagList.
     */
    @o_2("index.php?api=Article&method=userListArticle")
    b_2<ResponseBody<GetListArticleByTagList.Data>> getListArticleByTagList(@a_2 GetListArticleByTagList.Request request);

    @o_2("index.php?api=Article&method=userListOriginalChat")
    b_2<ResponseBody<GetListArticleOriginalChat.Data>> getListArticleOriginalChat(@a_2 GetListArticleOriginalChat.Request request);

    @o_2("index.php?api=Article&method=userVerifyInvitationVerifyCode")
    b_2<ResponseBody<Void>> userVerifyInvitationVerifyCode(@a_2 UserVerifyInvitationVerifyCode.Request request);


}
