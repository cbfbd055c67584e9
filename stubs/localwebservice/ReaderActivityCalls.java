package localwebservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static localwebservice.WebServiceCalls.fail;
import static localwebservice.WebServiceCalls.intParam;
import static localwebservice.WebServiceCalls.ok;
import static localwebservice.WebServiceCalls.param;
import static localwebservice.WebServiceData.text;

/**
 * Stand-in for the app's web service, part of the local replacement in this folder: what a reader
 * leaves behind (reading history, bookmarks, follows, comments and replies, the notifications
 * they bring, donations), kept in {@link WebServiceData}.
 */
final class ReaderActivityCalls {

    static final int NO_FOLLOWING_LIST = 6;
    static final int NO_FOLLOWING_ARTICLE = 7;
    static final int DONATE_NOT_ENOUGH_COINS = 21;

    private final WebServiceCalls base;
    private final WebServiceData data;

    ReaderActivityCalls(WebServiceCalls base) {
        this.base = base;
        this.data = base.data;
    }

    void register(Map<String, WebServiceCalls.Call> calls) {
        calls.put("userSaveReadingHistory", this::saveHistory);
        calls.put("userSaveBatchReadingHistory", this::saveHistoryBatch);
        calls.put("userSearchReadingHistory", this::searchHistory);
        calls.put("userDeleteReadingHistory", this::deleteHistory);
        calls.put("userSearchContinueReadingArticles", this::continueReadingList);
        calls.put("userAddBookmark", this::addBookmark);
        calls.put("userDeleteBookmark", this::deleteBookmark);
        calls.put("userSearchBookmark", this::searchBookmarks);
        calls.put("userSyncMyBookmark", this::syncBookmarks);
        calls.put("userAddFollowList", this::addFollow);
        calls.put("userDeleteFollowList", this::deleteFollow);
        calls.put("userSearchFollowList", this::searchFollows);
        calls.put("userSyncMyFollow", this::syncFollows);
        calls.put("userSearchFollowArticle", this::searchFollowArticles);
        calls.put("userAddComment", this::addComment);
        calls.put("userGetComment", this::getComments);
        calls.put("userEditComment", this::editComment);
        calls.put("userDeleteComment", this::deleteComment);
        calls.put("userAddReplyComment", this::addReply);
        calls.put("userGetReplyComment", this::getReplies);
        calls.put("userDeleteReplyComment", this::deleteReply);
        calls.put("userAddCommentParagraph", this::addParagraphComment);
        calls.put("userAddReplyCommentParagraph", this::addParagraphReply);
        calls.put("userGetCommentParagraph", this::paragraphComments);
        calls.put("userGetReplyCommentParagraph", this::paragraphReplies);
        calls.put("userGetCommentParagraphCount", this::paragraphCounts);
        calls.put("userDeleteCommentParagraph", this::deleteParagraphComment);
        calls.put("userGetEmojiList", this::emojiList);
        calls.put("userGetEmojiParagraph", this::paragraphEmoji);
        calls.put("userGetEmojiCountEachParagraph", this::paragraphEmojiCounts);
        calls.put("userUpdateEmojiParagraph", this::updateParagraphEmoji);
        calls.put("userDeleteEmojiParagraph", this::deleteParagraphEmoji);
        calls.put("userAddRating", this::rateTitle);
        calls.put("userGetUserRating", this::titleRating);
        calls.put("userAddRatingArticle", this::rateArticle);
        calls.put("userEditRatingArticle", this::rateArticle);
        calls.put("userGetRatingArticle", this::articleRating);
        calls.put("userDeleteRatingInArticle", this::deleteRating);
        calls.put("userGetNotiStatus", this::notificationStatus);
        calls.put("userGetNotificationSetting", this::notificationSettings);
        calls.put("userSetNotification", this::setNotificationSettings);
        calls.put("userGetNotiData", this::notificationList);
        calls.put("userUpdateIsOpened", this::notificationsOpened);
        calls.put("userUpdateIsOpenedAll", this::notificationsAllOpened);
        calls.put("userDeleteAllNotification", this::deleteNotifications);
        calls.put("userRequestDonateViaCyriTecInApp", this::requestDonation);
        calls.put("userGetDonatorByArticle", this::donators);
        calls.put("userGetPublisherTopSupporterList", this::topSupporters);
        calls.put("systemGetRecentDonatedArticle", this::recentDonations);
        calls.put("userGetDonateItemList", this::donateItems);
        calls.put("userGetPrivateKeyAndPath", this::notificationKey);
        calls.put("userGetNotiDelayLevel", this::notificationDelayLevel);
        calls.put("setLatestReceiveId", this::latestReceived);
        calls.put("userVoteComment", this::voteComment);
        calls.put("userHideComment", p -> hideComment(p, 1));
        calls.put("userUnHideComment", p -> hideComment(p, 0));
        calls.put("userEditReplyComment", this::editReply);
        calls.put("userGetUserComment", this::userComments);
        calls.put("publisherGetPublisherArticleComment", this::publisherArticleComments);
        calls.put("publisherManagePickedComment", this::managePicked);
        calls.put("publisherDalmeNex", p -> pick(p, true));
        calls.put("publisherUnDalmeNex", p -> pick(p, false));
        calls.put("userSearchPickedComment", this::pickedComments);
        calls.put("userGetOfflineQuotaStatus", this::offlineQuota);
        calls.put("userRegisterOfflineDevice", this::registerOfflineDevice);
        calls.put("userDeRegisterOfflineDevice", this::deregisterOfflineDevice);
        calls.put("userSyncOfflineDownloads", this::syncOfflineDownloads);
        calls.put("userDeleteOfflineDownloads", this::deleteOfflineDownloads);
        calls.put("publisherGetUserCommentBlockList", this::commentBlockList);
        calls.put("publisherUnblockUserComment", p -> blockCommenter(p, false));
        calls.put("publisherBlockUserComment", p -> blockCommenter(p, true));
        calls.put("publisherBlockAnonComment", this::blockGuestCommenter);
        seedActivity();
    }

    /** The commenters the writer blocks, in the shape of PublisherBlockUserCommentData. */
    private JsonObject commentBlockList(JsonObject p) {
        JsonObject writer = base.requireUser(p);
        JsonArray list = new JsonArray();
        if (writer.has("blocked_commenter_ids")) {
            for (JsonElement e : writer.getAsJsonArray("blocked_commenter_ids")) {
                JsonObject row = new JsonObject();
                row.addProperty("publisher_id", id(writer));
                row.addProperty("user_id_commenter", e.getAsInt());
                row.addProperty("local_display_name", text(data.users.get(e.getAsInt()), "display_name"));
                list.add(row);
            }
        }
        return ok(list);
    }

    /** Blocks a guest commenter on the writer's works by the device its comments name (device_id); kept as blocked_comment_devices. */
    private JsonObject blockGuestCommenter(JsonObject p) {
        JsonObject writer = base.requireUser(p);
        String device = param(p, "device_id");
        boolean commented = false;
        for (JsonObject c : data.comments.values()) {
            JsonObject article = data.articles.get(text(c, "article_guid"));
            if (device != null && device.equals(text(c, "device_id")) && article.get("user_id_publisher").getAsInt() == id(writer)) commented = true;
        }
        if (!commented) return fail(WebServiceCalls.NOT_FOUND, "No comment from that device");
        if (!writer.has("blocked_comment_devices")) writer.add("blocked_comment_devices", new JsonArray());
        if (!writer.getAsJsonArray("blocked_comment_devices").contains(new com.google.gson.JsonPrimitive(device))) writer.getAsJsonArray("blocked_comment_devices").add(device);
        return ok(null);
    }

    /** Blocks or unblocks a commenter (user_id_commenter) on the writer's works; kept as blocked_commenter_ids. */
    private JsonObject blockCommenter(JsonObject p, boolean blocked) {
        JsonObject writer = base.requireUser(p);
        int commenter = intParam(p, "user_id_commenter", -1);
        if (!data.users.containsKey(commenter)) return fail(WebServiceCalls.NOT_FOUND, "Unknown user");
        AccountCalls.setBlocked(writer, "blocked_commenter_ids", commenter, blocked);
        return ok(null);
    }

    private static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    // region history

    private void record(JsonObject user, String articleGuid, String chapterGuid, int paragraph, int finished) {
        if (articleGuid == null || !data.articles.containsKey(articleGuid)) {
            throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Article not found"));
        }
        LinkedHashMap<String, JsonObject> history = data.history.computeIfAbsent(id(user), k -> new LinkedHashMap<>());
        JsonObject entry = new JsonObject();
        entry.addProperty("article_guid", articleGuid);
        entry.addProperty("chapter_guid", chapterGuid);
        entry.addProperty("paragraph_no", paragraph);
        entry.addProperty("is_finish_reading", finished);
        entry.addProperty("reading_date", WebServiceData.now());
        // The latest read goes last.
        history.remove(articleGuid);
        history.put(articleGuid, entry);
    }

    private JsonObject saveHistory(JsonObject p) {
        JsonObject user = base.requireUser(p);
        record(user, param(p, "article_guid"), param(p, "chapter_guid"), intParam(p, "paragraph_no", 0), intParam(p, "is_finish_reading", 0));
        return ok(null);
    }

