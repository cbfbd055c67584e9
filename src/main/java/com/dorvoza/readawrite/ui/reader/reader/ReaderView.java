/*
 * Shows one chapter's HTML in a WebView and links that page with native code in both directions. A
 * caller passes content to drawWebView, which rewrites in-page footnote links and reads zoom and
 * font from the current user. On the first draw, or after a font or line-height change,
 * drawWebView has loadContent build a full page from buildHtml's head, the content and the closing
 * markup. When the page finishes loading, the client asks it for its paragraph ids and its height.
 * The page answers through the methods exposed under the name "android", most of which move to the
 * main thread before calling ReaderViewCallback or LoadedListener. The public mutators later push
 * changes in by calling JavaScript functions from the bundled assets, and each one does nothing
 * once the WebView has been dropped after its renderer was killed.
 */
package com.dorvoza.readawrite.ui.reader.reader;

import app.binding.adapters.ResourceUtils;

import app.utils.UiHelper;
import app.utils.MessageUtilsKt;
import app.utils.ParagraphDialogData;
import app.utils.ReaderFontStyles;
import app.utils.DeviceId;
import app.utils.FontPathProvider;
import app.utils.TextUtil;
import app.utils.CountFormatter;
import app.utils.Logger2;

import imageloader.OfflineCacheKey;

import app.coin.ui.JsBridge;

import kotlin.Unit;

import app.article.list2.ItemModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dorvoza.android.lib.gsonx.GsonHelper;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.setting.ISettingManager;
import com.dorvoza.readawrite.business.setting.ReaderFont;
import com.dorvoza.readawrite.business.setting.ReaderFontKt;
import com.dorvoza.readawrite.business.users.User;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter;
import com.dorvoza.readawrite.ui.RawActivity;
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivity;
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount;
import com.dorvoza.readawrite.utils.AppPreferences;

