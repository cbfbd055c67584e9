package localwebservice;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static localwebservice.WebServiceCalls.INVALID_INPUT;
import static localwebservice.WebServiceCalls.NOT_FOUND;
import static localwebservice.WebServiceCalls.fail;
import static localwebservice.WebServiceCalls.ok;
import static localwebservice.WebServiceCalls.param;
import static localwebservice.WebServiceData.text;

/**
 * Stand-in for the app's web service, part of the local replacement in this folder: the account
 * calls of UserAPI beyond log-in (privacy settings, matching to Apple, Facebook, LINE and Google,
 * signing in by Apple, a new password, a changed password, the identification card).
 *
 * No social sign-in can be verified here, and the sign-in stand-ins hand out no tokens, so a
 * social token counts only if a user record already holds it (social_tokens in seed.json, by
 * provider); any other token is refused. No mail is sent and nobody reviews an identification card.
 */
final class AccountCalls {

    static final String[] PRIVACY_SETTINGS = {"is_allowed_pm", "is_show_recommended_article", "local_news_letter",
            "is_send_email_donate", "is_send_email_meb_coin"};

    private final WebServiceCalls base;
    private final WebServiceData data;

    AccountCalls(WebServiceCalls base) {
        this.base = base;
        this.data = base.data;
    }

    void register(Map<String, WebServiceCalls.Call> calls) {
        calls.put("userSetUserPrivacySetting", this::privacy);
        calls.put("userRemoteMatchUserToApple", p -> match(p, "apple", "apple_id_token"));
        calls.put("userRemoteMatchUserToFB", p -> match(p, "facebook", "facebook_token"));
        calls.put("userRemoteMatchUserToLine", p -> match(p, "line", "line_access_token"));
        calls.put("userRemoteMatchUserToGoogle", p -> match(p, "google", "google_id_token"));
        calls.put("userCreateUserByApple", this::signInByApple);
        calls.put("userRemoteRequestNewPassword", this::newPassword);
        calls.put("userRemoteChangePassword", this::changePassword);
        calls.put("userRemoteAddImgIdentificationCard", this::idCard);
        // The log-in call also takes the one-time pair that the log-in page hands to the app.
        WebServiceCalls.Call login = calls.get("userRemoteLogin");
        calls.put("userRemoteLogin", p -> {
            JsonObject answer = webLogin(p);
            return twoFactor(answer != null ? answer : login.answer(p));
        });
        calls.put("userRemoteVerify2FAPasscode", this::verifyPasscode);
        calls.put("userRemoteEnableMFA", p -> switchTwoFactor(p, true));
        calls.put("userRemoteDisableMFA", p -> switchTwoFactor(p, false));
        calls.put("userRemoteResendPasscode", this::resendPasscode);
        base.pages.put("form_login", this::loginPage);
        calls.put("userCheckLocalDisplayName", this::checkDisplayName);
        calls.put("userEditBasicProfile", this::editBasicProfile);
        calls.put("userActivateStickerCode", this::activateCode);
        calls.put("userSearchSticker", this::searchStickers);
        calls.put("userSetStoreType", this::storeType);
        calls.put("userGetSummarizeDonatePurchaseMonthly", this::monthlySummary);
        calls.put("userGetVIPMemberDetail", this::winkDetail);
        calls.put("userGetProfileFrame", this::profileFrames);
        calls.put("userSelectProfileFrame", this::selectProfileFrame);
        calls.put("userGetFrameProfileUserList", this::frameUsers);
        calls.put("userGetUsersProfileDecor", p -> {
            JsonObject answer = frameUsers(p);
            JsonObject d = answer.getAsJsonObject("data");
            d.add("user_list", d.remove("frame_user_list"));
            return answer;
        });
        seedCoinOrders();
        calls.put("userBlockTag", this::blockTag);
        calls.put("userSearchBlockTag", this::blockedTags);
        base.pages.put("request_remove_account", this::removalPage);
        calls.put("userRequestRemoveAccount", this::requestRemoveAccount);
        calls.put("userBlockPublisher", this::blockPublisher);
        calls.put("userSearchBlockPublisher", this::blockedPublishers);
        base.pages.put("mebsite", this::storeProfilePage);
        calls.put("userGetLibPasswordStrength", this::passwordStrengthLibrary);
        calls.put("userEditUsernameAndPassword", this::convertToStoreAccount);
    }

