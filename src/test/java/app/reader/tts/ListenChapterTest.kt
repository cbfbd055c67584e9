package app.reader.tts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.binding.ChapterToolbarBinding
import com.dorvoza.readawrite.R
import android.speech.tts.TextToSpeech
import app.api.TestWebService
import app.login.AccountSteps
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.services.TextToSpeechService
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewFragment
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.utils.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** R7: the reader's menu → Listen → the audio screen; the engine is handed the chapter's sentences in order, and at the chapter's end listening goes on to the next. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ListenChapterTest.ReadyEngine::class, ListenChapterTest.Sessions::class, ListenChapterTest.SessionRelay::class])
class ListenChapterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    /** The host's engine (Robolectric's never answers that it started): the engines made, answered as ready when the test says. */
    @Implements(TextToSpeech::class)
    class ReadyEngine : ShadowTextToSpeech() {
        @Implementation
        override fun __constructor__(context: Context, listener: TextToSpeech.OnInitListener?, engine: String?, packageName: String?, useFallback: Boolean) {
            super.__constructor__(context, listener, engine, packageName, useFallback)
            engines += ShadowTextToSpeech.getLastTextToSpeechInstance()
            listener?.let { waiting += it }
        }

        private val reports = Handler(Looper.getMainLooper())

        /** Reports each utterance started, then done a second later; a stopped engine drops what it had yet to report, as a device's does. */
        @Implementation
        override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String?): Int =
            super.speak(text, queueMode, params, null).also {
                if (utteranceId != null) reports.post {
                    utteranceProgressListener?.onStart(utteranceId)
                    reports.postDelayed({ utteranceProgressListener?.onDone(utteranceId) }, 1000)
                }
            }

        @Implementation
        override fun stop(): Int = super.stop().also { reports.removeCallbacksAndMessages(null) }

        companion object {
            val engines = mutableListOf<TextToSpeech>()
            val waiting = mutableListOf<TextToSpeech.OnInitListener>()

            fun answer() = waiting.toList().also { waiting.clear() }.forEach { it.onInit(TextToSpeech.SUCCESS) }
        }
    }

    /** The media sessions made, so that the system's part below finds a controller's session. */
    @Implements(MediaSession::class)
    class Sessions : ShadowMediaSession() {
        @RealObject
        private lateinit var session: MediaSession

        @Implementation
        override fun __constructor__(context: Context, tag: String) {
            super.__constructor__(context, tag)
            made += session
        }

        @Implementation
        fun __constructor__(context: Context, tag: String, info: Bundle?) {
            org.robolectric.shadow.api.Shadow.invokeConstructor(MediaSession::class.java, session, org.robolectric.util.ReflectionHelpers.ClassParameter.from(Context::class.java, context), org.robolectric.util.ReflectionHelpers.ClassParameter.from(String::class.java, tag), org.robolectric.util.ReflectionHelpers.ClassParameter.from(Bundle::class.java, info))
            made += session
        }

        companion object {
            val made = mutableListOf<MediaSession>()
        }
    }

    /** The system's part that Robolectric lacks: a controller's play and pause go to its session's callback, as the system passes them on. */
    @Implements(MediaController.TransportControls::class)
    class SessionRelay {
        @RealObject
        private lateinit var controls: MediaController.TransportControls

        @Implementation
        fun play() = relay("dispatchPlay")

        @Implementation
        fun pause() = relay("dispatchPause")

        private fun relay(name: String) {
            val token = (controls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(controls) as MediaController).sessionToken
            val caller = MediaSessionManager.RemoteUserInfo(RuntimeEnvironment.getApplication().packageName, Process.myPid(), Process.myUid())
            Sessions.made.filter { it.sessionToken == token }.forEach {
                MediaSession::class.java.getDeclaredMethod(name, MediaSessionManager.RemoteUserInfo::class.java).apply { isAccessible = true }.invoke(it, caller)
            }
        }
    }

    private val engines get() = ReadyEngine.engines

    /** Runs the main looper until the condition holds. */
    private fun stepUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!condition()) {
            if (System.currentTimeMillis() > end) {
                val service = TextToSpeechBaseFragment.boundService
                throw AssertionError("Timed out waiting for $what; engines: ${engines.map { shadowOf(it).isShutdown to shadowOf(it).spokenTextList.size }}, speaking: ${service?.isSpeaking}, at: ${service?.getCurrentParagraphIndex()}, spoken: ${spoken()}")
            }
            if (!looper.isIdle) looper.runOneTask() else { Thread.sleep(20); looper.idleFor(java.time.Duration.ofMillis(100)) }
        }
    }

    /** What the engines were handed to speak, their markup left out. */
    private fun spoken(): String = engines.flatMap { shadowOf(it).spokenTextList }
        .joinToString(" ") { it.replace(Regex("<[^>]*>"), " ") }
        .replace(Regex("\\s+"), " ").trim()

    /** The engines that were handed text have stopped. */
    private val stopped get() = engines.filter { shadowOf(it).spokenTextList.isNotEmpty() }.let { it.isNotEmpty() && it.all { engine -> shadowOf(engine).isStopped } }

    @Test
    fun listenToAChapter() {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        val app = RuntimeEnvironment.getApplication()
        listOf(Language.English.locale, Language.Thai.locale, Locale.getDefault()).forEach { ShadowTextToSpeech.addLanguageAvailability(it) }
        // The system hands the app's own service to whoever binds it.
        val service = Robolectric.buildService(TextToSpeechService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TextToSpeechService::class.java), service.onBind(Intent(app, TextToSpeechService::class.java))
        )

        val intent = NewChapterReaderActivity.buildIntent(app, "ch-novel-1-1", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val reader = controller.get().supportFragmentManager.fragments.filterIsInstance<NewChapterReaderViewFragment>().first()
            AccountSteps.idleUntil("the chapter") { reader.chapterViewModel.chapterInfoFlow.value?.chapterGuid == "ch-novel-1-1" && reader.getBinding() != null }
            SettingsSteps.settle()

            // The top bar's more button opens the reader's menu; its Listen choice opens the audio screen.
            reader.getBinding()!!.toolbarInclude!!.searchButton.performClick()
            SettingsSteps.settle()
            val menu = reader.childFragmentManager.fragments.filterIsInstance<ListBottomSheetDialog<*>>().first()
            SettingsSteps.tapText(menu.requireDialog().window!!.decorView, "Listen")
            stepUntil("the audio screen") { (reader.childFragmentManager.findFragmentByTag("textToSpeechAudio") as? TextToSpeechAudioFragment)?.isResumed == true }
            val audio = reader.childFragmentManager.findFragmentByTag("textToSpeechAudio") as TextToSpeechAudioFragment

            assertTrue(AccountSteps.texts(audio.requireView()).toString(), "The Lantern Keeper" in AccountSteps.texts(audio.requireView()))

            // The engine is handed the chapter's sentences, in their order (it has them all once the service speaks).
            stepUntil("the chapter read aloud") { ReadyEngine.answer(); spoken().isNotEmpty() }
            val end = System.currentTimeMillis() + 10_000
            while (TextToSpeechBaseFragment.boundService?.isSpeaking != true && System.currentTimeMillis() < end) Thread.sleep(20)
            val first = "Every night Mara climbed the hundred steps of the lantern tower."
            val second = "Every night the ship was there, just past the reef."
            assertTrue(spoken(), spoken().indexOf(first) in 0 until spoken().indexOf(second))

            // The screen's pause button stops the engine where it stood and shows play; play goes on from that sentence.
            val service = TextToSpeechBaseFragment.boundService!!
            val controls = DataBindingUtil.getBinding<ChapterToolbarBinding>(audio.requireView())!!.headerView.root as ViewGroup
            val shown = { shadowOf((controls.getChildAt(2) as ImageView).drawable).createdFromResId }
            val handed = spoken()
            val at = service.getCurrentParagraphIndex() to service.getCurrentSentenceIndexPublic()
            stepUntil("the screen playing") { shown() == R.drawable.theme_icon_image_pause }
            controls.getChildAt(1).performClick()
            stepUntil("the pause") { shadowOf(Looper.getMainLooper()).isIdle }
            assertTrue(!service.isSpeaking)
            assertTrue(stopped)
            assertEquals(R.drawable.theme_icon_play_btn, shown())
            assertEquals(handed, spoken())
            assertEquals(at, service.getCurrentParagraphIndex() to service.getCurrentSentenceIndexPublic())
            controls.getChildAt(1).performClick()
            stepUntil("the resume") { service.isSpeaking && spoken().length > handed.length }
            stepUntil("the screen playing again") { shown() == R.drawable.theme_icon_image_pause }
            assertEquals(handed, spoken().removePrefix(handed).trim())

            // Read to its end, the chapter's engine stops and listening goes on to the next chapter, which the reader's session loads.
            stepUntil("the next chapter") { stopped && (reader.chapterViewModel.session.contentStateFlow.value as? ChapterLoadState.Success.OfflineSuccess)?.chapterGuid == "ch-novel-1-2" }
        }
    }
}
