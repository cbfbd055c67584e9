package app.ui.comment

import androidx.fragment.app.Fragment
import app.binding.adapters.BasePresenter
import app.binding.adapters.LifecycleAware

/**
 * A comment list page's presenter as its fragment and layout drive it: the fragment attaches
 * itself, starts the presenter once it is resumed and ends it with its view.
 */
interface CommentPresenter : BasePresenter, LifecycleAware {
    fun attachFragment(fragment: Fragment)
    fun start()
    fun loadComments()
    fun showEmpty2()
    fun showError()
    fun clearList()
    fun onDestroyView()
}
