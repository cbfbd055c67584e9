/*
 * Centralizes small app-wide services: typed reads and writes over several SharedPreferences
 * files, lazily created executors, one shared server-time processor, and helpers for saving
 * bitmaps, MD5, decimal input filtering, storage permission and image sharing. Most preference
 * accessors reach their file through DeviceId.getInstance().getContext(), so that context must be
 * usable before they run. The RAW_SHARED_PREF accessors take a Context argument instead. Gallery
 * file lists and the push token are stored as JSON strings and parsed back, with parse failures
 * turned into an empty list or null. Writes use apply(), except setLanguage, which uses commit().
 */
package com.dorvoza.readawrite.utils;

import app.mynovel.ViewMode;
import app.push.LatestRegisterPushToken;
import app.utils.PermissionRequestKt;
import app.utils.DeviceId;
import app.utils.Md5Util;
import app.utils.ToastHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.common.reflect.TypeToken;
import com.dorvoza.android.lib.gsonx.FromJsonWithEmptyOrNullException;
import com.dorvoza.android.lib.gsonx.GsonHelper;
import com.dorvoza.readawrite.business.articles.usecase.ServerDatetimeProcessor;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PublisherLoadUserChatImage.FileListData;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import dateutil.DateUtils;

public class AppPreferences {
    /**
     * Separate lock objects keep the single-thread and pool initializations from blocking each
     * other.
     */
    private final static Object singleExecutorLock = new Object();
    private final static Object poolExecutorLock = new Object();

    /**
     * volatile so the double-checked locking in the two executor getters publishes a fully
     * constructed executor to other threads.
     */
    private volatile static ExecutorService singleExecutor;
    private volatile static ExecutorService poolExecutor;

    /**
     * Every generic getter and setter below goes through this file; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static SharedPreferences getRawGenericPrefs() {
        return DeviceId.getInstance().getContext().getSharedPreferences("RAW_GENERIC", 0);
    }

    /**
     * Backs the rate-us flag and the first-run date, using the caller's Context rather than
     * DeviceId's.
     */
    private static SharedPreferences getRawPrefs(@NonNull Context context) {
        return context.getSharedPreferences("RAW_SHARED_PREF", 0);
    }

    public static void preloadPreferences(Context context) {
        // Opens both preference files without reading from them.
        context.getSharedPreferences("RAW_GENERIC", 0);
        context.getSharedPreferences("RAW_SHARED_PREF", 0);
    }

