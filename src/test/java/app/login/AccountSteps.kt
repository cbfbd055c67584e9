package app.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.Screen
import app.login2.LoginWebFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.webview.WebViewFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.async
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

/**
 * The steps a user takes on the account screens, shared by the account tests: the app from its
 * launcher, the Account tab, the log-in sheet and the store's log-in page in the app's WebView.
 */
object AccountSteps {

    /** The launcher's intent, as a device's launcher starts the app. */
    fun launch(): ActivityController<NewMainActivity> {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(NewMainActivity::class.java, intent).setup()
    }

    /**
     * Taps the Account item of the bottom navigation (by its word) and returns the Account tab's page. The tab's first-run
     * guide, a dialog over the screen that takes every touch, is closed first as a user closes it ([closeGuide]), unless
     * [closeGuide] is false.
     */
    fun openAccountTab(activity: NewMainActivity, closeGuide: Boolean = true): profile.ProfileFragment {
        if (closeGuide) closeGuide(activity)
        Screen.tap(activity.getString(R.string.navigation_account))
        if (closeGuide) closeGuide(activity)
        return activity.supportFragmentManager.fragments.single { it.isVisible } as profile.ProfileFragment
    }

    /** Closes the Account tab's first-run guide (the new font hint) where it shows, by a tap on it as a user closes it. */
    fun closeGuide(activity: NewMainActivity) {
        val guide = {
            activity.supportFragmentManager.fragments.filterIsInstance<profile.ProfileFragment>()
                .firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("overlayGuide: showHintSettingFont") as? com.dorvoza.readawrite.ui.OverlayGuideFragment }
        }
        guide()?.dialog?.takeIf { it.isShowing }?.let { dialog ->
            Screen.tap(R.id.row1, dialog.window!!.decorView)
            idleUntil("the guide closed") { guide() == null }
        }
    }

    /** Runs the main looper until the condition holds (calls of the web service run on other threads). */
    fun idleUntil(what: String, timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what" + seen())
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** What the resumed activities show, for a failure's message. */
    private fun seen(): String = runCatching {
        androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)
            .joinToString { it.javaClass.simpleName + ": " + texts(it.window.decorView).filter { t -> t.isNotBlank() } }
    }.getOrDefault("")

    /** The child of a layout's root with that id (the layouts reuse row ids inside their includes). */
    fun row(root: View, id: Int): View = rowIn(root, id) ?: throw NoSuchElementException("no row ${root.resources.getResourceEntryName(id)}")

    /** The row among a root's children, or in the column of a scroll frame that the layout pass put them in. */
    private fun rowIn(root: View, id: Int): View? = (root as ViewGroup).children.firstOrNull { it.id == id }
        ?: root.children.filter { it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView ||
            it is androidx.swiperefreshlayout.widget.SwipeRefreshLayout || it is android.widget.LinearLayout && it.id == View.NO_ID }
            .firstNotNullOfOrNull { rowIn(it, id) }

    /** The texts the user sees in a view and its children. */
    fun texts(view: View): List<String> = tree(view).mapNotNull { (it as? TextView)?.text?.toString() }.toList()

    fun tree(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap { tree(it) } ?: emptySequence())

    /** The Account tab signed out: a tap on its display settings row asks for a log-in with the log-in sheet. */
    fun openLoginSheet(activity: NewMainActivity, account: profile.ProfileFragment): LoginFragment {
        Screen.tap(activity.getString(R.string.layoutpass_display_setting), account.requireView())
        idleUntil("the log-in sheet") { activity.supportFragmentManager.findFragmentByTag("dialogLoginBottomSheet")?.isResumed == true }
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialogLoginBottomSheet") as LoginPromptFragment
        idleUntil("the log-in screen") { sheet.childFragmentManager.fragments.any { it is LoginFragment && it.isResumed } }
        return sheet.childFragmentManager.fragments.single { it is LoginFragment } as LoginFragment
    }

    /** Taps the log-in screen's "Login" (register: "Register") by its word and returns the page's WebView. */
    fun openLoginPage(login: LoginFragment, register: Boolean): WebView {
        Screen.tap(login.getString(if (register) R.string.layoutpass_register else R.string.layoutpass_login), login.requireView())
        idleUntil("the log-in page") { login.childFragmentManager.findFragmentByTag("registerFragmentDialog")?.isResumed == true }
        val page = login.childFragmentManager.findFragmentByTag("registerFragmentDialog") as LoginWebFragment
        idleUntil("the page's WebView") { page.childFragmentManager.fragments.any { it is WebViewFragment && it.view != null } }
        val web = page.childFragmentManager.fragments.single { it is WebViewFragment }
        val webView = tree(web.requireView()).filterIsInstance<WebView>().first()
        idleUntil("the page's address") { shadowOf(webView).lastLoadedUrl != null }
        return webView
    }

    /**
     * Fills in and sends the form of the page in the WebView. Robolectric's WebView loads nothing
     * and runs no script, so this does what the browser would: it sends the form to the page's
     * address (on the web service replacement, as the app's web service setting addresses every
     * host) and runs the page's calls of the app's JavaScript bridges. Returns the answered page.
     */
    fun submitPage(webView: WebView, fields: Map<String, String>): String {
        val address = URI(shadowOf(webView).lastLoadedUrl)
        val url = URL(TestWebService.service.url() + "/" + address.host + address.rawPath.ifEmpty { "/" } + "?" + address.rawQuery)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val body = fields.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        val page = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        Regex("""(\w+)\.(\w+)\(([^)]*)\);""").findAll(page.substringAfter("<script>", "").substringBefore("</script>")).forEach { call ->
            val bridge = shadowOf(webView).getJavascriptInterface(call.groupValues[1]) ?: return@forEach
            val args = Regex(""""([^"]*)"|(-?\d+)""").findAll(call.groupValues[3]).map { it.groupValues[1].ifEmpty { it.groupValues[2] } }.toList()
            val method = bridge.javaClass.methods.single { it.name == call.groupValues[2] && it.parameterCount == args.size }
            method.invoke(bridge, *method.parameterTypes.mapIndexed { i, type -> if (type == Int::class.javaPrimitiveType) args[i].toInt() else args[i] }.toTypedArray())
        }
        idle()
        return page
    }

    /**
     * Runs a call of the app's managers off the main thread while the test idles the main looper,
     * where Retrofit hands the web service's answers (a runBlocking on the main thread would never
     * get them).
     */
    fun <T> await(what: String, call: suspend () -> T): T {
        val answer = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { call() }
        idleUntil(what) { answer.isCompleted }
        return kotlinx.coroutines.runBlocking { answer.await() }
    }

    /** Signs in through the app's user manager (a step before the job under test); true when it took. */
    fun signIn(email: String, password: String): Boolean =
        await("the sign-in of $email") { ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess }

    /**
     * Ends any session a test left, so that each test starts signed out, as on a new device: the signed-out user's
     * saved choices (the store's last tab...) go with the database that the tests of a run share.
     */
    fun signOut() {
        app.api.ServiceLocator.getLocalDatabase().getUserDao().deleteById(com.dorvoza.readawrite.business.myhistory.MyHistoryManager.ANONYMOUS_USER)
        (ManagerLocator.getUserManager() as BaseUserManager).logout()
    }

    fun <T : Fragment> FragmentManager.visible(type: Class<T>): T? = fragments.filterIsInstance(type).firstOrNull { it.isVisible }
}
