/*
 * Presenter contract: attach a view, load, reset and reload with clear3, then stop.
 */
package app.store.youmayalsolike

import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemInteractionListener

interface YouMayAlsoLikePresenter : ItemInteractionListener, BasePresenter {
    fun clear3()
    fun stop()
    fun startLoad()
    fun attach(view: YouMayAlsoLikeView)
}
