/*
 * Lists two vertical swipe directions, up and down.
 */
package app.cover2

enum class SwipeDirection {
    SWIPE_UP,
    SWIPE_DOWN
}
