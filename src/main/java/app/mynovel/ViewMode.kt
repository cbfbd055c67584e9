/*
 * Two display choices, GRID or LIST, with no extra data.
 */
package app.mynovel

enum class ViewMode {
    GRID,
    LIST
}
