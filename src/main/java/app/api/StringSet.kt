/*
 * A minimal set of strings supporting only membership checks and insertion.
 */
package app.api

interface StringSet {

    fun contains(value: String): Boolean

    fun add(value: String)
}
