/*
 * Converts between shortcut descriptions and plain strings, keeping list order.
 */
@file:JvmName("ShortcutDescriptionKt")

package com.dorvoza.readawrite.business.articles.model

/**
 * Drops the ids, so mapping the strings back renumbers them from 1 whatever they were.
 */
fun List<ShortcutDescription>.mapToListString(): List<String> {
    return this.map { it.shortcutText }
}

fun List<String>.mapToShortcutDescription(): List<ShortcutDescription> {
    // Ids are assigned sequentially, starting at 1
    return this.mapIndexed { index, s -> ShortcutDescription(index + 1, s) }
}