import app.binding.ProgressLayoutBinding;
import app.callback3.ManagerLocator;
import app.paragraphcomment.ParagraphCommentHtml;
import app.model3.TapToRetryItem;
import app.reader.comment.CommentDialogListener;
import app.ui.util.CertificateUtil;
import app.ui.util.CertificateUtilKt;
import app.ui.util.ContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ReaderView extends FrameLayout {
    /**
     * Raised from notifyLoaded, the render-process-gone handler, onParagraphListReady and the
     * first-draw listener installed in setupListeners. Most of these call sites assume a listener
     * has been set through setOnLoadedListener.
     */
    public interface LoadedListener {
        void onLoaded();
        void onWebViewRecreated();
        void onParagraphListLoaded(ArrayList<Integer> paragraphIds, boolean focus);
        void onContentDrawn();
    }

    /**
     * Backslashes are escaped first so the backslashes added by the later replacements are not
     * doubled. A newline becomes the CSS escape "\A" followed by a space, and the space ends the
     * hex escape. For example, the two-line text a"b then c becomes a\"b\A c, ready to sit inside
     * a double-quoted CSS content value.
     */
    private static String escapeCssString(String value) {
        return value
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\A ");
    }

    private static String resolveImageMimeType(String url) {
        String normalized = url.toLowerCase();
        int queryIndex = normalized.indexOf('?');
        if (queryIndex != -1) {
            normalized = normalized.substring(0, queryIndex);
        }
        if (normalized.endsWith(".jpg") || normalized.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (normalized.endsWith(".png")) {
            return "image/png";
        }
        if (normalized.endsWith(".webp")) {
            return "image/webp";
        }
        if (normalized.endsWith(".gif")) {
            return "image/gif";
        }
        return null;
    }

    private final Context context;
    private final Activity activity;
    private final Handler mainHandler;
    private final ISettingManager settingManager;
    private final boolean commentInParagraphEnabled;
    private static final String TAG = "MY_APP_TAG";
    /**
     * The same prefix is written into links by drawWebView, which turns href="#x" into
     * href="footnote:x", and is recognized again in shouldOverrideUrlLoading.
     */
    private final String footnotePrefix = "footnote:";
    private ReaderViewCallback readerListener;
    private ProgressLayoutBinding binding;
    private String content;
    /**
     * Created during field initialization, before either constructor body runs. It becomes null
     * after the system kills its renderer, so every later use checks for null first.
     */
    private ReaderWebView webView = new ReaderWebView(getContext());
    private TextView expandableText = null;
    private boolean highlightEnabled;
    /**
     * Holds the paragraph dialog only when showHighlightMenu passes scrollToTop as true. The
     * dialog's onDismiss clears it while the WebView still exists.
     */
    Dialog popupDialog = null;
    private LoadedListener onLoadedListener;
    /**
     * drawWebView rebuilds the page only while this is false or while the user's font or line
     * spacing differs from what was last loaded.
     */
    public boolean fontLoaded = false;
    private boolean transparentBackground = false;
    /**
     * Set to true in setupWebView, then turned false the first time load progress reaches 70, so
     * readerListener hears about it once per page.
     */
    private boolean firstLoad = true;
    private boolean focusParagraph = false;
    private boolean hideRemoteEmbeds = false;
    /**
     * setupWebView reads this from the constructor. Clients are skipped only when this flag and
     * the setting manager's lite mode are both true. A later setLiteMode call does not change
     * which clients were installed.
     */
    private boolean liteMode = true;

    public boolean isLiteMode() {
        return liteMode;
    }

    public void setLiteMode(boolean liteMode) {
        this.liteMode = liteMode;
    }
    private final boolean isTablet = getResources().getBoolean(R.bool.IS_TABLET);
    /**
     * This is a WebView text zoom in percent. Tablets start at 140 and phones at 100, the same
     * defaults used by resetFontSize and drawWebView.
     */
    private int textZoom = this.isTablet ? 140 : 100;
    private ReaderFont readerFont = ReaderFontKt.getReaderFontFromIndex(0);
    /**
     * Passed to getLineHeightScale. Mode 1 and mode 2 get larger spacing, and every other value
     * uses the base scale.
     */
    private int lineHeightMode = 0;
    //0 : small, 1 : Normal, 2 : Large

    private int contentHeight = 0;
    /**
     * Fetched once at construction. updateFontAndZoom, updateLineHeight2, updateTextZoom and
     * loadContent read it without a null check, while setFontSize and drawWebView do check it.
     */
    private final User user = ManagerLocator.getUserManager().getCurrentUser();

    /**
     * Only the first constructor clears this. Views built by the second constructor therefore
     * request focus when a page finishes loading.
     */
    private boolean shouldFocus = true;
    /**
     * Set by onConsoleMessage when auto_scroll.js or word_count.js reports an uncaught syntax
     * error. It is never cleared, and callers read it through hasScriptError.
     */
    private boolean scriptError = false;
    int screenWidth;
    int screenHeight;

    private final ItemModel chapterData;
    /**
     * Bound to the content layout. Its enabled field gates onPageFinished, so paragraph setup is
     * skipped while the retry placeholder is active.
     */
    private TapToRetryItem placeholder;

    /**
     * This constructor keeps the given context, turns off focus requests and sets the background
     * mode. It does not compute highlightEnabled, focusParagraph or fontName; the first two are
     * set on the first loadContent and by the focus field default.
     */
    public ReaderView(Activity parent, Context context, ItemModel item, boolean isTransparentBackground, ReaderViewCallback listener, boolean commentInParagraphEnabled1) {
        super(context);
        this.context = context;
        this.chapterData = item;
        this.activity = parent;
        shouldFocus = false;
        transparentBackground = isTransparentBackground;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.settingManager = ManagerLocator.getSettingManager();

        this.readerListener = listener;
        this.commentInParagraphEnabled = commentInParagraphEnabled1;

        setupBinding();
    }

    /**
     * The custom font name last injected by updateFontAndZoom. It is compared with
     * FontPathProvider's current name so the same font face is not injected twice.
     */
    private String fontName = null;

    /**
     * When the fragment is null, the view is built on DeviceId's context and activity stays null.
     * setupBinding and setupWebView then return at once, leaving binding unset and no clients
     * installed.
     */
    public ReaderView(FragmentActivity fragment, ItemModel item, ReaderViewCallback listener, int height, boolean commentInParagraphEnabled1, boolean focus) {
        super(fragment == null ? DeviceId.getInstance().getContext() : fragment);
        this.context = DeviceId.getInstance().getContext();
        this.chapterData = item;
        this.activity = fragment;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.settingManager = ManagerLocator.getSettingManager();

        this.contentHeight = height;
        this.readerListener = listener;
        this.commentInParagraphEnabled = commentInParagraphEnabled1;
        // The comment-in-paragraph preference is looked up per chapter kind through isMtl.
        // loadContent repeats the same lookup, so the value follows the preference at each page
        // build.
        highlightEnabled = ParagraphCommentHtml.showsCommentsInParagraph(AppPreferences.getCommentInParagraphSettingType(item.isMtl));
        this.focusParagraph = focus;
        fontName = FontPathProvider.getFontName();

        setupBinding();
    }

    /**
     * When set, shouldInterceptRequest serves image requests from Glide's cache entries signed
     * with this key, and the zoom screen receives its cache key.
     */
    private OfflineCacheKey offlineCacheKey = null;

    public void setOfflineCacheKey(OfflineCacheKey offlineCacheKey) {
        this.offlineCacheKey = offlineCacheKey;
    }

    public void setHideRemoteEmbeds(boolean hideRemoteEmbeds) {
        this.hideRemoteEmbeds = hideRemoteEmbeds;
    }

    /**
     * The content height is logged only as a diagnostic. The listener call is what drives the rest
     * of the load sequence.
     */
    private void notifyLoaded() {
        if (webView != null) {
            Logger2.logCheck("notifyLoaded getContentHeight" + webView.getContentHeight());
        }
        if (onLoadedListener != null) {
            onLoadedListener.onLoaded();
        }
    }

    /**
     * Focus is passed on only when the WebView already reports a positive content height. With a
     * height of 0, the ids are still delivered but with focus set to false.
     */
    private void onParagraphListReady(boolean focus, ArrayList<Integer> ids) {
        if (webView != null) {
            if (webView.getContentHeight()<=0) {
                focus = false;
            }
            onLoadedListener.onParagraphListLoaded(ids,focus);
        }
    }
    /**
     * Acts only when the reported value is positive and differs from the stored height. For
     * example, "1234.5" stores 1234, and a repeat of "1234.5" passes the check again because
     * 1234.5 is compared with 1234. Float.parseFloat throws on non-numeric text.
     */
    private void resizeWebViewHeight(String height) {
        float eTop = 0;
        if (height != null) {
            eTop = Float.parseFloat(height);
            logScrollDebug("resizeWebView eTop:"+eTop+" contentHeight:"+contentHeight);
        }
        if (eTop > 0 && eTop != contentHeight) {

            contentHeight = (int)eTop;

            if (webView == null) {
                return;
            }
            // While the WebView reports no content height, the divider becomes a quarter of the
            // screen's long side and has no BELOW rule. Once content exists, it becomes a 30 dp
            // strip placed under the container.
            if (webView.getContentHeight() == 0 ) {

                binding.divider.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 4));
            }
            else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) UiHelper.dpToPx(30.0F));
                params.addRule(RelativeLayout.BELOW, binding.container.getId());
                binding.divider.setLayoutParams(params);
            }

            // In transparent mode, the divider takes the reader background drawable so it blends
            // with what lies behind the view.
            if(transparentBackground)
                binding.divider.setBackground(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.set_background_color));
        }
    }

    private void loadCustomFont(){
        if (FontPathProvider.getFontFile() == null) return;
        String pathFontFile = FontPathProvider.getFontFile().getAbsolutePath();
        String path = pathFontFile;
        if(!pathFontFile.startsWith("file://")){
            path = "file://" + pathFontFile;
        }

        final String fontName = FontPathProvider.getFontName();
        final String className = "customFont" + fontName;

        // Injects (or replaces) a style tag that declares the custom font face and applies it to the body class
        String jsScript = "(function() {" +
                "   var injectorId = 'my-custom-font-injector';" +
                "   var styleTag = document.getElementById(injectorId);" +
                "   if (!styleTag) {" +
                "       styleTag = document.createElement('style');" +
                "       styleTag.id = injectorId;" +
                "       document.head.appendChild(styleTag);" +
                "   }" +
                "       styleTag.innerHTML = `" +
                "           @font-face {" +
                "               font-family: '" + fontName + "';" +
                "               src: url('" + path + "') format('truetype');" +
                "           }" +
                "           body." + className + " *{" +
                "               font-family: '" + fontName + "' !important;" +
                "           }" +
                "       `;" +
                "})();";
        // Posted to the WebView's queue. applyCustomFont only calls updateWebViewFont after the
        // injection script has run, so the body class is switched after the @font-face rule
        // exists.
        webView.post(() -> applyCustomFont(jsScript,className));
    }

    /**
     * The injection script's result is not read. This method exists only to run after that script
     * has completed.
     */
    private void updateWebViewFont2(String className, String result){
        webView.loadUrl("javascript:updateWebViewFont(\"" + className + "\")");
    }

    private void applyCustomFont(String jsScript,String className) {
        webView.evaluateJavascript(jsScript, result -> updateWebViewFont2(className,result));
    }
    /**
     * The font is stored before the null check, so it stays current even without a WebView. A
     * custom font whose name differs from the last injected one goes through loadCustomFont. Any
     * other font, including an already-injected custom font such as "A", switches the body class
     * directly, using "customFontA" in that case. Text zoom is the percent times the font's scale,
     * so 100 with a scale of 1.2 gives 120.
     */
    public void updateFontAndZoom() {
        this.readerFont = ReaderFontKt.getReaderFontFromIndex(user.getFontType2());
        String fontName = ReaderFontStyles.INSTANCE.fontClassName(readerFont);
        if (webView == null) {
            return;
        }
        if (readerFont instanceof ReaderFont.CustomFont && FontPathProvider.getFontFile() != null
                && (this.fontName == null || !this.fontName.equals(FontPathProvider.getFontName()))) {
            this.fontName = FontPathProvider.getFontName();
            loadCustomFont();
        } else {
            if (readerFont instanceof ReaderFont.CustomFont) {
                fontName = "customFont" + FontPathProvider.getFontName();
            }
            webView.loadUrl("javascript:updateWebViewFont(\"" + fontName + "\")");
        }
        webView.getSettings().setTextZoom((int) (textZoom * readerFont.getScale()));
        float scale = getLineHeightScale(lineHeightMode);
        // Jindara text gets 70 percent of the normal line height, so mode 1's 2.5 becomes 1.75.
        if (readerFont instanceof ReaderFont.JindaraFont) {
            scale = scale * 0.7f;
        }
        webView.loadUrl("javascript:updateLineHeight(" + scale + ")");

    }
    /**
     * Mode 1 maps to 2.5 and mode 2 to 3. Mode 0, and any other value, falls back to 1.7.
     */
    public static float getLineHeightScale(int mode) {
        if (mode == 1) {
            return 2.5f;
        } else if (mode == 2) {
            return 3f;
        }
        return 1.7f;
    }

    /**
     * Reads the user's spacing mode and stores it before the null check, so drawWebView's change
     * test compares against it even when no WebView exists. The scale uses the font from the last
     * load or update.
     */
    public void updateLineHeight2() {
        lineHeightMode = user.getLineSpace3();
        float lineHeightScale = getLineHeightScale(lineHeightMode);
        // Adjust line height for Jindara font
        if (readerFont instanceof ReaderFont.JindaraFont) {
            lineHeightScale = lineHeightScale * 0.7f;
        }
        if (webView == null) return;
        webView.loadUrl("javascript:updateLineHeight(" + lineHeightScale + ")");
    }

    /**
     * No upper limit is applied. Each step adds 10 percentage points, is persisted through the
     * user, and is then multiplied by the font scale.
     */
    public void increaseFontSize() {
        setFontSize(textZoom + 10);
    }

    /**
     * Steps down by 10 only while the zoom is above 50, so starting from 100 it stops at 50.
     */
    public void decreaseFontSize() {
        if (textZoom > 50) setFontSize(textZoom - 10);
    }

    public void resetFontSize() {
        setFontSize(getResources().getBoolean(R.bool.IS_TABLET) ? 140 : 100);
    }

    /**
     * The zoom is saved to the user and stored asynchronously before the WebView null check, so
     * the preference survives even after the WebView has been dropped.
     */
    private void setFontSize(int zoom) {
        textZoom = zoom;
        if (user != null) {
            user.setFontSize2(textZoom);
            user.saveAsync();
        }
        if (webView == null) return;
        webView.getSettings().setTextZoom((int) (textZoom * readerFont.getScale()));
    }

    /**
     * Takes the persisted zoom back from the user, for example after another screen changed it,
     * and applies it with the current font scale.
     */
    public void updateTextZoom() {
        textZoom = user.getFontSize2();
        if (webView == null) return;
        webView.getSettings().setTextZoom((int) (textZoom * readerFont.getScale()));
    }

    /**
     * Runs only with an activity. The layout is inflated without attaching and then added
     * explicitly. The divider starts one screen height tall below the container until the page
     * reports its real height. The placeholder is created once and bound before setupWebView and
     * setupListeners, because both of those use the binding.
     */
    private void setupBinding() {
        if (activity == null) return;
        this.setMinimumHeight(200);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.reader_view, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) UiHelper.getScreenHeightPx(getContext()));
        params.addRule(RelativeLayout.BELOW, binding.container.getId());
        binding.divider.setLayoutParams(params);
        if (webView != null) {
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setAllowFileAccess(true);
            webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            binding.container.addView(webView);
        }
        if (placeholder == null) {
            placeholder = new TapToRetryItem(false, getResources().getString(R.string.default_error_msg));
        }
        binding.contentBinding.setItem(placeholder);
        addView(binding.getRoot());

        setupWebView();
        setupListeners();
    }

    /**
     * The first-draw callback is a Kotlin function, so it returns Unit. It calls onLoadedListener
     * without a null check, so a listener must be set before the WebView first draws.
     */
    private void setupListeners() {
        binding.setItem(chapterData);
        webView.setOnDrawForFirstTimeListener(() -> {
            onLoadedListener.onContentDrawn();
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns only the opening part of the page: the head with all styles, the body tag, library
     * and helper scripts, and the open content containers. loadContent appends the chapter
     * content, more scripts, the closing tags and the height marker. Read modes 1, 2 and 3 each
     * add a body class, and any other mode adds none.
     */
    private String buildHtml(float lineHeightScale, boolean highlightEnabled) {
        String readModeStr = "";
        if (ResourceUtils.getReadMode() == 1)
            readModeStr = "read-mode-night";
        else if (ResourceUtils.getReadMode() == 2) {
            readModeStr = "read-mode-sepia";
        } else if (ResourceUtils.getReadMode() == 3) {
            readModeStr = "read-mode-dark";
        }

        String style = "<div id=\"chapterContents\" class=\"loadedContent widthContent\" style=\"margin-left:auto;margin-right:auto;" +
                "margin-top:50;line-height:" + lineHeightScale + ";" + "\">";
        // Cartoon chapters use a different container id, so the #chapterContents rules below,
        // including the speaking and selected highlights, do not match them.
        if (chapterData != null && chapterData.getArticleSpecies()!=null
                && ArticleSpecies.fromName(chapterData.getArticleSpecies())== ArticleSpecies.CARTOON) {
            style = "<div id=\"chapterCartoonContents\" style=\"line-height:" + lineHeightScale + ";" + "\">";
        }

        boolean commentEnabled = highlightEnabled && commentInParagraphEnabled;
        // Read mode 3 gets its own translucent highlight color. Every other mode shares one color
        // for both the speaking and the selected paragraph.
        String defaultColor = ResourceUtils.getReadMode()==3?"rgba(170, 170, 170, .3)":"rgba(0, 203, 195, .3)";
        // A paragraph marked speaking gets a rounded highlight. The next rule clears backgrounds
        // on its descendants unless they carry an inline background-color, so nested elements do
        // not paint over the highlight.
        String sheet = "#chapterContents .speaking { \n" +
                "background-color: "+ defaultColor +" !important;\n" +
                "border-radius: 10px !important;\n" +
                "} \n " ;
        sheet += "#chapterContents .speaking  *:not([style*=\"background-color\"]) { \n" +
                "background-color: transparent !important;\n" +
                "} \n ";
        String commentSheet = "";
        if (commentEnabled) {
            // The mask keeps only the RGB bits of the themed color and drops alpha. For example,
            // 0xFF1A2B3C formats as "#1A2B3C".
            String commentCountColorString = String.format("#%06X", (0xFFFFFF & ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off)));
            // These rules apply only when both the preference and the constructor flag allow
            // comments in paragraphs: a selected-paragraph highlight, the rounded comment-count
            // badge, and the emoji icons inside it.
            commentSheet += "#chapterContents .paragraphArea.selected { \n" +
                    "background-color: "+defaultColor +" !important;\n" +
                    "border-radius: 10px !important;\n" +
                    "} \n " ;
            commentSheet += "#chapterContents .paragraphArea.selected *:not([style*=\"background-color\"]) { \n" +
                    "background-color: transparent !important;\n" +
                    "} \n " ;
            String colorBG = String.format("#%06X", (0xFFFFFF & ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.image_binding_adapter_background)));
            commentSheet += "#chapterContents .paragraph-comment-count" +
                    ", #chapterContents .paragraphArea.selected .paragraph-comment-count" +
                    "{\n" +
                    "  position: relative !important;\n" +
                    "  border-radius: 999px !important;\n" +
                    "  background: "+ colorBG +" !important;\n" +
                    "  padding-left: 6px !important;\n" +
                    "  padding-right: 6px !important;\n" +
                    "  padding-top: 2px !important;\n" +
                    "  padding-bottom: 2px !important;\n" +
                    "  width: 22.5px !important;\n" +
                    "  height: 18px !important;\n" +
                    "   margin-left: 4px !important;\n" +
                    "   font-size: 10px !important;\n" +
                    "   color: "+commentCountColorString + "!important;\n"+
                    "   white-space: nowrap !important;\n" +
                    "}\n";
            commentSheet += "#chapterContents span.paragraph-comment-count > span{ background-color: " + colorBG + "!important;\n" +"}\n";
            // Each emoji after the first is pulled 6 px left so they overlap. The descending
            // z-index puts the first emoji on top of the second and the second on top of the
            // third.
            commentSheet += "#chapterContents span.paragraph-comment-count > img.paragraph-comment-emoji" +
                    "{\n" +
                    "  position: relative !important;\n" +
                    "  width: 12px !important;\n" +
                    "  height: 12px !important;\n" +
                    "  vertical-align: middle !important;\n" +
                    "  margin-bottom: 3px !important;\n" +
                    " background: transparent !important;\n" +
                    "}\n" +
                    "\n" +
                    ".paragraph-comment-emoji-first {\n" +
                    "  z-index: 3 !important;\n" +
                    "}\n" +
                    "\n" +
                    ".paragraph-comment-emoji-second {\n" +
                    "  margin-left: -6px !important;\n" +
                    "  z-index: 2 !important;\n" +
                    "}\n" +
                    "\n" +
                    ".paragraph-comment-emoji-third {\n" +
                    "  margin-left: -6px !important;\n" +
                    "  z-index: 1 !important;\n" +
                    "}.paragraph-comment-image{\n" +
                    "  width: " + UiHelper.convertDpToPx(5.0F, context) + "px !important;\n" +
                    "  height: " + UiHelper.convertDpToPx(5.0F, context) + "px !important;\n" +
                    "  margin-left: 4px !important;\n" +
                    "   display: inline-block !important;\n" +
                    "  vertical-align: middle !important;\n" +
                    "}";

            // In dark read mode, comment icons get a 0 percent grayscale filter under every listed
            // container id, so any grayscale filter that default.css applies to dark-mode images
            // does not reach them.
            commentSheet += ".read-mode-dark img.paragraph-comment-image, " +
                    ".read-mode-dark #chapterContents img.paragraph-comment-image, "+
                    ".read-mode-dark #chapterCartoonContents img.paragraph-comment-image, "+
                    ".read-mode-dark #singleChapterContents img.paragraph-comment-image, "+
                    ".read-mode-dark #articleContent img.paragraph-comment-image "+
                    "{\n" +
                    "    -webkit-filter: grayscale(0%);\n" +
                    "    filter: grayscale(0%);\n" +
                    "}";
        }
        String localOverrideCss = "";
        // When remote embeds are hidden, iframes and the embedded wrapper element are removed from
        // layout with display none.
        if (hideRemoteEmbeds) {
            localOverrideCss = "iframe, #meb_embeded_wrapper {\n" +
                    "  display: none !important;\n" +
                    "}\n";
        }

        // Add CSS for chat letter content element placeholder
        String letterTextColor = String.format("#%06X", (0xFFFFFF & ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.extra_res)));
        // Chat letters show only their cover image at a fixed size, with the letter text hidden. A
        // localized caption is added through ::after, and escapeCssString is needed because that
        // caption sits inside a CSS string.
        String chatLetterCss = "div.letterContent .letter-text-content {\n" +
                "  display: none !important;\n" +
                "}\n" +
                "div.letterContent {\n" +
                "  text-align: center !important;\n" +
                "}\n" +
                "div.letterContent img {\n" +
                "  width: 145px !important;\n" +
                "  height: 90px !important;\n" +
                "  object-fit: cover !important;\n" +
                "}\n" +
                "div.letterContent::after {\n" +
                "  content: \"" + escapeCssString(UiHelper.getString3(R.string.chat_letter_view_message)) + "\" !important;\n" +
                "  display: block !important;\n" +
                "  margin-top: 9px !important;\n" +
                "  font-size: 12px !important;\n" +
                "  line-height: normal !important;\n" +
                "  color: " + letterTextColor + " !important;\n" +
                "}\n";
        // These helper scripts are placed in the final markup after jQuery and jMeb, so they load
        // after those libraries.
        String scriptWebView =
                "<script src=\"file:///android_asset/web/reader_helper.js?\"></script>" +
                        "<script src=\"file:///android_asset/web/comment_helper.js?\"></script>" +
                        "<script src=\"file:///android_asset/web/word_count.js?\"></script>" +
                        "<script src=\"file:///android_asset/web/auto_scroll.js?\"></script>" +
                        "<script src=\"file:///android_asset/web/chat_letter_content.js?\"></script>";

        // The style block is ordered font faces, comment rules, speaking rules, embed overrides,
        // then letter rules. With equal specificity and !important on both sides, a later rule
        // wins. The body tag comes from ReaderFontStyles, which joins the font and the read-mode
        // class.
        return "<html>\n" +
                "<head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0\"><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/web/default.css?17\" />\n" +
                "<style >\n" +
                ReaderFontStyles.INSTANCE.getFontFaceCss() + "\n" +
                commentSheet +
                sheet +
                localOverrideCss +
                chatLetterCss +
                "</style>\n" +
                "</head>\n" +
                ReaderFontStyles.INSTANCE.bodyTagFor(readerFont, readModeStr) + "\n" +
                "<link rel=\"stylesheet\" href=\"file:///android_asset/web/ckeditor.all.css\">" +
                "<script src=\"file:///android_asset/web/jquery-3.5.0.min.js\"></script>" +
                "<script src=\"file:///android_asset/web/jMeb.min.js\"></script>" +
                scriptWebView +
                "<div class=\"loadedContent\">\n"
                + style +
                "<article><content>";
    }

    /**
     * Needs an activity to read the screen size, and screenHeight holds the long side of the
     * screen. The first-load flag and the info layout are set before the client check, but the
     * clients, the JavaScript object and the touch listener are installed only when lite mode is
     * not fully on.
     */
    private void setupWebView() {
        if (activity == null) return;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = (int) UiHelper.getScreenLongSidePx(activity);
        screenWidth = (int) UiHelper.getScreenLongSidePx(activity);
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.set_background_color));

        // Raises the WebView above its siblings in the container.
        webView.bringToFront();

        if (transparentBackground) {
            binding.progressBar.setVisibility(View.GONE);
        }
        firstLoad = true;
        // The info layout is sized to half of screenHeight.
        binding.infoLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 2));
        if (!liteMode || !settingManager.isLiteModeEnabled()) {
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public Bitmap getDefaultVideoPoster() {
                    try {
                        Bitmap poster = super.getDefaultVideoPoster();
                        if(poster!=null){
                            return poster;
                        }
                        else{
                            poster= CertificateUtilKt.createPlaceholderBitmap();
                            return poster;
                        }
                    } catch (Exception e) {
                        return CertificateUtilKt.createPlaceholderBitmap();
                    }


                }
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        String message = consoleMessage.message();
                        if (message != null && message.contains("Uncaught SyntaxError")) {
                            String sourceId = consoleMessage.sourceId();
                            if (sourceId != null) {
                                if (sourceId.contains("auto_scroll.js") || sourceId.contains("word_count.js")) {
                                    scriptError = true;
                                }
                            }
                        }
                    }
                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (webView == null) return;

                    if (newProgress == 100) {
                        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        webView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (newProgress >= 70 && firstLoad) {
                        firstLoad = false;
                        if (readerListener != null)
                            readerListener.onLoadingChanged(firstLoad);
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!placeholder.getEnabledField().get()) {
                        if (webView == null) return;
                        webView.setVisibility(VISIBLE);
                        webView.loadUrl("javascript:setIdToParagraphList("+focusParagraph+")");
                        if (shouldFocus) webView.requestFocus();
                        notifyLoaded();
                        postParagraphListRequest(true);
                        mainHandler.post(this::postResize);
                    }
                }

                // Goes through the main handler and then the WebView's own queue, so the height
                // request runs after work already queued on both.
                private void postResize(){
                    webView.post(this::requestResize);
                }
                private void requestResize(){
                    // contentHeight here is the marker div that loadContent places after all
                    // content, reached through its id. Its top edge therefore measures the content
                    // height, and the page passes that value to resizeWebview.
                    webView.loadUrl("javascript:android.resizeWebview(contentHeight.getBoundingClientRect().top)");
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                        boolean trusted = CertificateUtil.isTrustedCertificate(error.getCertificate());
                        if (trusted) {
                            handler.proceed();
                        } else {
                            super.onReceivedSslError(view, handler, error);
                        }
                    } else {
                        super.onReceivedSslError(view, handler, error);
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    OfflineCacheKey key = offlineCacheKey;
                    if (key != null && request != null && request.getUrl() != null) {
                        String rawUrl = request.getUrl().toString();

                        String mimeType = resolveImageMimeType(rawUrl);
                        if (mimeType == null) {
                            return null;
                        }
                        try {
                            File file = Glide.with(context)
                                    .downloadOnly()
                                    .load(rawUrl)
                                    .signature(key)
                                    .onlyRetrieveFromCache(true)
                                    .submit()
                                    .get();
                            if (file != null && file.exists()) {
                                return new WebResourceResponse(
                                        mimeType,
                                        "UTF-8",
                                        new FileInputStream(file)
                                );
                            }
                        } catch (Exception ignore) {
                        }
                    }
                    return null;
                }

                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The renderer was killed by the system rather than crashing: drop this WebView
                        if (!detail.didCrash()) {
                            Logger2.logDebug(TAG, "System killed the WebView rendering process to reclaim memory. Recreating...");

                            if (webView != null) {
                                binding.container.removeView(webView);
                                webView.destroy();
                                webView = null;

                                if (onLoadedListener != null) {
                                    onLoadedListener.onWebViewRecreated();
                                }
                            }
                            return true;
                        }
                    }
                    Logger2.logDebug(TAG, "The WebView rendering process crashed!");
                    return false;
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                    if (webView == null) return true;

                    if (url1 != null) {
                        if (url1.contains(footnotePrefix)) {
                            String footnote = url1.replace(footnotePrefix, "");
                            if (footnote.contains("marker")) {
                                webView.loadUrl("javascript:android.moveToFootnotePosition(getFootnotePosition('" + footnote + "'))");

                            } else {
                                webView.loadUrl("javascript:callToShowFootnotePopup('" + footnote + "')");
                            }
                            return true;
                        }
                        if (url1.contains("about:resize")) {
                            String height = url1.replace("about:resize:", "");
                            if (activity == null) return true;

                            webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Integer.parseInt(height) * activity.getResources().getDisplayMetrics().density)));
                            return true;
                        }
                        if ( url1.contains("about:reload")) {
                            String height = url1.replace("about:reload:", "");
                            if (activity == null) return true;
                            webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Integer.parseInt(height) * activity.getResources().getDisplayMetrics().density)));
                            return true;
                        }
                        if (CertificateUtilKt.openArticleOrChapterUrl(url1, activity)) {
                            return true;
                        }
                        if (CertificateUtilKt.openStoreLink(url1, activity)) {
                            return true;
                        }
                        if (url1.startsWith("http")) {
                            if (activity == null) return true;
                            ContextUtils.openExternalUrl(activity, url1);
                        }
                    }
                    return true;
                }
            });

            // Exposes every @JavascriptInterface method of this view to the page as
            // window.android.
            webView.addJavascriptInterface(this, "android");
            // Returns false so the WebView still handles every touch. On a finger lift over an
            // image, the zoom screen opens with that URL, the copy permission, the censor flag and
            // the offline cache key. Comment icons, the emoji icon and chat-letter covers are
            // excluded. setOnTouchWebView later replaces this listener.
            webView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent mv) {
                    Logger2.logTagged("testscroll1","ReaderView onTouch action:"+mv.getAction());
                    boolean scrolled = (mv.getAction() == MotionEvent.ACTION_SCROLL);

                    if (mv.getAction() == MotionEvent.ACTION_UP && !scrolled) {
                        if (v instanceof WebView) {
                            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                            if (result == null) {
                                return false;
                            }

                            String url = result.getExtra();
                            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE && url != null) {
                                if (!url.contains("file:///android_asset/web/comment_paragraph") && !url.contains("emoji_icon.png") && !url.contains("assets/chat/letter/cover")) {
                                    boolean isPremium = chapterData.isAllowCopyContent();

                                    OfflineCacheKey offlineKey = offlineCacheKey;

                                    ZoomActivityInitialData zooonInitialData = new ZoomActivityInitialData(
                                        url,
                                            isPremium,
                                            chapterData.isImageCensored,
                                        offlineKey != null ? offlineKey.getCacheKey() : null);

                                    ZoomActivity.start(v.getContext(), zooonInitialData);
                                }
                            }
                        }

                    }
                    return false;
                }
            });
        }
    }

    /**
     * Returns true so the WebView's long clicks are reported as handled.
     */
    private static boolean consumeLongClick(View webSettings) {
        return true;
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to showParagraphDialog. It stores the
     * dialog only when force is true, so isPopupShowing tracks only those dialogs.
     */
    private Unit setPopupDialog(boolean force, final Dialog dialog) {
        if (force) {
            popupDialog = dialog;
        }
        return Unit.INSTANCE;
    }

    /**
     * The script runs through a javascript: URL with no result returned, and nothing happens once
     * the WebView is gone.
     */
    public void runJavascript(String script) {
        if (webView != null)
            webView.loadUrl("javascript:" + script);
    }

    public boolean hasScriptError(){
        return scriptError;
    }

    public boolean isPopupShowing() {
        return popupDialog == null ? false : popupDialog.isShowing();
    }

    @JavascriptInterface
    public String getHideSpoilersText() {
        return UiHelper.getString3(R.string.hide_spoilers);
    }

    @JavascriptInterface
    public String footnoteText() {
        return UiHelper.getString3(R.string.chapterfootnote);
    }

    @JavascriptInterface
    public String getImageErrorPath() {
        return "file:///android_asset/load_image_error.png";
    }

    @JavascriptInterface
    public String getShowSpoilersText() {
        return UiHelper.getString3(R.string.show_spoilers);
    }

    private static void logMessage(String message) {
    }

    /**
     * Called by the page with the value returned by getFootnotePosition. Integer.parseInt throws
     * on non-integer text. Unlike most bridge methods, this one calls readerListener directly on
     * the bridge thread.
     */
    @JavascriptInterface
    public void moveToFootnotePosition(String pos) {
        if (pos != null && this.readerListener != null) {
            readerListener.onPageSelected(Integer.parseInt(pos));
        }
    }

    /**
     * The line-spacing mode is read before the WebView null check, and font index 7 gets the 0.7
     * factor. The highlight preference is refreshed, and the callback learns of this view before
     * the load. The full page is built, and the user's font index is saved afterwards. The base
     * URL gives the page an https origin that relative links and scripts resolve against.
     */
    public void loadContent(int fontIndex) {
        lineHeightMode = user.getLineSpace3();
        float lineHeightScale = getLineHeightScale(lineHeightMode);
        if (fontIndex == 7) {// Jindara
            lineHeightScale = lineHeightScale * 0.7f;
        }

        if (webView == null) return;
        boolean showsCommentsInParagraph = ParagraphCommentHtml.showsCommentsInParagraph(AppPreferences.getCommentInParagraphSettingType(chapterData.isMtl));
        highlightEnabled = showsCommentsInParagraph;
        readerListener.onReaderViewAttached(this);

        String mhighlightScript = "";
        if(showsCommentsInParagraph && commentInParagraphEnabled){
            mhighlightScript = "<script src=\"file:///android_asset/web/highlight_paragraph.js\"></script>";
        }

        String html = buildHtml(lineHeightScale, showsCommentsInParagraph)
                + content
                + mhighlightScript+
                "<script src=\"file:///android_asset/web/text_to_speech.js?\"></script>"
                + "</div></div>"
                + "<div id= \"contentHeight\"></div></body></html>";

        logScrollDebug("loadData");
        webView.loadDataWithBaseURL("https://com.dorvoza.raw2", html, "text/html", "utf-8", null);
        if (user != null) {
            user.setFontType2(fontIndex);
            user.saveAsync();
        }
    }

    private void logScrollDebug(String message) {
        Logger2.logTagged("testScrollPosition", "readerView " + message);
    }

    /**
     * The page runs its own getParagraphList() and passes the result, together with the focus
     * flag, back into this view's getParagraphList bridge method.
     */
    private void requestParagraphList(boolean focus) {
        if (webView != null) {
            webView.loadUrl("javascript:android.getParagraphList(" + focus + ", getParagraphList())");
        }
    }

    /**
     * Calls onReaderLoaded directly on the bridge thread, without posting.
     */
    @JavascriptInterface
    public void removeCacheAutoScrollParData() {
        readerListener.onReaderLoaded();
    }

    /**
     * The page calls this on the bridge thread, and the resize is posted because it changes view
     * layout.
     */
    @JavascriptInterface
    public void resizeWebview(String height) {
        mainHandler.post(() -> resizeWebViewHeight(height));
    }

    /**
     * Runs on the activity's UI thread, and the id is passed to the callback's onErrorMessage.
     */
    @JavascriptInterface
    public void responseFirstVisibleContentId(final String id) {
        activity.runOnUiThread(()->notifyFirstVisibleContentId(id));
    }

    private void notifyFirstVisibleContentId(String id){
        if (readerListener != null) {
            readerListener.onErrorMessage(id);
        }
    }

    /**
     * Empty JSON is ignored. Otherwise it is parsed into a ReaderViewParagraphResponse and passed
     * on with the guid and the force value.
     */
    @JavascriptInterface
    public void responseJsonParagraphDataList(String json,String guid,int force) {
        activity.runOnUiThread(()->notifyParagraphData(json,guid,force));
    }

    private void notifyParagraphData(String json,String guid,int force) {
        if(json.isEmpty()){
            return;
        }
        ReaderViewParagraphResponse response = GsonHelper.fromJson(json, ReaderViewParagraphResponse.class);
        if (readerListener != null) {
            readerListener.onParagraphsLoaded(response,guid, force);
        }
    }

    /**
     * Empty JSON is ignored. Otherwise the ids are parsed as a list of strings, so numeric
     * conversion is left to the callback.
     */
    @JavascriptInterface
    public void responseParagraphIdList(String json,String guid) {
        activity.runOnUiThread(()->notifyParagraphIds(json,guid));
    }

    private void notifyParagraphIds(String json,String guid) {
        if(json.isEmpty()){
            return;
        }
        List<String> response = GsonHelper.parseJson(json, new TypeToken<List<String>>(){}.getType());
        if (readerListener != null) {
            readerListener.onParagraphIdsLoaded(response, guid);
        }
    }

    /**
     * The error text is not forwarded. The only effect is onChapterChanged on the UI thread.
     */
    @JavascriptInterface
    public void responseScriptError(String error) {
        activity.runOnUiThread(()->notifyScriptError());
    }

    private void notifyScriptError() {
        if (readerListener != null) {
            readerListener.onChapterChanged();
        }
    }

    /**
     * The paragraph id arrives from the page as a string and is passed through
     * TextUtil.parseIntOrNull before reaching onSelectionChanged.
     */
    private void notifyParagraphPosition(final int startPos, final int paragraphCount,  final int index,final String paragraphId) {
        if (this.readerListener != null) {
            this.readerListener.onSelectionChanged(startPos, paragraphCount,index, TextUtil.parseIntOrNull(paragraphId));
        }
    }

    @JavascriptInterface
    public void moveToParagraphPosition(final int startPos, final int paragraphCount, final int index, final String paragraphId) {
        activity.runOnUiThread(() -> notifyParagraphPosition(startPos, paragraphCount,index, paragraphId));
    }

    /**
     * Null or empty JSON, a parse failure, and a null parse result all end quietly, with only the
     * parse failure logged.
     */
    private void onLetterClick(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }

        ChatLetter letter;
        try {
            letter = GsonHelper.fromJson(json, ChatLetter.class);
        } catch (Exception e) {
            Logger2.logCheckMessage("onClickLetterInContent parse failed : " + e.getMessage());
            return;
        }

        if (letter == null) {
            return;
        }

        if (readerListener != null) {
            readerListener.showChatLetter(letter);
        }
    }

    /**
     * Posted through mainHandler instead of the activity, so it does not need an activity.
     */
    @JavascriptInterface
    public void onClickLetterInContent(String json) {
        mainHandler.post(() -> onLetterClick(json));
    }

    private void notifyParagraphClick(int x,int y,int statusBarHeight,int navBarHeight) {
        if (readerListener != null) {
            readerListener.showParagraphMenu(x,y,statusBarHeight,navBarHeight);
        }
    }

    /**
     * Coordinates and bar heights are passed through unchanged to showParagraphMenu on the UI
     * thread.
     */
    @JavascriptInterface
    public void onParagraphClick(int  x,int y,int statusBarHeight,int navBarHeight) {
        activity.runOnUiThread(() -> notifyParagraphClick(x,y,statusBarHeight,navBarHeight));
    }

    /**
     * Returns Unit because showParagraphDialog takes it as a Kotlin function. Nothing is
     * highlighted in reading mode.
     */
    private Unit highLightParagraph(int x){
        if (readerListener.isReadingMode()) return Unit.INSTANCE;
        if (webView != null) {
            webView.loadUrl("javascript:highlightByParId(" + x + ")");
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls onSpeedChangeRequested directly on the bridge thread.
     */
    @JavascriptInterface
    public void onTtsScriptReady() {
        readerListener.onSpeedChangeRequested();
    }

    /**
     * Answers the page with the chapter's index from chapterData.
     */
    @JavascriptInterface
    public int getVersionCommentInParagraph() {
        return chapterData.getIndex();
    }

    /**
     * Ignored in reading mode. paragraphIndex must be an integer string, or Integer.parseInt
     * throws. The dialog's y is moved up by the status bar and down by 15 dp; for example, y 400
     * with a 72 px bar at density 3 gives 400 − 72 + 45 = 373. A missing publisher id becomes an
     * empty string.
     */
    @JavascriptInterface
    public void showHighlightMenu(int x,int y,String text, int paragraphId,String paragraphIndex,boolean scrollToTop,String lockComment) {
        if (readerListener.isReadingMode()) return;
        ParagraphDialogData dialogData = new ParagraphDialogData(chapterData.getArticleGuid(),
                chapterData.getChapterGuid(),
                paragraphId,
                text,
                chapterData.getUserIdPublisher()==null?"":chapterData.getUserIdPublisher(),
                Integer.parseInt(paragraphIndex),
                chapterData.isAllowStickerComment(),
                chapterData.isAllowAnonymousComment(),
                chapterData.isAllowComment(),
                CountFormatter.parseBoolean(lockComment));

        MessageUtilsKt.showParagraphDialog(activity,
                dialogData,
                x,
                y - UiHelper.getStatusBarHeight(activity) + (int)(UiHelper.dpToPx(15.0F)),
                false,
                chapterData.isMtl, new CommentDialogListener() {
                    @Override
                    public void onCommentSubmitted(String jsonEmoji, List<EmojiCount> mapOfEmojiCounts) {
                        // After an emoji comment, the page's emoji display for that paragraph is
                        // updated and the callback receives the new counts.
                        if (webView != null) {
                            String updateEmoji = ParagraphCommentHtml.buildUpdateEmojiScript(paragraphId, jsonEmoji);
                            webView.loadUrl(updateEmoji);
                        }
                        readerListener.onEmojisUpdated(paragraphId, mapOfEmojiCounts);
                    }

                    @Override
                    public void updateCommentCount(int totalCount,String paragraphIndex) {
                        // A total of 0 is ignored. Otherwise the badge in the page and the
                        // callback both receive the new count.
                        if (totalCount == 0) return;
                        if (webView != null) {
                            String updateScript = ParagraphCommentHtml.buildUpdateCommentCountScript(paragraphId, totalCount, paragraphIndex);
                            webView.loadUrl(updateScript);
                        }
                        readerListener.updateCommentCount(paragraphId, totalCount);
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (webView != null) {
                            // Dismissing clears the page selection. popupDialog is reset only
                            // while the WebView still exists.
                            webView.loadUrl("javascript:clearSelected()");
                            popupDialog = null;
                        }
                    }
                }, dialog -> setPopupDialog(scrollToTop, dialog), () -> highLightParagraph(paragraphId));

    }

    @JavascriptInterface
    public void showPopupFootnote(String footnote) {
        // Shows the popup only when the host activity is a RawActivity.
        if (footnote != null && activity instanceof RawActivity) {
            MessageUtilsKt.showFootnotePopup((RawActivity) activity, footnote);
        }
    }

    public void setOnLoadedListener(LoadedListener listener) {
        this.onLoadedListener = listener;
    }

    /**
     * Replaces the image-zoom touch listener from setupWebView and puts the same listener on the
     * divider. A JsBridge is added as "Android", with a capital A, separate from this view's
     * "android". Objects added this way become visible to the page only after it next loads.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchWebView(View.OnTouchListener listener) {
        if (webView == null) {
            return;
        }
        webView.setOnTouchListener(listener);
        binding.divider.setOnTouchListener(listener);
        webView.addJavascriptInterface(new JsBridge(), "Android");
    }

    /**
     * Does nothing while expandableText is null.
     */
    @JavascriptInterface
    public void showTextExpandable(boolean show) {
        if (expandableText != null)
            expandableText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sends the same height request as the page-finished handler, but runs it at once instead of
     * posting it.
     */
    public void requestResizeWebView() {
        if (webView == null) {
            return;
        }

        webView.loadUrl("javascript:android.resizeWebview(contentHeight.getBoundingClientRect().top)");
    }

    public void unbindClickAndSetShowSpoil2() {
        if (webView != null)
            webView.loadUrl("javascript:unbindClickAndSetShowSpoil()");
    }

    public void rebindClickShowSpoilers() {
        if (webView != null)
            webView.loadUrl("javascript:rebindClickShowSpoil()");
    }

    public void clearHighlight() {
        if (webView != null)
            webView.loadUrl("javascript:clearHighlight()");
    }

    /**
     * Values are put into the script as text, so a null paragraphId appears as the JavaScript
     * literal null; index 3, null and true give highlightAndScrollByIndex(3, null, true).
     */
    public void highlightAndScrollByIndex(int index, Integer paragraphId, boolean scrollTo) {
        if (webView != null)
            webView.loadUrl("javascript:highlightAndScrollByIndex(" + index + ", "+paragraphId+", " + scrollTo + ")");
    }

    public void highlightByIndex(int index) {
        if (webView != null)
            webView.loadUrl("javascript:highlightByIndex(" + index + ")");
    }

    /**
     * An error containing the adult-content message hides the WebView and divider and stops. Any
     * other non-empty error hides them but continues, and the later visibility calls show the
     * WebView again while the divider stays hidden. Null content, or the text "null", hides both
     * and stops. Footnote anchors are rewritten, so href="#n1" becomes href="footnote:n1".
     */
    public void drawWebView(String content, String errorMsg) {
        if (webView == null) {
            return;
        }
        if (readerListener != null) {
            readerListener.onLoadingChanged(firstLoad);
        }
        webView.setVisibility(View.VISIBLE);
        if (errorMsg != null) {
            if(errorMsg.contains(UiHelper.getString3(R.string.error_article_is_an_adult_content))){
                webView.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                return;
            }
            if (!errorMsg.isEmpty()) {
                webView.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }
        }
        if (content == null || content.equals("null")) {
            webView.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            return;
        }

        this.content = content;
        this.content = content.replace("href=\"#", "href=\"" + footnotePrefix);

        if (user != null) {
            // A saved zoom of 0 or less is replaced by the device default, which is then saved
            // back to the user.
            if (user.getFontSize2() > 0)
                this.textZoom = user.getFontSize2();
            else {
                textZoom = getResources().getBoolean(R.bool.IS_TABLET) ? 140 : 100;
                user.setFontSize2(textZoom);
                user.saveAsync();
            }
            // The page is rebuilt only on the first draw or when the font or line spacing changed,
            // with fonts compared by reference. Otherwise the stored content is updated but the
            // loaded page is not rebuilt.
            if (!fontLoaded || readerFont != ReaderFontKt.getReaderFontFromIndex(user.getFontType2()) || lineHeightMode != user.getLineSpace3()) {
                fontLoaded = true;
                readerFont = ReaderFontKt.getReaderFontFromIndex(user.getFontType2());
                loadContent(readerFont.getIndex());
            }
        }
        logScrollDebug("drawWebView setTextZoom:" + textZoom);
        webView.getSettings().setTextZoom((int) (textZoom * readerFont.getScale()));
        webView.setVisibility(VISIBLE);
        // JavaScript is turned on, and long clicks, haptics and focus are turned off, each time
        // content is drawn.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHapticFeedbackEnabled(false);
        webView.setOnLongClickListener(ReaderView::consumeLongClick);
        webView.setLongClickable(false);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
    }

    /**
     * Posted so the request runs after work already queued on the main thread, such as a page that
     * is still starting.
     */
    public void postParagraphListRequest(boolean focus) {
        if (webView == null) {
            return;
        }
        mainHandler.post(()->requestParagraphList(focus));
    }

    /**
     * Returns at once when no LoadedListener is set. Empty entries are skipped, and entries that
     * are not integers are logged and dropped, so "12,,x,7" gives [12, 7]. The result reaches the
     * listener on the main thread.
     */
    @JavascriptInterface
    public void getParagraphList(boolean focus, final String paragraphIdList) {
        if (onLoadedListener == null) return;
        ArrayList<Integer> paragraphIds = new ArrayList<>();
        String[] ids = paragraphIdList.split(",");

        for (String id : ids) {
            if(!id.isEmpty()) {
                try {
                    paragraphIds.add(Integer.parseInt(id));
                } catch (Exception e) {
                    Logger2.logCheckMessage("getParagraphList Exception try to convert " + id + " : " + e.getMessage());
                }
            }
        }
        if (webView == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> onParagraphListReady(focus, paragraphIds));
    }

    /**
     * When the user starts dragging the list, the page's cancel() function is called.
     */
    private final RecyclerView.OnScrollListener cancelTimerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (webView != null) {
                    webView.loadUrl("javascript:cancel()");
                }
            }
        }
    };

    /**
     * Returns null unless both the constructor flag and the highlight preference, as last
     * refreshed, are on, so callers must handle null.
     */
    public RecyclerView.OnScrollListener getScrollListenerToCancelTimerCommentInParagraph() {
        if (commentInParagraphEnabled && highlightEnabled) {
            return cancelTimerScrollListener;
        } else {
            return null;
        }
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns the last height reported by the page, or the height given to the second constructor
     * if the page has not reported one yet.
     */
    public int getContentHeight() {
        return this.contentHeight;
    }

    /**
     * Called by the page from the bridge thread, and the message is handed to logMessage on the UI
     * thread.
     */
    @JavascriptInterface
    public void logJavaScript(String message) {
        activity.runOnUiThread(() -> logMessage(message));
    }
}
