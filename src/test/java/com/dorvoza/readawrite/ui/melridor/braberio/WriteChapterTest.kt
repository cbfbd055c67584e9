package com.dorvoza.readawrite.ui.melridor.braberio

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.NovelDetailBinding4
import app.binding.NovelSummaryManageBinding
import app.braberio.create.MelriDorSummaryInfoFragment
import app.braberio.create.TextEditorJsBridge
import app.login.AccountSteps
import app.sysarex.SysaRexMainFragment
import app.binding.ScheduleDialogBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import com.dorvoza.readawrite.ui.renvevio.RenveVioFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.reader.chapter.ReaderModeType
import com.dorvoza.readawrite.ui.melridor.dateselector.ReleaseChapterDateSelectorFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowWebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration

/** W4: the writer writes a text chapter in the editor (the page's script calls stand for the editor page) and saves it as a draft. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp", shadows = [WriteChapterTest.RecordingWebView::class])
class WriteChapterTest {
    /** The web view as Robolectric has it, keeping each script the app hands the editor page (Robolectric keeps only the last). */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        @Implementation
        override fun loadUrl(url: String?) {
            loaded.add(url.orEmpty())
            super.loadUrl(url)
        }

        companion object {
            val loaded = mutableListOf<String>()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }
    }

    /** Signs in as the writer and opens "The Lantern Keeper"'s overview from the Writing tab. */
    private fun openOverview(check: (MelriDorSummaryInfoActivity, RecyclerView) -> Unit) {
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
            DataBindingUtil.getBinding<NovelDetailBinding4>(row)!!.nameText.performClick()
            AccountSteps.idle()
            Robolectric.buildActivity(MelriDorSummaryInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { overview ->
                val host = overview.get()
                val fragment = host.supportFragmentManager.fragments.single { it is MelriDorSummaryInfoFragment } as MelriDorSummaryInfoFragment
                val chapters = AccountSteps.tree(fragment.requireView()).filterIsInstance<RecyclerView>().first()
                AccountSteps.idleUntil("the novel's chapters") { AccountSteps.texts(chapters).any { it.contains("Chapter 2 The reef") } }
                check(host, chapters)
            }
        }
    }

    /**
     * Opens the editor of the chapter [title] from its row's menu on the overview; the editor page
     * reports ready (its redirect), and [edit] runs with the page's script calls so far.
     */
    private fun openEditor(host: MelriDorSummaryInfoActivity, chapters: RecyclerView, title: String, edit: (CreateBrabeRioActivity, MelriDorWebViewFragment, WebView, List<String>) -> Unit) {
        var chapterRow = Screen.find(title, chapters, part = true)
        while (chapterRow.parent !== chapters) chapterRow = chapterRow.parent as View
        val binding = DataBindingUtil.getBinding<NovelSummaryManageBinding>(chapterRow)!!
        (NovelSummaryManageBinding::class.java.getDeclaredField("shortcutLayout").apply { isAccessible = true }.get(binding) as View).performClick()
        AccountSteps.idle()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val editItem = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.isVisible && it.itemId == R.id.actionTip }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(editItem)
        AccountSteps.idle()
        Robolectric.buildActivity(CreateBrabeRioActivity::class.java, shadowOf(host).nextStartedActivity).setup().use { editorActivity ->
            val editor = editorActivity.get().supportFragmentManager.fragments.filterIsInstance<MelriDorWebViewFragment>().single()
            val web = AccountSteps.tree(editor.requireView()).filterIsInstance<WebView>().single()
            waitFor(1000)
            RecordingWebView.loaded.clear()
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.storyhub.example/?action=redirect_for_webview&type=ckeditor")
            waitFor(500)
            edit(editorActivity.get(), editor, web, RecordingWebView.loaded.toList())
        }
    }

    /**
     * Saves what the editor page holds: the save button asks the page for its text, the page
     * answers with [text], and the writer picks the kind of change; the draft is saved.
     */
    private fun save(editor: MelriDorWebViewFragment, web: WebView, text: String) {
        val bridge = shadowOf(web).getJavascriptInterface("AndroidCkEditor") as TextEditorJsBridge
        bridge.onTextChanged()
        DataBindingUtil.getBinding<app.binding.DetailBinding3>(editor.requireView())!!.logoImage.performClick()
        waitFor(300)
        bridge.onGetCurrentTextAndTextLength(text, 0, text.length, 1, true)
        waitFor(500)
        val kind = ShadowDialog.getLatestDialog().window!!.decorView
        kind.findViewById<View>(R.id.row2).performClick()
        AccountSteps.idle()
        kind.findViewById<View>(R.id.row10).performClick()
        waitFor(3000)
    }

    /** W4: a chapter's new text saved as a draft comes back into the editor when the chapter is opened again. */
    @Test
    fun aDraftComesBackOnReopening() {
        assertEquals(true, AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        openOverview { host, chapters ->
            openEditor(host, chapters, "The reef") { _, editor, web, scripts ->
                assertTrue(scripts.toString(), scripts.any { "She rowed out at dawn" in it })
                save(editor, web, "<p>The tide came in and took the lantern.</p>")
            }
            openEditor(host, chapters, "The reef") { _, _, _, scripts ->
                assertTrue(scripts.toString(), scripts.any { "The tide came in and took the lantern." in it })
            }
        }
    }

    /** W4: a chapter's new text published now from the save result is what a reader then reads. */
    @Test
    fun aPublishedChapterIsRead() {
        assertEquals(true, AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        openOverview { host, chapters ->
            openEditor(host, chapters, "The light") { editorActivity, editor, web, _ ->
                save(editor, web, "<p>Mara lit the lantern for the last time.</p>")
                // The save result's publish-now button.
                ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.row2).performClick()
                AccountSteps.idleUntil("the editor to close") { editorActivity.isFinishing }
            }
        }
        AccountSteps.signOut()
        assertEquals(true, AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        val intent = NewChapterReaderActivity.buildIntent(RuntimeEnvironment.getApplication(), "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            val page = { AccountSteps.tree(root).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString() }
            AccountSteps.idleUntil("the chapter's new text in the reader") { "Mara lit the lantern for the last time." in page() }
        }
    }

    /**
     * W4: after a save, the save result's preview button opens the chapter in the reader's preview,
     * and its schedule button's date selector, confirmed, schedules the chapter's release.
     */
    @Test
    fun aChapterIsPreviewedAndScheduled() {
        assertEquals(true, AccountSteps.signIn("writer1@example.com", "writer1-pass"))
        openOverview { host, chapters ->
            openEditor(host, chapters, "The captain") { editorActivity, editor, web, _ ->
                save(editor, web, "<p>The captain kept the lantern lit.</p>")
                val result = ShadowDialog.getLatestDialog().window!!.decorView
                result.findViewById<View>(R.id.row4).performClick()
                AccountSteps.idle()
                val preview = shadowOf(editorActivity).nextStartedActivity
                assertEquals(NewChapterReaderActivity::class.java.name, preview.component!!.className)
                assertEquals("ch-novel-1-3", preview.getStringExtra("chapterGuid"))
                assertEquals(ReaderModeType.PreviewChapter, preview.getParcelableExtra<ReaderModeType>("readerModeType"))
                result.findViewById<View>(R.id.row3).performClick()
                AccountSteps.idle()
                val selector = editor.childFragmentManager.findFragmentByTag("date") as ReleaseChapterDateSelectorFragment
                val dates = AccountSteps.tree(selector.requireDialog().window!!.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ScheduleDialogBinding }.first()
                // the selector's confirm (its third text)
                (dates.root as ViewGroup).getChildAt(2).performClick()
                AccountSteps.idleUntil("the editor to close") { editorActivity.isFinishing }
            }
        }
        val chapter = SettingsSteps.serviceAnswer("publisherGetChapterInfo", mapOf("chapter_guid" to "ch-novel-1-3")).getAsJsonObject("data")
        assertTrue(chapter.toString(), chapter.has("release_datetime"))
    }
}
