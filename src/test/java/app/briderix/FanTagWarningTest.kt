package app.briderix

import android.widget.EditText
import android.widget.RadioButton
import app.api.ServiceLocator
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.ui.createnovel.CreateNovelActivity
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import com.dorvoza.readawrite.ui.view.button.RawButton
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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

    @Test
    fun aFanTagOnANovelIsWarnedAndRemoved() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    Screen.see("Chapter 1 The light", part = true)
                    Screen.tap(R.id.row3)
                    Screen.follow(overview.get(), CreateNovelActivity::class.java).use { edit -> WritingSteps.explain {
                        val form = edit.get()
                        WritingSteps.field(text = "The Lantern Keeper")
                        // The tags: a general one and a fan tag, typed in the tag sheet, which takes each as a tag.
                        Screen.tap(R.id.row33, WritingSteps.window(form))
                        for (tag in listOf("dragons", "crossover")) Screen.type(WritingSteps.field(), tag)
                        Screen.tap(R.id.iconImage5)
                        // the form's save (its action row)
                        val save = { WritingSteps.window(form).tree().firstOrNull { it.id == R.id.row1 && it is android.widget.LinearLayout && it.hasOnClickListeners() && it.isShown } }
                        Screen.waitFor("the form's save") { save() != null }
                        Screen.tap(save()!!)
                        // The warning lists the fan tag only.
                        Screen.see("crossover")
                        val warning = Screen.windows().last()
                        assertTrue(Screen.texts(warning).none { it.trim() == "dragons" })
                        // Remove the fan tag and confirm.
                        Screen.tap(warning.tree().filterIsInstance<RadioButton>().first { it.isShown })
                        Screen.tap(warning.tree().filterIsInstance<RawButton>().first { it.isShown })
                        Screen.waitFor("the saved novel") { form.isFinishing }
                    } }
                }
            }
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
