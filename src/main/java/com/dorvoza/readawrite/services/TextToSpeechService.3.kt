/*
 * Reads an article chapter aloud through Android TextToSpeech in a bound foreground service, and
 * mirrors playback in a MediaSession and a media-style notification. A client binds, gets the
 * service from LocalBinder and calls initialize with an engine; that installs the utterance
 * listener, creates the session and notification, and marks the service running. setCurrentArticle
 * then picks the article and a start paragraph. Flows derive the chapter, its spoken segments, the
 * voice, rate and pitch from the session repository and the settings store, and collectors started
 * in onCreate begin speech once segments exist, turn fetch and load states into playback state and
 * metadata, and requeue speech when a setting changes. Each queued word carries an id
 * "paragraph_sentence_word", which the listener parses to track position, report progress and move
 * on or stop at the chapter's end.
 */
package com.dorvoza.readawrite.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.bumptech.glide.Glide
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.ChapterFetchState
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.business.articles.ChapterSessionRepository
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.utils.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback3.ManagerLocator
import app.articles.usecase.ChapterContentResult
import app.articles.usecase.TtsSettingsStore
import app.articles.usecase.toErrorState
import app.utils.ArticleListHelper
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.releaseAsync
import utils.toDisplayText
import utils.toStatusText

@OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
class TextToSpeechService : Service() {
    /**
     * Null until initialize reaches initMediaSession, so media-button intents handled in
     * onStartCommand before that get a null session.
     */
    private var mediaSession: MediaSessionCompat? = null
    private var notificationManagerCompat: NotificationManagerCompat? = null

    /*================================ Services ================================*/
    private lateinit var audioFocusManager: AudioFocusHelper
    /**
     * Created in initialize before isServiceRunning turns true, so segment building and resume
     * slicing see it; while it is null, the resumed word is dropped from the queue.
     */
    private var textReplacer: WordReplacer? = null

    /*================================ Scopes ================================*/
    private val serviceScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val mainScope = serviceScope.createChildScope()

    /*================================ States ================================*/
    private val tts = MutableStateFlow<TextToSpeech?>(null)
    /**
     * Gates paragraphsFlow: no segments are built until setupUtteranceListener sets it, and
     * onDestroy clears it.
     */
    private val isServiceRunning = MutableStateFlow(false)
    /**
     * One binder for all clients; it exposes this instance and the session token.
     */
    private val binder = LocalBinder()

    /*================================ ID ================================*/
    private val articleManager by lazy { ManagerLocator.getArticleManager() }
    /**
     * Zero means no article; every flow built on it filters out values that are not positive.
     */
    private val articleId = MutableStateFlow(0L)
    private val setting by lazy { ManagerLocator.getSettingManager() }

    /*================================ Managers ================================*/
    private val userManager by lazy { ManagerLocator.getUserManager() }

    /*================================ DAO ================================*/
    private val historyRepository by lazy { ManagerLocator.getMyHistoryManager().repository }

    /*================================ State for TTS ================================*/
    private val articleStatesFlow: StateFlow<ChapterSessionRepository.SessionData?> = articleId
        .filter { it > 0L }
        .map { getSessionRepository().getOrCreateSession(it) }
        .stateIn(
            mainScope,
            SharingStarted.Lazily,
            articleId.value.takeIf { it > 0L }
                ?.let { getSessionRepository().getOrCreateSession(it) }
        )

    /**
     * Deduplicated by tag, so the voice list reloads only when the language really changes; null
     * until the first chapter arrives.
     */
    private val speechLanguage: StateFlow<Language?> = articleStatesFlow
        .filterNotNull()
        .flatMapLatest { it.chapterFlow }
        .filterNotNull()
        // A chapter that names no language is read in the default one, as the reader starts it.
        .map { it.language ?: Language.getDefault() }
        .distinctUntilChangedBy { it.tag }
        .stateIn(mainScope, SharingStarted.Lazily, null)

    /**
     * Read once per engine set into tts, so it keeps the engine's voice at that moment and does
     * not follow the voice assigned later in speakCurrentQueue.
     */
    private val currentVoiceFlow: StateFlow<Voice?> = tts
        .filterNotNull()
        .map { it.voice }
        .stateIn(mainScope, SharingStarted.Lazily, null)

    /**
     * Recomputed when the engine or the language changes, with voices looked up off the main
     * thread; null until both exist.
     */
    private val allVoicesFlow: StateFlow<List<Voice>?> = tts
        .filterNotNull()
        .combine(speechLanguage.filterNotNull()) { tts, lang ->
            tts.loadVoices(lang)
        }
        .stateIn(mainScope, SharingStarted.Eagerly, null)

