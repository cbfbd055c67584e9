package com.dorvoza.readawrite.ui.settings

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.HomeFragmentBinding
import app.binding.SettingsBinding2
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.main.NewMainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The steps of the settings tests: signed in, the Account tab's settings rows, the settings
 * screen that a row opens (with the intent the app built for it), and taps on a text the user sees.
 */
object SettingsSteps {

    fun signIn(email: String, password: String) {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail(email, password) }.isSuccess)
    }

    /** The settings rows of the Account tab. */
    fun accountRows(main: NewMainActivity): SettingsBinding2 =
        DataBindingUtil.getBinding<HomeFragmentBinding>(AccountSteps.openAccountTab(main).requireView())!!.settingsInclude!!

    /** Taps a row of the Account tab by what it shows and follows the settings screen that the app starts. */
    fun openFrom(main: NewMainActivity, row: View): ActivityController<SettingsActivity> =
        openFrom(main, AccountSteps.texts(row).first { it.isNotBlank() })

    /** Taps the Account tab's row that shows [text] and follows the settings screen that the app starts. */
    fun openFrom(main: NewMainActivity, text: String): ActivityController<SettingsActivity> {
        clearStarted(main)
        Screen.tap(text)
        return Screen.follow(main, SettingsActivity::class.java)
    }

    /** Signed in, the Account tab's "Edit profile" row: the account settings page (SettingsActivity), followed. */
    fun openAccountSettings(main: NewMainActivity): ActivityController<SettingsActivity> {
        AccountSteps.openAccountTab(main)
        return openFrom(main, main.getString(com.dorvoza.readawrite.R.string.layoutpass_edit_profile))
    }

    /**
     * Taps the shown view with that text, or the row it stands in: the nearest view that takes a
     * tap, looking at the text, the views before it in its parent (the flat settings layouts put a
     * row's label after its tap area), then its parents.
     */
    fun tapText(root: View, text: String) {
        var view: View = AccountSteps.tree(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString().trim() == text.trim() }
        while (!view.hasOnClickListeners()) {
            val parent = view.parent as? android.view.ViewGroup ?: break
            val before = (parent.indexOfChild(view) - 1 downTo 0).map { parent.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() }
            if (before != null) {
                view = before
                break
            }
            view = parent
        }
        Screen.tap(view)
        settle()
    }

    /** Runs the main looper with its clock, so that posted and delayed work (bindings, dialogs) runs. */
    fun settle() = repeat(10) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** What the web service replacement answers a call of the signed-in user (read back through its own API). */
    fun serviceAnswer(method: String, fields: Map<String, Any?> = emptyMap()): com.google.gson.JsonObject {
        val body = com.google.gson.JsonObject()
        body.addProperty("token", ManagerLocator.getUserManager().getUser()?.token)
        fields.forEach { (k, v) -> body.add(k, com.google.gson.Gson().toJsonTree(v)) }
        val url = java.net.URL(TestWebService.service.url() + "/api.example/index.php?method=" + method)
        val connection = url.openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return com.google.gson.JsonParser.parseString(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }).asJsonObject
    }

    /** Drops the activities the app started so far (the start's own), so a test sees only its tap's. */
    fun clearStarted(main: NewMainActivity) {
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    fun shownTexts(root: View): List<String> =
        AccountSteps.tree(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
}
