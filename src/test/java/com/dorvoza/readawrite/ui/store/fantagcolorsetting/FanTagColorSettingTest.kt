package com.dorvoza.readawrite.ui.store.fantagcolorsetting

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.api.TestWebService
import app.login.AccountSteps
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import managecategory.ColorOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** B10: a followed fan tag is given a colour on the colour settings page, saved on the web service and shown so on reopening. */
@RunWith(RobolectricTestRunner::class)
class FanTagColorSettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The page as FanTagColorSettingActivity.start opens it. */
    private fun open() = Robolectric.buildActivity(
        FanTagColorSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FanTagColorSettingActivity::class.java),
    ).setup()

    private fun tagRow(activity: FanTagColorSettingActivity, name: String): android.view.View {
        val list = AccountSteps.tree(activity.window.decorView).filterIsInstance<RecyclerView>().first()
        AccountSteps.idleUntil("the tag $name") { AccountSteps.tree(list).any { it is TextView && it.text.toString() == name } }
        var view: android.view.View = AccountSteps.tree(list).first { it is TextView && it.text.toString() == name }
        while (view.parent !is RecyclerView) view = view.parent as android.view.View
        return view
    }

    private fun savedColour(tagId: Int): String = SettingsSteps.serviceAnswer("userGetMyFantag").getAsJsonObject("data")
        .getAsJsonArray("fantag_list").map { it.asJsonObject }.first { it.get("target_id").asInt == tagId }.get("color").asString

    @Test
    fun aTagsColourIsSavedAndShownOnReopening() {
        SettingsSteps.signIn("reader1@example.com", "reader1-pass")
        assertEquals("4B61EA", savedColour(1))
        open().use { page ->
            val activity = page.get()
            val row = tagRow(activity, "slow burn")
            (if (row.hasOnClickListeners()) row else AccountSteps.tree(row).first { it.hasOnClickListeners() }).performClick()
            SettingsSteps.settle()
            val picker = ShadowDialog.getLatestDialog() as AlertDialog
            val pink = (0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it).toString() == "#" + ColorOption.PINK.hexCode }
            picker.listView.performItemClick(null, pink, 0)
            SettingsSteps.settle()
            SettingsSteps.tapText(activity.window.decorView, activity.getString(com.dorvoza.readawrite.R.string.FanTagSettingActivity_button_display_save))
            AccountSteps.idleUntil("the saved colour") { savedColour(1) == ColorOption.PINK.hexCode }
        }
        open().use { page ->
            val row = tagRow(page.get(), "slow burn")
            val shown = AccountSteps.tree(row).mapNotNull { (it.background as? android.graphics.drawable.ColorDrawable)?.color }.toList()
            assertTrue(shown.toString(), shown.contains(ColorOption.PINK.colorValue))
        }
    }
}
