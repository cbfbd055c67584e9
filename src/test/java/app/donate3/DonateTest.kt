package app.donate3

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P8, from the launcher: the store's card of The Lantern Keeper → its article page → chapter 1 → the
 * reader's donate button under the chapter → a gift of the donate sheet → the gift form's send panel;
 * with coins the PIN is asked and the gift sent (the coins go down), without them the top-up is offered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DonateTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** Signs in (the app's session) and reads the coins the web service holds for the reader. */
    private fun coins(email: String, password: String): Double = TestWebService.call {
        assertTrue(ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess)
        (ManagerLocator.getUserManager() as BaseUserManager).loadCoinBalance().success!!.toDouble()
    }

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /** The window of the reader's dialog shown under [tag], once it shows. */
    private fun dialog(reader: NewChapterReaderActivity, tag: String): View {
        var window: View? = null
        Screen.waitFor("the dialog $tag") {
            window = (reader.supportFragmentManager.fragments.flatMap { it.all() }.firstOrNull { it.tag == tag } as? DialogFragment)
                ?.dialog?.window?.decorView?.takeIf { it.isShown && it.height > 0 }
            window != null
        }
        return window!!
    }

    /** The route to the gift form's send panel, tapped for [gift]. */
    private fun donate(gift: String, end: (NewChapterReaderActivity) -> Unit) =
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            Screen.tap(reader.getString(R.string.donate), reader.window.decorView)
            Screen.tap(gift, dialog(reader, "donateDialog"))
            // The gift form: its send panel holds the gift's price and description.
            Screen.tap(R.id.option_price, dialog(reader, "donateItemDialog"))
            end(reader)
        }

    @Test
    fun aGiftIsDonatedWithCoinsAndPin() {
        val before = coins("reader2@example.com", "reader2-pass")
        donate("Coffee") { reader ->
            val pin = dialog(reader, "NeedPinCodeDialog")
            Screen.type(pin.tree().filterIsInstance<EditText>().first { it.isShown }, "123456")
            Screen.tap("10.00", pin)
            Screen.waitFor("the PIN dialog to close") { !pin.isShown }
        }
        assertEquals(before - 10, coins("reader2@example.com", "reader2-pass"), 0.0)
    }

    @Test
    fun theCustomGiftsSendButtonSaysDonate() {
        coins("reader2@example.com", "reader2-pass")
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            Screen.tap(reader.getString(R.string.donate), reader.window.decorView)
            // The custom gift's tile shows its price, 0, under no picture.
            Screen.tap("0", dialog(reader, "donateDialog"))
            // The custom gift has no price panel: the sheet's one button sends the typed amount.
            Screen.see(reader.getString(R.string.donate), dialog(reader, "donateItemDialog"))
        }
    }

    @Test
    fun aGiftsSheetNamesTheGiftNotItsPictureAddress() {
        coins("reader2@example.com", "reader2-pass")
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { reader ->
            Screen.tap(reader.getString(R.string.donate), reader.window.decorView)
            Screen.tap("Coffee", dialog(reader, "donateDialog"))
            val sheet = dialog(reader, "donateItemDialog")
            Screen.see("Coffee", sheet)
            assertTrue(Screen.texts(sheet).none { "https://" in it })
        }
    }

    @Test
    fun aReaderWithoutCoinsIsOfferedTheTopUp() {
        assertEquals(0.0, coins("reader1@example.com", "reader1-pass"), 0.0)
        donate("Rose") { reader ->
            Screen.see("My coin 0.00", dialog(reader, "NotEnoughCoinDialog"), part = true)
        }
        assertEquals(0.0, coins("reader1@example.com", "reader1-pass"), 0.0)
    }
}
