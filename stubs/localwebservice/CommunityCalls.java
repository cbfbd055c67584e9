package localwebservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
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
 * Stand-in for the app's web service, part of the local replacement in this folder: the community
 * beside the reading (private messages between users, with their blocks), started from the seed's
 * conversations. What one call writes, later calls read.
 */
final class CommunityCalls {

    static final int BLOCKED = 30;

    private final WebServiceCalls base;
    private final WebServiceData data;

    /** Conversations by guid: the two user ids ("users") and who deleted it from their list. */
    private final Map<String, JsonObject> conversations = new LinkedHashMap<>();
    /** Every message in the order sent; message_id is its place plus one. */
    private final List<JsonObject> messages = new ArrayList<>();
    /** Per user: the users whose messages they refuse. */
    private final Map<Integer, Set<Integer>> blocks = new HashMap<>();

    CommunityCalls(WebServiceCalls base) {
        this.base = base;
        this.data = base.data;
    }

    void register(Map<String, WebServiceCalls.Call> calls) {
        calls.put("userSearchConversation", this::searchConversations);
        calls.put("userCreateConversation", this::createConversation);
        calls.put("userDeleteConversation", this::deleteConversation);
        calls.put("userGetUnreadConversationCount", this::unreadCount);
        calls.put("userSendMessage", this::sendMessage);
        calls.put("userSearchMessage", this::searchMessages);
        calls.put("userSearchMessageByMessageId", this::searchMessagesById);
        calls.put("userBlockAudience", this::block);
        calls.put("userUnblockAudience", this::unblock);
        calls.put("userSearchBlocklist", this::blocklist);
        calls.put("userGetUserPageInfo", this::userPageInfo);
        calls.put("userSearchUserTrophy", this::searchTrophies);
        calls.put("userArrangeTrophy", this::arrangeTrophies);
        calls.put("userSetUsingTrophy", this::useTrophy);
        calls.put("userSetUserShowTrophy", this::showTrophies);
        calls.put("userSearchReportType", this::reportTypes);
        calls.put("userReportArticle", this::reportArticle);
        calls.put("userReportComment", this::reportComment);
        calls.put("userCheckReportArticleLimit", this::checkReportArticleLimit);
        for (JsonObject t : data.seedTrophies) trophiesOf(t.get("user_id").getAsInt()).add(t.deepCopy());
        for (JsonObject m : data.seedMessages) {
            JsonObject conversation = conversationOf(m.get("sender_user_id").getAsInt(), m.get("receiver_user_id").getAsInt());
            send(conversation, m.get("sender_user_id").getAsInt(), text(m, "message_text"), "text", null);
        }
    }

    private static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    // region private messages

    private JsonObject conversationOf(int a, int b) {
        for (JsonObject c : conversations.values()) {
            JsonArray users = c.getAsJsonArray("users");
            int x = users.get(0).getAsInt();
            int y = users.get(1).getAsInt();
            if ((x == a && y == b) || (x == b && y == a)) return c;
        }
        JsonObject c = new JsonObject();
        String guid = data.newId("conversation");
        c.addProperty("conversation_guid", guid);
        JsonArray users = new JsonArray();
        users.add(a);
        users.add(b);
        c.add("users", users);
        c.add("deleted_by", new JsonArray());
        conversations.put(guid, c);
        return c;
    }

    private int audience(JsonObject conversation, int userId) {
        JsonArray users = conversation.getAsJsonArray("users");
        return users.get(0).getAsInt() == userId ? users.get(1).getAsInt() : users.get(0).getAsInt();
    }

