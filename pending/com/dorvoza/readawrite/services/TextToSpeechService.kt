/*
 * Derives what speech playback needs from chapter and engine streams: the chapter language, the
 * sorted voice list, the chosen voice, and a map of the chapter text built by SpeechContentParser.
 * Each chapter id is turned into a repository session, and that session's load-state flow is
 * followed, switching when the id changes. The content map combines the latest fetch and load
 * states and is rebuilt from scratch whenever isActiveFlow emits. It is empty unless both states
 * succeeded with an offline chapter whose content is non-null.
 */
package com.dorvoza.readawrite.services

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import com.dorvoza.readawrite.business.articles.ChapterFetchState
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.business.articles.ChapterSessionRepository
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.yourName
import com.dorvoza.readawrite.utils.Language
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.utils.applyYourName

/**
 * The opt-in is needed for flatMapLatest and mapLatest, which are marked experimental in
 * kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TextToSpeechService(
    private val sessionRepository: ChapterSessionRepository,
    private val userManager: UserManager,
    private val maxSpeechInputLength: Int,
    private val chapterFetchStateFlow: Flow<ChapterFetchState>,
    chapterIdFlow: Flow<Long>,
    isActiveFlow: Flow<Boolean>,
    articleChapterFlow: Flow<ArticleChapter>,
    textToSpeechFlow: Flow<TextToSpeech>,
    preferredVoiceNameFlow: Flow<String?>
) {
    private val sessionDataFlow: Flow<ChapterSessionRepository.SessionData> =
        chapterIdFlow.map { chapterId -> sessionRepository.getOrCreateSession(chapterId) }

    /**
     * flatMapLatest cancels collection of the previous session's load states as soon as a new
     * chapter id arrives.
     */
    private val chapterLoadStateFlow: Flow<ChapterLoadState> =
        sessionDataFlow.flatMapLatest { sessionData -> sessionData.loadStateFlow }

    /**
     * A chapter with no language falls back to Language.getDefault().
     */
    val languageFlow: Flow<Language> =
        articleChapterFlow.map { articleChapter -> articleChapter.language ?: Language.getDefault() }

    val defaultVoiceFlow: Flow<Voice?> =
        textToSpeechFlow.map { textToSpeech -> textToSpeech.defaultVoice }

    // Voices that work offline come first, then ordered by name.
    val voicesFlow: Flow<List<Voice>> = textToSpeechFlow.mapLatest { textToSpeech ->
        textToSpeech.voices.sortedWith(
            compareBy<Voice> { it.isNetworkConnectionRequired }.thenBy { it.name }
        )
    }

    // The voice with the preferred name wins, then the engine default, then the first voice.
    val currentVoiceFlow: Flow<Voice?> =
        combine(preferredVoiceNameFlow, defaultVoiceFlow, voicesFlow) { name, voice, voices ->
            if (name != null) {
                // If no voice has the preferred name, the engine default is used; if that is null
                // too, the first voice in the sorted list is used, which is an offline voice when
                // one exists.
                voices.firstOrNull { it.name == name } ?: voice ?: voices.firstOrNull()
            } else {
                voice ?: voices.firstOrNull()
            }
        }

    /**
     * The isActiveFlow value is ignored; each emission only restarts the inner combine, so the map
     * is recomputed.
     */
    val contentMapFlow: Flow<HashMap<Int, List<Pair<Boolean, List<String>>>>> =
        isActiveFlow.flatMapLatest { _ ->
            combine<ChapterFetchState, ChapterLoadState, HashMap<Int, List<Pair<Boolean, List<String>>>>>(
                chapterFetchStateFlow,
                chapterLoadStateFlow
            ) { fetchState, loadState ->
                val model = fetchState as? ChapterFetchState.Success ?: return@combine HashMap()
                // Each of these casts returns an empty map when the state is not the expected
                // success case.
                val articleChapter = model.result as? IArticleManager.ReleaseState.ChapterAvailable
                    ?: return@combine HashMap()
                val result = loadState as? ChapterLoadState.Success.OfflineSuccess
                    ?: return@combine HashMap()
                val chapter = articleChapter.chapter
                val pageBody = if (chapter.isEnableYourName) {
                    yourName(userManager, chapter.articleGuid, chapter.yourNameContents)
                } else {
                    null
                }

                // Only content is replaced through copy; a null content stays null and yields an
                // empty map below.
                val data = if (chapter.isEnableYourName) {
                    val content = result.data.data.content
                    result.data.data.copy(content = content?.applyYourName(pageBody))
                } else {
                    result.data.data
                }

                val content = data.content ?: return@combine HashMap()

                // A fresh parser is created on every emission and is given the chapter and
                // maxSpeechInputLength along with the text.
                SpeechContentParser().buildContentMap(chapter, maxSpeechInputLength, content)
            }
        }
}
