/*
 * The contract the GIF search screen calls into, beyond its InputOption input events.
 */
package app.gifsearch

import chapterlist.ui.InputOption

interface GifSearchPresenter : InputOption {
    fun onSearchRequested()
    fun onGifSelected(item: GifItem)

    fun attachView(view: GifSearchView?)
    fun start()
}
