/*
 * Shows a dialog that lists chapters to buy. newInstance puts the article name and price into
 * arguments, and keeps the chapter list and listener in fields; the lazily built view model gets
 * all of these through its factory. After creation, the fragment feeds the view model's item list
 * to the recycler adapter and reacts to one-shot events by notifying the listener or refreshing
 * chapters. onAttach falls back to a parent fragment as the listener, and showing and dismissing
 * are reported to FragmentHelper.
 */
package reader.buyallchapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChatNovelCommentBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.FragmentHelper
import app.ui.util.inflateFragmentBinding
import app.utils.EventObserver
import app.utils.ObserverAdapter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter.ChapterBuy

class BuyAllChapterDialogFragment : DialogFragment() {

  /* Binding */
  private var binding: ChatNovelCommentBinding? = null

  /* View Model Creator */
  private val viewModel: BuyAllChapterViewModel by this.createViewModelLazy(viewModelClass = BuyAllChapterViewModel::class, storeProducer = { viewModelStore }, extrasProducer = { defaultViewModelCreationExtras}, factoryProducer = { createViewModelFactory() })

  /* View Model Factory Creator */
  private fun createViewModelFactory(): ViewModelProvider.Factory {
    // Passes this fragment, the bundle built by newInstance, and the chapter list held in the
    // field.
    return BuyAllChapterViewModelFactory(
            this,
            arguments,
            chapters
    )
  }

  /* RecyclerView Adapter */
  private val adapter: ItemRecyclerAdapter = ItemRecyclerAdapter(lifecycleOwner = this)

  /* Chapters */
  private var chapters: List<ChapterBuy> = emptyList()

  /**
   * Set by newInstance or setListener, otherwise filled from the parent fragment in onAttach;
   * onDetach clears it.
   */
  private var listener: ChapterBuyListener? = null

  fun setListener(listener: ChapterBuyListener?) {
    this.listener = listener
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The item list is observed with the fragment as owner, while the events below use the view
    // lifecycle owner.
    this.viewModel.chapterItems.observe(this, ObserverAdapter { this.adapter.submitItems(it) })
    this.viewModel.buyAllEvent.observe(this.viewLifecycleOwner, EventObserver {
      lifecycleScope.c { this@BuyAllChapterDialogFragment.Kg() }
    })
    this.viewModel.chaptersEvent.observe(this.viewLifecycleOwner, EventObserver {
      // The listener, if any, gets the updated chapters before the lifecycleScope call runs.
      listener?.onChaptersUpdated(it)
      lifecycleScope.c { this@BuyAllChapterDialogFragment.Kg() }
    })
    // A refresh event makes the view model reload its chapters.
    this.viewModel.refreshEvent.observe(this.viewLifecycleOwner, EventObserver { this.viewModel.refreshChapters() })
  }

  companion object {
    fun newInstance(articleName: String, buyAllPrice: Int, chapters: List<ChapterBuy>, listener: ChapterBuyListener?): BuyAllChapterDialogFragment {
      val fragment = BuyAllChapterDialogFragment()
      fragment.setListener(listener)

      // Build the dialog's arguments.
      val args = Bundle().apply {
        putString("argArticleName", articleName)
        putInt("argBuyAllPrice", buyAllPrice)
      }.also {
        // The chapter list is not stored in the bundle; it goes straight into the field that the
        // factory reads.
        fragment.chapters = chapters
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun onAttach(context: Context) {
    (this.parentFragment as? ChapterBuyListener)?.let {
      if (this.listener == null) {
        this.listener = it
      }
    }
    super.onAttach(context)
  }

  override fun onDetach() {
    super.onDetach()
    this.listener = null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Paired with onDialogDismissed in onDismiss.
    activity?.let { FragmentHelper.onDialogShown(it) }
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // If inflation yields null, every binding step below is skipped and onCreateView returns null.
    binding = inflateFragmentBinding(R.layout.dialog_buy_all_chapter, container) as ChatNovelCommentBinding?
    binding?.lifecycleOwner = viewLifecycleOwner
    binding?.viewModel = viewModel
    // A transparent window background lets only the layout's own drawing show.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    return binding?.loadingContainer
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.recyclerView?.apply {
      adapter = this@BuyAllChapterDialogFragment.adapter
      // Vertical, non-reversed list.
      layoutManager = LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    activity?.let { FragmentHelper.onDialogDismissed(it) }
    super.onDismiss(dialog)
  }
}