    private JsonObject saveHistoryBatch(JsonObject p) {
        JsonObject user = base.requireUser(p);
        if (p.has("reading_history_list") && p.get("reading_history_list").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("reading_history_list")) {
                JsonObject r = e.getAsJsonObject();
                record(user, param(r, "article_guid"), param(r, "chapter_guid"), intParam(r, "paragraph_no", 0), intParam(r, "is_finish_reading", 0));
            }
        }
        return ok(null);
    }

    private List<JsonObject> latestFirst(JsonObject user) {
        List<JsonObject> list = new ArrayList<>(data.history.getOrDefault(id(user), new LinkedHashMap<>()).values());
        Collections.reverse(list);
        return list;
    }

    private JsonObject searchHistory(JsonObject p) {
        JsonObject user = base.requireUser(p);
        List<JsonObject> records = latestFirst(user);
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        JsonArray list = new JsonArray();
        for (int i = 0; i < records.size() && i < perPage; i++) {
            JsonObject record = records.get(i);
            JsonObject a = base.articleSummary(data.articles.get(text(record, "article_guid")));
            JsonObject chapter = data.chapters.get(text(record, "chapter_guid"));
            a.addProperty("latest_reading_time", text(record, "reading_date"));
            a.addProperty("latest_reading_chapter_guid", text(record, "chapter_guid"));
            if (chapter != null) {
                a.addProperty("latest_reading_chapter", chapter.get("chapter_order").getAsInt());
                a.addProperty("chapter_guid", text(chapter, "chapter_guid"));
                a.addProperty("chapter_title", text(chapter, "chapter_title"));
                a.addProperty("chapter_subtitle", text(chapter, "chapter_subtitle"));
            }
            list.add(a);
        }
        JsonObject result = new JsonObject();
        result.add("article_list", list);
        result.addProperty("count", records.size());
        return ok(result);
    }

    private JsonObject deleteHistory(JsonObject p) {
        JsonObject user = base.requireUser(p);
        LinkedHashMap<String, JsonObject> history = data.history.computeIfAbsent(id(user), k -> new LinkedHashMap<>());
        if (p.has("article_guid_list") && p.get("article_guid_list").isJsonArray()) {
            for (JsonElement guid : p.getAsJsonArray("article_guid_list")) history.remove(guid.getAsString());
        }
        return ok(null);
    }

    /** One history record in the shape of ContinueReadingArticleData. */
    JsonObject continueReading(JsonObject record) {
        JsonObject article = data.articles.get(text(record, "article_guid"));
        JsonObject chapter = data.chapters.get(text(record, "chapter_guid"));
        JsonObject c = new JsonObject();
        c.addProperty("article_guid", text(article, "article_guid"));
        c.addProperty("article_short_guid", text(article, "article_guid"));
        c.addProperty("article_name", text(article, "article_name"));
        c.addProperty("chapter_guid", chapter == null ? null : text(chapter, "chapter_guid"));
        c.addProperty("chapter_title", chapter == null ? null : text(chapter, "chapter_title"));
        c.addProperty("chapter_subtitle", chapter == null ? null : text(chapter, "chapter_subtitle"));
        c.addProperty("author_guid", text(article, "author_guid"));
        c.addProperty("author_name", base.authorName(article));
        c.addProperty("edit_date", text(article, "edit_date"));
        c.addProperty("article_thumbnail_path", base.coverPath(article));
        c.addProperty("thumbnail_edition", 1);
        c.addProperty("unpromoted_cover_image", 0);
        c.addProperty("is_finish_reading", record.get("is_finish_reading").getAsInt());
        c.addProperty("reading_date", text(record, "reading_date"));
        c.addProperty("article_species", text(article, "article_species"));
        boolean selling = false;
        for (JsonObject ch : data.chaptersOf(article)) selling |= data.isPaid(ch);
        c.addProperty("is_selling", selling ? 1 : 0);
        return c;
    }

    JsonArray continueReadingOf(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject record : latestFirst(user)) {
            if (record.get("is_finish_reading").getAsInt() == 0) list.add(continueReading(record));
        }
        return list;
    }

    /** The store page (ORIGINAL, CARTOON, FANFIC) of the article's category group: the store asks for a page's articles by its key. */
    private String pageTypeOf(String articleGuid) {
        JsonObject article = data.articles.get(articleGuid);
        JsonObject category = article == null ? null : data.categories.get(article.get("category_id").getAsInt());
        JsonObject group = category == null ? null : data.categoryGroups.get(category.get("category_group_id").getAsInt());
        return group == null ? null : text(group, "page_type");
    }

    private JsonObject continueReadingList(JsonObject p) {
        JsonObject user = base.requireUser(p);
        Set<String> species = new HashSet<>();
        if (p.has("article_species") && p.get("article_species").isJsonArray()) {
            for (JsonElement s : p.getAsJsonArray("article_species")) species.add(s.getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : continueReadingOf(user)) {
            JsonObject c = e.getAsJsonObject();
            if (species.isEmpty() || species.contains(text(c, "article_species")) || species.contains(pageTypeOf(text(c, "article_guid")))) found.add(c);
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("continue_reading_articles", list);
        return ok(result);
    }

    // endregion

    // region bookmarks

    private JsonObject addBookmark(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject chapter = base.requireChapter(p);
        JsonObject mark = new JsonObject();
        mark.addProperty("chapter_guid", text(chapter, "chapter_guid"));
        mark.addProperty("create_date", WebServiceData.now());
        data.bookmarks.computeIfAbsent(id(user), k -> new LinkedHashMap<>()).put(text(chapter, "chapter_guid"), mark);
        return ok(null);
    }

    private JsonObject deleteBookmark(JsonObject p) {
        JsonObject user = base.requireUser(p);
        Map<String, JsonObject> marks = data.bookmarks.computeIfAbsent(id(user), k -> new LinkedHashMap<>());
        String guid = param(p, "chapter_guid");
        if (guid != null) marks.remove(guid);
        if (p.has("chapter_guid_list") && p.get("chapter_guid_list").isJsonArray()) {
            for (JsonElement g : p.getAsJsonArray("chapter_guid_list")) marks.remove(g.getAsString());
        }
        return ok(null);
    }

    /** A bookmarked chapter in the shape of BookmarkChapterData. */
    private JsonObject bookmarkData(String chapterGuid) {
        JsonObject chapter = data.chapters.get(chapterGuid);
        JsonObject article = data.articles.get(text(chapter, "article_guid"));
        JsonObject b = new JsonObject();
        b.addProperty("article_guid", text(article, "article_guid"));
        b.addProperty("article_name", text(article, "article_name"));
        b.addProperty("author_name", base.authorName(article));
        b.addProperty("author_guid", text(article, "author_guid"));
        b.addProperty("chapter_guid", chapterGuid);
        b.addProperty("chapter_title", text(chapter, "chapter_title"));
        b.addProperty("chapter_subtitle", text(chapter, "chapter_subtitle"));
        JsonObject category = base.category(article);
        b.addProperty("category_name", category == null ? null : text(category, "category_name"));
        b.addProperty("category_id", article.get("category_id").getAsInt());
        b.addProperty("article_species", text(article, "article_species"));
        b.addProperty("article_thumbnail_path", base.coverPath(article));
        b.addProperty("thumbnail_edition", "1");
        b.addProperty("view_count", article.get("view_count").getAsInt());
        b.addProperty("rating_count", article.get("rating_count").getAsInt());
        b.addProperty("user_id_publisher", article.get("user_id_publisher").getAsString());
        b.addProperty("local_publisher_name", base.publisherName(article));
        b.add("tag_list", base.tagList(article));
        b.addProperty("edit_date", text(article, "edit_date"));
        b.addProperty("first_published_date", text(article, "first_published_date"));
        b.addProperty("is_collab", 0);
        return b;
    }

    private List<String> bookmarksLatestFirst(JsonObject user) {
        List<String> guids = new ArrayList<>(data.bookmarks.getOrDefault(id(user), new LinkedHashMap<>()).keySet());
        Collections.reverse(guids);
        return guids;
    }

    private JsonObject searchBookmarks(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String species = param(p, "article_species");
        List<JsonObject> found = new ArrayList<>();
        for (String guid : bookmarksLatestFirst(user)) {
            JsonObject b = bookmarkData(guid);
            if (species == null || species.isEmpty() || species.equals(text(b, "article_species"))) found.add(b);
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i));
        JsonObject result = new JsonObject();
        result.add("chapter_list", list);
        result.addProperty("count", found.size());
        return ok(result);
    }

    private JsonObject syncBookmarks(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonArray list = new JsonArray();
        for (String guid : bookmarksLatestFirst(user)) list.add(bookmarkData(guid));
        JsonObject result = syncEnvelope();
        result.add("chapter_list", list);
        result.add("deleted_chapter_list", new JsonArray());
        return ok(result);
    }

    private static JsonObject syncEnvelope() {
        JsonObject result = new JsonObject();
        result.addProperty("update", 1);
        result.addProperty("version", String.valueOf(System.currentTimeMillis()));
        result.addProperty("server_datetime", WebServiceData.now());
        result.addProperty("version_type", "");
        return result;
    }

    // endregion

    // region follows

    /** "author:<guid>" or "publisher:<user id>" from the request's type (author, publisher) and name. */
    private String followKey(JsonObject p) {
        String type = param(p, "type") != null ? param(p, "type") : param(p, "follow_type");
        String name = param(p, "name") != null ? param(p, "name") : param(p, "follow_name");
        if ("author".equals(type) && name != null && data.penNames.containsKey(name)) return "author:" + name;
        if ("publisher".equals(type) && name != null && name.matches("\\d+") && data.users.containsKey(Integer.parseInt(name))) {
            return "publisher:" + name;
        }
        throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Nothing to follow by that name"));
    }

    private JsonObject addFollow(JsonObject p) {
        JsonObject user = base.requireUser(p);
        data.follows.computeIfAbsent(id(user), k -> new LinkedHashSet<>()).add(followKey(p));
        return ok(null);
    }

    private JsonObject deleteFollow(JsonObject p) {
        JsonObject user = base.requireUser(p);
        data.follows.computeIfAbsent(id(user), k -> new LinkedHashSet<>()).remove(followKey(p));
        return ok(null);
    }

    private int followers(String key) {
        int count = 0;
        for (Set<String> set : data.follows.values()) if (set.contains(key)) count++;
        return count;
    }

    private JsonObject followLists(JsonObject user) {
        JsonArray authors = new JsonArray();
        JsonArray publishers = new JsonArray();
        for (String key : data.follows.getOrDefault(id(user), new LinkedHashSet<>())) {
            if (key.startsWith("author:")) {
                JsonObject pen = data.penNames.get(key.substring(7));
                JsonObject a = new JsonObject();
                a.addProperty("author_guid", text(pen, "author_guid"));
                a.addProperty("author_name", text(pen, "author_name"));
                a.addProperty("user_id_publisher", pen.get("user_id").getAsInt());
                int articles = 0;
                int views = 0;
                for (JsonObject article : data.articles.values()) {
                    if (text(pen, "author_guid").equals(text(article, "author_guid"))) {
                        articles++;
                        views += article.get("view_count").getAsInt();
                    }
                }
                a.addProperty("articles_count", articles);
                a.addProperty("view_count", views);
                a.addProperty("followers_count", followers(key));
                authors.add(a);
            } else {
                JsonObject publisher = data.users.get(Integer.parseInt(key.substring(10)));
                JsonObject pub = new JsonObject();
                pub.addProperty("publisher_id", publisher.get("user_id").getAsInt());
                pub.addProperty("publisher_name", text(publisher, "publisher_name"));
                publishers.add(pub);
            }
        }
        JsonObject result = new JsonObject();
        result.add("author_list", authors);
        result.add("publisher_list", publishers);
        return result;
    }

    private JsonObject searchFollows(JsonObject p) {
        JsonObject user = base.requireUser(p);
        if (data.follows.getOrDefault(id(user), new LinkedHashSet<>()).isEmpty()) {
            return fail(NO_FOLLOWING_LIST, "Not following anyone");
        }
        return ok(followLists(user));
    }

    private JsonObject syncFollows(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject result = followLists(user);
        for (Map.Entry<String, JsonElement> e : syncEnvelope().entrySet()) result.add(e.getKey(), e.getValue());
        return ok(result);
    }

    /** The articles of the followed authors and publishers, newest edit first. */
    private JsonObject searchFollowArticles(JsonObject p) {
        JsonObject user = base.requireUser(p);
        Set<String> follows = data.follows.getOrDefault(id(user), new LinkedHashSet<>());
        if (follows.isEmpty()) return fail(NO_FOLLOWING_LIST, "Not following anyone");
        String species = param(p, "article_species");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : data.publishedArticles()) {
            boolean followed = follows.contains("author:" + text(article, "author_guid"))
                    || follows.contains("publisher:" + article.get("user_id_publisher").getAsInt());
            if (followed && (species == null || species.isEmpty() || species.equals(text(article, "article_species")))) found.add(article);
        }
        if (found.isEmpty()) return fail(NO_FOLLOWING_ARTICLE, "No articles from those followed");
        found.sort((a, b) -> text(b, "edit_date").compareTo(text(a, "edit_date")));
        JsonObject answer = base.listAnswer(found, Math.max(1, intParam(p, "page_no", 1)), Math.max(1, intParam(p, "result_per_page", 20)));
        // SearchFollowArticleData reads the total as "count".
        answer.getAsJsonObject("data").addProperty("count", found.size());
        return answer;
    }

    // endregion

    // region comments

    /** The article a title_edition_guid ("article_<guid>") names. */
    private JsonObject titleArticle(JsonObject p) {
        String title = param(p, "title_edition_guid");
        String guid = title != null && title.startsWith("article_") ? title.substring(8) : title;
        JsonObject article = guid == null ? null : data.articles.get(guid);
        if (article == null) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Article not found"));
        return article;
    }

    private JsonObject comment(JsonObject p) {
        String key = param(p, "comment_key_v2");
        if (key == null) key = param(p, "comment_key");
        JsonObject comment = key == null ? null : data.comments.get(key);
        if (comment == null) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Comment not found"));
        return comment;
    }

    /** The user's level for a kind of notification (0 is off). */
    private int level(JsonObject user, String type) {
        JsonObject mine = user.has("notification_levels") ? user.getAsJsonObject("notification_levels") : new JsonObject();
        if (mine.has(type)) return mine.get(type).getAsInt();
        JsonObject kind = data.notificationTypes.get(type);
        return kind == null ? 1 : kind.get("notification_enable_level").getAsInt();
    }

    private JsonObject notificationSettings(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonArray list = new JsonArray();
        for (JsonObject kind : data.notificationTypes.values()) {
            JsonObject k = kind.deepCopy();
            k.addProperty("notification_enable_level", level(user, text(kind, "notification_type_name")));
            list.add(k);
        }
        JsonObject d = new JsonObject();
        d.add("notification_setting_list", list);
        return ok(d);
    }

    private JsonObject setNotificationSettings(JsonObject p) {
        JsonObject user = base.requireUser(p);
        if (!p.has("notification_setting_list") || !p.get("notification_setting_list").isJsonObject()) {
            return fail(WebServiceCalls.INVALID_INPUT, "No settings");
        }
        if (!user.has("notification_levels")) user.add("notification_levels", new JsonObject());
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("notification_setting_list").entrySet()) {
            if (!data.notificationTypes.containsKey(e.getKey())) return fail(WebServiceCalls.NOT_FOUND, "Unknown notification " + e.getKey());
            user.getAsJsonObject("notification_levels").addProperty(e.getKey(), e.getValue().getAsInt());
        }
        return ok(null);
    }

    void notify(int userId, String type, String actionType, String title, String body, JsonObject actionValue) {
        if (!data.users.containsKey(userId) || level(data.users.get(userId), type) == 0) return;
        List<JsonObject> list = data.notifications.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject message = new JsonObject();
        int notiId = list.size() + 1;
        message.addProperty("id", notiId);
        message.addProperty("title", title);
        message.addProperty("body", body);
        message.addProperty("type", type);
        message.addProperty("action_type", actionType);
        message.add("action_value", actionValue);
        message.addProperty("datetime", WebServiceData.now());
        JsonObject item = new JsonObject();
        item.addProperty("noti_id", notiId);
        item.addProperty("noti_message", message.toString());
        item.addProperty("is_opened", false);
        list.add(item);
    }

    private JsonObject addComment(JsonObject p) {
        // A guest (no token) comments under the name it gives, known by its device.
        JsonObject user = param(p, "token") == null && param(p, "device_id") != null ? null : base.requireUser(p);
        JsonObject article = titleArticle(p);
        String message = param(p, "comment_message");
        int rating = intParam(p, "rating", 0);
        if ((message == null || message.isBlank()) && rating == 0) return fail(WebServiceCalls.INVALID_INPUT, "Empty comment");
        String chapterGuid = param(p, "chapter_guid");
        int order = 1;
        int chapterOrder = 1;
        for (JsonObject c : data.comments.values()) {
            if (text(article, "article_guid").equals(text(c, "article_guid")) && !c.has("reply_to")) {
                order++;
                if (chapterGuid != null && chapterGuid.equals(text(c, "chapter_guid"))) chapterOrder++;
            }
        }
        // The app reads the comment's order after the '#' of its key (a reply's id is that order and the reply's).
        String key = data.newId("comment") + "#" + order;
        JsonObject c = new JsonObject();
        c.addProperty("comment_key", key);
        c.addProperty("comment_key_v2", key);
        c.addProperty("article_guid", text(article, "article_guid"));
        c.addProperty("title_guid", "article_" + text(article, "article_guid"));
        c.addProperty("title_edition_guid", "article_" + text(article, "article_guid"));
        c.addProperty("chapter_guid", chapterGuid);
        JsonObject chapter = chapterGuid == null ? null : data.chapters.get(chapterGuid);
        c.addProperty("chapter_title", chapter == null ? null : text(chapter, "chapter_title"));
        c.addProperty("chapter_subtitle", chapter == null ? null : text(chapter, "chapter_subtitle"));
        c.addProperty("readawrite_comment_order", order);
        c.addProperty("chapter_comment_order", chapterOrder);
        c.addProperty("user_id_commenter", user == null ? 0 : id(user));
        // The owner is the article's writer (the comment rows label the writer's comments by it).
        c.addProperty("user_id_owner", String.valueOf(article.get("user_id_publisher").getAsInt()));
        c.addProperty("display_name", user == null ? param(p, "display_name") : text(user, "display_name"));
        c.addProperty("comment_message", message == null ? "" : message);
        c.addProperty("is_rating_only", message == null || message.isBlank() ? 1 : 0);
        c.addProperty("user_rating", rating);
        c.addProperty("comment_edition", 1);
        c.addProperty("create_micro_time_float", String.valueOf(System.currentTimeMillis() / 1000.0));
        c.addProperty("deleted", 0);
        // The commenter's device, as the app sends it (a writer's block of the commenter names it).
        c.addProperty("device_id", param(p, "device_id"));
        data.comments.put(key, c);
        // A review's rating is the user's rating of the article.
        if (rating > 0 && user != null) rate(user, article, rating);

        int publisher = article.get("user_id_publisher").getAsInt();
        if (user != null && publisher != id(user)) {
            JsonObject action = new JsonObject();
            action.addProperty("article_guid", text(article, "article_guid"));
            action.addProperty("comment_key_v2", key);
            action.addProperty("comment_order", order);
            notify(publisher, "new_comment", "goto_comment", text(user, "display_name") + " commented on " + text(article, "article_name"), message, action);
        }
        JsonObject d = new JsonObject();
        d.addProperty("comment_key", key);
        d.addProperty("comment_key_v2", key);
        d.addProperty("readawrite_comment_order", order);
        d.addProperty("title_comment_order", order);
        d.addProperty("chapter_comment_order", chapterOrder);
        return ok(d);
    }

    private int replyCount(String key) {
        int count = 0;
        for (JsonObject c : data.comments.values()) if (key.equals(text(c, "reply_to")) && c.get("deleted").getAsInt() == 0) count++;
        return count;
    }

    /** The comments of an article (of one chapter if named), in the shape of CommentsData. */
    private JsonObject getComments(JsonObject p) {
        JsonObject article = titleArticle(p);
        String chapterGuid = param(p, "chapter_guid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : data.comments.values()) {
            if (c.has("reply_to") || c.get("deleted").getAsInt() != 0) continue;
            if (!text(article, "article_guid").equals(text(c, "article_guid"))) continue;
            if (chapterGuid != null && !chapterGuid.isEmpty() && !chapterGuid.equals(text(c, "chapter_guid"))) continue;
            JsonObject copy = c.deepCopy();
            copy.addProperty("reply_comment_count", replyCount(text(c, "comment_key_v2")));
            found.add(copy);
        }
        String sort = param(p, "sort_type");
        if (sort == null || !sort.toLowerCase().startsWith("asc")) Collections.reverse(found);
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("comment_list", list);
        return ok(result);
    }

    private JsonObject ownComment(JsonObject p, JsonObject user) {
        JsonObject comment = comment(p);
        if (comment.get("user_id_commenter").getAsInt() != id(user)) {
            throw new WebServiceCalls.Refusal(fail(11, "Not the writer of that comment"));
        }
        return comment;
    }

    private JsonObject editComment(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject comment = ownComment(p, user);
        comment.addProperty("comment_message", param(p, "comment_message"));
        // An edited review keeps its rating as the app sends it (none: unchanged).
        int rating = intParam(p, "rating", 0);
        if (rating > 0) {
            comment.addProperty("user_rating", rating);
            rate(user, data.articles.get(text(comment, "article_guid")), rating);
        }
        comment.addProperty("comment_edition", comment.get("comment_edition").getAsInt() + 1);
        comment.addProperty("edit_micro_time_float", String.valueOf(System.currentTimeMillis() / 1000.0));
        return ok(null);
    }

    private JsonObject deleteComment(JsonObject p) {
        JsonObject comment = ownComment(p, base.requireUser(p));
        comment.addProperty("deleted", 1);
        comment.addProperty("delete_reason", param(p, "delete_reason"));
        return ok(null);
    }

    private JsonObject addReply(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject parent = comment(p);
        String message = param(p, "comment_message");
        if (message == null || message.isBlank()) return fail(WebServiceCalls.INVALID_INPUT, "Empty reply");
        String parentKey = text(parent, "comment_key_v2");
        int order = replyCount(parentKey) + 1;
        String key = data.newId("reply");
        JsonObject r = new JsonObject();
        r.addProperty("comment_key", key);
        r.addProperty("comment_key_v2", key);
        r.addProperty("reply_to", parentKey);
        r.addProperty("article_guid", text(parent, "article_guid"));
        r.addProperty("reply_comment_order", order);
        r.addProperty("user_id_commenter", id(user));
        r.addProperty("user_id_owner", String.valueOf(data.articles.get(text(parent, "article_guid")).get("user_id_publisher").getAsInt()));
        r.addProperty("display_name", text(user, "display_name"));
        r.addProperty("comment_message", message);
        r.addProperty("comment_edition", 1);
        r.addProperty("create_micro_time_float", String.valueOf(System.currentTimeMillis() / 1000.0));
        r.addProperty("deleted", 0);
        r.addProperty("action_type", "reply");
        r.addProperty("actor_type", "user");
        data.comments.put(key, r);
        int owner = parent.get("user_id_commenter").getAsInt();
        if (owner != id(user)) {
            JsonObject action = new JsonObject();
            action.addProperty("article_guid", text(parent, "article_guid"));
            action.addProperty("comment_key_v2", parentKey);
            action.addProperty("comment_order", parent.get("readawrite_comment_order").getAsInt());
            action.addProperty("reply_comment_order", order);
            notify(owner, "new_reply", "goto_comment", text(user, "display_name") + " replied to your comment", message, action);
        }
        JsonObject d = new JsonObject();
        d.addProperty("reply_title_comment_order", String.valueOf(order));
        return ok(d);
    }

    private JsonObject getReplies(JsonObject p) {
        JsonObject parent = comment(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : data.comments.values()) {
            if (text(parent, "comment_key_v2").equals(text(c, "reply_to")) && c.get("deleted").getAsInt() == 0) found.add(c.deepCopy());
        }
        // The app files each reply under its thread's keys (the parent's).
        for (JsonObject r : found) {
            r.addProperty("comment_key", text(parent, "comment_key"));
            r.addProperty("comment_key_v2", text(parent, "comment_key_v2"));
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i));
        JsonObject result = new JsonObject();
        result.add("reply_comment_list", list);
        result.addProperty("count", found.size());
        return ok(result);
    }

    private JsonObject deleteReply(JsonObject p) {
        JsonObject reply = ownComment(p, base.requireUser(p));
        reply.addProperty("deleted", 1);
        return ok(null);
    }

    // endregion

    // region comments on a paragraph (par_id) of a chapter, with replies

    private JsonObject paragraphChapter(JsonObject p) {
        JsonObject chapter = base.requireChapter(p);
        if (param(p, "par_id") == null) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.INVALID_INPUT, "No paragraph"));
        return chapter;
    }

    private JsonObject newParagraphComment(JsonObject user, JsonObject chapter, JsonObject p, String parentKey) {
        String content = param(p, "content");
        if (content == null || content.isBlank()) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.INVALID_INPUT, "Empty comment"));
        String key = data.newId(parentKey == null ? "par-comment" : "par-reply");
        JsonObject article = data.articles.get(text(chapter, "article_guid"));
        JsonObject c = new JsonObject();
        c.addProperty("comment_key", key);
        c.addProperty("paragraph_of", text(chapter, "chapter_guid"));
        c.addProperty("article_guid", text(article, "article_guid"));
        c.addProperty("par_id", intParam(p, "par_id", 0));
        if (parentKey != null) c.addProperty("reply_to", parentKey);
        c.addProperty("user_id", id(user));
        c.addProperty("chapter_title", text(chapter, "chapter_title"));
        c.addProperty("chapter_subtitle", text(chapter, "chapter_subtitle"));
        c.addProperty("article_name", text(article, "article_name"));
        c.addProperty("display_name", text(user, "display_name"));
        c.addProperty("content", content);
        c.addProperty("create_datetime", WebServiceData.now());
        c.addProperty("is_deleted", 0);
        data.paragraphComments.put(key, c);
        JsonObject d = new JsonObject();
        d.addProperty("comment_key", key);
        return d;
    }

    private JsonObject addParagraphComment(JsonObject p) {
        JsonObject user = base.requireUser(p);
        return ok(newParagraphComment(user, paragraphChapter(p), p, null));
    }

    private JsonObject addParagraphReply(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject chapter = paragraphChapter(p);
        JsonObject parent = data.paragraphComments.get(param(p, "comment_key"));
        if (parent == null) return fail(WebServiceCalls.NOT_FOUND, "Comment not found");
        JsonObject d = newParagraphComment(user, chapter, p, text(parent, "comment_key"));
        if (parent.get("user_id").getAsInt() != id(user)) {
            JsonObject action = new JsonObject();
            action.addProperty("chapter_guid", text(chapter, "chapter_guid"));
            action.addProperty("comment_key", text(parent, "comment_key"));
            notify(parent.get("user_id").getAsInt(), "new_reply", "goto_comment", text(user, "display_name") + " replied to your comment",
                    param(p, "content"), action);
        }
        return ok(d);
    }

    private List<JsonObject> paragraphList(String chapterGuid, int parId, String replyTo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : data.paragraphComments.values()) {
            if (!chapterGuid.equals(text(c, "paragraph_of")) || c.get("par_id").getAsInt() != parId) continue;
            if (replyTo == null ? c.has("reply_to") : !replyTo.equals(text(c, "reply_to"))) continue;
            if (c.get("is_deleted").getAsInt() == 1) continue;
            list.add(c);
        }
        return list;
    }

    private JsonArray page(List<JsonObject> list, JsonObject p) {
        String sort = param(p, "sort_type");
        if (sort == null || !sort.toLowerCase().startsWith("asc")) Collections.reverse(list);
        JsonArray array = new JsonArray();
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        for (int i = 0; i < list.size() && i < perPage; i++) array.add(list.get(i).deepCopy());
        return array;
    }

    private JsonObject paragraphComments(JsonObject p) {
        JsonObject chapter = paragraphChapter(p);
        List<JsonObject> list = paragraphList(text(chapter, "chapter_guid"), intParam(p, "par_id", 0), null);
        int count = list.size();
        JsonArray comments = page(list, p);
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("reply_count", paragraphList(text(chapter, "chapter_guid"), c.get("par_id").getAsInt(), text(c, "comment_key")).size());
        }
        JsonObject d = new JsonObject();
        d.add("comment_list", comments);
        d.addProperty("comment_count", count);
        return ok(d);
    }

    private JsonObject paragraphReplies(JsonObject p) {
        JsonObject chapter = paragraphChapter(p);
        List<JsonObject> list = paragraphList(text(chapter, "chapter_guid"), intParam(p, "par_id", 0), param(p, "comment_key"));
        JsonObject d = new JsonObject();
        d.addProperty("reply_count", list.size());
        d.add("reply_comment_list", page(list, p));
        return ok(d);
    }

    /** How many comments each paragraph of the chapter has. */
    private JsonObject paragraphCounts(JsonObject p) {
        JsonObject chapter = base.requireChapter(p);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : data.paragraphComments.values()) {
            if (text(chapter, "chapter_guid").equals(text(c, "paragraph_of")) && !c.has("reply_to") && c.get("is_deleted").getAsInt() == 0) {
                counts.merge(c.get("par_id").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("chapter_id", chapter.get("chapter_order").getAsInt());
            c.addProperty("par_id", e.getKey());
            c.addProperty("comment_count", e.getValue());
            list.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("comment_list", list);
        return ok(d);
    }

    private JsonObject deleteParagraphComment(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject c = data.paragraphComments.get(param(p, "comment_key"));
        if (c == null) return fail(WebServiceCalls.NOT_FOUND, "Comment not found");
        if (c.get("user_id").getAsInt() != id(user)) return fail(11, "Not the writer of that comment");
        c.addProperty("is_deleted", 1);
        return ok(null);
    }

    /** The emoji a paragraph can be reacted with, in their order. */
    private JsonObject emojiList(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonObject emoji : data.paragraphEmojis) list.add(emoji.deepCopy());
        JsonObject d = new JsonObject();
        d.add("emoji_list", list);
        return ok(d);
    }

    /** Who reacts: the signed-in user, else the device. */
    private String reactor(JsonObject p) {
        JsonObject user = base.optionalUser(p);
        if (user != null) return "user:" + id(user);
        String device = param(p, "device_id");
        if (device == null || device.isEmpty()) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.INVALID_INPUT, "No device"));
        return "device:" + device;
    }

    private Map<String, Integer> reactions(JsonObject chapter, int parId) {
        synchronized (data.paragraphReactions) {
            return data.paragraphReactions.computeIfAbsent(text(chapter, "chapter_guid") + "#" + parId, k -> new LinkedHashMap<>());
        }
    }

    /** How many reacted with each emoji, in the emoji's order. */
    private JsonArray emojiCounts(Map<String, Integer> reactions) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int emojiId : reactions.values()) counts.merge(emojiId, 1, Integer::sum);
        JsonArray list = new JsonArray();
        for (JsonObject emoji : data.paragraphEmojis) {
            Integer count = counts.get(emoji.get("emoji_id").getAsInt());
            if (count == null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("emoji_id", emoji.get("emoji_id").getAsInt());
            c.addProperty("emoji_count", count);
            c.addProperty("emoji_path", text(emoji, "emoji_path"));
            list.add(c);
        }
        return list;
    }

    /** A paragraph's reactions, and the caller's own (0: none). */
    private JsonObject paragraphEmoji(JsonObject p) {
        JsonObject chapter = paragraphChapter(p);
        Map<String, Integer> reactions = reactions(chapter, intParam(p, "par_id", 0));
        Integer own = reactions.get(reactor(p));
        JsonObject d = new JsonObject();
        d.add("emoji_list", emojiCounts(reactions));
        d.addProperty("current_emoji_id", own == null ? 0 : own);
        return ok(d);
    }

    /** The reactions of each paragraph of the chapter that has any. */
    private JsonObject paragraphEmojiCounts(JsonObject p) {
        JsonObject chapter = base.requireChapter(p);
        String prefix = text(chapter, "chapter_guid") + "#";
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> e : data.paragraphReactions.entrySet()) {
            if (!e.getKey().startsWith(prefix) || e.getValue().isEmpty()) continue;
            JsonObject c = new JsonObject();
            c.addProperty("chapter_id", chapter.get("chapter_order").getAsInt());
            c.addProperty("par_id", Integer.parseInt(e.getKey().substring(prefix.length())));
            c.add("emoji_list", emojiCounts(e.getValue()));
            list.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("emoji_count_list", list);
        return ok(d);
    }

    /** The caller reacts to a paragraph with one of the emoji (in place of an earlier reaction). */
    private JsonObject updateParagraphEmoji(JsonObject p) {
        JsonObject chapter = paragraphChapter(p);
        int emojiId = intParam(p, "emoji_id", -1);
        boolean known = false;
        for (JsonObject emoji : data.paragraphEmojis) known |= emoji.get("emoji_id").getAsInt() == emojiId;
        if (!known) return fail(WebServiceCalls.INVALID_INPUT, "Unknown emoji");
        reactions(chapter, intParam(p, "par_id", 0)).put(reactor(p), emojiId);
        return ok(null);
    }

    /** The caller takes back their reaction to a paragraph. */
    private JsonObject deleteParagraphEmoji(JsonObject p) {
        JsonObject chapter = paragraphChapter(p);
        reactions(chapter, intParam(p, "par_id", 0)).remove(reactor(p));
        return ok(null);
    }

    // endregion

    // region ratings (1 to 5; the article's score is the mean of the seed's ratings and the users')

    private void rate(JsonObject user, JsonObject article, int rating) {
        Map<String, Integer> mine = data.ratings.computeIfAbsent(id(user), k -> new LinkedHashMap<>());
        String guid = text(article, "article_guid");
        double sum = article.get("rating_score").getAsDouble() * article.get("rating_count").getAsInt();
        int count = article.get("rating_count").getAsInt();
        Integer before = mine.remove(guid);
        if (before != null) {
            sum -= before;
            count--;
        }
        if (rating > 0) {
            mine.put(guid, rating);
            sum += rating;
            count++;
        }
        article.addProperty("rating_count", count);
        article.addProperty("rating_score", count == 0 ? 0 : sum / count);
    }

    private static int checkedRating(JsonObject p) {
        int rating = intParam(p, "rating", 0);
        if (rating < 1 || rating > 5) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.INVALID_INPUT, "A rating is 1 to 5"));
        return rating;
    }

    private JsonObject rateTitle(JsonObject p) {
        JsonObject user = base.requireUser(p);
        rate(user, titleArticle(p), checkedRating(p));
        return ok(null);
    }

    private JsonObject rateArticle(JsonObject p) {
        JsonObject user = base.requireUser(p);
        rate(user, base.requireArticle(p), checkedRating(p));
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return ok(d);
    }

    private JsonObject ratingAnswer(JsonObject user, JsonObject article) {
        JsonObject d = new JsonObject();
        d.addProperty("rating", data.ratings.getOrDefault(id(user), Map.of()).getOrDefault(text(article, "article_guid"), 0));
        return ok(d);
    }

    private JsonObject titleRating(JsonObject p) {
        return ratingAnswer(base.requireUser(p), titleArticle(p));
    }

    private JsonObject articleRating(JsonObject p) {
        return ratingAnswer(base.requireUser(p), base.requireArticle(p));
    }

    private JsonObject deleteRating(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = param(p, "article_guid") != null ? base.requireArticle(p) : titleArticle(p);
        rate(user, article, 0);
        return ok(null);
    }

    // endregion

    // region notifications (the notification host names the user by user_id)

    private List<JsonObject> notificationsOf(JsonObject p) {
        int userId = intParam(p, "user_id", -1);
        if (userId < 0) userId = id(base.requireUser(p));
        return data.notifications.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private JsonObject notificationStatus(JsonObject p) {
        List<JsonObject> list = notificationsOf(p);
        int unread = 0;
        for (JsonObject item : list) if (!item.get("is_opened").getAsBoolean()) unread++;
        JsonObject d = new JsonObject();
        d.addProperty("count", unread);
        d.addProperty("latest_id", list.size());
        // The pages of ten the list fills (0 while there is none), and the last id the device took in.
        JsonObject owner = intParam(p, "user_id", -1) < 0 ? base.requireUser(p) : data.users.get(intParam(p, "user_id", -1));
        d.addProperty("page", (list.size() + 9) / 10);
        d.addProperty("latest_receive_id", owner == null ? list.size() : intParam(owner, "latest_receive_id", 0));
        if (owner != null && owner.has("read_all_datetime")) d.add("read_all_datetime", owner.get("read_all_datetime"));
        d.addProperty("version", String.valueOf(list.size()));
        return ok(d);
    }

    private JsonObject notificationList(JsonObject p) {
        List<JsonObject> list = new ArrayList<>(notificationsOf(p));
        Collections.reverse(list);
        JsonArray items = new JsonArray();
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = Math.max(0, intParam(p, "load_more_key", 0));
        JsonObject owner = intParam(p, "user_id", -1) < 0 ? base.requireUser(p) : data.users.get(intParam(p, "user_id", -1));
        for (int i = from; i < list.size() && i < from + perPage; i++) items.add(sealedItem(owner, list.get(i)));
        JsonObject d = new JsonObject();
        d.add("notification_list", items);
        if (from + perPage < list.size()) d.addProperty("next_load_more_key", from + perPage);
        return ok(d);
    }

    private JsonObject notificationsOpened(JsonObject p) {
        Set<Integer> ids = new HashSet<>();
        if (p.has("noti_list") && p.get("noti_list").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("noti_list")) {
                JsonObject n = e.getAsJsonObject();
                ids.add(intParam(n, "noti_id", intParam(n, "id", -1)));
            }
        }
        for (JsonObject item : notificationsOf(p)) {
            if (ids.contains(item.get("noti_id").getAsInt())) item.addProperty("is_opened", true);
        }
        return ok(null);
    }

    private JsonObject notificationsAllOpened(JsonObject p) {
        for (JsonObject item : notificationsOf(p)) item.addProperty("is_opened", true);
        JsonObject owner = intParam(p, "user_id", -1) < 0 ? base.optionalUser(p) : data.users.get(intParam(p, "user_id", -1));
        if (owner != null) owner.add("read_all_datetime", p.has("read_all_datetime") ? p.get("read_all_datetime") : new com.google.gson.JsonPrimitive(WebServiceData.now()));
        return ok(null);
    }

    private JsonObject deleteNotifications(JsonObject p) {
        notificationsOf(p).clear();
        return ok(null);
    }

    // endregion

    // region donations

    /**
     * A coin donation (order_amount coins) to a publisher, for one of their articles or chapters:
     * refused with code 21 (the app then sends the user to top up) when the user's coins do not
     * cover it, else it waits under a transaction id for userConfirmPaymentViaCyriTecInApp.
     */
    private JsonObject requestDonation(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = data.articles.get(param(p, "article_guid"));
        JsonObject chapter = param(p, "chapter_guid") == null ? null : data.chapters.get(param(p, "chapter_guid"));
        if (article == null && chapter != null) article = data.articles.get(text(chapter, "article_guid"));
        int publisherId = article != null ? article.get("user_id_publisher").getAsInt() : intParam(p, "user_id_publisher", -1);
        int amount = intParam(p, "order_amount", 0);
        if (!data.users.containsKey(publisherId) || amount <= 0) return fail(WebServiceCalls.INVALID_INPUT, "Nothing to donate to");
        JsonObject d = new JsonObject();
        d.addProperty("coin_amount_balance", String.valueOf(data.coins(user)));
        if (data.coins(user) < amount) {
            d.addProperty("url", WebServiceCalls.CDN + "coins/top-up");
            return fail(DONATE_NOT_ENOUGH_COINS, "Not enough coins", d);
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("kind", "donation");
        pending.addProperty("user_id", id(user));
        pending.addProperty("total", amount);
        pending.addProperty("publisher_id", publisherId);
        pending.addProperty("article_guid", article == null ? null : text(article, "article_guid"));
        pending.addProperty("is_show_donator", intParam(p, "is_show_donator", 1) == 1);
        pending.addProperty("donor_message", param(p, "donor_message"));
        pending.addProperty("donate_item_id", intParam(p, "donate_item_id", 0));
        String transactionId = data.newId("tx");
        data.pendingTransactions.put(transactionId, pending);
        d.addProperty("transaction_id", transactionId);
        d.addProperty("need_pin_no_verify", text(user, "pin_no") == null ? 0 : 1);
        return ok(d);
    }

    /** The donate items a reader can give (the seed's donate_items), with their pictures' folder. */
    private JsonObject donateItems(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonObject item : data.donateItems) list.add(item.deepCopy());
        JsonObject d = new JsonObject();
        d.add("donate_item_list", list);
        d.addProperty("donate_item_thumbnail_path", WebServiceCalls.CDN + "donate/");
        return ok(d);
    }

    /** Carries out a confirmed donation: the coins go to the publisher, who is told. */
    void donate(JsonObject user, JsonObject pending) {
        int amount = pending.get("total").getAsInt();
        JsonObject publisher = data.users.get(pending.get("publisher_id").getAsInt());
        publisher.addProperty("coins", data.coins(publisher) + amount);
        JsonObject gift = new JsonObject();
        gift.addProperty("user_id", id(user));
        gift.addProperty("donator_name", text(user, "display_name"));
        gift.add("article_guid", pending.get("article_guid"));
        gift.addProperty("amount", amount);
        gift.add("is_show_donator", pending.get("is_show_donator"));
        gift.add("donor_message", pending.get("donor_message"));
        gift.add("donate_item_id", pending.get("donate_item_id"));
        gift.addProperty("create_date", WebServiceData.now());
        data.donations.add(gift);
        JsonObject action = new JsonObject();
        action.add("article_guid", pending.get("article_guid"));
        notify(publisher.get("user_id").getAsInt(), "new_donate", "goto_article", text(user, "display_name") + " donated " + amount + " coins",
                text(pending, "donor_message"), action);
    }

    /** The donors of the listed articles with their totals, largest first (UserGetDonatorByArticleData). */
    private JsonObject donators(JsonObject p) {
        Set<String> guids = new HashSet<>();
        if (p.has("article_guid_list") && p.get("article_guid_list").isJsonArray()) {
            for (JsonElement g : p.getAsJsonArray("article_guid_list")) guids.add(g.getAsString());
        }
        Map<Integer, JsonObject> ofArticles = new LinkedHashMap<>();
        Map<Integer, JsonObject> ofAll = new LinkedHashMap<>();
        JsonArray recent = new JsonArray();
        for (JsonObject gift : data.donations) {
            add(ofAll, gift);
            if (guids.isEmpty() || guids.contains(text(gift, "article_guid"))) {
                add(ofArticles, gift);
                recent.add(gift.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("donator_list_article", largestFirst(ofArticles));
        result.add("donator_list_all", largestFirst(ofAll));
        result.add("donator_list_article_recent", recent);
        result.addProperty("count_list_article", ofArticles.size());
        result.addProperty("count_list_all", ofAll.size());
        return ok(result);
    }

    private static void add(Map<Integer, JsonObject> donors, JsonObject gift) {
        JsonObject donor = donors.computeIfAbsent(gift.get("user_id").getAsInt(), k -> {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(k));
            o.addProperty("donator_name", text(gift, "donator_name"));
            o.addProperty("order_count", 0);
            o.addProperty("order_amount", 0f);
            o.add("is_show_donator", gift.get("is_show_donator"));
            return o;
        });
        donor.addProperty("order_count", donor.get("order_count").getAsInt() + 1);
        donor.addProperty("order_amount", donor.get("order_amount").getAsFloat() + gift.get("amount").getAsInt());
    }

    private static JsonArray largestFirst(Map<Integer, JsonObject> donors) {
        List<JsonObject> list = new ArrayList<>(donors.values());
        list.sort((a, b) -> Float.compare(b.get("order_amount").getAsFloat(), a.get("order_amount").getAsFloat()));
        JsonArray array = new JsonArray();
        for (JsonObject d : list) array.add(d);
        return array;
    }

    /** A publisher's supporters, by the coins they donated, largest first (all time; the period is this month). */
    private JsonObject topSupporters(JsonObject p) {
        int publisherId = intParam(p, "user_id_publisher", -1);
        if (!data.users.containsKey(publisherId)) return fail(WebServiceCalls.NOT_FOUND, "Publisher not found");
        String month = WebServiceData.now().substring(0, 7);
        Map<Integer, Integer> allTime = new LinkedHashMap<>();
        Map<Integer, Integer> period = new LinkedHashMap<>();
        for (JsonObject gift : data.donations) {
            JsonObject article = data.articles.get(text(gift, "article_guid"));
            if (article == null || article.get("user_id_publisher").getAsInt() != publisherId) continue;
            allTime.merge(gift.get("user_id").getAsInt(), gift.get("amount").getAsInt(), Integer::sum);
            if (text(gift, "create_date").startsWith(month)) period.merge(gift.get("user_id").getAsInt(), gift.get("amount").getAsInt(), Integer::sum);
        }
        JsonObject d = new JsonObject();
        d.addProperty("alltime_update_datetime", WebServiceData.now());
        d.add("alltime_supporter_list", supporters(allTime, p));
        d.addProperty("period_update_datetime", WebServiceData.now());
        d.addProperty("period_start_date", month + "-01T00:00:00Z");
        d.addProperty("period_end_date", WebServiceData.now());
        d.add("period_supporter_list", supporters(period, p));
        return ok(d);
    }

    private JsonArray supporters(Map<Integer, Integer> sums, JsonObject p) {
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray array = new JsonArray();
        for (int i = from; i < list.size() && i < from + perPage; i++) {
            JsonObject user = data.users.get(list.get(i).getKey());
            JsonObject s = new JsonObject();
            s.addProperty("user_id", list.get(i).getKey());
            s.addProperty("display_name", text(user, "display_name"));
            s.addProperty("sum_donate_amount", (double) list.get(i).getValue());
            s.addProperty("top_supporter_order", i + 1);
            array.add(s);
        }
        return array;
    }

    /** The latest donations, in the column layout SystemGetRecentDonatedArticleData carries. */
    private JsonObject recentDonations(JsonObject p) {
        String[] columns = {"success_date", "order_amount", "donate_item_id", "donate_item_name", "thumbnail_edition", "donate_item_name_th",
                "article_guid", "article_name", "author_id", "author_name", "user_id_publisher", "publisher_name", "category_id", "category_name",
                "category_group_id"};
        JsonArray header = new JsonArray();
        for (String c : columns) header.add(c);
        JsonArray values = new JsonArray();
        for (int i = data.donations.size() - 1; i >= 0 && values.size() < 20; i--) {
            JsonObject gift = data.donations.get(i);
            JsonObject article = data.articles.get(text(gift, "article_guid"));
            if (article == null || !WebServiceData.isPublished(article)) continue;
            JsonObject category = base.category(article);
            JsonArray row = new JsonArray();
            row.add(text(gift, "create_date"));
            row.add(String.valueOf(gift.get("amount").getAsInt()));
            row.add(gift.get("donate_item_id").getAsInt());
            row.add("coins");
            row.add(1);
            row.add("coins");
            row.add(text(article, "article_guid"));
            row.add(text(article, "article_name"));
            row.add(article.get("user_id_publisher").getAsInt());
            row.add(base.authorName(article));
            row.add(article.get("user_id_publisher").getAsInt());
            row.add(base.publisherName(article));
            row.add(article.get("category_id").getAsInt());
            row.add(category == null ? null : text(category, "category_name"));
            row.add(category == null ? null : category.get("category_group_id").getAsInt());
            values.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("version", String.valueOf(data.donations.size()));
        d.add("columns", header);
        d.add("values", values);
        d.addProperty("article_thumbnail_url_prefix", WebServiceCalls.CDN + "article/");
        return ok(d);
    }

    // endregion

    // region notification payloads and the seed's activity

    /** The salt the app's NotificationModule hands its payload decryptor. */
    static final String NOTIFICATION_SALT = "NOTIFICATION_SALT_PLACEHOLDER";

    /** The user's notification key, made on first request: the payloads of userGetNotiData are sealed with it. */
    private String notificationKeyOf(JsonObject user) {
        if (!user.has("notification_private_key")) user.addProperty("notification_private_key", WebServiceData.newKey());
        return text(user, "notification_private_key");
    }

    private JsonObject notificationKey(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject d = new JsonObject();
        d.addProperty("private_key", notificationKeyOf(user));
        d.addProperty("version", 1);
        return ok(d);
    }

    /** A list item with its message sealed as the app opens it: Base64 of IV and AES-CBC under MD5(key + salt). */
    private JsonObject sealedItem(JsonObject owner, JsonObject item) {
        JsonObject copy = item.deepCopy();
        try {
            byte[] iv = new byte[16];
            new java.security.SecureRandom().nextBytes(iv);
            byte[] key = java.security.MessageDigest.getInstance("MD5")
                    .digest((notificationKeyOf(owner) + NOTIFICATION_SALT).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(text(item, "noti_message").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(cipherText, 0, all, iv.length, cipherText.length);
            copy.addProperty("noti_message", java.util.Base64.getEncoder().encodeToString(all));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    /** The last notification id the device took in; the status counts the unread ones after it. */
    private JsonObject latestReceived(JsonObject p) {
        JsonObject user = intParam(p, "user_id", -1) < 0 ? base.requireUser(p) : data.users.get(intParam(p, "user_id", -1));
        if (user == null) return fail(WebServiceCalls.NOT_FOUND, "User not found");
        user.addProperty("latest_receive_id", intParam(p, "msg_id", 0));
        return ok(null);
    }

    private JsonObject notificationDelayLevel(JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("delay_time_min", 0);
        d.addProperty("delay_time_level", "normal");
        d.addProperty("text", "Notifications arrive as they happen");
        return ok(d);
    }

    /**
     * The seed's comments (each made as its user would, through userAddComment, so the writers
     * are told) and its other notifications.
     */
    private void seedActivity() {
        for (JsonObject seeded : data.seedComments) {
            // One without a user_id is a guest's, made signed out (no token).
            JsonObject user = seeded.has("user_id") ? data.users.get(seeded.get("user_id").getAsInt()) : null;
            JsonObject p = seeded.deepCopy();
            String token = user == null ? null : data.issueToken(user);
            p.addProperty("token", token);
            p.addProperty("title_edition_guid", "article_" + text(seeded, "article_guid"));
            if (seeded.has("reply_to")) {
                // A seeded reply names the message of the comment it answers.
                for (JsonObject c : data.comments.values()) {
                    if (text(seeded, "reply_to").equals(text(c, "comment_message"))) p.addProperty("comment_key_v2", text(c, "comment_key_v2"));
                }
                addReply(p);
                data.tokens.remove(token);
                continue;
            }
            if (seeded.has("par_id")) {
                // A comment on a paragraph of a chapter (chapter_guid, par_id), made through userAddCommentParagraph.
                p.addProperty("content", text(seeded, "comment_message"));
                addParagraphComment(p);
            } else {
                addComment(p);
            }
            data.tokens.remove(token);
        }
        for (JsonObject n : data.seedNotifications) {
            JsonObject action = n.has("action_value") ? n.getAsJsonObject("action_value") : new JsonObject();
            notify(n.get("user_id").getAsInt(), text(n, "type"), text(n, "action_type"), text(n, "title"), text(n, "body"), action);
        }
    }

    // endregion

    // region votes, hidden comments, the user's own comments, picked comments

    /** A thumbs-up (vote_type 1) or its withdrawal (0), one a user and comment; the new count comes back. */
    private JsonObject voteComment(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject comment = comment(p);
        if (!comment.has("voters")) comment.add("voters", new JsonArray());
        JsonArray voters = comment.getAsJsonArray("voters");
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(id(user));
        if (intParam(p, "vote_type", 0) == 1) {
            if (!voters.contains(me)) voters.add(me);
        } else {
            voters.remove(me);
        }
        comment.addProperty("thumbs_up", voters.size());
        JsonObject d = new JsonObject();
        d.addProperty("new_thumbs_up_count", voters.size());
        d.addProperty("new_thumbs_down_count", 0);
        return ok(d);
    }

    /** The article's publisher hides a comment from readers (1) or shows it again (0). */
    private JsonObject hideComment(JsonObject p, int hidden) {
        JsonObject user = base.requireUser(p);
        JsonObject comment = comment(p);
        JsonObject article = data.articles.get(text(comment, "article_guid"));
        if (article.get("user_id_publisher").getAsInt() != id(user) && comment.get("user_id_commenter").getAsInt() != id(user)) {
            return fail(11, "Not the publisher of that article");
        }
        comment.addProperty("is_comment_hidden", hidden);
        return ok(null);
    }

    private JsonObject editReply(JsonObject p) {
        JsonObject reply = ownComment(p, base.requireUser(p));
        String message = param(p, "comment_message");
        if (message == null || message.isBlank()) return fail(WebServiceCalls.INVALID_INPUT, "Empty reply");
        reply.addProperty("comment_message", message);
        reply.addProperty("comment_edition", reply.get("comment_edition").getAsInt() + 1);
        reply.addProperty("edit_micro_time_float", String.valueOf(System.currentTimeMillis() / 1000.0));
        return ok(null);
    }

    /**
     * The comments a user wrote and the replies to them, newest first (UserGetUserCommentData),
     * each with its article as the title.
     */
    private JsonObject userComments(JsonObject p) {
        return commentRows(p, false);
    }

    /** The comments and replies on the articles the caller publishes, latest first, in the rows of userGetUserComment. */
    private JsonObject publisherArticleComments(JsonObject p) {
        return commentRows(p, true);
    }

    private JsonObject commentRows(JsonObject p, boolean onMyArticles) {
        JsonObject user = base.requireUser(p);
        int userId = intParam(p, "user_id", id(user));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : data.comments.values()) {
            if (c.get("deleted").getAsInt() != 0) continue;
            boolean mine = c.get("user_id_commenter").getAsInt() == userId;
            JsonObject parent = c.has("reply_to") ? data.comments.get(text(c, "reply_to")) : null;
            boolean toMe = parent != null && parent.get("user_id_commenter").getAsInt() == userId && !mine;
            JsonObject article = data.articles.get(text(c, "article_guid"));
            if (onMyArticles ? article.get("user_id_publisher").getAsInt() != userId : !mine && !toMe) continue;
            JsonObject copy = c.deepCopy();
            copy.remove("voters");
            copy.addProperty("title_guid", "article_" + text(article, "article_guid"));
            copy.addProperty("title_edition_guid", "article_" + text(article, "article_guid"));
            copy.addProperty("title_edition_type", "readawrite");
            copy.addProperty("title_name", text(article, "article_name"));
            copy.addProperty("title_thumbnail_path", base.coverPath(article));
            copy.addProperty("title_comment_order", parent != null ? parent.get("readawrite_comment_order").getAsInt() : intParam(c, "readawrite_comment_order", 0));
            copy.addProperty("reply_comment_count", replyCount(text(c, "comment_key_v2")));
            if (!copy.has("action_type")) copy.addProperty("action_type", "comment");
            if (!copy.has("actor_type")) copy.addProperty("actor_type", "user");
            found.add(copy);
        }
        Collections.reverse(found);
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        JsonArray list = new JsonArray();
        for (int i = 0; i < found.size() && i < perPage; i++) list.add(found.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("count", found.size());
        d.add("comment_list", list);
        return ok(d);
    }

    private JsonObject publishedArticleOfOwner(JsonObject p, JsonObject user) {
        JsonObject article = titleArticle(p);
        if (article.get("user_id_publisher").getAsInt() != id(user)) {
            throw new WebServiceCalls.Refusal(fail(11, "Not the publisher of that article"));
        }
        return article;
    }

    private void setPicked(JsonObject article, String key, boolean picked) {
        JsonObject c = key == null ? null : data.comments.get(key);
        if (c == null || !text(article, "article_guid").equals(text(c, "article_guid"))) {
            throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Comment not found"));
        }
        c.addProperty("is_picked", picked ? 1 : 0);
    }

    /** The writer picks and unpicks comments on their article, several at once. */
    private JsonObject managePicked(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = publishedArticleOfOwner(p, user);
        for (String list : new String[]{"picked_comment_key_v2_list", "unpicked_comment_key_v2_list"}) {
            if (p.has(list) && p.get(list).isJsonArray()) {
                for (JsonElement key : p.getAsJsonArray(list)) setPicked(article, key.getAsString(), list.startsWith("picked"));
            }
        }
        return ok(null);
    }

    private JsonObject pick(JsonObject p, boolean picked) {
        JsonObject user = base.requireUser(p);
        JsonObject article = publishedArticleOfOwner(p, user);
        setPicked(article, param(p, "comment_key_v2") != null ? param(p, "comment_key_v2") : param(p, "comment_key"), picked);
        return ok(null);
    }

    /** The picked comments of an article (value names it), a page at a time. */
    private JsonObject pickedComments(JsonObject p) {
        JsonObject q = new JsonObject();
        q.addProperty("title_edition_guid", param(p, "value"));
        JsonObject article = titleArticle(q);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : data.comments.values()) {
            if (text(article, "article_guid").equals(text(c, "article_guid")) && intParam(c, "is_picked", 0) == 1 && c.get("deleted").getAsInt() == 0) {
                JsonObject copy = c.deepCopy();
                copy.remove("voters");
                copy.addProperty("reply_comment_count", replyCount(text(c, "comment_key_v2")));
                found.add(copy);
            }
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 2));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("count", found.size());
        d.add("comment_list", list);
        return ok(d);
    }

    // endregion
    // region offline reading

    // Codes of the offline calls (UserRegisterOfflineDevice, UserDeRegisterOfflineDevice,
    // UserSyncOfflineDownloads, DeleteOfflineDownloads).
    static final int OFFLINE_OTHER_DEVICE = 4;
    static final int OFFLINE_THIS_DEVICE = 5;
    static final int OFFLINE_NOT_REGISTERED = 4;
    static final int OFFLINE_DEREGISTER_OTHER_DEVICE = 5;
    static final int OFFLINE_NO_DOWNLOADS = 6;
    static final int OFFLINE_DEVICE_MISMATCH = 8;
    static final int OFFLINE_LIFETIME_DAYS = 7;
    static final int OFFLINE_COOLDOWN_DAYS = 7;

    /**
     * The one device a user keeps for offline reading (offline_device on the user: device_id,
     * device_name), the date before which it can't be switched again (offline_cooldown_until), and
     * the chapters downloaded to it (offline_downloads: chapter guid to its record).
     */
    private static JsonObject offlineDevice(JsonObject user) {
        return user.has("offline_device") && user.get("offline_device").isJsonObject() ? user.getAsJsonObject("offline_device") : null;
    }

    static JsonObject offlineDownloads(JsonObject user) {
        if (!user.has("offline_downloads") || !user.get("offline_downloads").isJsonObject()) {
            JsonObject byChapter = new JsonObject();
            // A seeded user lists the chapter guids kept; each gets a record as the downloads make.
            if (user.has("offline_downloads") && user.get("offline_downloads").isJsonArray()) {
                for (JsonElement guid : user.getAsJsonArray("offline_downloads")) byChapter.add(guid.getAsString(), offlineRecord(guid.getAsString()));
            }
            user.add("offline_downloads", byChapter);
        }
        return user.getAsJsonObject("offline_downloads");
    }

    /** The record of a chapter downloaded now: it may be read offline for the tier's lifetime. */
    static JsonObject offlineRecord(String chapterGuid) {
        JsonObject record = new JsonObject();
        record.addProperty("chapter_guid", chapterGuid);
        record.addProperty("download_date", WebServiceData.now());
        record.addProperty("expired_datetime", WebServiceData.date(new java.util.Date(System.currentTimeMillis() + OFFLINE_LIFETIME_DAYS * 86_400_000L)));
        return record;
    }

    /** The device sent is the one registered: by its id, or by the SHA-256 of it that some calls send. */
    private static boolean isOfflineDevice(JsonObject user, String deviceId) {
        JsonObject device = offlineDevice(user);
        if (device == null || deviceId == null) return false;
        String id = text(device, "device_id");
        return deviceId.equals(id) || deviceId.equalsIgnoreCase(sha256(id));
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject offlineQuota(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject downloads = offlineDownloads(user);
        Set<String> articles = new HashSet<>();
        for (String guid : downloads.keySet()) {
            JsonObject chapter = data.chapters.get(guid);
            if (chapter != null) articles.add(text(chapter, "article_guid"));
        }
        JsonObject device = offlineDevice(user);
        JsonObject d = new JsonObject();
        d.addProperty("is_vip", 0);
        d.addProperty("articles_used", articles.size());
        d.addProperty("chapters_used", downloads.size());
        d.addProperty("device_id", device == null ? null : text(device, "device_id"));
        d.addProperty("device_name", device == null ? null : text(device, "device_name"));
        d.addProperty("device_cooldown_until", text(user, "offline_cooldown_until"));
        JsonObject detail = new JsonObject();
        detail.add("vip", offlineTier(30, 50, 500));
        detail.add("non_vip", offlineTier(OFFLINE_LIFETIME_DAYS, 5, 20));
        detail.addProperty("cooldown_day", OFFLINE_COOLDOWN_DAYS);
        d.add("offline_quota_detail", detail);
        return ok(d);
    }

    private static JsonObject offlineTier(int lifetimeDays, int articles, int chapters) {
        JsonObject tier = new JsonObject();
        tier.addProperty("lifetime_day", lifetimeDays);
        tier.addProperty("article_limit", articles);
        tier.addProperty("chapter_limit", chapters);
        tier.addProperty("device_limit", 1);
        return tier;
    }

    /** Keeps the device sent as the user's, unless one is kept already. */
    private JsonObject registerOfflineDevice(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String deviceId = param(p, "device_id");
        if (deviceId == null || deviceId.isEmpty()) return fail(WebServiceCalls.INVALID_INPUT, "Invalid device id");
        JsonObject device = offlineDevice(user);
        if (device != null) {
            return isOfflineDevice(user, deviceId)
                    ? fail(OFFLINE_THIS_DEVICE, "This device is registered already")
                    : fail(OFFLINE_OTHER_DEVICE, "Another device is registered");
        }
        device = new JsonObject();
        device.addProperty("device_id", deviceId);
        device.addProperty("device_name", param(p, "device_name"));
        device.addProperty("register_date", WebServiceData.now());
        user.add("offline_device", device);
        return ok(null);
    }

    /**
     * Lets go of the user's device: its downloads go with it, and the next device can't be switched
     * away from before the cooldown has passed.
     */
    private JsonObject deregisterOfflineDevice(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject device = offlineDevice(user);
        if (device == null) return fail(OFFLINE_NOT_REGISTERED, "No device is registered");
        if (!isOfflineDevice(user, param(p, "device_id"))) return fail(OFFLINE_DEREGISTER_OTHER_DEVICE, "Another device is registered");
        String until = text(user, "offline_cooldown_until");
        if (until != null && until.compareTo(WebServiceData.now()) > 0) return fail(WebServiceCalls.INVALID_INPUT, "The device was switched too recently");
        user.remove("offline_device");
        user.add("offline_downloads", new JsonObject());
        user.addProperty("offline_cooldown_until", WebServiceData.date(new java.util.Date(System.currentTimeMillis() + OFFLINE_COOLDOWN_DAYS * 86_400_000L)));
        return ok(null);
    }

    /** The articles and chapters the server counts as downloaded to the user's device. */
    private JsonObject syncOfflineDownloads(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject downloads = offlineDownloads(user);
        if (downloads.size() == 0) return fail(OFFLINE_NO_DOWNLOADS, "No offline downloads");
        int match = isOfflineDevice(user, param(p, "device_id")) ? 1 : 0;
        Map<String, JsonArray> byArticle = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : downloads.entrySet()) {
            JsonObject chapter = data.chapters.get(e.getKey());
            if (chapter == null) continue;
            JsonObject record = e.getValue().getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("chapter_guid", text(chapter, "chapter_guid"));
            c.addProperty("chapter_title", text(chapter, "chapter_title"));
            c.addProperty("chapter_subtitle", text(chapter, "chapter_subtitle"));
            c.addProperty("chapter_order", chapter.get("chapter_order").getAsInt());
            c.addProperty("content_type", chapter.has("content_type") ? chapter.get("content_type").getAsInt() : 0);
            c.addProperty("expired_datetime", text(record, "expired_datetime"));
            c.addProperty("status", offlineStatus(chapter));
            c.addProperty("baht_price", chapter.has("coin_price") ? chapter.get("coin_price").getAsDouble() : 0.0);
            c.addProperty("is_bought", data.purchases.getOrDefault(WebServiceCalls.userId(user), Set.of()).contains(e.getKey()) ? 1 : 0);
            byArticle.computeIfAbsent(text(chapter, "article_guid"), k -> new JsonArray()).add(c);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byArticle.entrySet()) {
            JsonObject article = data.articles.get(e.getKey());
            JsonObject a = new JsonObject();
            a.addProperty("article_guid", e.getKey());
            a.addProperty("status", offlineStatus(article));
            a.addProperty("article_name", text(article, "article_name"));
            a.addProperty("article_species", text(article, "article_species"));
            JsonObject pen = data.penNames.get(text(article, "author_guid"));
            a.addProperty("author_name", pen == null ? null : text(pen, "author_name"));
            a.addProperty("user_id_publisher", text(article, "user_id_publisher"));
            a.addProperty("allow_offline", 1);
            a.addProperty("device_match", match);
            a.add("chapters", e.getValue());
            list.add(a);
        }
        JsonObject d = new JsonObject();
        d.addProperty("server_datetime", WebServiceData.now());
        d.add("articles", list);
        return ok(d);
    }

    /** The status as the offline calls give it: 2 published, 1 unpublished. */
    private static int offlineStatus(JsonObject articleOrChapter) {
        return WebServiceData.isPublished(articleOrChapter) ? 2 : 1;
    }

    /** Gives back the quota of the articles and chapters named; only from the registered device. */
    private JsonObject deleteOfflineDownloads(JsonObject p) {
        JsonObject user = base.requireUser(p);
        if (!isOfflineDevice(user, param(p, "device_id"))) return fail(OFFLINE_DEVICE_MISMATCH, "Device mismatch");
        Set<String> chapterGuids = new HashSet<>(guids(p, "chapter_guid_list"));
        Set<String> articleGuids = new HashSet<>(guids(p, "article_guid_list"));
        JsonObject downloads = offlineDownloads(user);
        int deleted = 0;
        for (String guid : new ArrayList<>(downloads.keySet())) {
            JsonObject chapter = data.chapters.get(guid);
            if (chapterGuids.contains(guid) || (chapter != null && articleGuids.contains(text(chapter, "article_guid")))) {
                downloads.remove(guid);
                deleted++;
            }
        }
        JsonObject quota = offlineQuota(p).getAsJsonObject("data");
        JsonObject status = new JsonObject();
        status.add("articles_used", quota.get("articles_used"));
        status.add("chapters_used", quota.get("chapters_used"));
        JsonObject d = new JsonObject();
        d.addProperty("deleted_count", deleted);
        d.add("quota_status", status);
        return ok(d);
    }

    private static List<String> guids(JsonObject p, String name) {
        List<String> list = new ArrayList<>();
        if (p.has(name) && p.get(name).isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray(name)) list.add(e.getAsString());
        }
        return list;
    }

    // endregion
}
