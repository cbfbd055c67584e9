/*
 * Shows an article collaboration invitation: builds its view model from the fragment arguments,
 * lays the content out in a grid and starts loading the article info. It then reacts to the view
 * model's events by opening pages, dialogs or toasts, or by finishing the host activity. The view
 * model's author list is kept in step through EventBus add, edit and delete events and through a
 * fragment result from the writer-name selection page. EventBus registration and the result
 * listener are set up in onBindingCreated and removed in onDestroyView, so the two must stay
 * paired.
 */
package com.dorvoza.readawrite.ui.createnovel.collabnovel

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.author2.AuthorListBox
import app.author2.AuthorListContainer
import app.author2.AuthorListHolder
import app.authorlist.dialog.AuthorListDialogItemViewModel
import app.authorlist.dialog.AuthorSelectionListener
import app.ui.listdialog.BottomSheetDialog
import collaboration.InviteInArticleCollaborationViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType
import com.dorvoza.readawrite.ui.createnovel.CreateNovelSummaryInfoActivity
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import app.binding.ChatNovelContentBinding
import app.ui.util.EventBus as EventBusHelper
import app.ui.util.fragmentManagerOrNull
import app.ui.util.getParentFragmentManagerOrNull
import app.ui.util.replaceFirstMatching
import app.ui.util.setBoldSpan
import app.authoredit.toAuthorModel
import app.createnovel.selectcategory.CreateNovelPageDialogFragment
import app.utils.ObserverAdapter
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.roundCorners

class CollabNovelFragment() : BaseBindingFragment<ChatNovelContentBinding>(), AuthorSelectionListener {
    companion object {
        /**
         * Stores the article guid and verify code under the argument keys; the view model factory
         * below passes these arguments as default state, so the SavedStateHandle can read them.
         */
        fun newInstance(articleGuid: String, verifyCode: String) = CollabNovelFragment().apply {
            arguments = Bundle().also {
                it.putString("argArticleGuid", articleGuid)
                it.putString("argVerifyCode", verifyCode)
            }
        }

    }

    override fun getLayoutId(): Int
        = R.layout.fragment_invite_in_article_collaboration

