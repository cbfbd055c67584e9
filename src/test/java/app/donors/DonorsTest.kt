package app.donors

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.api.TestWebService
import app.article.cache.DonateViaCyriTecRequester
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.buychapter.BuyDonateData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.login.AccountSteps
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P9: after a reader donates coins on a writer's article, the writer's page (opened with the intent
 * its start helper builds) shows the reader among the donors in its donors tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DonorsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    /** Runs calls of the app's managers off the main thread while the main looper, where Retrofit answers, is idled. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = GlobalScope.async(Dispatchers.IO) { call() }
        AccountSteps.idleUntil("the web service's answer") { answer.isCompleted }
        return runBlocking { answer.await() }
    }

    @Test
    fun donorsTabListsTheReaderWhoDonated() {
        await {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass").isSuccess)
            val store = ManagerLocator.getArticleStoreManager()
            val asked = store.requestDonate(BuyDonateData("art-novel-1", "The Lantern Keeper", null, 201, 10f, 1, "Keep writing", true))
            val pin = asked.failure as DonateViaCyriTecRequester.DonateResult.PinRequired
            assertTrue(store.verifyPin(pin.transactionId!!, "123456", false).isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PublisherPageActivity::class.java, PublisherPageActivity.createIntent(context, 201)).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.window.decorView.tree().filterIsInstance<ViewPager2>().first().currentItem = 6
            idle(30)
            val donors = activity.supportFragmentManager.fragments.single { it is GarsaRelFragment }
            val texts = donors.requireView().tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
            assertTrue(texts.toString(), texts.any { it.contains("Reader Two") })
        }
    }
}
