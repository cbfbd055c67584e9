/*
 * Handles reader events for the donation flow by calling back into ChapterReaderView. bindItem
 * flips an item's selection when the view allows it. onShow and bindChapter post messages through
 * onUrlLoaded. Once a selectable item is selected, bindChapter toggles the header's background
 * switch and hides the menu.
 */
package app.reader.chapter

import com.dorvoza.readawrite.R
import app.chatnovel.reader.SelectableChatNovelItem
import app.utils.UiHelper

class DonationPresenter(
    private val view: ChapterReaderView
) : ReaderItemBinder {
    override fun bindItem(viewModel: SelectableChatNovelItem) {
        if (!view.canPlayItem(viewModel)) return
        // Flips the current value, so a second call on the same item clears it.
        viewModel.getSelection().set(!viewModel.getSelection().get())
    }

    override fun onShow() {
        view.onUrlLoaded(UiHelper.getString(
            when (view.isMenuShowing()) {
                true -> R.string.one_view_playing
                false -> R.string.donate_stamp_detail_1
            }
        ))
    }

    override fun onHide() {}

    override fun onDestroy() {
        // Setting the cover to itself re-runs its setter without changing the value.
        view.setCoverUri(view.getCoverUri())
    }

    override fun bindChapter(viewModel: ArticleHeaderViewModel) {
        // Proceed only when one of the items is selected
        val currentSelection = viewModel.items.find {
            it is SelectableChatNovelItem && it.getSelection().get()
        }
        if (currentSelection != null) {
            // Only the switch flips here; the header's derived background fields follow once
            // ArticleHeaderViewModel.refresh runs.
            viewModel.backgroundDrawable.set(!viewModel.backgroundDrawable.get())
            view.hideMenu()
        } else {
            view.onUrlLoaded(UiHelper.getString(R.string.donate_stamp_detail_2))
        }
    }

    override fun refreshViews() {
        view.hideMenu()
    }
}
