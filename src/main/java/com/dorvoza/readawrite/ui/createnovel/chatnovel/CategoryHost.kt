/*
 * Two result shapes: a flag with an optional count, or a flag alone.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

sealed class CategoryHost {
    class CountResult(val flag: Boolean, val count: Int?): CategoryHost()
    class FlagResult(val flag: Boolean): CategoryHost()
}
