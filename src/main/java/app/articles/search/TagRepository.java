/*
 * Serves tag data for search screens. For each pinned-tag read or write, the session token picks
 * the store. With no token, pinned tags, pinned fan tags and group tags are rows in a local
 * ORMLite table, told apart by a tag_type column (1, 2 and 3). Each type has its own in-memory
 * cache. With a token, the same operations go to remote endpoints that need a per-call user token.
 * Tag search, suggestions, category tags and related tags always go to remote APIs. Autocomplete
 * starts from stored keyword history and asks the server only in some cases. Results come back
 * through callbacks.
 */
package app.articles.search;

import androidx.annotation.NonNull;

import app.api.ApiRegistry;

import app.api.LocalDatabase;

import app.articles.autocomplete.AutoCompleteCallback;

import app.callback3.ResultCallback;

import app.analytics.ThumbnailSize;

import listitems.CollectionUtils;

import app.model2.ArticleRecord;

import app.model2.Keyword;

import app.utils.UiHelper;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.localdb.MyPinTagDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyPinTagDBRecordKt;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.EditMyPinFanTag;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.EditMyPinTag;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.FanTagType;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetMyPinFanTag;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetMyPinTag;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetMyPinTagKt;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinTagData;
import com.dorvoza.readawrite.dataaccess.webservice.searchapi.SearchAutoCompleteData;
import com.dorvoza.readawrite.dataaccess.webservice.searchapi.SearchAutoCompleteRequest;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetCategoryTag;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetRelateTag;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetSuggestTag;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.NewSearchTagData;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.SearchTagRequest;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;
import com.dorvoza.readawrite.utils.AppPreferences;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagRepository extends BaseTagRepository {
    /**
     * In-memory copy of the local tag_type 1 rows. It is filled only on the logged-out read path
     * and emptied by deleteTagsByType(1). Callers get this list object itself, so it changes under
     * them when it is cleared or refilled.
     */
    private final List<PinTagData> pinTagCache = new ArrayList<>();
    /**
     * Same role as pinTagCache, for tag_type 2 rows.
     */
    private final List<PinFanTagData> pinFanTagCache = new ArrayList<>();
    /**
     * Same role, for tag_type 3 rows. deleteTagsByType clears it for any type other than 1 or 2.
     */
    private final List<TagData> tagCache = new ArrayList<>();

    final ApiRegistry apiProvider;
    final LocalDatabase dbProvider;
    final UserManager session;

    /**
     * The session and database go to the base class and are also kept here. A null session token
     * sends every pinned-tag read and write to the local table.
     */
    public TagRepository(ApiRegistry apiProvider, LocalDatabase dbProvider, UserManager session) {
        super(session, dbProvider);
        this.apiProvider = apiProvider;
        this.dbProvider = dbProvider;
        this.session = session;
    }

    /**
     * Inserts the records in order and reports true once all are created; an empty list reports
     * true at once. On the first SQLException the loop stops, rows already inserted stay, and the
     * callback gets the SQL error code and message.
     */
    private void saveRecords(List<MyPinTagDBRecord> records, @NonNull ResultCallback<Boolean> callback) {
        try {
            for (int i = 0; i < records.size(); i++) {
                dbProvider.getMyPinTagDao().create(records.get(i));
            }
            callback.onSuccess(true);
        } catch (SQLException e) {
            callback.onFailure(e.getErrorCode(), e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Reads pinned tags (type 1). When logged out, a non-empty cache is returned as is. Otherwise
     * the rows are loaded, mapped, copied into the cache and returned. An empty table leaves the
     * cache empty, so the next call queries again. When logged in, the tags are fetched remotely
     * and the cache is not touched.
     */
    @Override
    public void getPinTags(@NonNull ResultCallback<List<PinTagData>> callback) {
        String token = session.getToken();
        if (token == null) {
            if (pinTagCache.isEmpty()) {
                try {
                    List<MyPinTagDBRecord> records;
                    // If building or running the filtered query throws, every row is loaded and
                    // filtered in memory on the same tag_type value, so both paths give the same
                    // rows.
                    try {
                        QueryBuilder<MyPinTagDBRecord, String> queryBuilder = dbProvider.getMyPinTagDao().queryBuilder();
                        queryBuilder.where().eq("tag_type", 1);
                        PreparedQuery<MyPinTagDBRecord> prepareQuery = queryBuilder.prepare();
                        records = dbProvider.getMyPinTagDao().query(prepareQuery);
                    } catch (SQLException ex) {
                        List<MyPinTagDBRecord> r = dbProvider.getMyPinTagDao().queryForAll();
                        records = new ArrayList<>();
                        for (int i = 0; i < r.size(); i++) {
                            if (r.get(i).getTagType() == 1) {
                                records.add(r.get(i));
                            }
                        }
                    }

                    pinTagCache.clear();
                    pinTagCache.addAll(MyPinTagDBRecordKt.mapToPinTagData(records));
                    callback.onSuccess(pinTagCache);
                } catch (SQLException e) {
                    callback.onFailure(e.getErrorCode(), e.getMessage(), e);
                    e.printStackTrace();
                }
            } else {
                callback.onSuccess(pinTagCache);
            }
        } else {
            // A null or empty per-call token ends the method here, with no callback.
            String publicCSRFToken = session.requireUserToken("getMyPinTag", false);
            if (publicCSRFToken == null || publicCSRFToken.isEmpty()) {
                return;
            }
            // The request type 1 matches the local tag_type used for pinned tags.
            apiProvider.getMyApi().getMyPinTag(new GetMyPinTag.Request(publicCSRFToken, 1)).enqueue(new BaseCallback<GetMyPinTag.Data>() {
                @Override
                public void onSuccess(ResponseBody<GetMyPinTag.Data> response) {
                    if (response.getStatus().isSuccess()) {
                        callback.onSuccess(response.getData().getPinTagList());
                    }
                }

                @Override
                public void onFailure(ResponseBody<GetMyPinTag.Data> response, Throwable throwable) {
                    Status status = response.getStatus();
                    // Status code 3 is turned into a success with an empty list. Any other code
                    // goes to onFailure with its description.
                    if (status.getCode() == 3) {
                        callback.onSuccess(Collections.emptyList());
                    } else {
                        callback.onFailure(status.getCode(), status.getDescription(), throwable);
                    }
                }
            });
        }
    }

    /**
     * Replaces the saved group tags (type 3). When logged out, it deletes every type-3 row, which
     * also clears tagCache, then inserts the new list; the delete stays in effect even if an
     * insert then fails. When logged in, it sends the list, converted to pin-tag data, to the edit
     * endpoint with type 3.
     */
    @Override
    public void saveGroupTags(List<TagData> tagDataList, @NonNull ResultCallback<Boolean> callback) {
        String token = session.getToken();
        if (token == null) {
            deleteTagsByType(3);
            List<MyPinTagDBRecord> records = MyPinTagDBRecordKt.mapTagDataToMyPinTagDBRecord(tagDataList);
            saveRecords(records, callback);
        } else {
            String publicCSRFToken = session.requireUserToken("editMyPinTag", false);
            if (publicCSRFToken == null || publicCSRFToken.isEmpty()) {
                return;
            }
            apiProvider.getMyApi().editMyPinTag(new EditMyPinTag.Request(publicCSRFToken, GetMyPinTagKt.mapToPinTagData(tagDataList), 3)).enqueue(new BaseCallback<Boolean>() {
                @Override
                public void onSuccess(ResponseBody<Boolean> response) {
                    Status status = response.getStatus();
                    // The callback gets the status's success flag. A response whose status is not
                    // a success still arrives through onSuccess, carrying false.
                    callback.onSuccess(status.isSuccess());
                }

                @Override
                public void onFailure(ResponseBody<Boolean> response, Throwable throwable) {
                    Status status = response.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), throwable);
                }
            });
        }
    }

    /**
     * Replaces pinned fan tags (type 2) the same way saveGroupTags handles type 3. Locally,
     * deleting type 2 clears pinFanTagCache. The remote request has no type argument.
     */
    @Override
    public void savePinFanTags(List<PinFanTagData> listPinFanTag, @NonNull ResultCallback<Boolean> callback) {
        String token = session.getToken();
        if (token == null) {
            deleteTagsByType(2);
            List<MyPinTagDBRecord> records = MyPinTagDBRecordKt.mapPinFanTagDataToMyPinTagDBRecord(listPinFanTag);
            saveRecords(records, callback);
        } else {
            String publicCSRFToken = session.requireUserToken("editMyPinFanTag", false);
            if (publicCSRFToken == null || publicCSRFToken.isEmpty()) {
                return;
            }
            apiProvider.getMyApi().editMyPinFanTag(new EditMyPinFanTag.Request(publicCSRFToken, listPinFanTag)).enqueue(new BaseCallback<Boolean>() {
                @Override
                public void onSuccess(ResponseBody<Boolean> response) {
                    Status status = response.getStatus();
                    callback.onSuccess(status.isSuccess());
                }

                @Override
                public void onFailure(ResponseBody<Boolean> response, Throwable throwable) {
                    Status status = response.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), throwable);
                }
            });
        }
    }

    /**
     * Asks for suggestions based on the given tags. A null style sends a null style code. The data
     * is forwarded only when the status reports success.
     */
    @Override
    public void fetchSuggestTags(List<String> tags, Integer remaining, CategoryTagStyle style, @NonNull ResultCallback<GetSuggestTag.Data> callback) {
        apiProvider.getTagApi().getSuggestTag(new GetSuggestTag.Request(tags, remaining, style == null ? null : style.getCode())).enqueue(new BaseCallback<GetSuggestTag.Data>() {
            @Override
            public void onSuccess(ResponseBody<GetSuggestTag.Data> response) {
                if (response.getStatus().isSuccess()) {
                    callback.onSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(ResponseBody<GetSuggestTag.Data> response, Throwable throwable) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), throwable);
            }
        });
    }

    /**
     * Search text shorter than two characters fails with code -1 and a localized message, and no
     * request is made.
     */
    @Override
    public void searchTags(String tag, List<Integer> listCategoryTagGroupId, List<Integer> listCategoryTag, int remaining, CategoryTagStyle style, @NonNull SearchTagCallback callback) {
        if (tag.length() < 2) {
            String message = UiHelper.getString3(R.string.search_tag_length_not_mathch);
            callback.onFailure(-1, message, new RuntimeException(message));
        } else {
            // The third request argument is fixed at 1; remaining and the style code come from the
            // caller.
            SearchTagRequest requestParams = new SearchTagRequest(tag, remaining, 1, style == null ? null : style.getCode());
            apiProvider.getTagApi().userSearchTagByTagName(requestParams).enqueue(new BaseCallback<NewSearchTagData>() {
                @Override
                public void onSuccess(ResponseBody<NewSearchTagData> response) {
                    // A null tag list from the server is treated as empty.
                    List<TagData> tagItems = response.getData().getTag_list();
                    if (tagItems == null) {
                        tagItems = new ArrayList<>();
                    }
                    // Collects the tags that are later passed to onTagsLoaded.
                    List<TagData> discardCheckTags = new ArrayList<>();

                    //**For filter group tag
                    if ((listCategoryTagGroupId != null && !listCategoryTagGroupId.isEmpty()) || (listCategoryTag != null && !listCategoryTag.isEmpty())) {
                        // Runs only when at least one filter list is non-empty. A tag for which
                        // isGroupTag is true is kept when its group id is not in
                        // listCategoryTagGroupId. Any other tag is kept when its tag id is not in
                        // listCategoryTag. Each test runs only if its list is non-null. The tests
                        // split on isGroupTag, so no tag is added twice. An empty, non-null
                        // group-id list keeps every group tag. Example: group ids [5], group tags
                        // in groups 5 and 7 → only the group-7 tag is kept.
                        if (listCategoryTagGroupId != null) {
                            for (final TagData item : tagItems) {
                                if (!listCategoryTagGroupId.contains(item.getTag_group_id()) && TagData.isGroupTag(item.getTag_group_id())) {
                                    discardCheckTags.add(item);
                                }
                            }
                        }

                        //**For filter category tag
                        if (listCategoryTag != null) {
                            for (final TagData item : tagItems) {
                                if (!listCategoryTag.contains(item.getTag_id()) && !TagData.isGroupTag(item.getTag_group_id())) {
                                    discardCheckTags.add(item);
                                }
                            }
                        }
                    } else {
                        // With no filter ids at all, every returned tag is passed on.
                        discardCheckTags.addAll(tagItems);
                    }
                    // The count given is the size of the filtered list.
                    callback.onTagsLoaded(discardCheckTags, discardCheckTags.size());
                }

                @Override
                public void onFailure(ResponseBody<NewSearchTagData> response, Throwable throwable) {
                    // Failures pass the response status code and description through unchanged.
                    callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), throwable);
                }
            });
        }
    }

    /**
     * Maps overwriteAll true, false or null to 1, 0 or null, and isGroupTag to 2 or 1. The
     * thumbnail size is fixed at the small size and the fourth argument at 1.
     */
    @Override
    public void fetchCategoryTags(Integer tagGroupId, Integer remaining, boolean isGroupTag, Boolean overwriteAll, @NonNull ResultCallback<GetCategoryTag.Data> callback) {
        Integer overwriteAllNullable = overwriteAll != null ? (overwriteAll ? 1 : 0) : null;
        apiProvider.getTagApi().getCategoryTag(new GetCategoryTag.Request(
                tagGroupId,
                remaining,
                ThumbnailSize.SMALL.getSize(),
                1,
                isGroupTag ? 2 : 1,
                overwriteAllNullable)
        )
                .enqueue(new BaseCallback<GetCategoryTag.Data>() {
                    @Override
                    public void onSuccess(ResponseBody<GetCategoryTag.Data> response) {
                        if (response.getStatus().isSuccess()) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(ResponseBody<GetCategoryTag.Data> response, Throwable throwable) {
                        Status status = response.getStatus();
                        callback.onFailure(status.getCode(), status.getDescription(), throwable);
                    }
                });
    }

    /**
     * Replaces pinned tags (type 1). Locally it deletes and then inserts, and the delete clears
     * pinTagCache. Remotely it sends the list unconverted to the edit endpoint with type 1.
     */
    @Override
    public void savePinTags(@NonNull List<PinTagData> tagDataList, @NonNull ResultCallback<Boolean> callback) {
        String token = session.getToken();
        if (token == null) {
            deleteTagsByType(1);
            List<MyPinTagDBRecord> records = MyPinTagDBRecordKt.mapPinTagDataToMyPinTagDBRecord(tagDataList);
            saveRecords(records, callback);
        } else {
            String publicCSRFToken = session.requireUserToken("editMyPinTag", false);
            if (publicCSRFToken == null || publicCSRFToken.isEmpty()) {
                return;
            }
            apiProvider.getMyApi().editMyPinTag(new EditMyPinTag.Request(publicCSRFToken, tagDataList, 1)).enqueue(new BaseCallback<Boolean>() {
                @Override
                public void onSuccess(ResponseBody<Boolean> response) {
                    Status status = response.getStatus();
                    callback.onSuccess(status.isSuccess());
                }

                @Override
                public void onFailure(ResponseBody<Boolean> response, Throwable throwable) {
                    Status status = response.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), throwable);
                }
            });
        }
    }

    /**
     * Runs the tag search with an empty name, 10 as the count argument and no style, skipping the
     * two-character check in searchTags. Every returned tag is passed on unfiltered, and a null
     * list becomes empty.
     */
    @Override
    public void fetchTopTags(@NonNull SearchTagCallback callback) {
        SearchTagRequest requestParams = new SearchTagRequest("", 10, 1, null);
        apiProvider.getTagApi().userSearchTagByTagName(requestParams).enqueue(new BaseCallback<NewSearchTagData>() {
            @Override
            public void onSuccess(ResponseBody<NewSearchTagData> response) {
                List<TagData> tagItems = response.getData().getTag_list();
                if (tagItems == null) {
                    tagItems = new ArrayList<>();
                }
                callback.onTagsLoaded(tagItems, tagItems.size());
            }

            @Override
            public void onFailure(ResponseBody<NewSearchTagData> response, Throwable throwable) {
                callback.onFailure(response.getStatus().getCode(), response.getStatus().getDescription(), throwable);
            }
        });
    }


    /**
     * Reads group tags (type 3) the same way getPinTags reads type 1, with tagCache on the
     * logged-out path.
     */
    @Override
    public void getGroupTags(@NonNull ResultCallback<List<TagData>> callback) {
        String token = session.getToken();
        if (token == null) {
            if (tagCache.isEmpty()) {
                try {
                    List<MyPinTagDBRecord> records;
                    try {
                        QueryBuilder<MyPinTagDBRecord, String> queryBuilder = dbProvider.getMyPinTagDao().queryBuilder();
                        queryBuilder.where().eq("tag_type", 3);
                        PreparedQuery<MyPinTagDBRecord> prepareQuery = queryBuilder.prepare();
                        records = dbProvider.getMyPinTagDao().query(prepareQuery);
                    } catch (SQLException ex) {
                        List<MyPinTagDBRecord> r = dbProvider.getMyPinTagDao().queryForAll();
                        records = new ArrayList<>();
                        for (int i = 0; i < r.size(); i++) {
                            if (r.get(i).getTagType() == 3) {
                                records.add(r.get(i));
                            }
                        }
                    }
                    tagCache.clear();
                    tagCache.addAll(MyPinTagDBRecordKt.mapToTagData(records));
                    callback.onSuccess(tagCache);
                } catch (SQLException e) {
                    callback.onFailure(e.getErrorCode(), e.getMessage(), e);
                    e.printStackTrace();
                }
            } else {
                callback.onSuccess(tagCache);
            }
        } else {
            String publicCSRFToken = session.requireUserToken("getMyPinTag", false);
            if (publicCSRFToken == null || publicCSRFToken.isEmpty()) {
                return;
            }
            apiProvider.getMyApi().getMyPinTag(new GetMyPinTag.Request(publicCSRFToken, 3)).enqueue(new BaseCallback<GetMyPinTag.Data>() {
                @Override
                public void onSuccess(ResponseBody<GetMyPinTag.Data> response) {
                    // Converts the remote pin-tag entries to TagData before handing them to the
                    // callback.
                    List<TagData> groupITags = GetMyPinTagKt.mapToTagDataList(response.getData().getPinTagList());
                    callback.onSuccess(groupITags);
                }

                @Override
                public void onFailure(ResponseBody<GetMyPinTag.Data> response, Throwable throwable) {
                    Status status = response.getStatus();
                    if (status.getCode() == 3) {
                        callback.onSuccess(Collections.emptyList());
                    } else {
                        callback.onFailure(status.getCode(), status.getDescription(), throwable);
                    }
                }
            });
        }
    }


    /**
     * Builds suggestions for keyword. It first takes up to 20 entries from stored keyword history.
     * Then, for automatic calls (isManual 0) with at least three characters and room left, it adds
     * server suggestions that match no history keyword, up to 20 entries in total.
     */
    @Override
    public void autoComplete(final String keyword, int isManual, @NonNull AutoCompleteCallback callback) {
        List<ArticleRecord> items = new ArrayList<>();
        // The history load blocks the calling thread and finishes before any network request
        // starts.
        List<Keyword> historyItems = loadSearchKeywordHistoryBlocking(keyword);
        //Fill 20 items from records
        for (int i = 0; i < historyItems.size() && i < 20; i++) {
            Keyword history = historyItems.get(i);
            items.add(new ArticleRecord(history.getKeyword(), history.getId(), keyword, history.isExact()));
        }
        // The server callback appends to this copy. History entries keep their ids, while server
        // entries get a null id and true as the last constructor argument.
        final List<ArticleRecord> finalItems = new ArrayList<>(items);

        // Example: keyword "ab", or isManual 1, skips the server. "abc" with 20 history entries
        // also skips it, because the list is already full.
        if (isManual == 0 && keyword != null && !"".equals(keyword) && keyword.length() >= 3 && finalItems.size() < 20) {
            //Request from server
            SearchAutoCompleteRequest requestParams = new SearchAutoCompleteRequest(keyword, 20, 1, SearchArticleManager.Companion.getNullStringList());
            apiProvider.getSearchApi().searchArticlesAutoCompleteBySearchService(requestParams)
                    .enqueue(new BaseCallback<SearchAutoCompleteData>() {
                        private Boolean matchesKeyword(String s, Keyword item) {
                            return item.getKeyword().equals(s);
                        }

                        @Override
                        public void onSuccess(ResponseBody<SearchAutoCompleteData> response) {
                            if (response.getStatus().isSuccess()) {
                                SearchAutoCompleteData data = response.getData();
                                //filter no data
                                List<String> filterListString = new ArrayList<>();
                                // Null entries in the server keyword list are dropped before
                                // merging.
                                if (data.getKeywordList() != null) {
                                    for (String string : data.getKeywordList()) {
                                        if (string != null) {
                                            filterListString.add(string);
                                        }
                                    }
                                }

                                //filter match with history
                                for (int i = 0; i < filterListString.size(); i++) {
                                    final String s = filterListString.get(i);
                                    // A server string is dropped when it equals the keyword of any
                                    // history item, including history beyond the first 20.
                                    // Example: 15 history entries and 8 server strings, 2 of which
                                    // match history. The size check stops the loop after 5 of the
                                    // other 6 are added, giving 20.
                                    int index = CollectionUtils.indexOfFirst(historyItems, (item -> matchesKeyword(s, item)));
                                    if (finalItems.size() >= 20) {
                                        break;
                                    }
                                    if (index == -1) {
                                        finalItems.add(new ArticleRecord(s, null, keyword, true));
                                    }
                                }

                                // If neither history nor the server gave anything, onEmpty gets
                                // the keyword.
                                if (finalItems.size() == 0) {
                                    callback.onEmpty(keyword);
                                } else {
                                    // Results from the server path always pass false as the third
                                    // argument.
                                    callback.onResult(keyword, finalItems, false);
                                }
                            }
                        }

                        @Override
                        public void onFailure(ResponseBody<SearchAutoCompleteData> response, Throwable throwable) {
                            int errorCode = response.getStatus().getCode();
                            String errorMessage = response.getStatus().getMessage();
                            // Error code 18, or that exact not-found message, counts as no results
                            // and goes to onEmpty; every other failure goes to onError.
                            if (errorCode == 18 || "Search_userSearchArticlesAutoCompleteBySearchService_EntryNotFound".equals(errorMessage)) {
                                callback.onEmpty(keyword);
                            } else {
                                callback.onError(keyword);
                            }
                        }
                    });
        } else {
            if (finalItems.size() == 0) {
                callback.onEmpty(keyword);
            } else {
                // On the local-only path the third argument is true only when the keyword is null
                // or empty.
                callback.onResult(keyword, finalItems, keyword == null || "".equals(keyword));
            }
        }
    }

    /**
     * Reads pinned fan tags (type 2) the same way getPinTags reads type 1, with pinFanTagCache on
     * the logged-out path.
     */
    @Override
    public void getPinFanTags(@NonNull ResultCallback<List<PinFanTagData>> callback) {
        String token = session.getToken();
        if (token == null) {
            if (pinFanTagCache.isEmpty()) {
                try {
                    List<MyPinTagDBRecord> records;
                    try {
                        QueryBuilder<MyPinTagDBRecord, String> queryBuilder = dbProvider.getMyPinTagDao().queryBuilder();
                        queryBuilder.where().eq("tag_type", 2);
                        PreparedQuery<MyPinTagDBRecord> prepareQuery = queryBuilder.prepare();
                        records = dbProvider.getMyPinTagDao().query(prepareQuery);
                    } catch (SQLException ex) {
                        List<MyPinTagDBRecord> r = dbProvider.getMyPinTagDao().queryForAll();
                        records = new ArrayList<>();
                        for (int i = 0; i < r.size(); i++) {
                            if (r.get(i).getTagType() == 2) {
                                records.add(r.get(i));
                            }
                        }
                    }
                    pinFanTagCache.clear();
                    pinFanTagCache.addAll(MyPinTagDBRecordKt.mapToPinFanTagData(records));
                    callback.onSuccess(pinFanTagCache);
                } catch (SQLException e) {
                    callback.onFailure(e.getErrorCode(), e.getMessage(), e);
                    e.printStackTrace();
                }
            } else {
                callback.onSuccess(pinFanTagCache);
            }
        } else {
            String publicCSRFToken = session.requireUserToken("getMyPinFanTag", false);
            if (publicCSRFToken == null || publicCSRFToken.isEmpty()) {
                return;
            }
            apiProvider.getMyApi().getMyPinFanTag(new GetMyPinFanTag.Request(publicCSRFToken)).enqueue(new BaseCallback<GetMyPinFanTag.Data>() {
                @Override
                public void onSuccess(ResponseBody<GetMyPinFanTag.Data> response) {
                    if (response.getStatus().isSuccess()) {
                        // Each remote entry is rebuilt with FanTagType.MY_PIN_FAN_TAG, copying its
                        // target id, name, group id and color.
                        List<PinFanTagData> items = new ArrayList<>();
                        for (PinFanTagData pinFanTag : response.getData().getPinFanTagList()) {
                            items.add(new PinFanTagData(pinFanTag.getTargetId(), pinFanTag.getName(), pinFanTag.getTagGroupId(), pinFanTag.getColor(), FanTagType.MY_PIN_FAN_TAG));
                        }
                        callback.onSuccess(items);
                    }
                }

                @Override
                public void onFailure(ResponseBody<GetMyPinFanTag.Data> response, Throwable throwable) {
                    Status status = response.getStatus();
                    if (status.getCode() == 3) {
                        callback.onSuccess(Collections.emptyList());
                    } else {
                        callback.onFailure(status.getCode(), status.getDescription(), throwable);
                    }
                }
            });
        }
    }

    /**
     * Answers from a stored preference flag, not from the session token.
     */
    @Override
    public boolean isLoggedIn() {
        return AppPreferences.isShowOnlyMyPinFantag();
    }

    /**
     * Requests the tags related to tagId, sending 2 when mode is true and 1 otherwise.
     */
    @Override
    public void fetchRelateTags(int tagId, boolean mode, @NonNull ResultCallback<List<RelateTags>> callback) {
        apiProvider.getTagApi().getRelateTag(new GetRelateTag.Request(tagId, mode ? 2 : 1)).enqueue(new BaseCallback<GetRelateTag.Data>() {
            @Override
            public void onSuccess(ResponseBody<GetRelateTag.Data> response) {
                if (response.getStatus().isSuccess()) {
                    callback.onSuccess(response.getData().getRelateTagsList());
                }
            }

            @Override
            public void onFailure(ResponseBody<GetRelateTag.Data> response, Throwable throwable) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), throwable);
            }
        });
    }


    /**
     * Deletes every local row of the given tag_type and clears the matching cache, so the next
     * logged-out read reloads from the table. Types 1 and 2 clear their own caches; any other
     * value clears tagCache. If the delete throws, the error is only printed and no cache is
     * cleared.
     */
    public void deleteTagsByType(int type) {
        try {
            DeleteBuilder<MyPinTagDBRecord, String> deleteBuilder = dbProvider.getMyPinTagDao().deleteBuilder();
            deleteBuilder.where().eq("tag_type", type);
            deleteBuilder.delete();
            if (type == 1) {
                pinTagCache.clear();
            } else if (type == 2) {
                pinFanTagCache.clear();
            } else {
                tagCache.clear();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