    /**
     * Prefers the voice saved for the current language when the list holds a voice with that name,
     * else the engine's voice; for example, a saved name missing from the list gives the engine
     * voice. Deduplicating by name lets onCreate requeue speech only on a real voice change.
     */
    private val selectedVoiceFlow: StateFlow<Voice?> = combine(
        flow = speechLanguage.filterNotNull().flatMapLatest { language ->
            TtsSettingsStore.observeVoice(language)
        },
        flow2 = currentVoiceFlow,
        flow3 = allVoicesFlow.filterNotNull()
    ) { savedName, voice, voices ->
        voices.find { it.name == savedName } ?: voice
    }.distinctUntilChangedBy { it?.name }
        .stateIn(mainScope, SharingStarted.Eagerly, null)

    /**
     * Seeded with the stored value so speakCurrentQueue has a rate before the store's first
     * emission; pitchFlow below works the same way.
     */
    private val speechRateFlow = TtsSettingsStore.observeSpeech()
        .stateIn(serviceScope, SharingStarted.Eagerly, TtsSettingsStore.getSpeech())

    private val pitchFlow = TtsSettingsStore.observePitch()
        .stateIn(serviceScope, SharingStarted.Eagerly, TtsSettingsStore.getPitch())

    private val articleTitleFlow =
        articleStatesFlow.filterNotNull().flatMapLatest { it.chapterTitleFlow }.filterNotNull()

    /**
     * Switches to the new session's chapter flow whenever the article changes, dropping the old
     * one.
     */
    private val currentPageInfoFlow: Flow<ArticleChapter> =
        articleStatesFlow.filterNotNull().flatMapLatest { it.chapterFlow }.filterNotNull()

    /**
     * Fetch state and content state of the current session; onCreate combines them into playback
     * state and metadata.
     */
    private val fetchStateFlow =
        articleStatesFlow.filterNotNull().flatMapLatest { it.chapterFetchStateFlow }

    private val contentStateFlow =
        articleStatesFlow.filterNotNull().flatMapLatest { it.contentStateFlow }

    /**
     * Segments of the current chapter keyed by paragraph index; each sentence is a flag (speech
     * raises pitch for it) paired with its words. Eager with an empty map, so value is always
     * readable by the listener and speakCurrentQueue.
     */
    private val paragraphsFlow: StateFlow<HashMap<Int, List<Pair<Boolean, List<String>>>>> =
        isServiceRunning.filter { it }
            .flatMapLatest {
                // The chapter's text, split into spoken paragraphs, sentences and words. Only a
                // chapter whose text has loaded is read; a chat chapter gives no paragraphs.
                combine(currentPageInfoFlow, contentStateFlow) { chapter, content ->
                    val text = (content as? ChapterLoadState.Success.OfflineSuccess)?.data?.data?.content
                    // Loading, failed or draft content gives an empty map, which the start
                    // collector in onCreate ignores.
                    if (text == null) hashMapOf()
                    else TtsTextProcessor().buildSpeechSegments(chapter, textReplacer, text)
                }
            }
            .stateIn(mainScope, SharingStarted.Eagerly, hashMapOf())

    /**
     * Held eagerly so the fetch-failure branch can read the chapter synchronously to name the
     * failed neighbour.
     */
    private val currentChapterState: StateFlow<ArticleChapter?> =
        currentPageInfoFlow.stateIn(serviceScope, SharingStarted.Eagerly, null)

    private val coverUrlFlow = articleStatesFlow.filterNotNull().flatMapLatest { it.articleFlow }

    /**
     * Replay keeps the last start index, so a later user change in onCreate's combine pairs with
     * it again; the buffer lets tryEmit from setCurrentArticle succeed without suspending.
     */
    private val advanceSignal = MutableSharedFlow<Int?>(replay = 1, extraBufferCapacity = 1)

    /*================================ Runtime states ================================*/
    var isSpeaking = false
        /**
         * Set only by speakCurrentQueue, stopSpeaking and requestFocusAndSpeak; it decides the
         * notification's play/pause button and whether setting changes requeue speech.
         */
        private set
    /**
     * Last spoken position from onRangeStart, or a seek target; speakCurrentQueue resumes from it,
     * and null means speak all segments from the top.
     */
    private var currentProgress: SpeechPosition? = null
    /**
     * Character offset into the word being resumed. speakCurrentQueue adds each pause's start to
     * it; onDone and the seek, reset and start paths set it back to 0.
     */
    private var charOffset = 0
    /**
     * Set by startAtChapter and cleared by the first paragraph-start utterance, which then emits
     * no Progress event.
     */
    private var pendingStop = false
    private var keepAlive = false
    /**
     * Set when the last chapter finishes with no next chapter; playOrResume then restarts at
     * paragraph 0. Any utterance starting clears it.
     */
    private var restartRequested = false
    // The paragraphs held when the article last changed; a start waits for newer ones.
    private var staleParagraphs: Map<Int, List<Pair<Boolean, List<String>>>>? = null

