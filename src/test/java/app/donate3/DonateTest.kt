package app.donate3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.DonateFragmentBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.donors.GarsaRelFragment
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.items.DonateButtonItem
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * P8: the reader's donate button at the end of a chapter opens the donate sheet with the web
 * service's gifts; a gift picked and sent with the reader's PIN is donated and the coins go down.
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

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    private fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    private fun FragmentActivity.dialog(tag: String): DialogFragment? =
        supportFragmentManager.fragments.flatMap { it.all() }.firstOrNull { it.tag == tag } as? DialogFragment

    private fun DialogFragment.views() = requireDialog().window!!.decorView.tree()

    private fun coins(email: String, password: String): Double = TestWebService.call {
        assertTrue(ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess)
        (ManagerLocator.getUserManager() as BaseUserManager).loadCoinBalance().success!!.toDouble()
    }

    /** Opens chapter 1 of art-novel-1 as the article page does and presses the donate button under it. */
    private fun openDonateSheet(block: (FragmentActivity, DialogFragment) -> Unit) {
        val context = RuntimeEnvironment.getApplication()
        val intent = NewChapterReaderActivity.buildIntent(context, "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val list = { activity.window.decorView.tree().filterIsInstance<RecyclerView>()
                .firstOrNull { list -> (list.adapter as? app.binding.adapters.ItemRecyclerAdapter)?.items?.any { it is DonateButtonItem } == true } }
            waitUntil { list() != null }
            val recycler = list() ?: error("no donate row: " + activity.window.decorView.tree().filterIsInstance<RecyclerView>()
                .map { (it.adapter as? app.binding.adapters.ItemRecyclerAdapter)?.items?.map { i -> i.javaClass.simpleName } }.toList())
            val position = (recycler.adapter as app.binding.adapters.ItemRecyclerAdapter).items.indexOfFirst { it is DonateButtonItem }
            recycler.scrollToPosition(position)
            waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
            val button = recycler.findViewHolderForAdapterPosition(position)!!.itemView.tree().filterIsInstance<RawButton>().first()
            button.performClick()
            waitUntil { activity.dialog("donateDialog")?.dialog != null }
            block(activity, activity.dialog("donateDialog") ?: error("no donate sheet"))
        }
    }

    /** Picks the gift named [gift] in the donate sheet and presses its donate panel. */
    private fun donate(activity: FragmentActivity, sheet: DialogFragment, gift: String) {
        waitUntil { sheet.views().filterIsInstance<TextView>().any { it.text.toString() == gift } }
        val texts = sheet.views().filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), "Rose" in texts && "Coffee" in texts && "Cake" in texts)
        var row: View = sheet.views().filterIsInstance<TextView>().first { it.text.toString() == gift }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        waitUntil { activity.dialog("donateItemDialog")?.dialog != null }
        val form = activity.dialog("donateItemDialog")!!.views().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<DonateFragmentBinding>().first()
        waitUntil { form.header.optionsLayout.isShown }
        assertTrue(form.header.optionsLayout.isShown)
        form.header.optionsLayout.performClick()
    }

    @Test
    fun aGiftIsDonatedWithCoinsAndPinAndTheWriterListsTheDonor() {
        val before = coins("reader2@example.com", "reader2-pass")
        openDonateSheet { activity, sheet ->
            donate(activity, sheet, "Coffee")
            waitUntil { activity.dialog("NeedPinCodeDialog")?.dialog != null }
            val pin = activity.dialog("NeedPinCodeDialog")!!
            val texts = pin.views().filterIsInstance<TextView>().map { it.text.toString() }.toList()
            assertTrue(texts.toString(), "10.00" in texts)
            pin.views().filterIsInstance<EditText>().first().setText("123456")
            pin.views().last { view -> view.hasOnClickListeners() && view.tree().any { (it as? TextView)?.text?.toString() == "10.00" } }.performClick()
            waitUntil { activity.dialog("NeedPinCodeDialog") == null }
        }
        assertEquals(before - 10, coins("reader2@example.com", "reader2-pass"), 0.0)
        // The writer's donors tab (P9) lists the reader.
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PublisherPageActivity::class.java, PublisherPageActivity.createIntent(context, 201)).setup().use { controller ->
            val activity = controller.get()
            waitUntil(2) { false }
            activity.window.decorView.tree().filterIsInstance<ViewPager2>().first().currentItem = 6
            waitUntil { activity.supportFragmentManager.fragments.any { it is GarsaRelFragment && it.view != null } }
            val donors = activity.supportFragmentManager.fragments.single { it is GarsaRelFragment }
            waitUntil { donors.requireView().tree().filterIsInstance<TextView>().any { it.isShown && "Reader Two" in it.text } }
            val texts = donors.requireView().tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
            assertTrue(texts.toString(), texts.any { "Reader Two" in it })
        }
    }

    @Test
    fun aReaderWithoutCoinsIsOfferedTheTopUp() {
        assertEquals(0.0, coins("reader1@example.com", "reader1-pass"), 0.0)
        openDonateSheet { activity, sheet ->
            donate(activity, sheet, "Rose")
            waitUntil { activity.dialog("NotEnoughCoinDialog") != null }
            assertTrue(activity.dialog("NotEnoughCoinDialog") != null)
        }
        assertEquals(0.0, coins("reader1@example.com", "reader1-pass"), 0.0)
    }
}
