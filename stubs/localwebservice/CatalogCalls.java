package localwebservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static localwebservice.WebServiceCalls.fail;
import static localwebservice.WebServiceCalls.intParam;
import static localwebservice.WebServiceCalls.ok;
import static localwebservice.WebServiceCalls.param;
import static localwebservice.WebServiceData.text;

/**
 * Stand-in for the app's web service, part of the local replacement in this folder: searching the
 * catalogue (articles, tags), the author pages, and the pen names a publisher writes under.
 */
final class CatalogCalls {

    static final int DUPLICATE_AUTHOR_NAME = 11;
    static final int FANFIC_GROUP = 3;
    static final int CARTOON_GROUP = 2;
    static final int NO_CAMPAIGN_FOUND = 13;

    private final WebServiceCalls base;
    private final WebServiceData data;

    CatalogCalls(WebServiceCalls base) {
        this.base = base;
        this.data = base.data;
    }

    void register(Map<String, WebServiceCalls.Call> calls) {
        calls.put("userSearchArticlesBySearchService", this::searchArticles);
        calls.put("userSearchArticlesAutoCompleteBySearchService", this::autoComplete);
        calls.put("userSearchTagByTagName", this::searchTags);
        calls.put("userSearchArticleByTag", this::articlesByTag);
        calls.put("userGetAuthorPage", this::authorPage);
        calls.put("publisherSearchAuthor", this::penNames);
        calls.put("publisherCreateAuthor", this::createPenName);
        calls.put("publisherCheckDuplicateAuthorName", this::checkPenName);
        calls.put("publisherEditAuthor", this::editPenName);
        calls.put("publisherDeleteAuthor", this::deletePenName);
        calls.put("userGetShortcutDefault", p -> shortcuts(p, 0, true));
        calls.put("userGetShortcutSetting", p -> shortcuts(p, 0, false));
        calls.put("userEditShortcutSetting", p -> editShortcuts(p, "categories"));
        calls.put("userGetShortcutFanficDefault", p -> shortcuts(p, FANFIC_GROUP, true));
        calls.put("userGetShortcutFanficSetting", p -> shortcuts(p, FANFIC_GROUP, false));
        calls.put("userEditShortcutFanficSetting", p -> editShortcuts(p, "fanfic"));
        calls.put("userGetShortcutCartoonDefault", p -> cartoonShortcuts(p, true));
        calls.put("userGetShortcutCartoonSetting", p -> cartoonShortcuts(p, false));
        calls.put("userEditShortcutCartoonSetting", p -> editShortcuts(p, "cartoon"));
        calls.put("userSearchTagNameAutoCompleteBySearchService", this::tagAutoComplete);
        calls.put("userSearchCampaign", this::searchCampaigns);
        calls.put("userGetCampaignInfo", this::campaignInfo);
        calls.put("userGetMyFantag", this::fanTags);
        calls.put("userEditMyFantag", this::editFanTags);
        calls.put("userGetSubCategoryTag", this::subCategoryTags);
        calls.put("userListArticle", this::listArticles);
        calls.put("userSearchArticleInPromoteSection", this::articlesInPromotion);
        calls.put("userSearchBooks2", this::searchBooks);
        calls.put("userGetCategoryTag", this::categoryTags);
    }

    /** The user's pinned fan tags, each a tag of the catalogue with its colour (seed: fan_tags). */
    private JsonArray fanTagsOf(JsonObject user) {
        if (!user.has("fan_tags")) {
            JsonArray list = new JsonArray();
            for (JsonObject t : data.seedFanTags) {
                if (t.get("user_id").getAsInt() != user.get("user_id").getAsInt()) continue;
                JsonObject k = new JsonObject();
                k.addProperty("target_id", t.get("target_id").getAsInt());
                k.addProperty("color", text(t, "color"));
                list.add(k);
            }
            user.add("fan_tags", list);
        }
        return user.getAsJsonArray("fan_tags");
    }

