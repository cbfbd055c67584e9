package app.authorpage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.writing.WritingMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.author.AuthorPageActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorFragment
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * S10: a pen name's page, opened from the writer's pen-name list, lists the articles under that pen
 * name; S9: its writer's name there opens the writer's page, with the writer's profile and articles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AuthorPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** writer1, signed in: launcher → Writing → My author → M. Lantern's "Open pen-name page" → its page → the writer's picture → the writer page. */
    @Test
    fun thePenNamePageListsItsArticlesAndOpensTheWritersPage() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        Screen.launch().use { main ->
            val activity = main.get() as FragmentActivity
            Screen.tap(R.id.navigation_writing)
            Screen.tap(activity.getString(R.string.my_author))
            val authors = activity.supportFragmentManager.fragments.single { it is WritingMainFragment }
                .childFragmentManager.fragments.first { it is MyAuthorFragment }.requireView()
            var row = Screen.find("M. Lantern", authors)
            while (row.parent !is RecyclerView) row = row.parent as View
            Screen.tap(activity.getString(R.string.open_author_page), row)

            Screen.follow(activity, AuthorPageActivity::class.java).use { page ->
                val root = page.get().window.decorView
                Screen.see("The Lantern Keeper", root)
                Screen.see("Dragon Homework", root)
                assertFalse(root.tree().any { it is TextView && it.text.toString() == "Nine Doors on Quill Street" })

                val writerPage = activity.getString(R.string.open_writer_page)
                // the pen name's header row (its title, scrolled back to) holds the writer's picture
                var cover = Screen.find("M. Lantern", root)
                while (cover.parent !is RecyclerView) cover = cover.parent as View
                Screen.tap(cover.tree().first { it.contentDescription == writerPage })
                Screen.follow(page.get(), PublisherPageActivity::class.java).use { writer ->
                    val top = writer.get().window.decorView
                    for (text in listOf("Lantern Press", "writer1", "The Lantern Keeper")) Screen.see(text, top)
                }
            }
        }
    }
}
