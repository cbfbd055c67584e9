package com.dorvoza.readawrite.ui.store.searchnew

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import org.junit.Assert.assertFalse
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
 * C5: the store's search button opens the search; a query typed and sent shows, on the "all" page,
 * the seed's articles that hold it in a field, and not the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoreSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** The texts of the result lists, each row brought into view as the user scrolls. */
    private fun resultTexts(activity: SearchNewActivity): Set<String> {
        val texts = mutableSetOf<String>()
        val pager = activity.findViewById<View>(R.id.view_pager)
        pager.tree().filterIsInstance<RecyclerView>().filter { it.isShown }.forEach { list ->
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                texts += list.shownTexts()
            }
        }
        return texts
    }

    @Test
    fun aQueryShowsTheArticlesThatHoldIt() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val main = Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().get()
        main.findViewById<View>(R.id.logoImage).performClick()
        val intent = shadowOf(main).nextStartedActivity
        Robolectric.buildActivity(SearchNewActivity::class.java, intent).setup().use { controller ->
            val search = controller.get()
            val input = search.window.decorView.tree().filterIsInstance<EditText>().first()
            input.setText("Lantern")
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor { "The Lantern Keeper" in resultTexts(search) }
            val texts = resultTexts(search)
            // "Lantern" is in the first one's name, and the writer M. Lantern wrote the other.
            assertTrue(texts.toString(), "The Lantern Keeper" in texts && "The Other Harbour" in texts)
            assertFalse(texts.toString(), "Salt and Starlight" in texts)
        }
    }
}
