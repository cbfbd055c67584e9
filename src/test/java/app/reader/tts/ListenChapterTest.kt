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
import android.app.NotificationManager
import android.speech.tts.Voice
import android.view.KeyEvent
import androidx.media.session.MediaButtonReceiver
import app.binding.ReaderSettingsBinding
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.binding.ChapterToolbarBinding
import com.dorvoza.readawrite.R
import android.speech.tts.TextToSpeech
import app.api.TestWebService
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.services.TextToSpeechService
import com.dorvoza.readawrite.ui.reader.ReaderRoute
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewFragment
import com.dorvoza.readawrite.ui.settings.SettingsSteps
import com.dorvoza.readawrite.utils.Language
import org.junit.After
import org.junit.Before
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
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** R7: from the launcher, the reader's menu → Listen → the audio screen; the engine is handed the chapter's sentences in order, and at the chapter's end listening goes on to the next. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ListenChapterTest.ReadyEngine::class, ListenChapterTest.Sessions::class, ListenChapterTest.SessionRelay::class, ListenChapterTest.ButtonRelay::class])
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

    /**
     * Each test looks at its own engines only. The clock moves only as the test moves it: the host otherwise moves it 16 ms
     * for each frame that an animation asks for, and an animation that the step's drawing starts as the audio screen opens
     * would run the engine's five seconds out inside one step.
     */
    @Before
    fun forgetEngines() {
        listOf(ReadyEngine.engines, ReadyEngine.waiting, ReadyEngine.rates).forEach { it.clear() }
        ReadyEngine.doneAfter = 1000L
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
    }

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
                    reports.postDelayed({ utteranceProgressListener?.onDone(utteranceId) }, doneAfter)
                }
            }

        @Implementation
        override fun stop(): Int = super.stop().also { reports.removeCallbacksAndMessages(null) }

        @Implementation
        fun setSpeechRate(rate: Float): Int = TextToSpeech.SUCCESS.also { rates += rate }

        companion object {
            val engines = mutableListOf<TextToSpeech>()
            val rates = mutableListOf<Float>()
            var doneAfter = 1000L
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

        @Implementation
        fun skipToNext() = relay("dispatchNext")

        @Implementation
        fun skipToPrevious() = relay("dispatchPrevious")

        private fun relay(name: String) {
            val token = (controls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(controls) as MediaController).sessionToken
            relay(token, name)
        }

        companion object {
            fun relay(token: MediaSession.Token, name: String, vararg more: Any) {
                val caller = MediaSessionManager.RemoteUserInfo(RuntimeEnvironment.getApplication().packageName, Process.myPid(), Process.myUid())
                Sessions.made.filter { it.sessionToken == token }.forEach { session ->
                    MediaSession::class.java.declaredMethods.single { it.name == name }.apply { isAccessible = true }.invoke(session, caller, *more)
                }
            }
        }
    }

    /** The system's part for a media button: a controller's key goes to its session as a media button intent. */
    @Implements(MediaController::class)
    class ButtonRelay : ShadowMediaController() {
        @RealObject
        private lateinit var controller: MediaController

        @Implementation
        fun dispatchMediaButtonEvent(key: KeyEvent): Boolean = true.also {
            SessionRelay.relay(controller.sessionToken, "dispatchMediaButton", Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key))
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

    /**
     * From the launcher: the store card of The Lantern Keeper → its article page → Chapter 1 → the reader; the top bar's
     * more button → the reader's menu → Listen → the audio screen ([block] gets the reader and that screen).
     */
    private fun listen(block: (NewChapterReaderViewFragment, TextToSpeechAudioFragment) -> Unit) =
        ReaderRoute.readFromTheStoreCard("Chapter 1 The light") { activity ->
            val reader = activity.supportFragmentManager.fragments.filterIsInstance<NewChapterReaderViewFragment>().first()
            Screen.tap(ReaderRoute.topBar(activity).searchButton)
            Screen.tap("Listen")
            stepUntil("the audio screen") { (reader.childFragmentManager.findFragmentByTag("textToSpeechAudio") as? TextToSpeechAudioFragment)?.isResumed == true }
            val audio = reader.childFragmentManager.findFragmentByTag("textToSpeechAudio") as TextToSpeechAudioFragment
            Screen.see("The Lantern Keeper", audio.requireView())
            block(reader, audio)
        }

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

        listen { reader, audio ->

            // The engine is handed the chapter's sentences, in their order (it has them all once the service speaks).
            stepUntil("the chapter read aloud") { ReadyEngine.answer(); spoken().isNotEmpty() }
            val end = System.currentTimeMillis() + 10_000
            while (TextToSpeechBaseFragment.boundService?.isSpeaking != true && System.currentTimeMillis() < end) Thread.sleep(20)
            val first = "Every night Mara climbed the hundred steps of the lantern tower."
            val second = "Every night the ship was there, just past the reef."
            assertTrue(spoken(), spoken().indexOf(first) in 0 until spoken().indexOf(second))
            // The chapter's title is followed by its pause before the text.
            assertTrue(spoken(), engines.flatMap { shadowOf(it).spokenTextList }.any { "<break time=\"2000ms\"" in it })

            // The screen's pause button stops the engine where it stood and shows play; play goes on from that sentence.
            val service = TextToSpeechBaseFragment.boundService!!
            val controls = DataBindingUtil.getBinding<ChapterToolbarBinding>(audio.requireView())!!.headerView.root as ViewGroup
            val shown = { shadowOf((controls.getChildAt(2) as ImageView).drawable).createdFromResId }
            val handed = spoken()
            val at = service.getCurrentParagraphIndex() to service.getCurrentSentenceIndexPublic()
            stepUntil("the screen playing") { shown() == R.drawable.theme_icon_image_pause }
            Screen.tap(controls.getChildAt(1))
            stepUntil("the pause") { shadowOf(Looper.getMainLooper()).isIdle }
            assertTrue(!service.isSpeaking)
            assertTrue(stopped)
            assertEquals(R.drawable.theme_icon_play_btn, shown())
            assertEquals(handed, spoken())
            assertEquals(at, service.getCurrentParagraphIndex() to service.getCurrentSentenceIndexPublic())
            Screen.tap(controls.getChildAt(1))
            stepUntil("the resume") { service.isSpeaking && spoken().length > handed.length }
            stepUntil("the screen playing again") { shown() == R.drawable.theme_icon_image_pause }
            assertEquals(handed, spoken().removePrefix(handed).trim())

            // Read to its end, the chapter's engine stops and listening goes on to the next chapter, which the reader's session loads.
            stepUntil("the next chapter") { stopped && (reader.chapterViewModel.session.contentStateFlow.value as? ChapterLoadState.Success.OfflineSuccess)?.chapterGuid == "ch-novel-1-2" }
        }
    }

    @Test
    fun seekSpeedVoiceAndTheNotificationActOnTheSamePlayback() {
        // A slow reader: the chapter does not end by itself while the controls are tried.
        ReadyEngine.doneAfter = 600_000L
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        val app = RuntimeEnvironment.getApplication()
        listOf(Language.English.locale, Language.Thai.locale, Locale.getDefault()).forEach { ShadowTextToSpeech.addLanguageAvailability(it) }
        val voices = listOf("th-one", "th-two2").map { Voice(it, Language.Thai.locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()) }
        voices.forEach { ShadowTextToSpeech.addVoice(it) }
        val service = Robolectric.buildService(TextToSpeechService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TextToSpeechService::class.java), service.onBind(Intent(app, TextToSpeechService::class.java))
        )
        listen { reader, audio ->
            stepUntil("the chapter read aloud") { ReadyEngine.answer(); service.isSpeaking && spoken().isNotEmpty() }
            val screen = DataBindingUtil.getBinding<ChapterToolbarBinding>(audio.requireView())!!

            // Speed: a finger on the settings sheet's speed bar at 1.5; the engine reads on at that rate.
            Screen.tap(screen.closeButton)
            stepUntil("the voice settings") { audio.childFragmentManager.findFragmentByTag("textToSpeechSetting")?.isResumed == true }
            val settings = DataBindingUtil.findBinding<ReaderSettingsBinding>(audio.childFragmentManager.findFragmentByTag("textToSpeechSetting")!!.requireView())!!
            var handed = spoken().length
            val bar = settings.mSpeedSeekBar
            Screen.touch(bar, across = (bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 15f / bar.max) / bar.width)
            stepUntil("the new rate") { ReadyEngine.rates.lastOrNull() == 1.5f && service.isSpeaking && spoken().length > handed }

            // Voice: the next-voice arrow picks the chapter language's voices in turn; the engine speaks with each.
            Screen.tap(settings.mArrowIcon)
            stepUntil("the first voice") { engines.any { shadowOf(it).currentVoice?.name == "th-one" } }
            Screen.tap(settings.mArrowIcon)
            stepUntil("the second voice") { engines.any { shadowOf(it).currentVoice?.name == "th-two2" } && service.isSpeaking }

            // The notification's pause and play act on the same playback (the system hands the button to the app's receiver, which starts the service with it).
            val press = { title: String ->
                // The service restarts speech on its own thread and posts the notification just after: the button is pressed once it shows.
                val actions = { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101).actions }
                Screen.waitFor("the notification's $title") { actions().any { it.title == title } }
                val button = actions().single { it.title == title }
                val sent = shadowOf(button.actionIntent).savedIntent
                assertEquals(MediaButtonReceiver::class.java.name, sent.component?.className)
                while (shadowOf(app).nextStartedService != null) Unit
                MediaButtonReceiver().onReceive(app, sent)
                service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
            }
            handed = spoken().length
            press("Pause")
            stepUntil("the pause") { !service.isSpeaking && stopped }
            stepUntil("the screen paused") { shadowOf((screen.headerView.root as ViewGroup).getChildAt(2).let { it as ImageView }.drawable).createdFromResId == R.drawable.theme_icon_play_btn }
            press("Play")
            stepUntil("the play") { service.isSpeaking && spoken().length > handed }

            // The voice settings sheet stands over the audio screen's buttons: the user leaves it with the back key first.
            val top = Screen.windows().last()
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            stepUntil("the voice settings closed") { audio.childFragmentManager.findFragmentByTag("textToSpeechSetting") == null }

            // Seek: the next-chapter button leaves this chapter; play then reads the next chapter's first sentence.
            Screen.tap(screen.headerView.rightIcon)
            stepUntil("the next chapter") { stopped && (reader.chapterViewModel.session.contentStateFlow.value as? ChapterLoadState.Success.OfflineSuccess)?.chapterGuid == "ch-novel-1-2" }
            SettingsSteps.settle()
            handed = spoken().length
            Screen.tap(screen.headerView.root.let { it as ViewGroup }.getChildAt(1))
            stepUntil("the next chapter read aloud") { "She rowed out at dawn, and the ship was gone." in spoken().substring(handed) }
        }
    }
}
