/*
 * Implements ArticleService on top of the Retrofit APIs handed out by serviceProvider. Most
 * methods get a token from userSession, build a request object, enqueue it and turn the
 * BaseCallback success or failure into a call on the caller's callback. Three pieces of state are
 * shared between calls. The first is the shortcut list with its loaded flag and its listeners. The
 * second is the pass-info map, which is mirrored to a database table through an executor. The
 * third is the draft-article request and image parts that saveArticleDraft fills and
 * cancelRequests clears. Several operations chain two requests, or run
 * draftRepository.publishDraft before the network step. The constructor registers the instance on
 * EventBus so that logout events can clear state.
 */
package com.dorvoza.readawrite.business.articles;

import app.util.ApiFailureException;
import app.utils.ArticleListHelper;
import app.utils.CrashLog;
import app.utils.DeviceId;
import app.utils.Logger2;
import app.utils.SortOrder;
import app.utils.TextUtil;
import app.utils.UiHelper;
import app.utils.UriPathResolver;

import app.briderix.ChapterOrder;
import app.briderix.CreateNovelWebViewPresenter;
import app.briderix.YourNameContentMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiRegistry;
import app.api.LocalDatabase;
import app.api.RecordOperation;

import app.article.species.ArticleActionRepository;

import app.draft.cache.DataCache;
import app.draft.cache.FileDraftDataSource;

import app.callback3.ResultCallback;
import app.callback3.Result;

import app.mypurchase.PurchasedArticleRepository;

import org.apache.commons.text.StringEscapeUtils;

import kotlin.Triple;

import kotlin.Unit;

import android.net.Uri;
import android.util.Pair;

import com.j256.ormlite.dao.Dao;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.Article;
import com.dorvoza.readawrite.business.articles.model.ArticleChapter;
import com.dorvoza.readawrite.business.articles.model.ArticleDonators;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.articles.model.Category;
import com.dorvoza.readawrite.business.articles.model.ChapterPrice;
import com.dorvoza.readawrite.business.articles.model.CreateChapter;
import com.dorvoza.readawrite.business.articles.model.DonateItemDetail;
import com.dorvoza.readawrite.business.articles.model.EditChapter;
import com.dorvoza.readawrite.business.articles.model.LocationInfo;
import com.dorvoza.readawrite.business.articles.model.LocationInfoKt;
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription;
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback;
import com.dorvoza.readawrite.business.myhistory.ReadingHistoryRepository;
import com.dorvoza.readawrite.business.users.User;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.business.users.LoginState;
import com.dorvoza.readawrite.dataaccess.localdb.MyPassArticleInfoDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyPassArticleInfoDBRecordKt;
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl;
import com.dorvoza.readawrite.dataaccess.repository.ChapterContentResponse;
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorData;
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonateItemDetailData;
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonateItemDetailRequest;
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByArticleData;
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterListRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterReleaseScheduleModel;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CreateArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleListData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleListRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LocationInfoData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCancelChapterReleaseScheduleListRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeArticleStatusData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeArticleStatusRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeChapterStatusData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeChapterStatusRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeManyChapterStatusRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCreateChapterData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCreateChapterRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherDeleteArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherDeleteChapterRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterContentMoveDraftToMasterRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterPriceDataModelKt;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterPriceListRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterPriceRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleListData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleListRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherMoveChapterToMasterAndPublishRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherMoveChapterToMasterAndPublishData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSearchCategoryRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSearchYoutubeKeys;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetChapterReleaseScheduleListRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetSortChapterOrderRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherUploadChatStoryToUserFileServerResponse;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.RetrofitDraftDataSource;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.SearchCategoryData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.SearchCategoryRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserCheckAdultImageData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserCheckAdultImageRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserEditAuthorInfoRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetChapterListWithRangeData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetChapterListWithRangeRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ArticleContentData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.EditArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherEditArticleContentMoveDraftToMasterRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherSetArticleEndRequest;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.UploadChatImageRequest;
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.UserGetAuthorPageData;
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.UserGetAuthorPageRequest;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils;
import com.dorvoza.readawrite.dataaccess.webservice.common.RequestWithToken;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent;
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book;
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.BookDetail;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetPopupContinueReadingChapterDetail;
import com.dorvoza.readawrite.dataaccess.webservice.passapi.UserUnlockPassRequest;
import com.dorvoza.readawrite.dataaccess.webservice.passapi.UserUpdateArticlePassInfo;
import com.dorvoza.readawrite.ui.createnovel.YourNameContent;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;
import com.dorvoza.readawrite.utils.AppPreferences;

import app.article.ArticleService;
import app.article.ArticleListCallback;
import app.article.StringCallback;
import app.article.BookDetailCallback;
import app.article.CategoryCallback;
import app.article.ChapterSettingsListener;
import app.article.ArticleLockKey;
import app.article.ChapterInfo;
import app.article.ChapterContent;
import app.article.ChapterTitle;
import app.article.CacheListener;
import app.article.ShortcutDescriptionListener;
import app.article.ArticleChapterCallback;
import app.article.PostDraftCallback;
import app.article.ChapterCallback;
import app.article.ArticleDefaultArgsKt;
import app.article.AuthorInfoChangedEvent;

import app.chatnovel.event.ArticleGuidEvent;

import app.localhistory.LocalHistoryData;

import event.UserLoginStateChangedEvent;

import app.ui.util.EventBus;

import app.articles.usecase.ArticleContentExtractor;
import app.articles.usecase.ChatNovelContentParser;
import app.articles.usecase.SaveNovelType;
import app.articles.usecase.EditShortcutUseCase;
import app.articles.usecase.PublisherArticleKeyChatEditor;
import app.articles.usecase.PublisherEditKeyChat;
import app.articles.usecase.ArticleKeyChatEditor;
import app.articles.usecase.ShortcutLoader;
import app.articles.usecase.PassInfo;
import app.articles.usecase.Settings2;

import java.util.Objects;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Of the methods that call requireUserToken, only getContinueReadingDetail and loadArticleList
 * report a failure when the token is null or empty. Every other one returns quietly, so a caller
 * waiting on its callback gets no answer at all in that case.
 */
public class ArticleManager2 implements ArticleService {

    /**
     * Resolved once, when the class is first initialised, by formatting the connection-error
     * string with an empty argument. reportEmptyIntro hands it to onDraftDeleted, so that text is
     * what the user sees when draft syncing reports nothing to show.
     */
    public static final String connectionErrorMessage = UiHelper.getString2(R.string.connection_error_message, "");

    /**
     * Built by saveArticleDraft from its many arguments and reset to null by cancelRequests,
     * together with the two image parts below. Only the newest call to saveArticleDraft that got
     * past its early returns is kept here.
     */
    protected CreateArticleRequest createArticleRequest;

    /**
     * saveArticleDraft clears this list and refills it on each call. Passing a null list leaves it
     * empty rather than keeping the old tags.
     */
    protected ArrayList<TagViewModel> contentTags = new ArrayList<>();

    /**
     * Replaced on each saveArticleDraft call in the same clear-then-add way as contentTags. A null
     * argument results in an empty list.
     */
    protected ArrayList<TagViewModel> categoryTags = new ArrayList<>();

    /**
     * Handled like the other two tag lists, by clearing and refilling it from the extraTagList
     * argument of saveArticleDraft.
     */
    protected ArrayList<TagViewModel> extraTags = new ArrayList<>();

    /**
     * Multipart part named "published_article_thumbnail". saveArticleDraft sets it only when the
     * thumbnail URI resolves to a path; otherwise the previous value stays until cancelRequests
     * clears it.
     */
    protected MultipartBody.Part thumbnailImagePart;

    /**
     * Multipart part named "article_image", built from the cover URI in saveArticleDraft and
     * cleared by cancelRequests.
     */
    protected MultipartBody.Part articleImagePart;

    /**
     * Supplies every Retrofit interface used here: article, upload, analytics, pass, author, book,
     * raw-content and user APIs.
     */
    final ApiRegistry serviceProvider;

    /**
     * Source of the login state, the current User and the session token. Most requests read their
     * token through requireUserToken, but some follow-up requests read getToken directly.
     */
    final UserManager userSession;

    /**
     * Read only by getContinueReadingDetail, which sends the locally stored last-read chapter,
     * finished flag and timestamp with its request.
     */
    final ReadingHistoryRepository myHistoryRepository;

    final ArticleActionRepository pageRepository;

    final PurchasedArticleRepository cacheStore;

    /**
     * Provides the DAO that persistPassRecord uses to create, update and delete pass-info records.
     */
    final LocalDatabase passArticleStore;

    /**
     * Byte cache keyed by article guid. getArticleInfo reads it synchronously before any network
     * call and fills it asynchronously after a download.
     */
    final DataCache contentCache;
    /**
     * Created in the constructor rather than injected. It loads, saves, deletes, publishes and
     * syncs chapter drafts for the draft-related methods.
     */
    protected final DraftRepository draftRepository;

    public ArticleManager2(ApiRegistry serviceProvider,
                           UserManager userSession,
                           ReadingHistoryRepository myHistoryRepository,
                           ArticleActionRepository pageRepository,
                           PurchasedArticleRepository cacheStore,
                           LocalDatabase passArticleStore,
                           DataCache contentCache
    ) {
        // The constructor only stores its collaborators. It builds the draft repository itself and
        // then subscribes to EventBus so that the two login-state handlers near the end start
        // receiving events.
        this.serviceProvider = serviceProvider;
        this.userSession = userSession;
        this.myHistoryRepository = myHistoryRepository;
        this.pageRepository = pageRepository;
        this.cacheStore = cacheStore;
        this.passArticleStore = passArticleStore;
        this.contentCache = contentCache;

        draftRepository = new DraftChapterRepositoryImpl();

        // Registration exposes this instance to the bus as soon as construction finishes. All
        // fields have their initial values by then, because field initialisers run before the
        // constructor body.
        EventBus.register(this);
    }

    /**
     * Cached shortcut descriptions for one article. The loader replaces this field with a new list
     * object, while the edit, remove and save handlers clear it and refill it in place. It is also
     * passed to each use-case object, which computes the edited list from it.
     */
    private List<ShortcutDescription> shortcutList = new ArrayList<>();

    /**
     * List of shortcut description listeners to get notified when we update shortcut list
     */
    private List<ShortcutDescriptionListener> listeners = new ArrayList<>();

    /**
     * Set to true only by a successful load in handleGetArticleKeyChatResponse, and reset by
     * clearDraftCache. It does not record which article guid was loaded, so clearDraftCache is
     * what forces a fresh fetch for another article.
     */
    private boolean loaded = false;

    /**
     * Backed by an ArrayList, so adding the same listener twice makes it fire twice for each
     * change.
     */
    @Override
    public void addObserver(ShortcutDescriptionListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first matching occurrence. A listener added twice needs two calls to stop
     * being notified.
     */
    @Override
    public void removeObserver(ShortcutDescriptionListener listener) {
        listeners.remove(listener);
    }

    /**
     * After this call the next ensureLoadedThen fetches shortcuts from the server again before
     * running its action.
     */
    @Override
    public void clearDraftCache() {
        loaded = false;
        shortcutList.clear();
    }

    /**
     * Runs the action at once when shortcuts are already loaded; otherwise it loads them first
     * through getShortcuts. If the loader reports Unavailable, handleGetArticleKeyChatResponse
     * posts an OnInvalidTokenEvent instead of calling the failure method below, so in that case
     * neither the action nor the callback runs.
     */
    private void ensureLoadedThen(String articleGuid, ResultCallback<Void> callback, ChapterCallback action) {
        if (!loaded) {
            getShortcuts(articleGuid, new ResultCallback<List<ShortcutDescription>>() {
                @Override
                public void onSuccess(List<ShortcutDescription> data) {
                    // The loaded list is not passed on; by now the loader has stored it in
                    // shortcutList, which the action then reads.
                    action.onComplete();
                }

                @Override
                public void onFailure(int code, String description, Throwable throwable) {
                    // The callback may be null here, unlike in getShortcuts, so it is checked
                    // before the failure is forwarded.
                    if (callback != null) {
                        callback.onFailure(code, description, throwable);
                    }
                }
            });
        } else {
            // Use already downloaded shortcuts
            action.onComplete();
        }
    }

    @Override
    public void cancelRequests() {
        // Drops the cover part, thumbnail part and request prepared by saveArticleDraft. The tag
        // lists are left as they are.
        articleImagePart = null;
        createArticleRequest = null;
        thumbnailImagePart = null;
    }

    private MultipartBody.Part buildImagePart(File file, String partName) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Same as loadCategories with a null species. That sends no article-type filter unless
     * pageType is CARTOON, which forces the cartoon species.
     */
    @Override
    public void loadPages(PageType pageType, CategoryCallback callback) {
        loadCategories(pageType, null, callback);
    }

    /**
     * Sends the new sort order of chapters to publisherSetSortChapterOrder. Each ChapterOrder
     * becomes a ChapterListRequest of guid and sort number, in the order the list gives them. The
     * schedule-cancel flag comes from getCancelScheduleFlag(true, showErrorToUser), the same
     * helper that the status-change methods use.
     */
    @Override
    public void uploadAttachments(List<ChapterOrder> chapters, String articleGuid, boolean showErrorToUser, ResultCallback<Void> callback) {
        String key = userSession.requireUserToken("publisherSetSortChapterOrder", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        List<ChapterListRequest> chapterList = new ArrayList<>();

        // An empty chapters list still sends a request, with an empty chapter list.
        for (ChapterOrder chapter : chapters) {
            chapterList.add(new ChapterListRequest(chapter.getArticleChapterGuid(), chapter.getSortChapterOrder()));
        }

        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(true, showErrorToUser);
        PublisherSetSortChapterOrderRequest request = new PublisherSetSortChapterOrderRequest(
                key,
                chapterList,
                cancelScheduleFlag,
                articleGuid
        );

        serviceProvider.getArticleApi().publisherSetSortChapterOrder(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> responseVoid) {
                // callback is used without a null check, so callers of this method must pass one.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<Void> responseVoid, Throwable throwable) {
                // The code and description come from the response body's status, which
                // BaseCallback supplies on failure.
                callback.onFailure(responseVoid.getStatus().getCode(), responseVoid.getStatus().getDescription(), throwable);
            }
        });
    }

