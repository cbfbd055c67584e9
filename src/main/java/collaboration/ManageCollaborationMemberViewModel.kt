/*
 * Runs a list of an article's collaborators, split into pending invitations and current members,
 * and applies approve, remove-invitation and remove-member actions to that split. loadPage fetches
 * the collaborator list through IArticleManager, splits it by status into groupLists and publishes
 * a UiState.Loaded, whose getItems turns both lists into list rows. Each action first publishes
 * Idle and calls the manager. On success it edits a copy of groupLists and republishes Loaded; on
 * failure it posts errorMessage and republishes the unchanged lists. Row callbacks from
 * ItemViewModel only forward their arguments to single events, and no action runs until a
 * successful load has filled articleName.
 */
package collaboration

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.content.RetryListener
import app.model3.ListItem2
import app.ui.util.EventBus
import app.utils.SingleLiveEvent
import app.utils.toErrorMessage
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList.UserCollaboratorStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent
import kotlinx.coroutines.launch

/**
 * All three arguments are read from the saved state by key, and articleManager falls back to the
 * one from ManagerLocator when none is passed.
 */
class ManageCollaborationMemberViewModel(
    saveState: SavedStateHandle,
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
) : ViewModel(), ItemViewModel, RetryListener {

    /**
     * When this is null, loadPage and all three actions return before doing anything.
     */
    val articleGuid: String? = saveState["argArticleGuid"]
    /**
     * This is passed as needLock to setChapterLock and into every Loaded state. When it is null,
     * loadPage and the actions return early.
     */
    private val isHostMember: Boolean? = saveState["argIsHostMember"]

    /**
     * Each change replaces the whole Pair with copied lists instead of mutating them, so the lists
     * held by an earlier Loaded state stay as they were.
     */
    private var groupLists: Pair<List<UserCollaboratorData>, List<UserCollaboratorData>> = Pair(
        emptyList(), // First part is invite
        emptyList()  // Second part is approved yet
    )

    var processing = false

    /**
     * Starts from the saved state. loadPage then replaces it with the first invitee, else the
     * first member, else keeps the current value. getItems shows no rows while it is null.
     */
    var firstUserData: UserCollaboratorData? = saveState["argFirstUserData"]

    /**
     * Filled only by loadPage from firstUserData. While it is empty, approveInviteMember,
     * onClickInviteOutMember and removeInviteMember all return at once.
     */
    var articleName: String = ""

    sealed class UiState {
        data class Loaded(
            val firstUserData: UserCollaboratorData?,
            val inviteGroupList: List<UserCollaboratorData>,
            val memberGroupList: List<UserCollaboratorData>,
            val isHostMember: Boolean,
        ) : UiState() {
            /**
             * The extra one counts the firstUserData row that getItems places above the members.
             * For example, two members give a memberCount of 3.
             */
            val memberCount = this.memberGroupList.count() + 1

            fun getItems(): List<ListItem2> {
                // Because loadPage publishes a Loaded with null firstUserData on failure, that
                // state renders as an empty list.
                val firstUserData = firstUserData ?: return emptyList()
                // The invite section always opens with the section title. The plain title and the
                // invite rows follow only when there are invites, since an empty inviteGroupList
                // adds no rows.
                val inviteSectionItems = listOfNotNull<ListItem2>(
                    SectionTitleItem(
                        isEmphasized = this.isHostMember,
                        indentLevel = this.memberCount,
                    ),
                    TitleItem(
                        highlighted = false,
                        count = this.inviteGroupList.count(),
                    ).takeIf { this.inviteGroupList.isNotEmpty() },
                ) + this.inviteGroupList.toCollaboratorItems(
                    isPublisher = false,
                    isSelected = this.isHostMember,
                )
                // The highlighted title shows memberCount, so it includes the firstUserData row.
                // Like the invite title, it is added only when invites exist, so with no invites
                // the member rows follow the section title directly.
                val memberSectionItems = inviteSectionItems + listOfNotNull(
                    TitleItem(
                        highlighted = true,
                        count = this.memberCount,
                    ).takeIf { this.inviteGroupList.isNotEmpty() },
                ) + firstUserData.toPublisherItem(this.isHostMember) + this.memberGroupList.toCollaboratorItems(
                    isPublisher = true,
                    isSelected = this.isHostMember,
                )
                return memberSectionItems

            }
        }

        /**
         * The message is worked out once, when the state is created.
         */
        data class Failed(val failure: ApiError) : UiState() {
            val failureMessage = failure.toErrorMessage()
        }

        object Idle : UiState()
    }

    val errorMessage = SingleLiveEvent<String>()

    val inviteMemberRequest = SingleLiveEvent<CollaboratorItem>()

    val removeMemberRequest = SingleLiveEvent<CollaboratorItem>()

    val inviteCount = SingleLiveEvent<Int>()

    private val refreshEvent = SingleLiveEvent<Unit>()

    /**
     * Clearing the lists first means the Loaded state that loadPage publishes on failure carries
     * empty lists rather than the previous rows.
     */
    override fun onRetry3() {
        this.groupLists = Pair(
            emptyList(), // First part is invite
            emptyList()  // Second part is approved yet
        )
        uiState.value = UiState.Idle
        loadPage()
    }

    /**
     * Every resume reloads the page from scratch.
     */
    fun onResume() {
        onRetry3()
    }

    override fun onMemberRemoved(viewModel: CollaboratorItem) {
        removeMemberRequest.value = viewModel
    }

    override fun onCountChanged(count: Int) {
        // Zero and negative counts are dropped, so inviteCount keeps the last positive value.
        if (count > 0) this.inviteCount.value = count
    }

    override fun onMemberClick(viewModel: CollaboratorItem) {
        inviteMemberRequest.value = viewModel
    }

    /**
     * Moves a pending invitee into the member list once verifyChapterPasscode accepts
     * authorIdCollaborator as the passcode for that userId.
     */
    fun approveInviteMember(userId: Int, authorIdCollaborator: String) {
        val articleGuid = this.articleGuid ?: return
        if (authorIdCollaborator.isEmpty()) return
        // If the article name is empty.
        if (this.articleName.isEmpty()) return
        val isHostMember = this.isHostMember ?: return

        // Idle is shown while the request runs. Every path below, except the no-connection one,
        // replaces it with Loaded.
        this.uiState.value = UiState.Idle
        viewModelScope.launch {
            val resultCheckChapterLock =
                this@ManageCollaborationMemberViewModel.articleManager.verifyChapterPasscode(
                    articleGuid = articleGuid,
                    userId = userId,
                    passCode = authorIdCollaborator,
                )

            if (resultCheckChapterLock.isFailure) {
                // If the error is network connection.
                if (resultCheckChapterLock.error is ApiError.NoConnection) {
                    // On a lost connection, the error goes out through the EventBus, and the
                    // method returns without publishing a new state.
                    EventBus.post(OnInvalidTokenEvent(ApiError.NoConnection.toErrorMessage()))
                    return@launch
                }

                this@ManageCollaborationMemberViewModel.errorMessage.value =
                    resultCheckChapterLock.error!!.toErrorMessage()
                this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                    firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                    inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                    isHostMember = isHostMember,
                )
                return@launch
            }

            if (resultCheckChapterLock.isSuccess) {
                this@ManageCollaborationMemberViewModel.processing = true
                // This works on a copy, so groupLists is not changed until the new Pair is
                // assigned below.
                val inviteGroup = this@ManageCollaborationMemberViewModel.groupLists.first.toMutableList()
                // If the user is no longer in the invite group, the current lists are published
                // again and the coroutine returns here. In that case groupLists is not replaced.
                val inviteUser = inviteGroup.find { it.userIdCollaborator == userId } ?: run {
                    this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                        firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                        inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                        memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                        isHostMember = isHostMember,
                    )
                    return@launch
                }

                // Removing the invitee and appending it to the members puts the user at the end of
                // the member rows. For example, invites [A, B] and members [C] with A approved
                // become [B] and [C, A].
                inviteGroup.remove(inviteUser)

                val memberGroup = this@ManageCollaborationMemberViewModel.groupLists.second.toMutableList().apply {
                    add(inviteUser)
                }

                this@ManageCollaborationMemberViewModel.groupLists = Pair(inviteGroup, memberGroup)
                this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                    firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                    inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                    isHostMember = isHostMember,
                )
            }
        }
    }

    fun getRefreshEvent(): SingleLiveEvent<Unit> {
        return refreshEvent
    }

    override fun onMemberMenuClick(view: View, viewModel: CollaboratorItem) {
        viewClickEvent.value = Pair(view, viewModel)
    }

    /**
     * Removes a current member once setChapterPrice succeeds for articleName, the article guid and
     * userId. The invite list is kept as it is.
     */
    fun onClickInviteOutMember(userId: Int) {
        val articleGuid = this.articleGuid ?: return
        // if the article name only empty
        if (this.articleName.isEmpty()) return
        val isHostMember = this.isHostMember ?: return

        this.uiState.value = UiState.Idle
        viewModelScope.launch {
            val resultSetChapterLock =
                this@ManageCollaborationMemberViewModel.articleManager.setChapterPrice(
                    name = this@ManageCollaborationMemberViewModel.articleName,
                    guid = articleGuid,
                    uid = userId,
                )
            if (resultSetChapterLock.isFailure) {
                if (resultSetChapterLock.error is ApiError.NoConnection) {
                    EventBus.post(OnInvalidTokenEvent(ApiError.NoConnection.toErrorMessage()))
                    return@launch
                }

                this@ManageCollaborationMemberViewModel.errorMessage.value =
                    resultSetChapterLock.error!!.toErrorMessage()
                this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                    firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                    inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                    isHostMember = isHostMember,
                )
                return@launch
            }

            if (resultSetChapterLock.isSuccess) {
                // processing is set as soon as the request succeeds, before the lists change.
                this@ManageCollaborationMemberViewModel.processing = true
                val memberUsers = this@ManageCollaborationMemberViewModel.groupLists.second.toMutableList()
                val aMemberUser = memberUsers.find { it.userIdCollaborator == userId }

                // If the user is not in the member list, the lists are republished unchanged
                // rather than skipped.
                if (aMemberUser != null) {
                    memberUsers.remove(aMemberUser)
                }
                this@ManageCollaborationMemberViewModel.groupLists = Pair(
                    this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberUsers
                )
                this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                    firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                    inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                    isHostMember = isHostMember,
                )
            }
        }
    }

    /**
     * Fetches collaborators through setChapterLock, with needLock set from isHostMember. It then
     * rebuilds groupLists, firstUserData and articleName from the result. It does not set Idle
     * itself; onRetry3 does that before calling it.
     */
    private fun loadPage() {
        val articleGuid = this.articleGuid ?: return
        val isHostMember = this.isHostMember ?: return

        viewModelScope.launch {
            val resultCheckChapterLock =
                this@ManageCollaborationMemberViewModel.articleManager.setChapterLock(
                    articleGuid = articleGuid,
                    needLock = isHostMember,
                )

            if (resultCheckChapterLock.isFailure) {
                // A Loaded state with no firstUserData is published, and then Failed immediately
                // replaces it.
                this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                    firstUserData = null,
                    inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                    isHostMember = isHostMember,
                )
                this@ManageCollaborationMemberViewModel.uiState.value =
                    UiState.Failed(resultCheckChapterLock.error!!)
                return@launch
            }

            val result = resultCheckChapterLock.success!!
            // refreshEvent fires only when there is nothing to show: no saved first user and an
            // empty collaborator list.
            if (this@ManageCollaborationMemberViewModel.firstUserData == null && result.userCollaboratorList.isEmpty()) {
                this@ManageCollaborationMemberViewModel.refreshEvent.value = Unit
            }
            val collabList = result.userCollaboratorList
            val inviteGroup = mutableListOf<UserCollaboratorData>()
            val memberGroup = mutableListOf<UserCollaboratorData>()
            // Users whose status maps to WAIT become invites, and every other status counts as a
            // member. For example, statuses [WAIT, other, WAIT] give two invites and one member,
            // in list order.
            collabList.forEach { user ->
                if (UserCollaboratorStatus.fromStatus(user.status) == UserCollaboratorStatus.WAIT) {
                    inviteGroup.add(user)
                } else {
                    memberGroup.add(user)
                }
            }
            this@ManageCollaborationMemberViewModel.groupLists = Pair(
                inviteGroup,
                memberGroup
            )
            // The first invitee wins over the first member. If both lists are empty, the previous
            // firstUserData is kept.
            this@ManageCollaborationMemberViewModel.firstUserData = inviteGroup.firstOrNull() ?: memberGroup.firstOrNull() ?: firstUserData

            // The actions need the name taken from firstUserData. With no firstUserData it becomes
            // empty, which blocks them.
            this@ManageCollaborationMemberViewModel.articleName = this@ManageCollaborationMemberViewModel.firstUserData?.articleName ?: ""

            this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                isHostMember = isHostMember,
            )
        }
    }


    /**
     * Withdraws a pending invitation once checkChapterPermission succeeds for articleName, the
     * article guid and userId. The member list is left as it is.
     */
    fun removeInviteMember(userId: Int) {
        val articleGuid = this.articleGuid ?: return
        // if the article name only empty
        if (this.articleName.isEmpty()) return
        val isHostMember = this.isHostMember ?: return

        this.uiState.value = UiState.Idle
        viewModelScope.launch {
            val resultCheckChapterLock =
                this@ManageCollaborationMemberViewModel.articleManager.checkChapterPermission(
                    name = this@ManageCollaborationMemberViewModel.articleName,
                    guid = articleGuid,
                    uid = userId,
                )

            if (resultCheckChapterLock.isFailure) {
                if (resultCheckChapterLock.error is ApiError.NoConnection) {
                    EventBus.post(OnInvalidTokenEvent(ApiError.NoConnection.toErrorMessage()))
                    return@launch
                }

                this@ManageCollaborationMemberViewModel.errorMessage.value =
                    resultCheckChapterLock.error!!.toErrorMessage()
                this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                    firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                    inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                    isHostMember = isHostMember,
                )
                return@launch
            }

            if (resultCheckChapterLock.isSuccess) {
                this@ManageCollaborationMemberViewModel.processing = true
                val inviteUsers = this@ManageCollaborationMemberViewModel.groupLists.first.toMutableList()
                val aInviteUser = inviteUsers.find { it.userIdCollaborator == userId }

                // If the user is not in the invite list, the lists are republished unchanged.
                if (aInviteUser != null) {
                    inviteUsers.remove(aInviteUser)
                }

                this@ManageCollaborationMemberViewModel.groupLists = Pair(
                    inviteUsers,
                    this@ManageCollaborationMemberViewModel.groupLists.second
                )
                this@ManageCollaborationMemberViewModel.uiState.value = UiState.Loaded(
                    firstUserData = this@ManageCollaborationMemberViewModel.firstUserData,
                    inviteGroupList = this@ManageCollaborationMemberViewModel.groupLists.first,
                    memberGroupList = this@ManageCollaborationMemberViewModel.groupLists.second,
                    isHostMember = isHostMember,
                )
            }
        }
    }

    /**
     * This carries the tapped menu view together with its row, so the caller can anchor a menu to
     * it.
     */
    val viewClickEvent = SingleLiveEvent<Pair<View, CollaboratorItem>>()

    /**
     * This is declared last but is only read inside methods, so it is already set up before any of
     * them can use it.
     */
    val uiState = SingleLiveEvent<UiState>()
}
