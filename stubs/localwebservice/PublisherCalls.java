/*
 * Publisher and collaboration calls are put into the shared call map by register, under the method
 * names the app sends, and each handler takes the parsed parameter object and returns an ok or
 * fail answer. Most handlers first check the caller through base.requireUser and publisher, then
 * the article or chapter through ownArticle, ownChapter or editableArticle; a failed check throws
 * a Refusal carrying its fail answer instead of returning one. The handlers read and change the
 * maps and lists in WebServiceData in place. Articles and chapters are stored with status 1 when
 * published and 0 when not, while the app asks to publish with PUBLIC (2) and any other value
 * unpublishes. The list calls such as manyChapterStatus, draftsToMasterAndPublish, scheduleList
 * and chapterPriceList run the single-chapter handler on a deep copy of the parameters for each
 * listed guid.
 */
package localwebservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static localwebservice.WebServiceCalls.fail;
import static localwebservice.WebServiceCalls.intParam;
import static localwebservice.WebServiceCalls.ok;
import static localwebservice.WebServiceCalls.param;
import static localwebservice.WebServiceData.text;

/**
 * Stand-in for the app's web service, part of the local replacement in this folder: a publisher
 * writing under a pen name. Articles and chapters start unpublished (status 0) and readers see
 * them once their status is set to 1; a chapter's text goes to a draft first and becomes its
 * content when the draft is moved to the master.
 */
final class PublisherCalls {

    /** The status the app sends to make an article or chapter public (1 takes it off). */
    static final int PUBLIC = 2;

    static final int PERMISSION_DENIED = 11;

    /** An invitation code's answers that tell its state (the app's VerifyInvitationStatus): closed, asked already, own article, collaborator already. */
    static final int INVITATION_CLOSED = 52, INVITATION_QUEUED = 55, INVITATION_OWNER = 56, INVITATION_APPROVED = 57;

    private final WebServiceCalls base;
    private final WebServiceData data;

    PublisherCalls(WebServiceCalls base) {
        this.base = base;
        this.data = base.data;
    }

    void register(Map<String, WebServiceCalls.Call> calls) {
        calls.put("publisherCreateArticle", this::createArticle);
        calls.put("publisherEditArticle", this::editArticle);
        calls.put("publisherChangeArticleStatus", this::articleStatus);
        calls.put("publisherGetArticleList", this::articleList);
        calls.put("publisherGetArticleInfo", this::articleInfo);
        calls.put("publisherGetChapterListWithRange", this::chapterList);
        calls.put("publisherCreateChapter", this::createChapter);
        calls.put("publisherEditChapter", this::editChapter);
        calls.put("publisherEditChapterContentAsDraft", this::saveDraft);
        calls.put("publisherEditChapterContentMoveDraftToMaster", this::draftToMaster);
        calls.put("publisherChangeChapterStatus", this::chapterStatus);
        calls.put("publisherChangeManyChapterStatus", this::manyChapterStatus);
        calls.put("publisherGetChapterContent", this::chapterContent);
        calls.put("publisherEditChapterPrice", this::chapterPrice);
        calls.put("publisherDeleteChapter", this::deleteChapters);
        calls.put("publisherSetChapterReleaseSchedule", p -> schedule(p, "release_datetime"));
        calls.put("publisherCancelChapterReleaseSchedule", p -> cancelSchedule(p, "release_datetime"));
        calls.put("publisherSetChapterUnpublishSchedule", p -> schedule(p, "unpublish_datetime"));
        calls.put("publisherCancelChapterUnpublishSchedule", p -> cancelSchedule(p, "unpublish_datetime"));
        calls.put("publisherEditArticleTag", this::editTags);
        calls.put("publisherEditArticleContentAsDraft", this::saveArticleDraft);
        calls.put("publisherEditArticleContentMoveDraftToMaster", this::articleDraftToMaster);
        calls.put("userRemoveCollaborator", this::leaveCollaboration);
        calls.put("publisherSearchTagNameList", this::checkTagNames);
        calls.put("publisherSearchParentCategory", this::parentCategories);
        calls.put("publisherEditChapterPriceList", this::chapterPriceList);
        calls.put("publisherGetChapterInfo", this::chapterInfo);
        calls.put("publisherMoveChapterToMasterAndPublish", this::draftsToMasterAndPublish);
        calls.put("publisherSetChapterReleaseScheduleList", this::scheduleList);
        calls.put("userGetArticleForCollaborationRequest", this::articleForCollaboration);
        calls.put("userSearchCollaborationList", this::collaborators);
        calls.put("userVerifyInvitationVerifyCode", this::verifyInvitation);
        calls.put("publisherGenerateInvitationVerifyCode", this::generateInvitation);
        calls.put("publisherSetEnableInvitationVerifyCode", this::enableInvitation);
        calls.put("publisherSearchCollaborationList", p -> { ownArticle(publisher(p), param(p, "article_guid")); return collaborators(p); });
        calls.put("publisherAcceptQueueCollaborator", this::acceptRequest);
        calls.put("publisherRemoveQueueCollaborator", this::removeRequest);
        calls.put("publisherRemoveCollaborator", this::removeCollaborator);
        calls.put("publisherGetArticleContent", this::articleContent);
        calls.put("publisherUploadChatStoryToUserFileServer", this::uploadChatImage);
        calls.put("publisherLoadUserChatImage", this::chatImages);
        calls.put("publisherGetArticleInitialSetting", this::articleInitialSetting);
    }

