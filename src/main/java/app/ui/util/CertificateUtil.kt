/*
 * Helpers for a WebView reading screen: they add reading-mode query parameters, send article and
 * chapter links to in-app activities, open store links in the browser, test URI hosts against
 * fixed domain lists, ask CertStore2 for a verdict on an SSL certificate, animate a WebView scroll
 * and build a YouTube embed page. Each host check lowercases the host with Locale.US and accepts
 * an exact domain or a dot-prefixed suffix. So subdomains match, but a host that only ends in the
 * bare name does not: evilbookstore.example fails. openStoreLink chains isStoreUri into
 * openUrlInBrowser from ContextUtils.kt.
 */
package app.ui.util

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslCertificate
import android.util.Property
import android.webkit.WebView
import app.binding.adapters.ResourceUtils
import app.security.CertStore2
import app.security.ChapterOrderItem
import app.utils.AppContextHolder
import app.utils.TextUtil
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.UriUtils
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import java.util.Locale

/**
 * Appends four parameters in a fixed order. read_mode is worked out through readModeName on every
 * call, so it follows the appearance mode in effect when the URI is built.
 */
fun android.net.Uri.Builder.appendReadModeParams(): android.net.Uri.Builder =
    appendQueryParameter("app_id", "YOUR_APP_ID")
        .appendQueryParameter("app_ver", "2.760.plus")
        .appendQueryParameter("app_platform", "AND")
        .appendQueryParameter("read_mode", readModeName())

/**
 * Maps ResourceUtils.getAppearanceMode() to the read_mode text: 1, 2 and 3 give night, sepia and
 * dark, and any other value gives normal.
 */
fun readModeName(): String = when (ResourceUtils.getAppearanceMode()) {
    1 -> "night"
    2 -> "sepia"
    3 -> "dark"
    else -> "normal"
}

/**
 * Each call allocates a new 100 by 100 ARGB_8888 bitmap filled gray, which is 40,000 bytes at 4
 * bytes per pixel.
 */
fun createPlaceholderBitmap(): Bitmap =
    Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

/**
 * Handles article and chapter URLs, auto-opening in internal activities.
 * Returns true if URL was handled, false otherwise.
 */
fun openArticleOrChapterUrl(url: String, context: Context?): Boolean {
    // Both branches match by substring anywhere in the URL and the /a/ branch is tested first, so
    // a URL holding both paths opens the article screen.
    when {
        url.contains("www.storysite.example/a/") -> {
            // With a null context nothing opens and no toast shows, yet the branch still returns
            // true, so callers treat the URL as consumed either way.
            context?.let { ctx ->
                val id = TextUtil.extractArticleId(url)
                // A null or blank id shows a long toast and still reports the URL as handled.
                if (id.isNullOrBlank()) {
                    ToastHelper.showLongToast(UiHelper.getString(2131952745))
                    return true
                }
                ArticleDetailActivity.start(ctx, id)
            }
            return true
        }
        url.contains("www.storysite.example/c/") -> {
            context?.let { ctx ->
                val id = TextUtil.extractArticleId(url)
                if (id.isNullOrBlank()) {
                    ToastHelper.showLongToast(UiHelper.getString(2131952745))
                    return true
                }
                // Chapter links take their id from the same extractArticleId call and pass it to
                // the chapter reader.
                NewChapterReaderActivity.start(ctx, id)
            }
            return true
        }
    }
    // Reached only when neither path substring occurs in the URL.
    return false
}

/**
 * Handles store links by opening them in the external browser.
 * Returns true if URL was handled, false otherwise.
 */
fun openStoreLink(url: String, context: Context?): Boolean {
    // A null from UriUtils.parseHttpUri leaves the URL unhandled.
    val uri = UriUtils.parseHttpUri(url) ?: return false
    if (!uri.isStoreUri()) return false
    // A null context skips the launch, but a store link still counts as handled.
    context?.let { ctx -> ctx.openUrlInBrowser(url) }
    return true
}


fun Uri.isStoreHost(): Boolean {
    val storeDomains = listOf("bookstore.example")
    val storeSuffixDomains = listOf(".bookstore.example")
    // runCatching turns any exception from reading or lowercasing the host into false, and so does
    // a missing host.
    val host = runCatching { this.host?.lowercase(Locale.US) }.getOrNull() ?: return false

    return storeDomains.any { host == it } || storeSuffixDomains.any { host.endsWith(it) }
}

fun String.isStoreUrlString(): Boolean {
    val uri = UriUtils.parseUriOrNull(this) ?: return false
    return uri.isStoreHost()
}

