/*
 * Single shared ChatNovelItemState value that marks the select-hidden case.
 */
package app.chatnovel.create

object ChatNovelSelectHiddenState : ChatNovelItemState()
