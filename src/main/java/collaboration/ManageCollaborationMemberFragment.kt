/*
 * Shows the collaborators of one article in a refreshable list and lets the user act on them
 * through popups and confirmation dialogs. newInstance packs the article guid and host flag into
 * arguments, and MemberViewModelFactory passes that bundle on as the default arguments of the view
 * model's SavedStateHandle. onBindingCreated builds the list, starts a load and then observes the
 * view model's LiveData streams. uiState drives the list, empty and error views, while the click,
 * request and error streams open menus, dialogs and toasts. A confirmed dialog choice calls back
 * into the view model, and its results come back through the same observed streams.
 */
package collaboration

import app.utils.showDialogForFragment
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RefreshListBinding3
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ApiError
import app.chatnovel.event.ArticleGuidEvent
import app.content.ContentNotFoundState
import app.ui.util.EventBus
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.UiHelper
import app.dialog.popup.ListPopupDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import kotlinx.coroutines.launch

class ManageCollaborationMemberFragment : BaseBindingFragment<RefreshListBinding3>(), ActiveProvider {
  companion object {
    /**
     * The bundle becomes the default arguments of the view model's SavedStateHandle through
     * MemberViewModelFactory, so these keys are how the view model can find the two values.
     */
    fun newInstance(articleGuid: String, isHostMember: Boolean): ManageCollaborationMemberFragment {
      return ManageCollaborationMemberFragment().apply {
        this.arguments = Bundle().apply {
          putString("argArticleGuid", articleGuid)
          putBoolean("argIsHostMember", isHostMember)
        }
      }
    }
  }

  /**
   * The factory lambda runs lazily on first access, which is after newInstance has set arguments.
   */
  private val viewModel: ManageCollaborationMemberViewModel
      by viewModels { MemberViewModelFactory(this@ManageCollaborationMemberFragment, arguments) }

  private val bindingState = ContentNotFoundState(layoutResId = com.dorvoza.readawrite.R.attr.set_background_color)
  /**
   * Null until onBindingCreated; the span lookup and the Loaded branch read it from this field.
   */
  private var adapter: ItemRecyclerAdapter? = null

  override fun getLayoutId(): Int = R.layout.fragment_recycler_view

  override fun onBindingCreated(binding: RefreshListBinding3, savedInstanceState: Bundle?) {
    binding.setListModel(bindingState)
    binding.setHeaderModel(viewModel)

    adapter = ItemRecyclerAdapter(viewModel)
    binding.recyclerList.apply {
      // The same gap is added on the left and right only; top and bottom stay zero.
      setPadding(
        UiHelper.getResourceDimension(context, R.dimen.screen_padding_gap_size).toInt(),
        0,
        UiHelper.getResourceDimension(context, R.dimen.screen_padding_gap_size).toInt(),
        0
      )
      adapter = this@ManageCollaborationMemberFragment.adapter
      layoutManager = when {
        UiHelper.isTabletUi(context) -> {
          // The decoration is added only in the grid branch, so phones get no extra column gap.
          addItemDecoration(MemberItemDecoration())
          GridLayoutManager(context, 2).apply {
            // Member items take one column, every other item spans the full row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
              override fun getSpanSize(position: Int): Int {
                // Example: with spanCount 2, a CollaboratorItem takes 1 span (half a row) and any
                // other item takes 2; the adapter was assigned just above, so the non-null
                // assertion holds once layout runs.
                return if (this@ManageCollaborationMemberFragment.adapter!!.items[position] is CollaboratorItem) 1 else spanCount
              }
            }
          }
        }
        else -> {
          LinearLayoutManager(context)
        }
      }
    }

    // Pull-to-refresh reuses the initial load call; the spinner is cleared only in the Loaded
    // branch and the non-connection Failed branch.
    binding.refreshLayout.setOnRefreshListener {
      viewModel.onRetry3()
    }

    // The load starts before the observers attach; LiveData hands its latest value to an observer
    // once it becomes active, so a result that arrives first is still shown.
    viewModel.onRetry3()

