/*
 * Exercises the coupon code screen reached through Account → Edit profile → Open my: a valid code
 * grants sticker sets, while an unknown code and a reused code are refused. openCodeScreen signs
 * in, walks the settings screens and returns the MyCouponFragment; send types into its field and
 * taps its button. Results are checked from two sides: the texts on the screen, and the sticker
 * sets the test web service lists, fetched over plain HTTP with the current token. Each test signs
 * out afterwards.
 */
package mycoupon

import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.texts
import android.widget.EditText
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.user.edit.BaseUserInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** A12: Account → "Edit profile" → "Open my": the coupon code screen (BaseUserInfoActivity with MyCouponFragment). */
@RunWith(RobolectricTestRunner::class)
class CouponCodeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /**
     * Runs after each test, so the sign-in made by openCodeScreen does not carry into the next
     * test.
     */
    @After
    fun signOut() = AccountSteps.signOut()

    /** From the launcher: Account → "Edit profile" → "Open my", the code screen. */
    private fun openCodeScreen(): MyCouponFragment {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        val main = AccountSteps.launch().get()
        val settings = SettingsSteps.openAccountSettings(main).get()
        Screen.tap(settings.getString(R.string.open_my), settings.window.decorView)
        val screen = Screen.follow(settings, BaseUserInfoActivity::class.java).get()
        // single throws unless exactly one MyCouponFragment is attached to the opened activity.
        return screen.supportFragmentManager.fragments.single { it is MyCouponFragment } as MyCouponFragment
    }

    /** Types the code into the screen's field and taps its button. */
    private fun send(screen: MyCouponFragment, code: String) {
        Screen.type(Screen.view(R.id.row1, screen.requireView()) as EditText, code)
        Screen.tap(R.id.row3, screen.requireView())
    }

    /** The sticker sets the web service replacement lists for the signed-in user. */
    private fun stickerSetsHeld(): String {
        // Calls the service's sticker search directly as a JSON POST that carries the signed-in
        // token, bypassing the app; the raw response body is returned for substring checks.
        val call = URL(TestWebService.service.url() + "/api.example/index.php?api=Sticker&method=userSearchSticker")
            .openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write("{\"token\":\"${ManagerLocator.getUserManager().getToken()}\"}".toByteArray()) }
        return call.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun aSeedCodeGivesItsStickers() {
        val screen = openCodeScreen()

        send(screen, "cats2026")

        // The grant lands later, so this polls; the code must give Lantern Cats and must not give
        // Night Owls.
        idleUntil("the stickers the code gives") { "Lantern Cats" in stickerSetsHeld() }
        assertFalse("Night Owls" in stickerSetsHeld())
    }

    @Test
    fun aWrongOrUsedCodeIsRefused() {
        val screen = openCodeScreen()

        // A code the service does not know is refused with the invalid-code message.
        send(screen, "NOT-A-CODE")
        idleUntil("the refusal") { "This code is not valid" in texts(screen.requireView()) }

        send(screen, "OWLS2026")
        idleUntil("the stickers") { "Night Owls" in stickerSetsHeld() }
        // The screen's own answer to the first use comes after the web service has kept it.
        val viewModel = MyCouponFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(screen) as MyCouponViewModel
        // Reads the private viewModel field by reflection and waits for loading to end, so the
        // second send starts only after the first use has been answered and its refusal is the
        // reuse one.
        idleUntil("the first use answered") { !viewModel.loading.get() }
        // The same code a second time must be refused as already used.
        send(screen, "OWLS2026")
        idleUntil("the second use refused") { "This code has already been used" in texts(screen.requireView()) }
    }
}
