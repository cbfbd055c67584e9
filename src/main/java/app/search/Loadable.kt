/*
 * Single-method contract for anything that can be told to load.
 */
package app.search

interface Loadable {
    fun load()
}
