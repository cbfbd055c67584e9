/*
 * Holds tag selection states in a mutable map keyed by Long ids.
 */
package com.dorvoza.readawrite.ui.store

class TagSelectionCache {
    val entries = mutableMapOf<Long, TagSelectionState>()
}
