package app.draft.cache

/**
 * Why a draft kept on the device could not be read: there is none (or it is empty), or its file
 * does not parse.
 */
sealed class LoadError {
    object NotFound : LoadError()
    object ParseFailed : LoadError()
}
