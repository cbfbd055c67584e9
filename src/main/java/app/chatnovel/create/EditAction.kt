/*
 * Closed set of edit outcomes, in which only Replace and Revert carry data.
 */
package app.chatnovel.create

import java.util.concurrent.atomic.AtomicBoolean

sealed class EditAction {
    object Keep : EditAction()
    object Discard : EditAction()
    data class Replace(val value: String? = null) : EditAction()
    /**
     * Each Revert gets its own AtomicBoolean by default, so data-class equality compares the flags
     * by identity.
     */
    data class Revert(
        val isAlreadyIgnore: AtomicBoolean = AtomicBoolean(false)
    ) : EditAction()
    object Dismiss : EditAction()
}