    private JsonObject publisher(JsonObject p) {
        JsonObject user = base.requireUser(p);
        if (text(user, "publisher_name") == null) throw new WebServiceCalls.Refusal(fail(PERMISSION_DENIED, "Not a publisher"));
        return user;
    }

    private static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    private JsonObject ownArticle(JsonObject user, String guid) {
        JsonObject article = guid == null ? null : data.articles.get(guid);
        if (article == null) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Article not found"));
        if (article.get("user_id_publisher").getAsInt() != id(user)) throw new WebServiceCalls.Refusal(fail(PERMISSION_DENIED, "Not your article"));
        return article;
    }

    private JsonObject ownChapter(JsonObject user, String guid) {
        JsonObject chapter = guid == null ? null : data.chapters.get(guid);
        if (chapter == null) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Chapter not found"));
        ownArticle(user, text(chapter, "article_guid"));
        return chapter;
    }

    private static boolean collaborates(JsonObject article, JsonObject user) {
        if (!article.has("collaborator_user_ids")) return false;
        for (JsonElement e : article.getAsJsonArray("collaborator_user_ids")) if (e.getAsInt() == id(user)) return true;
        return false;
    }

    /** The article of article_guid, for its publisher or one of its collaborators (collaborator_user_ids). */
    private JsonObject editableArticle(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = data.articles.get(String.valueOf(param(p, "article_guid")));
        if (article != null && collaborates(article, user)) return article;
        return ownArticle(publisher(p), param(p, "article_guid"));
    }

    private void applyArticleFields(JsonObject article, JsonObject p) {
        for (String name : new String[]{"article_name", "article_synopsis", "article_species", "article_type"}) {
            if (param(p, name) != null) article.addProperty(name, param(p, name));
        }
        int category = intParam(p, "new_category_id", intParam(p, "category_id", -1));
        if (data.categories.containsKey(category)) article.addProperty("category_id", category);
        if (param(p, "is_fanfic") != null) article.addProperty("is_fanfic", intParam(p, "is_fanfic", 0));
        if (param(p, "is_yourname") != null) article.addProperty("enable_yourname", intParam(p, "is_yourname", 0) == 1);
        if (p.has("yourname_contents") && p.get("yourname_contents").isJsonArray()) article.add("yourname_contents", p.get("yourname_contents"));
        // The e-book linked to the article (0 takes the link off).
        if (param(p, "meb_book_id") != null) article.addProperty("meb_book_id", intParam(p, "meb_book_id", 0));
        // A collaboration, as its writer makes it one: is_collab on creating, is_collaborator on editing.
        for (String name : new String[]{"is_collab", "is_collaborator"}) if (param(p, name) != null) article.addProperty("is_collab", intParam(p, name, 0) == 1);
        article.addProperty("edit_date", WebServiceData.now());
    }

    private JsonObject createArticle(JsonObject p) {
        JsonObject user = publisher(p);
        String name = param(p, "article_name");
        JsonObject pen = data.penNames.get(param(p, "author_guid"));
        if (name == null || name.isBlank()) return fail(WebServiceCalls.INVALID_INPUT, "Empty article name");
        if (pen == null || pen.get("user_id").getAsInt() != id(user)) return fail(PERMISSION_DENIED, "Not your author name");
        String guid = data.newId("art");
        JsonObject article = new JsonObject();
        article.addProperty("article_guid", guid);
        article.addProperty("author_guid", text(pen, "author_guid"));
        article.addProperty("user_id_publisher", id(user));
        article.addProperty("category_id", data.categories.keySet().iterator().next());
        article.add("tag_ids", new JsonArray());
        article.addProperty("article_species", "FICTION");
        article.addProperty("article_type", "NOVEL");
        article.addProperty("is_end", 0);
        article.addProperty("view_count", 0);
        article.addProperty("favorite_count", 0);
        article.addProperty("rating_score", 0);
        article.addProperty("rating_count", 0);
        article.addProperty("status", 0);
        article.addProperty("first_published_date", WebServiceData.now());
        article.add("chapter_guids", new JsonArray());
        applyArticleFields(article, p);
        data.articles.put(guid, article);
        JsonObject d = new JsonObject();
        d.addProperty("article_guid", guid);
        return ok(d);
    }

    private JsonObject editArticle(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        applyArticleFields(article, p);
        return ok(null);
    }

    private JsonObject articleStatus(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        boolean first = !article.has("published_once") && intParam(p, "status", 0) == PUBLIC;
        article.addProperty("status", intParam(p, "status", 0) == PUBLIC ? 1 : 0);
        if (first) {
            article.addProperty("published_once", true);
            article.addProperty("first_published_date", WebServiceData.now());
        }
        JsonObject d = new JsonObject();
        // The app's response class spells the field so.
        d.addProperty("is_first_publisherd", first);
        return ok(d);
    }

    private JsonObject articleList(JsonObject p) {
        JsonObject user = publisher(p);
        String type = param(p, "article_type");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject article : data.articles.values()) {
            if (article.get("user_id_publisher").getAsInt() != id(user)) continue;
            if (type != null && !type.isEmpty() && !type.equals(text(article, "article_type"))) continue;
            own.add(article);
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < own.size() && i < from + perPage; i++) {
            JsonObject a = base.articleSummary(own.get(i));
            a.addProperty("status", WebServiceData.isPublished(own.get(i)) ? PUBLIC : 1);
            a.addProperty("chapter_count", data.allChaptersOf(own.get(i)).size());
            list.add(a);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", own.size());
        result.addProperty("count", list.size());
        result.add("article_list", list);
        return ok(result);
    }