    viewModel.uiState.observe(viewLifecycleOwner) { state ->
      when (state) {
        // Idle shows the empty placeholder, hides the error view and leaves the refresh spinner
        // untouched.
        ManageCollaborationMemberViewModel.UiState.Idle -> {
          bindingState.showEmpty.set(true)
          bindingState.contentNotFoundViewModel.visible.set(false)
        }
        is ManageCollaborationMemberViewModel.UiState.Loaded -> {
          adapter?.submitItems(state.getItems())
          bindingState.showEmpty.set(false)
          bindingState.contentNotFoundViewModel.visible.set(false)
          binding.refreshLayout.isRefreshing = false
        }
        is ManageCollaborationMemberViewModel.UiState.Failed -> {
          // A NoConnection failure leaves every view as it was, including the spinner, and only
          // posts OnInvalidTokenEvent with the failure message.
          if (state.failure is ApiError.NoConnection) {
            EventBus.post(OnInvalidTokenEvent(state.failureMessage))
          }
          else {
            bindingState.showEmpty.set(false)
            bindingState.contentNotFoundViewModel.visible.set(true)
            bindingState.contentNotFoundViewModel.message.set(state.failureMessage)
            binding.refreshLayout.isRefreshing = false
          }
        }
      }
    }

    // The pair holds the tapped view, which anchors the popup, and the member it belongs to.
    viewModel.viewClickEvent.observe(viewLifecycleOwner) {
      showMemberActionMenu(it.first, it.second)
    }

    viewModel.errorMessage.observe(viewLifecycleOwner) {
      showToast(it)
    }

    viewModel.inviteMemberRequest.observe(viewLifecycleOwner) {
      showConfirmApproveInviteMemberCollabDialog(it)
    }

    viewModel.removeMemberRequest.observe(viewLifecycleOwner) {
      showConfirmRemoveInviteMemberCollabDialog(it)
    }

    // Each emitted value is passed to PublisherPageActivity.start; nothing happens if the fragment
    // has no context.
    viewModel.inviteCount.observe(viewLifecycleOwner) {
      context?.let { context ->
        PublisherPageActivity.start(context, it)
      }
    }