    private fun getSessionRepository() = ChapterSessionRepository.getInstance()

    /**
     * Synchronous snapshot of the current session's chapter; null before an article is set.
     */
    private fun getCurrentChapter(): ArticleChapter? = articleStatesFlow.value?.chapterFlow?.value

    /**
     * Order matters: the old paragraphs are captured before the id changes and before the index is
     * sent. For example, switching from article 5 to 7 stores 5's map, so the start collector
     * skips it and waits for 7's segments. Repeating the same id keeps the earlier snapshot.
     */
    fun setCurrentArticle(articleId: Long, index: Int?) {
        if (articleId != this.articleId.value) staleParagraphs = paragraphsFlow.value
        this.articleId.value = articleId
        advanceSignal.tryEmit(index)
    }

    fun getAllVoicesFlow(): StateFlow<List<Voice>?> = allVoicesFlow

    fun getSelectedVoiceFlow(): StateFlow<Voice?> = selectedVoiceFlow

    fun getCurrentVoiceFlow(): StateFlow<Voice?> = currentVoiceFlow

    private val notificationManager: NotificationManager
        get() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    /**
     * A censored cover uses the unpromoted image's url, otherwise the article cover; both give an
     * empty string when absent.
     */
    private fun getCoverUrl(): String {
        val isCensored = setting.isCoverCensored(getCurrentChapter()?.unpromotedCoverImage)
        return if (isCensored) {
            getCurrentChapter()?.unpromotedCoverImage?.url ?: ""
        } else {
            getCurrentChapter()?.articleCoverUrl ?: ""
        }
    }

    /**
     * The channel is created before the session so the foreground notification that
     * setupUtteranceListener posts next has its channel on O and later.
     */
    private fun initMediaSession() {
        createNotificationChannel()
        notificationManagerCompat = NotificationManagerCompat.from(this)
        mediaSession = MediaSessionCompat(this, "TextToSpeechService").apply {
            setCallback(MediaSessionCallback())
        }
        // Marks the session active so the system can route transport controls to
        // MediaSessionCallback.
        mediaSession?.isActive = true
    }

    /**
     * Channels exist only from Android O; older versions post without one.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                TTS_CHANNEL_ID,
                "Text-to-Speech Service Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Keeps voices whose locale language equals the tag, sorts by shorter name and then shorter
     * locale string, and keeps the first of any duplicate name. For example, a voice with an
     * 8-character name sorts before one with 10. A null engine list gives null.
     */
    private suspend fun TextToSpeech.loadVoices(language: Language): List<Voice>? {
        return withContext(Dispatchers.IO) {
            voices?.filter { it.locale.language == language.tag }
                ?.sortedWith(
                    compareBy<Voice> { it.name.length }.thenBy { voice -> voice.locale.toString().length })
                ?.distinctBy { it.name }
        }
    }