    private JsonObject chapterData(JsonObject chapter) {
        JsonObject c = base.chapterData(chapter);
        // The app's chapter codes: PUBLIC (2) published, 1 unpublished.
        c.addProperty("status", WebServiceData.isPublished(chapter) ? PUBLIC : 1);
        c.addProperty("status_text", WebServiceData.isPublished(chapter) ? "published" : "draft");
        c.addProperty("has_draft", chapter.has("draft") ? 1 : 0);
        if (chapter.has("draft")) c.addProperty("draft_word_count", WebServiceCalls.wordCount(text(chapter, "draft")));
        for (String name : new String[]{"release_datetime", "unpublish_datetime"}) if (chapter.has(name)) c.add(name, chapter.get(name));
        return c;
    }

    private JsonObject articleInfo(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        JsonObject a = base.articleSummary(article);
        // The app's article codes, as for chapters: PUBLIC (2) published, 1 unpublished.
        a.addProperty("status", WebServiceData.isPublished(article) ? PUBLIC : 1);
        a.addProperty("category_id", article.get("category_id").getAsInt());
        // The category as the novel's form edits it: the category, its group and its style.
        a.addProperty("new_category_id", article.get("category_id").getAsInt());
        a.addProperty("new_category_parent_id", base.category(article).get("category_group_id").getAsInt());
        a.addProperty("category_style", intParam(article, "is_fanfic", 0) == 1 ? 2 : 1);
        a.addProperty("enable_yourname", article.has("enable_yourname") && article.get("enable_yourname").getAsBoolean());
        if (article.has("yourname_contents")) a.add("yourname_contents", article.get("yourname_contents"));
        if (article.has("meb_book_id")) a.addProperty("meb_book_id", article.get("meb_book_id").getAsInt());
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : data.allChaptersOf(article)) chapters.add(chapterData(chapter));
        a.add("chapter_list", chapters);
        a.addProperty("chapter_count", chapters.size());
        a.addProperty("total_chapter_count", chapters.size());
        a.addProperty("count_chapter_list", chapters.size());
        // Co-authors: an article its writer made a collaboration, whose invitation code is open (status 1), or that has requests waiting, takes them.
        int members = article.has("collaborator_user_ids") ? article.getAsJsonArray("collaborator_user_ids").size() : 0, waiting = 0;
        for (JsonObject r : data.collaborationRequests) if (text(article, "article_guid").equals(text(r, "article_guid"))) waiting++;
        JsonObject invite = invitation(text(article, "article_guid"));
        a.addProperty("is_collab", article.has("is_collab") && article.get("is_collab").getAsBoolean() || waiting > 0 || invite != null && invite.get("status").getAsInt() == 1);
        a.addProperty("collaborator_count", members);
        a.addProperty("collaborator_request_count", waiting);
        return ok(a);
    }

    private JsonObject chapterList(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        List<JsonObject> all = data.allChaptersOf(article);
        JsonArray list = new JsonArray();
        int start = Math.max(0, intParam(p, "start_range", 0));
        int end = Math.min(all.size() - 1, intParam(p, "end_range", all.size() - 1));
        for (int i = start; i <= end; i++) list.add(chapterData(all.get(i)));
        JsonObject result = new JsonObject();
        result.addProperty("total_count", all.size());
        result.addProperty("count", list.size());
        result.add("chapter_list", list);
        return ok(result);
    }

    private JsonObject createChapter(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        JsonArray guids = article.getAsJsonArray("chapter_guids");
        String guid = data.newId("ch");
        JsonObject chapter = new JsonObject();
        chapter.addProperty("chapter_guid", guid);
        chapter.addProperty("article_guid", text(article, "article_guid"));
        chapter.addProperty("chapter_order", guids.size() + 1);
        chapter.addProperty("chapter_title", "");
        chapter.addProperty("chapter_subtitle", "");
        chapter.addProperty("coin_price", 0);
        chapter.addProperty("content", "");
        chapter.addProperty("content_type", intParam(p, "content_type", 0));
        chapter.addProperty("chapter_edition", 1);
        chapter.addProperty("status", 0);
        chapter.addProperty("create_date", WebServiceData.now());
        data.chapters.put(guid, chapter);
        guids.add(guid);
        JsonObject d = new JsonObject();
        d.addProperty("chapter_guid", guid);
        d.addProperty("chapter_order", String.valueOf(guids.size()));
        return ok(d);
    }

    private JsonObject editChapter(JsonObject p) {
        JsonObject chapter = ownChapter(publisher(p), param(p, "chapter_guid"));
        if (param(p, "chapter_title") != null) chapter.addProperty("chapter_title", param(p, "chapter_title"));
        if (param(p, "chapter_subtitle") != null) chapter.addProperty("chapter_subtitle", param(p, "chapter_subtitle"));
        chapter.addProperty("edit_date", WebServiceData.now());
        return ok(null);
    }

    private JsonObject saveDraft(JsonObject p) {
        JsonObject chapter = ownChapter(publisher(p), param(p, "chapter_guid"));
        String contents = param(p, "chapter_contents");
        if (contents == null) return fail(WebServiceCalls.INVALID_INPUT, "No contents");
        // The app sends the contents HTML-escaped (RetrofitDraftDataSource.save); they are kept as written.
        chapter.addProperty("draft", org.apache.commons.text.StringEscapeUtils.unescapeHtml4(contents));
        // The draft's edit time, to the millisecond: the app publishes a draft only when the copy it
        // keeps is not newer than the service's.
        chapter.addProperty("edit_date", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
        return ok(null);
    }

    /** The draft becomes what readers read, as a new edition of the chapter. */
    private JsonObject draftToMaster(JsonObject p) {
        JsonObject chapter = ownChapter(publisher(p), param(p, "chapter_guid"));
        if (!chapter.has("draft")) return fail(WebServiceCalls.NOT_FOUND, "No draft to move");
        chapter.add("content", chapter.remove("draft"));
        chapter.addProperty("chapter_edition", chapter.get("chapter_edition").getAsInt() + 1);
        chapter.addProperty("edit_date", WebServiceData.now());
        data.articles.get(text(chapter, "article_guid")).addProperty("edit_date", WebServiceData.now());
        return ok(null);
    }

    private JsonObject chapterStatus(JsonObject p) {
        JsonObject user = publisher(p);
        JsonObject chapter = ownChapter(user, param(p, "chapter_guid"));
        boolean publish = intParam(p, "status", 0) == PUBLIC;
        boolean first = publish && !chapter.has("published_once");
        chapter.addProperty("status", publish ? 1 : 0);
        if (first) {
            chapter.addProperty("published_once", true);
            chapter.addProperty("create_date", WebServiceData.now());
            // Readers with the article on their shelf are told of the new chapter.
            JsonObject article = data.articles.get(text(chapter, "article_guid"));
            if (WebServiceData.isPublished(article)) {
                JsonObject action = new JsonObject();
                action.addProperty("article_guid", text(article, "article_guid"));
                action.addProperty("chapter_guid", text(chapter, "chapter_guid"));
                for (Map.Entry<Integer, LinkedHashSet<String>> shelf : data.shelves.entrySet()) {
                    if (shelf.getValue().contains(text(article, "article_guid"))) {
                        base.activity.notify(shelf.getKey(), "new_chapter", "goto_chapter", "New chapter of " + text(article, "article_name"),
                                text(chapter, "chapter_title"), action);
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_first_published", first);
        return ok(d);
    }

    /**
     * The publisher's (or a collaborator's) own chapter file: a one-off path on the CDN, encrypted
     * for this user with no article guid, as the app's PublisherGetChapterContentData decrypts it.
     */
    private JsonObject chapterContent(JsonObject p) {
        JsonObject user = publisher(p);
        JsonObject chapter = ownChapter(user, param(p, "chapter_guid"));
        String optKey = WebServiceData.newKey();
        String ticket = WebServiceData.newKey();
        JsonObject record = new JsonObject();
        record.addProperty("chapter_guid", text(chapter, "chapter_guid"));
        record.addProperty("article_guid", "");
        record.addProperty("opt_key", optKey);
        record.addProperty("user_id", String.valueOf(id(user)));
        // The writer's editor is handed the chapter's draft, where there is one.
        record.addProperty("draft", true);
        data.contentTickets.put(ticket, record);
        JsonObject d = new JsonObject();
        d.addProperty("article_chapter_path", WebServiceCalls.CDN + "content/" + ticket + "/" + text(chapter, "chapter_guid") + ".raw");
        d.addProperty("opt_key", optKey);
        d.addProperty("edit_date", WebServiceData.now());
        return ok(d);
    }

    /** The writer's chapter as publisherGetChapterList gives it, with its first publishing date once it was published. */
    private JsonObject chapterInfo(JsonObject p) {
        JsonObject chapter = ownChapter(publisher(p), param(p, "chapter_guid"));
        JsonObject c = chapterData(chapter);
        if (WebServiceData.isPublished(chapter) || chapter.has("published_once")) c.add("first_published_date", chapter.get("create_date"));
        return ok(c);
    }

    /** publisherChangeChapterStatus for each chapter of the list. */
    private JsonObject manyChapterStatus(JsonObject p) {
        for (JsonElement guid : p.getAsJsonArray("chapter_guid_list")) {
            JsonObject one = p.deepCopy();
            one.addProperty("chapter_guid", guid.getAsString());
            chapterStatus(one);
        }
        return ok(null);
    }

    /** Each chapter of the list: its draft, where there is one, becomes what readers read, and the chapter is published. */
    private JsonObject draftsToMasterAndPublish(JsonObject p) {
        if (!p.has("chapter_guid_list") || !p.get("chapter_guid_list").isJsonArray()) return fail(WebServiceCalls.INVALID_INPUT, "No chapters");
        for (JsonElement guid : p.getAsJsonArray("chapter_guid_list")) {
            JsonObject one = p.deepCopy();
            one.addProperty("chapter_guid", guid.getAsString());
            if (ownChapter(publisher(p), guid.getAsString()).has("draft")) draftToMaster(one);
            one.addProperty("status", PUBLIC);
            chapterStatus(one);
        }
        JsonObject d = new JsonObject();
        d.add("moveToDraftFail", new JsonArray());
        d.add("updateStatusFail", new JsonArray());
        return ok(d);
    }

    /** A release date for each chapter of chapter_list, as publisherSetChapterReleaseSchedule keeps it. */
    private JsonObject scheduleList(JsonObject p) {
        if (!p.has("chapter_list") || !p.get("chapter_list").isJsonArray()) return fail(WebServiceCalls.INVALID_INPUT, "No chapters");
        for (JsonElement e : p.getAsJsonArray("chapter_list")) {
            JsonObject one = p.deepCopy();
            one.add("chapter_guid", e.getAsJsonObject().get("chapter_guid"));
            one.add("release_datetime", e.getAsJsonObject().get("release_datetime"));
            JsonObject answer = schedule(one, "release_datetime");
            if (!answer.equals(ok(null))) return answer;
        }
        return ok(null);
    }

    /** The price in coins; readers who did not buy the chapter are refused it from now on. */
    private JsonObject chapterPrice(JsonObject p) {
        JsonObject chapter = ownChapter(publisher(p), param(p, "article_chapter_guid"));
        String price = param(p, "baht_price");
        double coins = price == null ? 0 : Double.parseDouble(price);
        if (coins < 0) return fail(WebServiceCalls.INVALID_INPUT, "Negative price");
        chapter.addProperty("coin_price", (int) Math.round(coins));
        return ok(null);
    }

    /** The same price for each chapter of chapter_guid_list; a negative price is refused before any changes. */
    private JsonObject chapterPriceList(JsonObject p) {
        if (!p.has("chapter_guid_list") || !p.get("chapter_guid_list").isJsonArray()) return fail(WebServiceCalls.INVALID_INPUT, "No chapters");
        JsonObject result = ok(null);
        for (JsonElement guid : p.getAsJsonArray("chapter_guid_list")) {
            JsonObject one = p.deepCopy();
            one.addProperty("article_chapter_guid", guid.getAsString());
            result = chapterPrice(one);
        }
        return result;
    }

    private JsonObject deleteChapters(JsonObject p) {
        JsonObject user = publisher(p);
        if (!p.has("chapter_guid_list") || !p.get("chapter_guid_list").isJsonArray()) return fail(WebServiceCalls.INVALID_INPUT, "No chapters");
        for (JsonElement e : p.getAsJsonArray("chapter_guid_list")) {
            JsonObject chapter = ownChapter(user, e.getAsString());
            data.chapters.remove(e.getAsString());
            JsonObject article = data.articles.get(text(chapter, "article_guid"));
            JsonArray kept = new JsonArray();
            int order = 1;
            for (JsonElement g : article.getAsJsonArray("chapter_guids")) {
                if (g.getAsString().equals(e.getAsString())) continue;
                kept.add(g);
                data.chapters.get(g.getAsString()).addProperty("chapter_order", order++);
            }
            article.add("chapter_guids", kept);
        }
        return ok(null);
    }

    /**
     * A release or unpublish date kept on the chapter (the unpublish one also on a whole article);
     * publisher calls show it. Nothing here acts on it when the date comes: publishing stays by status.
     */
    private JsonObject schedule(JsonObject p, String field) {
        JsonObject target = scheduled(p, field);
        String when = param(p, field);
        if (when == null || when.isEmpty()) return fail(WebServiceCalls.INVALID_INPUT, "No date");
        target.addProperty(field, when);
        return ok(null);
    }

    private JsonObject cancelSchedule(JsonObject p, String field) {
        scheduled(p, field).remove(field);
        return ok(null);
    }

    private JsonObject scheduled(JsonObject p, String field) {
        JsonObject user = publisher(p);
        String chapter = param(p, "chapter_guid");
        if (chapter == null && field.startsWith("unpublish")) return ownArticle(user, param(p, "article_guid"));
        return ownChapter(user, chapter);
    }

    /**
     * The article's tags become tag_list and fans_tag_list ("name" entries, or "id"); a name not
     * yet known becomes a new tag, except a blank one or one over 50 characters, which is answered
     * in can_not_create_tag_list. category_tag_list is kept as sent.
     */
    private JsonObject editTags(JsonObject p) {
        JsonObject article = editableArticle(p);
        JsonArray ids = new JsonArray();
        JsonArray refused = new JsonArray();
        for (String list : new String[]{"tag_list", "fans_tag_list"}) {
            if (!p.has(list) || !p.get(list).isJsonArray()) continue;
            for (JsonElement e : p.getAsJsonArray(list)) {
                String type = text(e.getAsJsonObject(), "type");
                String value = text(e.getAsJsonObject(), "value");
                Integer id = "id".equals(type) ? Integer.valueOf(WebServiceCalls.intParam(e.getAsJsonObject(), "value", -1)) : tagByName(value);
                if (id == null && value != null && !value.isBlank() && value.trim().length() <= 50) id = newTag(value.trim());
                if (id == null || !data.tags.containsKey(id)) refused.add(String.valueOf(value));
                else if (!ids.contains(new JsonPrimitive(id))) ids.add(id);
            }
        }
        article.add("tag_ids", ids);
        if (p.has("category_tag_list")) article.add("category_tag_list", p.get("category_tag_list"));
        article.addProperty("edit_date", WebServiceData.now());
        JsonObject d = new JsonObject();
        d.add("can_not_create_tag_list", refused);
        return ok(d);
    }

    /**
     * Sorts the writer's tag names before an article is saved: known fan tags (tag_type 2) go to
     * fans_tag_list, every other name (a known tag, or a new one that publisherEditArticleTag will
     * create) to tag_list, each as sent.
     */
    private JsonObject checkTagNames(JsonObject p) {
        publisher(p);
        JsonArray general = new JsonArray();
        JsonArray fans = new JsonArray();
        if (p.has("tag_list") && p.get("tag_list").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("tag_list")) {
                Integer id = tagByName(e.getAsString());
                boolean fan = id != null && data.tags.get(id).get("tag_type").getAsInt() == 2;
                (fan ? fans : general).add(e.getAsString());
            }
        }
        JsonObject lists = new JsonObject();
        lists.add("tag_list", general);
        lists.add("fans_tag_list", fans);
        JsonObject d = new JsonObject();
        d.add("result_tag_list", lists);
        return ok(d);
    }

    private Integer tagByName(String name) {
        for (JsonObject tag : data.tags.values()) if (name != null && name.trim().equalsIgnoreCase(text(tag, "tag_name"))) return tag.get("tag_id").getAsInt();
        return null;
    }

    private int newTag(String name) {
        int id = 1;
        for (int existing : data.tags.keySet()) id = Math.max(id, existing + 1);
        JsonObject tag = new JsonObject();
        tag.addProperty("tag_id", id);
        tag.addProperty("tag_name", name);
        tag.addProperty("tag_group_id", 0);
        tag.addProperty("tag_type", 1);
        data.tags.put(id, tag);
        return id;
    }

    /** The article's own content (its intro, or a chat story's characters) goes to a draft first. */
    private JsonObject saveArticleDraft(JsonObject p) {
        JsonObject article = editableArticle(p);
        String contents = param(p, "article_contents");
        if (contents == null) return fail(WebServiceCalls.INVALID_INPUT, "No contents");
        JsonObject draft = new JsonObject();
        draft.addProperty("article_contents", contents);
        if (param(p, "character_contents") != null) draft.addProperty("character_contents", param(p, "character_contents"));
        article.add("article_draft", draft);
        return ok(null);
    }

    /** The draft becomes the content that the article's download serves. */
    private JsonObject articleDraftToMaster(JsonObject p) {
        JsonObject article = editableArticle(p);
        if (!article.has("article_draft")) return fail(WebServiceCalls.NOT_FOUND, "No draft to move");
        for (Map.Entry<String, JsonElement> e : article.remove("article_draft").getAsJsonObject().entrySet()) article.add(e.getKey(), e.getValue());
        article.addProperty("edit_date", WebServiceData.now());
        return ok(null);
    }

    /**
     * The writer's (or a collaborator's) own article content file (a chat story's characters as
     * articleDraftToMaster made them its content): a one-off path on the CDN, encrypted for this user
     * with the article's guid, as the app's PublisherGetArticleContentData decrypts it.
     */
    private JsonObject articleContent(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = editableArticle(p);
        String optKey = WebServiceData.newKey();
        String ticket = WebServiceData.newKey();
        JsonObject record = new JsonObject();
        record.addProperty("article_guid", text(article, "article_guid"));
        record.addProperty("chapter_guid", "");
        record.addProperty("opt_key", optKey);
        record.addProperty("user_id", String.valueOf(id(user)));
        data.contentTickets.put(ticket, record);
        JsonObject d = new JsonObject();
        d.addProperty("article_content_path", WebServiceCalls.CDN + "content/" + ticket + "/");
        d.addProperty("opt_key", optKey);
        d.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return ok(d);
    }

    /** The user stops collaborating on the article. */
    private JsonObject leaveCollaboration(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = data.articles.get(String.valueOf(param(p, "article_guid")));
        if (article == null || !collaborates(article, user)) return fail(WebServiceCalls.NOT_FOUND, "Not a collaborator of this article");
        JsonArray kept = new JsonArray();
        for (JsonElement e : article.getAsJsonArray("collaborator_user_ids")) if (e.getAsInt() != id(user)) kept.add(e);
        article.add("collaborator_user_ids", kept);
        return ok(null);
    }

    /**
     * The categories a publisher may file an article under, by category group (the parent): the
     * fan-fiction groups for category_style 2, the cartoon groups for the CARTOON species, else
     * the original ones.
     */
    private JsonObject parentCategories(JsonObject p) {
        publisher(p);
        String pageType = "2".equals(param(p, "category_style")) ? "FANFIC"
                : "CARTOON".equals(param(p, "article_species")) ? "CARTOON" : "ORIGINAL";
        JsonArray parents = new JsonArray();
        for (JsonObject group : data.categoryGroups.values()) {
            if (!pageType.equals(text(group, "page_type"))) continue;
            int groupId = group.get("category_group_id").getAsInt();
            JsonArray children = new JsonArray();
            for (JsonObject category : data.categories.values()) {
                if (category.get("category_group_id").getAsInt() != groupId) continue;
                JsonObject c = new JsonObject();
                c.addProperty("category_id", category.get("category_id").getAsInt());
                c.addProperty("category_name", text(category, "category_name"));
                c.addProperty("category_name_2", text(category, "category_name"));
                c.addProperty("category_style", "FANFIC".equals(pageType) ? "2" : "1");
                c.addProperty("article_species", param(p, "article_species"));
                c.addProperty("version", "1");
                c.addProperty("category_thumbnail_path", WebServiceCalls.CDN + "category/" + category.get("category_id").getAsInt() + "/");
                c.addProperty("description", text(category, "category_name"));
                children.add(c);
            }
            JsonObject parent = new JsonObject();
            parent.addProperty("parent_id", groupId);
            parent.addProperty("parent_name", text(group, "category_group_name"));
            parent.add("category_list", children);
            parents.add(parent);
        }
        JsonObject d = new JsonObject();
        d.add("parent_category_list", parents);
        return ok(d);
    }

    private JsonObject invitedArticle(JsonObject p) {
        JsonObject article = data.articles.get(String.valueOf(param(p, "article_guid")));
        if (article == null) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Article not found"));
        return article;
    }

    /** The user's request to join the article (status 0 waiting), or null. */
    private JsonObject joinRequest(String articleGuid, JsonObject user) {
        for (JsonObject r : data.collaborationRequests) {
            if (articleGuid.equals(text(r, "article_guid")) && r.get("user_id_collaborator").getAsInt() == id(user)) return r;
        }
        return null;
    }

    /** The article an invitation link names, as the invitation screen shows it. */
    private JsonObject articleForCollaboration(JsonObject p) {
        base.requireUser(p);
        JsonObject article = invitedArticle(p);
        JsonObject a = base.articleSummary(article);
        JsonObject category = base.category(article);
        a.addProperty("category_name", category == null ? null : text(category, "category_name"));
        a.addProperty("category_style", "FANFIC".equals(text(article, "article_type")) ? 2 : 1);
        JsonObject d = new JsonObject();
        d.add("articles_result", a);
        return ok(d);
    }

    /** The article's collaborators: approved ones (status 1, collaborator_user_ids) and waiting requests (status 0). */
    private JsonObject collaborators(JsonObject p) {
        JsonObject article = invitedArticle(p);
        int status = intParam(p, "status", -1);
        List<JsonObject> entries = new ArrayList<>();
        if (status != 0 && article.has("collaborator_user_ids")) {
            for (JsonElement e : article.getAsJsonArray("collaborator_user_ids")) {
                String pen = null;
                for (JsonObject n : data.penNames.values()) if (pen == null && n.get("user_id").getAsInt() == e.getAsInt()) pen = text(n, "author_guid");
                JsonObject r = new JsonObject();
                r.addProperty("user_id_collaborator", e.getAsInt());
                r.addProperty("author_guid_collaborator", pen);
                r.addProperty("status", 1);
                entries.add(r);
            }
        }
        for (JsonObject r : data.collaborationRequests) {
            if (status != 1 && text(article, "article_guid").equals(text(r, "article_guid"))) entries.add(r);
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : entries) {
            JsonObject c = r.deepCopy();
            JsonObject pen = data.penNames.get(text(r, "author_guid_collaborator"));
            JsonObject user = data.users.get(r.get("user_id_collaborator").getAsInt());
            c.addProperty("article_guid", text(article, "article_guid"));
            c.addProperty("article_name", text(article, "article_name"));
            c.addProperty("author_name_collaborator", pen == null ? null : text(pen, "author_name"));
            c.addProperty("display_name_collaborator", text(user, "display_name"));
            c.addProperty("user_id_publisher", article.get("user_id_publisher").getAsInt());
            c.addProperty("author_guid", text(article, "author_guid"));
            c.addProperty("author_name", base.authorName(article));
            c.addProperty("publisher_display_name", text(data.users.get(article.get("user_id_publisher").getAsInt()), "display_name"));
            list.add(c);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("user_collaborator_list", list);
        return ok(d);
    }

    /**
     * An invitation code of the article (the seed's collaboration_invites, status 1 open): action_type "verify" answers
     * whether the user may ask to join, "add_queue" puts the user, under the pen name author_guid, on the article's
     * waiting list for its publisher to approve. A code the article never gave is refused.
     */
    private JsonObject verifyInvitation(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = invitedArticle(p);
        String guid = text(article, "article_guid");
        JsonObject invite = null;
        for (JsonObject i : data.invitations) {
            if (guid.equals(text(i, "article_guid")) && text(i, "verify_code").equals(param(p, "verify_code"))) invite = i;
        }
        if (invite == null) return fail(WebServiceCalls.INVALID_INPUT, "Wrong invitation code");
        if (invite.get("status").getAsInt() != 1) return fail(INVITATION_CLOSED, "The invitation is closed");
        if (article.get("user_id_publisher").getAsInt() == id(user)) return fail(INVITATION_OWNER, "Your own article");
        if (collaborates(article, user)) return fail(INVITATION_APPROVED, "Already a collaborator");
        if (joinRequest(guid, user) != null) return fail(INVITATION_QUEUED, "Already asked to join");
        if ("add_queue".equals(param(p, "action_type"))) {
            JsonObject pen = data.penNames.get(param(p, "author_guid"));
            if (pen == null || pen.get("user_id").getAsInt() != id(user)) return fail(PERMISSION_DENIED, "Not your author name");
            JsonObject r = new JsonObject();
            r.addProperty("article_guid", guid);
            r.addProperty("user_id_collaborator", id(user));
            r.addProperty("author_guid_collaborator", text(pen, "author_guid"));
            r.addProperty("verify_code", text(invite, "verify_code"));
            r.addProperty("status", 0);
            data.collaborationRequests.add(r);
        }
        return ok(null);
    }

    /** The article's invitation code (collaboration_invites), or null. */
    private JsonObject invitation(String articleGuid) {
        for (JsonObject i : data.invitations) if (articleGuid.equals(text(i, "article_guid"))) return i;
        return null;
    }

    private static JsonObject invitationData(JsonObject invite) {
        JsonObject d = new JsonObject();
        d.addProperty("verify_code", text(invite, "verify_code"));
        d.addProperty("is_enable", invite.get("status").getAsInt());
        return d;
    }

    /** The publisher's invitation code of the article: the one it has, else a new one, closed (status 0) until enabled. */
    private JsonObject generateInvitation(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        JsonObject invite = invitation(text(article, "article_guid"));
        if (invite == null) {
            invite = new JsonObject();
            invite.addProperty("article_guid", text(article, "article_guid"));
            invite.addProperty("verify_code", WebServiceData.newKey().substring(0, 6).toUpperCase(java.util.Locale.ROOT));
            invite.addProperty("status", 0);
            data.invitations.add(invite);
        }
        return ok(invitationData(invite));
    }

    /** Opens (is_enable 1) or closes the article's invitation code. */
    private JsonObject enableInvitation(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        JsonObject invite = invitation(text(article, "article_guid"));
        if (invite == null) return fail(WebServiceCalls.NOT_FOUND, "No invitation code");
        invite.addProperty("status", intParam(p, "is_enable", 0) == 1 ? 1 : 0);
        return ok(invitationData(invite));
    }

    /** The waiting request of the user userId to join the article, taken off the waiting list. */
    private JsonObject takeRequest(JsonObject article, int userId) {
        for (JsonObject r : data.collaborationRequests) {
            if (text(article, "article_guid").equals(text(r, "article_guid")) && r.get("user_id_collaborator").getAsInt() == userId) {
                data.collaborationRequests.remove(r);
                return r;
            }
        }
        throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "No such request"));
    }

    /** The publisher approves a waiting request: the user becomes a collaborator (collaborator_user_ids). */
    private JsonObject acceptRequest(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        takeRequest(article, intParam(p, "accept_user_id_collaborator", -1));
        if (!article.has("collaborator_user_ids")) article.add("collaborator_user_ids", new JsonArray());
        article.getAsJsonArray("collaborator_user_ids").add(intParam(p, "accept_user_id_collaborator", -1));
        return ok(null);
    }

    /** The publisher turns a waiting request down. */
    private JsonObject removeRequest(JsonObject p) {
        takeRequest(ownArticle(publisher(p), param(p, "article_guid")), intParam(p, "remove_user_id_collaborator", -1));
        return ok(null);
    }

    /** The publisher takes a collaborator off the article. */
    private JsonObject removeCollaborator(JsonObject p) {
        JsonObject article = ownArticle(publisher(p), param(p, "article_guid"));
        int userId = intParam(p, "remove_user_id_collaborator", -1);
        JsonArray kept = new JsonArray();
        if (article.has("collaborator_user_ids")) for (JsonElement e : article.getAsJsonArray("collaborator_user_ids")) if (e.getAsInt() != userId) kept.add(e);
        if (!article.has("collaborator_user_ids") || kept.size() == article.getAsJsonArray("collaborator_user_ids").size()) return fail(WebServiceCalls.NOT_FOUND, "Not a collaborator of this article");
        article.add("collaborator_user_ids", kept);
        return ok(null);
    }

    /** A picture for a chat story of the writer's (a character's or a message's): kept among the writer's chat images, newest first. */
    private JsonObject uploadChatImage(JsonObject p) {
        editableArticle(p);
        JsonObject user = base.requireUser(p);
        String url = param(p, "image");
        if (url == null) return fail(WebServiceCalls.INVALID_INPUT, "No image");
        JsonObject file = new JsonObject();
        file.addProperty("image_path_1x", url);
        file.addProperty("image_path_2x", url);
        file.addProperty("image_path_original", url);
        file.addProperty("file_name", url.substring(url.lastIndexOf('/') + 1));
        file.addProperty("modified_date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        JsonArray newest = new JsonArray();
        newest.add(file);
        if (user.has("chat_images")) newest.addAll(user.getAsJsonArray("chat_images"));
        user.add("chat_images", newest);
        JsonObject d = new JsonObject();
        d.addProperty("image_path_1x", url);
        d.addProperty("image_path_2x", url);
        d.addProperty("unpromoted_image", 0);
        return ok(d);
    }

    /** The chat images the user uploaded, newest first, on one page. */
    private JsonObject chatImages(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject d = new JsonObject();
        d.add("file_list", user.has("chat_images") ? user.getAsJsonArray("chat_images").deepCopy() : new JsonArray());
        d.add("next_token", com.google.gson.JsonNull.INSTANCE);
        return ok(d);
    }

    /**
     * The settings a new article starts with (ArticleAPI.publisherGetArticleInitialSetting), the
     * publisher's: comments and stickers allowed, copying, reading aloud and offline reading allowed,
     * no anonymous comments, no ID card or app check, the rating shown.
     */
    private JsonObject articleInitialSetting(JsonObject p) {
        publisher(p);
        JsonObject d = new JsonObject();
        for (String allowed : new String[]{"allow_copy_content", "allow_comment", "allow_sticker", "allow_tts", "allow_offline"}) d.addProperty(allowed, true);
        for (String off : new String[]{"allow_anon_comment", "check_id_card", "check_app", "is_hide_rating"}) d.addProperty(off, false);
        return ok(d);
    }
}