    /**
     * Uses a plain Retrofit Callback instead of BaseCallback, so it checks the HTTP result and the
     * body itself. Success needs a 2xx response, a non-null body and a non-null book. Any other
     * outcome, including a successful response with no book, goes to the error branch.
     */
    @Override
    public void getBookDetail2(int bookId, BookDetailCallback callback) {
        serviceProvider.getMebApi().getBookDetail(String.valueOf(bookId))
                .enqueue(new Callback<BookDetail>() {
                    @Override
                    public void onResponse(Call<BookDetail> call, Response<BookDetail> response) {
                        BookDetail bookDetail = response.body();

                        // Title and description are HTML-unescaped in place before the caller sees
                        // them, so a title stored as "Tom &amp; Jerry" is delivered as "Tom &
                        // Jerry".
                        if (response.isSuccessful() && bookDetail != null && bookDetail.getBooks() != null) {
                            Book books = bookDetail.getBooks();

                            String title = books.getTitle();
                            if (title != null) {
                                books.setTitle(StringEscapeUtils.unescapeHtml4(title));
                            }

                            String description = books.getDescription();
                            if (description != null) {
                                books.setDescription(StringEscapeUtils.unescapeHtml4(description));
                            }

                            callback.onBookDetail(bookDetail);
                        } else {
                            // One server message is mapped to its own localized text and cut short
                            // with return. All other error bodies fall through to the generic
                            // HTTP-code mapping below.
                            if (bookDetail != null && bookDetail.getStatus() != null) {
                                Status status = bookDetail.getStatus();
                                if (status.getMessage() != null && Objects.equals(status.getMessage(), "STOREGetBkBasicErrorQueryDetail")) {
                                    callback.onFailure(status.getCode(), UiHelper.getString(R.string._general_getbook_error_query_detail), new Throwable("STOREGetBkBasicErrorQueryDetail"));
                                    return;
                                }
                            }

                            // Maps the HTTP status code to an app Status. When no mapping exists,
                            // a generic connection failure is reported, with a throwable whose
                            // message is the code and reason, such as "503 Service Unavailable".
                            Status status = NetworkUtils.getErrorStatusFromHTTPErrorCode(response.code(), null);
                            if (status != null) {
                                callback.onFailure(status.getCode(), status.getDescription(), null);
                            } else {
                                callback.onFailure(Status.CONNECTION_FAILURE_STATUS_CODE,
                                        DeviceId.getInstance().getContext().getResources().getString(R.string.connection_error_message, ""), new Throwable(response.code() + " " + response.message()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BookDetail> call, Throwable t) {
                        // Transport errors such as timeouts or DNS failures are turned into a
                        // Status by NetworkUtils, so the caller always receives a code and a
                        // description.
                        Status status = NetworkUtils.getBaseErrorStatusFromThrowable(t);
                        callback.onFailure(status.getCode(), status.getDescription(), t);
                    }
                });
    }

    /**
     * Returns article content as text, from contentCache when present and otherwise from
     * getContent. Either way the text passes through TextUtil.encodeText before it reaches the
     * callback. The cache read is a blocking call on the calling thread.
     */
    @Override
    public void getArticleInfo(String articleGuid, StringCallback callback) {
        byte[] content = contentCache.getBlocking(articleGuid);

        if (content != null) {
            Logger2.logTagged("ArticleManager", "load content file from cache");

            String contentStr;
            try {
                // UTF-8 is a charset every Java platform must support, so this catch is a
                // formality. If it were ever reached, an empty string would be delivered.
                contentStr = new String(content, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CrashLog.logException(e);
                contentStr = "";
            }
            callback.onResult(TextUtil.encodeText(contentStr));
        } else {
            serviceProvider.getMyApi().getContent(articleGuid).enqueue(new Callback<okhttp3.ResponseBody>() {
                @Override
                public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                    if (response.isSuccessful()) {
                        Logger2.logTagged("ArticleManager", "content loaded");

                        String contentStr = null;
                        try {
                            // The raw bytes go to the cache before they are decoded, so the next
                            // call for this guid returns from the cache branch without a request.
                            byte[] buffer = response.body().bytes();
                            contentCache.putAsync(articleGuid, buffer);
                            contentStr = new String(buffer, "UTF-8");

                            Logger2.logTagged("ArticleManager", "content file decrypted");
                        } catch (IOException e) {
                            CrashLog.logException(e);
                            Status status = NetworkUtils.getBaseErrorStatusFromThrowable(e);
                            callback.onFailure(status.getCode(), status.getDescription(), e);
                            return;
                        }
                        // An IOException while reading the body is logged and reported as a
                        // failure.
                        if (contentStr == null) {
                            contentStr = "";
                        }
                        callback.onResult(TextUtil.encodeText(contentStr));
                    } else {
                        // HTTP error codes that NetworkUtils cannot map are passed on unchanged,
                        // with the response's own code and reason phrase.
                        Status status = NetworkUtils.getErrorStatusFromHTTPErrorCode(response.code(), null);
                        if (status != null) {
                            callback.onFailure(status.getCode(), status.getDescription(), new Throwable());
                        } else {
                            callback.onFailure(response.code(), response.message(), new Throwable());
                        }
                    }
                }

                @Override
                public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                    Status status = NetworkUtils.getBaseErrorStatusFromThrowable(t);
                    callback.onFailure(status.getCode(), status.getDescription(), t);
                }
            });
        }
    }

    /**
     * Uploads the image to userCheckAdultImage and reports the classification through
     * onEnabledChanged. On a server failure, the status description is delivered through
     * onGuidSelected.
     */
    @Override
    public void uploadFile(File file, ChapterSettingsListener callback) {
        String key = userSession.requireUserToken("userCheckAdultImage", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        UserCheckAdultImageRequest request = new UserCheckAdultImageRequest(key);

        serviceProvider.getUploadApi().userCheckAdultImage(buildImagePart(file, "article_image"), request).enqueue(new BaseCallback<UserCheckAdultImageData>() {
            @Override
            public void onSuccess(ResponseBody<UserCheckAdultImageData> response) {
                int value = response.getData().getAdult_img();
                // Only values above 2 count as adult: a returned 3 gives true, while 2 or less
                // gives false.
                boolean isAdult = value > 2;
                callback.onEnabledChanged(isAdult);
            }

            @Override
            public void onFailure(ResponseBody<UserCheckAdultImageData> response, Throwable t) {
                Status status = response.getStatus();
                callback.onGuidSelected(status.getDescription());
            }
        });
    }

    /**
     * Public category lookup with a fixed limit of 2 and no load limit. A CARTOON page overrides
     * whatever species was passed, so loadCategories(CARTOON, NOVEL, cb) still asks for cartoon
     * categories.
     */
    @Override
    public void loadCategories(PageType pageType, ArticleSpecies articleType, CategoryCallback callback) {
        String nameArticle;
        if (pageType == PageType.CARTOON.INSTANCE) {
            articleType = ArticleSpecies.CARTOON;
            nameArticle = articleType.getNameArticle();
        } else if (articleType == null) {
            nameArticle = null;
        } else {
            nameArticle = articleType.getNameArticle();
        }
        searchCategories(nameArticle, false, 2, pageType, null, callback);
    }

    /**
     * Both branches share one callback that converts CategoryData into Category. The publisher
     * branch needs a token and sends only the type. The public branch sends limit, page key, load
     * limit and the user's verified-ID value.
     */
    private void searchCategories(String articleType, boolean forPublisher, int limit, PageType pageType, Integer loadLimit, CategoryCallback callback) {
        BaseCallback<SearchCategoryData> categoryCallback = new BaseCallback<SearchCategoryData>() {
            @Override
            public void onSuccess(ResponseBody<SearchCategoryData> response) {
                Status status = response.getStatus();
                if (status.isSuccess()) {
                    List<Category> outputList = new ArrayList<>();
                    for (CategoryData categoryData : response.getData().getCategoryList()) {
                        // Outside the publisher flow, a category named "preorder" in any letter
                        // case is left out of the result.
                        if (!forPublisher && "preorder".equalsIgnoreCase(categoryData.getCategoryName())) {
                            continue;
                        }

                        outputList.add(new Category(categoryData));
                    }

                    callback.onCategories(outputList);
                } else {
                    callback.onFailure(status.getCode(), status.getDescription(), null);
                }
            }

            @Override
            public void onFailure(ResponseBody<SearchCategoryData> response, Throwable t) {
                callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), t);
            }
        };
        if (forPublisher) {
            String key = userSession.requireUserToken("publisherSearchCategory", false);
            if (key == null || key.isEmpty()) {
                return;
            }

            serviceProvider.getArticleApi().publisherSearchCategory(new PublisherSearchCategoryRequest(key, articleType)).enqueue(categoryCallback);
        } else {
            if (!(pageType instanceof PageType.ORIGINAL)) {
                boolean isFanfic = pageType instanceof PageType.FANFIC;
            }

            User user = userSession.getUser();
            // A logged-out user is sent as 0 for the verified-ID field.
            int verifiedIdCard = user == null ? 0 : user.getVerifiedIdCard2();
            // An articleType of "all" in any case is sent as null, the same as no type filter. A
            // null pageType sends a null page key.
            SearchCategoryRequest request = new SearchCategoryRequest("all".equalsIgnoreCase(articleType) ? null : articleType, limit, pageType == null ? null : pageType.getKey(), loadLimit, verifiedIdCard);
            serviceProvider.getArticleApi().searchCategory(request).enqueue(categoryCallback);
        }
    }

    /**
     * Remote pass info lookup is not wired up; callers fall back to the in-memory cache.
     */
    public Call<ResponseBody<UserUpdateArticlePassInfo.Data>> fetchPassInfoRemote(String articleGuid) {
        return null;
    }

    /**
     * Stores the pass info in memory and persists it as a database record.
     *
     * @param info state of pass to persist
     */
    public void cachePassInfo(PassInfo info, String articleGuid) {
        // Writes the pass info into passInfoCache and schedules a matching database write. With no
        // logged-in user, neither the memory map nor the database is touched, because the record
        // is keyed by the username.
        User user = userSession.getUser();

        if (null == user) {
            // without valid user cannot create a memorable state
            return;
        }

        MyPassArticleInfoDBRecord entity = MyPassArticleInfoDBRecordKt.mapPassInfoToMyPassArticleInfoDBRecord(info, user.getUsername2(), articleGuid);

        // This must be read before the put below. The test checks only the in-memory map, which
        // starts empty and is cleared on logout, so the first cache of a guid in a session is
        // written as Create.
        final boolean needUpdate = passInfoCache.containsKey(articleGuid);
        if (needUpdate) {
            persistPassRecordAsync(RecordOperation.Update.INSTANCE, entity);
        } else {
            persistPassRecordAsync(RecordOperation.Create.INSTANCE, entity);
        }

        passInfoCache.put(articleGuid, info);
    }

    /**
     * Turns the result of the text shortcut edit into callback calls. A null callback means
     * nothing happens, not even the cache update or listener notification. Skipped logs an error
     * and posts an invalid-token event without calling the callback.
     */
    private Unit handleEditTextKeyChatResponse(ResultCallback<Void> callback, Result<? extends EditShortcutUseCase.EditShortcutResult, ? extends List<ShortcutDescription>> result) {
        if (callback == null) {
            return Unit.INSTANCE;
        }

        if (result.isFailure()) {
            EditShortcutUseCase.EditShortcutResult failure = result.getFailure();
            if (failure == EditShortcutUseCase.EditShortcutResult.Skipped.INSTANCE) {
                CrashLog.logError("publisherEditTextArticleKeyChat", new ApiFailureException("publisherEditTextArticleKeyChat"));
                EventBus.post(new OnInvalidTokenEvent(UiHelper.getString(R.string.validate_invalid_token_desc)));
            } else if (failure instanceof EditShortcutUseCase.EditShortcutResult.WebServiceFail) {
                EditShortcutUseCase.EditShortcutResult.WebServiceFail webServiceFailure = ((EditShortcutUseCase.EditShortcutResult.WebServiceFail) failure);
                callback.onFailure(
                        webServiceFailure.getCode(),
                        webServiceFailure.getDescription(),
                        webServiceFailure.getThrowable()
                );
            }
        } else {
            // The callback is told first. shortcutList is then refilled in place with the server's
            // list, and listeners are notified with that same list object.
            callback.onSuccess(null);
            shortcutList.clear();
            shortcutList.addAll(result.getSuccess());

            {
                for (ShortcutDescriptionListener listener : listeners) {
                    listener.onShortcutsChanged(shortcutList);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The use case gets the current cached list together with the new shortcut, so
     * ensureLoadedThen must have filled shortcutList beforehand.
     */
    private void submitTextKeyChat(String articleGuid, ShortcutDescription shortcut, ResultCallback<Void> callback) {
        EditShortcutUseCase useCase = new EditShortcutUseCase(
                serviceProvider.getArticleApi(),
                articleGuid,
                shortcut,
                shortcutList
        );

        useCase.submitEdit(result -> handleEditTextKeyChatResponse(callback, result));
    }

    /**
     * Same handling as the text-edit handler, applied to the removal result. Skipped leads to an
     * error log and an invalid-token event, and a successful result replaces the cached list and
     * notifies listeners.
     */
    private Unit handleRemoveKeyChatResponse(ResultCallback<Void> callback, Result<? extends PublisherArticleKeyChatEditor.SubmitResult, ? extends List<ShortcutDescription>> result) {
        if (callback == null) {
            return Unit.INSTANCE;
        }

        if (result.isFailure()) {
            PublisherArticleKeyChatEditor.SubmitResult failure = result.getFailure();
            if (failure == PublisherArticleKeyChatEditor.SubmitResult.Skipped.INSTANCE) {
                CrashLog.logError("publisherRemoveArticleKeyChat", new ApiFailureException("publisherRemoveArticleKeyChat"));
                EventBus.post(new OnInvalidTokenEvent(UiHelper.getString(R.string.validate_invalid_token_desc)));
            } else if (failure instanceof PublisherArticleKeyChatEditor.SubmitResult.WebServiceFail) {
                PublisherArticleKeyChatEditor.SubmitResult.WebServiceFail webServiceFailure = ((PublisherArticleKeyChatEditor.SubmitResult.WebServiceFail) failure);
                callback.onFailure(
                        webServiceFailure.getCode(),
                        webServiceFailure.getDescription(),
                        webServiceFailure.getThrowable()
                );
            }
        } else {
            callback.onSuccess(null);
            shortcutList.clear();
            shortcutList.addAll(result.getSuccess());

            {
                for (ShortcutDescriptionListener listener : listeners) {
                    listener.onShortcutsChanged(shortcutList);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the current cached list and chapterOrder to the editor, and lets
     * handleRemoveKeyChatResponse apply the outcome.
     */
    private void removeArticleKeyChat(String articleGuid, int chapterOrder, ResultCallback<Void> callback) {
        PublisherArticleKeyChatEditor editor = new PublisherArticleKeyChatEditor(
                serviceProvider.getArticleApi(),
                articleGuid,
                chapterOrder,
                shortcutList
        );

        editor.submitEdit(result -> handleRemoveKeyChatResponse(callback, result));
    }

    /**
     * Unlike the other editors, this one gets the full replacement list from the caller rather
     * than the cached list.
     */
    private void saveArticleKeyChat(String articleGuid, List<ShortcutDescription> shortcuts, ResultCallback<Void> callback) {
        PublisherEditKeyChat keyChat = new PublisherEditKeyChat(
                serviceProvider.getArticleApi(),
                articleGuid,
                shortcuts
        );

        keyChat.publishKeyChat(result -> handleSaveKeyChatResponse(callback, shortcuts, result));
    }

    /**
     * The success value is only a Boolean, so on success the cache is refilled from the shortcuts
     * the caller sent, not from a server response. NoData takes the invalid-token route: an error
     * log and an OnInvalidTokenEvent.
     */
    private Unit handleSaveKeyChatResponse(ResultCallback<Void> callback, List<ShortcutDescription> shortcuts, Result<? extends PublisherEditKeyChat.EditKeyChatResult, Boolean> result) {
        if (callback == null) {
            return Unit.INSTANCE;
        }

        if (result.isFailure()) {
            PublisherEditKeyChat.EditKeyChatResult failure = result.getFailure();
            if (failure == PublisherEditKeyChat.EditKeyChatResult.NoData.INSTANCE) {
                CrashLog.logError("publisherEditArticleKeyChat", new ApiFailureException("publisherEditArticleKeyChat"));
                EventBus.post(new OnInvalidTokenEvent(UiHelper.getString(R.string.validate_invalid_token_desc)));
            } else if (failure instanceof PublisherEditKeyChat.EditKeyChatResult.WebServiceFail) {
                PublisherEditKeyChat.EditKeyChatResult.WebServiceFail webServiceFailure = ((PublisherEditKeyChat.EditKeyChatResult.WebServiceFail) failure);
                callback.onFailure(
                        webServiceFailure.getCode(),
                        webServiceFailure.getDescription(),
                        webServiceFailure.getThrowable()
                );
            }
        } else {
            callback.onSuccess(null);
            shortcutList.clear();
            shortcutList.addAll(shortcuts);

            {
                for (ShortcutDescriptionListener listener : listeners) {
                    listener.onShortcutsChanged(shortcutList);
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * The callback is not null-checked here, unlike in the edit handlers. On Unavailable, the
     * callback is not called at all; an invalid-token event is posted instead.
     */
    private Unit handleGetArticleKeyChatResponse(ResultCallback<List<ShortcutDescription>> callback, Result<? extends ShortcutLoader.Result, ? extends List<ShortcutDescription>> result) {
        if (result.isFailure()) {
            ShortcutLoader.Result failure = result.getFailure();
            if (failure == ShortcutLoader.Result.Unavailable.INSTANCE) {
                CrashLog.logError("publisherGetArticleKeyChat", new ApiFailureException("publisherGetArticleKeyChat"));
                EventBus.post(new OnInvalidTokenEvent(UiHelper.getString(R.string.validate_invalid_token_desc)));
            } else if (failure instanceof ShortcutLoader.Result.WebServiceFailure) {
                ShortcutLoader.Result.WebServiceFailure webServiceFailure = ((ShortcutLoader.Result.WebServiceFailure) failure);
                callback.onFailure(
                        webServiceFailure.getCode(),
                        webServiceFailure.getDescription(),
                        webServiceFailure.getThrowable()
                );
            }
        } else {
            // Marked as loaded even when the server returned no list, so a null result does not
            // cause a refetch on the next ensureLoadedThen.
            loaded = true;

            if (result.getSuccess() == null) {
                // A null list is reported as an empty list, but shortcutList keeps its previous
                // contents.
                callback.onSuccess(new ArrayList<>());
            } else {
                // Replaces the field with the result's list object. Use-case objects created
                // earlier keep their reference to the old list.
                shortcutList = result.getSuccess();
                callback.onSuccess(result.getSuccess());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fetches every time, whatever the loaded flag says. The loader receives the current cached
     * list, and the handler decides what is stored.
     */
    @Override
    public void getShortcuts(String articleGuid, ResultCallback<List<ShortcutDescription>> callback) {
        ShortcutLoader loader = new ShortcutLoader(serviceProvider.getArticleApi(), articleGuid, shortcutList);
        loader.loadShortcuts(result -> handleGetArticleKeyChatResponse(callback, result));
    }

    /**
     * Appends one shortcut through EditShortcutUseCase, after making sure the cached list exists
     * so the use case can build the new full list.
     */
    @Override
    public void addShortcut(String articleGuid, ShortcutDescription shortcut, ResultCallback<Void> callback) {
        ensureLoadedThen(articleGuid, callback, new ChapterCallback() {
            @Override
            public void onComplete() {
                submitTextKeyChat(articleGuid, shortcut, callback);
            }
        });
    }

    /**
     * Saves a complete replacement list once the cache is loaded. On success, shortcutList becomes
     * a copy of the given shortcuts.
     */
    @Override
    public void updateShortcuts(String articleGuid, List<ShortcutDescription> shortcuts, ResultCallback<Void> callback) {
        ensureLoadedThen(articleGuid, callback, new ChapterCallback() {
            @Override
            public void onComplete() {
                saveArticleKeyChat(articleGuid, shortcuts, callback);
            }
        });
    }

    /**
     * Despite its name, this sends articleTitle through ArticleKeyChatEditor.addTextToKeyChat,
     * after ensureLoadedThen has made sure the cached shortcut list is present.
     */
    @Override
    public void setArticleTitle(String articleGuid, String articleTitle, ResultCallback<Void> callback) {
        ensureLoadedThen(articleGuid, callback, new ChapterCallback() {
            @Override
            public void onComplete() {
                fetchPassList(articleGuid, articleTitle, callback);
            }
        });
    }

    /**
     * NoSessionKey is reported to the callback as code -1 with the invalid-token text; the other
     * key-chat handlers post an OnInvalidTokenEvent for this kind of failure instead.
     */
    private Unit handlePassListResponse(ResultCallback<Void> callback, Result<? extends ArticleKeyChatEditor.KeyChatEditResult, ? extends List<ShortcutDescription>> result) {
        if (callback == null) {
            return Unit.INSTANCE;
        }

        if (result.isFailure()) {
            ArticleKeyChatEditor.KeyChatEditResult failure = result.getFailure();

            if (failure == ArticleKeyChatEditor.KeyChatEditResult.NoSessionKey.INSTANCE) {
                callback.onFailure(-1, UiHelper.getString(R.string.validate_invalid_token_desc), new Throwable());
            } else if (failure instanceof ArticleKeyChatEditor.KeyChatEditResult.WebServiceFail) {
                ArticleKeyChatEditor.KeyChatEditResult.WebServiceFail error = (ArticleKeyChatEditor.KeyChatEditResult.WebServiceFail) failure;

                callback.onFailure(error.getCode(), error.getDescription(), error.getThrowable());
            }
        } else {
            callback.onSuccess(null);
            shortcutList.clear();
            shortcutList.addAll(result.getSuccess());

            {
                for (ShortcutDescriptionListener listener : listeners) {
                    listener.onShortcutsChanged(shortcutList);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the editor from the current shortcut list and the text to add, then lets
     * handlePassListResponse update the cache and listeners.
     */
    private void fetchPassList(String articleGuid, String articleTitle, ResultCallback<Void> callback) {
        ArticleKeyChatEditor editor = new ArticleKeyChatEditor(
                serviceProvider.getArticleApi(),
                articleGuid,
                articleTitle,
                shortcutList
        );
        editor.addTextToKeyChat(result -> handlePassListResponse(callback, result));
    }

    /**
     * Does nothing unless the user is LOGGED_IN, and then only with a non-empty token. In both
     * silent cases the callback is never called.
     */
    @Override
    public void getYoutubeApiKeys(ResultCallback<List<String>> callback) {
        if (userSession.getLoginState() == LoginState.LOGGED_IN) {
            final String key = userSession.requireUserToken("publisherSearchYoutubeKeys", false);

            if (key == null || key.isEmpty()) {
                return;
            }

            serviceProvider.getArticleApi().publisherSearchYoutubeKeys(new RequestWithToken(key)).enqueue(new BaseCallback<PublisherSearchYoutubeKeys.Data>() {
                @Override
                public void onSuccess(ResponseBody<PublisherSearchYoutubeKeys.Data> responseData) {
                    Status status = responseData.getStatus();
                    if (status.isSuccess()) {
                        // Delivers data_list from the response as it is; it is not copied or
                        // checked for null.
                        callback.onSuccess(responseData.getData().getData_list());
                    } else {

                        callback.onFailure(status.getCode(), status.getDescription(), null);
                    }
                }

                @Override
                public void onFailure(ResponseBody<PublisherSearchYoutubeKeys.Data> response, Throwable t) {
                    Status status = response.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), t);
                }
            });
        }
    }

    /**
     * Fixed page size of 30 articles per page.
     */
    @Override
    public void getArticleList(int userId, String articleGuid, int page, ArticleListCallback callback) {
        fetchArticleList(userId, articleGuid, page, 30, callback);
    }

    private void fetchArticleList(int userId, String articleGuid, int page, int pageSize, ArticleListCallback callback) {
        ArticleAPI articleApi = serviceProvider.getArticleApi();
        // The user id is sent as a string only when it is positive: 42 becomes "42", while 0 or -1
        // becomes an empty string.
        GetArticleListRequest request = new GetArticleListRequest(null, userId > 0 ? "" + userId : "", articleGuid, pageSize, page);

        Call<ResponseBody<GetArticleListData>> call = articleApi.getArticleList(request);

        call.enqueue(new BaseCallback<GetArticleListData>() {
            @Override
            public void onSuccess(ResponseBody<GetArticleListData> response) {
                Status status = response.getStatus();
                if (status.isSuccess()) {
                    GetArticleListData data = response.getData();
                    // A success status with no article list is still reported as a failure, with
                    // the generic API-failure text and the status code.
                    if (data.getArticleList() == null) {
                        callback.onFailure(status.getCode(), UiHelper.getString(R.string._gen_api_failure_desc), null);
                        return;
                    }
                    int totalCount = data.getTotalCount();
                    List<Article> articles = new ArrayList<>();

                    List<ArticleData> dataList = data.getArticleList();
                    for (ArticleData articleData : dataList) {
                        articles.add(new Article(articleData));
                    }

                    callback.onArticles(articles, totalCount);
                } else {
                    callback.onFailure(status.getCode(), status.getDescription(), null);
                }
            }

            @Override
            public void onFailure(ResponseBody<GetArticleListData> errorData, Throwable t) {
                Status status = errorData.getStatus();

                // Status code 10, or the not-found-article message, ends the listing through
                // onComplete instead of onFailure, so callers can treat it as no more results.
                if (status.getCode() == 10 || "Article_publisherGetArticleList_NotFoundArticle".equals(status.getMessage())) {
                    callback.onComplete();
                } else {
                    callback.onFailure(status.getCode(), status.getDescription(), t);
                }
            }
        });
    }

    /**
     * Sends a publisherDeleteArticle request for the guid. On success it posts an ArticleGuidEvent
     * for that guid and reports true.
     */
    @Override
    public void checkArticleExists(
            String articleGuid,
            ResultCallback<Boolean> callback
    ) {
        String key = userSession.requireUserToken("publisherDeleteArticle", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        PublisherDeleteArticleRequest request = new PublisherDeleteArticleRequest(key, articleGuid);
        serviceProvider.getArticleApi().publisherDeleteArticle(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> responseVoid) {
                EventBus.post(new ArticleGuidEvent(articleGuid));
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(ResponseBody<Void> responseVoid, Throwable t) {
                // The failure path tolerates a null callback, but the success path above calls it
                // without a check.
                if (callback == null) return;

                Status status = responseVoid.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });
    }

    /**
     * Sends the given chapter guids to publisherDeleteChapter in a single request. A null callback
     * is allowed on both outcomes.
     */
    @Override
    public void deleteTags(List<String> chapterGuids, ResultCallback<Void> callback) {
        String key = userSession.requireUserToken("publisherDeleteChapter", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        PublisherDeleteChapterRequest request = new PublisherDeleteChapterRequest(key, chapterGuids);
        serviceProvider.getArticleApi().publisherDeleteChapter(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> responseVoid) {
                if (callback == null) return;

                callback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<Void> responseVoid, Throwable t) {
                if (callback == null) return;

                Status status = responseVoid.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });

    }

    /**
     * Runs draftRepository.publishDraft for the chapters first. Only when that reports false does
     * it send the release schedule, through scheduleChapterReleases. A true result becomes a
     * failure in checkPublishPrecondition, and a string failure goes to notifyScheduleError with
     * code 0.
     */
    @Override
    public void scheduleChapterRelease(
            String articleGuid,
            List<String> chapterGuids,
            Date scheduleDatetime,
            boolean endArticleStatus,
            ChapterReleaseDateType order,
            boolean isFirstPost,
            ResultCallback<Void> callback
    ) {
        // Computed before the token check, so it is captured by the action lambda that runs later.
        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(true, isFirstPost);
        String key = userSession.requireUserToken("publisherSetChapterReleaseScheduleList", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        // Deferred as a lambda so that the schedule request is built and sent only after the draft
        // publish step has finished.
        Function0<Unit> action = () -> scheduleChapterReleases(
                order,
                chapterGuids,
                scheduleDatetime,
                endArticleStatus,
                cancelScheduleFlag,
                callback
        );

        Function1<Boolean, Unit> change = b -> checkPublishPrecondition(callback, action, b);

        Function1<String, Unit> failure = s -> notifyScheduleError(callback, s);

        draftRepository.publishDraft(articleGuid, chapterGuids, key, isFirstPost, change, failure);
    }

    /**
     * Builds one schedule entry per chapter and sends them all in a single request. It uses
     * userSession.getToken() at the time it runs, not the token read when the chain started.
     */
    private Unit scheduleChapterReleases(
            ChapterReleaseDateType order,
            List<String> chapterGuids,
            Date scheduleDatetime,
            boolean endArticleStatus,
            Integer cancelScheduleFlag,
            ResultCallback<Void> callback
    ) {

        List<ChapterReleaseScheduleModel> releaseList = new ArrayList<>();
        // Staggered mode: a chapter at index i is moved by releaseTime × (i / releaseDay) days,
        // using integer division. For example, with releaseDay 2 and releaseTime 7, five chapters
        // land at +0, +0, +7, +7 and +14 days.
        if (order instanceof ChapterReleaseDateType.ReleaseEveryGivenDay) {
            for (String chapterGuid : chapterGuids) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(scheduleDatetime);

                final int DEFAULT_DELTA_DAY = 1;
                ChapterReleaseDateType.ReleaseEveryGivenDay every = ((ChapterReleaseDateType.ReleaseEveryGivenDay) order);
                // A missing or zero releaseDay falls back to 1, which also prevents a division by
                // zero. With 1, each chapter moves releaseTime days further than the one before
                // it.
                int divideDay = every.getReleaseDay() == null || every.getReleaseDay().get() == 0 ? DEFAULT_DELTA_DAY : every.getReleaseDay().get();
                // indexOf returns the first match, so a guid listed twice gets the date of its
                // first position both times.
                int weeksToIncrement = (chapterGuids.indexOf(chapterGuid) / divideDay);
                calendar.add(Calendar.DATE, every.getReleaseTime().get() * weeksToIncrement);

                releaseList.add(new ChapterReleaseScheduleModel(chapterGuid, calendar.getTime(), endArticleStatus ? 1 : 0));
            }
        } else {
            // Any other release type gives every chapter the same scheduleDatetime.
            releaseList.addAll(kotlin.collections.CollectionsKt.map(
                    chapterGuids,
                    chapterGuid -> buildReleaseSchedule(scheduleDatetime, endArticleStatus, chapterGuid)
            ));
        }

        PublisherSetChapterReleaseScheduleListRequest request = new PublisherSetChapterReleaseScheduleListRequest(
                userSession.getToken(),
                releaseList,
                cancelScheduleFlag
        );
        serviceProvider.getArticleApi().publisherSetChapterReleaseScheduleList(request).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(ResponseBody<Object> response) {
                if (callback == null) return;

                callback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<Object> response, Throwable t) {
                if (callback == null) return;

                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });

        return Unit.INSTANCE;
    }

    /**
     * Builds one entry at the given datetime, with the end flag sent as 1 when endArticleStatus is
     * true and 0 otherwise.
     */
    private static ChapterReleaseScheduleModel buildReleaseSchedule(
            Date scheduleDatetime,
            boolean endArticleStatus,
            String chapterGuid
    ) {
        return new ChapterReleaseScheduleModel(
                chapterGuid,
                scheduleDatetime,
                endArticleStatus ? 1 : 0
        );
    }

    /**
     * Gate between the draft publish step and the scheduling step. A true flag from publishDraft
     * becomes a -1 failure with a fixed resource string, and false runs the deferred action. A
     * null callback stops the chain silently.
     */
    private static Unit checkPublishPrecondition(
            ResultCallback<Void> callback,
            Function0<Unit> action,
            Boolean ignored
    ) {
        if (callback == null) {
            return Unit.INSTANCE;
        }

        if (ignored) {
            callback.onFailure(-1, UiHelper.getString(2131952014), null);
            return Unit.INSTANCE;
        }
        action.invoke();

        return Unit.INSTANCE;
    }

    /**
     * Calls the callback without a null check. updateChapter, which uses this, always has a
     * callback because it has already called it for a missing draft.
     */
    private static Unit notifySuccess(ResultCallback<Void> callback) {
        callback.onSuccess(null);
        return Unit.INSTANCE;
    }

    /**
     * Draft-publish failures arrive only as a message string, so they are reported with code 0 and
     * no throwable.
     */
    private static Unit notifyScheduleError(ResultCallback<Void> callback, String message) {
        if (callback != null) {
            callback.onFailure(0, message, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * A local file failure is reported as -1 with the exception's message and the exception. A
     * network failure keeps the server's code, description and throwable. Any other error becomes
     * -1 with an empty message.
     */
    private static Unit notifyDraftSaveFailure(ResultCallback<Void> callback, DraftRepository.SaveError error) {
        int code = -1;
        String message;
        Throwable throwable;
        if (error instanceof DraftRepository.SaveError.SaveLocalFail) {
            FileDraftDataSource.SaveFail failure = ((DraftRepository.SaveError.SaveLocalFail) error).getFail();
            message = failure.getException().getMessage();
            throwable = failure.getException();
        } else if (error instanceof DraftRepository.SaveError.SaveNetworkFail) {
            RetrofitDraftDataSource.SaveFail fail = ((DraftRepository.SaveError.SaveNetworkFail) error).getFail();
            message = fail.getDescription();
            code = fail.getCode();
            throwable = fail.getThrowable();
        } else {
            message = "";
            throwable = null;
        }
        callback.onFailure(code, message, throwable);
        return Unit.INSTANCE;
    }

    /**
     * Sends the chapter guids to publisherCancelChapterReleaseScheduleList. The cancel flag is
     * computed from endArticleStatus with the same helper that the other schedule calls use.
     */
    @Override
    public void updateTags(
            List<String> chapterGuids,
            boolean endArticleStatus,
            ResultCallback<Void> callback
    ) {
        String key = userSession.requireUserToken("publisherCancelChapterReleaseScheduleList", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(true, endArticleStatus);
        PublisherCancelChapterReleaseScheduleListRequest request = new PublisherCancelChapterReleaseScheduleListRequest(
                key,
                chapterGuids,
                cancelScheduleFlag
        );
        serviceProvider.getArticleApi().publisherCancelChapterReleaseScheduleList(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> response) {
                if (callback == null) return;

                callback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<Void> response, Throwable t) {
                if (callback == null) return;

                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });
    }

    /**
     * A two-step chain. It first moves the article's chapter content from draft to master, and
     * only if that succeeds does it change the chapter status to 2. A failure in either step
     * reaches the caller, and the second step never runs if the first one fails.
     */
    @Override
    public void setDonationEnabled(String articleGuid, boolean isPublic, ResultCallback<Void> callback) {
        String key = userSession.requireUserToken("publisherEditChapterContentMoveDraftToMaster", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(true, isPublic);
        PublisherEditChapterContentMoveDraftToMasterRequest request = new PublisherEditChapterContentMoveDraftToMasterRequest(key, articleGuid, cancelScheduleFlag);
        serviceProvider.getArticleApi().publisherEditChapterContentMoveDraftToMaster(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> response) {
                // The follow-up request reads userSession.getToken() when the first response
                // arrives, instead of reusing key.
                PublisherChangeChapterStatusRequest statusRequest = new PublisherChangeChapterStatusRequest(userSession.getToken(), articleGuid, 2, cancelScheduleFlag);

                invokeChangeChapterStatus(ArticleManager2.this, statusRequest, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (callback == null) return;

                        callback.onSuccess(null);
                    }

                    @Override
                    public void onFailure(int code, String description, Throwable throwable) {
                        if (callback == null) return;

                        callback.onFailure(code, description, throwable);
                    }
                });
            }

            @Override
            public void onFailure(ResponseBody<Void> responseVoid, Throwable t) {
                if (callback == null) return;

                Status status = responseVoid.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });
    }

    /**
     * Static bridge that lets the anonymous callback call the private changeChapterStatus on a
     * given manager instance.
     */
    static void invokeChangeChapterStatus(ArticleManager2 manager, PublisherChangeChapterStatusRequest request, ResultCallback<Void> callback) {
        manager.changeChapterStatus(request, callback);
    }

    /**
     * Sends a prepared status request. The response data is ignored, and success is reported as
     * null.
     */
    private void changeChapterStatus(PublisherChangeChapterStatusRequest request, ResultCallback<Void> callback) {
        serviceProvider.getArticleApi().publisherChangeChapterStatus(request).enqueue(new BaseCallback<PublisherChangeChapterStatusData>() {
            @Override
            public void onFailure(ResponseBody<PublisherChangeChapterStatusData> response, Throwable t) {
                if (callback == null) return;

                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }

            @Override
            public void onSuccess(ResponseBody<PublisherChangeChapterStatusData> response) {
                if (callback == null) return;

                callback.onSuccess(null);
            }
        });
    }

    /**
     * Moves the article content from draft to master with a flag of 1 or 0 from isLocked. It then
     * calls checkArticleStatus with isPublic fixed to true and isLocked as the end flag. The
     * Boolean from that second step is dropped, and the caller sees only success or failure.
     */
    @Override
    public void setArticleLocked(String articleGuid, boolean isLocked, ResultCallback<Void> callback) {
        String key = userSession.requireUserToken("publisherEditArticleContentMoveDraftToMaster", false);
        if (key == null || key.isEmpty()) {
            return;
        }

        PublisherEditArticleContentMoveDraftToMasterRequest request = new PublisherEditArticleContentMoveDraftToMasterRequest(key, articleGuid, isLocked ? 1 : 0);
        serviceProvider.getArticleApi().publisherEditArticleContentMoveDraftToMaster(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> object) {
                checkArticleStatus(articleGuid, true, isLocked, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean b) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc, Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(code, desc, throwable);
                        }
                    }
                });
            }

            @Override
            public void onFailure(ResponseBody<Void> responseVoid, Throwable t) {
                Status status = responseVoid.getStatus();

                int errorCode = status.getCode();
                String errorMsg = status.getDescription();

                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, t);
                }
            }
        });
    }

    /**
     * Sends article status 2 when isPublic is true and 1 otherwise. The result passed on is the
     * response's first-published flag.
     */
    @Override
    public void checkArticleStatus(String articleGuid, boolean isPublic, boolean endArticleStatus, ResultCallback<Boolean> callback) {
        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(true, endArticleStatus);
        String key = userSession.requireUserToken("publisherChangeArticleStatus", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        PublisherChangeArticleStatusRequest request = new PublisherChangeArticleStatusRequest(key, articleGuid, isPublic ? 2 : 1, cancelScheduleFlag);
        serviceProvider.getArticleApi().publisherChangeArticleStatus(request).enqueue(new BaseCallback<PublisherChangeArticleStatusData>() {
            @Override
            public void onSuccess(ResponseBody<PublisherChangeArticleStatusData> response) {
                // Posted before the null-callback check, so listeners learn of the status change
                // even when the caller passed no callback.
                EventBus.post(new ArticleLockKey(articleGuid, isPublic));
                if (callback == null) return;

                boolean isFirstPost = response.getData().is_first_publisherd();
                callback.onSuccess(isFirstPost);
            }

            @Override
            public void onFailure(ResponseBody<PublisherChangeArticleStatusData> response, Throwable t) {
                if (callback == null) return;

                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });
    }

    /**
     * Passes straight to the draft repository; no request is sent and no result is returned.
     */
    @Override
    public void deleteDraft(String articleGuid) {
        draftRepository.discardDraft(articleGuid);
    }

    /**
     * Drops the pass info from memory and deletes its database record. The record is rebuilt from
     * the removed PassInfo and the current username. Without a user, or when nothing is cached for
     * the guid, it does nothing.
     */
    public void removePassInfo(String articleGuid) {
        User user = userSession.getUser();

        if (null == user) {
            return;
        }

        PassInfo currentPass = passInfoCache.get(articleGuid);

        if (passInfoCache == null || currentPass == null) {
            // nothing to remove
            return;
        }

        passInfoCache.remove(articleGuid);

        MyPassArticleInfoDBRecord entity = MyPassArticleInfoDBRecordKt.mapPassInfoToMyPassArticleInfoDBRecord(currentPass, user.getUsername2(), articleGuid);
        persistPassRecordAsync(RecordOperation.Delete.INSTANCE, entity);
    }

    /**
     * Reads only the in-memory map and returns null when the guid is missing. Data that exists
     * only in the database is not loaded here.
     */
    public PassInfo getCachedPassInfo(String articleGuid) {
        return passInfoCache.get(articleGuid);
    }

    /**
     * When fetchPassInfoRemote gives no call, the cached value, which may be null, is delivered
     * synchronously through onSuccess. Otherwise the server response is turned into a PassInfo,
     * cached and delivered.
     */
    public void fetchPassInfo(String articleGuid, ResultCallback<PassInfo> callback) {
        Call<ResponseBody<UserUpdateArticlePassInfo.Data>> call = fetchPassInfoRemote(articleGuid);

        if (null == call) {
            callback.onSuccess(passInfoCache.get(articleGuid));
        } else {
            call.enqueue(new BaseCallback<UserUpdateArticlePassInfo.Data>() {
                @Override
                public void onSuccess(ResponseBody<UserUpdateArticlePassInfo.Data> responseData) {
                    UserUpdateArticlePassInfo.Data data = responseData.getData();

                    Date cacheExpireDateTime = data.getCacheExpireDatetime();

                    Calendar now = Calendar.getInstance();
                    now.add(Calendar.HOUR, 1);

                    // cache at most one hour
                    Date oneHourLater = now.getTime();
                    Date timeOut = cacheExpireDateTime;

                    // The expiry is capped at one hour from now. If it is now 10:00, a server
                    // expiry of 15:00 becomes 11:00, a missing expiry becomes 11:00, and 10:30
                    // stays 10:30.
                    if (cacheExpireDateTime == null || cacheExpireDateTime.compareTo(oneHourLater) > 0) {
                        timeOut = oneHourLater;
                    }

                    getCachedPassInfo(articleGuid);

                    PassInfo passInfo = new PassInfo(
                            data.getPassTypes(),
                            data.getUsablePassCount(),
                            data.getReadableEndHours(),
                            timeOut
                    );

                    // Caching goes through cachePassInfo, so the database write happens only when
                    // a user is logged in; the callback gets the new PassInfo either way.
                    cachePassInfo(passInfo, articleGuid);

                    callback.onSuccess(passInfo);
                }

                @Override
                public void onFailure(ResponseBody<UserUpdateArticlePassInfo.Data> errorData, Throwable t) {
                    Status status = errorData.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), t);
                }
            });
        }
    }

    /**
     * Hands the database write to the executor from AppPreferences.getSingleExecutor so the caller
     * does not wait for it. Errors are dealt with inside persistPassRecord.
     */
    private void persistPassRecordAsync(RecordOperation transition, MyPassArticleInfoDBRecord entity) {
        AppPreferences.getSingleExecutor().execute(() -> persistPassRecord(transition, entity));
    }

    /**
     * Runs the operation inside the DAO's callBatchTasks. Any exception, including one from the
     * DAO itself, is logged to CrashLog and not rethrown, so the in-memory map and the table can
     * drift apart after a failed write.
     */
    private void persistPassRecord(RecordOperation operation, MyPassArticleInfoDBRecord entity) {

        try {
            Dao dao = passArticleStore.getMyPassArticleInfoDao();

            dao.callBatchTasks(() -> applyPassRecordOperation(operation, dao, entity));
        } catch (Exception e) {
            CrashLog.logException(e);
        }
    }

    /**
     * Maps the operation to the matching ORMLite call. An operation that is none of the three is
     * ignored, and the null return only satisfies the Callable shape that callBatchTasks expects.
     */
    private static Object applyPassRecordOperation(RecordOperation operation, Dao dao, MyPassArticleInfoDBRecord entity) throws Exception {
        if (operation == RecordOperation.Update.INSTANCE) {
            dao.update(entity);
        } else if (operation == RecordOperation.Create.INSTANCE) {
            dao.create(entity);
        } else if (operation == RecordOperation.Delete.INSTANCE) {
            dao.delete(entity);
        }
        return null;
    }

    /**
     * Sends the article's edited metadata to publisherEditArticle, with optional cover and
     * thumbnail parts. Each Uri is resolved to a file path first. A Uri that cannot be resolved
     * fails with -1 before any token is requested, so no request is sent.
     */
    @Override
    public void saveArticle(String articleGuid, String title, String intro, String notice, int articleType, int adultType, int originalWorkRelateType, int restrict_under_age_limit, String categoryGuid, Integer categoryItem1Key, Integer categoryItem2Key, Integer categoryItem3Key, Uri articleCoverFilePath, boolean isPublish, boolean isDonateEnabled, boolean includeInChapterOrder, int exclusiveReadingId, boolean isContentMolester, boolean allowTranslate, Boolean isOriginalContentConfirmed, boolean showPrice, int publishMonth, int publishDay, Uri articleThumbnailImageFilePath, List<YourNameContent> yourNameList, boolean isPaywall, Boolean isForPremiumMember, int articleReleaseSchedule, Boolean isAuthorOnlyViewing, Boolean isAuthorOnlyViewingAnonymous, ResultCallback<Boolean> callback) {
        MultipartBody.Part coverFilePathPart;
        if (articleCoverFilePath != null) {
            String coverFilePath = UriPathResolver.getPath(DeviceId.getInstance().getContext(), articleCoverFilePath);
            if (coverFilePath == null) {
                callback.onFailure(-1, "Invalid file path.", new Throwable("FileUtil.getPath invalid path for uri: " + articleCoverFilePath.getPath()));
                return;
            }

            File file = new File(coverFilePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The form field name "article_image" is the one the upload API reads for the cover;
            // the thumbnail uses "published_article_thumbnail".
            coverFilePathPart = MultipartBody.Part.createFormData("article_image", file.getName(), requestBody);
        } else {
            coverFilePathPart = null;
        }

        MultipartBody.Part thumbnailImageFilePathPart;
        if (articleThumbnailImageFilePath != null) {
            String thumbnailImageFilePath = UriPathResolver.getPath(DeviceId.getInstance().getContext(), articleThumbnailImageFilePath);
            if (thumbnailImageFilePath == null) {
                callback.onFailure(-1, "Invalid file path.", new Throwable("FileUtil.getPath invalid path for uri: " + articleThumbnailImageFilePath.getPath()));
                return;
            }

            File file = new File(thumbnailImageFilePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            thumbnailImageFilePathPart = MultipartBody.Part.createFormData("published_article_thumbnail", file.getName(), requestBody);
        } else {
            thumbnailImageFilePathPart = null;
        }

        String key = userSession.requireUserToken("publisherEditArticle", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        // Tri-state mapping: null stays null, true becomes 1 and false becomes 0. The nullable
        // Booleans further down are converted the same way.
        Integer is_article_sensitive = isAuthorOnlyViewingAnonymous == null ? null : isAuthorOnlyViewingAnonymous ? 1 : 0;

        EditArticleRequest request = new EditArticleRequest(
                articleGuid,
                title,
                intro,
                notice,
                articleType,
                adultType,
                originalWorkRelateType,
                restrict_under_age_limit,
                categoryGuid,
                categoryItem1Key,
                categoryItem2Key,
                categoryItem3Key,
                key,
                isPublish ? 1 : 0,
                isDonateEnabled ? 1 : 0,
                includeInChapterOrder ? 1 : 0,
                exclusiveReadingId,
                isContentMolester ? 1 : 0,
                allowTranslate ? 1 : 0,
                isOriginalContentConfirmed == null ? null : isOriginalContentConfirmed ? 1 : 0,
                showPrice ? 1 : 0,
                publishMonth,
                publishDay,
                showPrice ? YourNameContentMapper.toDataList(yourNameList) : null,
                isPaywall ? 1 : 0,
                isForPremiumMember == null ? null : isForPremiumMember ? 1 : 0,
                articleReleaseSchedule,
                isAuthorOnlyViewing == null ? null : isAuthorOnlyViewing ? 1 : 0,
                is_article_sensitive
        );

        serviceProvider.getUploadApi()
                .publisherEditArticle(coverFilePathPart, thumbnailImageFilePathPart, request)
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onSuccess(ResponseBody<Object> response) {
                        // callback is used here without the null check that the failure branch
                        // has.
                        callback.onSuccess(true);
                    }

                    @Override
                    public void onFailure(ResponseBody<Object> errorData, Throwable t) {
                        Status status = errorData.getStatus();

                        if (callback != null) {
                            callback.onFailure(status.getCode(), status.getDescription(), t);
                        }
                    }
                });
    }

    /**
     * Requests a pass unlock for a logged-in user and sends the device id with the request. On
     * success, the cached pass info for the article is removed from memory and the database, so
     * the next fetch does not return stale pass counts.
     */
    public void unlockPass2(String articleGuid, ResultCallback<Boolean> callback) {
        String key = null;
        if (userSession.getLoginState() == LoginState.LOGGED_IN) {
            key = userSession.requireUserToken("unlockPass", false);
        }

        if (key == null || key.isEmpty()) {
            return;
        }

        String identifier = DeviceId.getInstance().getDeviceId();

        UserUnlockPassRequest request = new UserUnlockPassRequest(key, articleGuid, identifier);

        serviceProvider.getPassApi().unlockPass(request).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(ResponseBody<Object> response) {
                removePassInfo(articleGuid);
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(ResponseBody<Object> errorData, Throwable t) {
                Status status = errorData.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });
    }

    /**
     * Asks for the donators of one article, sorted by order amount in descending order. isPublic
     * maps to the ranking flag as null, 1 or 0.
     */
    @Override
    public void getDonators(String articleGuid, Boolean isPublic, ResultCallback<ArticleDonators> callback) {

        List<String> articleGuids = new ArrayList<>();
        articleGuids.add(articleGuid);

        Integer revealRanking = isPublic == null ? null : isPublic ? 1 : 0;

        UserGetDonatorByArticleRequest request = new UserGetDonatorByArticleRequest(
                articleGuids,
                "order_amount",
                "desc",
                revealRanking
        );

        Call<ResponseBody<UserGetDonatorByArticleData>> call = serviceProvider
                .getAnalyticsApi()
                .userGetDonatorByArticle(request);

        call.enqueue(new BaseCallback<UserGetDonatorByArticleData>() {
            @Override
            public void onSuccess(ResponseBody<UserGetDonatorByArticleData> response) {
                UserGetDonatorByArticleData data = response.getData();

                // Missing lists are replaced with empty ones so that ArticleDonators never holds
                // null for these two. The recent list is passed through unchanged and may be null.
                List<DonatorData> allDonators = data.getDonator_list_all();
                if (allDonators == null) {
                    allDonators = new ArrayList<>();
                }

                List<DonatorData> articleDonators = data.getDonator_list_article();
                if (articleDonators == null) {
                    articleDonators = new ArrayList<>();
                }

                callback.onSuccess(new ArticleDonators(
                        data.getThumbnail_path(),
                        allDonators,
                        articleDonators,
                        data.getDonator_list_article_recent()
                ));
            }

            @Override
            public void onFailure(ResponseBody<UserGetDonatorByArticleData> errorData, Throwable t) {
                Status status = errorData.getStatus();
                // The throwable is dropped on this path; only the status code and description
                // reach the caller.
                callback.onFailure(status.getCode(), status.getDescription(), null);
            }
        });
    }

    @Override
    public void getDonateItemDetail(String userId, int page, ResultCallback<DonateItemDetail> callback) {
        // Same request as getDonateDetail, with the detail type set to "purchase".
        getDonateItemDetail(userId, "purchase", page, callback);
    }

    @Override
    public void getDonateDetail(String userId, int page, ResultCallback<DonateItemDetail> callback) {
        // Same request as getDonateItemDetail, with the detail type set to "receive".
        getDonateItemDetail(userId, "receive", page, callback);
    }

    private void getDonateItemDetail(String userId, String detailType, int page, ResultCallback<DonateItemDetail> callback) {
        // The token is sent only when viewing one's own non-empty user id. A logged-out user
        // sends no token.
        String token = userSession.getUser() != null && userId.equals(userSession.getUser().getUserId()) && !userId.equals("") ? userSession.getToken() : null;
        serviceProvider.getAnalyticsApi().userGetDonateItemDetail(new UserGetDonateItemDetailRequest(token, detailType, page))
                .enqueue(new BaseCallback<UserGetDonateItemDetailData>() {
                    @Override
                    public void onFailure(ResponseBody<UserGetDonateItemDetailData> response, Throwable t) {
                        Status status = response.getStatus();
                        // A failure without a body status is mapped from the throwable instead, so
                        // the caller still gets a code and a description.
                        if (status == null) {
                            status = NetworkUtils.getBaseErrorStatusFromThrowable(t);
                        }
                        callback.onFailure(status.getCode(), status.getDescription(), t);
                    }

                    @Override
                    public void onSuccess(ResponseBody<UserGetDonateItemDetailData> response) {
                        callback.onSuccess(response.getData().mapToDonateItemDetail());
                    }
                });
    }

    /**
     * Sends nothing to the server. It prepares the cover and thumbnail parts, the three tag lists
     * and a CreateArticleRequest, and keeps them in fields for later use. cancelRequests clears
     * the parts and the request.
     */
    @Override
    public void saveArticleDraft(
            String articleGuid,
            String title,
            String intro,
            int articleType,
            int adultType,
            int originalWorkRelateType,
            String categoryGuid,
            int restrict_under_age_limit,
            String categoryItem1Key,
            String categoryItem2Key,
            int articleReleaseType,
            Date articleReleaseDate,
            int articleReleaseYear,
            int articleReleaseMonth,
            int articleReleaseDay,
            int articleReleaseSchedule,
            Uri coverFileUri,
            List<TagViewModel> contentTagList,
            List<TagViewModel> categoryTagList,
            List<TagViewModel> extraTagList,
            boolean includeInChapterOrder,
            boolean isContentMolester,
            boolean isDonateEnabled,
            int exclusiveReadingId,
            boolean allowTranslate,
            boolean isForPremiumMember,
            Boolean isOriginalContentConfirmed,
            boolean isPaywall,
            Uri thumbnailImageFilePath,
            List<YourNameContent> nameContents,
            boolean isSensitive,
            Boolean isAdultArticle,
            int articleReelaseWeekDayIndex,
            Boolean isAuthorOnlyViewing,
            Boolean isAuthorOnlyViewingAnonymous
    ) {
        String coverImageFilePath = coverFileUri != null ? UriPathResolver.getPath(DeviceId.getInstance().getContext(), coverFileUri) : "";

        // A cover Uri that cannot be resolved returns before anything is stored, so the earlier
        // parts, tags and request stay unchanged.
        if (coverImageFilePath == null) {
            return;
        }

        File file = new File(coverImageFilePath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        articleImagePart = MultipartBody.Part.createFormData("article_image", file.getName(), requestFile);

        if (thumbnailImageFilePath != null) {
            // The thumbnail path is resolved from the given URI.
            if (thumbnailImageFilePath != null) {
                coverImageFilePath = UriPathResolver.getPath(DeviceId.getInstance().getContext(), thumbnailImageFilePath);
            }
            else {
                coverImageFilePath = "";
            }
            // If the thumbnail path cannot be resolved, the previous thumbnailImagePart is kept
            // instead of being cleared.
            if (coverImageFilePath != null) {
                file = new File(coverImageFilePath);
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                thumbnailImagePart = MultipartBody.Part.createFormData("published_article_thumbnail", file.getName(), requestFile);
            }
        }

        contentTags.clear();
        if (contentTagList != null) {
            contentTags.addAll(contentTagList);
        }

        categoryTags.clear();
        if (categoryTagList != null) {
            categoryTags.addAll(categoryTagList);
        }

        this.extraTags.clear();
        if (extraTagList != null) {
            this.extraTags.addAll(extraTagList);
        }

        // The tags have already been replaced by this point, so a missing token leaves new tags in
        // place but keeps the old createArticleRequest.
        String key = userSession.requireUserToken("publisherCreateArticle", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        Integer is_article_sensitive = isAuthorOnlyViewingAnonymous == null ? null : isAuthorOnlyViewingAnonymous ? 1 : 0;

        createArticleRequest = new CreateArticleRequest(
                articleGuid,
                title,
                intro,
                articleType,
                adultType,
                originalWorkRelateType,
                categoryGuid,
                restrict_under_age_limit,
                categoryItem1Key,
                categoryItem2Key,
                articleReleaseType,
                articleReleaseDate,
                articleReleaseYear,
                articleReleaseMonth,
                articleReleaseDay == -1 ? null : articleReleaseDay,
                articleReleaseSchedule == -1 ? null : articleReleaseSchedule,
                userSession.getToken(),
                includeInChapterOrder ? 1 : 0,
                isContentMolester ? 1 : 0,
                isDonateEnabled ? 1 : 0,
                exclusiveReadingId,
                allowTranslate ? 1 : 0,
                isForPremiumMember ? 1 : 0,
                isOriginalContentConfirmed == null ? null : isOriginalContentConfirmed ? 1 : 0,
                isPaywall ? 1 : 0,
                YourNameContentMapper.toDataList(nameContents),
                isSensitive ? 1 : 0,
                isAdultArticle == null ? null : isAdultArticle ? 1 : 0,
                articleReelaseWeekDayIndex,
                isAuthorOnlyViewing == null ? null : isAuthorOnlyViewing ? 1 : 0,
                is_article_sensitive
        );
    }

    /**
     * Creates the chapter and then applies its title, subtitle and comment settings with a
     * follow-up edit. The edit is made as a new chapter, so no ChapterTitle event is posted. Only
     * after both steps succeed does the caller get success and a ChapterInfo event.
     */
    @Override
    public void createChapter(
            CreateChapter chapter,
            ResultCallback<Void> callback
    ) {
        String token = userSession.requireUserToken("publisherCreateChapter", false);

        if (token == null || token.isEmpty()) {
            return;
        }

        PublisherCreateChapterRequest request = new PublisherCreateChapterRequest(
                token,
                chapter.getArticleGuid(),
                chapter.getContentType(),
                chapter.isCollaboration() ? 1 : 0
        );

        MultipartBody.Part chatImagePart;

        // The chapter image is attached only for chat-species chapters with an image file. Other
        // species send no image part.
        if (chapter.getArticleSpecies() == ArticleSpecies.CHAT && chapter.getImageFile() != null) {
            String imageFilePath = UriPathResolver.getPath(DeviceId.getInstance().getContext(), Uri.fromFile(chapter.getImageFile()));

            if (imageFilePath == null) {
                callback.onFailure(-1, "Invalid file path.", new Throwable("FileUtil.getPath invalid path for uri: " + chapter.getImageFile().getPath()));
                return;
            }

            File file = new File(imageFilePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            chatImagePart = MultipartBody.Part.createFormData("chapter_image", file.getName(), requestBody);
        } else {
            chatImagePart = null;
        }

        serviceProvider.getUploadApi()
                .publisherCreateChapter(chatImagePart, request)
                .enqueue(new BaseCallback<PublisherCreateChapterData>() {
                    @Override
                    public void onSuccess(ResponseBody<PublisherCreateChapterData> response) {
                        String chapterGuid = response.getData().getChapter_guid();

                        // A missing guid from the server becomes an empty string, and the
                        // follow-up edit is still sent with it.
                        if (chapterGuid == null) chapterGuid = "";

                        EditChapter editChapter = new EditChapter(
                                        chapter.getArticleGuid(),
                                        chapterGuid,
                                        chapter.getChapterTitle(),
                                        chapter.getChapterSubtitle(),
                                        chapter.getAllowComment(),
                                        chapter.getAllowCommentSticker(),
                                        null,
                                        chapter.getAllowAnonymousComment(),
                                        chapter.isCollaboration()
                                );

                        String finalChapterGuid = chapterGuid;
                        invokeEditChapter(ArticleManager2.this, editChapter, true, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                callback.onSuccess(null);

                                EventBus.post(new ChapterInfo(
                                        chapter.getArticleGuid(),
                                        finalChapterGuid,
                                        chapter.getChapterTitle(),
                                        chapter.getChapterSubtitle(),
                                        chapter.getArticleSpecies(),
                                        chapter.getContentType(),
                                        chapter.getAllowComment()
                                ));
                            }

                            @Override
                            public void onFailure(int code, String description, Throwable throwable) {
                                callback.onFailure(code, description, throwable);
                            }
                        });
                    }

                    @Override
                    public void onFailure(ResponseBody<PublisherCreateChapterData> errorData, Throwable t) {
                        Status status = errorData.getStatus();
                        callback.onFailure(status.getCode(), status.getDescription(), t);
                    }
                });
    }

    /**
     * Static bridge from the anonymous callback in createChapter to the private
     * requestEditChapter.
     */
    static void invokeEditChapter(ArticleManager2 manager, EditChapter editChapter, boolean newChapter, ResultCallback<Void> callback) {
        manager.requestEditChapter(editChapter, newChapter, callback);
    }

    /**
     * Edits an existing chapter, so a successful edit also posts a ChapterTitle event.
     */
    @Override
    public void editChapter(
            EditChapter editChapter,
            ResultCallback<Void> callback
    ) {
        requestEditChapter(editChapter, false, callback);
    }

    /**
     * Gets the token and delegates to editChapterRequest, which posts the title event only when
     * newChapter is false. Without a token the callback is never called.
     */
    private void requestEditChapter(EditChapter editChapter, boolean newChapter, ResultCallback<Void> callback) {
        String key = userSession.requireUserToken("publisherEditChapter", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        // the title event is only posted for edits of existing chapters
        editChapterRequest(editChapter, key, !newChapter, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String description, Throwable throwable) {
                callback.onFailure(code, description, throwable);
            }
        });
    }

    /**
     * Sends the chapter settings as 1 or 0 flags, with an optional chapter_image part.
     */
    private void editChapterRequest(EditChapter editChapter, String token, boolean postTitleEvent, ResultCallback<Void> callback) {
        MultipartBody.Part imagePart = editChapter.getImageFile() == null ? null : buildImagePart(editChapter.getImageFile(), "chapter_image");

        PublisherEditChapterRequest request = new PublisherEditChapterRequest(
                token,
                editChapter.getChapterGuid(),
                editChapter.getChapterTitle(),
                editChapter.getChapterSubtitle(),
                editChapter.getAllowComment() ? 1 : 0,
                editChapter.getAllowCommentSticker() ? 1 : 0,
                editChapter.getAllowAnonymousComment() ? 1 : 0,
                editChapter.isCollaboration() ? 1 : 0
        );

        serviceProvider.getUploadApi().publisherEditChapter(imagePart, request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> response) {
                // The local image file is deleted only after a successful upload, so after a
                // failure it is still there for a retry.
                File imageFile = editChapter.getImageFile();
                if (imageFile != null && imageFile.exists()) {
                    imageFile.delete();
                }

                callback.onSuccess(null);

                if (postTitleEvent) {
                    EventBus.post(new ChapterTitle(editChapter.getChapterGuid(), editChapter.getChapterTitle(), editChapter.getChapterSubtitle()));
                }
            }

            @Override
            public void onFailure(ResponseBody<Void> errorData, Throwable t) {
                Status status = errorData.getStatus();

                // Failure code 24 is treated as success when no image was sent. Calling
                // onSuccess(null) here runs the whole success path, including the title event, and
                // the null response is never read.
                if (status.getCode() == 24 && editChapter.getImageFile() == null) {
                    onSuccess(null);
                } else {
                    callback.onFailure(status.getCode(), status.getDescription(), t);
                }
            }
        });
    }

    /**
     * Loads the chapter's draft synchronously and checks its size limits before handing it to
     * saveDraft. A missing draft fails at once with -1, before a token is requested.
     */
    @Override
    public void updateChapter(ArticleChapter chapter, Integer scheduleFlag, boolean isManualSave, ResultCallback<Void> callback) {
        ChapterContentResponse draft = draftRepository.loadDraft(chapter.getChapterGuid());
        if (draft == null) {
            callback.onFailure(-1, UiHelper.getString(2131952000), null);
            return;
        }

        String key = userSession.requireUserToken("publisherEditChapterContentAsDraft", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        Integer contentLength = draft.getEndCreditStart();
        Integer itemCount = draft.getEndCreditLength();
        // Normal and chat chapters are checked against both limits; cartoon chapters only against
        // the end-credit limit.
        boolean checkLength = chapter.isContentTypeNormal() || chapter.isContentTypeChat();
        boolean checkItemCount = chapter.isContentTypeNormal() || chapter.isContentTypeChat() || chapter.isCartoon();

        // The limit is inclusive: a getEndCreditStart of 200000 passes, while 200001 fails with
        // the maximum-content-length message.
        if (checkLength && contentLength != null && contentLength.intValue() > 200000) {
            callback.onFailure(-1, CreateNovelWebViewPresenter.maxContentLengthMessage(), null);
            return;
        }

        // An end-credit length of 2001 or more fails; a value of exactly 2000 is allowed.
        if (checkItemCount && itemCount != null && itemCount.intValue() > 2000) {
            callback.onFailure(-1, CreateNovelWebViewPresenter.maxEndCreditLengthMessage(), null);
            return;
        }

        draftRepository.saveDraft(
                key,
                chapter.getChapterGuid(),
                draft.getContent(),
                draft.getEndCredit(),
                draft.getType(),
                new SaveNovelType.DraftSaveType(scheduleFlag),
                isManualSave,
                draft.getEndCreditStart(),
                draft.getEndCreditLength(),
                () -> notifySuccess(callback),
                error -> notifyDraftSaveFailure(callback, error)
        );
    }

    /**
     * Removes only the local draft and reports success at once; no request is sent.
     */
    @Override
    public void deleteChapter(ArticleChapter chapter, ResultCallback<Void> callback) {
        draftRepository.deleteDraft(chapter.getChapterGuid());
        callback.onSuccess(null);
    }

    /**
     * Uploads a chat-story image. imageUploadType 1 builds the character-image request, and any
     * other value builds the message-image request. A Uri that cannot be resolved fails with -1
     * before a token is requested.
     */
    @Override
    public void uploadImage(Uri imageUri, int imageUploadType, String bookGuid, String characterId, IUploadImageCallback callback) {
        String imageFilePath = UriPathResolver.getPath(DeviceId.getInstance().getContext(), imageUri);

        if (imageFilePath == null) {
            callback.onFailure(-1, "Invalid file path.", new Throwable("FileUtil.getPath invalid path for uri: " + imageUri.getPath()));
            return;
        }

        String key = userSession.requireUserToken("publisherUploadChatStoryToUserFileServer", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        File file = new File(imageFilePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        UploadChatImageRequest request = imageUploadType == 1 ?
                UploadChatImageRequest.createUploadCharacterImageRequest(key, bookGuid, characterId) :
                UploadChatImageRequest.createUploadMessageImageRequest(key, bookGuid, characterId);

        serviceProvider.getUploadApi()
                .publisherUploadChatStoryToUserFileServer(image, request)
                .enqueue(new BaseCallback<PublisherUploadChatStoryToUserFileServerResponse>() {
                    @Override
                    public void onSuccess(ResponseBody<PublisherUploadChatStoryToUserFileServerResponse> response) {
                        // Passes on both image sizes and the cover type mapped from the
                        // unpromoted_image value.
                        callback.onResponseReceived(
                                response.getData().getImage_path_1x(),
                                response.getData().getImage_path_2x(),
                                UnPromotedCoverType.fromTypeValue(response.getData().getUnpromoted_image())
                        );
                    }

                    @Override
                    public void onFailure(ResponseBody<PublisherUploadChatStoryToUserFileServerResponse> errorData, Throwable t) {
                        if (callback != null) {
                            // Every failure, whatever the server status, is reported as a generic
                            // connection failure; only the throwable is kept.
                            callback.onFailure(Status.CONNECTION_FAILURE_STATUS_CODE, DeviceId.getInstance().getContext().getResources().getString(R.string.connection_error_message, ""), t);
                        }
                    }
                });
    }

    /**
     * Results come through CacheListener: onStart for success, onFinish for the not-publisher
     * error (code 9 with that exact message), and onMessage with the description for any other
     * failure.
     */
    @Override
    public void setChapterPrice(String articleGuid, ChapterPrice chapterPrice, CacheListener callback) {
        String key = userSession.requireUserToken("publisherEditChapterPrice", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        PublisherEditChapterPriceRequest request = PublisherEditChapterPriceDataModelKt.mapToPublisherEditChapterPriceRequest(chapterPrice, key, articleGuid);

        serviceProvider.getArticleApi().publisherEditChapterPrice(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> response) {
                callback.onStart();
            }

            @Override
            public void onFailure(ResponseBody<Void> errorData, Throwable t) {
                Status status = errorData.getStatus();

                int code = status.getCode();
                String message = status.getMessage();

                if (code == 9 && "Article_publisherEditChapterPrice_YouAreNotPublisher".equals(message)) {
                    callback.onFinish();
                } else {
                    callback.onMessage(status.getDescription());
                }
            }
        });
    }

    /**
     * Same outcome mapping as setChapterPrice, for many chapters at once. isFree is passed to the
     * mapper alongside the price.
     */
    public void setChapterPriceList(List<String> chapterGuids, ChapterPrice price, boolean isFree, CacheListener callback) {
        String key = userSession.requireUserToken("publisherEditChapterPriceList", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        PublisherEditChapterPriceListRequest request = PublisherEditChapterPriceDataModelKt.mapToPublisherEditChapterPriceListRequest(
                price,
                key,
                chapterGuids,
                isFree
        );

        serviceProvider.getArticleApi().publisherEditChapterPriceList(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> response) {
                callback.onStart();
            }

            @Override
            public void onFailure(ResponseBody<Void> errorData, Throwable t) {
                Status status = errorData.getStatus();

                int code = status.getCode();
                String message = status.getMessage();

                if (code == 9 && "Article_publisherEditChapterPrice_YouAreNotPublisher".equals(message)) {
                    callback.onFinish();
                } else {
                    callback.onMessage(status.getDescription());
                }
            }
        });
    }

    /**
     * Sends publisherSetArticleEnd with isVisible as 1 or 0. The cancel flag is computed from
     * endArticleStatus.
     */
    @Override
    public void setArticleVisibility(String articleGuid, boolean isVisible, boolean endArticleStatus, ResultCallback<Void> callback) {
        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(true, endArticleStatus);
        String key = userSession.requireUserToken("publisherSetArticleEnd", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        PublisherSetArticleEndRequest request = new PublisherSetArticleEndRequest(key, articleGuid, isVisible ? 1 : 0, cancelScheduleFlag);
        serviceProvider.getArticleApi().publisherSetArticleEnd(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> response) {
                if (callback == null) return;

                callback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<Void> response, Throwable t) {
                if (callback == null) return;

                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });
    }

    /**
     * Only a logged-in user with a token sends the update. On success the callback comes first,
     * then an AuthorInfoChangedEvent and a ChapterContent event that carries the new profile text.
     */
    @Override
    public void updateArticleInfo(String displayName, String profileText, ResultCallback<Void> callback) {
        String key = null;

        if (userSession.getLoginState() == LoginState.LOGGED_IN) {
            key = userSession.requireUserToken("userEditAuthorInfo", false);
        }

        if (key == null || key.isEmpty()) {
            return;
        }

        UserEditAuthorInfoRequest request = new UserEditAuthorInfoRequest(key, displayName, profileText);
        serviceProvider.getArticleApi().userEditAuthorInfo(request).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(ResponseBody<Void> response) {
                callback.onSuccess(null);

                EventBus.post(new AuthorInfoChangedEvent());
                EventBus.post(new ChapterContent(profileText));
            }

            @Override
            public void onFailure(ResponseBody<Void> response, Throwable t) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });

    }

    @Override
    public void getContinueReadingDetail(String articleGuid, String chapterGuid, final ResultCallback<UserGetPopupContinueReadingChapterDetail.Data.Detail> callback) {
        // Unlike most methods here, a session that is not ready or has no token is reported as -1
        // with an empty message, so the caller always gets an answer.
        if (!userSession.isReadyFlow().getValue()) {
            callback.onFailure(-1, "", null);
            return;
        }

        final String key = userSession.requireUserToken("", false);
        if (key == null || key.isEmpty()) {
            callback.onFailure(-1, "", null);
            return;
        }

        // Local reading history is optional. With no entry for the article, the last-read guid,
        // finished flag and timestamp are all sent as null.
        LocalHistoryData myHistoryData = myHistoryRepository.observeArticle(articleGuid);

        String lastReadChapterGuid = null;
        Integer isFinishReading = null;
        Long timestamp = null;

        if (myHistoryData != null) {
            lastReadChapterGuid = myHistoryData.getChapterGuid();
            isFinishReading = myHistoryData.getIsFinishReading();
            timestamp = myHistoryData.getTimestamp();
        }

        UserGetPopupContinueReadingChapterDetail.Request request = new UserGetPopupContinueReadingChapterDetail.Request(
                key,
                chapterGuid,
                lastReadChapterGuid,
                isFinishReading,
                timestamp
        );

        Call<ResponseBody<UserGetPopupContinueReadingChapterDetail.Data>> call = serviceProvider.getMyApi().userGetPopupContinueReadingChapterDetail(request);
        call.enqueue(new BaseCallback<UserGetPopupContinueReadingChapterDetail.Data>() {
            @Override
            public void onSuccess(ResponseBody<UserGetPopupContinueReadingChapterDetail.Data> response) {
                Status status = response.getStatus();
                UserGetPopupContinueReadingChapterDetail.Data data = response.getData();

                if (status.isSuccess() && data != null && data.getContinue_chapter_detail() != null) {
                    callback.onSuccess(data.getContinue_chapter_detail());
                } else {
                    // A reply without continue-chapter details is reported as code -99 with an
                    // empty message, even when the status is a success.
                    callback.onFailure(-99, "", null);
                }
            }

            @Override
            public void onFailure(ResponseBody<UserGetPopupContinueReadingChapterDetail.Data> response, Throwable t) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });

    }

    /**
     * Fetches location info through a plain Retrofit Callback. Both an empty or failed HTTP
     * response and a transport error come back as code 0 with "get json failure".
     */
    @Override
    public void getLocationInfo(ResultCallback<LocationInfo> callback) {
        serviceProvider.getRawContentApi().userGetLocationInfo().enqueue(new Callback<LocationInfoData>() {
            @Override
            public void onResponse(Call<LocationInfoData> call, Response<LocationInfoData> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    LocationInfo info = LocationInfoKt.mapToLocationInfo(response.body());
                    callback.onSuccess(info);
                } else {
                    callback.onFailure(0, "get json failure", new FileNotFoundException("not found json"));
                }
            }

            @Override
            public void onFailure(Call<LocationInfoData> call, Throwable t) {
                callback.onFailure(0, "get json failure", t);
            }
        });
    }

    /**
     * Despite its name, this reads a range of chapters. Publishers and readers use different
     * endpoints but share one callback. The token may be null, and a missing filterType is sent as
     * 1.
     */
    @Override
    public void publishArticle(boolean isPublisher, String articleGuid, String articleTitle, Integer startIndex, Integer endIndex, SortOrder sortOrder, int articleSpecies, boolean isFirstPost, Integer filterType, ArticleChapterCallback callback) {
        UserManager manager = this.userSession;
        String token = manager != null ? manager.getToken() : null;
        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(isPublisher, isFirstPost);
        Integer requestFilterType = filterType != null ? filterType : Integer.valueOf(1);
        UserGetChapterListWithRangeRequest request = new UserGetChapterListWithRangeRequest(
                articleGuid,
                token,
                startIndex,
                endIndex,
                sortOrder != null ? sortOrder.getValue() : null,
                requestFilterType,
                startIndex == null && endIndex == null ? Integer.valueOf(1) : null,
                cancelScheduleFlag
        );
        BaseCallback<UserGetChapterListWithRangeData> chapterCallback = new BaseCallback<UserGetChapterListWithRangeData>() {
            @Override
            public void onSuccess(ResponseBody<UserGetChapterListWithRangeData> response) {
                List<ChapterData> chapterList = response.getData().getChapter_list();
                // The chapter data is wrapped in an Article so that its getChapters conversion can
                // be reused; the caller gets that list and the server's total count.
                Article article = new Article(articleGuid, chapterList, articleTitle, articleSpecies);
                callback.onSuccess(article.getChapters(), response.getData().getTotal_count());
            }

            @Override
            public void onFailure(ResponseBody<UserGetChapterListWithRangeData> response, Throwable t) {
                callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), t);
            }
        };
        if (isPublisher) {
            serviceProvider.getArticleApi().publisherGetChapterListWithRange(request).enqueue(chapterCallback);
        } else {
            serviceProvider.getArticleApi().userGetChapterListWithRange(request).enqueue(chapterCallback);
        }
    }

    /**
     * Fixed page size of 30.
     */
    @Override
    public void loadAuthorPage(String authorId, int page, String filter, BaseCallback callback) {
        fetchAuthorPage(authorId, filter, 30, page, callback);
    }

    public void fetchAuthorPage(String authorId, String filter, int pageSize, int page, BaseCallback callback) {
        // The token is sent only when logged in, so logged-out users get the public view of the
        // author page.
        String token = userSession.getLoginState() == LoginState.LOGGED_IN ? userSession.getToken() : null;
        serviceProvider.getAuthorApi().userGetAuthorPage(new UserGetAuthorPageRequest(token, authorId, filter, pageSize, page))
                .enqueue(new BaseCallback<UserGetAuthorPageData>() {
                    @Override
                    public void onFailure(ResponseBody<UserGetAuthorPageData> response, Throwable t) {
                        // Responses are passed through unchanged to the caller's raw BaseCallback.
                        callback.onFailure(response, t);
                    }

                    @Override
                    public void onSuccess(ResponseBody<UserGetAuthorPageData> response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Both subscribers take the same event. This one turns off Settings2 on logout and ignores
     * other state changes.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onLoginStateChanged(UserLoginStateChangedEvent event) {
        if (event.getNewState() == LoginState.LOGGED_OUT) {
            Settings2.Companion.setEnabled(false);
        }
    }

    /**
     * Clears only the in-memory pass map on logout; the database records are left as they are.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onUserLoginStateChanged(UserLoginStateChangedEvent event) {
        if (event.getNewState() == LoginState.LOGGED_OUT) {
            passInfoCache.clear();
        }
    }

    /**
     * In-memory pass info keyed by article guid. Its contents decide Create or Update in
     * cachePassInfo. It starts empty for each instance and is emptied on logout.
     */
    private HashMap<String, PassInfo> passInfoCache = new HashMap<>();

    Pair<String, List<ChatNovelCharacterData>> chatCharacters = null;

    /**
     * Despite its name, this removes a key-chat entry through PublisherArticleKeyChatEditor, after
     * ensureLoadedThen has made sure shortcuts are loaded.
     */
    @Override
    public void updateChapterStatus(String articleGuid, int chapterOrder, ResultCallback<Void> callback) {
        ensureLoadedThen(articleGuid, callback, new ChapterCallback() {
            @Override
            public void onComplete() {
                removeArticleKeyChat(articleGuid, chapterOrder, callback);
            }
        });
    }

    /**
     * Chooses between the local draft (localPair, a Triple) and the saved copy (savedPair) by
     * their second elements, read as Long timestamps. The larger one wins, and a tie goes to the
     * saved copy. For example, local 1000 against saved 900 delivers the local content with the
     * final flag true. When neither exists, onDraftClosed is called.
     */
    private static Unit applyIntroContent(boolean hasIntro, PostDraftCallback callback, Triple localPair, kotlin.Pair savedPair) {
        if (hasIntro) {
            int charCount = 0;
            if (localPair != null && savedPair != null) {
                ArticleContentData localData = ChatNovelContentParser.parseArticleContent((String) localPair.getFirst());
                ArticleContentData savedData = ChatNovelContentParser.parseArticleContent((String) savedPair.getFirst());

                String localIntro = localData != null ? localData.getIntro_article_content() : "";
                String cloudIntro;
                if (savedData != null) {
                    cloudIntro = savedData.getIntro_article_content();
                    // The character count always comes from the saved copy, even when the local
                    // intro wins the comparison.
                    List<ChatNovelCharacterData> characters = savedData.getCharacter_list();
                    if (characters != null && !characters.isEmpty()) {
                        charCount = characters.size();
                    }
                } else {
                    cloudIntro = "";
                }
                // Compared with a strict greater-than, so equal timestamps deliver the saved
                // intro.
                if ((Long) localPair.getSecond() > (Long) savedPair.getSecond()) {
                    callback.onDraftSubmitted(localIntro == null ? "" : localIntro, null, null, charCount, null, true);
                } else {
                    callback.onDraftSubmitted(cloudIntro == null ? "" : cloudIntro, null, null, charCount, null, false);
                }
            } else if (localPair != null) {
                ArticleContentData localData = ChatNovelContentParser.parseArticleContent((String) localPair.getFirst());
                String localIntro = localData != null ? localData.getIntro_article_content() : "";
                // With only a local draft, the character count is sent as 0 because there is no
                // saved character list to read.
                callback.onDraftSubmitted(localIntro == null ? "" : localIntro, null, null, 0, null, true);
            } else if (savedPair != null) {
                ArticleContentData savedData = ChatNovelContentParser.parseArticleContent((String) savedPair.getFirst());
                String cloudIntro;
                if (savedData != null) {
                    cloudIntro = savedData.getIntro_article_content();
                    List<ChatNovelCharacterData> characters = savedData.getCharacter_list();
                    if (characters != null && !characters.isEmpty()) {
                        charCount = characters.size();
                    }
                } else {
                    cloudIntro = "";
                }
                callback.onDraftSubmitted(cloudIntro == null ? "" : cloudIntro, null, null, charCount, null, false);
            } else {
                callback.onDraftClosed();
            }
        } else {
            // Without an intro, the full content string is delivered together with the character
            // text extracted from that same content.
            if (localPair != null && savedPair != null) {
                if ((Long) localPair.getSecond() > (Long) savedPair.getSecond()) {
                    callback.onDraftSubmitted((String) localPair.getFirst(), null, ArticleContentExtractor.extractCharacterText((String) localPair.getFirst()), null, null, true);
                } else {
                    callback.onDraftSubmitted((String) savedPair.getFirst(), null, ArticleContentExtractor.extractCharacterText((String) savedPair.getFirst()), null, null, false);
                }
            } else if (localPair != null) {
                callback.onDraftSubmitted((String) localPair.getFirst(), null, ArticleContentExtractor.extractCharacterText((String) localPair.getFirst()), null, null, true);
            } else if (savedPair != null) {
                callback.onDraftSubmitted((String) savedPair.getFirst(), null, ArticleContentExtractor.extractCharacterText((String) savedPair.getFirst()), null, null, false);
            } else {
                callback.onDraftClosed();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports the empty-intro case through onDraftDeleted with the shared connection-error text.
     */
    private static Unit reportEmptyIntro(PostDraftCallback callback) {
        callback.onDraftDeleted(connectionErrorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Despite its name, this syncs chapter drafts through draftRepository.syncChapterDrafts.
     * applyIntroContent chooses the local or saved version, and reportEmptyIntro handles the empty
     * case. The token is requested only while the session is ready.
     */
    @Override
    public void requestPublish(
            String chapterGuid,
            boolean hasIntro,
            boolean isAdultSwitch,
            String articleGuid,
            PostDraftCallback callback
    ) {
        String key = null;

        if (userSession.isReadyFlow().getValue()) {
            key = userSession.requireUserToken("publisherGetArticleInfo", false);
        }

        if (key == null || key.isEmpty()) {
            return;
        }

        // Both ids are turned into ints by ArticleListHelper.toInt; which of the two goes to the
        // repository depends on the check below.
        int props = ArticleListHelper.toInt(userSession.getUser().getUserId());
        int args = ArticleListHelper.toInt(articleGuid);

        // The article guid is compared directly with the user id. When isAdultSwitch is set and
        // they differ, the article-derived int is sent; otherwise the user-derived int is sent.
        boolean isAuthor = userSession.getUser() != null && articleGuid.equals(userSession.getUser().getUserId());
        draftRepository.syncChapterDrafts(isAdultSwitch && !isAuthor ? args : props, key, chapterGuid, hasIntro, isAdultSwitch, (localPair, savedPair) -> applyIntroContent(hasIntro, callback, localPair, savedPair), () -> reportEmptyIntro(callback));
    }

    /**
     * Status 2 goes through draftRepository.publishDraft first. Then either the chapters are moved
     * to master and published, when publicationEnded is true, or their status is changed. Any
     * other status sends the status change directly.
     */
    @Override
    public void saveChapters(
            String chapterGuid,
            List<ArticleChapter> chapters,
            int status,
            boolean publicationEnded,
            boolean isFirstPost,
            ResultCallback<Void> callback
    ) {
        // The guids are taken from the chapters in the order given and used by every branch below.
        List<String> chapterGuids = kotlin.collections.CollectionsKt.map(
                chapters,
                ArticleChapter::getChapterGuid
        );

        String key = userSession.requireUserToken("publisherGetArticleInfo", false);

        if (key == null || key.isEmpty()) {
            return;
        }

        Integer cancelScheduleFlag = ArticleDefaultArgsKt.getCancelScheduleFlag(true, isFirstPost);

        if (status == 2) {
            if (publicationEnded) {
                draftRepository.publishDraft(chapterGuid, chapterGuids, key, isFirstPost, b -> moveChaptersToMasterAndPublish(callback, chapterGuids, b), error -> reportFailure(callback, error));
            } else {
                draftRepository.publishDraft(chapterGuid, chapterGuids, key, isFirstPost, b -> changeManyChapterStatusIfAllowed(callback, chapterGuids, status, cancelScheduleFlag, b), error -> reportFailureSecondary(callback, error));
            }
        } else {
            PublisherChangeManyChapterStatusRequest request = new PublisherChangeManyChapterStatusRequest(key, chapterGuids, status, cancelScheduleFlag);
            changeManyChapterStatus(request, callback);
        }
    }

    /**
     * A true canceled flag from publishDraft fails with -1 and the invalid-login text. Otherwise
     * the status change is sent with the current session token.
     */
    private Unit changeManyChapterStatusIfAllowed(ResultCallback<Void> callback, List<String> chapterGuids, int status, Integer cancelScheduleFlag, Boolean canceled) {
        if (callback == null) {
            return Unit.INSTANCE;
        }

        if (canceled) {
            callback.onFailure(-1, UiHelper.getString(R.string._gen_invalid_login_desc), null);
            return Unit.INSTANCE;
        }

        PublisherChangeManyChapterStatusRequest request = new PublisherChangeManyChapterStatusRequest(userSession.getToken(), chapterGuids, status, cancelScheduleFlag);
        changeManyChapterStatus(request, callback);
        return Unit.INSTANCE;
    }

    /**
     * Same canceled check as the status-change path, then one
     * publisherMoveChapterToMasterAndPublish request for all the chapters.
     */
    private Unit moveChaptersToMasterAndPublish(ResultCallback<Void> finalCallback, List<String> chapters, Boolean canceled) {
        if (finalCallback == null) {
            return Unit.INSTANCE;
        }

        if (canceled) {
            finalCallback.onFailure(-1, UiHelper.getString(R.string._gen_invalid_login_desc), null);
            return Unit.INSTANCE;
        }

        PublisherMoveChapterToMasterAndPublishRequest request = new PublisherMoveChapterToMasterAndPublishRequest(userSession.getToken(), chapters);
        serviceProvider.getArticleApi().publisherMoveChapterToMasterAndPublish(request).enqueue(new BaseCallback<PublisherMoveChapterToMasterAndPublishData>() {
            @Override
            public void onSuccess(ResponseBody<PublisherMoveChapterToMasterAndPublishData> response) {
                if (finalCallback == null) return;

                finalCallback.onSuccess(null);
            }

            @Override
            public void onFailure(ResponseBody<PublisherMoveChapterToMasterAndPublishData> response, Throwable t) {
                if (finalCallback == null) return;

                Status status = response.getStatus();
                finalCallback.onFailure(status.getCode(), status.getDescription(), t);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Shared sender for the many-chapter status request. A null callback is allowed on both
     * outcomes.
     */
    private void changeManyChapterStatus(PublisherChangeManyChapterStatusRequest request, ResultCallback<Void> callback) {
        serviceProvider
                .getArticleApi()
                .publisherChangeManyChapterStatus(request)
                .enqueue(new BaseCallback<Void>() {
                    @Override
                    public void onSuccess(ResponseBody<Void> response) {
                        if (callback == null) return;

                        callback.onSuccess(null);
                    }

                    @Override
                    public void onFailure(ResponseBody<Void> response, Throwable t) {
                        if (callback == null) return;

                        Status status = response.getStatus();
                        callback.onFailure(status.getCode(), status.getDescription(), t);
                    }
                });
    }

    /**
     * Used on the publicationEnded path; draft-publish errors arrive as plain strings and are
     * reported with code 0.
     */
    private static Unit reportFailure(ResultCallback<Void> finalCallback, String message) {
        if (finalCallback != null) {
            finalCallback.onFailure(0, message, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Used on the status-change path, with the same code-0 reporting as reportFailure.
     */
    private static Unit reportFailureSecondary(ResultCallback<Void> finalCallback, String message) {
        if (finalCallback != null) {
            finalCallback.onFailure(0, message, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Lists the logged-in publisher's own articles. Being logged out, or having no token, is
     * reported through onFailure, so the caller always gets a result. requireUserToken is called
     * with an empty label and true.
     */
    @Override
    public void loadArticleList(ArticleListCallback callback) {
        if (userSession.getLoginState() != LoginState.LOGGED_IN) {
            callback.onFailure(-1, "Not logged in", null);
            return;
        }

        String key = userSession.requireUserToken("", true);

        if (key == null || key.isEmpty()) {
            callback.onFailure(-1, UiHelper.getString(R.string.validate_invalid_token_desc), null);
            return;
        }

        PublisherGetArticleListRequest request = new PublisherGetArticleListRequest(key);
        serviceProvider.getArticleApi().publisherGetArticleList(request).enqueue(new BaseCallback<PublisherGetArticleListData>() {
            @Override
            public void onSuccess(ResponseBody<PublisherGetArticleListData> response) {
                PublisherGetArticleListData data = response.getData();
                // A missing body, count or article list each fails with "No data", so onArticles
                // only ever receives a non-null list and count.
                if (data == null) {
                    callback.onFailure(-1, "No data", null);
                    return;
                }

                Integer count = data.getCount();

                if (count == null) {
                    callback.onFailure(-1, "No data", null);
                    return;
                }

                List<ArticleData> articleList = data.getArticle_list();

                if (articleList == null) {
                    callback.onFailure(-1, "No data", null);
                    return;
                }

                List<Article> articles = new ArrayList<>();

                for (ArticleData articleData : articleList) {
                    articles.add(new Article(articleData));
                }

                callback.onArticles(articles, count);
            }

            @Override
            public void onFailure(ResponseBody<PublisherGetArticleListData> errorData, Throwable t) {
                Status status = errorData.getStatus();

                // As in fetchArticleList, status code 10 or the not-found message is treated as
                // the end of the list through onComplete, not as an error.
                if (status.getCode() == 10 || "Article_publisherGetArticleList_NotFoundArticle".equals(status.getMessage())) {
                    callback.onComplete();
                } else {
                    callback.onFailure(errorData.getStatus().getCode(), errorData.getStatus().getDescription(), t);
                }
            }
        });
    }

}
