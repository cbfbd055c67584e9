/*
 * Answers the app's web-service calls locally. call looks up the handler registered under the
 * method name and runs it under the object's lock against the shared in-memory WebServiceData. It
 * returns a JSON body of status and data, with code 404 for a name that no handler answers.
 * Helpers such as requireUser and requireArticle throw Refusal, and call returns that exception's
 * prepared failure body in place of the handler's answer. Chapter purchases take two calls:
 * requestBuy parks a pending transaction and answers code 21, and confirmBuy then spends the
 * coins. file serves the GET paths those answers point to: it encrypts content under each download
 * ticket's key and draws plain images for pictures.
 */
package localwebservice;

import app.utils.AesCipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static localwebservice.WebServiceData.text;

/**
 * Stand-in for the app's web service, part of the local replacement in this folder: the calls of
 * the app's Retrofit interfaces, by the method name they send, each answering from and into
 * {@link WebServiceData} in the envelope of the app's ResponseBody (status, data), with the field
 * names of the app's response classes.
 */
final class WebServiceCalls {

    interface Call {
        JsonObject answer(JsonObject params);
    }

    /** A file the server hands out for a GET. */
    static final class FileAnswer {
        final String contentType;
        final byte[] bytes;

        FileAnswer(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The host that chapter and article contents are fetched from. */
    static final String CDN = "https://cdn.novel.example/";

    // Status codes the app reads for these calls (ArticleAPI, Status, BuyProductViaCoinInApp).
    static final int INVALID_INPUT_TOKEN = 1;
    static final int INVALID_INPUT = 2;
    static final int NOT_FOUND = 10;
    static final int NOT_PUBLISHED = 11;
    static final int NOT_PURCHASED_CHAPTER = 8;
    static final int DOWNLOAD_NOT_FOUND_CHAPTER = 7;
    static final int ALREADY_PURCHASED = 15;
    static final int NEED_CONFIRM = 21;
    static final int NOT_ENOUGH_COINS = 26;
    static final int WRONG_PIN = 22;
    static final int NO_PASS = 12;
    static final int CONFIRM_NOT_ENOUGH_COINS = 13;
    static final int INVALID_TOKEN = 97;
    static final int NOT_ANSWERED = 404;
    static final int NO_PAYSLIP = 16;
    /** The order status the app reads as paid (OrderHistoryMapper). */
    static final int ORDER_PAID = 2;

    final WebServiceData data;
    private final Map<String, Call> calls = new HashMap<>();
    final ReaderActivityCalls activity;

    WebServiceCalls(WebServiceData data) {
        this.data = data;
        // Users and log-in
        calls.put("userRemoteLogin", this::login);
        calls.put("userLogin", this::login);
        calls.put("userRemoteLoginByToken", this::loginByToken);
        calls.put("userRemoteLogout", this::logout);
        calls.put("userGetUserInfo", this::userInfo);
        calls.put("userRemoteGetUserInfo", this::remoteUserInfo);
        calls.put("userGetMyCoins", this::myCoins);
        calls.put("userRemoteGetTempToken", this::tempToken);
        calls.put("userRemoteCreateUser", this::createUser);
        calls.put("userGetCustomApp", this::customApp);
        calls.put("userGetConsent", this::consentList);
        calls.put("userSetConsent", this::setConsents);
        calls.put("userEditConsent", this::setAgreements);
        calls.put("userUpdateArticlePassInfo", this::passInfo);
        calls.put("userGetVIPMemberDetail", this::vipDetail);
        calls.put("userUnlockPass", this::unlockPass);
        calls.put("userGetLatestAutoUpdateAppVer", this::latestAppVersion);
        // Articles and chapters
        calls.put("userGetArticleInfo", this::articleInfo);
        calls.put("userGetChapterListWithRange", this::chapterList);
        calls.put("userGetSellChapterListWithRange", this::sellChapterList);
        calls.put("userGetChapterInfo", this::chapterInfo);
        calls.put("userGetArticleList", this::articleList);
        calls.put("userGetRecommendedArticleList", this::recommendedArticles);
        calls.put("userGetRelateArticle", this::relatedArticles);
        calls.put("userSearchCategory", this::categoryList);
        calls.put("userSearchParentCategory", this::userParentCategories);
        calls.put("userListArticleTopPageItems", this::topPageItems);
        calls.put("getArticleByTopPage", this::topPageCaches);
        calls.put("userSearchBanner", this::banners);
        calls.put("getArticleCacheList", this::categoryCache);
        calls.put("getTopWeekCacheNew", this::topWeekCache);
        calls.put("getTalvoZaCache", this::fanTagCache);
        calls.put("getArticleFanTagCache", this::fanTagChartCache);
        // Contents
        calls.put("userStartDownloadChapter", this::downloadChapter);
        calls.put("userStartDownloadArticleContents", this::downloadArticle);
        // Shelf
        calls.put("userAddArticleToMyShelf", this::addToShelf);
        calls.put("userDeleteArticleFromMyShelf", this::deleteFromShelf);
        calls.put("userSearchArticleInMyShelf", this::searchShelf);
        calls.put("userSyncMyShelf", this::syncShelf);
        // Purchases and coins
        calls.put("userRequestBuyProductViaCyriTecInApp", this::requestBuy);
        calls.put("userConfirmPaymentViaCyriTecInApp", this::confirmBuy);
        calls.put("userSyncMyPurchase", this::syncPurchases);
        calls.put("userSearchOrder", this::searchOrders);
        calls.put("userSearchMyPurchaseChapterGroupByArticle", this::purchasesByArticle);
        calls.put("userSearchCoinAmountGoogle", this::coinPackages);
        calls.put("userRequestBuyCoinViaGoogle", this::requestBuyCoins);
        calls.put("userSendGooglePurchaseDataToServer", this::googlePurchase);
        pages.put("buy", this::coinPage);
        // Pre-orders
        calls.put("userSearchPayslip", this::searchPayslips);
        calls.put("userGetPayslipInfo", this::payslipInfo);
        activity = new ReaderActivityCalls(this);
        activity.register(calls);
        new CatalogCalls(this).register(calls);
        new PublisherCalls(this).register(calls);
        new ListCalls(this).register(calls);
        new AccountCalls(this).register(calls);
        new CommunityCalls(this).register(calls);
    }

    synchronized JsonObject call(String method, JsonObject params) {
        Call call = calls.get(method);
        if (call == null) return fail(NOT_ANSWERED, "The local web service does not answer " + method);
        try {
            return call.answer(params);
        } catch (Refusal refusal) {
            return refusal.answer;
        }
    }

    // region envelope

    static JsonObject ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("status", status(0, true, ""));
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    static JsonObject fail(int code, String description) {
        return fail(code, description, null);
    }

    static JsonObject fail(int code, String description, JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("status", status(code, false, description));
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    private static JsonObject status(int code, boolean success, String description) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("success", success);
        status.addProperty("description", description);
        status.addProperty("message", description);
        return status;
    }

    /** Thrown by the helpers below to answer a call with a failure. */
    static final class Refusal extends RuntimeException {
        final JsonObject answer;

        Refusal(JsonObject answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    // endregion

    // region parameters

    static String param(JsonObject p, String name) {
        JsonElement e = p.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intParam(JsonObject p, String name, int fallback) {
        String value = param(p, name);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The logged-in user named by the request's token, or a refusal. */
    JsonObject requireUser(JsonObject p) {
        String token = param(p, "token");
        if (token == null || token.isEmpty()) throw new Refusal(fail(INVALID_INPUT_TOKEN, "Invalid input token"));
        JsonObject user = data.userByToken(token);
        if (user == null) throw new Refusal(fail(INVALID_TOKEN, "Invalid token"));
        return user;
    }

    /** The user of the token if it names one; guests and unknown tokens read as guests. */
    JsonObject optionalUser(JsonObject p) {
        return data.userByToken(param(p, "token"));
    }

    JsonObject requireArticle(JsonObject p) {
        String guid = param(p, "article_guid");
        if (guid == null || guid.isEmpty()) guid = param(p, "article_short_guid");
        if (guid == null || guid.isEmpty()) throw new Refusal(fail(INVALID_INPUT, "Invalid article guid"));
        JsonObject article = data.articles.get(guid);
        if (article == null) throw new Refusal(fail(NOT_FOUND, "Article not found"));
        if (!WebServiceData.isPublished(article)) throw new Refusal(fail(NOT_PUBLISHED, "Article not published"));
        return article;
    }

    JsonObject requireChapter(JsonObject p) {
        String guid = param(p, "chapter_guid");
        if (guid == null || guid.isEmpty()) throw new Refusal(fail(INVALID_INPUT, "Invalid chapter guid"));
        JsonObject chapter = data.chapters.get(guid);
        if (chapter == null) throw new Refusal(fail(NOT_FOUND, "Chapter not found"));
        if (!WebServiceData.isPublished(chapter)) throw new Refusal(fail(NOT_PUBLISHED, "Chapter not published"));
        return chapter;
    }

    static int userId(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    // endregion

    // region users

    private JsonObject login(JsonObject p) {
        String login = param(p, "email");
        if (login == null) login = param(p, "username");
        JsonObject user = data.userByLogin(login);
        if (user == null || !String.valueOf(param(p, "password")).equals(text(user, "password"))) {
            return fail(11, "Wrong email or password");
        }
        JsonObject result = new JsonObject();
        result.addProperty("token", data.issueToken(user));
        result.addProperty("temp_token", WebServiceData.newKey());
        result.addProperty("user_email", text(user, "email"));
        return ok(result);
    }

    private JsonObject loginByToken(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject result = new JsonObject();
        result.addProperty("token", data.issueToken(user));
        result.addProperty("user_email", text(user, "email"));
        return ok(result);
    }

    private JsonObject logout(JsonObject p) {
        String token = param(p, "token");
        if (token != null) data.tokens.remove(token);
        return ok(null);
    }

    /** The user's own record in the shape of UserGetUserInfoData (flags as numbers). */
    private JsonObject userInfo(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject info = userInfoCommon(user);
        info.addProperty("is_donee", donee(user) ? 1 : 0);
        info.addProperty("is_accept_donate", donee(user) ? 1 : 0);
        info.addProperty("news_letter", setting(user, "local_news_letter", 0));
        for (String name : new String[]{"is_allowed_pm", "is_show_recommended_article", "is_send_email_donate", "is_send_email_meb_coin"}) {
            info.addProperty(name, setting(user, name, 1));
        }
        for (String provider : new String[]{"apple", "facebook", "google", "line"}) {
            info.addProperty("is_match_" + provider, AccountCalls.matched(user, provider) ? 1 : 0);
        }
        info.addProperty("is_meb_account", AccountCalls.isStoreAccount(user) ? 1 : 0);
        return ok(info);
    }

    /** The same in the shape of GetUserInfoData (flags as booleans, with the shortcut lists). */
    private JsonObject remoteUserInfo(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject info = userInfoCommon(user);
        info.addProperty("is_donee", donee(user));
        info.addProperty("is_accept_donate", donee(user));
        info.addProperty("enable_2fa", user.has("enable_2fa") && user.get("enable_2fa").getAsBoolean());
        info.addProperty("local_display_name", text(user, "display_name"));
        info.addProperty("local_publisher_name", text(user, "publisher_name"));
        info.addProperty("local_news_letter", setting(user, "local_news_letter", 0));
        info.addProperty("is_allowed_pm", setting(user, "is_allowed_pm", 1));
        for (String provider : new String[]{"apple", "facebook", "google", "line"}) {
            info.addProperty("is_match_" + provider, AccountCalls.matched(user, provider) ? 1 : 0);
        }
        info.addProperty("verified_id_card", 0);
        info.add("category_shortcut_list", new JsonArray());
        info.add("cartoon_shortcut_list", new JsonArray());
        info.add("fanfic_shortcut_list", new JsonArray());
        return ok(info);
    }

    /** A privacy setting (AccountCalls), or what it is before the user sets it. */
    private static int setting(JsonObject user, String name, int fallback) {
        return user.has(name) ? user.get(name).getAsInt() : fallback;
    }

    private static boolean donee(JsonObject user) {
        return user.has("is_donee") && user.get("is_donee").getAsBoolean();
    }

    private JsonObject userInfoCommon(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", userId(user));
        for (String name : new String[]{"username", "email", "display_name", "user_firstname", "user_lastname", "publisher_name"}) {
            info.addProperty(name, text(user, name));
        }
        info.addProperty("user_gender", user.has("user_gender") ? user.get("user_gender").getAsInt() : 0);
        info.addProperty("user_type", 1);
        info.addProperty("email_available", 1);
        info.addProperty("create_date", text(user, "create_date"));
        info.addProperty("store_type", text(user, "store_type"));
        return info;
    }

    private JsonObject myCoins(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject result = new JsonObject();
        result.addProperty("coin_amount_balance", String.valueOf(data.coins(user)));
        return ok(result);
    }

    private JsonObject tempToken(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject result = new JsonObject();
        result.addProperty("temp_token", WebServiceData.newKey());
        result.addProperty("username", text(user, "username"));
        return ok(result);
    }

    /** A new account with email and password; the email must be free. */
    private JsonObject createUser(JsonObject p) {
        String email = param(p, "email");
        String password = param(p, "password");
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            return fail(INVALID_INPUT, "An email and a password of six or more characters are needed");
        }
        if (data.userByLogin(email) != null) return fail(12, "That email is already used");
        int id = 1;
        for (int existing : data.users.keySet()) id = Math.max(id, existing + 1);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("username", param(p, "username") != null ? param(p, "username") : email);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("display_name", param(p, "display_name") != null ? param(p, "display_name") : email.substring(0, email.indexOf('@')));
        user.addProperty("user_firstname", param(p, "firstname"));
        user.addProperty("user_lastname", param(p, "lastname"));
        user.addProperty("user_gender", intParam(p, "gender", 0));
        user.addProperty("coins", 0);
        user.addProperty("create_date", WebServiceData.now());
        data.users.put(id, user);
        JsonObject d = new JsonObject();
        d.addProperty("user_id", id);
        return ok(d);
    }

    /** The consents with the user's choice (accept_status 0 while not chosen); non_select_only: the unchosen. */
    private JsonObject consentList(JsonObject p) {
        JsonObject user = requireUser(p);
        Map<String, Integer> chosen = data.choices.getOrDefault(userId(user), Map.of());
        boolean unchosenOnly = intParam(p, "non_select_only", 0) == 1;
        JsonArray consents = new JsonArray();
        for (JsonObject consent : data.consents.values()) {
            Integer status = chosen.get("consent:" + consent.get("consent_id").getAsInt());
            if (unchosenOnly && status != null) continue;
            JsonObject c = consent.deepCopy();
            c.addProperty("accept_status", status == null ? 0 : status);
            consents.add(c);
        }
        JsonArray agreements = new JsonArray();
        for (JsonObject agreement : data.agreements.values()) {
            if (unchosenOnly && chosen.containsKey("agreement:" + agreement.get("agreement_id").getAsInt())) continue;
            agreements.add(agreement.deepCopy());
        }
        JsonObject d = new JsonObject();
        d.addProperty("consent_description", data.consentDescription);
        d.add("consent_list", consents);
        d.add("agreement_list", agreements);
        return ok(d);
    }

    private JsonObject choose(JsonObject p, String listName, String kind, String idName, Map<Integer, JsonObject> known) {
        JsonObject user = requireUser(p);
        if (!p.has(listName) || !p.get(listName).isJsonArray()) return fail(INVALID_INPUT, "Nothing chosen");
        Map<String, Integer> chosen = data.choices.computeIfAbsent(userId(user), k -> new HashMap<>());
        for (JsonElement e : p.getAsJsonArray(listName)) {
            int id = intParam(e.getAsJsonObject(), idName, -1);
            if (!known.containsKey(id)) return fail(NOT_FOUND, "Unknown " + kind);
            chosen.put(kind + ":" + id, intParam(e.getAsJsonObject(), "accept_status", 0));
        }
        return ok(null);
    }

    private JsonObject setConsents(JsonObject p) {
        return choose(p, "consent_list", "consent", "consent_id", data.consents);
    }

    private JsonObject setAgreements(JsonObject p) {
        return choose(p, "agreement_list", "agreement", "agreement_id", data.agreements);
    }

    private JsonObject customApp(JsonObject p) {
        return ok(data.app.deepCopy());
    }

    /** An update is needed when the running version is below the lowest one still served. */
    private JsonObject latestAppVersion(JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("and_auto_update_app_ver", text(data.app, "and_latest_app_ver"));
        d.addProperty("and_auto_update_app_url", text(data.app, "and_update_url"));
        d.addProperty("and_need_update_app", compareVersions(param(p, "app_ver"), text(data.app, "and_min_app_ver")) < 0);
        return ok(d);
    }

    /** Compares the numeric parts of two versions such as 2.760.plus, in order. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    // endregion

    // region articles

    JsonArray tagList(JsonObject article) {
        JsonArray list = new JsonArray();
        if (article.has("tag_ids")) {
            for (JsonElement id : article.getAsJsonArray("tag_ids")) {
                JsonObject tag = data.tags.get(id.getAsInt());
                if (tag != null) list.add(tag.deepCopy());
            }
        }
        return list;
    }

    String authorName(JsonObject article) {
        JsonObject pen = data.penNames.get(text(article, "author_guid"));
        return pen == null ? null : text(pen, "author_name");
    }

    String publisherName(JsonObject article) {
        JsonObject publisher = data.users.get(article.get("user_id_publisher").getAsInt());
        return publisher == null ? null : text(publisher, "publisher_name");
    }

    JsonObject category(JsonObject article) {
        return data.categories.get(article.get("category_id").getAsInt());
    }

    private int shelfCount(String articleGuid) {
        int count = 0;
        for (Set<String> shelf : data.shelves.values()) if (shelf.contains(articleGuid)) count++;
        return count;
    }

    String coverPath(JsonObject article) {
        return CDN + "article/" + text(article, "article_guid") + "/";
    }

    /** One chapter in the shape of the app's ChapterData. */
    JsonObject chapterData(JsonObject chapter) {
        JsonObject c = new JsonObject();
        c.addProperty("chapter_guid", text(chapter, "chapter_guid"));
        c.addProperty("article_chapter_guid", text(chapter, "chapter_guid"));
        c.addProperty("chapter_title", text(chapter, "chapter_title"));
        c.addProperty("chapter_subtitle", text(chapter, "chapter_subtitle"));
        c.addProperty("chapter_order", chapter.get("chapter_order").getAsInt());
        c.addProperty("status", 2);
        c.addProperty("status_text", "published");
        c.addProperty("content_type", chapter.has("content_type") ? chapter.get("content_type").getAsInt() : 0);
        c.addProperty("baht_price", chapter.get("coin_price").getAsDouble());
        c.addProperty("is_passable_chapter", false);
        c.addProperty("word_count", wordCount(text(chapter, "content")));
        c.addProperty("view_count", chapter.has("view_count") ? chapter.get("view_count").getAsInt() : 0);
        c.addProperty("comment_count", commentCount(text(chapter, "chapter_guid")));
        c.addProperty("allow_comment", 1);
        c.addProperty("allow_anon_comment", 0);
        c.addProperty("change_log", chapter.get("chapter_edition").getAsInt());
        c.addProperty("create_date", text(chapter, "create_date"));
        c.addProperty("first_published_date", text(chapter, "create_date"));
        c.addProperty("edit_date", chapter.has("edit_date") ? text(chapter, "edit_date") : text(chapter, "create_date"));
        c.addProperty("allow_tts", 1);
        return c;
    }

    static int wordCount(String content) {
        if (content == null) return 0;
        String plain = content.replaceAll("<[^>]*>", " ").trim();
        return plain.isEmpty() ? 0 : plain.split("\\s+").length;
    }

    int commentCount(String guid) {
        int count = 0;
        for (JsonObject comment : data.comments.values()) {
            if (guid.equals(text(comment, "chapter_guid")) || guid.equals(text(comment, "article_guid"))) count++;
        }
        return count;
    }

    /** The fields that the app's article list items (myapi ArticleData) share. */
    JsonObject articleSummary(JsonObject article) {
        JsonObject a = new JsonObject();
        List<JsonObject> chapters = data.chaptersOf(article);
        a.addProperty("article_guid", text(article, "article_guid"));
        a.addProperty("article_name", text(article, "article_name"));
        a.addProperty("article_species", text(article, "article_species"));
        a.addProperty("article_type", text(article, "article_type"));
        a.addProperty("article_synopsis", text(article, "article_synopsis"));
        a.addProperty("article_thumbnail_path", coverPath(article));
        a.addProperty("thumbnail_edition", 1);
        a.addProperty("author_guid", text(article, "author_guid"));
        a.addProperty("author_name", authorName(article));
        a.addProperty("user_id_publisher", article.get("user_id_publisher").getAsString());
        a.addProperty("publisher_name", publisherName(article));
        JsonObject category = category(article);
        a.addProperty("category_name_2", category == null ? null : text(category, "category_name"));
        a.addProperty("category_id_v2", article.get("category_id").getAsInt());
        a.addProperty("status", 2);
        a.addProperty("chapter_count", chapters.size());
        a.addProperty("comment_count", commentCount(text(article, "article_guid")));
        a.addProperty("view_count", article.get("view_count").getAsInt());
        a.addProperty("rating_count", article.get("rating_count").getAsInt());
        a.addProperty("is_end", article.get("is_end").getAsInt());
        a.addProperty("first_published_date", text(article, "first_published_date"));
        a.addProperty("edit_date", text(article, "edit_date"));
        a.add("tag_list", tagList(article));
        a.addProperty("is_selling", isSelling(chapters));
        a.addProperty("allow_comment", 1);
        return a;
    }

    private boolean isSelling(List<JsonObject> chapters) {
        for (JsonObject chapter : chapters) if (data.isPaid(chapter)) return true;
        return false;
    }

    private static boolean descending(JsonObject p) {
        String sort = param(p, "sort_type");
        return sort != null && sort.toLowerCase(Locale.ROOT).startsWith("desc");
    }

    private JsonObject articleInfo(JsonObject p) {
        JsonObject article = requireArticle(p);
        List<JsonObject> chapters = new ArrayList<>(data.chaptersOf(article));
        if (descending(p)) Collections.reverse(chapters);
        JsonObject a = articleSummary(article);
        JsonObject category = category(article);
        a.addProperty("status_text", "published");
        a.addProperty("category_id", article.get("category_id").getAsInt());
        a.addProperty("category_name", category == null ? null : text(category, "category_name"));
        a.addProperty("category_parent_id", category == null ? 0 : category.get("category_parent_id").getAsInt());
        a.addProperty("new_category_id", article.get("category_id").getAsInt());
        a.addProperty("user_id_publisher", article.get("user_id_publisher").getAsString());
        a.addProperty("create_date", text(article, "first_published_date"));
        a.addProperty("content_edit_date", text(article, "edit_date"));
        a.addProperty("article_content_thumbnail_edition", 1);
        a.addProperty("favorite_count", article.get("favorite_count").getAsInt() + shelfCount(text(article, "article_guid")));
        a.addProperty("is_fanfic", article.has("is_fanfic") ? article.get("is_fanfic").getAsInt() : 0);
        a.addProperty("rating_score", article.get("rating_score").getAsDouble());
        a.addProperty("rating_total", article.get("rating_count").getAsInt());
        a.addProperty("total_chapter_count", chapters.size());
        a.addProperty("count_chapter_list", chapters.size());
        a.addProperty("allow_offline", 1);
        a.addProperty("allow_anon_comment", 0);
        a.addProperty("allow_copy_content", 0);
        a.addProperty("allow_tts", 1);
        a.addProperty("is_accept_donate", 0);
        a.addProperty("publisher_updated", 0);
        a.addProperty("enable_yourname", article.has("enable_yourname") && article.get("enable_yourname").getAsBoolean());
        if (article.has("yourname_contents")) a.add("yourname_contents", article.get("yourname_contents"));
        JsonArray chapterList = new JsonArray();
        JsonArray sellList = new JsonArray();
        for (JsonObject chapter : chapters) {
            chapterList.add(chapterData(chapter));
            if (data.isPaid(chapter)) sellList.add(chapterData(chapter));
        }
        a.add("chapter_list", chapterList);
        if (intParam(p, "need_sell_chapter", 0) == 1) a.add("sell_chapter_list", sellList);
        return ok(a);
    }

    /** start_range and end_range count from 0 and both ends are in; none means all. */
    private static List<JsonObject> range(List<JsonObject> list, JsonObject p) {
        int start = Math.max(0, intParam(p, "start_range", 0));
        int end = Math.min(list.size() - 1, intParam(p, "end_range", list.size() - 1));
        return start > end ? List.of() : list.subList(start, end + 1);
    }

    private JsonObject chapterList(JsonObject p) {
        JsonObject article = requireArticle(p);
        List<JsonObject> chapters = new ArrayList<>(data.chaptersOf(article));
        if (descending(p)) Collections.reverse(chapters);
        JsonArray list = new JsonArray();
        for (JsonObject chapter : range(chapters, p)) list.add(chapterData(chapter));
        JsonObject result = new JsonObject();
        result.addProperty("total_count", chapters.size());
        result.addProperty("count", list.size());
        result.add("chapter_list", list);
        return ok(result);
    }

    private JsonObject sellChapterList(JsonObject p) {
        JsonObject article = requireArticle(p);
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject chapter : data.chaptersOf(article)) if (data.isPaid(chapter)) paid.add(chapter);
        if (descending(p)) Collections.reverse(paid);
        JsonArray list = new JsonArray();
        for (JsonObject chapter : range(paid, p)) list.add(chapterData(chapter));
        JsonObject result = new JsonObject();
        result.addProperty("count", paid.size());
        result.add("sell_chapter_list", list);
        return ok(result);
    }

    private JsonObject chapterInfo(JsonObject p) {
        JsonObject chapter = requireChapter(p);
        JsonObject article = data.articles.get(text(chapter, "article_guid"));
        List<JsonObject> chapters = data.chaptersOf(article);
        int index = chapters.indexOf(chapter);
        JsonObject c = chapterData(chapter);
        c.addProperty("chapter_edition", chapter.get("chapter_edition").getAsInt());
        c.addProperty("article_guid", text(article, "article_guid"));
        c.addProperty("article_name", text(article, "article_name"));
        c.addProperty("article_species", text(article, "article_species"));
        c.addProperty("article_type", text(article, "article_type"));
        c.addProperty("article_thumbnail_path", coverPath(article));
        c.addProperty("category_id", article.get("category_id").getAsInt());
        JsonObject category = category(article);
        c.addProperty("category_name", category == null ? null : text(category, "category_name"));
        c.addProperty("chapter_count", chapters.size());
        c.addProperty("user_access", data.canRead(optionalUser(p), chapter) ? 1 : 0);
        c.addProperty("user_id_publisher", article.get("user_id_publisher").getAsString());
        JsonObject publisher = data.users.get(article.get("user_id_publisher").getAsInt());
        c.addProperty("author_name", authorName(article));
        c.addProperty("publisher_name", publisherName(article));
        c.addProperty("is_donee", publisher != null && donee(publisher) ? 1 : 0);
        c.addProperty("is_accept_donate", publisher != null && donee(publisher) ? 1 : 0);
        if (index > 0) {
            c.addProperty("previous_chapter_guid", text(chapters.get(index - 1), "chapter_guid"));
            c.addProperty("previous_chapter_title", text(chapters.get(index - 1), "chapter_title"));
        }
        if (index < chapters.size() - 1) {
            c.addProperty("next_chapter_guid", text(chapters.get(index + 1), "chapter_guid"));
            c.addProperty("next_chapter_title", text(chapters.get(index + 1), "chapter_title"));
        }
        return ok(c);
    }

    JsonObject listAnswer(List<JsonObject> articles, int pageNo, int perPage) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * perPage);
        for (int i = from; i < articles.size() && i < from + perPage; i++) list.add(articleSummary(articles.get(i)));
        JsonObject result = new JsonObject();
        result.add("article_list", list);
        result.addProperty("total_count", articles.size());
        return ok(result);
    }

    private JsonObject articleList(JsonObject p) {
        String publisher = param(p, "user_id_publisher");
        String author = param(p, "author_guid");
        Set<String> types = new HashSet<>();
        if (p.has("article_type") && p.get("article_type").isJsonArray()) {
            for (JsonElement t : p.getAsJsonArray("article_type")) types.add(t.getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : data.publishedArticles()) {
            if (publisher != null && !publisher.equals(article.get("user_id_publisher").getAsString())) continue;
            if (author != null && !author.equals(text(article, "author_guid"))) continue;
            if (!types.isEmpty() && !types.contains(text(article, "article_type"))) continue;
            found.add(article);
        }
        return listAnswer(found, Math.max(1, intParam(p, "page_no", 1)), Math.max(1, intParam(p, "result_per_page", 20)));
    }

    /** The most read articles of the page type (or of all), best first. */
    List<JsonObject> mostRead(String species, String exceptGuid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : data.publishedArticles()) {
            if (species != null && !species.isEmpty() && !species.equals(text(article, "article_species"))) continue;
            if (text(article, "article_guid").equals(exceptGuid)) continue;
            list.add(article);
        }
        list.sort((a, b) -> b.get("view_count").getAsInt() - a.get("view_count").getAsInt());
        return list;
    }

    private JsonObject recommendedArticles(JsonObject p) {
        return listAnswer(mostRead(param(p, "article_species"), null), 1, Math.max(1, intParam(p, "result_per_page", 20)));
    }

    /** Articles sharing a tag or the category with the given one. */
    private JsonObject relatedArticles(JsonObject p) {
        JsonObject article = requireArticle(p);
        Set<Integer> tagIds = new HashSet<>();
        for (JsonElement id : article.getAsJsonArray("tag_ids")) tagIds.add(id.getAsInt());
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : mostRead(null, text(article, "article_guid"))) {
            boolean shared = other.get("category_id").getAsInt() == article.get("category_id").getAsInt();
            for (JsonElement id : other.getAsJsonArray("tag_ids")) shared |= tagIds.contains(id.getAsInt());
            if (shared) related.add(other);
        }
        int count = intParam(p, "result_count", intParam(p, "number", 15));
        return listAnswer(related, 1, Math.max(1, count));
    }

    private JsonObject categoryData(JsonObject category) {
        JsonObject c = new JsonObject();
        c.addProperty("category_id", category.get("category_id").getAsInt());
        c.addProperty("category_name", text(category, "category_name"));
        c.addProperty("category_short_name", text(category, "category_name"));
        int parent = category.get("category_parent_id").getAsInt();
        c.addProperty("parent_id", parent);
        JsonObject parentCategory = data.categories.get(parent);
        c.addProperty("parent_name", parentCategory == null ? null : text(parentCategory, "category_name"));
        c.addProperty("version", 1);
        return c;
    }

    private boolean inGroup(JsonObject category, JsonObject p) {
        int group = intParam(p, "category_group_id", 0);
        if (group != 0 && group != category.get("category_group_id").getAsInt()) return false;
        String pageType = param(p, "page_type");
        if (pageType == null || pageType.isEmpty()) return true;
        JsonObject g = data.categoryGroups.get(category.get("category_group_id").getAsInt());
        return g != null && pageType.equals(text(g, "page_type"));
    }

    private JsonObject categoryList(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonObject category : data.categories.values()) if (inGroup(category, p)) list.add(categoryData(category));
        JsonObject result = new JsonObject();
        result.add("category_list", list);
        return ok(result);
    }