    /**
     * The account removal page (?action=request_remove_account) that the app opens in its WebView,
     * posted with the user's token: its "delete my account" link asks the app to confirm the removal
     * (action=verify_request_remove_account) with a request key made for the user.
     */
    private String removalPage(JsonObject p, boolean submitted) {
        JsonObject user = data.userByToken(param(p, "token"));
        StringBuilder page = new StringBuilder("<html><body>");
        if (user == null) {
            page.append("<p class=\"error\">Sign in to delete your account</p>");
        } else {
            String key = WebServiceData.newKey();
            user.addProperty("remove_request_key", key);
            page.append("<a href=\"?action=verify_request_remove_account&request_key=").append(key).append("\">Delete my account</a>");
        }
        return page.append("</body></html>").toString();
    }

    /**
     * The removal of the account, confirmed in the app: the page's request key and the user's password
     * (its MD5 digest with is_hash_password=1, as the app sends it) must match; the request is kept.
     */
    private JsonObject requestRemoveAccount(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String key = text(user, "remove_request_key");
        if (key == null || !key.equals(param(p, "request_key"))) return fail(INVALID_INPUT, "Invalid removal request");
        String password = text(user, "password");
        String sent = String.valueOf(param(p, "password"));
        boolean hashed = WebServiceCalls.intParam(p, "is_hash_password", 0) == 1;
        if (password == null || !(hashed ? WebServiceCalls.md5Hex(password) : password).equals(sent)) return fail(INVALID_INPUT, "Wrong password");
        user.addProperty("remove_requested", WebServiceData.now());
        return ok(null);
    }

    // region the store account (a user name and password for the store)

    /** Where the password-strength script is served (its ?v= is its version). */
    static final String STRENGTH_SCRIPT_PATH = "/lib/password_strength.js";

    /**
     * The password-strength script that the app runs in its hidden WebView: PasswordStrength.getPasswordStrengthObj
     * rates a password by the rule of passwordStrength below (levels 1 weak, 2 fair, 3 strong).
     */
    static final String STRENGTH_SCRIPT = String.join("\n",
            "var PasswordStrength = {",
            "  getPasswordStrengthObj: function (username, password) {",
            "    var kinds = [/[a-z]/, /[A-Z]/, /[0-9]/, /[^A-Za-z0-9]/].filter(function (r) { return r.test(password); }).length;",
            "    var level = 2;",
            "    if (password.length < 8 || kinds < 2 || (username && password.toLowerCase().indexOf(username.toLowerCase()) >= 0)) { level = 1; }",
            "    else if (password.length >= 10 && kinds >= 3) { level = 3; }",
            "    var shown = {1: ['Weak', '#E53935', '25%'], 2: ['Fair', '#FB8C00', '60%'], 3: ['Strong', '#43A047', '100%']}[level];",
            "    return {strength_level: String(level), strength_description: shown[0], strength_description_en: shown[0],",
            "      strength_html_color: shown[1], strength_div_width: shown[2]};",
            "  }",
            "};");

    /** The level the script gives a password: 1 weak, 2 fair, 3 strong. */
    static int passwordStrength(String username, String password) {
        int kinds = 0;
        for (String kind : new String[]{".*[a-z].*", ".*[A-Z].*", ".*[0-9].*", ".*[^A-Za-z0-9].*"}) if (password.matches(kind)) kinds++;
        boolean hasName = username != null && !username.isEmpty() && password.toLowerCase().contains(username.toLowerCase());
        if (password.length() < 8 || kinds < 2 || hasName) return 1;
        return password.length() >= 10 && kinds >= 3 ? 3 : 2;
    }

    /** The address of the password-strength script (UserGetLibPasswordStrengthData). */
    private JsonObject passwordStrengthLibrary(JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("url", "https://cdn.novel.example" + STRENGTH_SCRIPT_PATH + "?v=1");
        return ok(d);
    }

