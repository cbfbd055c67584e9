package localwebservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the app's web service, part of the local replacement in this folder: the data that
 * the server keeps in memory. It starts from seed.json (users, pen names, categories, tags,
 * articles with free and paid chapters), and every call that creates or changes something changes
 * it here, so that later calls read it back. Nothing is written to disk.
 */
final class WebServiceData {

    /** System property naming another seed file to start from. */
    static final String SEED_PROPERTY = "readawrite.webservice.seed";

    /** The consents a user is asked for, and the agreements a user accepts. */
    final Map<Integer, JsonObject> consents = new LinkedHashMap<>();
    final Map<Integer, JsonObject> agreements = new LinkedHashMap<>();
    /** Per user: consent or agreement id ("consent:1", "agreement:1") to the status chosen. */
    final Map<Integer, Map<String, Integer>> choices = new HashMap<>();
    String consentDescription;
    /** The kinds of notification, each with the level it starts at. */
    final Map<String, JsonObject> notificationTypes = new LinkedHashMap<>();
    /** The store's banners, each leading to an article. */
    final List<JsonObject> banners = new ArrayList<>();
    /** The app's versions as the store knows them. */
    JsonObject app = new JsonObject();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, JsonObject> penNames = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categoryGroups = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tags = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> chapters = new LinkedHashMap<>();

    /** Per user: the articles on the shelf, in the order they were added. */
    final Map<Integer, LinkedHashSet<String>> shelves = new HashMap<>();
    /** Per user: the guids of the chapters bought. */
    final Map<Integer, Set<String>> purchases = new HashMap<>();
    /** Per user: chapter guid to the bookmark record. */
    final Map<Integer, Map<String, JsonObject>> bookmarks = new HashMap<>();
    /** Per user: the reading history, one record per article, latest last. */
    final Map<Integer, LinkedHashMap<String, JsonObject>> history = new HashMap<>();
    /** Per user: what is followed, as "author:<author guid>" or "publisher:<user id>". */
    final Map<Integer, LinkedHashSet<String>> follows = new HashMap<>();
    /** Per user: the notifications, newest last. */
    final Map<Integer, List<JsonObject>> notifications = new HashMap<>();
    /** Per user: article guid to the rating given. */
    final Map<Integer, Map<String, Integer>> ratings = new HashMap<>();
    /** Comments by id; replies carry the id of the comment they answer. */
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    /** Comments on paragraphs of chapters (par_id), by id; replies carry the id they answer. */
    final Map<String, JsonObject> paragraphComments = new LinkedHashMap<>();
    /** Coin purchases waiting for the user's confirmation, by transaction id. */
    final Map<String, JsonObject> pendingTransactions = new HashMap<>();
    /** Issued content downloads: ticket to the chapter or article it opens and the key it uses. */
    final Map<String, JsonObject> contentTickets = new HashMap<>();
    /** Reading lists by guid; a deleted one stays, marked. */
    final Map<String, JsonObject> lists = new LinkedHashMap<>();
    /** Coin orders carried out (purchases and donations), in order. */
    final List<JsonObject> orders = new ArrayList<>();
    /** The coin packages the store sells through Google Play, by google_product_id. */
    final Map<String, JsonObject> coinPackages = new LinkedHashMap<>();
    /** Donations made, in order. */
    final List<JsonObject> donations = new ArrayList<>();
    /** The donate items a reader can give (seed donate_items). */
    final List<JsonObject> donateItems = new ArrayList<>();
    /** Google Play purchase tokens already taken for coins. */
    final Set<String> googlePurchaseTokens = new LinkedHashSet<>();
    /** Pre-order payslips (the payment slips readers send for a writer's pre-order), in order. */
    final List<JsonObject> payslips = new ArrayList<>();
    /** The static files of the CDN hosts, by path. */
    final Map<String, JsonElement> cdnFiles = new HashMap<>();
    /** Files uploaded through multipart calls, by the path handed back. */
    final Map<String, byte[]> uploads = new HashMap<>();

