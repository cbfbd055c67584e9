/*
 * Builds a playback pipeline that combines three filtered flows (a paragraph map, the current
 * chapter and the reading sync state) and, on each combined emission, sets the article info, picks
 * a resume paragraph and starts playback. Each small wrapper Flow collects its source through a
 * delegate FlowCollector that forwards only values meeting one condition. invokeFlatMap creates a
 * per-call flag, so an explicitly requested paragraph is used for the first emission only. A
 * file-level extension on TextToSpeech lists the voices for a language, collapsing local and
 * network variants of the same voice into one entry.
 */
package com.dorvoza.readawrite.services

import app.utils.TtsAnalytics
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import com.dorvoza.readawrite.business.articles.ReadingSyncState
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.utils.Language
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

class TextToSpeechService {

    /**
     * Forwards only users whose isGuest() returns false, and each collect call starts a fresh
     * collection of source.
     */
    class UserFilterFlow(private val source: Flow<User>) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(FilteredUserCollector(collector))
        }
    }

    private class FilteredUserCollector(
        private val delegate: FlowCollector<User>
    ) : FlowCollector<User> {
        override suspend fun emit(value: User) {
            if (!value.isGuest()) {
                delegate.emit(value)
            }
        }
    }

    private suspend fun invokePair(integer: Int?, user: User) = (integer to user)

    private suspend fun invokeFlatMap(
        collector: FlowCollector<Unit>,
        pair: Pair<Int?, User>,
    ) {
        val paragraphNo = pair.first
        val user = pair.second

        // Set once the requested paragraph has been applied, so later emissions resume from the sync state
        val hasInitializedParagraphNo = Ref.BooleanRef()

        val paragraphMapFlow = ParagraphMapFlow(paragraphMap)

        val chapterFlow = chapter

        val readingSyncFlow = ArticleStateFlow(readingSyncState)


        // combine waits until all three flows have emitted at least once, then reruns
        // invokeChapter with the latest values whenever any one of them emits. Because
        // invokeChapter returns Unit, each combination emits one Unit, and emitAll suspends until
        // the combined flow completes.
        val flow = combine(
            paragraphMapFlow,
            chapterFlow,
            readingSyncFlow
        ) { map, chapter, sync ->
            invokeChapter(map, chapter, sync, paragraphNo, hasInitializedParagraphNo, user)
        }
        collector.emitAll(flow)
    }


    private suspend fun invokeChapter(
        map: HashMap<Int, List<Pair<Boolean, List<String>>>>,
        chapter: ArticleChapter,
        sync: ReadingSyncState,
        paragraphNo: Int?,
        hasInitializedParagraphNo: Ref.BooleanRef,
        user: User
    ) {
        setArticleInfo(chapter.articleName, chapter.chapterTitle)
        setLoading(false)
        setResumePoint(null)

        // For example, with paragraphNo = 5 the first emission targets 5. A later emission with a
        // Success state whose recentReading.paragraphNo is 12 targets 12, while a non-Success
        // state or a null recentReading gives 0.
        val targetParagraphNo = when {
            paragraphNo != null && !hasInitializedParagraphNo.element -> paragraphNo
            else -> when (sync) {
                is ReadingSyncState.Success -> sync.recentReading?.paragraphNo ?: 0
                else -> 0
            }
        }
        // The flag is set even when paragraphNo is null, so every later emission takes the
        // sync-state branch.
        hasInitializedParagraphNo.element = true

        setResumePoint(
            ResumePointModel(targetParagraphNo, 0, 0, 0, 0)
        )
        playChapter(6)
        startPlayback()
        // Log TTS analytics for the played chapter
        TtsAnalytics.logChapterPlayed(user.userId, chapter.chapterGuid)
    }

    private class ParagraphMapFlow(
        private val source: Flow<HashMap<Int, List<Pair<Boolean, List<String>>>>>
    ) : Flow<HashMap<Int, List<Pair<Boolean, List<String>>>>> {
        override suspend fun collect(collector: FlowCollector<HashMap<Int, List<Pair<Boolean, List<String>>>>>) {
            source.collect(NonEmptyMapCollector(collector))
        }
    }

    /**
     * Empty maps are dropped, so invokeChapter cannot run until a non-empty map has arrived.
     */
    private class NonEmptyMapCollector(
        private val delegate: FlowCollector<HashMap<Int, List<Pair<Boolean, List<String>>>>>
    ) : FlowCollector<HashMap<Int, List<Pair<Boolean, List<String>>>>> {
        override suspend fun emit(value: HashMap<Int, List<Pair<Boolean, List<String>>>>) {
            if (value.isNotEmpty()) {
                delegate.emit(value)
            }
        }
    }

    private class ArticleStateFlow(
        private val source: Flow<ReadingSyncState>
    ) : Flow<ReadingSyncState> {
        override suspend fun collect(collector: FlowCollector<ReadingSyncState>) {
            source.collect(PlayableStateCollector(collector))
        }
    }

    /**
     * Only states for which needsSync() is true are forwarded. Any other state never reaches
     * combine, which keeps using the last forwarded state.
     */
    private class PlayableStateCollector(
        private val delegate: FlowCollector<ReadingSyncState>
    ) : FlowCollector<ReadingSyncState> {
        override suspend fun emit(value: ReadingSyncState) {
            if (value.needsSync()) {
                delegate.emit(value)
            }
        }
    }

    private class LongFilterFlow(
        private val source: Flow<Long>
    ) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            source.collect(PositiveLongCollector(collector))
        }
    }

    /**
     * Zero and negative values are dropped, and only strictly positive values reach the delegate.
     */
    private class PositiveLongCollector(
        private val delegate: FlowCollector<Long>
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            if (value > 0) {
                delegate.emit(value)
            }
        }
    }

}

/**
 * Get the voices of the given language, preferring local voices over network ones
 */
private suspend fun TextToSpeech.getVoicesPreferLocal(language: Language?): List<Voice> = withContext(Dispatchers.Default) {
    // The lookup runs on Dispatchers.Default, and a null voice set yields an empty list.
    val voices = this@getVoicesPreferLocal.voices ?: return@withContext emptyList()
    // A null language falls back to Language.Default.locale. Only the language code is compared,
    // so en-US and en-GB voices both match a target of "en".
    val targetLanguage = language?.locale ?: Language.Default.locale

    voices
        .filter { voice ->
            voice.locale.language == targetLanguage.language
                    && "legacySetLanguageVoice" !in voice.features
        }.groupBy { voice ->
            voice.name
                .replace("-local", "", ignoreCase = true)
                .replace("-network", "", ignoreCase = true)
                .trim()
        }
        .mapNotNull { (_, voices) ->
            voices.fold(null as? Voice) { a, b ->
                when {
                    // Names differing only by "-local" or "-network" share a group. The fold keeps
                    // the first voice in the group and replaces it only with a voice that needs no
                    // network when the kept voice does. For example, if "x-network" precedes
                    // "x-local", the local one wins.
                    a == null -> b
                    b.isNetworkConnectionRequired.not() && a.isNetworkConnectionRequired -> b
                    else -> a
                }
            }
        }
        .sortedWith(
            compareBy<Voice, Boolean>(reverseOrder(), Voice::isNetworkConnectionRequired)
                .thenBy(String.CASE_INSENSITIVE_ORDER, Voice::getName)
        )
}
