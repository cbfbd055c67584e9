/*
 * Static helpers for Android screens: reading display metrics and converting between dp and px,
 * looking up strings, dimensions and drawables, showing dialogs and sheets, controlling the soft
 * keyboard, highlighting text, choosing and saving the app font, and setting up toolbars. Many
 * lookups fall back to the context held by DeviceId when none is passed.
 * getCurrentActivityOrContext prefers a live RawActivity, so theme attributes resolve against a
 * screen. Most size helpers read through getDisplayMetrics2, which applies a per-model density
 * override. Shared state is the main-thread handler and tap counter used by handleBackPressed, and
 * currentFont, which setFont updates before reinitialising ViewPump and saving the choice; the
 * last group of methods forward under other names.
 */
package app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.MyApplication;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.ImageSize;
import com.dorvoza.readawrite.business.donate.model.DonateItem;
import com.dorvoza.readawrite.business.setting.MainAppFont;
import com.dorvoza.readawrite.business.users.ConfirmCredential;
import com.dorvoza.readawrite.ui.RawActivity;
import com.dorvoza.readawrite.ui.donate.DonateInitData;
import com.dorvoza.readawrite.utils.AppPreferences;

import app.adapter.ItemAdapter;
import app.api.ServiceLocator;
import app.callback3.ResultCallback;
import app.donate3.DonateFoodDialog;
import app.donate3.DonateLoadingDialog;
import app.coin.ui.DonateDialogCallback;
import app.listitem.BaseListItem;
import app.login.LoginPromptFragment;
import profile.ConfirmEditProfileDialog;
import app.binding.adapters.ResourceUtils;
import version.VersionUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Arrays;
import java.util.List;

public class UiHelper {
    /**
     * Bound to the main looper, so resetTapCountTask runs on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Back presses since the last reset. handleBackPressed raises it, and the reset task or the
     * logout dialog result sets it back to 0.
     */
    private static int tapCount = 0;
    /**
     * Posted one second after each back press to clear the count, so only presses less than a
     * second apart keep adding up.
     */
    private static Runnable resetTapCountTask = new Runnable() {
        @Override
        public void run() {
            setTapCount(0);
        }
    };

    static void setTapCount(int count) {
        tapCount = count;
    }

    public static int getDpi(Activity baseActivity) {
        DisplayMetrics dm = getDisplayMetrics2(baseActivity);
        // Density times the 160 dpi baseline: 2.0 gives 320, and the overridden model gives
        // 2.24375 * 160 = 359.
        return dm == null ? 0 : (int) (dm.density * 160f);
    }

    public static Dialog showPositionedDialog(Context baseActivity, int x, int y) {
        boolean t = baseActivity.getResources().getBoolean(R.bool.large);

        final ImageView imgOK;
        Dialog dialog = new Dialog(baseActivity);
        dialog.setCanceledOnTouchOutside(true);
        // The no-title feature must be requested before setContentView, which Android enforces by
        // throwing.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // When the bool resource large is set, the dialog sits at the top right, pushed down by x
        // pixels and 360 dp wide. Otherwise it is centred with a y offset of 0 and a width of y
        // minus 10 percent in integer math, so y = 1080 gives 1080 - 108 = 972.
        lp.y = t ? x: 0;
        lp.width = (int)(t ? UiHelper.dpToPx(360, baseActivity): (y - (y * 10 / 100)));
        window.setAttributes(lp);
        int gravity = baseActivity.getResources().getBoolean(R.bool.large) ? Gravity.TOP | Gravity.RIGHT : Gravity.CENTER;
        window.setGravity(gravity);
        // The background resource is resolved from a theme attribute, so it follows the theme of
        // the context passed in.
        window.setBackgroundDrawableResource(ResourceUtils.resolveAttr(baseActivity, R.attr.colorRoundLoginDialog));

        imgOK = dialog.findViewById(R.id.btnLogin);
        // Any touch on the button, including the first down event, dismisses the dialog and
        // consumes the event, so no click listener on it fires.
        imgOK.setOnTouchListener((view, motionEvent) -> onDialogImageTouched(dialog, view, motionEvent));
        // show can throw when the owning window is gone. The exception is only printed, and the
        // dialog is still returned to the caller.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    private static boolean onDialogImageTouched(Dialog dialog, View v, MotionEvent motionEvent) {
        dialog.dismiss();
        return true;
    }