    /**
     * The store home of a page type: one item per category group of that page type, listing its
     * articles most read first, then the user's continue-reading list when logged in.
     */
    private JsonObject topPageItems(JsonObject p) {
        String pageType = param(p, "page_type");
        JsonArray items = new JsonArray();
        boolean all = intParam(p, "get_all", 1) == 1;
        if (intParam(p, "get_recommend", 0) == 1) items.add(recommendItem(pageType, optionalUser(p)));
        for (JsonObject group : data.categoryGroups.values()) {
            if (!all) break;
            if (pageType != null && !pageType.isEmpty() && !pageType.equals(text(group, "page_type"))) continue;
            int groupId = group.get("category_group_id").getAsInt();
            JsonArray articles = new JsonArray();
            for (JsonObject article : mostRead(null, null)) {
                JsonObject category = category(article);
                if (category != null && category.get("category_group_id").getAsInt() == groupId) articles.add(articleSummary(article));
            }
            if (articles.size() == 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("title", text(group, "category_group_name"));
            item.addProperty("item_id", "category_group_" + groupId);
            item.addProperty("item_type", "cache");
            item.addProperty("category_group_id", groupId);
            item.addProperty("category_group_name", text(group, "category_group_name"));
            item.addProperty("is_display", 1);
            item.addProperty("category_style", categoryStyle(group));
            item.addProperty("count", articles.size());
            item.add("article_list", articles);
            // The section's cache file, which the cartoon page reads its articles from.
            JsonObject cache = cachePathData("group", groupId);
            cache.addProperty("category_group_id", groupId);
            cache.addProperty("name", text(group, "category_group_name"));
            cache.addProperty("count", articles.size());
            cache.addProperty("page_count", 1);
            cache.addProperty("sort_by", "popular_new");
            cache.addProperty("next_page_available", 0);
            item.add("cache_data", cache);
            items.add(item);
        }
        JsonObject user = optionalUser(p);
        JsonArray reading = user == null || !all ? new JsonArray() : activity.continueReadingOf(user);
        if (reading.size() > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("title", "Continue reading");
            item.addProperty("item_id", "continue_reading");
            item.addProperty("item_type", "continue_reading");
            item.addProperty("is_display", 1);
            item.addProperty("count", reading.size());
            item.add("continue_reading_list", reading);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("item_list", items);
        return ok(result);
    }

    /** The banners of a type (MINI, MENU, MINI3) whose article readers can see. */
    private JsonObject banners(JsonObject p) {
        String type = param(p, "banner_type_key");
        JsonArray list = new JsonArray();
        for (JsonObject banner : data.banners) {
            if (type != null && !type.isEmpty() && !type.equals(text(banner, "banner_type_key"))) continue;
            JsonObject article = data.articles.get(text(banner, "article_guid"));
            if (article == null || !WebServiceData.isPublished(article)) continue;
            JsonObject b = new JsonObject();
            b.add("banner_campaign_id", banner.get("banner_campaign_id"));
            b.add("banner_campaign_name", banner.get("banner_campaign_name"));
            b.add("action_type", banner.get("action_type"));
            // A banner that names its own action value (an article species, say) keeps it; others lead to their article.
            b.addProperty("action_value", banner.has("action_value") ? text(banner, "action_value") : text(article, "article_guid"));
            JsonObject category = category(article);
            b.addProperty("category_name", category == null ? null : text(category, "category_name"));
            b.addProperty("edit_date", text(article, "edit_date"));
            JsonArray paths = new JsonArray();
            JsonObject path = new JsonObject();
            path.addProperty("banner_path", CDN + "banner/" + banner.get("banner_campaign_id").getAsInt() + ".png");
            paths.add(path);
            b.add("banner_type_list", paths);
            b.addProperty("user_id_publisher", article.get("user_id_publisher").getAsInt());
            b.addProperty("is_collab", 0);
            b.add("tag_list", tagList(article));
            list.add(b);
        }
        JsonObject d = new JsonObject();
        d.add("banner_list", list);
        return ok(d);
    }

    /** The cache file of a category group or category: its articles, most read first. */
    private static String cachePath(String kind, int id, String species, int isEnd) {
        return CDN + "cache/" + kind + "/" + id + ".json?species=" + (species == null ? "" : species) + "&is_end=" + isEnd;
    }

    private JsonObject cachePathData(String kind, int id) {
        JsonObject c = new JsonObject();
        c.addProperty("version", 1);
        c.addProperty("cache_path", cachePath(kind, id, null, -1));
        return c;
    }

    /** A category group's tag style: 2 (fan fiction) for the groups of the fan-fiction page, else 1 (original). */
    private static int categoryStyle(JsonObject group) {
        return group != null && "FANFIC".equals(text(group, "page_type")) ? 2 : 1;
    }

    /** The store's top page as cache files, one per category group of the page type. */
    private JsonObject topPageCaches(JsonObject p) {
        String pageType = param(p, "page_type");
        JsonArray groups = new JsonArray();
        for (JsonObject group : data.categoryGroups.values()) {
            if (pageType != null && !pageType.isEmpty() && !pageType.equals(text(group, "page_type"))) continue;
            int id = group.get("category_group_id").getAsInt();
            JsonObject g = new JsonObject();
            g.addProperty("category_group_id", id);
            g.addProperty("category_group_name", text(group, "category_group_name"));
            g.addProperty("category_style", categoryStyle(group));
            g.add("category_cache", cachePathData("group", id));
            g.add("category_cache_popular_new", cachePathData("group", id));
            groups.add(g);
        }
        JsonObject d = new JsonObject();
        d.add("category_group_list", groups);
        d.add("chat_ori_category_group_list", new JsonArray());
        d.add("translate_cache_list", new JsonArray());
        return ok(d);
    }

    private JsonObject categoryCache(JsonObject p) {
        int categoryId = intParam(p, "category_id", 0);
        int groupId = intParam(p, "category_group_id", 0);
        JsonObject category = data.categories.get(categoryId);
        if (category == null && !data.categoryGroups.containsKey(groupId)) return fail(NOT_FOUND, "Category not found");
        if (category != null) groupId = category.get("category_group_id").getAsInt();
        JsonObject group = data.categoryGroups.get(groupId);
        String kind = category != null ? "category" : "group";
        int id = category != null ? categoryId : groupId;
        String species = param(p, "article_species");
        int isEnd = intParam(p, "is_end", -1);
        JsonObject d = new JsonObject();
        d.addProperty("category_id", categoryId);
        d.addProperty("category_name", category == null ? null : text(category, "category_name"));
        d.addProperty("category_group_id", groupId);
        d.addProperty("category_group_name", group == null ? null : text(group, "category_group_name"));
        d.addProperty("category_style", categoryStyle(group));
        d.addProperty("cache_path", cachePath(kind, id, species, isEnd) + "&sort_by=" + (param(p, "sort_by") == null ? "" : param(p, "sort_by")));
        d.addProperty("version", 1);
        d.addProperty("count", cacheArticles(kind, id, species, isEnd).size());
        d.addProperty("page_count", 1);
        d.addProperty("next_page_available", 0);
        return ok(d);
    }

    /** Where the fan-fiction page's fan-tag file lies (its chips). */
    private JsonObject fanTagCache(JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("cache_path", CDN + "fantag/top.json");
        d.addProperty("version", 1);
        d.addProperty("page_count", 1);
        d.addProperty("count", fanTagFile().size());
        return ok(d);
    }

    /** The tags of the published fan-fiction articles, each with the count of its articles. */
    private JsonArray fanTagFile() {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject article : mostRead(null, null)) {
            JsonObject category = category(article);
            JsonObject group = category == null ? null : data.categoryGroups.get(category.get("category_group_id").getAsInt());
            if (group == null || !"FANFIC".equals(text(group, "page_type")) || !article.has("tag_ids")) continue;
            for (JsonElement id : article.getAsJsonArray("tag_ids")) counts.merge(id.getAsInt(), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        counts.forEach((id, count) -> {
            JsonObject tag = data.tags.get(id);
            if (tag == null) return;
            JsonObject t = new JsonObject();
            t.addProperty("tag_id", id);
            t.addProperty("tag_name", text(tag, "tag_name"));
            t.add("tag_group_id", tag.get("tag_group_id"));
            t.addProperty("article_count", count);
            list.add(t);
        });
        return list;
    }

    /** Where a fan-tag chart lies: of every fan-fiction category, or of the one given (category_group_id), for a species. */
    private JsonObject fanTagChartCache(JsonObject p) {
        String group = param(p, "category_group_id");
        String species = param(p, "article_species");
        JsonObject d = new JsonObject();
        d.addProperty("cache_path", CDN + "fantagchart/" + (group == null || group.isEmpty() ? "all" : group) + "/"
                + (species == null || species.isEmpty() ? "ALL" : species) + ".json");
        d.addProperty("version", 1);
        d.addProperty("page_count", 1);
        return ok(d);
    }

    /**
     * A fan-tag chart file: the published fan-fiction articles of the species, most read first, each with its first tag;
     * for "all" one entry a category with its articles, else the articles of the category named.
     */
    private JsonArray fanTagChartFile(String group, String species) {
        Map<Integer, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject article : mostRead("ALL".equals(species) ? null : species, null)) {
            JsonObject category = category(article);
            JsonObject g = category == null ? null : data.categoryGroups.get(category.get("category_group_id").getAsInt());
            if (g == null || !"FANFIC".equals(text(g, "page_type"))) continue;
            int categoryId = category.get("category_id").getAsInt();
            if (!"all".equals(group) && !String.valueOf(categoryId).equals(group)) continue;
            JsonObject a = articleSummary(article);
            a.remove("first_published_date");
            a.remove("edit_date");
            a.addProperty("category_id", categoryId);
            a.addProperty("category_name", text(category, "category_name"));
            JsonArray tags = a.getAsJsonArray("tag_list");
            if (tags.size() > 0) {
                JsonObject tag = tags.get(0).getAsJsonObject();
                a.add("tag_id", tag.get("tag_id"));
                a.add("tag_name", tag.get("tag_name"));
                a.add("tag_group_id", tag.get("tag_group_id"));
            }
            byCategory.computeIfAbsent(categoryId, id -> new JsonArray()).add(a);
        }
        JsonArray list = new JsonArray();
        byCategory.forEach((id, articles) -> {
            if (!"all".equals(group)) {
                list.addAll(articles);
                return;
            }
            JsonObject c = new JsonObject();
            c.addProperty("category_id", id);
            c.addProperty("category_name", text(data.categories.get(id), "category_name"));
            c.add("article_list", articles);
            list.add(c);
        });
        return list;
    }

    private JsonArray cacheArticles(String kind, int id, String species, int isEnd) {
        return cacheArticles(kind, id, species, isEnd, null);
    }

    /**
     * Most-read articles put in the order of a category tab's sort (NewCacheType.sortName): the
     * newest first published for "newentry", the last edited for "update", else as they are.
     */
    static void inOrder(List<JsonObject> articles, String sortBy) {
        String field = "newentry".equals(sortBy) ? "first_published_date" : "update".equals(sortBy) ? "edit_date" : null;
        if (field != null) articles.sort((a, b) -> String.valueOf(text(b, field)).compareTo(String.valueOf(text(a, field))));
    }

    /** A category's cache file in the order of its sort (inOrder). */
    private JsonArray cacheArticles(String kind, int id, String species, int isEnd, String sortBy) {
        JsonArray list = new JsonArray();
        List<JsonObject> articles = mostRead(species, null);
        inOrder(articles, sortBy);
        for (JsonObject article : articles) {
            JsonObject category = category(article);
            if (category == null) continue;
            boolean in = "group".equals(kind) ? category.get("category_group_id").getAsInt() == id : category.get("category_id").getAsInt() == id;
            if (in && (isEnd < 0 || article.get("is_end").getAsInt() == isEnd)) list.add(articleSummary(article));
        }
        return list;
    }

    // endregion

    // region contents

    /**
     * A chapter's content download: refused for a paid chapter the user has not bought, else a
     * one-off path on the CDN whose file is the content encrypted for this user.
     */
    private JsonObject downloadChapter(JsonObject p) {
        String guid = param(p, "chapter_guid");
        if (guid == null || guid.isEmpty()) return fail(INVALID_INPUT, "Invalid chapter guid");
        JsonObject chapter = data.chapters.get(guid);
        if (chapter == null || !WebServiceData.isPublished(chapter)) return fail(DOWNLOAD_NOT_FOUND_CHAPTER, "Chapter not found");
        JsonObject user = optionalUser(p);
        if (!data.canRead(user, chapter)) {
            return fail(NOT_PURCHASED_CHAPTER, "This chapter must be bought before it is read");
        }
        // A download for offline reading counts against the user's offline quota (ReaderActivityCalls).
        if (user != null && intParam(p, "download_offline", 0) == 1) ReaderActivityCalls.offlineDownloads(user).add(guid, ReaderActivityCalls.offlineRecord(guid));
        JsonObject article = data.articles.get(text(chapter, "article_guid"));
        String optKey = WebServiceData.newKey();
        String ticket = WebServiceData.newKey();
        JsonObject record = new JsonObject();
        record.addProperty("chapter_guid", text(chapter, "chapter_guid"));
        record.addProperty("article_guid", text(article, "article_guid"));
        record.addProperty("opt_key", optKey);
        record.addProperty("user_id", user == null ? "" : String.valueOf(userId(user)));
        data.contentTickets.put(ticket, record);

        JsonObject d = new JsonObject();
        d.addProperty("opt_key", optKey);
        d.addProperty("chapter_path", CDN + "content/" + ticket + "/");
        d.addProperty("article_thumbnail_path", coverPath(article));
        d.addProperty("article_name", text(article, "article_name"));
        d.addProperty("article_guid", text(article, "article_guid"));
        d.addProperty("chapter_title", text(chapter, "chapter_title"));
        d.addProperty("chapter_subtitle", text(chapter, "chapter_subtitle"));
        d.addProperty("chapter_order", chapter.get("chapter_order").getAsInt());
        d.addProperty("author_name", authorName(article));
        d.addProperty("user_id_publisher", article.get("user_id_publisher").getAsString());
        d.addProperty("publisher_name", publisherName(article));
        d.addProperty("category_id", article.get("category_id").getAsInt());
        JsonObject category = category(article);
        d.addProperty("category_name", category == null ? null : text(category, "category_name"));
        d.addProperty("view_count", chapter.has("view_count") ? chapter.get("view_count").getAsInt() : 0);
        d.addProperty("comment_count", commentCount(text(chapter, "chapter_guid")));
        d.addProperty("create_date", text(chapter, "create_date"));
        d.addProperty("edit_date", text(chapter, "create_date"));
        d.addProperty("server_datetime", WebServiceData.now());
        d.addProperty("chapter_edition", chapter.get("chapter_edition").getAsInt());
        d.addProperty("thumbnail_edition", 1);
        d.addProperty("allow_offline", 1);
        d.addProperty("word_count", wordCount(text(chapter, "content")));
        // An offline download keeps until its record's expiry.
        if (user != null && intParam(p, "download_offline", 0) == 1) {
            d.add("expired_datetime", ReaderActivityCalls.offlineDownloads(user).getAsJsonObject(guid).get("expired_datetime"));
        }
        chapter.addProperty("view_count", (chapter.has("view_count") ? chapter.get("view_count").getAsInt() : 0) + 1);
        return ok(d);
    }

    /** The article-level content (its synopsis), for single-chapter articles and the article page. */
    private JsonObject downloadArticle(JsonObject p) {
        JsonObject article = requireArticle(p);
        JsonObject user = optionalUser(p);
        String optKey = WebServiceData.newKey();
        String ticket = WebServiceData.newKey();
        JsonObject record = new JsonObject();
        record.addProperty("article_guid", text(article, "article_guid"));
        record.addProperty("chapter_guid", "");
        record.addProperty("opt_key", optKey);
        record.addProperty("user_id", user == null ? "" : String.valueOf(userId(user)));
        data.contentTickets.put(ticket, record);

        JsonObject d = new JsonObject();
        d.addProperty("opt_key", optKey);
        d.addProperty("article_path", CDN + "content/" + ticket + "/");
        d.addProperty("article_thumbnail_path", coverPath(article));
        d.addProperty("article_name", text(article, "article_name"));
        d.addProperty("article_guid", text(article, "article_guid"));
        d.addProperty("author_name", authorName(article));
        d.addProperty("author_guid", text(article, "author_guid"));
        d.addProperty("user_id_publisher", article.get("user_id_publisher").getAsInt());
        d.addProperty("publisher_name", publisherName(article));
        d.addProperty("category_id", article.get("category_id").getAsInt());
        JsonObject category = category(article);
        d.addProperty("category_name", category == null ? null : text(category, "category_name"));
        d.addProperty("create_date", text(article, "first_published_date"));
        d.addProperty("edit_date", text(article, "edit_date"));
        d.addProperty("server_datetime", WebServiceData.now());
        d.addProperty("article_edition", 1);
        d.addProperty("thumbnail_edition", 1);
        d.addProperty("allow_offline", 1);
        return ok(d);
    }

    /** GET of a file: a content download issued above, or an uploaded file. */
    FileAnswer file(String host, String path, Map<String, String> query) {
        synchronized (this) {
            if (path.startsWith("/content/")) {
                String[] parts = path.substring("/content/".length()).split("/");
                JsonObject record = parts.length == 2 ? data.contentTickets.get(parts[0]) : null;
                if (record == null) return null;
                String chapterGuid = text(record, "chapter_guid");
                String content;
                // The file format that the app's HtmlContentParser reads.
                if (chapterGuid.isEmpty()) {
                    JsonObject article = data.articles.get(text(record, "article_guid"));
                    // The article's own content (PublisherCalls' draft moved to master), else its synopsis.
                    String body = article.has("article_contents") ? text(article, "article_contents") : "<p>" + text(article, "article_synopsis") + "</p>";
                    content = body.startsWith("<article") ? body : "<article><content>" + body + "</content></article>";
                } else {
                    JsonObject chapter = data.chapters.get(chapterGuid);
                    String body = record.has("draft") && chapter.has("draft") ? text(chapter, "draft") : text(chapter, "content");
                    content = "<chapter><content>" + body + "</content></chapter>";
                }
                byte[] bytes = encrypt(content.getBytes(StandardCharsets.UTF_8), text(record, "opt_key"),
                        text(record, "user_id"), parts[1], text(record, "article_guid"), chapterGuid);
                return new FileAnswer("application/octet-stream", bytes);
            }
            if (path.startsWith("/cache/") && path.endsWith(".json")) {
                String[] parts = path.substring("/cache/".length(), path.length() - ".json".length()).split("/");
                if (parts.length == 2 && parts[1].matches("\\d+")) {
                    String species = query.get("species");
                    int isEnd = query.containsKey("is_end") && query.get("is_end").matches("-?\\d+") ? Integer.parseInt(query.get("is_end")) : -1;
                    JsonArray list = cacheArticles(parts[0], Integer.parseInt(parts[1]), species == null || species.isEmpty() ? null : species, isEnd, query.get("sort_by"));
                    return new FileAnswer("application/json", list.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // The e-book store's book page (MebAPI.getBookDetail), its answer not wrapped in the envelope.
            if (path.equals("/book_detail.php")) {
                JsonObject book = data.mebBooks.get(String.valueOf(query.get("book_id")));
                JsonObject detail = new JsonObject();
                if (book != null) detail.add("books", book.deepCopy());
                else detail.add("status", fail(NOT_FOUND, "STOREGetBkBasicErrorQueryDetail").get("status"));
                return new FileAnswer("application/json", detail.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (path.equals("/fantag/top.json")) return new FileAnswer("application/json", fanTagFile().toString().getBytes(StandardCharsets.UTF_8));
            if (path.startsWith("/fantagchart/") && path.endsWith(".json")) {
                String[] parts = path.substring("/fantagchart/".length(), path.length() - ".json".length()).split("/");
                if (parts.length == 2) return new FileAnswer("application/json", fanTagChartFile(parts[0], parts[1]).toString().getBytes(StandardCharsets.UTF_8));
            }
            if (path.startsWith("/topweek/") && path.endsWith("/1.cache")) {
                JsonArray list = topWeekFile(path.substring("/topweek/".length()).split("/"));
                if (list != null) return new FileAnswer("application/json", list.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A cartoon chapter's page images (the chapter content's img src): a placeholder page.
            if (path.startsWith("/cartoon/") && path.endsWith(".png")) return new FileAnswer("image/png", placeholderPage());
            // A sticker's image (a sticker set's root_url, size path and file name): a placeholder too.
            if (path.startsWith("/sticker/") && path.endsWith(".png")) return new FileAnswer("image/png", placeholderPage());
            // A paragraph emoji's picture (the seed's paragraph_emojis emoji_path): a placeholder too.
            if (path.startsWith("/emoji/") && path.endsWith(".png")) return new FileAnswer("image/png", placeholderPage());
            // The rating's icons and their animations (the CDN's rating/rating_info.json names them): a solid round mark, one colour a level.
            if (path.startsWith("/rating/") && (path.endsWith(".png") || path.endsWith(".gif"))) return new FileAnswer(path.endsWith(".gif") ? "image/gif" : "image/png", ratingMark(path));
            // An article's cover (its article_thumbnail_path and the size the app asks for), an e-book's cover, a banner's
            // picture (banner_path) and a campaign's: a plain cover, one solid shape in its article's colour.
            String coverKey = coverKey(path);
            if (coverKey != null) return new FileAnswer(path.endsWith(".gif") ? "image/gif" : "image/png", coverPicture(coverColour(coverKey), path.endsWith(".gif")));
            if (path.equals(AccountCalls.STRENGTH_SCRIPT_PATH)) return new FileAnswer("application/javascript", AccountCalls.STRENGTH_SCRIPT.getBytes(StandardCharsets.UTF_8));
            JsonElement cdnFile = data.cdnFiles.get(path);
            if (cdnFile != null) return new FileAnswer("application/json", cdnFile.toString().getBytes(StandardCharsets.UTF_8));
            byte[] upload = data.uploads.get(host + path);
            return upload == null ? null : new FileAnswer("application/octet-stream", upload);
        }
    }

    /** A plain page of a cartoon, 720 x 1000, one colour. */
    static byte[] placeholderPage() {
        try {
            java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(720, 1000, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(page, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    synchronized String upload(byte[] bytes) {
        String path = "/upload/" + WebServiceData.newKey();
        data.uploads.put("cdn.novel.example" + path, bytes);
        return "https://cdn.novel.example" + path;
    }

    /** A content file as the app's AesCipher reads it: AES/CBC/PKCS5Padding under its key and IV. */
    static byte[] encrypt(byte[] plain, String optKey, String userId, String fileName, String articleGuid, String chapterGuid) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesCipher.deriveKey(optKey, userId, fileName, articleGuid, chapterGuid), "AES"),
                    AesCipher.getIv());
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    // region shelf

    private JsonObject addToShelf(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject article = requireArticle(p);
        data.shelves.computeIfAbsent(userId(user), k -> new LinkedHashSet<>()).add(text(article, "article_guid"));
        return ok(null);
    }

    private JsonObject deleteFromShelf(JsonObject p) {
        JsonObject user = requireUser(p);
        LinkedHashSet<String> shelf = data.shelves.computeIfAbsent(userId(user), k -> new LinkedHashSet<>());
        String guid = param(p, "article_guid");
        if (guid != null) shelf.remove(guid);
        if (p.has("article_guid_list") && p.get("article_guid_list").isJsonArray()) {
            for (JsonElement g : p.getAsJsonArray("article_guid_list")) shelf.remove(g.getAsString());
        }
        return ok(null);
    }

    private List<JsonObject> shelfArticles(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (String guid : data.shelves.getOrDefault(userId(user), new LinkedHashSet<>())) {
            JsonObject article = data.articles.get(guid);
            if (article != null) list.add(article);
        }
        Collections.reverse(list);
        return list;
    }

    /** The shelf, newest first, in the shape of UserSearchArticleInMyShelf.Data. */
    private JsonObject searchShelf(JsonObject p) {
        JsonObject user = requireUser(p);
        String species = param(p, "article_species");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : shelfArticles(user)) {
            if (species == null || species.isEmpty() || species.equals(text(article, "article_species"))) found.add(article);
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = Math.max(0, (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage);
        JsonArray list = new JsonArray();
        LinkedHashMap<String, JsonObject> read = data.history.getOrDefault(userId(user), new LinkedHashMap<>());
        for (int i = from; i < found.size() && i < from + perPage; i++) {
            JsonObject article = found.get(i);
            JsonObject a = articleSummary(article);
            a.addProperty("is_end", article.get("is_end").getAsInt() == 1);
            a.addProperty("unpromoted_cover_image", 0);
            a.addProperty("allow_offline", 1);
            a.addProperty("allow_tts", 1);
            a.addProperty("is_collab", false);
            a.addProperty("is_hide_rating", false);
            JsonObject record = read.get(text(article, "article_guid"));
            if (record != null) a.addProperty("latest_reading_chapter_guid", text(record, "chapter_guid"));
            JsonArray tags = new JsonArray();
            for (JsonElement tag : a.getAsJsonArray("tag_list")) {
                JsonObject t = new JsonObject();
                t.add("tag_id", tag.getAsJsonObject().get("tag_id"));
                t.add("tag_group_id", tag.getAsJsonObject().get("tag_group_id"));
                tags.add(t);
            }
            a.add("tag_list", tags);
            list.add(a);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("article_list", list);
        return ok(result);
    }

    /** A full sync of the shelf: every article guid on it, with the version being the time now. */
    private JsonObject syncShelf(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonArray list = new JsonArray();
        for (JsonObject article : shelfArticles(user)) {
            JsonObject a = new JsonObject();
            a.addProperty("article_guid", text(article, "article_guid"));
            list.add(a);
        }
        JsonObject result = new JsonObject();
        result.addProperty("update", 1);
        result.addProperty("version", String.valueOf(System.currentTimeMillis()));
        result.addProperty("server_datetime", WebServiceData.now());
        result.addProperty("version_type", "");
        result.add("article_list", list);
        result.add("deleted_article_list", new JsonArray());
        return ok(result);
    }

    // endregion

    // region purchases

    /**
     * A coin purchase of chapters (product_guid is the chapter guid). It is refused with the
     * user's balance when the coins do not cover it; else it waits, under a transaction id, for
     * the user to confirm it.
     */
    private JsonObject requestBuy(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonArray orders = p.has("order_list") && p.get("order_list").isJsonArray() ? p.getAsJsonArray("order_list") : new JsonArray();
        if (orders.size() == 0) return fail(INVALID_INPUT, "Empty order list");
        Set<String> owned = data.purchases.getOrDefault(userId(user), Set.of());
        JsonArray chapterGuids = new JsonArray();
        int total = 0;
        for (JsonElement e : orders) {
            String guid = text(e.getAsJsonObject(), "product_guid");
            JsonObject chapter = guid == null ? null : data.chapters.get(guid);
            if (chapter == null) return fail(NOT_FOUND, "Product not found");
            if (owned.contains(guid) || !data.isPaid(chapter)) continue;
            chapterGuids.add(guid);
            total += chapter.get("coin_price").getAsInt();
        }
        if (chapterGuids.size() == 0) return fail(ALREADY_PURCHASED, "Already bought");
        JsonObject d = new JsonObject();
        d.addProperty("coin_amount_balance", String.valueOf(data.coins(user)));
        if (data.coins(user) < total) {
            d.addProperty("url", CDN + "coins/top-up");
            return fail(NOT_ENOUGH_COINS, "Not enough coins", d);
        }
        String transactionId = data.newId("tx");
        JsonObject pending = new JsonObject();
        pending.addProperty("kind", "chapters");
        pending.addProperty("user_id", userId(user));
        pending.addProperty("total", total);
        pending.add("chapter_guids", chapterGuids);
        data.pendingTransactions.put(transactionId, pending);
        d.addProperty("transaction_id", transactionId);
        d.addProperty("after_balance_amount", String.valueOf(data.coins(user) - total));
        return fail(NEED_CONFIRM, "Confirm the purchase", d);
    }

    /**
     * Confirms a waiting purchase or donation: the coins are spent and the chapters become the
     * user's, or go to the publisher. Code 13 (top up) when the coins no longer cover it.
     */
    private JsonObject confirmBuy(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject pending = data.pendingTransactions.get(param(p, "transaction_id"));
        if (pending == null || pending.get("user_id").getAsInt() != userId(user)) return fail(NOT_FOUND, "Transaction not found");
        String pin = text(user, "pin_no");
        // The app sends the PIN as its MD5 hex digest.
        if (pin != null && !md5Hex(pin).equals(param(p, "pin_no"))) return fail(WRONG_PIN, "Wrong PIN");
        int total = pending.get("total").getAsInt();
        JsonObject d = new JsonObject();
        if (data.coins(user) < total) {
            d.addProperty("coin_amount_balance", String.valueOf(data.coins(user)));
            d.addProperty("url", CDN + "coins/top-up");
            return fail(CONFIRM_NOT_ENOUGH_COINS, "Not enough coins", d);
        }
        data.pendingTransactions.remove(param(p, "transaction_id"));
        user.addProperty("coins", data.coins(user) - total);
        JsonArray products = new JsonArray();
        if ("donation".equals(text(pending, "kind"))) {
            activity.donate(user, pending);
            JsonObject product = new JsonObject();
            product.add("product_guid", pending.get("article_guid"));
            product.addProperty("product_name", "Donation");
            product.addProperty("product_type", "donate");
            product.addProperty("product_price", total);
            products.add(product);
        } else {
            Set<String> owned = data.purchases.computeIfAbsent(userId(user), k -> new LinkedHashSet<>());
            for (JsonElement guid : pending.getAsJsonArray("chapter_guids")) {
                owned.add(guid.getAsString());
                JsonObject chapter = data.chapters.get(guid.getAsString());
                JsonObject product = new JsonObject();
                product.addProperty("product_guid", guid.getAsString());
                product.addProperty("product_name", text(data.articles.get(text(chapter, "article_guid")), "article_name") + " - " + text(chapter, "chapter_title"));
                product.addProperty("product_type", "chapter");
                product.addProperty("product_price", chapter.get("coin_price").getAsInt());
                products.add(product);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId(user));
        order.addProperty("username", text(user, "username"));
        order.addProperty("order_no", param(p, "transaction_id"));
        order.addProperty("order_date", WebServiceData.now());
        order.addProperty("create_date", WebServiceData.now());
        order.addProperty("success_date", WebServiceData.now());
        order.addProperty("order_status", ORDER_PAID);
        order.addProperty("order_status_text", "paid");
        order.addProperty("order_amount", total);
        order.addProperty("order_currency", "coin");
        order.addProperty("payment_gateway_name", "coins");
        order.add("product_list", products);
        data.orders.add(order);
        d.addProperty("coin_amount_balance", String.valueOf(data.coins(user)));
        d.addProperty("after_balance_amount", String.valueOf(data.coins(user)));
        return ok(d);
    }

    private JsonObject coinPackages(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonObject coinPackage : data.coinPackages.values()) list.add(coinPackage.deepCopy());
        JsonObject d = new JsonObject();
        d.add("coin_amount_list", list);
        return ok(d);
    }

    /** A Google Play order for a coin package: it waits, unpaid, for the purchase that Play would report. */
    private JsonObject requestBuyCoins(JsonObject p) {
        JsonObject user = requireUser(p);
        JsonObject coinPackage = data.coinPackages.get(param(p, "google_product_id"));
        if (coinPackage == null) return fail(NOT_FOUND, "Product not found");
        // An order number in the form the app checks Play's purchases against: "CO-" and 32 characters.
        String orderNo = "CO-" + WebServiceData.newKey();
        JsonObject pending = new JsonObject();
        pending.addProperty("kind", "google_coins");
        pending.addProperty("user_id", userId(user));
        pending.add("coin_package", coinPackage.deepCopy());
        data.pendingTransactions.put(orderNo, pending);
        JsonObject d = new JsonObject();
        d.addProperty("order_no", orderNo);
        return ok(d);
    }

    /**
     * The coin top-up page (?action=buy) that the account's coin button opens in the app's WebView,
     * posted with the user's token: the balance, the coin packages with their web checkout links, and
     * the hand-off link to the app's own Google Play coin shop (action=google, no product). Without a
     * token of a user it asks for a sign-in.
     */
    private String coinPage(JsonObject p, boolean submitted) {
        JsonObject user = optionalUser(p);
        StringBuilder page = new StringBuilder("<html><body>");
        if (user == null) return page.append("<p class=\"error\">Sign in to top up your coins</p></body></html>").toString();
        page.append("<p class=\"balance\">").append(data.coins(user)).append(" coins</p><ul>");
        for (JsonObject coinPackage : data.coinPackages.values()) {
            int coins = coinPackage.get("coin_amount").getAsInt() + coinPackage.get("extra_coin_amount").getAsInt();
            page.append("<li><a href=\"?action=form_checkout&product_id=").append(text(coinPackage, "google_product_id")).append("\">")
                    .append(coins).append(" coins</a></li>");
        }
        page.append("</ul><a href=\"https://play.google.com/store?action=google\">Google Play</a>");
        return page.append("</body></html>").toString();
    }

    /** The user's pre-order payslips, newest first; code 16 when there are none. */
    private JsonObject searchPayslips(JsonObject p) {
        JsonObject user = requireUser(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject payslip : data.payslips) {
            if (payslip.get("user_id").getAsInt() == userId(user)) found.add(0, payslip);
        }
        if (found.isEmpty()) return fail(NO_PAYSLIP, "No payslip");
        int perPage = Math.max(1, intParam(p, "result_per_page", 60));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i).deepCopy());
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("payslip_list", list);
        return ok(result);
    }

    /** One of the user's payslips, by payslip_id. */
    private JsonObject payslipInfo(JsonObject p) {
        JsonObject user = requireUser(p);
        int id = intParam(p, "payslip_id", -1);
        for (JsonObject payslip : data.payslips) {
            if (payslip.get("payslip_id").getAsInt() == id && payslip.get("user_id").getAsInt() == userId(user)) return ok(payslip.deepCopy());
        }
        return fail(NOT_FOUND, "Payslip not found");
    }

    /**
     * A Google Play purchase the app sends for a coin order it opened (userRequestBuyCoinViaGoogle):
     * the order's user (by user_id, or by token) and package must match, and each purchase token
     * counts once. Play is absent here, so only a purchase a test hands to the app's billing
     * listener gets this far; the coins of the package (with its extra coins) are then the user's.
     */
    private JsonObject googlePurchase(JsonObject p) {
        String orderNo = param(p, "order_no");
        JsonObject pending = orderNo == null ? null : data.pendingTransactions.get(orderNo);
        if (pending == null || !"google_coins".equals(text(pending, "kind"))) return fail(NOT_FOUND, "Order not found");
        JsonObject user = param(p, "token") != null ? requireUser(p) : data.users.get(intParam(p, "user_id", -1));
        if (user == null || pending.get("user_id").getAsInt() != userId(user)) return fail(NOT_FOUND, "Order not found");
        JsonObject coinPackage = pending.getAsJsonObject("coin_package");
        if (!text(coinPackage, "google_product_id").equals(param(p, "google_product_id"))) return fail(INVALID_INPUT, "Product does not match the order");
        String purchaseToken = param(p, "purchase_token");
        if (purchaseToken == null || purchaseToken.isEmpty() || !data.googlePurchaseTokens.add(purchaseToken)) return fail(ALREADY_PURCHASED, "Purchase already sent");
        data.pendingTransactions.remove(orderNo);
        int coins = coinPackage.get("coin_amount").getAsInt() + coinPackage.get("extra_coin_amount").getAsInt();
        user.addProperty("coins", data.coins(user) + coins);
        JsonObject product = new JsonObject();
        product.addProperty("product_guid", text(coinPackage, "google_product_id"));
        product.addProperty("product_name", coins + " coins");
        product.addProperty("product_type", "coin");
        product.addProperty("product_price", coins);
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId(user));
        order.addProperty("username", text(user, "username"));
        order.addProperty("order_no", orderNo);
        order.addProperty("order_date", WebServiceData.now());
        order.addProperty("create_date", WebServiceData.now());
        order.addProperty("success_date", WebServiceData.now());
        order.addProperty("order_status", ORDER_PAID);
        order.addProperty("order_status_text", "paid");
        order.addProperty("order_amount", coins);
        order.addProperty("order_currency", "coin");
        order.addProperty("payment_gateway_name", "google");
        order.add("product_list", products);
        data.orders.add(order);
        JsonObject d = new JsonObject();
        d.addProperty("is_finish_transaction", true);
        d.addProperty("google_product_id", text(coinPackage, "google_product_id"));
        d.addProperty("coin_amount", coins);
        d.addProperty("coin_amount_balance", data.coins(user));
        d.addProperty("order_amount", coins);
        d.addProperty("order_currency", "coin");
        d.addProperty("order_no", orderNo);
        return ok(d);
    }

    /** VIP membership: the replacement grants none, so there is no VIP period. */
    private JsonObject vipDetail(JsonObject p) {
        requireUser(p);
        JsonObject d = new JsonObject();
        d.addProperty("server_datetime", WebServiceData.now());
        d.addProperty("vip_amount_threshold_last_month", 0);
        return ok(d);
    }

    /** Reading passes: the replacement hands out none, so paid chapters are read only when bought. */
    private JsonObject passInfo(JsonObject p) {
        requireArticle(p);
        JsonObject d = new JsonObject();
        d.add("pass_types", new JsonArray());
        d.addProperty("usable_pass_count", 0);
        d.addProperty("readable_end_hours", 0);
        d.addProperty("cache_expire_datetime", WebServiceData.now());
        return ok(d);
    }

    private JsonObject unlockPass(JsonObject p) {
        requireUser(p);
        return fail(NO_PASS, "No pass to use");
    }

    /** The user's coin orders, newest first (of one product type if named). */
    private JsonObject searchOrders(JsonObject p) {
        JsonObject user = requireUser(p);
        String type = param(p, "product_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : data.orders) {
            if (order.get("user_id").getAsInt() != userId(user)) continue;
            boolean typed = type == null || type.isEmpty();
            for (JsonElement product : order.getAsJsonArray("product_list")) typed |= type != null && type.equals(text(product.getAsJsonObject(), "product_type"));
            if (typed) found.add(0, order);
        }
        int perPage = Math.max(1, intParam(p, "result_per_page", 20));
        int from = (Math.max(1, intParam(p, "page_no", 1)) - 1) * perPage;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + perPage; i++) list.add(found.get(i).deepCopy());
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("order_list", list);
        return ok(result);
    }

    /** The articles the user bought chapters of, each with those chapters (GetArticleInfoData). */
    private JsonObject purchasesByArticle(JsonObject p) {
        JsonObject user = requireUser(p);
        String onlyArticle = param(p, "article_guid");
        Map<String, JsonArray> byArticle = new LinkedHashMap<>();
        for (String guid : data.purchases.getOrDefault(userId(user), Set.of())) {
            JsonObject chapter = data.chapters.get(guid);
            if (chapter == null) continue;
            String articleGuid = text(chapter, "article_guid");
            if (onlyArticle != null && !onlyArticle.isEmpty() && !onlyArticle.equals(articleGuid)) continue;
            byArticle.computeIfAbsent(articleGuid, k -> new JsonArray()).add(chapterData(chapter));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byArticle.entrySet()) {
            JsonObject a = articleSummary(data.articles.get(e.getKey()));
            a.addProperty("user_id_publisher", data.articles.get(e.getKey()).get("user_id_publisher").getAsString());
            a.add("chapter_list", e.getValue());
            // The chapters bought of the article, beside its total_chapter_count.
            a.addProperty("count_chapter_list", e.getValue().size());
            list.add(a);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("article_list", list);
        return ok(result);
    }

    /** Every chapter the user bought (of one article if named), in the shape of PurchaseChapter. */
    private JsonObject syncPurchases(JsonObject p) {
        JsonObject user = requireUser(p);
        String onlyArticle = param(p, "article_guid");
        JsonArray list = new JsonArray();
        for (String guid : data.purchases.getOrDefault(userId(user), Set.of())) {
            JsonObject chapter = data.chapters.get(guid);
            JsonObject article = data.articles.get(text(chapter, "article_guid"));
            if (onlyArticle != null && !onlyArticle.isEmpty() && !onlyArticle.equals(text(article, "article_guid"))) continue;
            JsonObject c = new JsonObject();
            c.addProperty("article_chapter_guid", guid);
            c.addProperty("article_guid", text(article, "article_guid"));
            c.addProperty("article_name", text(article, "article_name"));
            c.addProperty("article_species", text(article, "article_species"));
            c.addProperty("article_type", text(article, "article_type"));
            c.addProperty("author_guid", text(article, "author_guid"));
            c.addProperty("author_name", authorName(article));
            c.addProperty("category_id", article.get("category_id").getAsInt());
            c.addProperty("chapter_order", String.valueOf(chapter.get("chapter_order").getAsInt()));
            c.addProperty("chapter_title", text(chapter, "chapter_title"));
            c.addProperty("chapter_subtitle", text(chapter, "chapter_subtitle"));
            c.addProperty("publisher_name", publisherName(article));
            c.addProperty("user_id_publisher", article.get("user_id_publisher").getAsInt());
            c.addProperty("status", 1);
            list.add(c);
        }
        JsonObject result = new JsonObject();
        result.addProperty("update", 1);
        result.addProperty("version", String.valueOf(System.currentTimeMillis()));
        result.addProperty("server_datetime", WebServiceData.now());
        result.addProperty("version_type", "");
        result.add("chapter_list", list);
        result.add("chapter_pass_list", new JsonArray());
        result.add("deleted_chapter_list", new JsonArray());
        return ok(result);
    }

    // endregion

    // region store: top charts

    /** The first and last day (yyyy-MM-dd) on which a published article came out: the days a top chart can be read for. */
    private String[] chartDays() {
        String first = null, last = null;
        for (JsonObject article : data.publishedArticles()) {
            String day = text(article, "first_published_date").substring(0, 10);
            if (first == null || day.compareTo(first) < 0) first = day;
            if (last == null || day.compareTo(last) > 0) last = day;
        }
        return new String[] {first, last};
    }

    /**
     * Where a top chart's cache files lie: the path names the chart (key, category, species, page,
     * category group), the file under it the day; the dates are the days the chart can be read for.
     */
    private JsonObject topWeekCache(JsonObject p) {
        String key = param(p, "cache_key");
        String categoryId = param(p, "category_id");
        if (key == null || categoryId == null) return fail(INVALID_INPUT, "Invalid input");
        String species = param(p, "article_species");
        String specific = param(p, "category_specific");
        String groupId = param(p, "category_group_id");
        String[] days = chartDays();
        JsonObject d = new JsonObject();
        d.addProperty("cache_path", CDN + "topweek/" + key + "/" + categoryId + "/" + (species == null || species.isEmpty() ? "ALL" : species)
                + "/" + (specific == null || specific.isEmpty() ? "-" : specific) + "/" + (groupId == null || groupId.isEmpty() ? "-" : groupId) + "/");
        d.addProperty("latest_cache_date", days[1]);
        d.addProperty("oldest_cache_date", days[0]);
        d.addProperty("version", "1");
        return ok(d);
    }

    /**
     * A top chart file for a day: the articles out by that day, most read first; for the key
     * "articles" one entry a category (of the page or the category group the path names), for
     * "category" the articles of that category.
     */
    private JsonArray topWeekFile(String[] parts) {
        if (parts.length != 7) return null;
        String key = parts[0], categoryId = parts[1], species = parts[2], specific = parts[3], groupId = parts[4], day = parts[5];
        String speciesFilter = "ALL".equals(species) ? null : species;
        if ("FANFICFICTION".equals(specific)) speciesFilter = "FICTION";
        if ("FANFICCHAT".equals(specific) || "CHATORIGINAL".equals(specific)) speciesFilter = "CHAT";
        String pageType = specific.startsWith("FANFIC") ? "FANFIC" : "CHATORIGINAL".equals(specific) ? "ORIGINAL" : specific;
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : mostRead(speciesFilter, null)) {
            if (text(article, "first_published_date").substring(0, 10).compareTo(day) <= 0) articles.add(article);
        }
        JsonArray list = new JsonArray();
        if ("category".equals(key)) {
            if (!categoryId.matches("\\d+")) return null;
            for (JsonObject article : articles) {
                if (article.get("category_id").getAsInt() == Integer.parseInt(categoryId)) list.add(articleSummary(article));
            }
            return list;
        }
        for (JsonObject category : data.categories.values()) {
            JsonObject group = data.categoryGroups.get(category.get("category_group_id").getAsInt());
            if (groupId.matches("\\d+")) {
                if (category.get("category_group_id").getAsInt() != Integer.parseInt(groupId)) continue;
            } else if (categoryId.matches("\\d+")) {
                if (category.get("category_group_id").getAsInt() != Integer.parseInt(categoryId)) continue;
            } else if (!"-".equals(specific) && (group == null || !pageType.equals(text(group, "page_type")))) {
                continue;
            }
            JsonArray inCategory = new JsonArray();
            for (JsonObject article : articles) {
                if (article.get("category_id").getAsInt() == category.get("category_id").getAsInt()) inCategory.add(articleSummary(article));
            }
            if (inCategory.size() == 0) continue;
            JsonObject c = new JsonObject();
            c.addProperty("category_id", category.get("category_id").getAsInt());
            int parent = category.get("category_parent_id").getAsInt();
            if (parent > 0) c.addProperty("parent_category_id", parent);
            c.addProperty("category_name_2", text(category, "category_name"));
            c.addProperty("article_species", speciesFilter == null ? "ALL" : speciesFilter);
            c.addProperty("category_style", 1);
            c.addProperty("is_translate", 0);
            c.add("article_list", inCategory);
            list.add(c);
        }
        return list;
    }

    // endregion

    // region store: you may also like

    /**
     * The page's "you may also like" section: the page's articles, most read first, leaving out
     * those the user has already started (their continue-reading list).
     */
    private JsonObject recommendItem(String pageType, JsonObject user) {
        Set<String> started = new HashSet<>();
        if (user != null) {
            for (JsonElement e : activity.continueReadingOf(user)) {
                JsonObject read = e.getAsJsonObject();
                if (read.has("article_guid")) started.add(read.get("article_guid").getAsString());
            }
        }
        JsonArray articles = new JsonArray();
        for (JsonObject article : mostRead(null, null)) {
            JsonObject category = category(article);
            JsonObject group = category == null ? null : data.categoryGroups.get(category.get("category_group_id").getAsInt());
            if (pageType != null && !pageType.isEmpty() && (group == null || !pageType.equals(text(group, "page_type")))) continue;
            if (!started.contains(text(article, "article_guid"))) articles.add(articleSummary(article));
        }
        JsonObject item = new JsonObject();
        item.addProperty("title", "You may also like");
        item.addProperty("item_id", "recommend");
        item.addProperty("item_type", "recommend");
        item.addProperty("is_display", 1);
        item.addProperty("count", articles.size());
        item.add("article_list", articles);
        return item;
    }

    // endregion

    static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // region pages

    /** A page of the store's web site that the app opens in its WebView, answered as HTML. */
    interface Page {
        String answer(JsonObject params, boolean submitted);
    }

    /** The pages by the action their address names (?action=...). */
    final Map<String, Page> pages = new HashMap<>();

    /** The page for action, or null; submitted is a form's POST. */
    synchronized String page(String action, JsonObject params, boolean submitted) {
        Page page = pages.get(action);
        return page == null ? null : page.answer(params, submitted);
    }

    // endregion

    /**
     * userSearchParentCategory: a page's category groups, each with its categories, in the
     * parent_category_list the app reads (as publisherSearchParentCategory answers a writer), the page
     * told by category_style (2: fan fiction) and article_species; parent_id names one group.
     */
    private JsonObject userParentCategories(JsonObject p) {
        String pageType = "2".equals(param(p, "category_style")) ? "FANFIC"
                : "CARTOON".equals(param(p, "article_species")) ? "CARTOON" : "ORIGINAL";
        int only = intParam(p, "parent_id", 0);
        JsonArray parents = new JsonArray();
        for (JsonObject group : data.categoryGroups.values()) {
            int groupId = group.get("category_group_id").getAsInt();
            if (!pageType.equals(text(group, "page_type")) || (only != 0 && only != groupId)) continue;
            JsonArray children = new JsonArray();
            for (JsonObject category : data.categories.values()) {
                if (category.get("category_group_id").getAsInt() != groupId) continue;
                // the fields the app reads of a child category (ChildCategoryData)
                JsonObject c = categoryData(category);
                c.addProperty("category_name_2", text(category, "category_name"));
                c.addProperty("category_style", "FANFIC".equals(pageType) ? "2" : "1");
                c.addProperty("description", text(category, "category_name"));
                c.addProperty("category_thumbnail_path", CDN + "category/" + category.get("category_id").getAsInt() + "/");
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

    /** A rating's mark, 48 x 48: a solid circle in its level's colour (1 red to 5 blue; the not-rated mark grey, the rated one gold). */
    static byte[] ratingMark(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
        java.awt.Color colour;
        switch (name) {
            case "1": colour = new java.awt.Color(0xE53935); break;
            case "2": colour = new java.awt.Color(0xFB8C00); break;
            case "3": colour = new java.awt.Color(0xFDD835); break;
            case "4": colour = new java.awt.Color(0x43A047); break;
            case "5": colour = new java.awt.Color(0x1E88E5); break;
            case "rated": colour = new java.awt.Color(0xFFB300); break;
            default: colour = new java.awt.Color(0x9E9E9E);
        }
        try {
            java.awt.image.BufferedImage mark = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = mark.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 48, 48);
            g.setColor(colour);
            g.fillOval(4, 4, 40, 40);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(mark, path.endsWith(".gif") ? "gif" : "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The article (or book, or campaign) whose cover a CDN picture path shows, or null for no cover picture. */
    String coverKey(String path) {
        if (!(path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpg"))) return null;
        String[] parts = path.substring(1).split("/");
        if (parts.length == 3 && (parts[0].equals("article") || parts[0].equals("meb"))) return parts[1];
        if (parts.length == 2 && (parts[0].equals("banner") || parts[0].equals("campaign"))) {
            String id = parts[1].substring(0, parts[1].lastIndexOf('.')).replace("-detail", "");
            if (parts[0].equals("banner")) {
                for (JsonObject banner : data.banners) {
                    if (id.equals(banner.get("banner_campaign_id").getAsString())) return text(banner, "article_guid");
                }
            }
            return parts[0] + "-" + id;
        }
        return null;
    }

    /** The seed's articles in turn take the colours of a wheel (hues 0.38 apart), so that no two cards side by side match; another key its hash's. */
    java.awt.Color coverColour(String key) {
        int index = new ArrayList<>(data.articles.keySet()).indexOf(key);
        float hue = index >= 0 ? (index * 0.38f) % 1f : (key.hashCode() & 0xFFFF) / 65536f;
        return java.awt.Color.getHSBColor(hue, 0.55f, 0.72f);
    }

    /** A plain cover, 400 x 600 (a book cover's 2:3): a light ground and one solid rounded block in its colour. */
    static byte[] coverPicture(java.awt.Color colour, boolean gif) {
        try {
            java.awt.image.BufferedImage cover = new java.awt.image.BufferedImage(400, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = cover.createGraphics();
            g.setColor(new java.awt.Color(0xF2F2F2));
            g.fillRect(0, 0, 400, 600);
            g.setColor(colour);
            g.fillRoundRect(24, 24, 352, 552, 32, 32);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(cover, gif ? "gif" : "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
