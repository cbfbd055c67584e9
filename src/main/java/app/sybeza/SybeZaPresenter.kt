package app.sybeza

import chapterlist.ui.InputOption

/**
 * Also handles input-bar callbacks from InputOption: submit, clear, close and editor actions.
 */
interface SybeZaPresenter : InputOption {
    fun onSearchRequested()
    fun onGifSelected(item: GifItem)

    fun attachView(view: SybeZaView?)
    fun start()
}
