/*
 * Shows a dialog of donation items for one novel. newInstance packs the item id, thumbnail, count,
 * publisher id and book type into arguments, and onCreate reads them back. onCreateView then
 * builds a DonatePresenter from the id, publisher and type, and a DonateDetailViewModel from the
 * thumbnail and count. It binds both to the layout and gives the presenter to the recycler
 * adapter. The presenter is attached in onStart and detached in onDestroy, and its DonateView
 * callbacks send results into the view model, the adapter or an in-app web page. Arguments must be
 * read before onCreateView, because both objects are built from them.
 */
package app.donate.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChatNovelListBinding4
import app.binding.adapters.ItemRecyclerAdapter
import app.reader.detail.DonatePresenter
import app.state.DonateDetailViewModel
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.DonateItemDetail
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import app.model3.ListItem
import app.model3.ListItem2
import donate.callback.DonateView

class DonateDialogFragment : DialogFragment(), DonateView {
  override fun showLoading() {
    dialog?.dismiss()
  }

  companion object {
    fun newInstance(
      novelId: Int,
      thumbnail: String,
      currentCount: Int,
      publisherId: String,
      type: BookType
    ): DonateDialogFragment {
      // These keys must match the ones read in onCreate; the book type goes in as a Serializable.
      val bundle = Bundle().apply {
        putInt("donateItemId", novelId)
        putString("donateThumbnail", thumbnail)
        putInt("donateCount", currentCount)
        putString("donatePublisherId", publisherId)
        putSerializable("donateBookType", type)
      }

      return DonateDialogFragment().apply {
        arguments = bundle
      }
    }
  }

  private var binding: ChatNovelListBinding4? = null

  private var viewModel: DonateDetailViewModel? = null
  private var presenter: DonatePresenter? = null

  /**
   * These are null only when arguments is null; a missing int key reads as 0.
   */
  private var donateItemId: Int? = null
  private var donateThumbnail: String? = null
  private var donateCount: Int? = null
  private var donatePublisherId: String? = null
  private var donateBookType: BookType? = null

  private var adapter: ItemRecyclerAdapter? = null
  /**
   * Set once a URL has been opened in WebViewActivity and reported by isActive; nothing here
   * resets it.
   */
  private var webOpened = false

  override fun setDonateEnabled(enable: Boolean) {
    viewModel?.setExpanded(enable)
  }

  override fun isActive(): Boolean {
    return webOpened
  }

  override fun setDonateVisible(visible: Boolean) {
    viewModel?.setHighlighted(visible)
  }

  override fun setVisible(loading: Boolean) {
    viewModel?.setPrimaryVisible(loading)
  }

  override fun setProcess(processing: Boolean) {
    viewModel?.setSecondaryVisible(processing)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    donateItemId = arguments?.getInt("donateItemId")
    donateCount = arguments?.getInt("donateCount")
    donateThumbnail = arguments?.getString("donateThumbnail")
    donatePublisherId = arguments?.getString("donatePublisherId")
    donateBookType = arguments?.getSerializable("donateBookType") as BookType?
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_warning, container, false)

    // Title removal has to be requested before the dialog's content is set, which happens after
    // onCreateView returns.
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

    // A fresh presenter is built each time the view is created, from the arguments read in
    // onCreate.
    presenter = DonatePresenter(donateItemId, donatePublisherId, donateBookType)

    viewModel = DonateDetailViewModel(donateThumbnail, donateCount)
    binding?.viewModel = viewModel
    binding?.adapterViewModel = presenter

    adapter = ItemRecyclerAdapter(presenter)
    binding?.recyclerView?.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding?.recyclerView?.adapter = adapter

    return binding?.root
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter?.detachView()
  }

  override fun onResume() {
    super.onResume()

    // The width is the short screen side, capped at 430dp once that side exceeds 450dp. A 400dp
    // side gives 400dp, 440dp gives 440dp, and 600dp gives 430dp; the height always wraps content.
    val screenShortEdge = UiHelper.getScreenShortSideDp(context)
    if (screenShortEdge > 450f) {
      dialog?.window?.setLayout(
        UiHelper.dpToPx(430f, context).toInt(),
        WindowManager.LayoutParams.WRAP_CONTENT
      )
    } else {
      dialog?.window?.setLayout(
        UiHelper.dpToPx(screenShortEdge, context).toInt(),
        WindowManager.LayoutParams.WRAP_CONTENT
      )
    }

    // A transparent window background lets the layout's own shape show instead of the default
    // dialog frame.
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
  }

  override fun onStart() {
    super.onStart()
    // attachView runs on every start, while detachView runs only once, in onDestroy.
    presenter?.attachView(this)
  }

  override fun showItems(itemViewModel: List<ListItem>) {
    // Only ListItem2 entries reach the adapter; items of any other ListItem type are dropped.
    adapter?.submitItems(itemViewModel.filterIsInstance<ListItem2>())
  }

  override fun showMessage(url: String) {
    // With no host activity the URL is ignored and webOpened stays false.
    val fragmentActivity = activity ?: return

    WebViewActivity.openInApp(fragmentActivity, url)
    webOpened = true
  }

  override fun showItemDetail(donateItemDetail: DonateItemDetail?) {
    // A null detail leaves the view model as it was.
    donateItemDetail?.let { viewModel?.bindDetail(it) }
  }
}
