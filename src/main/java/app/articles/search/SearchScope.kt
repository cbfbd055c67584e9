/*
 * Two search scopes, each with a fixed Int value: narrow 2, wide 3.
 */
package app.articles.search

sealed interface SearchScope {
    val value: Int
    object NarrowScope : SearchScope {
        override val value = 2
    }

    object WideScope : SearchScope {
        override val value = 3
    }
}