    /**
     * The store's profile page (?action=mebsite&redirect=manage_profile), posted with the user's token:
     * an account that is not a store account yet has the link that asks the app to set its store user
     * name and password (action=verify_convert_meb_account).
     */
    private String storeProfilePage(JsonObject p, boolean submitted) {
        if (!"manage_profile".equals(param(p, "redirect"))) return null;
        JsonObject user = data.userByToken(param(p, "token"));
        StringBuilder page = new StringBuilder("<html><body>");
        if (user == null) {
            page.append("<p class=\"error\">Sign in to manage your profile</p>");
        } else if (isStoreAccount(user)) {
            page.append("<p>Store user name: ").append(text(user, "username")).append("</p>");
        } else {
            page.append("<a href=\"?action=verify_convert_meb_account\">Set a store user name and password</a>");
        }
        return page.append("</body></html>").toString();
    }

    static boolean isStoreAccount(JsonObject user) {
        return user.has("is_meb_account") && user.get("is_meb_account").getAsBoolean();
    }

    /**
     * The user's account becomes a store account (userEditUsernameAndPassword): the user name, free and
     * of 4 to 20 letters, digits, dots or underscores, and a password that the strength script does not
     * rate weak, sign in from then on. With two-factor sign-in on, the passcode mailed must come with them.
     */
    private JsonObject convertToStoreAccount(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String username = param(p, "username");
        String password = param(p, "password");
        if (username == null || !username.matches("[A-Za-z0-9._]{4,20}")) return fail(INVALID_INPUT, "Invalid user name");
        JsonObject holder = data.userByLogin(username);
        if (holder != null && holder != user) return fail(INVALID_INPUT, "That user name is taken");
        if (password == null || passwordStrength(username, password) < 2) return fail(INVALID_INPUT, "The password is too weak");
        if (user.has("enable_2fa") && user.get("enable_2fa").getAsBoolean()) {
            if (!String.valueOf(param(p, "passcode")).equals(text(user, "sent_passcode"))) return fail(2, "Wrong passcode");
            user.remove("sent_passcode");
        }
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("is_meb_account", true);
        return ok(null);
    }

    // endregion

    /** Adds the id to (blocked) or takes it from the user's list under the field (blocked_publisher_ids, blocked_commenter_ids). */
    static void setBlocked(JsonObject user, String field, int id, boolean blocked) {
        com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
        if (user.has(field)) {
            for (com.google.gson.JsonElement e : user.getAsJsonArray(field)) if (e.getAsInt() != id) kept.add(e);
        }
        if (blocked) kept.add(id);
        user.add(field, kept);
    }

    /** BLOCK or UNBLOCK a writer (a user with a publisher name) for the user; kept as blocked_publisher_ids. */
    private JsonObject blockPublisher(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject writer = data.users.get(WebServiceCalls.intParam(p, "user_id_publisher", -1));
        if (writer == null || !writer.has("publisher_name")) return fail(NOT_FOUND, "Unknown publisher");
        String mode = param(p, "mode");
        if (!"BLOCK".equals(mode) && !"UNBLOCK".equals(mode)) return fail(INVALID_INPUT, "Invalid mode");
        setBlocked(user, "blocked_publisher_ids", writer.get("user_id").getAsInt(), "BLOCK".equals(mode));
        return ok(null);
    }

