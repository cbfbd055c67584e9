/*
 * Forwards each refresh to the attached Loadable view, and does nothing while no view is attached.
 */
package app.search

class DetachablePresenter: Refreshable {

    private var view: Loadable? = null

    override fun refresh() {
        view?.load()
    }

    fun attachView(view: Loadable) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
