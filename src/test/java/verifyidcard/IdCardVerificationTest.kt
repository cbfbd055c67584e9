/*
 * Drives the ID card verification form reached through Account → Edit profile → Open verify: a
 * chosen and cropped photo is uploaded and the user's state turns pending, while sending with no
 * photo brings up a refusal dialog. The gallery and the crop screen are both started for a result
 * and answered by hand. answer skips started activities until one matches and delivers RESULT_OK
 * to it. The crop screen is built and run for real, so its own result is handed back. The test web
 * service is checked for the uploaded bytes of each account, and each test signs out afterwards.
 */
package verifyidcard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.business.users.AccountRemovalState
import com.dorvoza.readawrite.ui.user.edit.EditUserVerifyIdCardActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A9: Account → "Edit profile" → "Open verify": "verify ID card" (EditUserVerifyIdCardActivity with VerifyIdCardFragment). */
@RunWith(RobolectricTestRunner::class)
class IdCardVerificationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** From the launcher: Account → "Edit profile" → "Open verify", the form. */
    private fun openForm(): EditUserVerifyIdCardActivity {
        val main = AccountSteps.launch().get()
        val settings = SettingsSteps.openAccountSettings(main).get()
        Screen.tap(settings.getString(R.string.open_verify), settings.window.decorView)
        return Screen.follow(settings, EditUserVerifyIdCardActivity::class.java).get()
    }

    /** Answers the screen [form] started for a result that [which] tells (the gallery) with [answer]. */
    private fun answer(form: Activity, which: (Intent) -> Boolean, answer: (Intent) -> Intent) {
        // Consumes the started-for-result entries in order until which matches; once none are
        // left, started is null and reading its intent fails with a NullPointerException.
        var started = shadowOf(form).nextStartedActivityForResult
        while (!which(started.intent)) started = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, answer(started.intent))
        AccountSteps.idle()
    }

    /**
     * Recognises the crop screen by its component class name, which works only for an explicit
     * intent.
     */
    private fun isCrop(intent: Intent) = intent.component?.className == com.yalantis.ucrop.UCropActivity::class.java.name

    @Test
    fun aPhotoOfTheCardIsSentAndTheStateIsPending() {
        assertTrue(AccountSteps.signIn("reader3@example.com", "reader3-pass"))
        val form = openForm()
        // The photo is a small file of known bytes in the cache directory, so the upload can be
        // compared byte for byte.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "card.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5, 6)) }

        // Choose a photo: the picker's "choose photo", the gallery hands the file, the crop screen runs and answers.
        Screen.tap(R.id.row11, form.window.decorView)
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 1 of the picker dialog's list is its choose-photo entry.
        Screen.tap(choices.listView.getChildAt(1))
        answer(form, { it.action == Intent.ACTION_GET_CONTENT }) { Intent().setData(Uri.fromFile(photo)) }
        // The crop screen is started only after the gallery result is handled, so the test waits
        // for it at the head of the started list without consuming it.
        idleUntil("the crop screen") { shadowOf(form).peekNextStartedActivityForResult()?.intent?.let { isCrop(it) } == true }
        val crop = shadowOf(form).nextStartedActivityForResult
        // Building and running UCropActivity from the form's own intent lets it set its own result
        // code and intent, which are then delivered back to the form.
        val cropScreen = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(form).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        AccountSteps.idle()

        // Finds the fragment by the tag the activity gives it; the cast fails if a different class
        // sits under that tag.
        val chosen = (form.supportFragmentManager.findFragmentByTag("EditUserTalvoLioFragment") as VerifyIdCardFragment).getViewModel()
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).resultCode)
        // A non-empty filePath shows that the crop result reached the view model before the send.
        assertTrue(chosen.filePath.get()!!.isNotEmpty())
        Screen.tap(R.id.row12, form.window.decorView)
        // The upload arrives later, so this polls the service's stored image for this account and
        // then compares it with the file's bytes.
        idleUntil("the card's upload") { TestWebService.service.idCardImage("reader3@example.com") != null }
        assertArrayEquals(photo.readBytes(), TestWebService.service.idCardImage("reader3@example.com"))
        // After the upload, the current user's card state must turn Pending.
        idleUntil("the pending state") { ManagerLocator.getUserManager().getCurrentUser()?.verifiedIdCardState == AccountRemovalState.Pending }
    }

    @Test
    fun sendingWithoutAPhotoIsRefused() {
        assertTrue(AccountSteps.signIn("reader4@example.com", "reader4-pass"))
        val form = openForm()
        // With no photo chosen, send must bring up a dialog with the no-image message, and the
        // service must hold no image for this account.
        Screen.tap(R.id.row12, form.window.decorView)
        assertTrue(AccountSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(form.getString(R.string.id_card_upload_no_image)))
        assertNull(TestWebService.service.idCardImage("reader4@example.com"))
    }
}
