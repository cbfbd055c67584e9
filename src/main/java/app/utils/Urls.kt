package app.utils

import android.net.Uri
import android.os.Build

/**
 * The app's web pages (comment box, author and book pages, orders, invites, profile frames) and
 * the device checks that go with showing them.
 */
object Urls {

    private const val WEB_BASE = "https://www.storysite.example"
    private const val IMAGE_BASE = "https://image.storysite.example"

    /** Android 9 (API 28) or later. */
    @JvmStatic
    val isApi28OrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** Devices whose keyboard suggestions get in the way of a search field. */
    @JvmStatic
    val isSpecialDevice: Boolean
        get() = Build.MANUFACTURER.equals("samsung", ignoreCase = true)

    /** Debuggable builds use the web editor's development hooks. */
    @JvmStatic
    val isDevelopmentModeEnabled: Boolean
        get() = (DeviceId.getInstance().context?.applicationInfo?.flags
            ?.and(android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) ?: 0) != 0

    @JvmStatic
    fun getBaseUri(): Uri? = Uri.parse(WEB_BASE)

    /** Adds what every page of the app's web needs to know: that the app asks, and on what. */
    @JvmStatic
    fun appendCommonParams(builder: Uri.Builder): Uri.Builder =
        builder.appendQueryParameter("platform", "android")
            .appendQueryParameter("os_version", Build.VERSION.SDK_INT.toString())

    private fun webPage(path: String, vararg params: Pair<String, String?>): String {
        val builder = Uri.parse(WEB_BASE).buildUpon().appendEncodedPath(path)
        params.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value) }
        return appendCommonParams(builder).build().toString()
    }

    /** The comment editor page for an article. */
    @JvmStatic
    fun commentBoxArticleUrl(articleId: String, userAgent: String?): String =
        webPage("comment/box", "article_id" to articleId, "ua" to userAgent)

    /** The comment editor page for a chapter's paragraph. */
    @JvmStatic
    fun commentBoxChapterUrl(paragraphId: String, userAgent: String?): String =
        webPage("comment/box", "paragraph_id" to paragraphId, "ua" to userAgent)

    @JvmStatic
    fun authorPageUrl(articleId: String): String = webPage("author", "article_id" to articleId)

    /** A book's detail page; a link that is already absolute stays as it is. */
    @JvmStatic
    fun bookDetailsUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url else webPage("book/$url")

    @JvmStatic
    fun createOrderDetailUrl(orderDetailId: Int): String = webPage("order/detail", "id" to orderDetailId.toString())

    @JvmStatic
    fun createInviteCollabUrl(articleGuid: String?, verifyCode: String?): String =
        webPage("collab/invite", "article_id" to articleGuid, "code" to verifyCode)

    /** The image of a profile frame, per edition. */
    @JvmStatic
    fun getFrameProfileUrl(frameId: Int, edition: Int): String = "$IMAGE_BASE/frame/$frameId/$edition.png"

    /** The page of profile frames. */
    @JvmStatic
    fun profileFrameUrl(page: Int, sortOrder: Any?): String =
        webPage("profile/frames", "page" to page.toString(), "sort" to sortOrder?.toString())
}
