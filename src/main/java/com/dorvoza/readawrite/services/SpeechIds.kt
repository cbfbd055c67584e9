package com.dorvoza.readawrite.services

/**
 * The three indices of one queued word; the utterance id is "paragraph_sentence_word".
 */
data class UtteranceId(
    val paragraphIndex: Int,
    val sentenceIndex: Int,
    val wordIndex: Int
)

/**
 * Where speech last stood: the paragraph, the character range of the word the engine reported,
 * and the sentence and word indices inside the paragraph.
 */
data class SpeechPosition(
    val paragraphIndex: Int,
    val start: Int,
    val end: Int,
    val sentenceIndex: Int,
    val wordIndex: Int
)
