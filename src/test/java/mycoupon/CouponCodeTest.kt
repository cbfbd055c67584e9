package mycoupon

import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.FormBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.texts
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.user.edit.BaseUserInfoActivity
import com.dorvoza.readawrite.ui.user.edit.BaseUserInfoType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** A12: the account settings' coupon code screen (BaseUserInfoActivity with MyCouponFragment). */
@RunWith(RobolectricTestRunner::class)
class CouponCodeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The account settings page as the Account tab opens it; its coupon row opens the code screen. */
    private fun openCodeScreen(): MyCouponFragment {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        val context = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.createIntent(context, SettingsActivity.SettingType.EDIT_PROFILE)).setup().get()
        val page = settings.supportFragmentManager.fragments.single { it is com.dorvoza.readawrite.ui.profile.ProfileFragment }
        AccountSteps.row(page.requireView(), R.id.row8).performClick()
        AccountSteps.idle()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(BaseUserInfoActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(BaseUserInfoActivity::class.java,
            BaseUserInfoActivity.createIntent(context, BaseUserInfoType.ActivateCouponCode)).setup().get()
        return screen.supportFragmentManager.fragments.single { it is MyCouponFragment } as MyCouponFragment
    }

    private fun send(screen: MyCouponFragment, code: String) {
        val binding = DataBindingUtil.getBinding<FormBinding>(screen.requireView())!!
        binding.inputField.setText(code)
        binding.submitButton.performClick()
    }

    /** The sticker sets the web service replacement lists for the signed-in user. */
    private fun stickerSetsHeld(): String {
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

        idleUntil("the stickers the code gives") { "Lantern Cats" in stickerSetsHeld() }
        assertFalse("Night Owls" in stickerSetsHeld())
    }

    @Test
    fun aWrongOrUsedCodeIsRefused() {
        val screen = openCodeScreen()

        send(screen, "NOT-A-CODE")
        idleUntil("the refusal") { "This code is not valid" in texts(screen.requireView()) }

        send(screen, "OWLS2026")
        idleUntil("the stickers") { "Night Owls" in stickerSetsHeld() }
        // The screen's own answer to the first use comes after the web service has kept it.
        val viewModel = MyCouponFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(screen) as MyCouponViewModel
        idleUntil("the first use answered") { !viewModel.loading.get() }
        send(screen, "OWLS2026")
        idleUntil("the second use refused") { "This code has already been used" in texts(screen.requireView()) }
    }
}
