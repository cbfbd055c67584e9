package com.dorvoza.readawrite.ui.createnovel

/**
 * Who writes a novel: a person, or an AI generator.
 */
enum class WriterType {
    HUMAN,
    AI
}