    private JsonObject fanTags(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonArray list = new JsonArray();
        for (JsonElement e : fanTagsOf(user)) {
            JsonObject tag = data.tags.get(e.getAsJsonObject().get("target_id").getAsInt());
            if (tag == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("target_id", tag.get("tag_id").getAsInt());
            item.addProperty("name", text(tag, "tag_name"));
            item.addProperty("tag_group_id", tag.get("tag_group_id").getAsInt());
            item.addProperty("color", text(e.getAsJsonObject(), "color"));
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("fantag_list", list);
        return ok(d);
    }

    /** The whole list as sent replaces the user's; each entry must name a tag of the catalogue. */
    private JsonObject editFanTags(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonArray given = p.has("fantag_list") && p.get("fantag_list").isJsonArray() ? p.getAsJsonArray("fantag_list") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement e : given) {
            int target = intParam(e.getAsJsonObject(), "target_id", -1);
            if (!data.tags.containsKey(target)) return fail(WebServiceCalls.NOT_FOUND, "Unknown tag " + target);
            JsonObject k = new JsonObject();
            k.addProperty("target_id", target);
            k.addProperty("color", param(e.getAsJsonObject(), "color"));
            kept.add(k);
        }
        user.add("fan_tags", kept);
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    private static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || (text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)));
    }

    private boolean hasTag(JsonObject article, Set<Integer> tagIds, String tagName) {
        if (tagIds.isEmpty() && (tagName == null || tagName.isEmpty())) return true;
        for (JsonElement id : article.getAsJsonArray("tag_ids")) {
            JsonObject tag = data.tags.get(id.getAsInt());
            if (tagIds.contains(id.getAsInt())) return true;
            if (tag != null && tagName != null && !tagName.isEmpty() && tagName.equalsIgnoreCase(text(tag, "tag_name"))) return true;
        }
        return false;
    }

    private static Set<Integer> ints(JsonObject p, String name) {
        Set<Integer> set = new HashSet<>();
        if (p.has(name) && p.get(name).isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray(name)) set.add(e.getAsInt());
        }
        return set;
    }

    private JsonObject searchAnswer(List<JsonObject> found, JsonObject p) {
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(base.articleSummary(found.get(i)));
        JsonObject result = new JsonObject();
        result.add("article_list", list);
        result.addProperty("count", found.size());
        result.addProperty("server_datetime", WebServiceData.now());
        return ok(result);
    }

    /**
     * Articles whose fields contain each given text, most read first; an "advance" search (the
     * same keyword in every text field) takes the articles where any of those fields holds it,
     * narrowed by its species, type, category, end and fan-fiction filters and sorted as asked.
     */
    private JsonObject searchArticles(JsonObject p) {
        Set<Integer> tagIds = ints(p, "tag_id_list");
        Set<String> excluded = new HashSet<>();
        if (p.has("excluded_article_species") && p.get("excluded_article_species").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("excluded_article_species")) excluded.add(e.getAsString());
        }
        boolean advance = "advance".equals(param(p, "search_type"));
        String species = "ALL".equals(param(p, "article_species")) ? null : param(p, "article_species");
        String type = "ALL".equals(param(p, "article_type")) ? null : param(p, "article_type");
        String categoryId = param(p, "category_id_2");
        String fanfiction = param(p, "is_fanfiction");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : base.mostRead(species, null)) {
            JsonObject category = base.category(article);
            String categoryName = category == null ? null : text(category, "category_name");
            if (advance) {
                if (!anyContains(p, article, categoryName)) continue;
            } else {
                if (!contains(text(article, "article_name"), param(p, "article_name"))) continue;
                if (!contains(base.authorName(article), param(p, "author_name"))) continue;
                if (!contains(text(article, "article_synopsis"), param(p, "article_synopsis"))) continue;
                if (!contains(base.publisherName(article), param(p, "publisher_name"))) continue;
                if (!contains(categoryName, param(p, "category_name"))) continue;
                if (!hasTag(article, tagIds, param(p, "tag_name"))) continue;
            }
            if (param(p, "is_end") != null && !param(p, "is_end").equals(article.get("is_end").getAsString())) continue;
            if (type != null && !type.isEmpty() && !type.equals(text(article, "article_type"))) continue;
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(article.get("category_id").getAsString())) continue;
            if (fanfiction != null && !fanfiction.isEmpty() && category != null
                    && ("1".equals(fanfiction) != (category.get("category_group_id").getAsInt() == FANFIC_GROUP))) continue;
            if (excluded.contains(text(article, "article_species"))) continue;
            if (advance && !tagIds.isEmpty() && !hasTag(article, tagIds, null)) continue;
            found.add(article);
        }
        sort(found, param(p, "sort_by"), param(p, "sort_type"));
        return searchAnswer(found, p);
    }

    /** Whether any text field of an advance search is found in the article's fields. */
    private boolean anyContains(JsonObject p, JsonObject article, String categoryName) {
        String[][] fields = {
                {"article_name", text(article, "article_name")},
                {"author_name", base.authorName(article)},
                {"article_synopsis", text(article, "article_synopsis")},
                {"publisher_name", base.publisherName(article)},
                {"category_name", categoryName},
        };
        boolean asked = false;
        for (String[] field : fields) {
            String part = param(p, field[0]);
            if (part == null || part.isEmpty()) continue;
            asked = true;
            if (contains(field[1], part)) return true;
        }
        String tagName = param(p, "tag_name");
        if (tagName != null && !tagName.isEmpty()) {
            asked = true;
            for (JsonElement id : article.getAsJsonArray("tag_ids")) {
                JsonObject tag = data.tags.get(id.getAsInt());
                if (tag != null && contains(text(tag, "tag_name"), tagName)) return true;
            }
        }
        return !asked;
    }

    /** Sorts by the named field (a name, a count or a date), descending unless ASC is asked. */
    private static void sort(List<JsonObject> articles, String sortBy, String sortType) {
        if (sortBy == null || sortBy.isEmpty() || "preorder_list".equals(sortBy)) return;
        String field = "rating_total".equals(sortBy) ? "rating_score" : sortBy;
        java.util.Comparator<JsonObject> order = (a, b) -> {
            JsonElement x = a.get(field), y = b.get(field);
            if (x == null || x.isJsonNull() || y == null || y.isJsonNull()) return 0;
            if (x.getAsJsonPrimitive().isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
            return x.getAsString().compareToIgnoreCase(y.getAsString());
        };
        articles.sort("ASC".equalsIgnoreCase(sortType) ? order : order.reversed());
    }

    /** Article names starting with, then containing, the typed text. */
    private JsonObject autoComplete(JsonObject p) {
        String typed = param(p, "keyword") != null ? param(p, "keyword") : param(p, "article_name");
        JsonArray list = new JsonArray();
        for (JsonObject article : base.mostRead(null, null)) {
            if (typed != null && contains(text(article, "article_name"), typed)) list.add(base.articleSummary(article));
        }
        JsonObject result = new JsonObject();
        result.add("article_list", list);
        result.addProperty("count", list.size());
        return ok(result);
    }

    private int articleCount(int tagId) {
        int count = 0;
        for (JsonObject article : data.articles.values()) {
            for (JsonElement id : article.getAsJsonArray("tag_ids")) if (id.getAsInt() == tagId) count++;
        }
        return count;
    }

    /** Tags whose name contains the text, most used first (NewSearchTagData). */
    private JsonObject searchTags(JsonObject p) {
        String name = param(p, "tag_name");
        int type = intParam(p, "tag_type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject tag : data.tags.values()) {
            if (contains(text(tag, "tag_name"), name) && (type == 0 || type == tag.get("tag_type").getAsInt())) found.add(tag);
        }
        found.sort((a, b) -> articleCount(b.get("tag_id").getAsInt()) - articleCount(a.get("tag_id").getAsInt()));
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i).deepCopy());
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("tag_list", list);
        return ok(result);
    }

    private JsonObject articlesByTag(JsonObject p) {
        Set<Integer> tagIds = ints(p, "tag_id_list");
        Set<Integer> categories = ints(p, "include_category_id_list");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : base.mostRead(param(p, "article_species"), null)) {
            if (!categories.isEmpty() && !categories.contains(article.get("category_id").getAsInt())) continue;
            if (param(p, "is_end") != null && !param(p, "is_end").isEmpty() && !param(p, "is_end").equals(article.get("is_end").getAsString())) continue;
            if (!hasTag(article, tagIds, null)) continue;
            found.add(article);
        }
        return searchAnswer(found, p);
    }

    /** A pen name's page: its publisher's figures and the articles written under it. */
    private JsonObject authorPage(JsonObject p) {
        JsonObject pen = data.penNames.get(param(p, "author_guid"));
        if (pen == null) return fail(WebServiceCalls.NOT_FOUND, "Author not found");
        JsonObject publisher = data.users.get(pen.get("user_id").getAsInt());
        String species = param(p, "article_species");
        List<JsonObject> articles = new ArrayList<>();
        Map<String, Integer> perSpecies = new LinkedHashMap<>();
        int views = 0;
        int comments = 0;
        int ratings = 0;
        double ratingSum = 0;
        for (JsonObject article : data.publishedArticles()) {
            if (!text(pen, "author_guid").equals(text(article, "author_guid"))) continue;
            perSpecies.merge(text(article, "article_species"), 1, Integer::sum);
            views += article.get("view_count").getAsInt();
            comments += base.commentCount(text(article, "article_guid"));
            ratings += article.get("rating_count").getAsInt();
            ratingSum += article.get("rating_score").getAsDouble() * article.get("rating_count").getAsInt();
            if (species == null || species.isEmpty() || species.equals(text(article, "article_species"))) articles.add(article);
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < articles.size() && i < from + perPage; i++) list.add(base.articleSummary(articles.get(i)));
        JsonArray counts = new JsonArray();
        for (Map.Entry<String, Integer> e : perSpecies.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("article_species", e.getKey());
            c.addProperty("article_count", e.getValue());
            counts.add(c);
        }
        int followers = 0;
        for (Set<String> follows : data.follows.values()) if (follows.contains("author:" + text(pen, "author_guid"))) followers++;
        JsonObject d = new JsonObject();
        d.addProperty("user_id_publisher", publisher.get("user_id").getAsInt());
        d.addProperty("publisher_name", text(publisher, "publisher_name"));
        d.addProperty("author_name", text(pen, "author_name"));
        d.addProperty("view_count", views);
        d.addProperty("comment_count", comments);
        d.addProperty("rating_count", ratings);
        d.addProperty("rating_value", ratings == 0 ? 0 : ratingSum / ratings);
        d.addProperty("follower_count", followers);
        d.addProperty("article_count", articles.size());
        d.add("article_count_list", counts);
        d.addProperty("is_allowed_pm", 1);
        d.add("article_list", list);
        return ok(d);
    }

    private JsonObject publisher(JsonObject p) {
        JsonObject user = base.requireUser(p);
        if (text(user, "publisher_name") == null) {
            throw new WebServiceCalls.Refusal(fail(WebServiceCalls.INVALID_TOKEN, "Not a publisher"));
        }
        return user;
    }

    /** The trophy a pen name shows (set by userSetUsingTrophy), as its owner holds it; none is an empty one. */
    private JsonObject usingTrophy(JsonObject pen) {
        if (pen.has("using_trophy_id")) {
            for (JsonObject t : data.seedTrophies) {
                if (t.get("user_id").getAsInt() == pen.get("user_id").getAsInt()
                        && t.get("trophy_id").getAsInt() == pen.get("using_trophy_id").getAsInt()) return t.deepCopy();
            }
        }
        return new JsonObject();
    }

    private JsonObject penNames(JsonObject p) {
        JsonObject user = publisher(p);
        JsonArray list = new JsonArray();
        for (JsonObject pen : data.penNames.values()) {
            if (pen.get("user_id").getAsInt() != user.get("user_id").getAsInt()) continue;
            if (!contains(text(pen, "author_name"), param(p, "author_name"))) continue;
            JsonObject a = new JsonObject();
            a.addProperty("author_guid", text(pen, "author_guid"));
            a.addProperty("author_name", text(pen, "author_name"));
            a.addProperty("facebook_address", text(pen, "facebook_address"));
            a.addProperty("twitter_address", text(pen, "twitter_address"));
            a.add("author_trophy", usingTrophy(pen));
            list.add(a);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("author_list", list);
        return ok(result);
    }

    private boolean nameTaken(String name, String exceptGuid) {
        for (JsonObject pen : data.penNames.values()) {
            if (text(pen, "author_name").equalsIgnoreCase(name) && !text(pen, "author_guid").equals(exceptGuid)) return true;
        }
        return false;
    }

    private JsonObject checkPenName(JsonObject p) {
        publisher(p);
        String name = param(p, "author_name");
        if (name == null || name.isBlank()) return fail(WebServiceCalls.INVALID_INPUT, "Empty author name");
        return nameTaken(name, param(p, "author_guid")) ? fail(DUPLICATE_AUTHOR_NAME, "That author name is taken") : ok(null);
    }

    private JsonObject createPenName(JsonObject p) {
        JsonObject user = publisher(p);
        String name = param(p, "author_name");
        if (name == null || name.isBlank()) return fail(WebServiceCalls.INVALID_INPUT, "Empty author name");
        if (nameTaken(name, null)) return fail(DUPLICATE_AUTHOR_NAME, "That author name is taken");
        JsonObject pen = new JsonObject();
        String guid = data.newId("pen-" + user.get("user_id").getAsInt());
        pen.addProperty("author_guid", guid);
        pen.addProperty("user_id", user.get("user_id").getAsInt());
        pen.addProperty("author_name", name);
        pen.addProperty("facebook_address", param(p, "facebook_address"));
        pen.addProperty("twitter_address", param(p, "twitter_address"));
        data.penNames.put(guid, pen);
        int count = 0;
        for (JsonObject other : data.penNames.values()) if (other.get("user_id").getAsInt() == user.get("user_id").getAsInt()) count++;
        JsonObject d = new JsonObject();
        d.addProperty("author_guid", guid);
        d.addProperty("author_count", count);
        return ok(d);
    }

    private JsonObject ownPenName(JsonObject p) {
        JsonObject user = publisher(p);
        JsonObject pen = data.penNames.get(param(p, "author_guid"));
        if (pen == null || pen.get("user_id").getAsInt() != user.get("user_id").getAsInt()) {
            throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Author not found"));
        }
        return pen;
    }

    private JsonObject editPenName(JsonObject p) {
        JsonObject pen = ownPenName(p);
        String name = param(p, "author_name");
        if (name != null && !name.isBlank()) {
            if (nameTaken(name, text(pen, "author_guid"))) return fail(DUPLICATE_AUTHOR_NAME, "That author name is taken");
            pen.addProperty("author_name", name);
        }
        if (param(p, "facebook_address") != null) pen.addProperty("facebook_address", param(p, "facebook_address"));
        if (param(p, "twitter_address") != null) pen.addProperty("twitter_address", param(p, "twitter_address"));
        return ok(null);
    }

    /** A pen name that still has articles stays. */
    private JsonObject deletePenName(JsonObject p) {
        JsonObject pen = ownPenName(p);
        for (JsonObject article : data.articles.values()) {
            if (text(pen, "author_guid").equals(text(article, "author_guid"))) return fail(12, "That author still has articles");
        }
        data.penNames.remove(text(pen, "author_guid"));
        return ok(null);
    }

    // region category shortcuts of the store home: every category by default, or those the user chose

    private JsonObject shortcut(JsonObject category, String color) {
        JsonObject s = new JsonObject();
        s.addProperty("target_id", category.get("category_id").getAsInt());
        s.addProperty("color", color != null ? color : text(category, "color"));
        s.addProperty("name", text(category, "category_name"));
        s.addProperty("shortname", text(category, "category_name"));
        s.addProperty("category_group_id", category.get("category_group_id").getAsInt());
        s.addProperty("is_display", 1);
        return s;
    }

    /** The chosen shortcuts ({target_id, color}) of a kind, or null while the user chose none. */
    private JsonArray chosen(JsonObject user, String kind) {
        if (user == null) return null;
        JsonObject all = user.has("shortcuts") ? user.getAsJsonObject("shortcuts") : null;
        return all == null || !all.has(kind) ? null : all.getAsJsonArray(kind);
    }

    private JsonArray shortcutList(JsonObject user, int groupId, String kind, boolean defaults) {
        JsonArray list = new JsonArray();
        JsonArray mine = defaults ? null : chosen(user, kind);
        if (mine != null) {
            for (JsonElement e : mine) {
                JsonObject category = data.categories.get(intParam(e.getAsJsonObject(), "target_id", -1));
                if (category != null) list.add(shortcut(category, param(e.getAsJsonObject(), "color")));
            }
            return list;
        }
        for (JsonObject category : data.categories.values()) {
            int group = category.get("category_group_id").getAsInt();
            boolean wanted = groupId != 0 ? group == groupId : group != FANFIC_GROUP && group != CARTOON_GROUP;
            if (wanted) list.add(shortcut(category, null));
        }
        return list;
    }

    private JsonObject shortcuts(JsonObject p, int groupId, boolean defaults) {
        JsonObject user = defaults ? null : base.requireUser(p);
        int asked = intParam(p, "category_group_id", 0);
        JsonObject d = new JsonObject();
        d.add("shortcut_list", shortcutList(user, asked != 0 ? asked : groupId, groupId == FANFIC_GROUP ? "fanfic" : "categories", defaults));
        return ok(d);
    }

    /** Cartoon shortcuts come as one entry for the group with its categories under it. */
    private JsonObject cartoonShortcuts(JsonObject p, boolean defaults) {
        JsonObject user = defaults ? null : base.requireUser(p);
        JsonObject group = data.categoryGroups.get(CARTOON_GROUP);
        JsonObject entry = new JsonObject();
        entry.addProperty("target_id", CARTOON_GROUP);
        entry.addProperty("is_display", 1);
        entry.addProperty("name", text(group, "category_group_name"));
        entry.addProperty("shortname", text(group, "category_group_name"));
        entry.add("category_list", shortcutList(user, CARTOON_GROUP, "cartoon", defaults));
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject d = new JsonObject();
        d.add("shortcut_list", list);
        return ok(d);
    }

    private JsonObject editShortcuts(JsonObject p, String kind) {
        JsonObject user = base.requireUser(p);
        if (!user.has("shortcuts")) user.add("shortcuts", new JsonObject());
        JsonObject all = user.getAsJsonObject("shortcuts");
        if (intParam(p, "clear_shortcut", 0) == 1) {
            all.remove(kind);
            return ok(null);
        }
        JsonArray given = p.has("shortcut_list") && p.get("shortcut_list").isJsonArray() ? p.getAsJsonArray("shortcut_list") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement e : given) {
            JsonObject s = e.getAsJsonObject();
            // A cartoon entry carries its categories in category_list.
            JsonArray items = s.has("category_list") && s.get("category_list").isJsonArray() ? s.getAsJsonArray("category_list") : null;
            for (JsonElement item : items != null ? items : single(s)) {
                int target = intParam(item.getAsJsonObject(), "target_id", -1);
                if (!data.categories.containsKey(target)) return fail(WebServiceCalls.NOT_FOUND, "Unknown category " + target);
                if (intParam(item.getAsJsonObject(), "is_display", 1) == 0) continue;
                JsonObject k = new JsonObject();
                k.addProperty("target_id", target);
                k.addProperty("color", param(item.getAsJsonObject(), "color"));
                kept.add(k);
            }
        }
        all.add(kind, kept);
        return ok(null);
    }

    private static JsonArray single(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    // endregion

    // region store: search suggestions

    /** The search box's tag suggestions: the tags whose name holds the typed text, most used first, with their article counts. */
    private JsonObject tagAutoComplete(JsonObject p) {
        JsonObject answer = searchTags(p);
        for (JsonElement e : answer.getAsJsonObject("data").getAsJsonArray("tag_list")) {
            JsonObject tag = e.getAsJsonObject();
            tag.addProperty("article_count", articleCount(tag.get("tag_id").getAsInt()));
        }
        return answer;
    }

    // endregion

    /**
     * The store's campaigns that match each given filter (id, a part of the name, the types, and
     * running within the given dates), newest first; none found is the service's code 13.
     */
    private JsonObject searchCampaigns(JsonObject p) {
        Set<Integer> types = ints(p, "campaign_type");
        int id = intParam(p, "campaign_id", 0);
        String from = param(p, "start_datetime");
        String until = param(p, "end_datetime");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject campaign : data.campaigns.values()) {
            if (id > 0 && campaign.get("campaign_id").getAsInt() != id) continue;
            if (!contains(text(campaign, "campaign_name"), param(p, "campaign_name"))) continue;
            if (!types.isEmpty() && !types.contains(campaign.get("campaign_type").getAsInt())) continue;
            String end = text(campaign, "end_datetime");
            String start = text(campaign, "start_datetime");
            if (from != null && !from.isEmpty() && end != null && end.compareTo(from) < 0) continue;
            if (until != null && !until.isEmpty() && start != null && start.compareTo(until) > 0) continue;
            found.add(0, campaign);
        }
        if (found.isEmpty()) return fail(NO_CAMPAIGN_FOUND, "Campaign not found");
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int first = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = first; i < found.size() && i < first + perPage; i++) list.add(found.get(i).deepCopy());
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("campaign_list", list);
        return ok(result);
    }

    /** One campaign of the store, by its id; an unknown one is the service's code 13. */
    private JsonObject campaignInfo(JsonObject p) {
        JsonObject campaign = data.campaigns.get(intParam(p, "campaign_id", 0));
        if (campaign == null) return fail(NO_CAMPAIGN_FOUND, "Campaign not found");
        return ok(campaign.deepCopy());
    }

    /**
     * The articles of a tag page, most read first: those carrying one of the tags of tag_id_list
     * or a tag of one of the groups of tag_group_id_list, of the category, species and end asked
     * for; a project_name_filter keeps, of the event campaign of that name, the articles it lists
     * (if it lists any).
     */
    private JsonObject listArticles(JsonObject p) {
        Set<Integer> tagIds = ints(p, "tag_id_list");
        Set<Integer> groupIds = ints(p, "tag_group_id_list");
        String species = "ALL".equals(param(p, "article_species")) ? null : param(p, "article_species");
        int categoryId = intParam(p, "category_id", 0);
        int groupId = intParam(p, "category_group_id", 0);
        Set<String> listed = new HashSet<>();
        for (JsonObject campaign : data.campaigns.values()) {
            if (param(p, "project_name_filter") != null && param(p, "project_name_filter").equals(text(campaign, "event_name_filter"))
                    && campaign.has("article_guid_list")) {
                for (JsonElement guid : campaign.getAsJsonArray("article_guid_list")) listed.add(guid.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : base.mostRead(species, null)) {
            if (categoryId > 0 && article.get("category_id").getAsInt() != categoryId) continue;
            JsonObject category = data.categories.get(article.get("category_id").getAsInt());
            if (groupId > 0 && (category == null || category.get("category_group_id").getAsInt() != groupId)) continue;
            if (param(p, "is_end") != null && !param(p, "is_end").isEmpty() && !param(p, "is_end").equals(article.get("is_end").getAsString())) continue;
            if (!listed.isEmpty() && !listed.contains(text(article, "article_guid"))) continue;
            boolean tagged = tagIds.isEmpty() && groupIds.isEmpty();
            for (JsonElement id : article.getAsJsonArray("tag_ids")) {
                JsonObject tag = data.tags.get(id.getAsInt());
                if (tagIds.contains(id.getAsInt()) || (tag != null && groupIds.contains(tag.get("tag_group_id").getAsInt()))) tagged = true;
            }
            if (tagged) found.add(article);
        }
        WebServiceCalls.inOrder(found, param(p, "sort_by"));
        return searchAnswer(found, p);
    }

    /**
     * The articles in the store's promotion section: the published articles that the promotion
     * campaigns (campaign_type 3) list, of the category asked for if one is; none: code 12.
     */
    private JsonObject articlesInPromotion(JsonObject p) {
        int categoryId = intParam(p, "category_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject campaign : data.campaigns.values()) {
            if (campaign.get("campaign_type").getAsInt() != 3 || !campaign.has("article_guid_list")) continue;
            for (JsonElement guid : campaign.getAsJsonArray("article_guid_list")) {
                JsonObject article = data.articles.get(guid.getAsString());
                if (article == null || !WebServiceData.isPublished(article) || found.contains(article)) continue;
                if (categoryId > 0 && article.get("category_id").getAsInt() != categoryId) continue;
                found.add(article);
            }
        }
        if (found.isEmpty()) return fail(12, "No article in promotion");
        return searchAnswer(found, p);
    }

    /**
     * A category page's popular tags: the catalogue's tags of tag_type (1 normal, 2 fan tags; any
     * without it), the most used by the published articles of category_id, else of the category
     * group category_group_id, first.
     */
    private JsonObject categoryTags(JsonObject p) {
        int categoryId = intParam(p, "category_id", 0);
        int groupId = intParam(p, "category_group_id", 0);
        int type = intParam(p, "tag_type", 0);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject tag : data.tags.values()) if (type == 0 || tag.get("tag_type").getAsInt() == type) counts.put(tag.get("tag_id").getAsInt(), 0);
        for (JsonObject article : base.mostRead(null, null)) {
            JsonObject category = data.categories.get(article.get("category_id").getAsInt());
            if (categoryId > 0 ? category == null || category.get("category_id").getAsInt() != categoryId
                    : groupId > 0 && (category == null || category.get("category_group_id").getAsInt() != groupId)) continue;
            for (JsonElement id : article.getAsJsonArray("tag_ids")) counts.computeIfPresent(id.getAsInt(), (k, n) -> n + 1);
        }
        List<Integer> ids = new ArrayList<>(counts.keySet());
        ids.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray list = new JsonArray();
        for (int id : ids) {
            JsonObject tag = data.tags.get(id);
            if (tag == null) continue;
            JsonObject t = tag.deepCopy();
            t.addProperty("category_id", categoryId);
            list.add(t);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("category_tag_list", list);
        return ok(result);
    }

    /** The tags a category page offers as its sub-categories: the store's tags, by id. */
    private JsonObject subCategoryTags(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonObject tag : data.tags.values()) list.add(tag.deepCopy());
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("category_tag_list", list);
        return ok(result);
    }

    /**
     * The e-book store's search (MebAPI.userSearchBooks2): the books whose name holds filter.value,
     * of user_id_publisher when it is sent, a page of result_per_page; none found is the store's
     * STOREUsSearchBkNotFoundBook.
     */
    private JsonObject searchBooks(JsonObject p) {
        String q = p.has("filter") && p.get("filter").isJsonObject() ? param(p.getAsJsonObject("filter"), "value") : null;
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        String owner = param(p, "user_id_publisher");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : data.mebBooks.values()) {
            if (owner != null && !owner.isEmpty() && !owner.equals(text(book, "user_id_publisher"))) continue;
            if (text(book, "book_name").toLowerCase(Locale.ROOT).contains(needle)) found.add(book);
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 60));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        if (found.isEmpty() || from >= found.size()) return fail(WebServiceCalls.NOT_FOUND, "STOREUsSearchBkNotFoundBook");
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i).deepCopy());
        JsonObject d = new JsonObject();
        d.addProperty("count", found.size());
        d.add("book_list", list);
        return ok(d);
    }
}
