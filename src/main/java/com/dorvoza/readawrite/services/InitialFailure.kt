package com.dorvoza.readawrite.services

import com.dorvoza.readawrite.utils.Language

/** Why the text-to-speech engine could not be set up for reading a chapter aloud. */
sealed class InitialFailure {
    /** The engine did not start, so reading aloud stops. */
    object Stop : InitialFailure()

    /** The engine has no voice for the chapter's language. */
    class LanguageError(val languageCode: Language) : InitialFailure()
}