    public static void openActionTag(android.app.Activity activity, String actionTag, Runnable onError) {
        try {
            // actionTag is parsed as a URI and opened with ACTION_VIEW. When no app can handle it,
            // onError runs instead, so onError must not be null.
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(actionTag)));
        } catch (android.content.ActivityNotFoundException e) {
            onError.run();
        }
    }

    public static int getDisplayMode(Context context) {
        // Returns one of the Configuration.ORIENTATION constants. A null context falls back to
        // DeviceId's context.
        return (context == null ? DeviceId.getInstance().getContext() : context).getResources().getConfiguration().orientation;
    }

    public static boolean isTabletUi(Context baseActivity) {
        // The resource system picks the large bool per device configuration. A null context falls
        // back to DeviceId's context.
        return (baseActivity == null ? DeviceId.getInstance().getContext() : baseActivity).getResources().getBoolean(R.bool.large);
    }

    /**
     * @deprecated Use {@link #isTabletUi(Context)} instead. with your own context
     */
    @Deprecated
    public static boolean isTabletUi() {
        return DeviceId.getInstance().getContext().getResources().getBoolean(R.bool.large);
    }

    @NonNull
    public static DisplayMetrics getDisplayMetrics2(Context baseActivity) {
        DisplayMetrics dm = baseActivity.getResources().getDisplayMetrics();
        // Every helper that reads metrics through here sees the overridden density on the one
        // matched model.
        return applyDeviceDensityFix(dm);
    }

    // Overrides the density values reported for this device model.
    private static DisplayMetrics applyDeviceDensityFix(DisplayMetrics dm) {
        // The model match ignores case. On any other model, dm comes back unchanged.
        if ("BTV-DL09".equalsIgnoreCase(Build.MODEL)) {
            dm.density = 2.24375f;
            dm.densityDpi = 359;
        }
        return dm;
    }

    public static String getString2(int resId, Object... formatArgs) {
        // Resolves through getCurrentActivityOrContext, so the string comes from a live screen's
        // resources when there is one.
        return getCurrentActivityOrContext().getString(resId, formatArgs);
    }


    public static String getString3(int resId) {
        return getCurrentActivityOrContext().getString(resId);
    }

    public static List<String> getStringArray2(int resId) {
        // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
        // remove items.
        return Arrays.asList(getCurrentActivityOrContext().getResources().getStringArray(resId));
    }

    public static String getQuantityString2(int resId, int quantity, Object... formatArgs) {
        // quantity selects the plural form and formatArgs fill its placeholders.
        // getQuantityString3 passes no arguments, so the chosen text is returned unformatted.
        return getCurrentActivityOrContext().getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static String getQuantityString3(int resId, int quantity) {
        return getCurrentActivityOrContext().getResources().getQuantityString(resId, quantity);
    }
    
    public static String getDensityBucket() {
        DisplayMetrics displayMetrics = DeviceId.getInstance().getContext().getResources().getDisplayMetrics();
        // Only exact densityDpi values are matched. ldpi and mdpi give 1x, and hdpi and xhdpi give
        // 2x. xxhdpi and every other value, such as 420 or tvdpi, give 3x. The metrics come from
        // DeviceId's context without the model override.
        switch (displayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
                return "1x";
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_XHIGH:
                return "2x";
            case DisplayMetrics.DENSITY_XXHIGH:
            default:
                return "3x";
        }
    }

    /**
     * The url of the image made for this screen's density bucket (see getDensityBucket).
     */
    public static String getUrlFromImageSize(com.dorvoza.readawrite.business.articles.model.ImageSize imageSize) {
        // Only the strings that getDensityBucket returns matter here. 3x, and any other value,
        // takes the xxhdpi url.
        switch (getDensityBucket()) {
            case "1x":
                return imageSize.getMdpi();
            case "2x":
                return imageSize.getXhdpi();
            default:
                return imageSize.getXxhdpi();
        }
    }

    public static float getDensityScale(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics2(context);
        // densityDpi over the 160 baseline: 480 gives 3.0, and the overridden model gives 359 /
        // 160 = 2.24375.
        return displayMetrics.densityDpi / 160f;
    }

    public static float getScreenPercent(Context baseActivity, float percent) {
        // percent applies to the longer screen side, so 10 on a 1920 by 1080 screen gives 192 px
        // in either orientation.
        return getScreenLongSidePx(baseActivity) * percent / 100;
    }

    public static float getScreenLongSidePx(Context baseActivity) {
        DisplayMetrics dm = getDisplayMetrics2(baseActivity);
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static float getScreenShortSidePx(Context baseActivity) {
        DisplayMetrics dm = getDisplayMetrics2(baseActivity);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static float getScreenHeight(Context context) {
        float screenHeight = 0;
        try {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // From API 30 the bottom of the current window bounds is taken as the height. Before
            // that, the real display metrics are used, which count the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect rect = windowManager.getCurrentWindowMetrics().getBounds();
                screenHeight = rect.bottom;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                //noinspection deprecation
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                screenHeight = displayMetrics.heightPixels;
            }
        } catch (NullPointerException | ClassCastException ignore) {
            // A missing WindowManager or an unexpected service type falls back to the longer side
            // of the adjusted metrics.
            screenHeight = getScreenLongSidePx(context);
        }

        return screenHeight;
    }

    public static float getScreenShortSideDp(Context baseActivity) {
        // For example, a 1080 px short side at 480 dpi gives 1080 / 3 = 360 dp.
        return pxToDp(getScreenShortSide(baseActivity), baseActivity);
    }

    public static float getScreenShortSide(Context baseActivity) {
        DisplayMetrics dm = getDisplayMetrics2(baseActivity);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static float getScreenWidthPx(Context baseActivity) {
        return getDisplayMetrics2(baseActivity).widthPixels;
    }

    public static float getScreenHeightPx(Context baseActivity) {
        return getDisplayMetrics2(baseActivity).heightPixels;
    }

    public static float scaleValue(float value, float scale) {
        return value * scale;
    }

    public static float dpToPx(float dp) {
        Context context = DeviceId.getInstance().getContext();
        // Without a context from DeviceId, the value is returned unscaled, as if the density were
        // 1.
        if (context == null) {
            return dp;
        }
        // For example, 16 dp at 320 dpi gives 16 * 2 = 32 px.
        return scaleValue(dp, getDensityScale(context));
    }

    public static float dpToPx(float dp, @Nullable Context context) {
        if(context == null)
            return dp;
        return scaleValue(dp, getDensityScale(context));
    }

    public static float pxToDp(float px, @Nullable Context context) {
        if (context == null) {
            return px;
        }
        // The inverse of dpToPx with the same scale, so 32 px at 320 dpi gives 16 dp. A null
        // context returns px unchanged.
        return px / getDensityScale(context);
    }

    public static boolean isLargeScreen(Context context) {
        // The bool is looked up by a literal resource id, and updateRequestedOrientation depends
        // on its result.
        return context.getResources().getBoolean(2131034119);
    }

    public static boolean isLandscape(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void updateRequestedOrientation(Activity activity) {
        // Screens that are not large are locked to portrait. Large ones leave orientation to the
        // system.
        if (!isLargeScreen(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public static boolean isWebViewSupported(int code) {
        boolean supported = false;
        // Before API 26 the current WebView package cannot be queried, so the result stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
            if (webViewPackage == null) {
                return false;
            }
            String versionName = webViewPackage.versionName;
            if (versionName == null) {
                return false;
            }
            // Only the digits before the first dot are parsed, and a name with no dot is parsed
            // whole. A non-numeric part returns false.
            int dotIndex = versionName.indexOf(".");
            String majorVersion = dotIndex != -1 ? versionName.substring(0, dotIndex) : versionName;
            int major;
            try {
                major = Integer.parseInt(majorVersion);
            } catch (Exception e) {
                return supported;
            }
            String packageName = webViewPackage.packageName;
            boolean isChromium = packageName.equals("com.android.chrome") || packageName.equals("com.google.android.webview");
            // All three must hold: a major version of at least 79, a package name equal to one of
            // the two listed, and a converted code above 210000. VersionUtils.toVersionNumber
            // decides what that last number is.
            if (major >= 79 && isChromium && VersionUtils.toVersionNumber(code) > 210000) {
                supported = true;
            }
        }
        return supported;
    }

    //-------------------------- bitmap for density ----------------------------------------------

    public static String getDensitySuffix() {
        DisplayMetrics dm = getDisplayMetrics2(DeviceId.getInstance().getContext());
        // Uses thresholds instead of exact values. Above xhdpi (320) gives 3x, above mdpi (160)
        // gives 2x, and 160 or less gives an empty string. So 240 dpi gives 2x and 359 gives 3x,
        // and unlike getDensityBucket, mdpi has no 1x suffix.
        int density = dm.densityDpi;
        if (density > DisplayMetrics.DENSITY_XHIGH) {
            return "3x";
        } else if (density > DisplayMetrics.DENSITY_MEDIUM) {
            return "2x";
        } else {
            return "";
        }
    }

    public static String getImageSizeForDensity(ImageSize size) {
        // Uses the same exact-value mapping as getDensityBucket, read from DeviceId's metrics
        // without the model override.
        switch (DeviceId.getInstance().getContext().getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
                return size.getMdpi();
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_XHIGH:
                return size.getXhdpi();
            case DisplayMetrics.DENSITY_XXHIGH:
            default:
                return size.getXxhdpi();
        }
    }

    public static double getResourceDimension(int dimenId) {
        return getResourceDimension(DeviceId.getInstance().getContext(), dimenId);
    }

    public static double getResourceDimension(Context context, int dimenId) {
        // getDimension returns pixels already scaled by density, as a float widened to double.
        return context.getResources().getDimension(dimenId);
    }

    // if dp size needed
    public static double getResourceDimensionDp(int dimenId) {
        return getResourceDimensionDp(DeviceId.getInstance().getContext(), dimenId);
    }

    // if dp size needed.
    public static double getResourceDimensionDp(Context context, int dimenId) {
        float pixel = context.getResources().getDimension(dimenId);
        DisplayMetrics dm = getDisplayMetrics2(context);
        // Divides pixels by the adjusted density, so 24 px at density 2.0 gives 12 dp.
        return pixel / dm.density;
    }

    public static float getResourceFloat(int floatId) {
        return getResourceFloat(DeviceId.getInstance().getContext(), floatId);
    }

    public static float getResourceFloat(Context context, int floatId) {
        TypedValue outValue = new TypedValue();
        // Passing true follows resource references to the final value. getFloat only gives a
        // meaningful number when that value is a float type.
        context.getResources().getValue(floatId, outValue, true);
        return outValue.getFloat();
    }

    public static int getActionBarHeight() {
        return getActionBarHeight(DeviceId.getInstance().getContext());
    }

    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // The attribute comes from the context's theme, and its data is a complex dimension
        // converted to whole pixels. The result is 0 when the theme does not resolve it.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name. An id of 0 means it was not found, and then 0 is
        // returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    public static void showShortNotice(Fragment fragment) {
        // The message text goes through getString3, so it resolves against the current screen when
        // one is alive.
        MessageUtilsKt.showSnackbar(fragment, getString3(R.string.msg_back_logout), ResourceUtils.getColorAttr(R.attr.colorSnackbarText));
    }

    public static void showLongNotice(Fragment fragment) {
        // Shows a different message and passes an extra 1000 to showSnackbar.
        MessageUtilsKt.showSnackbar(fragment, getString3(R.string.error_termination_app), ResourceUtils.getColorAttr(R.attr.colorSnackbarText), 1000);
    }

    public static void showUnavailableMessage(Fragment fragment) {
        MessageUtilsKt.showSnackbar(fragment, getString3(R.string.error_please_try_again_later), ResourceUtils.getColorAttr(R.attr.colorSnackbarText));
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(DeviceId.getInstance().getContext(), id);
    }

    public static Drawable getRatingDrawable(double rating) {
        // Only the top is clamped: ratings above 5 count as 5, while negative ratings fall through
        // to the default drawable.
        double clamped = rating > 5.0 ? 5.0 : rating;
        // The drawables are attributes of the screen's theme, which the application context lacks.
        Context context = getCurrentActivityOrContext();
        int attr;
        // one drawable per half star step
        switch ((int) Math.round(clamped * 2.0)) {
            case 1:
                attr = com.dorvoza.readawrite.R.attr.attr;
                break;
            case 2:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr;
                break;
            case 3:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_2;
                break;
            case 4:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_3;
                break;
            case 5:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_4;
                break;
            case 6:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_5;
                break;
            case 7:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_6;
                break;
            case 8:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_7;
                break;
            case 9:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_8;
                break;
            case 10:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_attr_9;
                break;
            default:
                attr = com.dorvoza.readawrite.R.attr.ui_helper_default;
                break;
        }
        // resolveAttr turns the theme attribute into a drawable id, which is then loaded through
        // DeviceId's context.
        return getDrawable(ResourceUtils.resolveAttr(context, attr));
    }

    public static Drawable getDrawable(int id) {
        return getDrawable(DeviceId.getInstance().getContext(), id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static void showSelectionDialog(Activity activity, int activityItemDialogBinding, List<BaseListItem> itemList, ResultCallback<BaseListItem> result) {
        if (!canShowDialog(activity)) {
            return;
        }

        // The dialog's only content is a vertical RecyclerView of itemList. Picking position n
        // dismisses the dialog and passes itemList.get(n) to result.onSuccess.
        Dialog d = new Dialog(activity);
        ItemAdapter adapter = new ItemAdapter(activityItemDialogBinding, itemList);
        // The listener returns kotlin.Unit because the adapter takes a Kotlin function. n is the
        // clicked position in itemList.
        adapter.setOnItemClickListener(n -> { onDialogItemSelected(d, result, itemList, n); return kotlin.Unit.INSTANCE; });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackground(ResourceUtils.getDrawableOfAttribute(activity, R.attr.colorItemSelectionDialogBackground));
        // Adds 10 dp of padding at the top and bottom, converted with DeviceId's context.
        recyclerView.setPadding(0, (int) UiHelper.dpToPx(10), 0, (int) UiHelper.dpToPx(10));

        // A transparent window leaves only the RecyclerView's themed background visible.
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        // The no-title feature must be requested before setContentView, just below.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(recyclerView);
        try {
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onDialogItemSelected(Dialog d, ResultCallback<BaseListItem> result, List<BaseListItem> itemList, int itemPos) {
        // Dismisses first, then reports the item. A position outside itemList makes get throw.
        d.dismiss();
        result.onSuccess(itemList.get(itemPos));
    }

    public static boolean canShowDialog(Activity activity) {
        if (activity == null) {
            return false;
        }
        // An activity that is not a RawActivity always passes. A RawActivity passes only while
        // isDestroying is false.
        return !(activity instanceof RawActivity) || !((RawActivity) activity).isDestroying();
    }

    public static Context getCurrentActivityOrContext() {
        final DeviceId instance = DeviceId.getInstance();
        final Context context = instance.getContext();

        // DeviceId's context must be the MyApplication instance, or this cast throws
        // ClassCastException.
        MyApplication vm = (MyApplication) context;
        final Activity a = vm.getCurrentActivity();

        if (a == null) {
            return context;
        }

        // The current activity is used only when it is a RawActivity that is not finishing. Any
        // other current activity moves the lookup on to the previous one.
        if (a instanceof RawActivity) {
            boolean currentActivityIsFinishing = a.isFinishing();
            if (!currentActivityIsFinishing) {
                return a;
            }
        }

        // The previous activity is returned when it is a RawActivity, without a finishing check.
        // Otherwise the lookup falls back to DeviceId's context.
        final Activity x = vm.getPreviousActivity();
        if (x == null) {
            return context;
        }

        if (!(x instanceof RawActivity)) {
            return context;
        }

        return x;
    }

    public static void showKeyboardDelayed(Activity baseActivity, View view) {
        if (baseActivity == null || view == null)
            return;

        view.clearFocus();
        // Clearing focus now and requesting it inside post makes focus and showSoftInput happen on
        // a later pass of the main loop.
        view.post(() -> showKeyboardNow(view, baseActivity));
    }

    public static void showKeyboardDelayed(View view) {
        view.clearFocus();
        // Unlike the overload, view must not be null, and the input service comes from the view's
        // own context.
        view.post(() -> showKeyboardNow(view));
    }

    private static void showKeyboardNow(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    private static void showKeyboardNow(View view, Activity baseActivity) {
        view.requestFocus();
        ((InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public static void hideKeyboard(Activity baseActivity) {
        // getCurrentFocus may be null, which the two-argument overload treats as nothing to do.
        if (baseActivity != null)
            hideKeyboard(baseActivity, baseActivity.getCurrentFocus());
    }

    public static void hideKeyboard(Activity baseActivity, View view) {
        if (baseActivity == null || view == null) {
            return;
        }
        ((InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * view must not be null, and the service comes from its context.
     */
    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleSoftKeyboard(Activity baseActivity) {
        InputMethodManager imm = (InputMethodManager) baseActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown. The
        // null check covers a missing service.
        if (imm != null) {imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);}
    }

    public static String toHexColorString(int colorInt) {
        // Masks off alpha and prints the RGB as six uppercase hex digits, so 0xFF00AA33 gives
        // #00AA33.
        return String.format("#%06X", (0xFFFFFF & colorInt));
    }

    // Expands a three-digit hex color ("#abc" or "abc") to the six-digit form.
    public static String expandShortHexColor(String color) {
        // Only those two exact lengths change. Everything else is returned as given, including six
        // digits without a "#".
        if (color.contains("#") && color.length() == 4) {
            color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3);
        } else if (!color.contains("#") && color.length() == 3) {
            color = "#" + color.charAt(0) + color.charAt(0) + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2);
        }
        return color;
    }

    /*
     * Creates a two-color gradient from color strings such as "#cd010b".
     * @param orientation e.g. GradientDrawable.Orientation.BL_TR
     * */
    public static GradientDrawable createGradientDrawable(String prefixFromColor, String prefixEndColor, GradientDrawable.Orientation orientation) {
        // Color.parseColor throws IllegalArgumentException on unknown text, so each string must be
        // a valid color, and a three-digit form must go through expandShortHexColor first.
        int startColor = Color.parseColor(prefixFromColor);
        int endColor = Color.parseColor(prefixEndColor);

        return new GradientDrawable(orientation, new int[]{startColor, endColor});
    }

    public static Spannable highlightMatches(String content, String query, int highlightColor) {
        return highlightMatches(content, query, highlightColor, null);
    }

    public static Spannable highlightMatches(String content, String query, int highlightColor, View.OnClickListener listener) {
        if (content == null) {
            return new SpannableString("");
        }
        Spannable spannable = new SpannableString(content);
        if (query == null) return spannable;

        // Matching lowercases both sides and trims the query, and the spans go on the original
        // text at the first match only.
        String origin = content.toLowerCase();

        String match = query.toLowerCase().trim();
        if (!origin.contains(match)) {
            return spannable;
        }

        // For example, content "Hello World" with query " world " gives start 6 and end 11.
        int start = origin.indexOf(match);
        int end = start + match.length();

        // highlightColor passes through ResourceUtils.resolveColor, and bold covers the same range
        // as the color.
        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.resolveColor(highlightColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (listener != null) {
            // The clickable span only reacts when the TextView has a movement method such as
            // LinkMovementMethod.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    private static void saveFont(MainAppFont font) {
        // Stores MainAppFont's numeric value under the key mainAppFont, the same key that
        // loadSavedFont reads.
        AppPreferences.putInt("mainAppFont", MainAppFont.Companion.toValue(font));
    }

    public static boolean applySavedFont() {
        // When nothing was stored, the result is false and the current font is left as it is.
        MainAppFont font = loadSavedFont();
        if (font != null) {
            setFont(font);
            return true;
        }

        return false;
    }

    private static MainAppFont loadSavedFont() {
        // -99 marks a missing value, and fromValue decides what every other number maps to.
        int value = AppPreferences.getPrefInt("mainAppFont", -99);

        if (value == -99)
            return null;

        return MainAppFont.Companion.fromValue(value);
    }

    /**
     * The last font passed to setFont, null until the first call. It lets setFont skip work when
     * the same font is passed again.
     */
    private static MainAppFont currentFont = null;

    public static void setFont(MainAppFont font) {
        // A repeated font returns before saving, so the preference is written only when the font
        // changes.
        if (currentFont == font) {
            return;
        }
        currentFont = font;
        // ViewPump.init replaces the global interceptor setup, so only views inflated after this
        // call get the new default font path.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font.getFontPath())
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Because saving follows init, a start-up call to applySavedFont runs setFont and writes
        // back the value it just read.
        saveFont(font);
    }

    public static MainAppFont getCurrentFont() {
        return currentFont;
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        configureToolbar(activity, toolbar, 0);
    }

    public static void setupToolbarInverse(AppCompatActivity activity, Toolbar toolbar) {
        configureToolbar(activity, toolbar, 1);
    }

    public static void setupToolbarWithoutIcon(AppCompatActivity activity, Toolbar toolbar) {
        configureToolbar(activity, toolbar, -1);
    }

    // iconStyle 0 and 1 tint the navigation icon with different theme colors; other values keep the default icon.
    private static void configureToolbar(AppCompatActivity activity, Toolbar toolbar, int iconStyle) {
        // getSupportActionBar reads the bar installed here, so this call must come before the ones
        // below.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title with home-as-up enabled leaves only the navigation icon in the bar.
        activity.getSupportActionBar().setTitle("");
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        if (iconStyle == 1 || iconStyle == 0) {
            // mutate gives this drawable its own state, so the colour filter does not spread to
            // other uses of the same resource. The drawable is loaded by a literal id through
            // DeviceId's context.
            Drawable drawable = getDrawable(2131755078).mutate();
            drawable.setColorFilter(ResourceUtils.getAttrColor(activity, iconStyle == 1 ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.primary_coin), PorterDuff.Mode.SRC_IN);
            toolbar.setNavigationIcon(drawable);
        }
    }

    private static void onLogoutDialogResult(Fragment fragment, String requestTag, DialogChoice result) {
        // On confirmation, the local database is closed, a toast is shown, the count is reset and
        // exitApp runs with the fragment's activity. Any other choice only resets the count.
        if (result.equals(DialogChoice.ConfirmedChoice.INSTANCE)) {
            ServiceLocator.closeLocalDatabase();
            ToastHelper.showToast(getString3(R.string.msg_logout_done));
            setTapCount(0);
            AppPreferences.exitApp(fragment.requireActivity());
        } else
            setTapCount(0);
    }

    public static void handleBackPressed(Fragment fragment) {
        // Each press raises the count and restarts the one-second reset, so the dialog opens on
        // exactly the fifth press in a quick run. Presses after the fifth show nothing until the
        // count returns to 0.
        tapCount++;
        if (tapCount == 5) {
            MessageUtilsKt.showDialogForFragment(fragment, "",
                    false, new ButtonData(getString3(R.string.btn_logout), getString3(R.string.msg_logout_long), getString3(com.dorvoza.readawrite.R.string.btnBack), getString3(com.dorvoza.readawrite.R.string.btnLogout), NoticeType.WARNING_IMPORTANT),
                    (requestTag, result) -> onLogoutDialogResult(fragment, requestTag, result)
            );
        }
        // Removing before posting keeps at most one reset pending, so the one-second window
        // restarts on every press.
        handler.removeCallbacks(resetTapCountTask);
        handler.postDelayed(resetTapCountTask, 1000);
    }

    public static void showEditProfileDialog(Activity activity, ResultCallback<ConfirmCredential> result) {
        showEditProfileDialog(activity, result, null);
    }

    public static void showEditProfileDialog(Activity activity, ResultCallback<ConfirmCredential> result, String editWhat) {
        if (!canShowDialog(activity)) {
            return;
        }
        // activity must be a FragmentActivity or this cast throws; canShowDialog has already ruled
        // out null.
        FragmentManager supportFm = ((FragmentActivity) activity).getSupportFragmentManager();
        // Reusing the fragment found by tag, and returning when it is already added, stops a
        // second tap from opening a duplicate.
        ConfirmEditProfileDialog dialog = (ConfirmEditProfileDialog) supportFm.findFragmentByTag("dialogConfirmEditProfile");

        if (dialog == null) {dialog = new ConfirmEditProfileDialog();}
        if (dialog.isAdded()) {return;}
        dialog.setCallback(result);
        dialog.showFor(editWhat, supportFm, "dialogConfirmEditProfile");
        // executePendingTransactions commits the show at once, so a call right after this sees the
        // fragment as added.
        supportFm.executePendingTransactions();
    }

    public static void showLoginSheet(Activity activity, String appModule) {
        showLoginSheet(activity, appModule, null);
    }

    public static void showLoginSheet(Activity activity, String appModule, ResultCallback loginStateCallback) {
        if (!canShowDialog(activity)) {
            return;
        }

        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();

        LoginPromptFragment dialog = (LoginPromptFragment) fm.findFragmentByTag("dialogLoginBottomSheet");
        if (dialog == null) {
            dialog = new LoginPromptFragment();
        }

        if (dialog.isAdded()) {
            return;
        }

        // The callback is set before show and is null when it comes from the two-argument
        // overload.
        dialog.setPendingCallback(loginStateCallback);
        dialog.show(fm, "dialogLoginBottomSheet");
        fm.executePendingTransactions();
    }

    public static void showDonateConfirm(Activity activity, DonateItem _item) {
        final Double amt = _item.getPrice();
        String title = _item.getItemName();
        // The loading dialog opens only when both price and name are set, yet it receives just the
        // large image url and the activity.
        if (amt != null && title != null) {
            new DonateLoadingDialog(_item.getLargeImageUrl(), activity, null).show();
        }
    }

    public static void showDonateDialog(FragmentManager fm, DonateInitData data, DonateDialogCallback callback) {
        // Same find-or-create by tag as the dialogs above. newInstance gets data only when no
        // fragment has the tag, so an existing one keeps its earlier data.
        DonateFoodDialog donateDialog = (DonateFoodDialog) fm.findFragmentByTag("donateDialog");

        if(donateDialog == null) {
            donateDialog = DonateFoodDialog.Companion.newInstance(data);
        }

        if(donateDialog.isAdded()) {return;}

        donateDialog.showWithCallback(fm, "donateDialog", callback);
        fm.executePendingTransactions();
    }

    /*
     * The names most callers use for the members above.
     */
    public static String getString(int resId, Object... formatArgs) {
        // With no arguments this takes the plain lookup, so a string containing % is returned as
        // written instead of being formatted.
        return formatArgs.length == 0 ? getString3(resId) : getString2(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString2(resId, formatArgs);
    }

    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        // Chooses the formatting or the plain plural lookup depending on whether any arguments
        // were passed.
        return formatArgs.length == 0 ? getQuantityString3(resId, quantity) : getQuantityString2(resId, quantity, formatArgs);
    }

    public static List<String> getStringArray(int resId) {
        return getStringArray2(resId);
    }

    public static Drawable getResourcesDrawable(int id) {
        return getDrawable(id);
    }

    public static double getDimension(int dimenId) {
        return getResourceDimension(dimenId);
    }

    public static boolean isTablet() {
        // Goes through the deprecated isTabletUi overload, which reads DeviceId's context.
        return isTabletUi();
    }

    public static void lockOrientationForDevice(Activity activity) {
        // Large screens get an unspecified orientation; all others are locked to portrait.
        updateRequestedOrientation(activity);
    }

    public static String getResourceString(int resId) {
        return getString3(resId);
    }

    public static String getStringFormat(int resId, Object... formatArgs) {
        return getString2(resId, formatArgs);
    }

    public static String getStringFormatted(int resId, Object... formatArgs) {
        return getString2(resId, formatArgs);
    }

    public static float convertDpToPx(float dp) {
        return dpToPx(dp);
    }

    public static float convertDpToPx(float dp, @Nullable Context context) {
        return dpToPx(dp, context);
    }

    public static double getDimen(int dimenId) {
        return getResourceDimension(dimenId);
    }

    public static float getScreenWidth(Context context) {
        // Width in px from the adjusted metrics, so it changes when the screen rotates.
        return getScreenWidthPx(context);
    }

    public static float getDisplayWidth(Context context) {
        return getScreenWidthPx(context);
    }

    /** The content with the first match of highlight coloured from the attribute and bold. */
    public static Spannable getHighlightText(String content, String highlight, int colorAttr) {
        // colorAttr is handed to highlightMatches as its highlightColor.
        return highlightMatches(content, highlight, colorAttr);
    }

    /** As getHighlightText, the highlighted part also clickable. */
    public static Spannable getHighlightText(String content, String highlight, int colorAttr,
                                             kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onClick) {
        // onClick::invoke adapts the Kotlin function to a View.OnClickListener, and its Unit
        // result is discarded.
        return highlightMatches(content, highlight, colorAttr, onClick::invoke);
    }
}
