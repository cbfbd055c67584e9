/*
 * Turns tag events into navigation: onCommentSelected opens a dialog listing the item's children,
 * and onTagClicked opens tag search in SearchNewActivity. Neither does anything until bind
 * supplies a fragment, and the dialog also needs a listener, which receives the dialog's
 * selections.
 */
package app.coin.ui

import androidx.fragment.app.Fragment
import app.donate.callback.TagsDialogFragment
import app.ui.util.childFragmentManagerOrNull
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData

class TagNavigatorImpl : ChapterTagListener {
    private var listener: ExtendedTagListener? = null
    private var fragment: Fragment? = null

    override fun onCommentSelected(tagItemViewModel: TagItemViewModel) {
        val tract = listener ?: return
        val tagListDialog = TagsDialogFragment()
        tagListDialog.setListener(tract)
        tagListDialog.setTags(tagItemViewModel.children)
        // The dialog is shown only if the bound fragment yields a child fragment manager.
        fragment?.childFragmentManagerOrNull?.run {
            tagListDialog.show(this, "See All Tag")
        }
    }

    override fun onTagClicked(tagViewModel: TagViewModel) {
        fragment?.run {
            // Search needs an attached activity to start; otherwise the click is dropped.
            activity?.let {
                SearchNewActivity.startTag(it, SearchTagIntentData(
                        tagViewModel.tagData.tag_group_id,
                        tagViewModel.name,
                        tagViewModel.id,
                        tagViewModel.tagData))
            }
        }
    }

    fun bind(fragment: Fragment, listener: ExtendedTagListener?) {
        this.fragment = fragment
        this.listener = listener
    }
}
