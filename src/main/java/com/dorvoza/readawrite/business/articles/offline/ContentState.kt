/*
 * Models the states of some content as either a Usable value or one of four value-less states.
 */
package com.dorvoza.readawrite.business.articles.offline

/**
 * Because T is declared out, the Nothing-typed singleton states can be assigned to any
 * ContentState<T>.
 */
sealed class ContentState<out T> {
    data class Usable<T>(val value: T) : ContentState<T>()
    object UnavailableState : ContentState<Nothing>()
    object LoadingState : ContentState<Nothing>()

    object StaleState : ContentState<Nothing>()

    object EmptyState : ContentState<Nothing>()
}