    private val viewModel by viewModels<InviteInArticleCollaborationViewModel> {
        // The fragment is the saved-state owner and its arguments are the defaults, so every
        // created view model gets a handle that is seeded from the arguments.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                return InviteInArticleCollaborationViewModel(
                    handle
                ) as T
            }
        }
    }

    override fun onBindingCreated(binding: ChatNovelContentBinding, master: Bundle?) {
        binding.viewModel = viewModel
        binding.listView.run {
            // Three columns on tablet layouts and two elsewhere.
            layoutManager = GridLayoutManager(
                context,
                if (UiHelper.isTabletUi(context)) 3 else 2
            ).apply {
                // Every item spans one column, so each row holds exactly three or two items.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = 1
                }
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Tablet: positions 0 and 1 get spacing and position 2 does not, because
                    // (2+1)%3 is 0. Phone: even positions such as 0 get spacing and odd ones such
                    // as 1 do not.
                    val shouldAddSpacing = if (UiHelper.isTabletUi(context)) {
                        (parent.getChildAdapterPosition(view) + 1) % 3 != 0
                    } else {
                        parent.getChildAdapterPosition(view) % 2 == 0
                    }
                    if (shouldAddSpacing) {
                        // Only the right offset is set, and only for the cells chosen above.
                        outRect.right = UiHelper.getResourceDimension(R.dimen.space_between_grid_view).toInt()
                    }
                }
            })
        }

        // Runs each time the binding is created, so recreating the view loads the article info
        // again.
        viewModel.loadArticleInfo()

        // This observer and most of the ones below use the fragment itself as lifecycle owner, not
        // the view's owner.
        viewModel.loginRequiredEvent.run {
            observe(this@CollabNovelFragment, ObserverAdapter {
                requireActivity()?.let { UiHelper.showLoginSheet(it, null) }
            })
        }

        viewModel.authorListDialogEvent.run {
            observe(this@CollabNovelFragment, ObserverAdapter {
                // The selection page gets the event's payload as its content.
                val dialog = CreateNovelPageDialogFragment.FACTORY.newInstance(
                    CreateNovelFragmentPageType.SelectWriterName(it)
                )
                // If no parent fragment manager is available, the dialog is not shown.
                getParentFragmentManagerOrNull()?.let { dialog.show(it, "") }
            })
        }

        viewModel.userIdEvent.run {
            this.observe(this@CollabNovelFragment, ObserverAdapter { userId ->
                context?.let { PublisherPageActivity.start(it, userId) }
            })
        }

        viewModel.articleEvent.run {
            this.observe(this@CollabNovelFragment, ObserverAdapter { article ->
                requireActivity()?.let { ArticleDetailActivity.Launcher.start(it, article) }
            })
        }

        viewModel.actionEvent.observe(this@CollabNovelFragment, ObserverAdapter {
            requireActivity()?.finish()
        })

        viewModel.errorMessageEvent.run {
            observe(this@CollabNovelFragment, ObserverAdapter(ToastHelper::show))
        }

        // When the article is null, empty strings are passed for the guid and the publisher id.
        // The summary screen is started before the host activity finishes.
        viewModel.groupNameEvent.observe(this, ObserverAdapter {
            context?.let {
                CreateNovelSummaryInfoActivity.start(
                    from = it,
                    articleGuid = viewModel.article?.articleGuid ?: "",
                    publisherId = viewModel.article?.userIdPublisher ?: "",
                    isCollaboration = true
                )
                requireActivity()?.finish()
            }
        })

        viewModel.dismissEvent.run {
            observe(this@CollabNovelFragment, ObserverAdapter {
                // The header is the invitation text, then a space, then the delinked text. Only
                // the invitation part is bold: with a 10-character invitation text, the bold span
                // covers 0 to 10.
                val headerText = SpannableStringBuilder()
                val collaborativeInvitationText =
                    UiHelper.getString(R.string.collaborative_invitation)
                val delinkedText = UiHelper.getString(R.string.delinked)
                headerText.append(
                    "$collaborativeInvitationText ",
                    delinkedText
                )
                headerText.setBoldSpan(0, collaborativeInvitationText.length)
                val header = SpannedString(headerText)

                val descriptionText = SpannableStringBuilder()
                val drawDelinkedFromApprovedCollaborativeInvitation =
                    UiHelper.getString(R.string.draw_delinked_from_approved_collaborative_invitation)
                val areYouSureYouWantToDelinked =
                    UiHelper.getString(R.string.are_you_sure_you_want_to_delinked)
                // The two description strings are split by a blank line, and only the first
                // paragraph is made bold.
                descriptionText.append(
                    "$drawDelinkedFromApprovedCollaborativeInvitation\n\n",
                    areYouSureYouWantToDelinked
                )
                descriptionText.setBoldSpan(0, drawDelinkedFromApprovedCollaborativeInvitation.length)
                // The sheet content is a pair of header and description.
                val bottomSheet = BottomSheetDialog.Builder()
                    // 2131558619 is the sheet's layout resource
                    .setContent(header to SpannedString(descriptionText), 2131558619, null)
                    .setTitle(UiHelper.getString(2131952620)).build()
                // The sheet is shown only if a fragment manager is available; otherwise the event
                // has no visible effect.
                fragmentManagerOrNull?.let { bottomSheet.show(it, "") }
            })
        }

        // This is the one observer tied to viewLifecycleOwner, so it holds a binding only while
        // that view lives.
        viewModel.refreshEvent.observe(viewLifecycleOwner, ObserverAdapter(CoverImageObserver(binding)))
        // With no authors, the add/edit writer-name page opens with a Create action whose three
        // fields are empty.
        viewModel.emptyAuthorListEvent.observe(this, ObserverAdapter {
            val dialog = CreateNovelPageDialogFragment.FACTORY.newInstance(
                CreateNovelFragmentPageType.AddEditWriterName(AuthorAction.Create(
                    "", "", ""
                ))
            )
            getParentFragmentManagerOrNull()?.let { dialog.show(it, "") }
        })

        // A result carrying an AuthorModel under "selectWriterName" goes through onAuthorSelected
        // just as a dialog pick would. A result without it is ignored.
        setFragmentResultListener("fragmentResultKey") { requestKey, bundle ->
            run {
                bundle.getParcelable<AuthorModel>("selectWriterName")?.let {
                    onAuthorSelected(
                        AuthorListDialogItemViewModel(it, true)
                    )
                }
            }
        }
        EventBusHelper.register(this)
    }

    /**
     * Ignores the emitted value and rounds the thumbnail corners by 10dp, converted to pixels, on
     * every refresh.
     */
    private class CoverImageObserver(private val binding: ChatNovelContentBinding) :
        (Any?) -> Unit {
        override fun invoke(value: Any?) {
            binding.thumbView.roundCorners(UiHelper.dpToPx(10f))
        }
    }

    /**
     * Hands the view model a copy of the model rather than the dialog item's own instance.
     */
    override fun onAuthorSelected(item: AuthorListDialogItemViewModel) {
            run {
                viewModel.setSelectedAuthor(item.model.copy())
            }
    }

    /**
     * The emptiness check runs before the list is updated, so a first-ever author is selected
     * automatically. The new author is then put at the front of the list. If selectedAuthors is
     * null, null is passed to setAuthors.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onAddAuthorSuccessEvent(event: AuthorListHolder) {
            val newAuthor = event.authorList.toAuthorModel()
            val shouldSelectAuthor = viewModel.hasNoAuthors()
            if (shouldSelectAuthor) {
                viewModel.setSelectedAuthor(newAuthor)
            }
            val authors =
                viewModel.selectedAuthors?.toMutableList()
                ?.also { authors -> authors.add(0, newAuthor) }
            viewModel.setAuthors(authors)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEditAuthorSuccessEvent(event: AuthorListContainer) {
            val updatedAuthor = event.authorList.toAuthorModel()
            // The selection is replaced only when the edited author has the same id as the
            // selected one.
            if (viewModel.selectedAuthor?.id == updatedAuthor.id) {
                viewModel.setSelectedAuthor(updatedAuthor)
            }
            // The list gets whatever replaceFirstMatching returns for the author whose id matches.
            // A null list passes null through.
            viewModel.setAuthors(
                viewModel.selectedAuthors?.toMutableList()?.let { authors ->
                    authors.replaceFirstMatching(updatedAuthor) {
                        it.id == updatedAuthor.id
                    }
                }
            )
    }

    @org.greenrobot.eventbus.Subscribe
    fun onDeleteAuthorSuccessEvent(event: AuthorListBox) {
            val deletedAuthor = event.authorList.toAuthorModel()
            // Clears the selection first if the deleted author was the selected one.
            if (viewModel.selectedAuthor?.id == deletedAuthor.id) {
                viewModel.setSelectedAuthor(null)
            }
            // Every entry with the deleted id is removed, not just the first.
            viewModel.setAuthors(
                viewModel.selectedAuthors?.toMutableList()?.also { authors ->
                    authors.removeAll { author -> author.id == deletedAuthor.id }
                }
            )

            // Checked after setAuthors, so it sees the list without the deleted author; deleting
            // the last author also clears the selected authors.
            if (viewModel.hasNoAuthors())
                viewModel.clearSelectedAuthors()

    }

    /**
     * Unregisters and clears the result listener before the superclass tears the view down,
     * matching the setup in onBindingCreated.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        clearFragmentResultListener("fragmentResultKey")
        super.onDestroyView()
    }
}
