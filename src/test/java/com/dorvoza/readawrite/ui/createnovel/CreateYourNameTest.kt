/*
 * Drives the app under Robolectric to create a novel whose "your name" list holds one entry, then
 * reads the saved novel back from the test web service. A sign-in through the user manager comes
 * first. The main screen's writing tab then opens a type-choice dialog, and the intent its confirm
 * starts is handed to a second activity controller for the creation sheet. Screens started for a
 * result are run by pickIn, which feeds their answer back to the host. The novel's guid, taken
 * from the overview intent the save starts, links the UI steps to the final service read.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.binding.ProductDetailBinding2
import app.binding.ScrollSettingsBinding
import app.binding.SectionLayoutBinding
import app.binding.TabPagerBinding8
import app.briderix.SelectCreateNovelDialog
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.writing.WritingMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.mynovel.MyNovelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** W14: the novel form's "your name" page defines a name readers may put their own in; it is saved with the novel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CreateYourNameTest {
    /**
     * Reads TestWebService.service once before any test; the value is discarded, so only what that
     * read does matters.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun signIn(email: String, password: String) {
        // Null means the sign-in has not answered yet, which keeps it apart from a failed sign-in
        // (false).
        var signedIn: Boolean? = null
        // Unconfined runs the body on the calling thread up to its first suspension, so the rest
        // of the login may finish later; idleUntil waits for that.
        GlobalScope.launch(Dispatchers.Unconfined) { signedIn = ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess }
        AccountSteps.idleUntil("the sign-in") { signedIn != null }
        assertEquals(true, signedIn)
    }

    /**
     * Only laid-out children are searched, so a row scrolled out of view can't be found; with a
     * text, first throws if no row contains it.
     */
    private fun tapRow(list: RecyclerView, text: String? = null) {
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Without text the first row is taken; with text, the first row whose texts contain it.
        val row = if (text == null) rows.first() else rows.first { r -> AccountSteps.texts(r).any { it.contains(text) } }
        (AccountSteps.tree(row).firstOrNull { it.hasOnClickListeners() } ?: row).performClick()
        AccountSteps.idle()
    }

    /**
     * Takes the activity the host started for a result, runs it, and passes its result code and
     * intent back to the host under the same request intent.
     */
    private fun pickIn(host: Activity, pick: (Activity) -> Unit) {
        val started = shadowOf(host).nextStartedActivityForResult
        assertNotNull("a picker started", started)
        // The picker is built from the started intent's own class name, so this works for whatever
        // picker the host opened.
        val picker = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
        AccountSteps.idle()
        pick(picker.get())
        // The picker's result is only final once it is finishing, so the result is read after this
        // wait.
        AccountSteps.idleUntil("the picker's answer") { picker.get().isFinishing }
        val answer = shadowOf(picker.get())
        shadowOf(host).receiveResult(started.intent, answer.resultCode, answer.resultIntent)
        AccountSteps.idle()
        picker.close()
    }

    /** The texts the list shows, its input fields left out. */
    private fun shown(list: View) = AccountSteps.tree(list).filterIsInstance<android.widget.TextView>().filter { it !is EditText && it.isShown }.map { it.text.toString() }.toList()

    /**
     * Depth-first through child fragment managers, counting only fragments that have a view; gives
     * null when none matches.
     */
    private fun find(fm: FragmentManager, type: Class<out Fragment>): Fragment? =
        fm.fragments.firstOrNull { type.isInstance(it) && it.view != null } ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, type) }

    @Test
    fun aNameIsDefinedAndSavedWithTheNovel() {
        signIn("writer1@example.com", "writer1-pass")
        // The use block's last value, the intent the type choice starts, becomes next.
        val next = AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            // single fails unless exactly one WritingMainFragment is present.
            val writing = activity.supportFragmentManager.fragments.single { it is WritingMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is MyNovelFragment }
            // Waits for a known novel's title so the list has loaded before the create button is
            // tapped.
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(novels.requireView()).contains("The Lantern Keeper") }
            DataBindingUtil.getBinding<TabPagerBinding8>(writing.requireView())!!.iconImage.performClick()
            AccountSteps.idleUntil("the type choice") { novels.childFragmentManager.fragments.any { it is SelectCreateNovelDialog && it.isResumed } }
            val choice = novels.childFragmentManager.fragments.single { it is SelectCreateNovelDialog }
            val c = DataBindingUtil.getBinding<ScrollSettingsBinding>(choice.requireView())!!
            // Each option is tapped with an idle after it, so the next tap sees the state the
            // previous one set; the action button comes last.
            c.labelB.performClick(); AccountSteps.idle()
            c.layoutD.performClick(); AccountSteps.idle()
            choice.requireView().findViewById<View>(R.id.row15).performClick(); AccountSteps.idle()
            c.actionButton.performClick(); AccountSteps.idle()
            shadowOf(activity).nextStartedActivity
        }
        // The creation activity runs on the intent from the type choice; this block yields the new
        // novel's guid.
        val guid = Robolectric.buildActivity(CreateNovelActivity::class.java, next).setup().use { create ->
            val host = create.get()
            AccountSteps.idle()
            // The bottom sheet is looked up by tag, and the test stops here if it is absent.
            val sheet = host.supportFragmentManager.findFragmentByTag("MelriDorBottomSheetFragment")!!
            AccountSteps.idleUntil("the sheet's type page") { sheet.childFragmentManager.fragments.any { it is CreateNovelFragment2 && it.view != null } }
            val page = sheet.childFragmentManager.fragments.single { it is CreateNovelFragment2 }
            val t = DataBindingUtil.getBinding<ProductDetailBinding2>(page.requireView())!!
            t.authorText.performClick(); AccountSteps.idle()
            t.dateText.performClick(); AccountSteps.idle()
            t.discountText.performClick(); AccountSteps.idle()
            // Submitting the type page replaces it with the form fragment in the same sheet.
            t.submitButton.performClick()
            AccountSteps.idleUntil("the novel's form") { sheet.childFragmentManager.fragments.any { it is CreateNovelFragment && it.view != null } }
            val form = sheet.childFragmentManager.fragments.single { it is CreateNovelFragment }
            val f = DataBindingUtil.getBinding<SectionLayoutBinding>(form.requireView())!!
            f.headerView.titleInput.setText("Letters to You")
            f.headerView.descriptionInput.setText("A pen friend writes back, by your name.")
            AccountSteps.idle()
            f.headerView.footerView.coverImage.performClick(); AccountSteps.idle()
            pickIn(host) { picker ->
                val lists = AccountSteps.tree(picker.window.decorView).filterIsInstance<RecyclerView>().toList()
                AccountSteps.idleUntil("the parent categories") { lists.any { (it.adapter?.itemCount ?: 0) > 0 } }
                AccountSteps.idle()
                val parents = lists.first { it.childCount > 0 }
                tapRow(parents)
                AccountSteps.idleUntil("the categories") { lists.any { it !== parents && it.childCount > 0 && it.visibility == View.VISIBLE } }
                // The second list is any other visible, filled list; the row containing "Romance"
                // is tapped there.
                tapRow(lists.first { it !== parents && it.childCount > 0 && it.visibility == View.VISIBLE }, "Romance")
            }
            // The title text opens a second picker, whose first rating row is taken.
            f.headerView.footerView.titleText.performClick(); AccountSteps.idle()
            pickIn(host) { picker ->
                val list = AccountSteps.tree(picker.window.decorView).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the ratings") { list.childCount > 0 }
                tapRow(list)
            }
            // The "your name" row's edit icon opens the names' page.
            f.sectionView.root.findViewById<View>(R.id.row25).performClick()
            // The names page sits in a nested fragment, so the whole fragment tree is searched.
            AccountSteps.idleUntil("the names' page") { find(host.supportFragmentManager, CreateYourNameFragment::class.java) != null }
            val names = find(host.supportFragmentManager, CreateYourNameFragment::class.java)!!
            val list = AccountSteps.tree(names.requireView()).filterIsInstance<RecyclerView>().first()
            AccountSteps.idleUntil("the add row") { list.childCount > 0 }
            // The add row is the list's last laid-out child, which needs the whole list on screen
            // (the tall screen in @Config).
            val addRow = list.getChildAt(list.childCount - 1)
            addRow.findViewById<View>(R.id.row1).performClick()
            AccountSteps.idle()
            // The editor appears as the first child of row2 once the add row's row1 is tapped.
            val editor = (addRow.findViewById<ViewGroup>(R.id.row2)).getChildAt(0)
            // A name with a symbol is refused and stays out of the list.
            editor.findViewById<EditText>(R.id.row1).setText("Mina!")
            editor.findViewById<EditText>(R.id.row4).setText("the pen friend")
            editor.findViewById<View>(R.id.row8).performClick()
            AccountSteps.idle()
            // Texts are trimmed before comparing, so padding around the name doesn't hide it.
            assertTrue(shown(list).none { it.trim() == "Mina!" })
            editor.findViewById<EditText>(R.id.row1).setText("Mina")
            editor.findViewById<View>(R.id.row8).performClick()
            AccountSteps.idleUntil("the name in the list") { shown(list).any { it.trim() == "Mina" } }
            (find(host.supportFragmentManager, app.createnovel.selectcategory.CreateNovelPageDialogFragment::class.java) as androidx.fragment.app.DialogFragment).dismiss()
            AccountSteps.idle()
            f.headerView.actionLayout.performClick()
            var overview: android.content.Intent? = null
            AccountSteps.idleUntil("the overview of the new novel") {
                // nextStartedActivity consumes each started intent, so a null poll keeps the last
                // one seen instead of erasing it.
                overview = shadowOf(host).nextStartedActivity ?: overview
                overview?.component?.className == CreateNovelSummaryInfoActivity::class.java.name
            }
            overview!!.getStringExtra("intentArticleGuid")!!
        }
        // Reads the article from the service by guid, apart from the UI, so the check covers what
        // was stored.
        val article = TestWebService.call { ManagerLocator.getArticleManager().getArticleData(guid, true, "201") }.success!!.article
        assertTrue(article.isEnableYourName)
        // Exactly one entry: the name typed after the refusal, paired with the text typed into
        // row4.
        assertEquals(listOf("Mina" to "the pen friend"), article.yournameContents!!.map { it.name to it.status })
    }
}
