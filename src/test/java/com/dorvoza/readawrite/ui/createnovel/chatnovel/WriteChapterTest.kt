package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.view.View
import android.webkit.WebView
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.chapter.ReaderModeType
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import org.junit.Assert.assertEquals
import app.api.TestWebService
import app.chatnovel.create.TextEditorJsBridge
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.ui.createnovel.CreateNovelSummaryInfoActivity
import com.dorvoza.readawrite.ui.mynovel.WritingSteps
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** W4: the writer opens a text chapter's editor from the overview's chapter row and saves, publishes, previews or schedules it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [WriteChapterTest.RecordingWebView::class])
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

    /**
     * Writing → the novel's manage row → overview → the chapter row's menu → its editor; the editor
     * page (which the host can't run) reports ready and [edit] runs with the editor's screen and page.
     */
    private fun inEditor(chapter: String, text: String, edit: (CreateChatNovelActivity, WebView) -> Unit) {
        WritingSteps.openWritingTab().use { main ->
            WritingSteps.openOverview(main.get(), "The Lantern Keeper").use { overview ->
                WritingSteps.explain {
                    Screen.tap(R.id.row14, WritingSteps.rowOf(Screen.find(chapter, part = true)))
                    Screen.tap("Edit")
                }
                Screen.follow(overview.get(), CreateChatNovelActivity::class.java).use { editor ->
                    WritingSteps.explain {
                        val web = editor.get().window.decorView.tree().filterIsInstance<WebView>().single()
                        Screen.waitFor("the editor page") { shadowOf(web).webViewClient != null }
                        RecordingWebView.loaded.clear()
                        // the editor page's own redirect once it is ready (the page's script, which the host can't run)
                        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.storyhub.example/?action=redirect_for_webview&type=ckeditor")
                        Screen.waitFor("the chapter's text handed to the editor page") { RecordingWebView.loaded.any { text in it } }
                        edit(editor.get(), web)
                    }
                }
            }
        }
    }

    /**
     * The editor's save (its picture button): the page answers with [text]; the kind-of-change
     * dialog's "Add content" and its confirm; the saved note shows, then closes. Gives the save
     * result's window where the chapter is published (its publish, schedule and preview buttons).
     */
    private fun save(editor: CreateChatNovelActivity, web: WebView, text: String): View? {
        val page = shadowOf(web).getJavascriptInterface("AndroidCkEditor") as TextEditorJsBridge
        page.onTextChanged()
        Screen.tap(R.id.row6, editor.window.decorView)
        val before = Screen.windows().size
        // the page's answer to the app's ask for its text (the page's script, which the host can't run)
        page.onGetCurrentTextAndTextLength(text, 0, text.length, 1, true)
        Screen.waitFor("the kind-of-change dialog") { Screen.windows().size > before }
        val kind = Screen.windows().last()
        Screen.tap("Add content", kind)
        Screen.tap(R.id.row10, kind)
        Screen.see("Placework publish successful")
        Screen.waitFor("the saved note to close") { Screen.texts().none { it == "Placework publish successful" } }
        return Screen.windows().last().takeIf { Screen.windows().size > before }
    }

    /** W4: a chapter's new text saved as a draft comes back into the editor when the chapter is opened again. */
    @Test
    fun aDraftComesBackOnReopening() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        inEditor("The reef", "She rowed out at dawn") { editor, web ->
            save(editor, web, "<p>The tide came in and took the lantern.</p>")
        }
        inEditor("The reef", "The tide came in and took the lantern.") { _, _ -> }
    }

    /** W4: a draft whose text runs over two lines comes back to the editor page as one whole script string. */
    @Test
    fun aDraftOverTwoLinesComesBackWhole() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        val text = "<p>The keeper took the bargain.</p>\n<p>The lantern went dark.</p>"
        inEditor("The bargain", "A lantern for a heart") { editor, web ->
            save(editor, web, text)
        }
        inEditor("The bargain", "The lantern went dark.") { _, _ ->
            val script = RecordingWebView.loaded.first { "The lantern went dark." in it }
            assertTrue(script, JSONObject.quote(text) in script)
        }
    }

    /** W4: a chapter's new text published from the save result is the chapter's text (no draft is left), which its editor then shows. */
    @Test
    fun aChapterIsPublished() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        inEditor("The light", "") { editor, web ->
            val result = save(editor, web, "<p>Mara lit the lantern for the last time.</p>")!!
            Screen.tap("Publish now", result)
            Screen.waitFor("the editor to close") { editor.isFinishing }
        }
        val chapter = SettingsSteps.serviceAnswer("publisherGetChapterInfo", mapOf("chapter_guid" to "ch-novel-1-1")).getAsJsonObject("data")
        assertEquals(chapter.toString(), 0, chapter.get("has_draft").asInt)
        inEditor("The light", "Mara lit the lantern for the last time.") { _, _ -> }
    }

    /**
     * W4: the save result's preview button opens the chapter in the reader's preview, and its
     * schedule button's date selector, confirmed, schedules the chapter's release.
     */
    @Test
    fun aChapterIsPreviewedAndScheduled() {
        WritingSteps.signIn("writer1@example.com", "writer1-pass")
        inEditor("The captain", "") { editor, web ->
            val result = save(editor, web, "<p>The captain kept the lantern lit.</p>")!!
            Screen.tap("Preview", result)
            Screen.follow(editor, NewChapterReaderActivity::class.java).use { preview ->
                assertEquals(ReaderModeType.PreviewChapter, preview.intent.getParcelableExtra<ReaderModeType>("readerModeType"))
            }
            Screen.tap("Schedule", result)
            Screen.tap("Confirm")
            Screen.waitFor("the editor to close") { editor.isFinishing }
        }
        val chapter = SettingsSteps.serviceAnswer("publisherGetChapterInfo", mapOf("chapter_guid" to "ch-novel-1-3")).getAsJsonObject("data")
        assertTrue(chapter.toString(), chapter.has("release_datetime"))
    }
}