    public static SharedPreferences getAppVersionPrefs() {
        return DeviceId.getInstance().getContext().getSharedPreferences("SHARED_PREF_UPDATE_APP_VER", Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates one single-thread executor shared by all callers, so tasks submitted here run
     * one at a time in submission order; this class never shuts it down.
     */
    public static ExecutorService getSingleExecutor() {
        if (singleExecutor == null) {
            synchronized (singleExecutorLock) {
                if (singleExecutor == null) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleExecutor;
    }

    /**
     * A missing key reads as false; a key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static boolean getPrefBoolean(String key) {
        SharedPreferences prefs = getRawGenericPrefs();
        return prefs.getBoolean(key, false);
    }

    public static int getPrefInt(String key, int defaultValue) {
        SharedPreferences prefs = getRawGenericPrefs();
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Removes the key only from RAW_GENERIC; the same key in the other preference files is
     * untouched.
     */
    public static void removePref(String preferenceKey) {
        SharedPreferences settings = getRawGenericPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.remove(preferenceKey);
        editor.apply();
    }

    public static String getPrefString(String key, String defaultValue) {
        SharedPreferences prefs = getRawGenericPrefs();
        return prefs.getString(key, defaultValue);
    }

    public static String getPrefStringOrEmpty(String preferenceKey) {
        return AppPreferences.getPrefString(preferenceKey, "");
    }

    /**
     * Writes into RAW_GENERIC, the same file getPrefBoolean reads.
     */
    public static void putBoolean2(String preferenceKey, boolean value) {
        SharedPreferences settings = getRawGenericPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(preferenceKey, value);
        editor.apply();
    }

    public static void putInt(String preferenceKey, int value) {
        SharedPreferences settings = getRawGenericPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(preferenceKey, value);
        editor.apply();
    }

    public static void putString(String preferenceKey, String value) {
        SharedPreferences settings = getRawGenericPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(preferenceKey, value);
        editor.apply();
    }

    /**
     * commit() writes synchronously and returns once the change is persisted, unlike the apply()
     * calls elsewhere, which persist asynchronously.
     */
    public static void setLanguage(String lang) {
        SharedPreferences settings = getRawGenericPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("lang", lang);
        editor.commit();
    }

    /**
     * Reads one of two keys depending on isMtl; setCommentInParagraphSettingType writes only the
     * non-MTL key. A stored value must be a CommentInParagraphSettingType constant name, or
     * valueOf throws IllegalArgumentException.
     */
    public static CommentInParagraphSettingType getCommentInParagraphSettingType(boolean isMtl) {
        String preferenceKey =
                isMtl
                        ? "SHARED_PREF_COMMENT_IN_PARAGRAPH_MTL_SETTING_TYPE"
                        : "SHARED_PREF_COMMENT_IN_PARAGRAPH_SETTING_TYPE";

        SharedPreferences prefs = getRawGenericPrefs();
        String value = prefs.getString(preferenceKey, null);

        // If no value exist, return type according to isMtl and isCommentInParagraphEnabled
        if (value == null) {
            // The MTL case always falls back to SHOW_ALL. Otherwise the legacy flag decides, and
            // it defaults to true, so a fresh install gets SHOW_ALL either way.
            if (isMtl) {
                return CommentInParagraphSettingType.SHOW_ALL;
            }

            return isCommentInParagraphEnabled()
                    ? CommentInParagraphSettingType.SHOW_ALL
                    : CommentInParagraphSettingType.HIDE_ALL;
        }

        return CommentInParagraphSettingType.valueOf(value);
    }

    /**
     * Legacy flag, read only when no setting type has been stored yet.
     */
    @Deprecated
    private static boolean isCommentInParagraphEnabled() {
        SharedPreferences prefs = getRawGenericPrefs();
        return prefs.getBoolean("SHARED_PREF_ENABLED_COMMENT_IN_PARAGRAPH", true);
    }

    /**
     * Writes the drawable's bitmap as a quality-100 JPEG under filesDir/tmp and returns a file
     * Uri. It returns null if the drawable is null or the file cannot be opened, flushed or
     * closed. An existing file with the same name is overwritten.
     */
    public static Uri saveBitmapToTmp(
            @Nullable BitmapDrawable profileDrawable, String fileName, Activity activity) {
        if (profileDrawable == null) return null;

        Bitmap finalBitmap = profileDrawable.getBitmap();

        File tmp = new File(activity.getFilesDir() + File.separator + "tmp");
        // The result is ignored; if the directory cannot be created, opening the stream fails and
        // the method returns null.
        tmp.mkdirs();

        if (fileName == null || fileName.isEmpty()) {
            // The generated name has no extension, because ".jpg" is appended below,
            // giving names like "1700000000000.jpg".
            fileName = String.format("%d", System.currentTimeMillis());
        }
        File file = new File(tmp, fileName + ".jpg");

        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush(); // ファイルを閉じずにバッファの内容を書き出すメソッドを呼ぶ。
            out.close(); // 忘れずファイルを閉じる
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * Serializes the whole list as one JSON string under key in the GALLERY file, replacing any
     * previous list.
     */
    public static void saveFileList(String key, @Nullable List<FileListData> fileList) {
        SharedPreferences preferences = getGalleryPrefs();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, GsonHelper.toJson(fileList));
        editor.apply();
    }

    /**
     * Keeps a most-recent-first list of at most 20 entries, in which no two share the same
     * original image path.
     */
    public static void addFileToList(String key, FileListData file) {
        // Copied into an ArrayList because getFileList can return the immutable
        // Collections.emptyList().
        List<FileListData> list = new ArrayList<>(getFileList(key));

        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            String fileName = list.get(i).getImage_path_original();
            // Stored entries with a null original path never match, so they are never removed as
            // duplicates.
            if (fileName != null && fileName.equals(file.getImage_path_original())) {
                index = i;
                break;
            }
        }

        if (index != -1) list.remove(index);

        list.add(0, file);

        // Example: with 20 stored entries and a new path, the list grows to 21 and the last,
        // oldest entry is dropped. If the path was already present, that entry moves to the front
        // and the size stays 20.
        list = (list.size() > 20) ? list.subList(0, 20) : list;
        saveFileList(key, list);
    }

    public static List<FileListData> getFileList(String key) {
        SharedPreferences preferences = getGalleryPrefs();

        // A missing key gives null json, which Gson parses to null, handled below as an empty
        // list; malformed JSON lands in the catch.
        String json = preferences.getString(key, null);
        try {
            List<FileListData> list =
                    new Gson()
                            .fromJson(
                                    json,
                                    new TypeToken<List<FileListData>>() {
                                    }.getType());
            if (list == null) {
                return Collections.emptyList();
            }
            return list;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    public static void setNovelListViewType(String key, ViewMode viewType) {
        SharedPreferences settings = getNovelListViewPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, viewType.name());
        editor.apply();
    }

    /**
     * Defaults to LIST when nothing is stored; an unknown stored name makes valueOf throw
     * IllegalArgumentException.
     */
    public static ViewMode getNovelListViewType(String key) {
        SharedPreferences settings = getNovelListViewPrefs();
        String modeName = settings.getString(key, ViewMode.LIST.name());
        return ViewMode.valueOf(modeName);
    }

    public static void setShelfViewType(String key, ViewMode viewType) {
        SharedPreferences settings = getShelfViewPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, viewType.name());
        editor.apply();
    }

    /**
     * Same scheme as the novel list view type, but stored in the MY_SHELF_VIEW_TYPE file.
     */
    public static ViewMode getShelfViewType(String key) {
        SharedPreferences settings = getShelfViewPrefs();
        String modeName = settings.getString(key, ViewMode.LIST.name());
        return ViewMode.valueOf(modeName);
    }

    /**
     * Returns true when the package's last update time differs from its first install time,
     * meaning it has been updated since install. Returns false if the package lookup fails.
     */
    public static boolean isAppUpdated() {
        boolean result = false;
        Context context = DeviceId.getInstance().getContext();
        try {
            long installed =
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .firstInstallTime;
            long updated =
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .lastUpdateTime;
            result = installed == updated ? false : true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the empty string when the package cannot be found.
     */
    public static String getAppVersionName() {
        String versionName;
        try {
            Context context = DeviceId.getInstance().getContext();
            versionName =
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity;
     * System.exit(0) then ends the process.
     */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
        System.exit(0);
    }

    /**
     * Uses Md5Util first and falls back to twmacinta.util.MD5 only when Md5Util returns null. An
     * UnsupportedEncodingException in the fallback is only printed, and k() is still called for
     * the result.
     */
    public static String md5Hex(String input) {
        String md5 = Md5Util.md5Hex(input);
        if (md5 == null) {
            twmacinta.util.MD5 md = new twmacinta.util.MD5();
            try {
                md.f(input, null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            md5 = md.k();
        }
        return md5;
    }

    /**
     * Same fallback scheme as md5Hex, but takes the byte result from c().
     */
    public static byte[] md5Bytes(String input) {
        byte[] md5 = Md5Util.md5Bytes(input);
        if (md5 == null) {
            twmacinta.util.MD5 md = new twmacinta.util.MD5();
            try {
                md.f(input, null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            md5 = md.c();
        }
        return md5;
    }

    /**
     * Stored in the SHARED_PREF_PASSWORD_STRENGTH file; getUrlVersion reads it back with an
     * empty-string default.
     */
    public static void setUrlVersion(String urlVersion) {
        SharedPreferences settings = getPasswordStrengthPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("urlVersion", urlVersion);
        editor.apply();
    }

    private static SharedPreferences getPushTokenPrefs() {
        return DeviceId.getInstance()
                .getContext()
                .getSharedPreferences("SHARED_PREF_LATEST_REGISTER_PUSH_TOKEN", 0);
    }

    private static SharedPreferences getGalleryPrefs() {
        return DeviceId.getInstance().getContext().getSharedPreferences("GALLERY", 0);
    }

    public static void setCommentInParagraphSettingType(CommentInParagraphSettingType type) {
        putString("SHARED_PREF_COMMENT_IN_PARAGRAPH_SETTING_TYPE", type.name());
    }

    public static void setShowOnlyMyPinFantag(boolean value) {
        putBoolean2("SHARE_PREF_SHOW_ONLY_MY_PIN_FANTAG_KEY", value);
    }

    public static boolean isShowOnlyMyPinFantag() {
        return AppPreferences.getPrefBoolean("SHARE_PREF_SHOW_ONLY_MY_PIN_FANTAG_KEY");
    }

    public static void setAlwaysSeeAllChat(boolean alwaysSeeAll) {
        SharedPreferences settings = getRawGenericPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHARED_PREF_ALWAYS_SEE_ALL_CHAT_KEY", alwaysSeeAll);
        editor.apply();
    }

    public static boolean isAlwaysSeeAllChat() {
        return AppPreferences.getPrefBoolean("SHARED_PREF_ALWAYS_SEE_ALL_CHAT_KEY");
    }

    private static SharedPreferences getPasswordStrengthPrefs() {
        return DeviceId.getInstance()
                .getContext()
                .getSharedPreferences("SHARED_PREF_PASSWORD_STRENGTH", 0);
    }

    private static SharedPreferences getShelfViewPrefs() {
        return DeviceId.getInstance()
                .getContext()
                .getSharedPreferences("MY_SHELF_VIEW_TYPE", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getNovelListViewPrefs() {
        return DeviceId.getInstance()
                .getContext()
                .getSharedPreferences("MY_NOVEL_LIST_VIEW_TYPE", Context.MODE_PRIVATE);
    }

    /**
     * Returns the single processor created when ServerDatetimeHolder is first initialized.
     */
    public static ServerDatetimeProcessor getServerDatetimeProcessor() {
        return ServerDatetimeHolder.instance;
    }

    private static long getRawLong(Context context, @NonNull String preferenceKey) {
        SharedPreferences prefs = getRawPrefs(context);
        // -1 means nothing is stored; recordFirstRunDate and getFirstRunDate test for it with
        // result < 0.
        return prefs.getLong(preferenceKey, -1);
    }

    private static void putRawLong(Context context, @NonNull String preferenceKey, Long value) {
        SharedPreferences settings = getRawPrefs(context);
        SharedPreferences.Editor editor = settings.edit();

        editor.putLong(preferenceKey, value);
        editor.apply();
    }

    private static boolean getRawBoolean(Context context, @NonNull String preferenceKey) {
        SharedPreferences prefs = getRawPrefs(context);
        return prefs.getBoolean(preferenceKey, false);
    }

    private static void putRawBoolean(Context context, @NonNull String preferenceKey, boolean data) {
        SharedPreferences settings = getRawPrefs(context);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(preferenceKey, data);
        editor.apply();
    }

    public static boolean isRateUsShown(Context context) {
        return getRawBoolean(context, "SHARED_PREF_RATE_US_SHOWN");
    }

    public static void setRateUsShown(Context context) {
        putRawBoolean(context, "SHARED_PREF_RATE_US_SHOWN", true);
    }

    /**
     * Stores the current time only when no date is recorded yet, so repeated calls keep the date
     * of the first run.
     */
    public static void recordFirstRunDate(Context context) {
        long result = getRawLong(context, "SHARED_PREF_FIRST_RUN_DATE");
        if (result < 0) {
            // Store new recorded date.
            putRawLong(context, "SHARED_PREF_FIRST_RUN_DATE", DateUtils.now().getTime());
        }
    }

    /**
     * Before recordFirstRunDate has stored a value, this returns the current time rather than
     * null.
     */
    public static Date getFirstRunDate(Context context) {
        long result = getRawLong(context, "SHARED_PREF_FIRST_RUN_DATE");
        return result < 0 ? DateUtils.now() : new Date(result);
    }

    public static String getUrlVersion() {
        SharedPreferences settings = getPasswordStrengthPrefs();
        return settings.getString("urlVersion", "");
    }

    public static void saveLatestPushToken(LatestRegisterPushToken tokenType) {
        SharedPreferences settings = getPushTokenPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("SHARED_PREF_LATEST_REGISTER_PUSH_TOKEN_KEY",
                GsonHelper.toJson(tokenType));
        editor.apply();
    }

    /**
     * Returns null when parsing throws FromJsonWithEmptyOrNullException; json is null when nothing
     * has been saved.
     */
    public static LatestRegisterPushToken getLatestPushToken() {
        SharedPreferences settings = getPushTokenPrefs();
        final String json = settings.getString("SHARED_PREF_LATEST_REGISTER_PUSH_TOKEN_KEY",
                null);
        try {
            return GsonHelper.fromJson(json, LatestRegisterPushToken.class);
        } catch (FromJsonWithEmptyOrNullException e) {
            return null;
        }
    }

    /**
     * Clears the whole push-token file, not only the token key.
     */
    public static void clearLatestPushToken() {
        getPushTokenPrefs().edit().clear().apply();
    }

    public static boolean isUnusedFlag() {
        return false;
    }

    public static void setUnusedFlag(boolean unused) {
    }

    public static boolean isAnalyticsLiteMode() {
        return AppPreferences.getPrefBoolean("analyticsLiteMode");
    }

    public static void enableAnalyticsLiteMode() {
        SharedPreferences settings = getRawGenericPrefs();
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("analyticsLiteMode", true);
        editor.apply();
    }

    /**
     * Defaults to true, so the warning shows until disableSaveLocalCollaborationWarning stores
     * false.
     */
    public static boolean isShowWarningSaveLocalCollaboration() {
        return getRawGenericPrefs()
                .getBoolean("SHARED_PREF_SHOW_WARNING_SAVE_LOCAL_COLLABORATION", true);
    }

    public static void disableSaveLocalCollaborationWarning() {
        putBoolean2("SHARED_PREF_SHOW_WARNING_SAVE_LOCAL_COLLABORATION", false);
    }

    /**
     * Passes the Long straight to the shared processor's updateTimeStampAndDifference.
     */
    public static void updateServerDatetime(Long serverDatetime) {
        getServerDatetimeProcessor().updateTimeStampAndDifference(serverDatetime);
    }

    /**
     * Initialization-on-demand holder: the JVM creates instance thread-safely on first access to
     * this class, so no explicit lock is needed.
     */
    private static class ServerDatetimeHolder {
        static final ServerDatetimeProcessor instance = new ServerDatetimeProcessor();
    }

    /**
     * Accepts an edit only if the resulting text is an optional minus sign, then up to
     * maxIntegerDigits digits, then optionally a dot with up to maxDecimalDigits digits. An empty
     * text or a lone dot also passes.
     */
    public static class DecimalInputFilter implements InputFilter {

        private Pattern pattern;
        private int maxIntegerDigits;
        private int maxDecimalDigits;

        public DecimalInputFilter(Integer maxIntegerDigits, Integer maxDecimalDigits) {
            // A null limit becomes 100 digits.
            this.maxIntegerDigits = Objects.isNull(maxIntegerDigits) ? 100 : maxIntegerDigits;
            this.maxDecimalDigits = Objects.isNull(maxDecimalDigits) ? 100 : maxDecimalDigits;
            // The possessive {0,N}+ cannot give digits back, so an integer part longer than N
            // fails rather than backtracking. Example with N=3 and M=2: 12.34, -, . and 123 match;
            // 1234 and 12.345 do not.
            this.pattern =
                    Pattern.compile(
                            "-?[0-9]{0,"
                                    + this.maxIntegerDigits
                                    + "}+((\\.[0-9]{0,"
                                    + this.maxDecimalDigits
                                    + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Rebuilds the text as it would look after the edit: dest before dstart, then the new
            // characters, then dest after dend.
            String sourceValue = source.subSequence(start, end).toString();
            String destValue = dest.subSequence(0, dstart).toString();
            String formatted = destValue + sourceValue + dest.subSequence(dend, dest.length()).toString();
            Matcher matcher = pattern.matcher(formatted);

            // Returning null keeps the edit as typed. For a rejected deletion (empty source),
            // returning the deleted span puts it back: deleting the dot from 123.4 with N=3 would
            // give 1234, so it is undone. A rejected insertion returns "" and inserts nothing.
            if (matcher.matches()) return null;
            else if (TextUtils.isEmpty(source)) return dest.subSequence(dstart, dend);
            else return "";
        }
    }

    /**
     * Follows references because resolveRefs is true, and returns the raw data field; if the theme
     * lacks the attribute, the fresh TypedValue's data stays 0.
     */
    public static int resolveThemeAttribute(@NonNull Context context, @AttrRes int resId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    /**
     * The int arguments are autoboxed, so the 100-digit defaults for null never apply through this
     * method.
     */
    public static InputFilter[] createDecimalFilters(int maxIntegerDigits, int maxDecimals) {
        return new InputFilter[]{new AppPreferences.DecimalInputFilter(maxIntegerDigits, maxDecimals)};
    }

    /**
     * Passes callback through as the request code used by requestPermissions; the fixed 102 goes
     * into the ignored third parameter.
     */
    public static boolean requestWriteStoragePermission(final Fragment fragment, final int callback) {
        return hasWriteStoragePermission(fragment, callback, 102);
    }

    // The third argument is not used.
    public static boolean hasWriteStoragePermission(
            final Fragment fragment, final int callback, final int ignoredRequestCode) {
        final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return false;

        // When a rationale is due, only a dialog is shown and no request is made, so the caller
        // gets false.
        if (PermissionRequestKt.shouldShowPermissionRationale(activity, permission)) {
            ToastHelper.showPermissionDialog(permission, activity);
            return false;
        }

        // The outcome of this request arrives in the fragment's onRequestPermissionsResult with
        // callback as the request code, so false here does not mean the user refused.
        if (!PermissionRequestKt.hasPermission(activity, permission)) {
            fragment.requestPermissions(new String[]{permission}, callback);
            return false;
        }

        // True only when the fragment has an activity, no rationale is due, and the permission is
        // already held.
        return true;
    }

    public static void shareImage(Fragment fragment, Uri uri) {
        // Does nothing for a null uri or for a fragment with no context.
        if (uri == null || fragment.getContext() == null) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read-URI grant lets the app chosen in the chooser open the shared stream.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Share with");
        fragment.startActivity(chooser);
    }

    /**
     * Lazily creates a fixed pool of 4 threads shared by all callers, using the same
     * double-checked locking as getSingleExecutor; extra tasks queue until a thread is free.
     */
    public static ExecutorService getPoolExecutor() {
        if (poolExecutor == null) {
            synchronized (poolExecutorLock) {
                if (poolExecutor == null) {
                    poolExecutor = Executors.newFixedThreadPool(4);
                }
            }
        }
        return poolExecutor;
    }

    /**
     * Runs the task on the shared 4-thread pool, creating the pool on first use; unlike
     * getSingleExecutor, tasks here may run concurrently and in any order.
     */
    public static void execute(Runnable runnable) {
        getPoolExecutor().execute(runnable);
    }
}
