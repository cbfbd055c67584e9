package app.braberio.create

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditFormBinding
import app.binding.NovelDetailBinding4
import app.briderix.MelriDorChapterFragment
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** W3: a novel of the writer's list opens its overview, which lists its chapters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class NovelOverviewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun signIn(email: String, password: String) {
        var signedIn: Boolean? = null
        GlobalScope.launch(Dispatchers.Unconfined) { signedIn = ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess }
        AccountSteps.idleUntil("the sign-in") { signedIn != null }
        assertEquals(true, signedIn)
    }

    /** Signs in as the writer and opens "The Lantern Keeper" from the Writing tab, as the user does. */
    private fun openOverview(check: (MelriDorSummaryInfoActivity, MelriDorSummaryInfoFragment, RecyclerView) -> Unit) {
        signIn("writer1@example.com", "writer1-pass")
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "The Lantern Keeper" } }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.trim() == "The Lantern Keeper" } }
            // The row's manage text opens the novel's overview.
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MelriDorSummaryInfoActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, next).setup().use { overview ->
                val host = overview.get()
                val fragment = host.supportFragmentManager.fragments.single { it is MelriDorSummaryInfoFragment } as MelriDorSummaryInfoFragment
                val chapters = AccountSteps.tree(fragment.requireView()).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(chapters).any { it.contains("Chapter 1 The light") } }
                check(host, fragment, chapters)
            }
        }
    }

    @Test
    fun aNovelOpensItsOverviewWithItsChapters() {
        openOverview { _, _, chapters ->
            chapters.scrollToPosition(chapters.adapter!!.itemCount - 1)
            AccountSteps.idleUntil("the novel's last chapter") { AccountSteps.texts(chapters).any { it.contains("Chapter 4 The bargain") } }
        }
    }

    @Test
    fun theNewChapterButtonMakesAChapterTheOverviewLists() {
        openOverview { host, fragment, chapters ->
            fragment.requireView().findViewById<View>(R.id.row8).performClick()
            AccountSteps.idle()
            val form = host.supportFragmentManager.fragments.filterIsInstance<MelriDorChapterFragment>().single()
            val binding = DataBindingUtil.getBinding<EditFormBinding>(form.requireView())!!
            val publish = form.requireView().findViewById<View>(R.id.row4)
            // Without a title the chapter is not made.
            publish.performClick()
            AccountSteps.idle()
            val refusal = AccountSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(refusal.toString(), refusal.contains(host.getString(R.string.err_missing_file)))
            ShadowDialog.getLatestDialog().dismiss()
            binding.edit1.setText("Chapter 5 The tide")
            publish.performClick()
            AccountSteps.idleUntil("the new chapter on the overview") {
                chapters.scrollToPosition(chapters.adapter!!.itemCount - 1)
                AccountSteps.texts(chapters).any { it.contains("The tide") }
            }
        }
    }
}
