/*
 * Declares the search screen's tag operations as asynchronous calls. Every method except
 * isLoggedIn and deleteTagsByType reports through a non-null callback passed last rather than
 * through a return value. Pinned, group and fan tag lists each have a read and a save.
 */
package app.articles.search;

import androidx.annotation.NonNull;
import app.articles.autocomplete.AutoCompleteCallback;
import app.callback3.ResultCallback;
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinTagData;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetCategoryTag;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetSuggestTag;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;

import java.util.List;

/**
 * The tag calls of the search: pinned, fan and group tags, suggestions, category and related tags,
 * keyword auto-complete. TagRepository does the work; SearchArticleManager hands them on to it.
 */
public interface ArticleManager {
    void getPinTags(@NonNull ResultCallback<List<PinTagData>> callback);

    void saveGroupTags(List<TagData> tagDataList, @NonNull ResultCallback<Boolean> callback);

    void savePinFanTags(List<PinFanTagData> listPinFanTag, @NonNull ResultCallback<Boolean> callback);

    /**
     * remaining is a boxed Integer here and in fetchCategoryTags, so null may be passed, unlike
     * the int taken by searchTags.
     */
    void fetchSuggestTags(List<String> tags, Integer remaining, CategoryTagStyle style, @NonNull ResultCallback<GetSuggestTag.Data> callback);

    /**
     * searchTags and fetchTopTags answer through SearchTagCallback, not ResultCallback.
     */
    void searchTags(String tag, List<Integer> listCategoryTagGroupId, List<Integer> listCategoryTag, int remaining, CategoryTagStyle style, @NonNull SearchTagCallback callback);

    /**
     * overwriteAll is a boxed Boolean and may be null.
     */
    void fetchCategoryTags(Integer tagGroupId, Integer remaining, boolean isGroupTag, Boolean overwriteAll, @NonNull ResultCallback<GetCategoryTag.Data> callback);

    void savePinTags(@NonNull List<PinTagData> tagDataList, @NonNull ResultCallback<Boolean> callback);

    void fetchTopTags(@NonNull SearchTagCallback callback);

    void getGroupTags(@NonNull ResultCallback<List<TagData>> callback);

    /**
     * isManual is an int, not a boolean. Each AutoCompleteCallback answer repeats the keyword, so
     * an answer can be matched to the keyword it was asked for.
     */
    void autoComplete(String keyword, int isManual, @NonNull AutoCompleteCallback callback);

    void getPinFanTags(@NonNull ResultCallback<List<PinFanTagData>> callback);

    boolean isLoggedIn();

    void fetchRelateTags(int tagId, boolean mode, @NonNull ResultCallback<List<RelateTags>> callback);

    /**
     * Has no callback or result, so the caller cannot learn when or whether the delete finished.
     */
    void deleteTagsByType(int type);
}
