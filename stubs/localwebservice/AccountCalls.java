package localwebservice;

import com.google.gson.JsonObject;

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
}
