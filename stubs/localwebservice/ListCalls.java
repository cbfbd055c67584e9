package localwebservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static localwebservice.WebServiceCalls.fail;
import static localwebservice.WebServiceCalls.intParam;
import static localwebservice.WebServiceCalls.ok;
import static localwebservice.WebServiceCalls.param;
import static localwebservice.WebServiceData.text;

/**
 * Stand-in for the app's web service, part of the local replacement in this folder: the reading
 * lists users make of articles, which others can follow. A private list is seen by its owner only.
 */
final class ListCalls {

    private final WebServiceCalls base;
    private final WebServiceData data;

    ListCalls(WebServiceCalls base) {
        this.base = base;
        this.data = base.data;
    }

    void register(Map<String, WebServiceCalls.Call> calls) {
        calls.put("userCreateList", this::createList);
        calls.put("userEditList", this::editList);
        calls.put("userDeleteList", this::deleteList);
        calls.put("userAddManyArticleToList", this::addArticles);
        calls.put("userEditArticleInList", this::setArticles);
        calls.put("userGetListArticles", this::listArticles);
        calls.put("userGetListInfo", this::listInfo);
        calls.put("userSearchUserList", this::userLists);
        calls.put("userSearchMyFollowingList", this::followedLists);
        calls.put("userSearchList", this::pickedLists);
        calls.put("userFollowList", this::follow);
        calls.put("userUnfollowList", this::unfollow);
    }

