/*
 * Declares asynchronous operations on articles and chapters: editing and publishing them,
 * uploading files and images, and managing shortcuts, tags, donations, chapter prices, categories
 * and pages. Every method returns void. Most pass their outcome to a callback argument, usually a
 * typed ResultCallback, with separate callback interfaces for list, book-detail, category and
 * string results. clearDraftCache, deleteDraft, cancelRequests and saveArticleDraft take no
 * callback, so this interface gives their callers no result. addObserver and removeObserver take
 * the same ShortcutDescriptionListener type, so a caller that registers a listener can detach it
 * with the matching call.
 */
package app.article;

import app.utils.SortOrder;

import app.briderix.ChapterOrder;

import android.net.Uri;

import app.callback3.ResultCallback;

import com.dorvoza.readawrite.business.articles.model.ArticleChapter;
import com.dorvoza.readawrite.business.articles.model.ArticleDonators;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.articles.model.ChapterPrice;
import com.dorvoza.readawrite.business.articles.model.CreateChapter;
import com.dorvoza.readawrite.business.articles.model.DonateItemDetail;
import com.dorvoza.readawrite.business.articles.model.EditChapter;
import com.dorvoza.readawrite.business.articles.model.LocationInfo;
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetPopupContinueReadingChapterDetail;
import com.dorvoza.readawrite.ui.createnovel.YourNameContent;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface ArticleService {

    void setArticleTitle(String someString, String someString2, ResultCallback<Void> callback);

    /**
     * Same parameter shape as getDonateDetail: a string, an int type and a DonateItemDetail
     * callback. Only the method name tells the two apart.
     */
    void getDonateItemDetail(String guid, int type, ResultCallback<DonateItemDetail> callback);

    void getLocationInfo(ResultCallback<LocationInfo> callback);

    void updateShortcuts(String guid, List<ShortcutDescription> shortcut, ResultCallback<Void> callback);

    /**
     * The thirty arguments before the callback are positional and many share a type, so swapping
     * two adjacent ints or booleans still compiles. The boxed Integer and Boolean parameters
     * accept null; the primitive ones do not.
     */
    void saveArticle(String someString, String someString2, String someString3, String draftValue, int someInt, int someInt2, int someInt3, int someInt4, String someString4, Integer someInteger, Integer someInteger2, Integer someInteger3, Uri imageUri, boolean myBoolean, boolean myBoolean2, boolean myBoolean3, int someInt5, boolean myBoolean4, boolean myBoolean5, Boolean someBoolean, boolean myBoolean6, int someInt6, int someInt7, Uri imageUri2, List<YourNameContent> yourNameContentList, boolean myBoolean7, Boolean someBoolean2, int someInt8, Boolean someBoolean3, Boolean someBoolean4, ResultCallback<Boolean> callback);

    void updateChapterStatus(String guid, int status, ResultCallback<Void> callback);

    /**
     * Reports through a ChapterSettingsListener rather than a ResultCallback.
     */
    void uploadFile(File file, ChapterSettingsListener listener);

    /**
     * The outcome arrives through a PostDraftCallback.
     */
    void requestPublish(String someString, boolean myBoolean, boolean myBoolean2, String someString2, PostDraftCallback callback);

    void updateChapter(ArticleChapter chapter, Integer someInteger, boolean myBoolean, ResultCallback<Void> callback);

    /**
     * The only method that takes a SortOrder; its result goes to an ArticleChapterCallback.
     */
    void publishArticle(boolean isPublish, String someString, String someString2, Integer someInteger, Integer someInteger2, SortOrder sortOrder, int someInt, boolean isBoolean, Integer someInteger3, ArticleChapterCallback callback);

    void clearDraftCache();

    void checkArticleStatus(String someString, boolean myBoolean, boolean myBoolean2, ResultCallback<Boolean> callback);

    void deleteDraft(String someString);

    void getShortcuts(String someString, ResultCallback<List<ShortcutDescription>> callback);

    void getYoutubeApiKeys(ResultCallback<List<String>> callback);

    /**
     * Its callback's onArticles and onFailure both carry an int type alongside the data.
     */
    void getArticleList(int i, String someString, int i2, ArticleListCallback callback);

    void checkArticleExists(String someString, ResultCallback<Boolean> callback);

    /**
     * The whole chapter list is passed in one call, and the Void result type means success carries
     * no data.
     */
    void saveChapters(String someString, List<ArticleChapter> chapterList, int i, boolean myBoolean, boolean myBoolean2, ResultCallback<Void> callback);

    void createChapter(CreateChapter createChapter, ResultCallback<Void> callback);

    /**
     * The result goes to BookDetailCallback.onBookDetail on success, or to its onFailure.
     */
    void getBookDetail2(int i, BookDetailCallback callback);

    void addObserver(ShortcutDescriptionListener listener);

    void loadAuthorPage(String someString, int i, String someString2, BaseCallback callback);

    void editChapter(EditChapter chapter, ResultCallback<Void> callback);

    void setArticleVisibility(String someString, boolean myBoolean, boolean myBoolean2, ResultCallback<Void> callback);

    void getContinueReadingDetail(String someString, String someString2, ResultCallback<UserGetPopupContinueReadingChapterDetail.Data.Detail> callback);

    void uploadImage(Uri uri, int type, String str, String str2, IUploadImageCallback callback);

    /**
     * Uses the same long positional style as saveArticle, adding a Date, three tag lists and a
     * cover image. It has no callback parameter.
     */
    void saveArticleDraft(String someString, String someString2, String someString3, int someInt, int someInt2, int someInt3, String someString4, int someInt4, String someString5, String someString6, int someInt5, Date date, int someInt6, int someInt7, int someInt8, int someInt9, Uri coverImageUri, List<TagViewModel> tagList1, List<TagViewModel> tagList2, List<TagViewModel> tagList3, boolean myBoolean, boolean myBoolean2, boolean myBoolean3, int someInt10, boolean myBoolean4, boolean myBoolean5, Boolean someBoolean, boolean myBoolean6, Uri coverImageUri2, List<YourNameContent> yourNameContentList, boolean myBoolean7, Boolean someBoolean2, int someInt11, Boolean someBoolean3, Boolean someBoolean4);

    /**
     * Uses a CacheListener instead of a ResultCallback.
     */
    void setChapterPrice(String someString, ChapterPrice chapterPrice, CacheListener listener);

    void addShortcut(String someString, ShortcutDescription shortcutDescription, ResultCallback<Void> callback);

    void cancelRequests();

    /**
     * Takes only a callback, with none of the int and string arguments of getArticleList.
     */
    void loadArticleList(ArticleListCallback callback);

    void setDonationEnabled(String someString, boolean isBoolean, ResultCallback<Void> callback);

    void updateTags(List<String> stringList, boolean isBoolean, ResultCallback<Void> callback);

    /**
     * Applies one Date and one ChapterReleaseDateType to every string in the list.
     */
    void scheduleChapterRelease(String someString, List<String> list, Date date, boolean isBoolean, ChapterReleaseDateType releaseDateType, boolean isBoolean1, ResultCallback<Void> callback);

    void getDonators(String someString, Boolean someBoolean, ResultCallback<ArticleDonators> callback);

    void deleteTags(List<String> stringList, ResultCallback<Void> callback);

    /**
     * Reports through CategoryCallback, as loadCategories does; loadCategories also takes an
     * ArticleSpecies argument.
     */
    void loadPages(PageType pageType, CategoryCallback callback);

    /**
     * Delivers a plain String through StringCallback.
     */
    void getArticleInfo(String someString, StringCallback callback);

    void loadCategories(PageType pageType, ArticleSpecies species, CategoryCallback callback);

    void uploadAttachments(List<ChapterOrder> list, String someString, boolean isBoolean, ResultCallback<Void> callback);

    void updateArticleInfo(String someString, String someString3, ResultCallback<Void> callback);

    void deleteChapter(ArticleChapter chapter, ResultCallback<Void> callback);

    void removeObserver(ShortcutDescriptionListener listener);

    void getDonateDetail(String someString, int type, ResultCallback<DonateItemDetail> callback);

    void setArticleLocked(String someString, boolean isBoolean, ResultCallback<Void> callback);

}
