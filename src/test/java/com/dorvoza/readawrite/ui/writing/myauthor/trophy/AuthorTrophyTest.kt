/*
 * Drives a signed-in writer from the launcher through Writing and My author into a pen name's
 * trophy screen under Robolectric, picks a trophy there and checks that My author then shows it.
 * The shared test web service is started once per class before any sign-in. rowOf climbs from a
 * found text to its list row, so taps land on that row's own buttons. trophyShown reads the list
 * adapters' items rather than the screen, so it reflects the model once the trophy screen's result
 * is back. The test delivers that result to the main activity itself with receiveResult.
 */
package com.dorvoza.readawrite.ui.writing.myauthor.trophy

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.author.AuthorItem
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.writing.WritingMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** S11: a pen name's trophy screen lists the writer's trophies in the order the replacement keeps; one picked is taken in use and My author shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AuthorTrophyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Touching the property starts the shared test web service before any test in the
            // class signs in; the value itself is not used.
            TestWebService.service
        }
    }

    /** The row of a list that holds [view]. */
    private fun rowOf(view: View): View {
        // Walks up the parents until it reaches the direct child of a RecyclerView; a view outside
        // any list fails with a cast error once the walk passes the root.
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** writer1, signed in: launcher → Writing → My author → M. Lantern's badge → Add trophy → "Hundred readers"'s button → back. */
    @Test
    fun aPickedTrophyIsTakenInUseAndMyAuthorShowsIt() {
        // Signs in before the launch, so the Writing tab opens for the signed-in writer.
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("writer1@example.com", "writer1-pass") }
        Screen.launch().use { main ->
            val activity = main.get() as FragmentActivity
            Screen.tap(R.id.navigation_writing)
            Screen.tap(activity.getString(R.string.my_author))
            // The My author list sits in a child fragment of the only WritingMainFragment; single
            // throws unless there is exactly one.
            val authors = activity.supportFragmentManager.fragments.single { it is WritingMainFragment }
                .childFragmentManager.fragments.first { it is MyAuthorFragment }
            // Collects the items of every ItemRecyclerAdapter under the fragment's view and reads
            // M. Lantern's trophy name; null when no trophy is set, and first throws if that pen
            // name is not listed.
            fun trophyShown() = authors.requireView().tree().filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? ItemRecyclerAdapter }
                .flatMap { it.getItems() }.filterIsInstance<AuthorItem>().first { it.authorName == "M. Lantern" }.trophy.get()?.name
            // the list holds the authors once the web service has answered and they show
            Screen.see("M. Lantern", authors.requireView())
            // Makes the final assertion prove a change: the picked trophy must not already be the
            // one in use.
            assertNotEquals("Hundred readers", trophyShown())
            Screen.tap(R.id.row4, rowOf(Screen.find("M. Lantern", authors.requireView())))
            Screen.tap(activity.getString(R.string.add_trophy))

            Screen.follow(activity, AuthorTrophyActivity::class.java).use { controller ->
                val screen = controller.get()
                val root = screen.window.decorView
                val names = listOf("First chapter", "Hundred readers", "Night owl")
                names.forEach { Screen.see(it, root) }
                // The three names must appear in this order in the view tree; all other texts are
                // filtered out, so only their relative order counts.
                assertEquals(names, root.tree().filterIsInstance<TextView>().map { it.text.toString() }.filter { it in names }.toList())
                val row = rowOf(Screen.find("Hundred readers", root))
                val secondary = row.findViewById<View>(R.id.row6)
                // The row shows either row6 or row5 depending on its state; the test taps
                // whichever is visible, then waits until row5 is shown to mark the trophy in use.
                Screen.tap(if (secondary.visibility == View.VISIBLE) secondary else row.findViewById(R.id.row5))
                Screen.waitFor("the trophy in use") { row.findViewById<View>(R.id.row5).isShown }
                Screen.seen(row.findViewById<View>(R.id.row5))
                // Back to My author: the trophy screen hands the pen name's trophy back.
                screen.onBackPressedDispatcher.onBackPressed()
                Screen.idle()
                // Going back must finish the trophy screen with RESULT_OK; the next line hands
                // that code and its result intent to the main activity, matched by the intent that
                // started the screen.
                assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
                shadowOf(activity).receiveResult(controller.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            }
            Screen.idle()
            // After idling, M. Lantern's row shows row3, and the model's trophy is now the picked
            // one.
            Screen.seen(rowOf(Screen.find("M. Lantern", authors.requireView())).findViewById<View>(R.id.row3))
            assertEquals("Hundred readers", trophyShown())
        }
    }
}