    // Any refresh event pops this fragment off the parent's back stack, whatever its payload.
    viewModel.getRefreshEvent().observe(viewLifecycleOwner) {
      parentFragmentManager.popBackStack()
    }
  }

  override fun isActive(): Boolean {
    // isActive always returns false. Its only effect is posting ArticleGuidEvent while the view
    // model is processing and has a guid. The guid is read twice, so the assertion relies on it
    // staying the same between the check and the post.
    if (viewModel.processing && viewModel.articleGuid != null) {
      EventBus.post(ArticleGuidEvent(viewModel.articleGuid!!))
    }

    return false
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Written before super so the value is in the bundle under "argFirstUserData".
    outState.putParcelable("argFirstUserData", viewModel.firstUserData)
    super.onSaveInstanceState(outState)
  }

  private fun showConfirmApproveInviteMemberCollabDialog(member: CollaboratorItem) {
    lifecycleScope.launch {
      // withResumed suspends until the lifecycle is at least RESUMED, so a request made while
      // paused shows its dialog on resume; lifecycleScope drops it if the fragment is destroyed
      // first.
      withResumed {
        this@ManageCollaborationMemberFragment.showDialogForFragment(
          viewModel = ButtonData(
            title = UiHelper.getString(R.string.jp_invite_approve_request_title),
            subtitle = UiHelper.getString(
              R.string.jp_invite_approve_request_description,
              member.displayName,
              viewModel.articleName,
              member.authorName
            ),
            message = UiHelper.getString(R.string.ok),
            footer = UiHelper.getString(R.string.cancel),
            type = NoticeType.NORMAL_IMPORTANT,
          ),
          callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
              // Only a confirmed choice acts; cancel does nothing. Approval sends both the user id
              // and authorIdCollaborator.
              if (actionType == DialogChoice.ConfirmedChoice) {
                viewModel.approveInviteMember(member.userId, member.authorIdCollaborator)
              }
            }
          }
        )
      }
    }
  }

  /**
   * Same flow as the approve dialog, but with the remove-invite strings; confirming calls
   * removeInviteMember with the user id alone.
   */
  private fun showConfirmRemoveInviteMemberCollabDialog(member: CollaboratorItem) {
    lifecycleScope.launch {
      withResumed {
        this@ManageCollaborationMemberFragment.showDialogForFragment(
          viewModel = ButtonData(
            title = UiHelper.getString(R.string.alert_remove_invite_title),
            subtitle = UiHelper.getString(
              R.string.alert_remove_invite_content,
              member.displayName,
              viewModel.articleName,
              member.authorName
            ),
            message = UiHelper.getString(R.string.ok),
            footer = UiHelper.getString(R.string.cancel),
            type = NoticeType.NORMAL_IMPORTANT
          ),
          callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
              if (actionType == DialogChoice.ConfirmedChoice) {
                viewModel.removeInviteMember(member.userId)
              }
            }

          }
        )
      }
    }
  }

  /**
   * Reached only from the popup menu in showMemberActionMenu; confirming calls
   * onClickInviteOutMember with the member's user id.
   */
  private fun showConfirmRemoveMemberCollabDialog(member: CollaboratorItem) {
    lifecycleScope.launch {
      withResumed {
        this@ManageCollaborationMemberFragment.showDialogForFragment(
          viewModel = ButtonData(
            title = UiHelper.getString(R.string.alert_remove_member_title),
            subtitle = UiHelper.getString(
              R.string.jp_kick_collaboration_member,
              member.displayName,
              viewModel.articleName
            ),
            message = UiHelper.getString(R.string.ok),
            footer = UiHelper.getString(R.string.cancel),
            type = NoticeType.NORMAL_IMPORTANT
          ),
          callBack = object : DialogChoiceListener  {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
              if (actionType == DialogChoice.ConfirmedChoice) {
                viewModel.onClickInviteOutMember(member.userId)
              }
            }

          }
        )
      }
    }
  }

  private fun showMemberActionMenu(view: View, member: CollaboratorItem) {
    // Returns without showing anything when the fragment is detached.
    val context: Context = getContext() ?: return
    ListPopupDialog.Builder<String>(context).apply {
      // The menu holds a single entry, the remove-member title.
      addModels(listOf(UiHelper.getString(R.string.alert_remove_member_title)))
      setItemLayoutRes(R.layout.adapter_popup_text)
      setWidth(0f)
      setHeight(0f)
    }.build()
      .apply {
        setOnItemSelectedListener(object : ListPopupDialog.OnItemSelectedListener<String> {
          override fun onItemSelected(position: Int, selectedItem: String) {
            // The choice is matched by comparing its text with the same string resource, not by
            // position, so both sides must keep reading the same resource.
            if (selectedItem == UiHelper.getString(R.string.alert_remove_member_title)) {
              showConfirmRemoveMemberCollabDialog(member)
            }
          }
        })
        setFixedWidth(-2)
        showAtView(view)
      }
  }

  private fun showToast(message: String) {
    // Uses the fragment's current context with a short duration.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
  }

  private class MemberViewModelFactory(owner: Fragment, bundle: Bundle?)
    : AbstractSavedStateViewModelFactory(owner, bundle) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
      // Ignores key and modelClass and always builds ManageCollaborationMemberViewModel from the
      // handle, cast unchecked to T.
      return ManageCollaborationMemberViewModel(handle) as T
    }
  }

  // Adds a gap to the right of items in the left column of the grid
  private class MemberItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // Example: adapter positions 0, 2 and 4 get a right gap, while 1 and 3 get none. Full-row
      // items count toward this parity too, and NO_POSITION (-1) gives -1 % 2 = -1, so it gets no
      // gap.
      if (parent.getChildAdapterPosition(view) % 2 == 0) {
        outRect.right = UiHelper.getResourceDimension(R.dimen.screen_padding_gap_size).toInt()
      }
    }
  }
}
