package com.dorvoza.readawrite.ui.melridor

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.api.TestWebService
import app.binding.ProductDetailBinding2
import app.binding.ScrollSettingsBinding
import app.binding.SectionLayoutBinding
import app.binding.TabPagerBinding8
import app.briderix.SelectMelriDorDialog
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * W2, its rule: from the Writing tab's create button, the article type (the tab's choice, then the
 * sheet's), the novel's form; saving it without a title is refused and the form stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class CreateNovelTest {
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
    fun aNovelWithoutATitleIsRefused() {
        signIn("writer1@example.com", "writer1-pass")
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(novels.requireView()).contains("The Lantern Keeper") }
            DataBindingUtil.getBinding<TabPagerBinding8>(writing.requireView())!!.iconImage.performClick()
            AccountSteps.idleUntil("the type choice") { novels.childFragmentManager.fragments.any { it is SelectMelriDorDialog && it.isResumed } }
            val choice = novels.childFragmentManager.fragments.single { it is SelectMelriDorDialog }
            val c = DataBindingUtil.getBinding<ScrollSettingsBinding>(choice.requireView())!!
            c.labelB.performClick(); AccountSteps.idle()       // original
            c.layoutD.performClick(); AccountSteps.idle()      // fiction
            choice.requireView().findViewById<View>(R.id.row15).performClick(); AccountSteps.idle()  // several chapters
            c.actionButton.performClick(); AccountSteps.idle()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MelriDorActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(MelriDorActivity::class.java, next).setup().use { create ->
                val host = create.get()
                AccountSteps.idle()
                val sheet = host.supportFragmentManager.findFragmentByTag("MelriDorBottomSheetFragment")!!
                AccountSteps.idleUntil("the sheet's type page") { sheet.childFragmentManager.fragments.any { it is MelriDorFragment2 && it.view != null } }
                val page = sheet.childFragmentManager.fragments.single { it is MelriDorFragment2 }
                val t = DataBindingUtil.getBinding<ProductDetailBinding2>(page.requireView())!!
                t.authorText.performClick(); AccountSteps.idle()   // original
                t.dateText.performClick(); AccountSteps.idle()     // fiction
                t.discountText.performClick(); AccountSteps.idle() // several chapters
                t.submitButton.performClick()
                AccountSteps.idleUntil("the novel's form") { sheet.childFragmentManager.fragments.any { it is MelriDorFragment && it.view != null } }
                val form = sheet.childFragmentManager.fragments.single { it is MelriDorFragment }
                val f = DataBindingUtil.getBinding<SectionLayoutBinding>(form.requireView())!!
                f.headerView.descriptionInput.setText("A clockmaker's apprentice keeps the tides.")
                AccountSteps.idle()
                f.headerView.actionLayout.performClick()
                AccountSteps.idleUntil("the refusal") {
                    ShadowDialog.getShownDialogs().any { it.isShowing && AccountSteps.texts(it.window!!.decorView).contains(host.getString(R.string.melri_dor_fragment_dialog_data)) }
                }
                assertEquals(View.VISIBLE, f.headerView.tagText.visibility)
                assertFalse(host.isFinishing)
            }
        }
    }

    /** Taps the row of [list] that shows [text] (the first row without one): its first view that takes clicks. */
    private fun tapRow(list: RecyclerView, text: String? = null) {
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val row = if (text == null) rows.first() else rows.first { r -> AccountSteps.texts(r).any { it.contains(text) } }
        (AccountSteps.tree(row).firstOrNull { it.hasOnClickListeners() } ?: row).performClick()
        AccountSteps.idle()
    }

    /** Runs the picker [host] started as the app starts it, taps [pick] in it, and hands its result back to [host]. */
    private fun pickIn(host: Activity, pick: (Activity) -> Unit) {
        val started = shadowOf(host).nextStartedActivityForResult
        assertNotNull("a picker started", started)
        val picker = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
        AccountSteps.idle()
        pick(picker.get())
        AccountSteps.idleUntil("the picker's answer") { picker.get().isFinishing }
        val answer = shadowOf(picker.get())
        shadowOf(host).receiveResult(started.intent, answer.resultCode, answer.resultIntent)
        AccountSteps.idle()
        picker.close()
    }

    /**
     * W2: the novel's form filled in (title, synopsis, a category and a content rating from their
     * pickers, the writer's pen name) is saved on the web service, the overview opens, and the
     * Writing tab lists the new novel.
     */
    @Test
    fun aNewNovelIsSavedAndListed() {
        signIn("writer1@example.com", "writer1-pass")
        val next = AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            AccountSteps.idleUntil("the writer's novels") { AccountSteps.texts(novels.requireView()).contains("The Lantern Keeper") }
            DataBindingUtil.getBinding<TabPagerBinding8>(writing.requireView())!!.iconImage.performClick()
            AccountSteps.idleUntil("the type choice") { novels.childFragmentManager.fragments.any { it is SelectMelriDorDialog && it.isResumed } }
            val choice = novels.childFragmentManager.fragments.single { it is SelectMelriDorDialog }
            val c = DataBindingUtil.getBinding<ScrollSettingsBinding>(choice.requireView())!!
            c.labelB.performClick(); AccountSteps.idle()
            c.layoutD.performClick(); AccountSteps.idle()
            choice.requireView().findViewById<View>(R.id.row15).performClick(); AccountSteps.idle()
            c.actionButton.performClick(); AccountSteps.idle()
            shadowOf(activity).nextStartedActivity
        }
        Robolectric.buildActivity(MelriDorActivity::class.java, next).setup().use { create ->
            val host = create.get()
            AccountSteps.idle()
            val sheet = host.supportFragmentManager.findFragmentByTag("MelriDorBottomSheetFragment")!!
            AccountSteps.idleUntil("the sheet's type page") { sheet.childFragmentManager.fragments.any { it is MelriDorFragment2 && it.view != null } }
            val page = sheet.childFragmentManager.fragments.single { it is MelriDorFragment2 }
            val t = DataBindingUtil.getBinding<ProductDetailBinding2>(page.requireView())!!
            t.authorText.performClick(); AccountSteps.idle()
            t.dateText.performClick(); AccountSteps.idle()
            t.discountText.performClick(); AccountSteps.idle()
            t.submitButton.performClick()
            AccountSteps.idleUntil("the novel's form") { sheet.childFragmentManager.fragments.any { it is MelriDorFragment && it.view != null } }
            val form = sheet.childFragmentManager.fragments.single { it is MelriDorFragment }
            val f = DataBindingUtil.getBinding<SectionLayoutBinding>(form.requireView())!!
            f.headerView.titleInput.setText("The Tide Clock")
            f.headerView.descriptionInput.setText("A clockmaker's apprentice keeps the tides.")
            AccountSteps.idle()
            // The category, from the categories of the web service.
            f.headerView.footerView.coverImage.performClick(); AccountSteps.idle()
            pickIn(host) { picker ->
                val lists = AccountSteps.tree(picker.window.decorView).filterIsInstance<RecyclerView>().toList()
                AccountSteps.idleUntil("the parent categories") { lists.any { (it.adapter?.itemCount ?: 0) > 0 } }
                AccountSteps.idle()
                val parents = lists.first { it.childCount > 0 }
                tapRow(parents)
                AccountSteps.idleUntil("the categories") { lists.any { it !== parents && it.childCount > 0 && it.visibility == View.VISIBLE } }
                tapRow(lists.first { it !== parents && it.childCount > 0 && it.visibility == View.VISIBLE }, "Mystery")
            }
            // The content rating.
            f.headerView.footerView.titleText.performClick(); AccountSteps.idle()
            pickIn(host) { picker ->
                val list = AccountSteps.tree(picker.window.decorView).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the ratings") { list.childCount > 0 }
                tapRow(list)
            }
            f.headerView.actionLayout.performClick()
            AccountSteps.idleUntil("the overview of the new novel") {
                shadowOf(host).nextStartedActivity?.component?.className == MelriDorSummaryInfoActivity::class.java.name
            }
            assertTrue(host.isFinishing)
        }
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_writing).performClick()
            AccountSteps.idle()
            val writing = activity.supportFragmentManager.fragments.single { it is SysaRexMainFragment }
            val novels = writing.childFragmentManager.fragments.first { it is RenveVioFragment }
            AccountSteps.idleUntil("the new novel in the writer's list") { AccountSteps.texts(novels.requireView()).any { it.trim() == "The Tide Clock" } }
        }
    }
}
