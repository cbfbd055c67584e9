/*
 * Makes a coin donation through the store manager rather than the screens, then walks from the
 * launcher to the writer's page and checks that the donor appears in its Donors tab. The donation
 * call first answers with a PIN request whose transaction id is then confirmed with the PIN. The
 * walk goes from the article card to the article page, then the pen-name page, then the writer
 * page. Each new activity is taken from the one before it with Screen.follow. The nested use
 * blocks close them in reverse order.
 */
package app.donors

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.article.cache.DonateViaCoinRequester
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.author.AuthorPageActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.buychapter.BuyDonateData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P9: after a reader donates coins on a writer's article, the writer's page, reached from the
 * article's page, shows the reader among the donors in its donors tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DonorsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** reader2 has donated: launcher → The Lantern Keeper's card → its writer row → the pen-name page → the writer's picture → the writer page → Donors. */
    @Test
    fun donorsTabListsTheReaderWhoDonated() {
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass").isSuccess)
            val store = ManagerLocator.getArticleStoreManager()
            val asked = store.requestDonate(BuyDonateData("art-novel-1", "The Lantern Keeper", null, 201, 10f, 1, "Keep writing", true))
            // A coin donation first fails with PinRequired; any other answer makes this cast throw
            // and the test stops here.
            val pin = asked.failure as DonateViaCoinRequester.DonateResult.PinRequired
            // Confirming the PIN against the transaction id completes the donation, so the donor
            // list has an entry before any screen opens.
            assertTrue(store.verifyPin(pin.transactionId!!, "123456", false).isSuccess)
        }
        Screen.launch().use { home ->
            Screen.tap(Screen.find("The Lantern Keeper").parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.see("M. Lantern", detail.get().window.decorView)
                Screen.tap(detail.get().getString(R.string.layoutpass_author), detail.get().window.decorView)
                Screen.follow(detail.get(), AuthorPageActivity::class.java).use { page ->
                    val root = page.get().window.decorView
                    var cover = Screen.find("M. Lantern", root)
                    // Climbs from the name text to the list's direct child, the writer's row, so
                    // the picture search below stays inside that row.
                    while (cover.parent !is RecyclerView) cover = cover.parent as View
                    // The picture is found by its content description; first throws if the row
                    // holds none.
                    Screen.tap(cover.tree().first { it.contentDescription == page.get().getString(R.string.open_writer_page) })
                    Screen.follow(page.get(), PublisherPageActivity::class.java).use { writer ->
                        val top = writer.get().window.decorView
                        Screen.tap("Donors", top)
                        // A lambda, so every check looks up the fragment and its view again; both
                        // may appear only after the tab tap.
                        val donors = { writer.get().supportFragmentManager.fragments.firstOrNull { it is TopDonorFragment }?.view }
                        // The donor's name is matched as part of the text, not as the whole text.
                        Screen.waitFor("the donors list") { donors()?.tree()?.any { it is TextView && "Reader Two" in it.text } == true }
                        // the donors tab's list stands below the writer's cover: the page scrolls to it
                        assertTrue(donors()!!.tree().contains(Screen.see("Reader Two", top, part = true)))
                    }
                }
            }
        }
    }
}
