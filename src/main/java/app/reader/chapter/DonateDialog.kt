/*
 * Builds a dialog holding a vertical list of the given items, or returns null when the fragment is
 * not ready. The list binding is inflated and its root becomes the dialog's view. The items go to
 * a new ItemRecyclerAdapter, and presenter is handed to both the adapter and the binding.
 */
package app.reader.chapter

import com.dorvoza.readawrite.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScrollableListBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.createAlertDialog
import app.ui.util.inflateFragmentBinding
import app.ui.util.isFragmentReady
import com.dorvoza.readawrite.ui.common.PreCachingLayoutManager
import app.model3.ListItem2

fun Fragment.showDonationList(
    viewModel: List<ListItem2>, presenter: ReaderLifecycleListener
) = if (!isFragmentReady) null else {
    val binding = inflateFragmentBinding<ScrollableListBinding>(R.layout.recyclerview_reader_item_chat_novel_chapter, null)
    val dialogWindow = createAlertDialog(true) {
        setupDialogContent(binding, this)
    }
    val adapter = ItemRecyclerAdapter(presenter)

    adapter.submitItems(viewModel)
    binding.recyclerView.apply {
        this.adapter = adapter
        layoutManager = PreCachingLayoutManager(this@showDonationList.requireContext(), RecyclerView.VERTICAL, false)
    }

    // The presenter that the adapter was built with is also bound as the list's model.
    binding.listModel = presenter

    dialogWindow
}

private fun setupDialogContent(it: ScrollableListBinding, dialog: AlertDialog.Builder) {
    dialog.setView(it.root)
}
