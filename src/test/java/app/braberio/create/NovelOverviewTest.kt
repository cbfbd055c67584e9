package app.braberio.create

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.NovelDetailBinding4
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

    @Test
    fun aNovelOpensItsOverviewWithItsChapters() {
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
                val fragment = host.supportFragmentManager.fragments.single { it is MelriDorSummaryInfoFragment }
                val chapters = AccountSteps.tree(fragment.requireView()).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(chapters).any { it.contains("Chapter 1 The light") } }
                chapters.scrollToPosition(chapters.adapter!!.itemCount - 1)
                AccountSteps.idleUntil("the novel's last chapter") { AccountSteps.texts(chapters).any { it.contains("Chapter 4 The bargain") } }
            }
        }
    }
}
