package app.briderix

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceLocator
import app.api.TestWebService
import app.binding.BelnoBexBinding
import app.binding.NovelDetailBinding4
import app.binding.RecyclerBinding6
import app.binding.SectionLayoutBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.ui.melridor.MelriDorActivity
import com.dorvoza.readawrite.ui.melridor.MelriDorFragment
import com.dorvoza.readawrite.ui.melridor.MelriDorSearchTagBottomSheetDialogFragment
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import com.dorvoza.readawrite.ui.view.button.RawButton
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

/**
 * W17: a novel (not a fan-fiction) given a fan tag is stopped on save by the fan-tag warning, which
 * lists the fan tag; removing it saves the novel with its correct tags only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class FanTagWarningTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    /** Types [name] into the tag sheet's field, which takes it as a tag. */
    private fun addTag(sheet: MelriDorSearchTagBottomSheetDialogFragment, name: String) {
        AccountSteps.idleUntil("the tag field") { AccountSteps.tree(sheet.requireView()).any { it is EditText } }
        val field = AccountSteps.tree(sheet.requireView()).filterIsInstance<EditText>().first()
        field.setText(name)
        AccountSteps.idle()
    }

    @Test
    fun aFanTagOnANovelIsWarnedAndRemoved() {
        assertTrue(AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        val overviewIntent = AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            val list = AccountSteps.tree(novels.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(list).any { it.trim() == "The Lantern Keeper" } }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> AccountSteps.texts(r).any { it.trim() == "The Lantern Keeper" } }
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            shadowOf(activity).nextStartedActivity
        }
        val editIntent = Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, overviewIntent).setup().use { overview ->
            val host = overview.get()
            AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(host.window.decorView).any { it.contains("Chapter 1 The light") } }
            host.findViewById<View>(R.id.row3).performClick()
            AccountSteps.idle()
            shadowOf(host).nextStartedActivity
        }
        Robolectric.buildActivity(MelriDorActivity::class.java, editIntent).setup().use { edit ->
            val host = edit.get()
            AccountSteps.idle()
            val bottom = host.supportFragmentManager.findFragmentByTag("MelriDorBottomSheetFragment")!!
            AccountSteps.idleUntil("the novel's form") { bottom.childFragmentManager.fragments.any { it is MelriDorFragment && it.view != null } }
            val form = bottom.childFragmentManager.fragments.single { it is MelriDorFragment }
            val f = DataBindingUtil.getBinding<SectionLayoutBinding>(form.requireView())!!
            // The tags: a general one and a fan tag.
            f.headerView.removeImage.performClick()
            AccountSteps.idleUntil("the tag sheet") { form.childFragmentManager.findFragmentByTag("searchTag")?.view != null }
            val sheet = form.childFragmentManager.findFragmentByTag("searchTag") as MelriDorSearchTagBottomSheetDialogFragment
            addTag(sheet, "dragons")
            addTag(sheet, "crossover")
            DataBindingUtil.getBinding<RecyclerBinding6>(sheet.requireView())!!.iconImage.performClick()
            AccountSteps.idle()
            f.headerView.actionLayout.performClick()
            var warning: BelnoBexBinding? = null
            AccountSteps.idleUntil("the fan-tag warning") {
                warning = ShadowDialog.getShownDialogs().filter { it.isShowing }
                    .firstNotNullOfOrNull { d -> AccountSteps.tree(d.window!!.decorView).firstNotNullOfOrNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? BelnoBexBinding } }
                warning != null && AccountSteps.texts(warning!!.list).isNotEmpty()
            }
            val shown = AccountSteps.texts(warning!!.list).map { it.trim() }
            assertTrue(shown.toString(), shown.contains("crossover"))
            assertTrue(shown.toString(), !shown.contains("dragons"))
            // Remove the fan tag and confirm.
            warning!!.radioButton.performClick()
            AccountSteps.idle()
            AccountSteps.tree(warning!!.root).filterIsInstance<RawButton>().first().performClick()
            AccountSteps.idleUntil("the saved novel") { host.isFinishing }
        }
        val tags = TestWebService.call {
            val token = ManagerLocator.getUserManager().getUserToken()
            ServiceLocator.getWebServiceManager().fetchArticleApi()
                .getArticleInfo(GetArticleInfoRequest(token, "art-novel-1", null, null, 0, 1))!!.awaitWithStatus()
                .success!!.tag_list.map { it.tag_name }
        }
        assertTrue(tags.toString(), tags.contains("dragons") && !tags.contains("crossover"))
    }
}