    /** The seed's comments and notifications, made through the calls when the replacement starts. */
    final List<JsonObject> seedComments = new ArrayList<>();
    final List<JsonObject> seedNotifications = new ArrayList<>();
    /** The seed's private messages, sent through the calls when the replacement starts. */
    final List<JsonObject> seedMessages = new ArrayList<>();
    /** The seed's trophies, each with the user holding it. */
    final List<JsonObject> seedTrophies = new ArrayList<>();
    /** The reasons a report can give (report_content_type 1: an article, 2: a comment), and the reports made, in order. */
    final List<JsonObject> reportTypes = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** The sticker sets, by id, and the coupon codes that give one (code to its record, the users who used it with it). */
    final Map<String, JsonObject> stickerSets = new LinkedHashMap<>();
    final Map<String, JsonObject> couponCodes = new LinkedHashMap<>();
    /** The store's campaigns (app banners, events, promotions), by id. */
    final Map<Integer, JsonObject> campaigns = new LinkedHashMap<>();
    /** The seed's pinned fan tags (the user's followed tags with a colour), by user. */
    final List<JsonObject> seedFanTags = new ArrayList<>();
    /** The picture frames a Wink member may wear round the profile picture, by frame id. */
    final Map<Integer, JsonObject> profileFrames = new LinkedHashMap<>();
    /** The emoji a paragraph can be reacted with (the seed's paragraph_emojis), and each paragraph's reactions ("chapter guid#par id" to who reacted and with which emoji). */
    final List<JsonObject> paragraphEmojis = new ArrayList<>();
    final Map<String, Map<String, Integer>> paragraphReactions = new LinkedHashMap<>();
    /** The e-book store's books (the seed's meb_books) that a writer links an article to, by book_id. */
    final Map<String, JsonObject> mebBooks = new LinkedHashMap<>();
    /** The articles' co-author invitation codes (the seed's collaboration_invites; status 1 open), and the requests to join made with them. */
    final List<JsonObject> invitations = new ArrayList<>();
    final List<JsonObject> collaborationRequests = new ArrayList<>();

    private int nextId = 1000;

    static WebServiceData load() throws IOException {
        WebServiceData data = new WebServiceData();
        data.seed(readSeed());
        return data;
    }

