/*
 * Sealed outcome of a language check: either an unsupported Language it carries, or Unknown.
 */
package com.dorvoza.readawrite.services

import com.dorvoza.readawrite.utils.Language

sealed class LanguageSupport {
    data class LanguageNotSupported(val language: Language) : LanguageSupport()

    object Unknown : LanguageSupport()
}