    private static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /** A list the caller may see: public, or their own. */
    private JsonObject visibleList(JsonObject p) {
        JsonObject list = data.lists.get(param(p, "list_guid"));
        JsonObject user = base.optionalUser(p);
        if (list == null || list.get("is_deleted").getAsInt() == 1
                || (list.get("is_public").getAsInt() == 0 && (user == null || id(user) != list.get("user_id").getAsInt()))) {
            throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "List not found"));
        }
        return list;
    }

    private JsonObject ownList(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject list = data.lists.get(param(p, "list_guid"));
        if (list == null || list.get("is_deleted").getAsInt() == 1) throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "List not found"));
        if (list.get("user_id").getAsInt() != id(user)) throw new WebServiceCalls.Refusal(fail(11, "Not your list"));
        return list;
    }

    private void applyFields(JsonObject list, JsonObject p) {
        for (String name : new String[]{"list_name", "list_description", "cover_bg_color_1", "cover_bg_color_2"}) {
            if (param(p, name) != null) list.addProperty(name, param(p, name));
        }
        if (param(p, "is_public") != null) list.addProperty("is_public", intParam(p, "is_public", 1));
        if (param(p, "use_auto_thumbnail") != null) list.addProperty("use_auto_thumbnail", intParam(p, "use_auto_thumbnail", 1));
        if (data.categories.containsKey(intParam(p, "main_category_id", -1))) list.addProperty("main_category_id", intParam(p, "main_category_id", -1));
        if (p.has("tag_list") && p.get("tag_list").isJsonArray()) list.add("tag_list", p.get("tag_list").deepCopy());
        list.addProperty("edit_date", WebServiceData.now());
    }

    private JsonObject createList(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String name = param(p, "list_name");
        if (name == null || name.isBlank()) return fail(WebServiceCalls.INVALID_INPUT, "Empty list name");
        String guid = data.newId("list");
        JsonObject list = new JsonObject();
        list.addProperty("list_guid", guid);
        list.addProperty("user_id", id(user));
        list.addProperty("is_public", 1);
        list.addProperty("is_picked", 0);
        list.addProperty("is_deleted", 0);
        list.addProperty("use_auto_thumbnail", 1);
        list.addProperty("create_date", WebServiceData.now());
        list.add("tag_list", new JsonArray());
        list.add("articles", new JsonArray());
        list.add("followers", new JsonArray());
        applyFields(list, p);
        data.lists.put(guid, list);
        JsonObject d = new JsonObject();
        d.addProperty("list_guid", guid);
        return ok(d);
    }

    private JsonObject editList(JsonObject p) {
        applyFields(ownList(p), p);
        return ok(yes());
    }

    private JsonObject deleteList(JsonObject p) {
        ownList(p).addProperty("is_deleted", 1);
        return ok(yes());
    }

    private static JsonElement yes() {
        return new JsonPrimitive(true);
    }

    private JsonObject addArticles(JsonObject p) {
        JsonObject list = ownList(p);
        JsonArray articles = list.getAsJsonArray("articles");
        if (p.has("article_list") && p.get("article_list").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("article_list")) {
                String guid = text(e.getAsJsonObject(), "article_guid");
                if (guid == null || !data.articles.containsKey(guid)) return fail(WebServiceCalls.NOT_FOUND, "Article not found");
                if (!articles.contains(new JsonPrimitive(guid))) articles.add(guid);
            }
        }
        list.addProperty("edit_date", WebServiceData.now());
        return ok(yes());
    }

    /** The list's articles become the given ones, in the given order. */
    private JsonObject setArticles(JsonObject p) {
        JsonObject list = ownList(p);
        JsonArray articles = new JsonArray();
        if (p.has("article_guid_list") && p.get("article_guid_list").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("article_guid_list")) {
                if (data.articles.containsKey(e.getAsString())) articles.add(e.getAsString());
            }
        }
        list.add("articles", articles);
        list.addProperty("edit_date", WebServiceData.now());
        return ok(yes());
    }

    private List<JsonObject> articlesOf(JsonObject list) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement guid : list.getAsJsonArray("articles")) {
            JsonObject article = data.articles.get(guid.getAsString());
            if (article != null && WebServiceData.isPublished(article)) found.add(article);
        }
        return found;
    }

    private JsonObject listArticles(JsonObject p) {
        List<JsonObject> found = articlesOf(visibleList(p));
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        JsonArray guids = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) {
            if (intParam(p, "only_article_guid", 0) != 1) list.add(base.articleSummary(found.get(i)));
            guids.add(text(found.get(i), "article_guid"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("article_list", list);
        result.add("article_guid_list", guids);
        return ok(result);
    }

    /** A list in the shape of UserGetListInfoData (and UserSearchListListData). */
    private JsonObject info(JsonObject list, JsonObject viewer) {
        List<JsonObject> articles = articlesOf(list);
        JsonObject owner = data.users.get(list.get("user_id").getAsInt());
        JsonObject d = new JsonObject();
        for (String name : new String[]{"list_guid", "list_name", "list_description", "create_date", "edit_date", "cover_bg_color_1", "cover_bg_color_2"}) {
            d.add(name, list.get(name));
        }
        d.addProperty("user_id", list.get("user_id").getAsString());
        d.addProperty("display_name", text(owner, "display_name"));
        for (String name : new String[]{"is_public", "is_picked", "is_deleted", "use_auto_thumbnail"}) d.add(name, list.get(name));
        if (list.has("main_category_id")) {
            d.add("main_category_id", list.get("main_category_id"));
            d.addProperty("main_category_name", text(data.categories.get(list.get("main_category_id").getAsInt()), "category_name"));
        }
        d.add("tag_list", list.get("tag_list"));
        d.addProperty("article_count", articles.size());
        Set<String> publishers = new HashSet<>();
        Set<String> authors = new HashSet<>();
        JsonArray previews = new JsonArray();
        for (JsonObject article : articles) {
            publishers.add(article.get("user_id_publisher").getAsString());
            authors.add(text(article, "author_guid"));
            if (previews.size() < 3) previews.add(base.coverPath(article));
        }
        d.addProperty("publisher_count", publishers.size());
        d.addProperty("author_count", authors.size());
        d.add("preview_article_thumbnail_list", previews);
        JsonArray followers = list.getAsJsonArray("followers");
        d.addProperty("follower_count", followers.size());
        d.addProperty("vote_count", 0);
        d.addProperty("is_following_list", viewer != null && followers.contains(new JsonPrimitive(id(viewer))));
        return d;
    }

    private JsonObject listInfo(JsonObject p) {
        return ok(info(visibleList(p), base.optionalUser(p)));
    }

    private JsonObject listsAnswer(List<JsonObject> lists, JsonObject p, JsonObject viewer) {
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray array = new JsonArray();
        for (int i = from; i < lists.size() && i < from + perPage; i++) array.add(info(lists.get(i), viewer));
        JsonObject result = new JsonObject();
        result.addProperty("count", lists.size());
        result.add("list_list", array);
        return ok(result);
    }

    private JsonObject userLists(JsonObject p) {
        JsonObject viewer = base.optionalUser(p);
        int owner = intParam(p, "user_id_owner", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject list : data.lists.values()) {
            if (list.get("user_id").getAsInt() != owner || list.get("is_deleted").getAsInt() == 1) continue;
            if (list.get("is_public").getAsInt() == 0 && (viewer == null || id(viewer) != owner)) continue;
            found.add(list);
        }
        Collections.reverse(found);
        return listsAnswer(found, p, viewer);
    }

    private JsonObject followedLists(JsonObject p) {
        JsonObject user = base.requireUser(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject list : data.lists.values()) {
            if (list.get("is_deleted").getAsInt() == 0 && list.getAsJsonArray("followers").contains(new JsonPrimitive(id(user)))) found.add(list);
        }
        return listsAnswer(found, p, user);
    }

    /** The lists the editors picked (is_picked), for the store. */
    private JsonObject pickedLists(JsonObject p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject list : data.lists.values()) {
            if (list.get("is_deleted").getAsInt() == 0 && list.get("is_public").getAsInt() == 1 && list.get("is_picked").getAsInt() == 1) found.add(list);
        }
        return listsAnswer(found, p, base.optionalUser(p));
    }

    private JsonObject follow(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject list = visibleList(p);
        JsonArray followers = list.getAsJsonArray("followers");
        if (!followers.contains(new JsonPrimitive(id(user)))) followers.add(id(user));
        return ok(null);
    }

    private JsonObject unfollow(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject list = visibleList(p);
        list.getAsJsonArray("followers").remove(new JsonPrimitive(id(user)));
        return ok(null);
    }
}