    private static JsonObject readSeed() throws IOException {
        String named = System.getProperty(SEED_PROPERTY);
        if (named != null && !named.isEmpty()) {
            return JsonParser.parseString(Files.readString(Paths.get(named))).getAsJsonObject();
        }
        InputStream resource = WebServiceData.class.getResourceAsStream("seed.json");
        if (resource != null) {
            try (InputStreamReader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        // Run from the repository or one of its modules: the data file lies beside this source file.
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve(Paths.get("stubs", "localwebservice", "seed.json"));
            if (Files.exists(file)) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        }
        throw new IOException("stubs/localwebservice/seed.json not found");
    }

    private void seed(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            users.put(user.get("user_id").getAsInt(), user);
        }
        for (JsonElement e : seed.getAsJsonArray("pen_names")) {
            JsonObject pen = e.getAsJsonObject().deepCopy();
            penNames.put(pen.get("author_guid").getAsString(), pen);
        }
        for (JsonElement e : seed.getAsJsonArray("category_groups")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            categoryGroups.put(group.get("category_group_id").getAsInt(), group);
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            categories.put(category.get("category_id").getAsInt(), category);
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject tag = e.getAsJsonObject().deepCopy();
            tags.put(tag.get("tag_id").getAsInt(), tag);
        }
        if (seed.has("app")) app = seed.getAsJsonObject("app").deepCopy();
        if (seed.has("consent_description")) consentDescription = seed.get("consent_description").getAsString();
        if (seed.has("notification_types")) {
            for (JsonElement e : seed.getAsJsonArray("notification_types")) {
                notificationTypes.put(e.getAsJsonObject().get("notification_type_name").getAsString(), e.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("banners")) {
            for (JsonElement e : seed.getAsJsonArray("banners")) banners.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("consents")) {
            for (JsonElement e : seed.getAsJsonArray("consents")) consents.put(e.getAsJsonObject().get("consent_id").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        if (seed.has("agreements")) {
            for (JsonElement e : seed.getAsJsonArray("agreements")) agreements.put(e.getAsJsonObject().get("agreement_id").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        if (seed.has("coin_packages")) {
            for (JsonElement e : seed.getAsJsonArray("coin_packages")) coinPackages.put(e.getAsJsonObject().get("google_product_id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        if (seed.has("payslips")) {
            for (JsonElement e : seed.getAsJsonArray("payslips")) payslips.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("cdn_files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cdn_files").entrySet()) cdnFiles.put(e.getKey(), e.getValue());
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject().deepCopy();
            JsonArray chapterList = article.remove("chapters").getAsJsonArray();
            JsonArray guids = new JsonArray();
            int order = 1;
            for (JsonElement c : chapterList) {
                JsonObject chapter = c.getAsJsonObject();
                chapter.addProperty("article_guid", article.get("article_guid").getAsString());
                chapter.addProperty("chapter_order", order++);
                if (!chapter.has("chapter_edition")) chapter.addProperty("chapter_edition", 1);
                if (!chapter.has("status")) chapter.addProperty("status", 1);
                chapters.put(chapter.get("chapter_guid").getAsString(), chapter);
                guids.add(chapter.get("chapter_guid").getAsString());
            }
            article.add("chapter_guids", guids);
            if (!article.has("status")) article.addProperty("status", 1);
            articles.put(article.get("article_guid").getAsString(), article);
        }
        if (seed.has("comments")) {
            for (JsonElement e : seed.getAsJsonArray("comments")) seedComments.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("notifications")) {
            for (JsonElement e : seed.getAsJsonArray("notifications")) seedNotifications.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("private_messages")) {
            for (JsonElement e : seed.getAsJsonArray("private_messages")) seedMessages.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("trophies")) {
            for (JsonElement e : seed.getAsJsonArray("trophies")) seedTrophies.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("report_types")) {
            for (JsonElement e : seed.getAsJsonArray("report_types")) reportTypes.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("sticker_sets")) {
            for (JsonElement e : seed.getAsJsonArray("sticker_sets")) {
                stickerSets.put(e.getAsJsonObject().get("sticker_set_id").getAsString(), e.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("coupon_codes")) {
            for (JsonElement e : seed.getAsJsonArray("coupon_codes")) {
                couponCodes.put(e.getAsJsonObject().get("code").getAsString().toUpperCase(java.util.Locale.ROOT), e.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("lists")) {
            for (JsonElement e : seed.getAsJsonArray("lists")) lists.put(e.getAsJsonObject().get("list_guid").getAsString(), e.getAsJsonObject().deepCopy());
        }
        if (seed.has("campaigns")) {
            for (JsonElement e : seed.getAsJsonArray("campaigns")) campaigns.put(e.getAsJsonObject().get("campaign_id").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        if (seed.has("fan_tags")) {
            for (JsonElement e : seed.getAsJsonArray("fan_tags")) seedFanTags.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("profile_frames")) {
            for (JsonElement e : seed.getAsJsonArray("profile_frames")) profileFrames.put(e.getAsJsonObject().get("frame_id").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        if (seed.has("paragraph_emojis")) {
            for (JsonElement e : seed.getAsJsonArray("paragraph_emojis")) paragraphEmojis.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("donate_items")) {
            for (JsonElement e : seed.getAsJsonArray("donate_items")) donateItems.add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("blocks")) {
            // A reader's blocked writer (user_id_publisher) or a writer's blocked commenter (user_id_commenter), kept on the user's record.
            for (JsonElement e : seed.getAsJsonArray("blocks")) {
                JsonObject b = e.getAsJsonObject();
                boolean writer = b.has("user_id_publisher");
                AccountCalls.setBlocked(users.get(b.get("user_id").getAsInt()), writer ? "blocked_publisher_ids" : "blocked_commenter_ids",
                        b.get(writer ? "user_id_publisher" : "user_id_commenter").getAsInt(), true);
            }
        }
        if (seed.has("meb_books")) {
            for (JsonElement e : seed.getAsJsonArray("meb_books")) mebBooks.put(e.getAsJsonObject().get("book_id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        if (seed.has("collaboration_invites")) {
            for (JsonElement e : seed.getAsJsonArray("collaboration_invites")) invitations.add(e.getAsJsonObject().deepCopy());
        }
    }

    synchronized String newId(String prefix) {
        return prefix + "-" + (nextId++);
    }

    static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The user a token names, or null. */
    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject userByLogin(String login) {
        if (login == null) return null;
        for (JsonObject user : users.values()) {
            if (login.equalsIgnoreCase(text(user, "email")) || login.equalsIgnoreCase(text(user, "username"))) return user;
        }
        return null;
    }

    String issueToken(JsonObject user) {
        String token = newKey();
        tokens.put(token, user.get("user_id").getAsInt());
        return token;
    }

    /** The chapters readers see: the published ones, in order. */
    List<JsonObject> chaptersOf(JsonObject article) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chapter : allChaptersOf(article)) if (isPublished(chapter)) list.add(chapter);
        return list;
    }

    /** Every chapter, drafts too, as the article's publisher sees them. */
    List<JsonObject> allChaptersOf(JsonObject article) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement guid : article.getAsJsonArray("chapter_guids")) {
            JsonObject chapter = chapters.get(guid.getAsString());
            if (chapter != null) list.add(chapter);
        }
        return list;
    }

    /** The articles readers see. */
    List<JsonObject> publishedArticles() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : articles.values()) if (isPublished(article)) list.add(article);
        return list;
    }

    static boolean isPublished(JsonObject articleOrChapter) {
        return articleOrChapter.get("status").getAsInt() == 1;
    }

    boolean isPaid(JsonObject chapter) {
        return chapter.has("coin_price") && chapter.get("coin_price").getAsDouble() > 0;
    }

    /** A free chapter, one the user bought, or one of the user's own articles. */
    boolean canRead(JsonObject user, JsonObject chapter) {
        if (!isPaid(chapter)) return true;
        if (user == null) return false;
        int userId = user.get("user_id").getAsInt();
        JsonObject article = articles.get(text(chapter, "article_guid"));
        if (article != null && article.get("user_id_publisher").getAsInt() == userId) return true;
        return purchases.getOrDefault(userId, Set.of()).contains(text(chapter, "chapter_guid"));
    }

    int coins(JsonObject user) {
        return user.has("coins") ? user.get("coins").getAsInt() : 0;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return date(new Date());
    }

    /** ISO 8601 in UTC, which Gson's date adapter reads whatever pattern it is given. */
    static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
