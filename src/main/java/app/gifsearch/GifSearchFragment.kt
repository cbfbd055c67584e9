/*
 * Hosts the GIF search screen and implements GifSearchView, so the presenter drives it through
 * that interface while the layout binds to the view model for the search text and the loading,
 * error and empty flags. onCreateView inflates the binding and wires the list adapter. It then
 * attaches itself to the presenter and calls start, which loads trending GIFs. onDestroyView
 * detaches it so that late results reach no view. Picking a GIF hands it back to the calling
 * activity as a result and finishes that activity.
 */
package app.gifsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import app.binding.TextRecyclerBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.inflateFragmentBinding
import app.ui.util.setBooleanValue
import app.ui.util.setStringValue
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.SearchGifImage
import app.model3.ListItem2

class GifSearchFragment : Fragment(), GifSearchView {
    companion object {}


    private var binding: TextRecyclerBinding? = null
    private val viewModel = GifSearchViewModel()
    /**
     * Created on first use, and the adapter below is given the same presenter, so both talk to one
     * instance.
     */
    private val presenterLazy = lazy { createPresenter() }

    private fun createPresenter(): GifSearchPresenter {
        return GifSearchPresenterImpl()
    }

    private val presenter: GifSearchPresenter
        get() = presenterLazy.value

    private fun createAdapter(screen: GifSearchFragment): ItemRecyclerAdapter {
        return ItemRecyclerAdapter(screen.presenter)
    }

    private val adapterLazy = lazy { createAdapter(this) }

    private val adapter by adapterLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation yields null, nothing below is wired and onCreateView returns a null root.
        binding = inflateFragmentBinding<TextRecyclerBinding>(R.layout.fragment_search_gif, container)?.apply {
            // Pad the list's bottom by the system bottom inset
            listView.setInsetsListener { view: View, insets: Insets, _: InitialPadding ->
                view.setPadding(0, 0, 0, insets.bottom)
            }
            stateHolder = viewModel
            dataHolder = presenter
            listView.adapter = adapter
            // With no item animator, list refreshes swap rows without change animations.
            listView.itemAnimator = null
        }
        // The view is attached before start because start reports its loading state through the
        // attached view.
        presenter.attachView(this)
        presenter.start()
        return binding?.root
    }


    override fun onDestroyView() {
        presenter.attachView(null)
        super.onDestroyView()
    }

    override fun getSearchText(): String? {
        return viewModel.text
    }

    override fun returnSelectedGif(searchGifImage: SearchGifImage) {
        val returnIntent = Intent()
        // The caller reads the GIF back under this extra key, and putExtra only accepts it if
        // SearchGifImage is Parcelable or Serializable.
        returnIntent.putExtra("searchGifImagekey", searchGifImage)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    override fun hideKeyboard() {
        activity?.let {
            UiHelper.hideKeyboard(it)
        }
    }

    override fun clearSearchText() {
        // Emptying the bound field also hides the clear button through the view model's change
        // callback.
        viewModel.searchTextField().setStringValue("")
    }

    override fun setLoading(loading: Boolean) {
        viewModel.loading.setBooleanValue(loading)
    }

    override fun showItems(items: List<ListItem2>) {
        adapter.submitItems(items)
    }

    override fun finishScreen() {
        activity?.finish()
    }

    override fun setErrorVisible(visible: Boolean) {
        viewModel.error.setBooleanValue(visible)
    }

    override fun setEmptyVisible(visible: Boolean) {
        viewModel.empty.setBooleanValue(visible)
    }

}