/**
 * On a store host only the action query parameter decides. On any other host the link counts when
 * its host contains rd.go.th anywhere, and a null host gives false.
 */
fun Uri.isHowToEWalletLink(): Boolean {
    val onStoreHost = isStoreUri()

    return if (onStoreHost) {
        UriUtils.getQueryParam(this, "action") == "how_to_e_wht"
    } else {
        host?.contains("rd.go.th") == true
    }
}

/**
 * Exact match on one of four domains or on a subdomain of one. For example, m.comicsite.example
 * passes, but comicsite.example.net fails because it neither equals nor ends with a listed entry.
 */
fun Uri.isAppFamilyHost(): Boolean {
    val trustedDomains = listOf(
        "storysite.example",
        "comicsite.example",
        "bookstore.example",
        "moonfiction.example"
    )
    val trustedSuffixDomains = listOf(
        ".storysite.example",
        ".comicsite.example",
        ".bookstore.example",
        ".moonfiction.example"
    )
    val host = runCatching { this.host?.lowercase(Locale.US) }.getOrNull() ?: return false

    return trustedDomains.any { host == it } || trustedSuffixDomains.any { host.endsWith(it) }
}

fun Uri.isStoreUri(): Boolean {
    val storeDomains = listOf("bookstore.example")
    val storeSuffixDomains = listOf(".bookstore.example")
    val host = runCatching { this.host?.lowercase(Locale.US) }.getOrNull() ?: return false

    return storeDomains.any { host == it } || storeSuffixDomains.any { host.endsWith(it) }
}

/**
 * Checks if the certificate check yields [ChapterOrderItem.Rejected].
 */
fun isCertificateRejected(certificate: SslCertificate): Boolean {
    // Asks the shared CertStore2 instance, and only a Rejected result gives true.
    val certStore = CertStore2.getInstance()
    val result = certStore.check(certificate)
    return result is ChapterOrderItem.Rejected
}

/**
 * Animates from the current scrollY to targetY over duration milliseconds. The anonymous Property
 * reads scrollY and writes through scrollTo, which keeps scrollX unchanged.
 */
fun WebView.animateScrollToTop(targetY: Int = 0, duration: Long = 200L) {
    val animator = ObjectAnimator.ofInt(this, object : Property<WebView, Int>(Int::class.java, "") {
        override fun get(obj: WebView): Int = obj.scrollY
        override fun set(obj: WebView, value: Int) { obj.scrollTo(obj.scrollX, value) }
    }, targetY)
    animator.duration = duration
    animator.start()
}

/**
 * Parsed through parseUriOrNull, so callers get a nullable Uri.
 */
fun getHomeUri(): Uri? = UriUtils.parseUriOrNull("https://www.storysite.example")

fun String.createYouTubeEmbedUrl(): String {
    // Video id is the part after "watch?v=", trailing empty parts dropped
    val parts = Regex("watch\\?v=").split(this, 0)
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()

    return "https://www.youtube.com/embed/" +
        (parts.getOrNull(1) ?: (Uri.parse(this).lastPathSegment ?: "")) +
        "?enablejsapi=1&rel=0&playsinline=1&autoplay=1&controls=1"
}

/**
 * Wraps the embed URL in an iframe page that also loads the iframe API. When the API calls
 * onYouTubeIframeAPIReady, a player is bound to playerId, and its onReady handler starts playback.
 */
fun String.createYouTubeEmbedHtml(): String {
    val embedPlayerUrl = createYouTubeEmbedUrl()
    UiHelper.getScreenWidthPx(AppContextHolder.getInstance().getContext())
    return (
        """
    <html>
    <body style='margin:0px;padding:0px;'>
        <script type='text/javascript' src='https://www.youtube.com/iframe_api'></script>
        <iframe
            id='playerId'
            type='text/html'
            width="560"
            height="315"
            src="$embedPlayerUrl"
            frameborder="0"
            style="width:100%; height:100%"
            allow="accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture"
            allowfullscreen>
        </iframe>
        <script type='text/javascript'>
            function onYouTubeIframeAPIReady() {
                ytplayer = new YT.Player('playerId', {
                    events: {
                        'onReady': onPlayerReady
                    }
                })
            }

            function onPlayerReady(a) {
                a.target.playVideo()
            }
        </script>
    </body>
    </html>
    """.trimIndent()
        )


}

/**
 * The certificate check in the call form the web views use.
 */
object CertificateUtil {
    /** Whether a certificate the WebView did not trust chains up to a root the app trusts. */
    @JvmStatic
    fun isTrustedCertificate(certificate: SslCertificate?): Boolean =
        certificate != null && CertStore2.getInstance().check(certificate) is ChapterOrderItem.Trusted
}
