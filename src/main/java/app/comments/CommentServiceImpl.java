/*
 * Wraps the comment and sticker web APIs for the reader, and keeps small caches. The caches are
 * the user's rating state per article or list, and the recently used stickers. Each remote method
 * builds a request with the login token (null unless logged in), enqueues it through the title
 * comment or sticker API, and maps the three BaseCallback outcomes onto the caller's callback.
 * Successful writes also post an event on EventBus. Rating state lives in ratingScores and
 * ratingFlags: setArticleLike reads them before asking the server, addComment and
 * invalidateCommentCache write them, and the two subscribed handlers clear them. Recent stickers
 * are loaded from the local database at construction and written back on each addRecentSticker.
 */
package app.comments;

import app.utils.DeviceId;
import app.utils.SortOrder;

import event.UserLoginStateChangedEvent;

import app.api.ApiRegistry;
import app.api.LocalDatabase;

import app.callback3.MaintenanceListener;

import app.draft.cache.DataCache;

import app.ui.util.EventBus;

import org.greenrobot.eventbus.Subscribe;

import dateutil.DateUtils;

import app.event.AppBackgroundEvent;

import kotlin.Unit;

import app.writecomment.DeleteOptionType;

import com.dorvoza.readawrite.business.comments.model.Comments;
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserCommentSuccessEvent;
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserDeleteCommentSuccessEvent;
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserEditCommentSuccessEvent;
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserEditReplyCommentSuccessEvent;
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserHideCommentSuccessEvent;
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserReplyCommentSuccessEvent;
import com.dorvoza.readawrite.business.comments.model.Sticker;
import com.dorvoza.readawrite.business.comments.model.StickerSet;
import com.dorvoza.readawrite.business.users.User;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.business.users.LoginState;
import com.dorvoza.readawrite.dataaccess.localdb.RecentStickerDBRecord;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.AddReplyCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.CommentsData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.GetCommentArticleData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.GetCommentArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.GetReplyCommentArticleData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.GetUserAddCommentArticleData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.LoadMoreKey;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentLoadMoreKeyData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.PublisherGetPublisherArticleCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.ReplyCommentData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.ReplyCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserAddCommentArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserAddReplyCommentResponse;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserDeleteCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserDeleteReplyRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserEditCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserEditReplyCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetRatingResponse;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentLoadMoreKeyData;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserGetUserRatingRequest;
import com.dorvoza.readawrite.dataaccess.webservice.commentapi.UserHideCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.RecomendedStickerSetData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.SearchStickerRequest;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentServiceImpl implements CommentService {

    /**
     * Supplies the token, login state, current user and profile image URLs. Nearly every request
     * and the comment ownership flags depend on it.
     */
    private final UserManager userSession;
    private final LocalDatabase dbHelper;
    private final DataCache localSettings;
    private final ApiRegistry apiProvider;
    /**
     * Keys present here are known to be rated by the user. Keys carry the "article_" or "list_"
     * prefix. Values are 5 from addComment and invalidateCommentCache, or the server's positive
     * rating from setArticleLike. getRatingState only tests presence, never the stored value.
     */
    private final Map<String, Integer> ratingScores = new HashMap<>();
    /**
     * Keys present here are known to be unrated. The value is 0 or the non-positive server rating.
     * A key can sit in both maps after addComment, and then ratingScores wins in getRatingState.
     */
    private final Map<String, Integer> ratingFlags = new HashMap<>();
    /**
     * Sticker id to database record. getRecentStickerMap hands out this same map instance, so
     * callers see later additions.
     */
    private HashMap<String, RecentStickerDBRecord> recentStickers;

    public CommentServiceImpl(ApiRegistry apiProvider, LocalDatabase dbHelper, UserManager userSession, DataCache localSettings) {
        this.apiProvider = apiProvider;
        this.dbHelper = dbHelper;
        this.userSession = userSession;
        this.localSettings = localSettings;
        EventBus.register(this);
        loadRecentStickers();
    }


    /**
     * Key-based paging with the newest first. The pageKey comes from the LoadMoreKey a previous
     * onCommentsLoaded returned.
     */
    @Override
    public void loadMoreComments(String articleKey, String mID, int pageSize, LoadMoreKey pageKey, CommentsCallback callback) {
        requestArticleComments(articleKey, mID, pageSize, pageKey, SortOrder.DESCENDING, callback);
    }

    /**
     * Same key-based paging as loadMoreComments, but the caller picks the sort order.
     */
    @Override
    public void getPublisherCommentLoadMore(String articleKey, String mID, int pageSize, LoadMoreKey pageKey, SortOrder sortOrder, CommentsCallback callback) {
        requestArticleComments(articleKey, mID, pageSize, pageKey, sortOrder, callback);
    }

    @Override
    public void loadUserCommentLoadMore(UserGetUserCommentLoadMoreKeyData pageKey, UserCommentLoadListener callback) {
        String userToken = userSession.getToken();
        // A null or empty token ends the call here, and the listener is never invoked.
        if (userToken != null && !"".equals(userToken)) {
            // Assumes a user object exists whenever a token does, and that its id parses as an
            // int. A non-numeric id throws NumberFormatException to the caller before any request.
            int userID = Integer.parseInt(userSession.getUser().getUserId());
            // The page size is fixed at 20 and the order at "DESC". The string literal and pageKey
            // are sent as given. To page onward, pass back the load_more_key that onLoaded
            // delivered.
            UserGetUserCommentRequest userGetUserCommentRequest =
                    new UserGetUserCommentRequest(
                            userToken,
                            userID,
                            "readawrite",
                            20,
                            pageKey,
                            "DESC"
                    );
            this.apiProvider.getTitleCommentApi().userGetUserComment(userGetUserCommentRequest).enqueue(new BaseCallback<UserGetUserCommentData>() {
                @Override
                public void onFailure(ResponseBody<UserGetUserCommentData> response, Throwable err) {
                    // Failure handling reads the status from the response object, so it relies on
                    // BaseCallback always supplying one.
                    Status status = response.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), err);
                }

                @Override
                public void onServerMaintenance(Status status) {
                    callback.onServerMaintenance(status.getDescription());
                }

                @Override
                public void onSuccess(ResponseBody<UserGetUserCommentData> response) {
                    UserGetUserCommentData data = response.getData();
                    // Unlike the article loads, the list goes out raw, without profile URLs or
                    // ownership flags.
                    callback.onLoaded(data.comment_list, data.count, data.load_more_key);
                }
            });
        }
    }

    @Override
    public void loadPublisherCommentLoadMore(PublisherGetPublisherArticleCommentLoadMoreKeyData pageKey, PublisherCommentLoadListener callback) {
        // This has the same no-token behaviour as loadUserCommentLoadMore: no request and no callback.
        String userToken = userSession.getToken();
        if (userToken != null && !"".equals(userToken)) {
            int userID = Integer.parseInt(userSession.getUser().getUserId());
            // Same fixed shape as the user comment request: 20 per page, "DESC", token and numeric
            // user id.
            PublisherGetPublisherArticleCommentRequest publisherGetPublisherArticleCommentRequest = new PublisherGetPublisherArticleCommentRequest(userToken, userID, "readawrite", 20, pageKey, "DESC");
            this.apiProvider.getTitleCommentApi().publisherGetPublisherArticleComment(publisherGetPublisherArticleCommentRequest).enqueue(new BaseCallback<PublisherGetPublisherArticleCommentData>() {
                @Override
                public void onFailure(ResponseBody<PublisherGetPublisherArticleCommentData> response, Throwable err) {
                    Status status = response.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), err);
                }

                @Override
                public void onServerMaintenance(Status status) {
                    callback.onServerMaintenance(status.getDescription());
                }

                @Override
                public void onSuccess(ResponseBody<PublisherGetPublisherArticleCommentData> response) {
                    PublisherGetPublisherArticleCommentData data = response.getData();
                    // The count and next load_more_key pass straight through. The next load for
                    // this listener feeds that key back in.
                    callback.onLoaded(data.comment_list, data.count, data.load_more_key);
                }
            });
        }
    }

    @Override
    public void loadComments(String articleKey, int page, CommentsCallback callback) {
        // The callers hand the page number (from 1); a page holds 20 comments.
        requestArticleCommentsPaged(articleKey, null, page, 20, SortOrder.ASCENDING, callback);
    }

    @Override
    public void updateEmojiParagraphCache(String articleKey, String mID, int page, int pageSize, SortOrder sortOrder, CommentsCallback callback) {
        requestArticleCommentsPaged(articleKey, mID, page, pageSize, sortOrder, callback);
    }

    /**
     * Key-based loader behind loadMoreComments and getPublisherCommentLoadMore. The article key is
     * prefixed before sending, so "abc" goes out as "article_abc".
     */
    private void requestArticleComments(String articleKey, String mID, int pageSize, LoadMoreKey pageKey, SortOrder sortOrder, CommentsCallback callback) {
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;
        // Only DESCENDING yields "DESC". Any other SortOrder value, null included, is sent as
        // "ASC".
        String sortParam = sortOrder == SortOrder.DESCENDING ? "DESC" : "ASC";
        GetCommentArticleRequest request = new GetCommentArticleRequest(userToken, getTitleEditionArticleGuid(articleKey), pageSize, mID, sortParam, pageKey);
        this.apiProvider.getTitleCommentApi().getCommentsArticle(request).enqueue(new BaseCallback<GetCommentArticleData>() {
            @Override
            public void onFailure(ResponseBody<GetCommentArticleData> response, Throwable err) {
                int code = response.getStatus().getCode();
                // A status code of 12 reaches the caller as 11 with the original description and
                // throwable. Every other code passes through unchanged.
                if (code == 12) {
                    callback.onFailure(11, response.getStatus().getDescription(), err);
                } else {
                    callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), err);
                }
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }

            @Override
            public void onSuccess(ResponseBody<GetCommentArticleData> response) {
                GetCommentArticleData data = response.getData();
                List<Comments> comments = new ArrayList<>();

                // Each comment gets the profile image URL for its author. Its ownership flag is 1
                // only when the logged-in user's id string equals the author id as text. For
                // example, user "42" and user_id 42 give 1. With no user, every flag is 0.
                for (CommentsData commentData : data.getComment_list()) {
                    commentData.setProfileUrl(userSession.getUserProfileImageUrl("" + commentData.getUser_id()));
                    if (userSession.getUser() != null) {
                        comments.add(new Comments(commentData, userSession.getUser().getUserId().equals(String.valueOf(commentData.getUser_id())) ? 1 : 0));
                    } else {
                        comments.add(new Comments(commentData, 0));
                    }
                }

                // The count and load-more key come from the server response. Only comments are
                // adapted; the key is handed back for the caller's next load.
                callback.onCommentsLoaded(comments, data.getCount(), data.getLoad_more_key());

            }
        });
    }

    /**
     * Page-number loader behind loadComments, updateEmojiParagraphCache and, through the latter,
     * loadCommentCount. It differs from requestArticleComments only in sending a page number
     * instead of a LoadMoreKey.
     */
    private void requestArticleCommentsPaged(String articleKey, String mID, int page, int pageSize, SortOrder sortOrder, CommentsCallback callback) {
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;

        String sortParam = sortOrder == SortOrder.DESCENDING ? "DESC" : "ASC";

        // This constructor takes pageSize before page, then mID and the sort string. Swapping the
        // two ints would still compile.
        GetCommentArticleRequest request = new GetCommentArticleRequest(userToken, getTitleEditionArticleGuid(articleKey), pageSize, page, mID, sortParam);
        this.apiProvider.getTitleCommentApi().getCommentsArticle(request).enqueue(new BaseCallback<GetCommentArticleData>() {
            @Override
            public void onFailure(ResponseBody<GetCommentArticleData> response, Throwable err) {
                int code = response.getStatus().getCode();
                // The same 12-to-11 remapping as the key-based loader, so callers of either loader
                // see one code.
                if (code == 12) {
                    callback.onFailure(11, response.getStatus().getDescription(), err);
                } else {
                    callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), err);
                }
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }

            @Override
            public void onSuccess(ResponseBody<GetCommentArticleData> response) {
                GetCommentArticleData data = response.getData();
                List<Comments> comments = new ArrayList<>();

                // Same adaptation as the key-based loader: profile URL plus a 1/0 ownership flag
                // against the current user.
                for (CommentsData commentData : data.getComment_list()) {
                    commentData.setProfileUrl(userSession.getUserProfileImageUrl("" + commentData.getUser_id()));
                    if (userSession.getUser() != null) {
                        comments.add(new Comments(commentData, userSession.getUser().getUserId().equals(String.valueOf(commentData.getUser_id())) ? 1 : 0));
                    } else {
                        comments.add(new Comments(commentData, 0));
                    }
                }

                callback.onCommentsLoaded(comments, data.getCount(), data.getLoad_more_key());

            }
        });
    }

    /**
     * Loads the replies under one comment. articleKey goes into the request unprefixed, unlike the
     * comment loaders, and the token is null unless logged in.
     */
    @Override
    public void refreshCommentsForChapter(String key, String mID, String articleKey, final CommentsCallback callback) {
        String token = null;
        if (userSession.getLoginState() == LoginState.LOGGED_IN) {
            token = userSession.getToken();
        }
        ReplyCommentRequest replyCommentRequest = new ReplyCommentRequest(mID, articleKey, 0, 0, token);

        this.apiProvider.getTitleCommentApi().getReplyCommentsArticle(replyCommentRequest).enqueue(new BaseCallback<GetReplyCommentArticleData>() {
            @Override
            public void onFailure(ResponseBody<GetReplyCommentArticleData> response, Throwable err) {
                callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }


            @Override
            public void onSuccess(ResponseBody<GetReplyCommentArticleData> response) {
                GetReplyCommentArticleData data = response.getData();
                List<Comments> comments = new ArrayList<>();

                // Replies get the same profile URL and ownership flag as comments. They are
                // delivered through onReplyCommentsLoaded, with no count or load-more key.
                for (ReplyCommentData replyCommentData : data.getReply_comment_list()) {
                    replyCommentData.setProfileUrl(userSession.getUserProfileImageUrl("" + replyCommentData.getUser_id()));
                    if (userSession.getUser() != null) {
                        comments.add(new Comments(replyCommentData, userSession.getUser().getUserId().equals(String.valueOf(replyCommentData.getUser_id())) ? 1 : 0));
                    } else {
                        comments.add(new Comments(replyCommentData, 0));
                    }
                }

                callback.onReplyCommentsLoaded(comments);

            }
        });
    }

    /**
     * Goes through updateEmojiParagraphCache with a null mID and newest-first order.
     */
    @Override
    public void loadCommentCount(CommentPageType pageType, String articleKey, int page, final CommentCountCallback callback) {
        // One comment a page is enough: the answer carries the title's whole count. A failure
        // counts as no comments.
        updateEmojiParagraphCache(articleKey, null, page, 1, SortOrder.DESCENDING, new CommentsCallback() {
            @Override
            public void onCommentsLoaded(List<? extends Comments> commentsList, int count, LoadMoreKey key) {
                callback.onCount(count);
            }

            // Left empty because requestArticleCommentsPaged only ever reports through
            // onCommentsLoaded, onFailure and onServerMaintenance.
            @Override
            public void onReplyCommentsLoaded(List<? extends Comments> replyCommentsList) {
            }

            @Override
            public void onFailure(int code, String failureDescription, Throwable e) {
                // The failure code and description are dropped, so the caller cannot tell a failed
                // request from a title with zero comments.
                callback.onCount(0);
            }

            @Override
            public void onServerMaintenance(String message) {
                callback.onServerMaintenance(message);
            }
        });
    }

    /**
     * Posts a comment with no chapter, reply, comment key, author id or text, and type 1. It hands
     * over the current user's display name and email, which are null when nobody is logged in. The
     * null author id makes addComment treat it as a chapter comment. The null text leaves the
     * event's number null. The outcome collapses to true or false.
     */
    public void addDefaultComment(CommentPageType pageType, String titleSlug, int score, BooleanCallback callback) {
        User user = userSession.getUser();
        String fullName = null, email = null;
        if (user != null) {
            fullName = user.getDisplayName2();
            email = user.getEmail2();
        }
        addComment(pageType, titleSlug, null, null, null, null, fullName, email, 1, null, score, new AddCommentCallback() {
            @Override
            public void onSuccess(String commentId, boolean isFree) {
                callback.onResult(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable cause) {
                callback.onResult(false);
            }

            @Override
            public void onServerMaintenance(String message) {
                callback.onServerMaintenance(message);
            }
        });
    }

    /**
     * Sends a new comment and, on success, updates the rating cache and posts
     * OnCurrentUserCommentSuccessEvent. The rating is reduced to two values: any positive
     * ratingScore is sent as 5, anything else as 0. For example, 3 becomes 5, while 0 or -2
     * becomes 0.
     */
    @Override
    public void addComment(CommentPageType pageType, final String titleSlug, String chapterSlug, String replyKey, String commentKey, String authorId, final String authorName, String authorImage, int type, final String text, final int ratingScore, final AddCommentCallback callback) {
        int ratingScore2 = 0;
        if (ratingScore > 0) {
            ratingScore2 = 5;
        }
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;
        // The same device id goes into the request and into the success event.
        String deviceId = DeviceId.getInstance().getDeviceId();
        final int addFlags = ratingScore2;
        // Only titleSlug is prefixed. The chapter, reply and comment keys and author fields are
        // sent as given.
        final UserAddCommentArticleRequest paramBundle = new UserAddCommentArticleRequest(userToken, getTitleEditionArticleGuid(titleSlug), chapterSlug, replyKey, commentKey, authorId, authorName, authorImage, text, deviceId, ratingScore2);
        // A null or empty authorId marks the comment as a chapter comment. This flag is what
        // onSuccess reports back to the caller.
        final boolean isChapter = authorId == null || authorId.isEmpty();
        this.apiProvider.getTitleCommentApi().userAddCommentArticle(paramBundle).enqueue(new BaseCallback<GetUserAddCommentArticleData>() {
            @Override
            public void onFailure(ResponseBody<GetUserAddCommentArticleData> response, Throwable err) {
                callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }

            @Override
            public void onSuccess(ResponseBody<GetUserAddCommentArticleData> response) {
                // The callback runs before the cache update and the event. Code inside it that
                // reads setArticleLike synchronously still sees the old cache state.
                callback.onSuccess("" + response.getData().getReadawrite_comment_order(), isChapter);

                // The rating is cached under the article key of titleSlug. This is the key
                // setArticleLike reads when isChapter is true.
                if (addFlags > 0) {
                    CommentServiceImpl.this.putRating(CommentServiceImpl.this.getTitleEditionArticleGuid(titleSlug), addFlags);
                } else {
                    CommentServiceImpl.this.putFlag(CommentServiceImpl.this.getTitleEditionArticleGuid(titleSlug), addFlags);
                }
                // num is the comment text as an integer when it parses. Null or non-numeric text
                // leaves it null through the empty catch, and the event carries null.
                Integer num = null;
                try {
                    num = Integer.parseInt(text);
                } catch (Exception e) {
                }
                // The event carries both comment orders, both comment key forms, the collapsed
                // rating and the device id, so listeners need no second request.
                EventBus.post(new OnCurrentUserCommentSuccessEvent(pageType, titleSlug, chapterSlug, response.getData().getReadawrite_comment_order(), response.getData().getChapter_comment_order(), authorId, addFlags, response.getData().getComment_key(), response.getData().getComment_key_v2(), deviceId, num));

            }
        });
    }

    /**
     * Sends a reply to comment mID under the prefixed title key. On success, it posts
     * OnCurrentUserReplyCommentSuccessEvent with the parsed reply order.
     */
    @Override
    public void replyComment(CommentPageType pageType, String titleSlug, String chapterSlug, String rcKey, String mID, String chapterKey, String commentText, String displayName, String imageUrl, String email, boolean isAddedBySystem, final AddCommentCallback callback) {
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;
        String deviceId = DeviceId.getInstance().getDeviceId();

        String replyDisplayName = "";
        // replyDisplayName takes imageUrl when that is non-empty. Otherwise it falls back to the
        // current user's display name, and that path needs a logged-in user.
        if (imageUrl == null || "".equals(imageUrl)) {
            replyDisplayName = userSession.getUser().getDisplayName2();
        } else {
            replyDisplayName = imageUrl;
        }

        String replyEmail = "";
        // email must not be null, because equals is called on it. An empty string falls back to
        // the current user's email.
        if (email.equals("")) {
            replyEmail = userSession.getUser().getEmail2();
        } else {
            replyEmail = email;
        }
        // The text is wrapped in a paragraph tag only for the request. The event further down
        // receives the raw commentText.
        AddReplyCommentRequest addReplyCommentRequest = new AddReplyCommentRequest(userToken,
                getTitleEditionArticleGuid(titleSlug),
                rcKey,
                mID,
                "<p>" + commentText + "</p>",
                replyEmail,
                replyDisplayName,
                displayName,
                deviceId
        );

        this.apiProvider.getTitleCommentApi().userAddReplyComment(addReplyCommentRequest).enqueue(new BaseCallback<UserAddReplyCommentResponse>() {
            @Override
            public void onFailure(ResponseBody<UserAddReplyCommentResponse> response, Throwable err) {
                callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }

            @Override
            public void onSuccess(ResponseBody<UserAddReplyCommentResponse> response) {
                // The caller receives the raw reply id, and isChapter is always false for replies.
                callback.onSuccess(response.getData().getReply_comment_id(), false);
                int order = 0;

                String replyCommentID = response.getData().getReply_comment_id();

                // the reply order follows the '#' in the reply id
                if (replyCommentID != null && replyCommentID.contains("#")) {
                    // The order is the part after the first '#'. For example, "r#7" gives 7 and
                    // "r#3#x" gives 3. A non-numeric part throws NumberFormatException inside
                    // onSuccess, after the callback has already run. An id without '#' leaves the
                    // order at 0.
                    String[] splitData = replyCommentID.split("#");
                    order = Integer.parseInt(splitData[1]);
                }

                // displayName is parsed as an int for the event. A non-numeric value throws here,
                // after the caller was told of success, and no event is posted.
                EventBus.post(new OnCurrentUserReplyCommentSuccessEvent(pageType, rcKey, mID, commentText, order, isAddedBySystem, deviceId, Integer.parseInt(displayName)));

            }
        });
    }

    /**
     * Edits a comment's text and possibly its rating, then posts
     * OnCurrentUserEditCommentSuccessEvent. articleKey is sent unprefixed, and the rating caches
     * are left untouched.
     */
    @Override
    public void editComment(CommentPageType pageType, String titleSlug, String chapterSlug, String articleKey, String mID, String text, String listKey, int ratingScore, MaintenanceListener<Boolean> callback) {
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;
        String deviceId = DeviceId.getInstance().getDeviceId();

        UserEditCommentRequest userEditCommentRequest;

        // A ratingScore above 50 selects the request form without a rating. For example, 51 sends
        // text only, while 50 or 5 is sent along with the text.
        if (ratingScore > 50) {
            userEditCommentRequest = new UserEditCommentRequest(
                    userToken,
                    articleKey,
                    mID,
                    text,
                    deviceId
            );
        } else {
            userEditCommentRequest = new UserEditCommentRequest(
                    userToken,
                    articleKey,
                    mID,
                    text,
                    ratingScore,
                    deviceId
            );
        }

        this.apiProvider.getTitleCommentApi().userEditComment(userEditCommentRequest).enqueue(new BaseCallback<Object>() {
            @Override
            public void onFailure(ResponseBody<Object> response, Throwable err) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }

            @Override
            public void onSuccess(ResponseBody<Object> response) {
                // The callback gets the status success flag. The event is posted whatever that
                // flag is.
                callback.onSuccess(response.getStatus().isSuccess());
                EventBus.post(new OnCurrentUserEditCommentSuccessEvent(pageType, articleKey, mID, text, listKey));
            }
        });
    }

    /**
     * Edits a reply identified by rcKey, mID and replyOrder. The request carries rest rather than
     * text, and text reaches only the success event.
     */
    @Override
    public void editReplyComment(CommentPageType pageType, String titleSlug, String chapterSlug, String rcKey, String mID, String text, int replyOrder, String rest, MaintenanceListener<Boolean> callback) {
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;
        String deviceId = DeviceId.getInstance().getDeviceId();
        UserEditReplyCommentRequest request = new UserEditReplyCommentRequest(
                userToken,
                rcKey,
                mID,
                replyOrder,
                rest,
                deviceId
        );

        this.apiProvider.getTitleCommentApi().userEditReplyComment(request).enqueue(new BaseCallback<Object>() {
            @Override
            public void onFailure(ResponseBody<Object> response, Throwable err) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }

            @Override
            public void onSuccess(ResponseBody<Object> response) {
                callback.onSuccess(response.getStatus().isSuccess());
                EventBus.post(new OnCurrentUserEditReplyCommentSuccessEvent(pageType, rcKey, mID, rest, replyOrder, text));

            }
        });
    }

    /**
     * Sends an un-hide for comment mID under the unprefixed articleKey. callback may be null:
     * every branch checks it, and the event is posted either way.
     */
    @Override
    public void refreshCommentCount(CommentPageType pageType, final String articleKey, String mID, String chapterKey, final MaintenanceListener<Boolean> callback) {
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;

        UserHideCommentRequest userUnHideCommentRequest = new UserHideCommentRequest(userToken, articleKey, mID);
        this.apiProvider.getTitleCommentApi().userUnHideComment(userUnHideCommentRequest).enqueue(new BaseCallback<Object>() {
            @Override
            public void onFailure(ResponseBody<Object> response, Throwable err) {
                Status status = response.getStatus();
                if (callback != null) {
                    callback.onFailure(status.getCode(), status.getDescription(), err);
                }
            }

            @Override
            public void onServerMaintenance(Status status) {
                if (callback != null) {
                    callback.onServerMaintenance(status.getDescription());
                }
            }

            @Override
            public void onSuccess(ResponseBody<Object> response) {
                if (callback != null) {
                    callback.onSuccess(response.getStatus().isSuccess());
                }
                // false marks this event as an un-hide, and deleteComment posts true.
                EventBus.post(new OnCurrentUserHideCommentSuccessEvent(pageType, false, chapterKey, articleKey, mID));
            }
        });
    }

    /**
     * Sends a hide for comment mID, with the same null-tolerant callback handling as
     * refreshCommentCount. The event is posted with true in the hide flag.
     */
    @Override
    public void deleteComment(CommentPageType pageType, final String articleKey, String mID, String chapterKey, final MaintenanceListener<Boolean> callback) {
        String userToken = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;

        UserHideCommentRequest userUnHideCommentRequest = new UserHideCommentRequest(userToken, articleKey, mID);
        this.apiProvider.getTitleCommentApi().userHideComment(userUnHideCommentRequest).enqueue(new BaseCallback<Object>() {
            @Override
            public void onFailure(ResponseBody<Object> response, Throwable err) {
                Status status = response.getStatus();
                if (callback != null) {
                    callback.onFailure(status.getCode(), status.getDescription(), err);
                }
            }

            @Override
            public void onServerMaintenance(Status status) {
                if (callback != null) {
                    callback.onServerMaintenance(status.getDescription());
                }
            }

            @Override
            public void onSuccess(ResponseBody<Object> response) {
                if (callback != null) {
                    callback.onSuccess(response.getStatus().isSuccess());
                }
                EventBus.post(new OnCurrentUserHideCommentSuccessEvent(pageType, true, chapterKey, articleKey, mID));
            }
        });
    }

    /**
     * Deletes a comment with the reason from deleteOption's localized text. deleteOption must be
     * non-null, and callback must be non-null once a request is sent.
     */
    @Override
    public void setCommentRestricted(CommentPageType pageType, String articleKey, String mID, DeleteOptionType deleteOption, String listKey, final MaintenanceListener<Unit> callback) {
        String token = null;
        if (userSession.getLoginState() == LoginState.LOGGED_IN) {
            token = userSession.getToken();
        }
        // Without a logged-in token the method returns before any request, so the callback is
        // never invoked.
        if (token == null) {
            return;
        }

        UserDeleteCommentRequest request = new UserDeleteCommentRequest(token, articleKey, mID, deleteOption.getLocalizedText());

        this.apiProvider.getTitleCommentApi().userDeleteComment(request).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(ResponseBody<Object> response) {
                // Here the event is posted before the callback runs, the reverse of the edit
                // methods. Its boolean is false for a comment, where getCommentPage posts true for
                // a reply.
                EventBus.post(new OnCurrentUserDeleteCommentSuccessEvent(pageType, deleteOption, listKey, false, articleKey, mID));
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<Object> response, Throwable err) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }
        });

    }

    /**
     * Deletes a reply. titleText, commentText and rts are passed through to the request unchanged,
     * and the first two also identify the reply in the success event.
     */
    @Override
    public void getCommentPage(CommentPageType pageType, String titleText, String commentText, String rts, DeleteOptionType deleteOption, String listKey, MaintenanceListener<Unit> callback) {
        String token = null;
        if (userSession.getLoginState() == LoginState.LOGGED_IN) {
            token = userSession.getToken();
        }
        // A reply delete without a token is dropped silently, the same as setCommentRestricted.
        if (token == null) {
            return;
        }

        UserDeleteReplyRequest request = new UserDeleteReplyRequest(token, titleText, commentText, rts, deleteOption.getLocalizedText());

        this.apiProvider.getTitleCommentApi().userDeleteReplyComment(request).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(ResponseBody<Object> response) {
                EventBus.post(new OnCurrentUserDeleteCommentSuccessEvent(pageType, deleteOption, listKey, true, titleText, commentText));
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<Object> response, Throwable err) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }
        });

    }

    /**
     * Records a sticker as recently used in memory and in the database.
     */
    @Override
    public void addRecentSticker(Sticker sticker) {
        RecentStickerDBRecord mItem;
        if (this.recentStickers == null) {
            this.recentStickers = new HashMap<>();
        }
        // A repeat sticker keeps the record from its first use and only gets a new timestamp.
        // Changed titles or URLs are not picked up.
        if (this.recentStickers.containsKey(sticker.getId())) {
            mItem = this.recentStickers.get(sticker.getId());
            mItem.setCreateDate(DateUtils.now().getTime());
        } else {
            mItem = new RecentStickerDBRecord(
                    sticker.getId(),
                    sticker.getTitle(),
                    sticker.getClassName(),
                    sticker.getUrlForDataBase(),
                    sticker.getSrcSet(),
                    sticker.getWidth(),
                    sticker.getHeight(),
                    DateUtils.now().getTime(),
                    sticker.isVip
            );
            this.recentStickers.put(sticker.getId(), mItem);
        }

        // createOrUpdate stores the record whether new or existing. On SQLException the trace is
        // printed and the in-memory map keeps the entry, so memory and database can differ until
        // the next load.
        try {
            this.dbHelper.getRecentStickerDao().createOrUpdate(mItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the recommended sticker sets and hands them over as a StickerSet. The token is null
     * unless logged in.
     */
    @Override
    public void setCommentListener(final ReplyCommentData2 callback) {
        String token = null;
        if (this.userSession.getLoginState() == LoginState.LOGGED_IN) {
            token = this.userSession.getToken();
        }
        SearchStickerRequest request = new SearchStickerRequest(token);
        this.apiProvider.getStickerApi().searchRecommendedSticker(request).enqueue(new BaseCallback<RecomendedStickerSetData>() {
            @Override
            public void onFailure(ResponseBody<RecomendedStickerSetData> response, Throwable err) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), err);
            }

            @Override
            public void onSuccess(ResponseBody<RecomendedStickerSetData> response) {
                Status status = response.getStatus();
                // A transport success can still fail here. A non-success status or missing data
                // goes to onFailure with a null throwable.
                if (!status.isSuccess() || response.getData() == null) {
                    callback.onFailure(status.getCode(), status.getDescription(), null);
                    return;
                }
                callback.onSuccess(new StickerSet(response.getData()));
            }
        });

    }

    /**
     * Returns the live map, not a copy. Callers that modify it change what addRecentSticker
     * updates.
     */
    @Override
    public HashMap<String, RecentStickerDBRecord> getRecentStickerMap() {
        if (this.recentStickers != null) {
            return this.recentStickers;
        }
        this.recentStickers = new HashMap<>();
        return this.recentStickers;
    }

    /**
     * Reports the user's rating for an article (isChapter true) or list, from cache when possible.
     * For example, "abc" becomes "article_abc" or "list_abc". A cached key reports 5 if rated and
     * 0 if known unrated. The cached path calls the callback without the null check used in the
     * server path.
     */
    @Override
    public void setArticleLike(String articleKey, final boolean isChapter, final RatingCallback callback) {
        final String ratingKey = isChapter ? getTitleEditionArticleGuid(articleKey) : getTitleEditionListGuid(articleKey);
        Boolean flag = null;
        flag = getRatingState(ratingKey);
        if (flag != null) {
            // A logged-out user also lands here with false, so they get 0 with no request.
            if (flag.booleanValue()) {
                callback.onCountResult(5);
            } else {
                callback.onCountResult(0);
            }
        } else {
            String userToken = userSession.getToken();
            UserGetUserRatingRequest request = new UserGetUserRatingRequest(userToken, ratingKey);
            this.apiProvider.getTitleCommentApi().userGetUserRating(request).enqueue(new BaseCallback<UserGetRatingResponse>() {
                @Override
                public void onSuccess(ResponseBody<UserGetRatingResponse> response) {
                    // A positive server rating is stored under ratingScores, and zero or less
                    // under ratingFlags. The callback receives the raw rating, not the 5 or 0 the
                    // cached path reports.
                    int rating = response.getData().userRating();
                    if (rating > 0) {
                        CommentServiceImpl.this.putRating(ratingKey, rating);
                    } else {
                        CommentServiceImpl.this.putFlag(ratingKey, rating);
                    }
                    RatingCallback ratingCallback = callback;
                    if (ratingCallback != null) {
                        ratingCallback.onCountResult(rating);
                    }
                }

                @Override
                public void onFailure(ResponseBody<UserGetRatingResponse> response, Throwable err) {
                    response.getStatus();
                    RatingCallback ratingCallback = callback;
                    if (ratingCallback != null) {
                        // Failures report -1 and cache nothing, so the next call for this key asks
                        // the server again.
                        ratingCallback.onCountResult(-1);
                    }
                }

                @Override
                public void onServerMaintenance(Status status) {
                    RatingCallback ratingCallback = callback;
                    if (ratingCallback != null) {
                        ratingCallback.onServerMaintenance(status.getDescription());
                    }
                }
            });
        }
    }

    /**
     * Forces the cached rating state for a key without a server call. isAdd marks it rated with 5,
     * otherwise unrated with 0.
     */
    @Override
    public void invalidateCommentCache(String flag, boolean isChapter, boolean isAdd) {
        // The key is prefixed first, so callers must pass the raw key, the same way
        // setArticleLike does.
        flag = isChapter ? getTitleEditionArticleGuid(flag) : getTitleEditionListGuid(flag);
        if (isAdd) {
            // Removing the key from the other map keeps each key in at most one map after this
            // call. Without that, a stale score would outrank the new flag in getRatingState.
            this.ratingFlags.remove(flag);
            putRating(flag, 5);
            return;
        }
        this.ratingScores.remove(flag);
        putFlag(flag, 0);
    }

    @Override
    public String getTitleEditionListGuid(String flag) {
        // Builds the list-side cache and request key, so "abc" becomes "list_abc". A null key
        // becomes "list_null".
        return "list_" + flag;
    }

    @Override
    public String getTitleEditionArticleGuid(String articleKey) {
        // Builds the article-side key used by the comment requests and the rating cache, so "abc"
        // becomes "article_abc".
        return "article_" + articleKey;
    }

    /**
     * Marks a key as unrated, replacing any earlier flag value.
     */
    private void putFlag(String flag, int ratingScore) {
        this.ratingFlags.put(flag, ratingScore);
    }

    /**
     * Marks a key as rated, replacing any earlier score.
     */
    private void putRating(String flag, int ratingScore) {
        this.ratingScores.put(flag, ratingScore);
    }

    // null means nothing is cached yet for this key
    private Boolean getRatingState(String articleKey) {
        // Logged-out users always read as unrated, whatever the maps hold.
        if (this.userSession.getLoginState() != LoginState.LOGGED_IN) {
            return Boolean.valueOf(false);
        }
        Integer ratingScore = getRating(articleKey);
        Integer ratingFlag = getFlag(articleKey);
        // ratingScores is checked first, so a key in both maps reads as rated.
        if (ratingScore != null) {
            return Boolean.valueOf(true);
        }
        if (ratingFlag != null) {
            return Boolean.valueOf(false);
        }
        return null;
    }

    private Integer getFlag(String articleKey) {
        // Returns exactly what the map lookup yields, with null for an absent key.
        Integer ratingFlag = this.ratingFlags.get(articleKey);
        if (ratingFlag == null) {
            return null;
        }
        return ratingFlag;
    }

    private Integer getRating(String articleKey) {
        // Returns exactly what the map lookup yields, with null for an absent key.
        Integer ratingScore = this.ratingScores.get(articleKey);
        if (ratingScore == null) {
            return null;
        }
        return ratingScore;
    }

    /**
     * A login change clears both rating maps, so the next setArticleLike asks the server under the
     * new identity. Recent stickers are kept.
     */
    @Subscribe
    public void onUserLoginStateChanged(UserLoginStateChangedEvent event) {
        this.ratingScores.clear();
        this.ratingFlags.clear();
    }

    /**
     * Going to the background also clears both rating maps, so the next setArticleLike for any key
     * goes to the server.
     */
    @Subscribe
    public void onUserStateOnBackground(AppBackgroundEvent event) {
        this.ratingScores.clear();
        this.ratingFlags.clear();
    }

    /**
     * Replaces the sticker map with the database contents. Records sharing an id keep the last one
     * read. On SQLException the trace is printed and the map keeps whatever was read before the
     * failure, possibly nothing.
     */
    private void loadRecentStickers() {
        this.recentStickers = new HashMap<>();
        try {
            List<RecentStickerDBRecord> stickers = this.dbHelper.getRecentStickerDao().queryForAll();
            for (RecentStickerDBRecord item : stickers) {
                this.recentStickers.put(item.getId(), item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