    /** The writers the user blocks, in the shape of UserSearchBlockPublisher.Data. */
    private JsonObject blockedPublishers(JsonObject p) {
        JsonObject user = base.requireUser(p);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        if (user.has("blocked_publisher_ids")) {
            for (com.google.gson.JsonElement e : user.getAsJsonArray("blocked_publisher_ids")) {
                JsonObject writer = new JsonObject();
                writer.addProperty("user_id_publisher", e.getAsInt());
                writer.addProperty("publisher_name", text(data.users.get(e.getAsInt()), "publisher_name"));
                list.add(writer);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("block_publishers", list);
        return ok(d);
    }

    /** The tags the user blocks, in the shape of UserSearchBlockTag.Data. */
    private JsonObject blockedTags(JsonObject p) {
        JsonObject user = base.requireUser(p);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        if (user.has("blocked_tag_ids")) {
            for (com.google.gson.JsonElement e : user.getAsJsonArray("blocked_tag_ids")) list.add(data.tags.get(e.getAsInt()).deepCopy());
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("block_tags", list);
        return ok(d);
    }

    /** BLOCK or UNBLOCK one tag of the catalogue for the user; kept as blocked_tag_ids. */
    private JsonObject blockTag(JsonObject p) {
        JsonObject user = base.requireUser(p);
        int tagId = WebServiceCalls.intParam(p, "tag_id", -1);
        if (!data.tags.containsKey(tagId)) return fail(NOT_FOUND, "Unknown tag " + tagId);
        String mode = param(p, "mode");
        if (!"BLOCK".equals(mode) && !"UNBLOCK".equals(mode)) return fail(INVALID_INPUT, "Invalid mode");
        com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
        if (user.has("blocked_tag_ids")) {
            for (com.google.gson.JsonElement e : user.getAsJsonArray("blocked_tag_ids")) if (e.getAsInt() != tagId) kept.add(e);
        }
        if ("BLOCK".equals(mode)) kept.add(tagId);
        user.add("blocked_tag_ids", kept);
        return ok(null);
    }

    static final String[] STORE_TYPES = {"th", "en", "es"};

    /** The store (interface language) a user reads in, by its tag; the user info calls read it back. */
    private JsonObject storeType(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String type = param(p, "store_type");
        if (!java.util.Arrays.asList(STORE_TYPES).contains(type)) return fail(2, "Invalid input store type");
        user.addProperty("store_type", type);
        return ok(null);
    }

    /** Each setting sent (0 or 1) is kept; the user info calls read them back. */
    private JsonObject privacy(JsonObject p) {
        JsonObject user = base.requireUser(p);
        for (String name : PRIVACY_SETTINGS) {
            if (param(p, name) != null) user.addProperty(name, WebServiceCalls.intParam(p, name, 0) == 1 ? 1 : 0);
        }
        return ok(null);
    }

    /** The user holding this provider's token, or null. */
    private JsonObject userBySocialToken(String provider, String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject user : data.users.values()) {
            if (user.has("social_tokens") && token.equals(text(user.getAsJsonObject("social_tokens"), provider))) return user;
        }
        return null;
    }

    static boolean matched(JsonObject user, String provider) {
        return user.has("social_tokens") && user.getAsJsonObject("social_tokens").has(provider);
    }

    private JsonObject match(JsonObject p, String provider, String tokenName) {
        JsonObject user = base.requireUser(p);
        JsonObject holder = userBySocialToken(provider, param(p, tokenName));
        if (holder == null) return fail(INVALID_INPUT, "The " + provider + " token can't be verified");
        if (holder != user) return fail(INVALID_INPUT, "That " + provider + " account is matched to another user");
        return ok(null);
    }

    /** Signs in the user an Apple id token belongs to; no account is made from an unverified token. */
    private JsonObject signInByApple(JsonObject p) {
        JsonObject user = userBySocialToken("apple", param(p, "id_token"));
        if (user == null) return fail(INVALID_INPUT, "The Apple token can't be verified");
        JsonObject d = new JsonObject();
        d.addProperty("token", data.issueToken(user));
        d.addProperty("temp_token", WebServiceData.newKey());
        d.addProperty("user_email", text(user, "email"));
        return ok(d);
    }

    /** Known users are noted as having asked (no mail is sent); the email it goes to is answered. */
    private JsonObject newPassword(JsonObject p) {
        JsonObject user = data.userByLogin(param(p, "username"));
        if (user == null) return fail(NOT_FOUND, "No such user");
        user.addProperty("new_password_requested", WebServiceData.now());
        JsonObject d = new JsonObject();
        d.addProperty("email", text(user, "email"));
        return ok(d);
    }

    /** The current password must match; the new one, of six or more characters, replaces it. */
    private JsonObject changePassword(JsonObject p) {
        JsonObject user = base.requireUser(p);
        if (!String.valueOf(param(p, "old_password")).equals(text(user, "password"))) return fail(INVALID_INPUT, "Wrong password");
        String password = param(p, "new_password");
        if (password == null || password.length() < 6) return fail(INVALID_INPUT, "A password of six or more characters is needed");
        user.addProperty("password", password);
        return ok(null);
    }

    /** The card's photo is kept for review; verified_id_card stays 0, as no one reviews it here. */
    private JsonObject idCard(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String file = param(p, "file");
        if (file == null || file.isEmpty()) return fail(INVALID_INPUT, "No card image");
        user.addProperty("id_card_path", file);
        return ok(null);
    }

    // region the log-in and register page

    /** Log-ins made on the page: the one-time token handed to the app, to the user id and its secure key. */
    private final Map<String, String[]> webLogins = new HashMap<>();

    /**
     * The store's log-in page (?action=form_login, or with is_register=1 the page that makes an
     * account). A form sent with the right email or user name and password, or a new account with
     * the agreements accepted, ends in the page's call of the app's bridge (AndroidBridge, the
     * app's LoginJsBridge) with a one-time token and its secure key, which the app then logs in
     * with; anything else shows the form again with what was wrong.
     */
    private String loginPage(JsonObject p, boolean submitted) {
        boolean register = "1".equals(param(p, "is_register"));
        String error = null;
        if (submitted) {
            JsonObject user;
            if (register) {
                user = null;
                for (JsonObject agreement : data.agreements.values()) {
                    if (!"1".equals(param(p, "agreement_" + agreement.get("agreement_id").getAsInt()))) {
                        error = "Accept the agreements to register";
                    }
                }
                if (error == null) {
                    JsonObject answer = base.call("userRemoteCreateUser", p);
                    if (answer.getAsJsonObject("status").get("success").getAsBoolean()) {
                        user = data.users.get(answer.getAsJsonObject("data").get("user_id").getAsInt());
                        Map<String, Integer> chosen = data.choices.computeIfAbsent(WebServiceCalls.userId(user), k -> new HashMap<>());
                        for (JsonObject agreement : data.agreements.values()) chosen.put("agreement:" + agreement.get("agreement_id").getAsInt(), 1);
                    } else {
                        error = answer.getAsJsonObject("status").get("description").getAsString();
                    }
                }
            } else {
                user = data.userByLogin(param(p, "email"));
                if (user == null || !String.valueOf(param(p, "password")).equals(text(user, "password"))) {
                    user = null;
                    error = "Wrong email or password";
                }
            }
            if (user != null) {
                String token = WebServiceData.newKey();
                String key = WebServiceData.newKey();
                webLogins.put(token, new String[]{String.valueOf(WebServiceCalls.userId(user)), key});
                return "<html><body><p>Signed in</p><script>AndroidBridge.onLoginSuccess(" + quoted(token) + ", \"\", \"\", "
                        + quoted(key) + ", \"\", \"android\");</script></body></html>";
            }
        }
        StringBuilder page = new StringBuilder("<html><body><form method=\"post\" action=\"?action=form_login")
                .append(register ? "&is_register=1" : "&login_webview=1").append("\">");
        if (error != null) page.append("<p class=\"error\">").append(error).append("</p>");
        page.append("<input type=\"text\" name=\"email\"><input type=\"password\" name=\"password\">");
        if (register) {
            page.append("<input type=\"text\" name=\"display_name\">");
            for (JsonObject agreement : data.agreements.values()) {
                page.append("<label><input type=\"checkbox\" name=\"agreement_").append(agreement.get("agreement_id").getAsInt())
                        .append("\" value=\"1\">").append(text(agreement, "agreement_name")).append("</label>");
            }
        }
        page.append("<button type=\"submit\">").append(register ? "Register" : "Log in").append("</button></form>");
        if (error != null) page.append("<script>AndroidBridge.onLoginFailure(").append(register ? INVALID_INPUT : 11).append(");</script>");
        return page.append("</body></html>").toString();
    }

    private static String quoted(String value) {
        return "\"" + value + "\"";
    }

    /** The log-in call with a pair the page handed out (email: the token, password: its key), used once. */
    private JsonObject webLogin(JsonObject p) {
        String[] login = webLogins.get(String.valueOf(param(p, "email")));
        if (login == null) return null;
        if (!login[1].equals(param(p, "password"))) return fail(11, "Wrong email or password");
        webLogins.remove(param(p, "email"));
        JsonObject user = data.users.get(Integer.parseInt(login[0]));
        JsonObject result = new JsonObject();
        result.addProperty("token", data.issueToken(user));
        result.addProperty("temp_token", WebServiceData.newKey());
        result.addProperty("user_email", text(user, "email"));
        return ok(result);
    }

    // endregion

    // region profile

    /** The user holding this display name other than the one asking (named by its token or user id), or null. */
    private JsonObject holderOfDisplayName(String name, String asking) {
        for (JsonObject user : data.users.values()) {
            if (!name.trim().equalsIgnoreCase(String.valueOf(text(user, "display_name")).trim())) continue;
            if (user == data.userByToken(asking) || String.valueOf(WebServiceCalls.userId(user)).equals(asking)) continue;
            return user;
        }
        return null;
    }

    /** Code 3 when another user has the display name, as the app's check reads it. */
    private JsonObject checkDisplayName(JsonObject p) {
        String name = param(p, "local_display_name");
        if (name == null || name.trim().isEmpty()) return fail(INVALID_INPUT, "A display name is needed");
        if (holderOfDisplayName(name, param(p, "token")) != null) return fail(3, "That display name is taken");
        return ok(null);
    }

    /** The display name (free and not blank) and the biography; the user info calls read them back. */
    private JsonObject editBasicProfile(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String name = param(p, "display_name");
        if (name == null || name.trim().isEmpty()) return fail(INVALID_INPUT, "A display name is needed");
        if (holderOfDisplayName(name, param(p, "token")) != null) return fail(3, "That display name is taken");
        user.addProperty("display_name", name.trim());
        if (param(p, "biography_desc") != null) user.addProperty("biography_desc", param(p, "biography_desc"));
        return ok(null);
    }

    // endregion

    // region coupon codes

    /**
     * A seed coupon code (any case) gives its sticker set to the user, once per user; an unknown
     * code or one the user already used is refused. The user's sets are what userSearchSticker lists.
     */
    private JsonObject activateCode(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String code = param(p, "code");
        JsonObject coupon = code == null ? null : data.couponCodes.get(code.trim().toUpperCase(java.util.Locale.ROOT));
        if (coupon == null) return fail(INVALID_INPUT, "This code is not valid");
        if (!coupon.has("used_by")) coupon.add("used_by", new com.google.gson.JsonArray());
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(WebServiceCalls.userId(user));
        if (coupon.getAsJsonArray("used_by").contains(id)) return fail(INVALID_INPUT, "This code has already been used");
        coupon.getAsJsonArray("used_by").add(id);
        if (!user.has("sticker_sets")) user.add("sticker_sets", new com.google.gson.JsonArray());
        com.google.gson.JsonPrimitive set = new com.google.gson.JsonPrimitive(text(coupon, "sticker_set_id"));
        if (!user.getAsJsonArray("sticker_sets").contains(set)) user.getAsJsonArray("sticker_sets").add(set);
        return ok(null);
    }

    /** The sticker sets the user holds, in the shape of SearchStickerData. */
    private JsonObject searchStickers(JsonObject p) {
        JsonObject user = base.requireUser(p);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        if (user.has("sticker_sets")) {
            for (com.google.gson.JsonElement id : user.getAsJsonArray("sticker_sets")) {
                JsonObject set = data.stickerSets.get(id.getAsString());
                if (set != null) list.add(set.deepCopy());
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("sticker_set_list", list);
        return ok(d);
    }

    // endregion

    // region two-factor sign-in

    /** Temporary tokens of sign-ins waiting for their passcode, to the user id. */
    private final Map<String, Integer> passcodeLogins = new HashMap<>();

    /**
     * A user with two-factor sign-in on (enable_2fa) gets no session from the password: a passcode
     * is made and kept as the one mailed to the user (no mail leaves here), and the answer is code
     * 973 with a temporary token, which the passcode then turns into a session.
     */
    private JsonObject twoFactor(JsonObject answer) {
        if (!answer.getAsJsonObject("status").get("success").getAsBoolean()) return answer;
        String token = text(answer.getAsJsonObject("data"), "token");
        JsonObject user = data.userByToken(token);
        if (user == null || !user.has("enable_2fa") || !user.get("enable_2fa").getAsBoolean()) return answer;
        data.tokens.remove(token);
        String tempToken = WebServiceData.newKey();
        user.addProperty("sent_passcode", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        passcodeLogins.put(tempToken, WebServiceCalls.userId(user));
        JsonObject d = new JsonObject();
        d.addProperty("temp_token", tempToken);
        d.addProperty("user_email", text(user, "email"));
        return fail(973, "Enter the passcode sent to your email", d);
    }

    /** Makes a passcode and keeps it as the one mailed to the user (no mail leaves here). */
    private static void mailPasscode(JsonObject user) {
        user.addProperty("sent_passcode", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
    }

    /**
     * Turning two-factor sign-in on or off from the account settings: asked without a passcode,
     * a passcode is mailed; asked with the passcode mailed, the setting changes; another passcode
     * is refused (code 2).
     */
    private JsonObject switchTwoFactor(JsonObject p, boolean enable) {
        JsonObject user = base.requireUser(p);
        String passcode = param(p, "passcode");
        JsonObject d = new JsonObject();
        d.addProperty("user_email", text(user, "email"));
        if (passcode == null || passcode.isEmpty()) {
            mailPasscode(user);
            return ok(d);
        }
        if (!passcode.equals(text(user, "sent_passcode"))) return fail(2, "Wrong passcode");
        user.remove("sent_passcode");
        user.addProperty("enable_2fa", enable);
        return ok(d);
    }

    /** A new passcode for a sign-in waiting for one (temp_token) or for the signed-in user (token). */
    private JsonObject resendPasscode(JsonObject p) {
        Integer id = passcodeLogins.get(String.valueOf(param(p, "temp_token")));
        JsonObject user = id != null ? data.users.get(id) : base.requireUser(p);
        mailPasscode(user);
        JsonObject d = new JsonObject();
        d.addProperty("user_email", text(user, "email"));
        return ok(d);
    }

    /** The passcode mailed for the temporary token signs the user in; any other is refused (974). */
    private JsonObject verifyPasscode(JsonObject p) {
        Integer id = passcodeLogins.get(String.valueOf(param(p, "temp_token")));
        if (id == null) return fail(INVALID_INPUT, "This sign-in has expired");
        JsonObject user = data.users.get(id);
        if (!String.valueOf(param(p, "passcode")).equals(text(user, "sent_passcode"))) return fail(974, "Wrong passcode");
        passcodeLogins.remove(param(p, "temp_token"));
        user.remove("sent_passcode");
        JsonObject result = new JsonObject();
        result.addProperty("token", data.issueToken(user));
        result.addProperty("user_email", text(user, "email"));
        return ok(result);
    }

    // endregion

    // region Wink membership and the monthly summary

    /** The coins a month's spending must reach for the user to become a Wink member. */
    static final int WINK_THRESHOLD = 200;

    /**
     * A seed user's earlier coin spending (coin_orders: amount, months_ago, product_name) becomes
     * paid coin orders dated that many months before now, as if the user had spent them then.
     */
    private void seedCoinOrders() {
        for (JsonObject user : data.users.values()) {
            if (!user.has("coin_orders")) continue;
            for (com.google.gson.JsonElement e : user.getAsJsonArray("coin_orders")) {
                JsonObject spent = e.getAsJsonObject();
                java.util.Calendar when = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
                when.add(java.util.Calendar.MONTH, -spent.get("months_ago").getAsInt());
                String date = WebServiceData.date(when.getTime());
                JsonObject product = new JsonObject();
                product.addProperty("product_name", text(spent, "product_name"));
                product.addProperty("product_type", "chapter");
                product.addProperty("product_price", spent.get("amount").getAsInt());
                com.google.gson.JsonArray products = new com.google.gson.JsonArray();
                products.add(product);
                JsonObject order = new JsonObject();
                order.addProperty("user_id", WebServiceCalls.userId(user));
                order.addProperty("username", text(user, "username"));
                order.addProperty("order_no", data.newId("seed-order"));
                order.addProperty("order_date", date);
                order.addProperty("create_date", date);
                order.addProperty("success_date", date);
                order.addProperty("order_status", WebServiceCalls.ORDER_PAID);
                order.addProperty("order_status_text", "paid");
                order.addProperty("order_amount", spent.get("amount").getAsInt());
                order.addProperty("order_currency", "coin");
                order.addProperty("payment_gateway_name", "coins");
                order.add("product_list", products);
                data.orders.add(order);
            }
        }
    }

    /** The first moment (UTC) of the month monthsAgo months before this one (-1: the next month). */
    private static java.util.Date monthStart(int monthsAgo) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), 1, 0, 0, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.MONTH, -monthsAgo);
        return c.getTime();
    }

    /** The coins the user spent (chapters bought and donations, paid with coins) in the month monthsAgo months back. */
    private int coinsSpent(JsonObject user, int monthsAgo) {
        java.util.Date from = monthStart(monthsAgo);
        java.util.Date to = monthStart(monthsAgo - 1);
        int total = 0;
        for (JsonObject order : data.orders) {
            if (order.get("user_id").getAsInt() != WebServiceCalls.userId(user) || !"coins".equals(text(order, "payment_gateway_name"))) continue;
            java.util.Date paid = java.util.Date.from(java.time.Instant.parse(text(order, "success_date")));
            if (!paid.before(from) && paid.before(to)) total += order.get("order_amount").getAsInt();
        }
        return total;
    }

    /** This month's coin spending of the signed-in user, summed up now, with the Wink goal. */
    private JsonObject monthlySummary(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject d = new JsonObject();
        d.addProperty("order_amount", coinsSpent(user, 0));
        d.addProperty("summarized_date", WebServiceData.now());
        d.addProperty("vip_amount_threshold", WINK_THRESHOLD);
        d.addProperty("server_datetime", WebServiceData.now());
        return ok(d);
    }

    /**
     * A month whose spending reaches the threshold makes the user a Wink member from that month's
     * start to the end of the month after; this month counts first, then the last. Not a member:
     * no dates.
     */
    private JsonObject winkDetail(JsonObject p) {
        JsonObject user = base.requireUser(p);
        JsonObject d = new JsonObject();
        for (int monthsAgo = 0; monthsAgo <= 1; monthsAgo++) {
            if (coinsSpent(user, monthsAgo) < WINK_THRESHOLD) continue;
            d.addProperty("start_datetime", WebServiceData.date(monthStart(monthsAgo)));
            d.addProperty("end_datetime", WebServiceData.date(new java.util.Date(monthStart(monthsAgo - 2).getTime() - 1000)));
            break;
        }
        d.addProperty("server_datetime", WebServiceData.now());
        d.addProperty("vip_amount_threshold_last_month", WINK_THRESHOLD);
        return ok(d);
    }

    // endregion

    // region picture frames

    /** Whether the user is a Wink member now (this month's or last month's spending reached the threshold). */
    private boolean wink(JsonObject user) {
        return coinsSpent(user, 0) >= WINK_THRESHOLD || coinsSpent(user, 1) >= WINK_THRESHOLD;
    }

    /** The frames a Wink member may choose from. */
    private JsonObject profileFrames(JsonObject p) {
        base.requireUser(p);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonObject frame : data.profileFrames.values()) list.add(frame.deepCopy());
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("profile_frame_list", list);
        return ok(d);
    }

    /** A Wink member wears the frame sent round the picture (none: frame_id left out); an unknown frame is refused. */
    private JsonObject selectProfileFrame(JsonObject p) {
        JsonObject user = base.requireUser(p);
        String frameId = param(p, "frame_id");
        if (frameId == null || frameId.isEmpty()) {
            user.remove("frame_id");
            return ok(null);
        }
        if (!wink(user)) return fail(INVALID_INPUT, "Frames are for Wink members");
        JsonObject frame = data.profileFrames.get(WebServiceCalls.intParam(p, "frame_id", 0));
        if (frame == null) return fail(NOT_FOUND, "No such frame");
        user.addProperty("frame_id", frame.get("frame_id").getAsInt());
        return ok(null);
    }

    /** The frames the users asked for wear (users without one are left out). */
    private JsonObject frameUsers(JsonObject p) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        com.google.gson.JsonElement ids = p.get("user_id_list");
        if (ids != null && ids.isJsonArray()) {
            for (com.google.gson.JsonElement id : ids.getAsJsonArray()) {
                JsonObject user = data.users.get(id.getAsInt());
                if (user == null || !user.has("frame_id")) continue;
                JsonObject frame = data.profileFrames.get(user.get("frame_id").getAsInt());
                JsonObject entry = new JsonObject();
                entry.addProperty("user_id", WebServiceCalls.userId(user));
                entry.addProperty("is_vip", wink(user) ? 1 : 0);
                entry.addProperty("frame_id", frame.get("frame_id").getAsInt());
                entry.addProperty("price", 0);
                entry.addProperty("frame_title", text(frame, "frame_title"));
                entry.addProperty("thumbnail_frame_edition", frame.get("thumbnail_frame_edition").getAsInt());
                list.add(entry);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("frame_user_list", list);
        return ok(d);
    }

    // endregion
}