    private JsonObject conversation(JsonObject p, JsonObject user) {
        JsonObject c = conversations.get(param(p, "conversation_guid"));
        if (c == null || !c.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(id(user)))) {
            throw new WebServiceCalls.Refusal(fail(WebServiceCalls.NOT_FOUND, "Conversation not found"));
        }
        return c;
    }

    private boolean blocked(int userId, int other) {
        return blocks.getOrDefault(userId, Set.of()).contains(other);
    }

    private List<JsonObject> messagesOf(JsonObject conversation) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) if (text(conversation, "conversation_guid").equals(text(m, "conversation_guid"))) list.add(m);
        return list;
    }

    private int unread(JsonObject conversation, int userId) {
        int count = 0;
        for (JsonObject m : messagesOf(conversation)) {
            if (m.get("receiver_user_id").getAsInt() == userId && m.get("is_read_by_receiver").getAsInt() == 0) count++;
        }
        return count;
    }

    private JsonObject send(JsonObject conversation, int sender, String text, String type, JsonElement sticker) {
        JsonObject m = new JsonObject();
        m.addProperty("conversation_guid", text(conversation, "conversation_guid"));
        m.addProperty("message_id", messages.size() + 1);
        m.addProperty("sender_user_id", String.valueOf(sender));
        m.addProperty("receiver_user_id", String.valueOf(audience(conversation, sender)));
        m.addProperty("message_text", text);
        m.addProperty("type", type == null ? "text" : type);
        m.addProperty("created_datetime", String.valueOf(System.currentTimeMillis() / 1000 - 60 + messages.size()));
        m.addProperty("is_read_by_receiver", 0);
        m.addProperty("is_deleted", 0);
        if (sticker != null && sticker.isJsonObject()) m.add("special_message_data", sticker);
        messages.add(m);
        conversation.add("deleted_by", new JsonArray());
        return m;
    }

    private JsonObject searchConversations(JsonObject p) {
        JsonObject user = base.requireUser(p);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : conversations.values()) {
            if (!c.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(id(user)))) continue;
            if (c.getAsJsonArray("deleted_by").contains(new com.google.gson.JsonPrimitive(id(user)))) continue;
            if (messagesOf(c).isEmpty()) continue;
            mine.add(c);
        }
        mine.sort((a, b) -> Integer.compare(last(b).get("message_id").getAsInt(), last(a).get("message_id").getAsInt()));
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < mine.size() && i < from + perPage; i++) {
            JsonObject c = mine.get(i);
            int other = audience(c, id(user));
            JsonObject last = last(c);
            JsonObject item = new JsonObject();
            item.addProperty("conversation_guid", text(c, "conversation_guid"));
            item.addProperty("audience_user_id", other);
            item.addProperty("audience_display_name", text(data.users.get(other), "display_name"));
            item.addProperty("last_message_text", text(last, "message_text"));
            item.addProperty("last_message_datetime", Long.parseLong(text(last, "created_datetime")));
            item.addProperty("unread_count", unread(c, id(user)));
            item.addProperty("is_blocked", blocked(id(user), other) ? 1 : 0);
            item.addProperty("badge_state", 0);
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", mine.size());
        d.addProperty("is_allow_pm", 1);
        d.add("conversation_list", list);
        return ok(d);
    }

    private JsonObject last(JsonObject conversation) {
        List<JsonObject> list = messagesOf(conversation);
        return list.get(list.size() - 1);
    }

    private JsonObject createConversation(JsonObject p) {
        JsonObject user = base.requireUser(p);
        int other = intParam(p, "audience_user_id", -1);
        if (!data.users.containsKey(other) || other == id(user)) return fail(WebServiceCalls.NOT_FOUND, "No such user to write to");
        JsonObject c = conversationOf(id(user), other);
        JsonObject d = new JsonObject();
        d.addProperty("conversation_guid", text(c, "conversation_guid"));
        d.addProperty("audience_user_id", other);
        d.addProperty("audience_display_name", text(data.users.get(other), "display_name"));
        d.addProperty("is_muted", false);
        d.addProperty("is_blocked", blocked(id(user), other));
        return ok(d);
    }

    private JsonObject deleteConversation(JsonObject p) {
        JsonObject user = base.requireUser(p);
        conversation(p, user).getAsJsonArray("deleted_by").add(id(user));
        return ok(null);
    }

    private JsonObject unreadCount(JsonObject p) {
        JsonObject user = base.requireUser(p);
        int count = 0;
        for (JsonObject c : conversations.values()) {
            if (c.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(id(user))) && unread(c, id(user)) > 0) count++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("unread_count", count);
        return ok(d);
    }

    /** A message of text (an empty one is refused) or a sticker; refused where either side blocked the other. */
    private JsonObject sendMessage(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject c = conversation(p, user);
        String text = param(p, "message_text");
        String type = param(p, "type");
        if ((text == null || text.isBlank()) && !p.has("sticker")) return fail(WebServiceCalls.INVALID_INPUT, "Empty message");
        int other = audience(c, id(user));
        if (blocked(other, id(user)) || blocked(id(user), other)) return fail(BLOCKED, "Blocked");
        JsonObject m = send(c, id(user), text, type, p.get("sticker"));
        JsonObject d = new JsonObject();
        d.addProperty("message_id", m.get("message_id").getAsInt());
        return ok(d);
    }

    /** Newest first, a page at a time; the messages sent to the reader are read from then on. */
    private JsonObject searchMessages(JsonObject p) {
        JsonObject user = base.requireUser(p);
        List<JsonObject> list = messagesOf(conversation(p, user));
        java.util.Collections.reverse(list);
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + perPage; i++) page.add(list.get(i).deepCopy());
        markRead(list, id(user));
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("message_list", page);
        return ok(d);
    }

    private JsonObject searchMessagesById(JsonObject p) {
        JsonObject user = base.requireUser(p);
        List<JsonObject> list = messagesOf(conversation(p, user));
        int messageId = intParam(p, "message_id", 0);
        boolean newer = "NEWER".equalsIgnoreCase(param(p, "get_type"));
        int count = Math.max(1, intParam(p, "get_count", 20));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : list) {
            int mid = m.get("message_id").getAsInt();
            if (newer ? mid > messageId : mid < messageId) found.add(m);
        }
        if (!newer) java.util.Collections.reverse(found);
        JsonArray page = new JsonArray();
        for (int i = 0; i < found.size() && i < count; i++) page.add(found.get(i).deepCopy());
        markRead(list, id(user));
        JsonObject d = new JsonObject();
        d.addProperty("count", found.size());
        d.add("message_list", page);
        return ok(d);
    }

    private static void markRead(List<JsonObject> list, int userId) {
        for (JsonObject m : list) if (m.get("receiver_user_id").getAsInt() == userId) m.addProperty("is_read_by_receiver", 1);
    }

    private JsonObject block(JsonObject p) {
        JsonObject user = base.requireUser(p);
        int other = intParam(p, "audience_user_id", -1);
        if (!data.users.containsKey(other)) return fail(WebServiceCalls.NOT_FOUND, "No such user");
        blocks.computeIfAbsent(id(user), k -> new LinkedHashSet<>()).add(other);
        return ok(null);
    }

    private JsonObject unblock(JsonObject p) {
        JsonObject user = base.requireUser(p);
        blocks.computeIfAbsent(id(user), k -> new LinkedHashSet<>()).remove(intParam(p, "audience_user_id", -1));
        return ok(null);
    }

    private JsonObject blocklist(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonArray list = new JsonArray();
        for (int other : blocks.getOrDefault(id(user), Set.of())) {
            JsonObject b = new JsonObject();
            b.addProperty("blocked_audience_user_id", other);
            b.addProperty("audience_display_name", text(data.users.get(other), "display_name"));
            list.add(b);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("sender_blocklist", list);
        return ok(d);
    }

    // endregion

    // region writers' pages

    private int followers(String key) {
        int count = 0;
        for (Set<String> set : data.follows.values()) if (set.contains(key)) count++;
        return count;
    }

    /** A user's page (GetUserPageInfoData): their publisher name, counts, pen names and latest article. */
    private JsonObject userPageInfo(JsonObject p) {
        int userId = intParam(p, "user_id_publisher", intParam(p, "user_id", -1));
        JsonObject user = data.users.get(userId);
        if (user == null) return fail(WebServiceCalls.NOT_FOUND, "User not found");
        JsonObject d = new JsonObject();
        d.addProperty("user_id_publisher", userId);
        d.addProperty("display_name", text(user, "display_name"));
        d.addProperty("publisher_name", text(user, "publisher_name"));
        d.addProperty("page_address", text(user, "username"));
        d.addProperty("is_allowed_pm", 1);
        d.addProperty("user_type", user.has("publisher_name") ? 1 : 0);
        d.addProperty("followers_count", followers("publisher:" + userId));
        boolean donee = user.has("is_donee") && user.get("is_donee").getAsBoolean();
        d.addProperty("is_accept_donate", donee ? 1 : 0);
        d.addProperty("is_donee", donee ? 1 : 0);
        d.addProperty("is_show_trophy_my_page", 1);
        d.addProperty("show_top_supporter", 1);
        int views = 0;
        int comments = 0;
        JsonObject latest = null;
        JsonArray authors = new JsonArray();
        Map<String, JsonObject> byPen = new LinkedHashMap<>();
        for (JsonObject pen : data.penNames.values()) {
            if (pen.get("user_id").getAsInt() != userId) continue;
            JsonObject a = new JsonObject();
            a.addProperty("author_guid", text(pen, "author_guid"));
            a.addProperty("author_name", text(pen, "author_name"));
            a.addProperty("user_id_publisher", userId);
            a.addProperty("articles_count", 0);
            a.addProperty("view_count", 0);
            a.addProperty("followers_count", followers("author:" + text(pen, "author_guid")));
            byPen.put(text(pen, "author_guid"), a);
            authors.add(a);
        }
        int articleCount = 0;
        for (JsonObject article : data.publishedArticles()) {
            if (article.get("user_id_publisher").getAsInt() != userId) continue;
            articleCount++;
            views += article.get("view_count").getAsInt();
            comments += base.commentCount(text(article, "article_guid"));
            JsonObject a = byPen.get(text(article, "author_guid"));
            if (a != null) {
                a.addProperty("articles_count", a.get("articles_count").getAsInt() + 1);
                a.addProperty("view_count", a.get("view_count").getAsInt() + article.get("view_count").getAsInt());
            }
            if (latest == null || text(article, "edit_date").compareTo(text(latest, "edit_date")) > 0) latest = article;
        }
        d.addProperty("view_count", views);
        d.addProperty("comment_count", comments);
        d.addProperty("article_count", articleCount);
        d.add("author_list", authors);
        if (latest != null) {
            d.addProperty("article_guid", text(latest, "article_guid"));
            d.addProperty("article_name", text(latest, "article_name"));
            d.addProperty("article_thumbnail_path", base.coverPath(latest));
            d.addProperty("edit_date", text(latest, "edit_date"));
        }
        return ok(d);
    }

    // endregion

    // region trophies (TrophyData), in the order their owner arranged

    /** Per user: their trophies, each with its trophy_order. */
    private final Map<Integer, List<JsonObject>> trophies = new HashMap<>();

    private List<JsonObject> trophiesOf(int userId) {
        return trophies.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private JsonObject searchTrophies(JsonObject p) {
        int userId = intParam(p, "user_id", -1);
        if (userId < 0) userId = id(base.requireUser(p));
        List<JsonObject> list = new ArrayList<>(trophiesOf(userId));
        list.sort((a, b) -> Integer.compare(a.get("trophy_order").getAsInt(), b.get("trophy_order").getAsInt()));
        JsonArray array = new JsonArray();
        for (JsonObject t : list) array.add(t.deepCopy());
        JsonObject d = new JsonObject();
        d.addProperty("trophy_count", list.size());
        d.add("trophy_list", array);
        return ok(d);
    }

    /** The new order (order_no per trophy_id); a trophy the user does not hold is refused. */
    private JsonObject arrangeTrophies(JsonObject p) {
        JsonObject user = base.requireUser(p);
        Map<Integer, JsonObject> mine = new HashMap<>();
        for (JsonObject t : trophiesOf(id(user))) mine.put(t.get("trophy_id").getAsInt(), t);
        JsonArray order = p.has("trophy_order_list") && p.get("trophy_order_list").isJsonArray() ? p.getAsJsonArray("trophy_order_list") : new JsonArray();
        for (JsonElement e : order) {
            if (!mine.containsKey(intParam(e.getAsJsonObject(), "trophy_id", -1))) return fail(WebServiceCalls.NOT_FOUND, "Trophy not found");
        }
        for (JsonElement e : order) {
            JsonObject o = e.getAsJsonObject();
            mine.get(intParam(o, "trophy_id", -1)).addProperty("trophy_order", intParam(o, "order_no", 0));
        }
        return ok(null);
    }

    /** The trophy shown beside the user's name, or beside one of their pen names. */
    private JsonObject useTrophy(JsonObject p) {
        JsonObject user = base.requireUser(p);
        int trophyId = intParam(p, "trophy_id", -1);
        boolean held = false;
        for (JsonObject t : trophiesOf(id(user))) held |= t.get("trophy_id").getAsInt() == trophyId;
        if (!held) return fail(WebServiceCalls.NOT_FOUND, "Trophy not found");
        String pen = param(p, "author_guid");
        if (pen != null && !pen.isEmpty()) {
            JsonObject author = data.penNames.get(pen);
            if (author == null || author.get("user_id").getAsInt() != id(user)) return fail(WebServiceCalls.NOT_FOUND, "Author not found");
            author.addProperty("using_trophy_id", trophyId);
        } else {
            user.addProperty("using_trophy_id", trophyId);
        }
        return ok(null);
    }

    private JsonObject showTrophies(JsonObject p) {
        JsonObject user = base.requireUser(p);
        user.addProperty("is_show_trophy_my_page", intParam(p, "is_show_trophy_my_page", 1));
        return ok(null);
    }

    // endregion

    // region reports

    /** How many times one user may report one article. */
    static final int REPORTS_PER_ARTICLE = 1;
    static final int REPORT_LIMIT = 31;

    private JsonObject reportTypes(JsonObject p) {
        int contentType = intParam(p, "report_content_type", 1);
        JsonArray list = new JsonArray();
        for (JsonObject t : data.reportTypes) {
            if (t.get("report_content_type").getAsInt() != contentType) continue;
            JsonObject item = new JsonObject();
            item.addProperty("report_type_id", t.get("report_type_id").getAsInt());
            item.addProperty("report_type_name", text(t, "report_type_name"));
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("report_type_list", list);
        return ok(d);
    }

    private int articleReports(JsonObject user, String articleGuid) {
        int count = 0;
        for (JsonObject r : data.reports) {
            if (r.get("user_id").getAsInt() == id(user) && "article".equals(text(r, "item_type")) && articleGuid.equals(text(r, "article_guid"))) count++;
        }
        return count;
    }

    /** A report names a reason of its kind, and says what is wrong. */
    private JsonObject report(JsonObject p, JsonObject user, String itemType, int contentType) {
        int reason = intParam(p, "report_type_id", 0);
        boolean known = false;
        for (JsonObject t : data.reportTypes) {
            known |= t.get("report_type_id").getAsInt() == reason && t.get("report_content_type").getAsInt() == contentType;
        }
        if (!known) return fail(WebServiceCalls.INVALID_INPUT, "Unknown report reason");
        String description = param(p, "description");
        if (description == null || description.isBlank()) return fail(WebServiceCalls.INVALID_INPUT, "Say what is wrong");
        JsonObject r = new JsonObject();
        r.addProperty("user_id", id(user));
        r.addProperty("item_type", itemType);
        for (String key : new String[]{"article_guid", "chapter_guid", "comment_id", "description", "report_name", "report_phone_no", "report_email", "copyright_link"}) {
            if (param(p, key) != null) r.addProperty(key, param(p, key));
        }
        r.addProperty("report_type_id", reason);
        data.reports.add(r);
        return ok(null);
    }

    private JsonObject reportArticle(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = base.requireArticle(p);
        if (articleReports(user, text(article, "article_guid")) >= REPORTS_PER_ARTICLE) return fail(REPORT_LIMIT, "You have already reported this article");
        return report(p, user, "article", 1);
    }

    private JsonObject reportComment(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String type = param(p, "item_type");
        return report(p, user, type == null ? "comment" : type, 2);
    }

    /** Fails once the user has reported the article as many times as allowed. */
    private JsonObject checkReportArticleLimit(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject article = base.requireArticle(p);
        if (articleReports(user, text(article, "article_guid")) >= REPORTS_PER_ARTICLE) return fail(REPORT_LIMIT, "You have already reported this article");
        return ok(null);
    }
}
