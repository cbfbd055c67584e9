package app.reader.tts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.utils.awaitInitStatus
import app.utils.releaseAsync
import com.dorvoza.readawrite.services.InitialFailure
import com.dorvoza.readawrite.services.TextToSpeechService
import com.dorvoza.readawrite.utils.Language
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The base of the fragments that read a chapter aloud: [startTts] starts and binds
 * [TextToSpeechService] and hands it an engine for the chapter's language; the session's playback
 * state reaches [onPlaybackStateUpdated] through [mediaController]; [stopPlayback] ends it.
 */
abstract class TextToSpeechBaseFragment : Fragment() {

    /** The service that the fragments are bound to, shared by all of them. */
    companion object ChapterOrderItem {
        private val mutableServiceBoundState = MutableStateFlow(false)
        val serviceBoundState: StateFlow<Boolean> = mutableServiceBoundState.asStateFlow()

        var boundService: TextToSpeechService? = null
            private set
    }

    protected var mediaController: MediaControllerCompat? = null
        private set

    private var connection: ServiceConnection? = null

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) = onPlaybackStateUpdated(state)
    }

    open fun onServiceConnected(service: TextToSpeechService) = Unit

    open fun onPlaybackStateUpdated(state: PlaybackStateCompat?) = Unit

    /** Called when the engine can't be set up: it did not start, or lacks the chapter's language. */
    open fun onInitialFail(failType: InitialFailure) = Unit

    /**
     * Starts the service and binds to it; once bound, the service gets a new engine set to
     * [language]. Does nothing while already bound.
     */
    protected fun startTts(language: Language) {
        val context = context ?: return
        if (connection != null) return
        val intent = Intent(context, TextToSpeechService::class.java)
        val newConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                val localBinder = binder as? TextToSpeechService.LocalBinder ?: return
                val service = localBinder.getService()
                boundService = service
                mutableServiceBoundState.value = true
                lifecycleScope.launch {
                    // The service makes its media session when it is handed an engine, so the
                    // controller follows that session once the engine is set up.
                    if (initializeEngine(context.applicationContext, service, language)) {
                        mediaController = localBinder.getSessionToken()?.let { MediaControllerCompat(context, it) }
                            ?.also { it.registerCallback(controllerCallback) }
                        this@TextToSpeechBaseFragment.onServiceConnected(service)
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) = releaseController()
        }
        connection = newConnection
        ContextCompat.startForegroundService(context, intent)
        context.bindService(intent, newConnection, Context.BIND_AUTO_CREATE)
    }

    /** Unbinds and stops the service, which releases its engine and session. */
    protected fun stopPlayback() {
        val context = context ?: return
        unbind(context)
        context.stopService(Intent(context, TextToSpeechService::class.java))
    }

    override fun onDestroy() {
        context?.let { unbind(it) }
        super.onDestroy()
    }

    private suspend fun initializeEngine(context: Context, service: TextToSpeechService, language: Language): Boolean {
        val status = CompletableDeferred<Int>()
        val engine = TextToSpeech(context) { status.complete(it) }
        val initStatus = try {
            status.awaitInitStatus()
        } catch (e: CancellationException) {
            engine.releaseAsync()
            throw e
        }
        if (initStatus == TextToSpeech.SUCCESS) {
            val result = engine.setLanguage(language.locale)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                engine.releaseAsync()
                onInitialFail(InitialFailure.LanguageError(language))
                return false
            }
            service.initialize(engine)
            return true
        } else {
            engine.releaseAsync()
            onInitialFail(InitialFailure.Stop)
            return false
        }
    }

    private fun unbind(context: Context) {
        val current = connection ?: return
        connection = null
        releaseController()
        runCatching { context.unbindService(current) }
    }

    private fun releaseController() {
        mediaController?.unregisterCallback(controllerCallback)
        mediaController = null
        boundService = null
        mutableServiceBoundState.value = false
    }
}
