/*
 * Maps a position to a switch state: 2 is RIGHT, and any other value is LEFT.
 */
package com.dorvoza.readawrite.ui.view.button

fun toState(pos: Int): SwitchIconButton.State = when (pos) {
    1 -> SwitchIconButton.State.LEFT
    2 -> SwitchIconButton.State.RIGHT
    else -> SwitchIconButton.State.LEFT
}
