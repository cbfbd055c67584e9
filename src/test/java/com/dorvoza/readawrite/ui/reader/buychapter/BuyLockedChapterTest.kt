package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A locked chapter opened from the article page: its purchase sheet, with the price and the PIN. */
@RunWith(RobolectricTestRunner::class)
class BuyLockedChapterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.dialog(tag: String): DialogFragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it.tag == tag } as? DialogFragment

    private fun DialogFragment.views() = requireDialog().window!!.decorView.tree()

    private fun coins(email: String, password: String): Double = TestWebService.call {
        assertTrue(ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess)
        (ManagerLocator.getUserManager() as BaseUserManager).loadCoinBalance().success!!.toDouble()
    }

    /** Opens the locked chapter 3 of art-novel-1 as the article page does, and presses its price. */
    private fun openAndPressBuy(block: (FragmentActivity, View) -> Unit) {
        val context = RuntimeEnvironment.getApplication()
        // The intent the article page builds for a chapter (startReaderForArticle).
        val intent = NewChapterReaderActivity.buildIntent(context, "ch-novel-1-3", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            waitUntil { activity.dialog("buyChapterDialog")?.dialog != null }
            val sheet = activity.dialog("buyChapterDialog")!!
            val texts = sheet.views().filterIsInstance<TextView>().map { it.text.toString() }.toList()
            assertTrue(texts.toString(), "Chapter 3 The captain" in texts && "5.00" in texts)
            // The button with the price asks the web service for the purchase.
            val buy = sheet.views().last { button ->
                button.hasOnClickListeners() && button.tree().any { (it as? TextView)?.text?.toString() == "5.00" }
            }
            buy.performClick()
            waitUntil { false }
            block(activity, buy)
        }
    }

    @Test
    fun lockedChapterIsBoughtWithCoinsAndPin() {
        val before = coins("reader2@example.com", "reader2-pass")
        openAndPressBuy { activity, buy ->
            val sheet = activity.dialog("buyChapterDialog")!!
            sheet.views().filterIsInstance<EditText>().first().setText("123456")
            buy.performClick()
            waitUntil { activity.dialog("buySuccessDialog")?.dialog != null }
            val success = activity.dialog("buySuccessDialog")!!.views().filterIsInstance<TextView>().map { it.text.toString() }
            assertTrue(success.toList().toString(), success.any { "15.00" in it })
        }
        assertEquals(before - 5, coins("reader2@example.com", "reader2-pass"), 0.0)
    }

    @Test
    fun readerWithoutCoinsIsOfferedTheCoinTopUp() {
        assertEquals(0.0, coins("reader1@example.com", "reader1-pass"), 0.0)
        openAndPressBuy { activity, _ ->
            waitUntil { activity.dialog("NotEnoughCoinDialog") != null }
            assertTrue(activity.dialog("NotEnoughCoinDialog") != null)
        }
        assertEquals(0.0, coins("reader1@example.com", "reader1-pass"), 0.0)
    }
}
