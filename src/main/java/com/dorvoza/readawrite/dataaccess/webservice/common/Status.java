/*
 * Holds the outcome of a web-service call: a numeric code, an optional description and message, a
 * success flag and a network-failure flag. It also defines shared status-code constants that
 * callers compare against. There are no setters, so the fields are set through the constructors or
 * written directly. getDescription and getMessage never return null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

import com.dorvoza.readawrite.R;

import app.utils.UiHelper;

public class Status {
    int code;
    String description;
    String message;
    boolean success;

    boolean isNetworkFail = false;

    public static int SYSTEM_MAINTENANCE_STATUS_CODE = 95;
    public static int INVALID_TOKEN_STATUS_CODE = 97;
    public static int ARTICLE_OR_CHAPTER_NOT_FOUND = 10;
    public static int CONNECTION_FAILURE_STATUS_CODE = -99;
    public static int INVALID_STATE_STATUS_CODE = -98;
    public static int ILLEGAL_STATE_EXCEPTION = -97;
    public static int JSON_EXCEPTION_STATUS_CODE = -96;
    public static int JSON_NUMBER_FORMAT_EXCEPTION_STATUS_CODE = -51;
    public static int USER_NOT_LOGGED_IN_CODE = -11;

    public static String userNotLoggedIn = "User not logged in";

    public static int NEED_VERIFY_TWO_FACTOR_AUTH = 973;
    public static int INVALID_VERIFY_TWO_FACTOR_AUTH = 974;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        // With no description, a success gives an empty string. A failure gives the localized
        // fallback text built on the next branch.
        if (description == null) {
            if (isSuccess()) {
                return "";
            } else {
                // For example, code 97 yields the MSG01 string followed by " (code: +97)". The
                // plus sign is literal text, not the code's sign, so code -99 shows "+-99".
                return UiHelper.getString(R.string.MSG01) + " (code: +" + code + ")";
            }

        } else {
            return description;
        }
    }

    public String getMessage() {
        if (message == null) {
            return "";
        }
        return message;
    }

    /**
     * Leaves success false, so a status built this way counts as a failure unless success is set
     * elsewhere.
     */
    public Status(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public Status(){

    }

    public boolean isNetworkFail() {
        return isNetworkFail;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * True only when the code equals SYSTEM_MAINTENANCE_STATUS_CODE. This is a plain comparison,
     * so reassigning that public static field changes the result.
     */
    public boolean isUnderMaintenance() {
        return code == SYSTEM_MAINTENANCE_STATUS_CODE;
    }
}