    /**
     * Blocks on the Glide future off the main thread, scaled to 320x320; any failure is printed
     * and gives null, so metadata is set without art.
     */
    private suspend fun loadBitmapFromUrl(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val future = Glide.with(baseContext)
                    .asBitmap()
                    .load(url)
                    .override(320, 320)
                    .submit()
                val bitmap: Bitmap = future.get()
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Runs asynchronously: the session metadata is replaced only after the cover loads, then the
     * notification is rebuilt so it picks up the new title, artist and art.
     */
    private fun setImageMetadata(artist: String, title: String) {
        serviceScope.launch {
            val coverBitmap = loadBitmapFromUrl(getCoverUrl())
            val metaDataDiff = MediaMetadataCompat.Builder().apply {
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, coverBitmap)
                putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, coverBitmap)
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            }.build()
            mediaSession?.setMetadata(metaDataDiff)
            updateNotification()
        }
    }

    private fun setupUtteranceListener() {

        tts.value?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                // Any utterance starting means speech is running, so a pending restart is dropped.
                restartRequested = false
                if (utteranceId == null) return
                // Ids come from speakCurrentQueue as "p_s_w"; split gives the three indices.
                val utterance = utteranceId.split("_").let {
                    UtteranceId(it[0].toInt(), it[1].toInt(), it[2].toInt())
                }
                // Only the first word of a paragraph's first sentence reports progress; for
                // example "3_0_0" emits Progress(3), but "3_1_0" and "3_0_2" do not.
                if (utterance.sentenceIndex != 0 || utterance.wordIndex != 0) return
                if (pendingStop) {
                    pendingStop = false
                    return
                }

                // Reached when a new paragraph begins and no pending start is to be swallowed.
                emitServiceEvent(TtsSpeechState.Progress(utterance.paragraphIndex))
            }

            override fun onDone(utteranceId: String?) {
                // Every finished word clears the offset, since it only applies inside the word a
                // resume sliced.
                charOffset = 0
                val id = utteranceId ?: return
                val parts = id.split("_")
                val utterance = UtteranceId(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                val paragraphIndex = utterance.paragraphIndex
                val sentenceIndex = utterance.sentenceIndex
                val wordIndex = utterance.wordIndex

                val paragraphs = paragraphsFlow.value
                // Only utterances of the last key of the map can end the chapter; an empty map
                // ends nothing.
                val lastParagraphIndex = paragraphs.keys.lastOrNull() ?: return
                if (lastParagraphIndex != paragraphIndex) return

                val paragraph = paragraphs[lastParagraphIndex] ?: return
                val sentence = paragraph.lastOrNull()
                // The id must be the last word of the paragraph's last sentence, and the next
                // check the last sentence index; for example, with 3 sentences and 5 words in the
                // last, only "12_2_4" ends paragraph 12.
                if (sentence?.second?.lastIndex != wordIndex)
                    return
                if (paragraphs[lastParagraphIndex]?.lastIndex == sentenceIndex) {
                    // Set before leaving the chapter, so skipToNext's progress event reports the
                    // natural end before resetPlayback clears it; in the stop branch it stays set.
                    isFocusLost = true
                    if (getCurrentChapter()?.nextChapterGuid != null) {
                        // With a next chapter, speech moves there; otherwise playback pauses, the
                        // position is dropped and the next play restarts from paragraph 0.
                        skipToNext()
                    } else {
                        stopSpeaking()
                        currentProgress = null
                        restartRequested = true
                    }
                }
            }

            override fun onError(p0: String?) {
            }

            override fun onRangeStart(
                utteranceId: String?,
                start: Int,
                end: Int,
                frame: Int
            ) {
                // Fires as the engine reaches each text range; engines that report no ranges leave
                // currentProgress unchanged, so a resume starts at the last reported word.
                if (utteranceId == null) return
                val cleanId = utteranceId.split("_").let {
                    UtteranceId(
                        it[0].toInt(),
                        it[1].toInt(),
                        it[2].toInt()
                    )
                }
                // start and end are character positions within the current utterance;
                // speakCurrentQueue uses start to cut the resumed word.
                currentProgress =
                    SpeechPosition(
                        cleanId.paragraphIndex, start, end,
                        cleanId.sentenceIndex, cleanId.wordIndex
                    )
                // Emitted for every range, so readers of eventFlow get the current paragraph per
                // word.
                emitPlaybackEvent(PlaybackState.ValueState(cleanId.paragraphIndex))
            }
        })

        initMediaSession()
        startForegroundNotification()
        isServiceRunning.value = true
    }

    /**
     * With a saved position, paragraphs before it are dropped and, inside the target paragraph,
     * earlier sentences become empty and earlier words become blank strings. Blanks are still
     * queued, so the remaining words keep their original sentence and word indices in ids. For
     * example, position (4, 6, 10, 1, 2) drops paragraphs 0 to 3, empties sentence 0 of paragraph
     * 4, blanks words 0 and 1 of sentence 1, and slices word 2 from offset 6. Without a position
     * every segment is queued.
     */
    private fun speakCurrentQueue() {
        val paragraphs: MutableMap<Int, List<Pair<Boolean, List<String>>>> =
            currentProgress?.let { progress ->
                val (targetIndex, start, end, sentenceIdx, wordIndex) = progress
                val currentParagraphs = paragraphsFlow.value
                currentParagraphs.filterKeys { it >= targetIndex }.toMutableMap().also { paragraphs ->
                    charOffset += start
                    // A target paragraph missing from the map becomes an empty list, so speech
                    // starts at the next key present.
                    paragraphs[targetIndex] = paragraphs[targetIndex]?.mapIndexed { index, pair ->
                        if (index < sentenceIdx) pair.first to emptyList()
                        else if (index == sentenceIdx) {
                            // A null slice, or no textReplacer, drops the target word instead of
                            // keeping a blank.
                            val words = pair.second.mapIndexedNotNull { i, value ->
                                if (i < wordIndex) ""
                                else if (i == wordIndex) textReplacer?.sliceHtml(value, charOffset)
                                else value
                            }
                            pair.first to words
                        } else pair
                    } ?: emptyList()
                }
            } ?: paragraphsFlow.value

        // Rate and voice are applied once before queueing; pitch is set per sentence below, before
        // its words are queued.
        tts.value?.setSpeechRate(speechRateFlow.value)
        selectedVoiceFlow.value?.let { voice ->
            tts.value?.voice = voice
        }

        paragraphs.forEach { (paragraphIndex, paragraph) ->
            paragraph.forEachIndexed { sentenceIdx, (hasSsmlSpeak, sentence) ->

                if (hasSsmlSpeak) {
                    // Flagged sentences are spoken 1.2 times the stored pitch; for example 1.0
                    // becomes 1.2.
                    tts.value?.setPitch(pitchFlow.value * 1.2f) // Adjust pitch for SSML-speak sentences
                } else tts.value?.setPitch(pitchFlow.value)

                // Each word is a separate utterance appended with QUEUE_ADD, so the listener sees
                // every word's start, range and end through its "p_s_w" id.
                sentence.forEachIndexed { wordIdx, word ->
                    tts.value?.speak(
                        "<speak>$word</speak>",
                        TextToSpeech.QUEUE_ADD,
                        null,
                        "${paragraphIndex}_${sentenceIdx}_$wordIdx"
                    )
                }
            }
        }
        // Set as soon as the queue is built, before the engine reports a start.
        isSpeaking = true
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        updateNotification()
    }

    /**
     * Called from setup and from every onStartCommand, so the service returns to the foreground
     * whenever it is started.
     */
    private fun startForegroundNotification() {
        startForeground(
            TTS_NOTIFICATION_ID,
            buildNotification()
        )
    }

    /**
     * Reuses the foreground id, so the posted notification is replaced rather than added.
     */
    private fun updateNotification() {
        val notification = buildNotification()
        notificationManagerCompat?.notify(
            TTS_NOTIFICATION_ID,
            notification
        )
    }

    /**
     * enable false removes the play and pause actions and skip false removes both skips; skip
     * actions also need a neighbouring chapter. For example, a fetch failure calls this with both
     * false and exposes no actions.
     */
    private fun updatePlaybackState(state: Int, enable: Boolean = true, skip: Boolean = true) {
        val playPauseActions = if (enable) {
            PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PREPARE
        } else 0L
        val skipNextAction = if (getCurrentChapter()?.nextChapterGuid != null && skip) PlaybackStateCompat.ACTION_SKIP_TO_NEXT else 0L
        val skipPreviousAction = if (getCurrentChapter()?.previousChapterGuid != null && skip) PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS else 0L
        val playbackState = PlaybackStateCompat.Builder()
            .setActions(skipPreviousAction or (playPauseActions or skipNextAction))
            .setState(
                state,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                1f // Playback speed
            )
            .build()
        mediaSession?.setPlaybackState(playbackState)
    }


    @SuppressLint("LaunchActivityFromNotification")
    private fun buildNotification(): Notification {
        // Opens the main activity as a launcher entry when the notification is tapped.
        val mainIntent = Intent(baseContext, NewMainActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // Immutable from Android M, where that flag exists; older versions pass no flags.
        val mainPendingIntent = PendingIntent.getActivity(
            baseContext,
            0,
            mainIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )

        // Title, artist and art come from the session metadata when set, with the chapter's own
        // fields as the fallback.
        val metadata = mediaSession?.controller?.metadata
        val title = metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        val artist = metadata?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        val icon = metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)

        val builder = NotificationCompat.Builder(this, TTS_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_text_to_speech)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(mainPendingIntent)
            .setOngoing(true)

        // Without a chapter the notification has only its small icon and buttons.
        getCurrentChapter()?.let { chapter ->
            builder.setContentTitle(title ?: chapter.chapterTitle)
                .setContentText(artist ?: chapter.articleName)
                .setLargeIcon(icon)
        }

        // Indices of the buttons shown in the compact view, in the order they are added.
        val actions = mutableListOf<Int>()

        // Previous Button
        val hasPrevious = getCurrentChapter()?.previousChapterGuid != null
        if (hasPrevious) {
            builder.addAction(
                android.R.drawable.ic_media_previous,
                "Previous",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            )
            // With a previous button, play/pause is the second action and next the third.
            actions.add(0)
        }

        // Play/Pause Button
        if (isSpeaking) {
            builder.addAction(
                android.R.drawable.ic_media_pause,
                "Pause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE)
            )
        } else {
            builder.addAction(
                android.R.drawable.ic_media_play,
                "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY)
            )
        }
        // For example, previous, play and next give [0, 1, 2]; play and next alone give [0, 1];
        // play alone gives [0].
        actions.add(if (hasPrevious) 1 else 0)


        // Next Button
        if (getCurrentChapter()?.nextChapterGuid != null) {
            builder.addAction(
                android.R.drawable.ic_media_next,
                "Next",
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            )
            actions.add(if (hasPrevious) 2 else 1)
        }

        // Linking the session token lets the system media controls use this session.
        builder.setStyle(
            MediaStyle()
                .setMediaSession(mediaSession?.sessionToken)
                .setShowActionsInCompactView(*(actions.toIntArray()))
        )

        return builder.build().apply {
            // Marks the built notification ongoing and not clearable by the user.
            flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
        }
    }

    /**
     * For in-process clients: they get this service directly and the session token to build a
     * controller.
     */
    inner class LocalBinder : Binder() {
        fun getSessionToken(): MediaSessionCompat.Token? = mediaSession?.sessionToken
        fun getService(): TextToSpeechService = this@TextToSpeechService
    }

    /**
     * Pause maps to stopSpeaking, which keeps currentProgress, so a later play resumes at the last
     * reported word.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            super.onPlay()
            playOrResume()
        }

        override fun onPause() {
            super.onPause()
            stopSpeaking()
        }

        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            skipToPrevious()
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPlayFromMediaId(mediaId, extras)
            // A null media id is ignored.
            mediaId?.let(::playFromMediaId)
        }

        override fun onSkipToNext() {
            super.onSkipToNext()
            skipToNext()
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()

        // Start speaking at the requested paragraph once the chapter content is loaded
        val userFlow = userManager.userFlow
            .filterNotNull()

        // Emits once both an index and a signed-in user exist, then again when either changes.
        val advanceFlow = combine(
            advanceSignal,
            userFlow.map { it.userId }
        ) { index, userId -> index to userId }

        // flatMapLatest drops a wait that is still pending when a new index or user id arrives.
        // take(1) starts speech once per emission, once the loaded content's paragraphs are built
        // (a start on the content state alone found no paragraphs yet). A null index waits but
        // starts nothing.
        advanceFlow.flatMapLatest { (index, _) ->
            val stale = staleParagraphs
            // Identity, not equality, rules out the snapshot taken by setCurrentArticle, so an
            // article switch waits for a newly built map.
            paragraphsFlow
                .filter { it.isNotEmpty() && it !== stale }
                .take(1)
                .onEach {
                    // Receiving a null index still ends the wait but starts nothing.
                    if (index != null) startAtChapter(index)
                }
        }.launchIn(serviceScope)

        // Chapter fetch/content state → MediaSession playback state + metadata
        combine(fetchStateFlow, contentStateFlow) { fetch, content ->
            when (fetch) {
                // While the chapter is being fetched, the session shows buffering whatever the
                // content state is.
                ChapterFetchState.Idle,
                is ChapterFetchState.Loading -> {
                    updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                }

                is ChapterFetchState.Failure -> {
                    val msg = fetch.failure.toDisplayText()
                    // The guid being fetched is compared with the held chapter's neighbours to
                    // name the one that failed; for example, a guid equal to nextChapterGuid shows
                    // the next chapter's title, any other gives "".
                    val guid = articleStatesFlow.value?.chapterGuidFlow?.value
                    val chapter = currentChapterState.value
                    val nextTitle = if (guid != null && chapter != null) {
                        when (guid) {
                            chapter.nextChapterGuid -> chapter.nextChapterTitle
                            chapter.previousChapterGuid -> chapter.previousChapterTitle
                            else -> ""
                        }
                    } else ""
                    // Shown as the metadata title in the form "message : title".
                    val value = msg + " : " + nextTitle
                    setImageMetadata(chapter?.articleName ?: "", value)
                    updatePlaybackState(PlaybackStateCompat.STATE_ERROR, false, false)
                }

                is ChapterFetchState.Success -> when (val release = fetch.result) {
                    is IArticleManager.ReleaseState.ScheduledRelease -> Unit

                    is IArticleManager.ReleaseState.ChapterAvailable -> {
                        when (content) {
                            is ChapterLoadState.Failure -> {
                                val chapter = release.chapter
                                // Skips stay enabled here, unlike a fetch failure, so the reader
                                // can still move to another chapter.
                                updatePlaybackState(PlaybackStateCompat.STATE_ERROR, false)

                                // Error kinds other than the three listed give an empty message.
                                val message = when (val error = content.failure.toErrorState()) {
                                    is ChapterContentResult.ChapterNotFound -> UiHelper.getString(R.string.no_open_access_chapters)
                                    is ChapterContentResult.ChapterNotPurchase -> UiHelper.getString(R.string.this_is_chapters_unavailable)
                                    is ChapterContentResult.ContentFromServerFail -> error.failure.toStatusText()
                                    else -> ""
                                }
                                val value = message + " : " + (chapter.chapterTitle ?: "")
                                setImageMetadata(chapter.articleName ?: "", value)
                                updatePlaybackState(PlaybackStateCompat.STATE_ERROR, false)
                            }

                            // While the chapter text loads, the session shows buffering.
                            ChapterLoadState.Idle,
                            is ChapterLoadState.Loading -> {
                                updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                            }

                            is ChapterLoadState.Success.DraftSuccess -> Unit

                            is ChapterLoadState.Success.OfflineSuccess -> {
                                // Only metadata is set here; speech itself starts through
                                // paragraphsFlow in the collector above. Scheduled releases and
                                // draft content leave the state as it was.
                                val chapter = release.chapter
                                setImageMetadata(
                                    chapter.articleName ?: "",
                                    chapter.chapterTitle
                                )
                            }
                        }
                    }
                }
            }
        }.launchIn(serviceScope)

        // If speed or voice changes while speaking, restart the queue with the new values.
        listOf(speechRateFlow, pitchFlow, selectedVoiceFlow).forEach {
            // drop(1) skips the value each StateFlow replays on subscription, so only real changes
            // requeue; playOrResume resumes from currentProgress with the new rate, pitch or
            // voice.
            it.drop(1).onEach {
                if (isSpeaking) {
                    stopSpeaking()
                    playOrResume()
                }
            }.launchIn(serviceScope)
        }
    }

    /*================================ Playback Control ================================*/
    private var isFocusLost = false

    /**
     * The progress event is sent before the reset clears isFocusLost, then the repository is asked
     * to load the chapter by guid.
     */
    private fun playFromMediaId(chapterId: String) {
        emitProgressEvent()
        resetPlayback()
        changeChapter(ChangeChapterMode.GoToGuid(chapterId))
    }

    private fun skipToNext() {
        emitProgressEvent()
        resetPlayback()
        // Playback is reset even when there is no chapter or no next guid; then no chapter change
        // is requested. skipToPrevious below behaves the same way.
        val chapter = getCurrentChapter() ?: return
        val nextGuid = chapter.nextChapterGuid ?: return
        changeChapter(ChangeChapterMode.Next(nextGuid, getCurrentChapter()?.nextChapterContentType))
    }

    private fun skipToPrevious() {
        emitProgressEvent()
        resetPlayback()
        val chapter = getCurrentChapter() ?: return
        val prevGuid = chapter.previousChapterGuid ?: return
        changeChapter(ChangeChapterMode.Previous(prevGuid, getCurrentChapter()?.previousChapterContentType))
    }

    /**
     * A pending restart takes priority and begins at paragraph 0 through startAtChapter; otherwise
     * Resumed is sent only when a position is known.
     */
    private fun playOrResume() {
        if (restartRequested) {
            emitServiceEvent(TtsSpeechState.Restarted)
            startAtChapter(0)
            restartRequested = false
            return
        }
        if (getCurrentSentenceIndexPublic() != null) {
            emitServiceEvent(TtsSpeechState.Resumed)
        }
        requestFocusAndSpeak()
    }

    /**
     * If focus is refused nothing is queued and the position is kept, so a later play can still
     * resume.
     */
    private fun requestFocusAndSpeak() {
        if (audioFocusManager.requestFocus(tts.value)) {
            speakCurrentQueue()
        } else {
            isSpeaking = false
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
            updateNotification()
        }
    }

    /**
     * Flushes the engine queue but keeps currentProgress; requires initialize first, because
     * audioFocusManager is lateinit.
     */
    fun stopSpeaking() {
        tts.value?.stop()
        isSpeaking = false
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
        updateNotification()
        audioFocusManager.abandonFocus()
    }

    /**
     * Clears the resume position and all flags, so the next play speaks the chapter from its first
     * segment.
     */
    fun resetPlayback() {
        tts.value?.stop()
        charOffset = 0
        currentProgress = null
        restartRequested = false
        isFocusLost = false
        pendingStop = false
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)
    }

    /**
     * Order matters: textReplacer and the engine must be in place before setupUtteranceListener
     * reads tts.value and sets isServiceRunning, which starts segment building.
     */
    fun initialize(tts: TextToSpeech) {
        textReplacer = WordReplacer(baseContext)
        this.tts.value = tts
        audioFocusManager = AudioFocusHelper(
            this,
            { stopSpeaking() },
            { playOrResume() }
        )
        setupUtteranceListener()
    }

    private fun changeChapter(mode: ChangeChapterMode) {
        changeChapterInternal(mode)
    }

    private fun changeChapterInternal(mode: ChangeChapterMode) {
        // Keyed by the current article id; the repository performs the actual chapter change.
        getSessionRepository().setChangeChapterMode(articleId.value, mode)
    }

    private fun emitPlaybackEvent(e: PlaybackState) {
        // Events are dropped when no session exists for the article or when tryEmit cannot buffer
        // them.
        getSessionRepository().getSession(articleId.value)?.eventFlow?.tryEmit(e)
    }

    private fun emitServiceEvent(e: TtsSpeechState) {
        getSessionRepository().getSession(articleId.value)?.serviceEventFlow?.tryEmit(e)
    }

    private fun emitProgressEvent() {
        // True only after onDone reached the chapter's last word, so the flag tells a natural end
        // apart from a manual skip.
        emitPlaybackEvent(PlaybackState.FlagState(isFocusLost))
    }

    /**
     * For example, startAtChapter(3) queues paragraph 3 onward from its first word.
     */
    fun startAtChapter(startIndex: Int) {
        // Stop any leftover queue from a previous play.
        tts.value?.stop()
        // Suppresses the Progress event for the first utterance of this start.
        pendingStop = true
        charOffset = 0
        currentProgress = SpeechPosition(startIndex, 0, 0, 0, 0)
        requestFocusAndSpeak()
    }

    /**
     * Media-button intents are passed to the session; START_STICKY asks the system to recreate the
     * service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return START_STICKY
    }

    override fun onDestroy() {
        charOffset = 0
        currentProgress = null
        // Clearing the flow first makes every later tts.value call a no-op.
        val tts = tts.value.also { tts.value = null }

        // The listener is detached before release so the engine sends no further callbacks.
        tts?.setOnUtteranceProgressListener(null)
        tts?.releaseAsync()

        audioFocusManager.abandonFocus()
        // Sent before the session is released so observers learn the service is gone.
        emitServiceEvent(TtsSpeechState.Destroyed)
        mediaSession?.release()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopForeground(STOP_FOREGROUND_REMOVE)
        else @Suppress("DEPRECATION")
            stopForeground(true)

        isServiceRunning.value = false
        // Cancelling the scope last stops every collector launched in onCreate.
        serviceScope.cancel()
        super.onDestroy()
    }

    fun setKeepAlive(enabled: Boolean) { keepAlive = enabled }

    fun isFocusLost() = isFocusLost

    /**
     * playOrResume treats a non-null value as having a position to resume.
     */
    fun getCurrentSentenceIndexPublic(): Int? = currentProgress?.sentenceIndex

    /** The paragraph speech last stood at, or null before anything was spoken. */
    fun getCurrentParagraphIndex(): Int? = currentProgress?.paragraphIndex

    /** The paragraph playback is at; the reader scrolls to it. */
    fun getPlaybackIndex(): Int? = currentProgress?.paragraphIndex

    /**
     * Moves speech to the start of a paragraph: while speaking it restarts there, otherwise the
     * next play starts there.
     */
    fun seekToParagraph(paragraphIndex: Int) {
        if (isSpeaking) {
            startAtChapter(paragraphIndex)
        } else {
            // The engine is stopped even when idle, so no stray queue survives the seek.
            tts.value?.stop()
            charOffset = 0
            currentProgress = SpeechPosition(paragraphIndex, 0, 0, 0, 0)
        }
    }

    /** Resumes from where speech stopped (or restarts after the last chapter ended). */
    fun resumeSpeaking() {
        playOrResume()
    }

    /**
     * The reader's position while nothing is being spoken: play then starts at that paragraph of
     * the current chapter. A position of another chapter, or while speaking, is ignored.
     */
    fun updateReadingPosition(chapterId: Int, paragraphIndex: Int) {
        if (isSpeaking) return
        // A position reported for another chapter would point into the wrong segments, so it is
        // ignored.
        if (getCurrentChapter()?.articleChapterId != chapterId) return
        charOffset = 0
        currentProgress = SpeechPosition(paragraphIndex, 0, 0, 0, 0)
    }

    companion object {
        /**
         * Channel id shared by createNotificationChannel and buildNotification.
         */
        private const val TTS_CHANNEL_ID = "TextToSpeechServiceChannel"
        /**
         * One id for the foreground notification and every update, so updates replace it.
         */
        private const val TTS_NOTIFICATION_ID = 101
    }
}
