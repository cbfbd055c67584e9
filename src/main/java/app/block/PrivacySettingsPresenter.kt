package app.block

import com.dorvoza.readawrite.R
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.emailsetting.TitleItem
import app.model3.LayoutItem
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.verifyUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This presenter loads the privacy settings list and sends each toggle to the server. While a
 * request is pending, an item's checked flag is true and further taps on it are ignored.
 */
class PrivacySettingsPresenter(
    private val view: PrivacyView?,
    private val scope: CoroutineScope
) : SectionItemListener {
    private val userRepo by lazy { provideUserRepo() }
    private val articleRepo by lazy { provideArticleRepo() }
    // Toggle item of the primary AI setting, null when the server sends no value for it
    private var primaryToggleItem: SectionItem? = null
    // Toggle item of the secondary AI setting, null when the server sends no value for it
    private var secondaryToggleItem: SectionItem? = null
    // The running update of the AI settings, if any
    private var blockAiJob: Job? = null
    private fun provideUserRepo(): UserManager = ManagerLocator.getUserManager()

    private fun provideArticleRepo(): IArticleManager = ManagerLocator.getArticleManager()
    private fun refreshItem(item: ConsentItem) {
        item.enabled?.notifyChange()
    }
    /**
     * Updates the loading state of the toggle items.
     * @param isLoading true to show loading state, false to hide it.
     */
    private fun setItemsLoading(isLoading: Boolean) {
        // Set the loading state of the primary toggle item
        primaryToggleItem?.checked?.set(isLoading)
        // Set the loading state of the secondary toggle item
        secondaryToggleItem?.checked?.set(isLoading)
    }
    /**
     * Sends both AI settings and updates the toggled item with the result.
     * @param item The item that was toggled.
     * @param allowComment Value sent for the primary toggle.
     * @param allowFanficComment Value sent for the secondary toggle.
     */
    private fun updateBlockAiSetting(item: ConsentItem, allowComment: Boolean, allowFanficComment: Boolean) {
        // Only one AI-settings update may run at a time. A toggle made while one is running is
        // dropped, not queued.
        val activeJob = blockAiJob
        if (activeJob?.isActive == true) {
            // If there is an active job, reset the loading state and restore the shown value
            item.checked?.set(false)
            // Re-notifying enabled makes the switch redraw to the stored value, because the tap
            // that was dropped may already have flipped it on screen.
            refreshItem(item)
            return
        }

        // The new value shown by the toggled item
        val targetAllowComment = if (item.type == BlockType.PrivateAccessType) allowFanficComment else allowComment
        // Launch a coroutine to handle the update asynchronously
        blockAiJob = scope.launch(Dispatchers.Main.immediate) {
            // Set the loading state to true
            setItemsLoading(true)
            // The finally block clears the loading flags even when verifyUser throws or the
            // coroutine is cancelled. Without it, both toggles would stay locked.
            try {
                // Send the new settings
                val result = userRepo.verifyUser(allowComment, allowFanficComment)
                // If the update is successful, update the item's enabled state
                if (result.isSuccess) {
                    // The row changes only after the server accepts the value. On failure, enabled
                    // keeps its old value.
                    item.enabled?.set(targetAllowComment)
                } else {
                    // If the update fails, restore the shown value
                    refreshItem(item)
                }
            } finally {
                // Set the loading state to false and reset the checked state of the item
                setItemsLoading(false)
                // This also releases rows outside the two AI toggles. The two AI toggles were
                // already cleared by setItemsLoading.
                item.checked?.set(false)
            }
        }
    }
    /**
     * Hides the loading indicator of the view and loads the settings.
     */
    override fun onDismiss() {
        // Dismissing reloads the full list, so the shown values match the server again.
        view?.hideLoading()
        onSave()
    }
    /**
     * Handles the toggle action for a given consent item.
     * @param item The consent item that represents a toggle in the privacy settings.
     */
    override fun onItemToggled(item: ConsentItem) {
        // Ignore if the item is currently checked
        if (item.checked!!.get()) {
            return
        }

        // This is the value before the tap. The request sends its opposite.
        val enabled = item.enabled!!.get()
        // Toggle the enabled state of the item
        val allowed = !enabled
        // Set the checked state to true to indicate that the item is being toggled
        item.checked?.set(true)

        val type = item.type ?: return
        // Handle different actions based on the toggled item type
        when (type) {
            BlockType.BlockedAccessType -> {
                // The callback applies the new value on success and clears checked in both
                // outcomes.
                userRepo.updateAllowPm(allowed, ItemBlockCallback(item, allowed))
            }
            BlockType.PublicAccessType -> {
                // Send the new primary value together with the current secondary value
                val privateAllowed = secondaryToggleItem?.enabled?.get() ?: false
                // Both AI values go out in one call, so the unchanged one must be sent with its
                // current shown value.
                updateBlockAiSetting(
                    item = item,
                    allowComment = allowed,
                    allowFanficComment = privateAllowed
                )
            }
            BlockType.PrivateAccessType -> {
                // Send the current primary value together with the new secondary value
                val publicAllowed = primaryToggleItem?.enabled?.get() ?: false
                updateBlockAiSetting(
                    item = item,
                    allowComment = publicAllowed,
                    allowFanficComment = allowed
                )
            }
            BlockType.FriendsAccessType -> {
                view?.showMessage("pmBlockList")
            }

            BlockType.FollowersAccessType -> {
                view?.showMessage("commentBlockList")
            }

            BlockType.MutualAccessType -> {
                view?.showMessage("publisherBlockList")
            }

            BlockType.GroupAccessType -> {
                view?.showLoading()
            }

            BlockType.NoneAccessType -> {
                view?.showRetry()
            }

            BlockType.OtherAccessType -> {
                view?.showError()
            }

            BlockType.LimitedAccessType -> {
                view?.showDescription("https://www.site.example/?action=privacy_policy&outdex=1")
            }

            BlockType.ArticleAccessType -> {
                view?.showDescription("https://www.site.example/?action=term_of_use&outdex=1")
            }

            is BlockType.AllowedCommentType -> {
                // Handle allowed comments for a specific article
                val articleGuid = type.articleGuid
                // Without a guid there is nothing to update. The row is released at once and shows
                // no change.
                if (articleGuid == null) {
                    view?.showTitle(UiHelper.getString(R.string.dlgEPL_failedToGetChapter))
                    item.checked?.set(false)
                } else {
                    // Launch a coroutine to update the allowed comment setting
                    scope.launch(Dispatchers.Main.immediate) {
                        // Only allowComment is given here, and allowAnonComment is passed as null.
                        val result = articleRepo.fetchShareLink(articleGuid, allowed, null)
                        if (result.isFailure) {
                            // Show the error message if the operation fails
                            view?.showTitle(result.failure!!)
                            // Reset the checked state to false
                            item.checked?.set(false)
                        } else {
                            // enabled changes only on success. checked is cleared in both
                            // branches.
                            item.enabled?.set(allowed)
                            // Set the checked state to false after processing
                            item.checked?.set(false)
                        }
                    }
                }
            }

            is BlockType.AllowedAnonymousCommentType -> {
                // Handle allowed anonymous comments for a specific article
                val articleGuid = type.articleGuid
                if (articleGuid == null) {
                    view?.showTitle(UiHelper.getString(R.string.msg_missing_article_guid))
                    // Reset the checked state to false
                    item.checked?.set(false)
                } else {
                    // Launch a coroutine to update the allowed anonymous comment setting
                    scope.launch(Dispatchers.Main.immediate) {
                        // Only allowAnonComment is given here, and allowComment is passed as null.
                        val result = articleRepo.fetchShareLink(articleGuid, null, allowed)
                        if (result.isFailure) {
                            // Show the error message if the operation fails
                            view?.showTitle(result.failure!!)
                            // Reset the checked state to false
                            item.checked?.set(false)
                        } else {
                            item.enabled?.set(allowed)
                            // Set the checked state to false after processing
                            item.checked?.set(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the current privacy settings.
     * This function fetches the user's profile and consent status,
     * then constructs a list of privacy settings items to display in the view.
     */
    override fun onSave() {
        // Launch a coroutine to load the settings asynchronously
        scope.launch(Dispatchers.Main.immediate) {
            val user = userRepo.getCurrentUser()
            // A user id that is not numeric ends the load without showing anything, not even the
            // empty view.
            val userId = user.userId.toIntOrNull() ?: return@launch
            val result = userRepo.fetchConsentStatus(userId)
            // If fetching consent status fails, show an empty view
            if (result.isFailure) {
                view?.showEmpty()
                return@launch
            }
            // A result that is not a failure is expected to carry a value.
            val pair = result.success!!
            val mySetting = pair.first
            val anySettings = pair.second
            // Number of rows shown below the handle list title
            var numberOfVisibleItems = 0
            val hasFriendLinks = BlockType.FriendsAccessType in anySettings
            if (hasFriendLinks) {
                numberOfVisibleItems += 1
            }
            val hasFollowerLinks = BlockType.FollowersAccessType in anySettings
            if (hasFollowerLinks) {
                numberOfVisibleItems += 1
            }
            val hasMutualLinks = BlockType.MutualAccessType in anySettings
            if (hasMutualLinks) {
                numberOfVisibleItems += 1
            }
            val hasGroupLinks = BlockType.GroupAccessType in anySettings
            if (hasGroupLinks) {
                numberOfVisibleItems += 1
            }
            // The primary row exists only when the server sends a value for it. In that case it
            // also counts toward the visible rows.
            val primaryItem = mySetting.isBlockAiCover?.let {
                numberOfVisibleItems += 1
                SectionItem(
                    type = BlockType.PublicAccessType,
                    isSelected = it
                )
            }
            val secondaryItem = mySetting.isBlockFanficAiCover?.let {
                numberOfVisibleItems += 1
                SectionItem(
                    type = BlockType.PrivateAccessType,
                    isSelected = it
                )
            }
            // These are stored so a later toggle of one AI row can read the other row's value.
            // Each reload replaces them, so old rows are no longer read.
            primaryToggleItem = primaryItem
            secondaryToggleItem = secondaryItem
            val number = numberOfVisibleItems
            val myGeneralSettings = listOfNotNull<ListItem2>(
                TitleItem(
                    title = UiHelper.getString(R.string.lblES_MyGeneralSetting),
                    large = false
                ),
                SectionItem(
                    type = BlockType.BlockedAccessType,
                    isSelected = mySetting.isAllowedPm,
                    positionOfSection = ItemPosition.First
                ),
                LayoutItem(0),
                SectionItem(
                    type = BlockType.AllowedCommentType(
                        articleGuid = mySetting.articleGuid,
                    ),
                    isSelected = mySetting.isAllowedComment == true,
                    positionOfSection = ItemPosition.Middle
                ),
                LayoutItem(0),
                SectionItem(
                    type = BlockType.AllowedAnonymousCommentType(
                        articleGuid = mySetting.articleGuid
                    ),
                    isSelected = mySetting.isAllowedAnonComment == true,
                    positionOfSection = ItemPosition.Last
                )
            )
            val handleListItem = listOfNotNull<ListItem2>(
                if (number > 0) TitleItem(
                    title = UiHelper.getString(R.string.lblES_HandleList),
                    large = true
                ) else null,
                if (hasFriendLinks) {
                    BlockTypeItem(type = BlockType.FriendsAccessType)
                } else null,
                if (hasFriendLinks && (hasFollowerLinks || hasMutualLinks || hasGroupLinks || primaryItem != null || secondaryItem != null)) {
                    LayoutItem(0)
                } else null,
                if (hasFollowerLinks) {
                    BlockTypeItem(type = BlockType.FollowersAccessType)
                } else null,
                if (hasFollowerLinks && (hasMutualLinks || hasGroupLinks || primaryItem != null || secondaryItem != null)) {
                    LayoutItem(0)
                } else null,
                if (hasMutualLinks) {
                    BlockTypeItem(type = BlockType.MutualAccessType)
                } else null,
                if (hasMutualLinks && (hasGroupLinks || primaryItem != null || secondaryItem != null)) {
                    LayoutItem(0)
                } else null,
                if (hasGroupLinks) {
                    BlockTypeItem(type = BlockType.GroupAccessType)
                } else null,
                if (hasGroupLinks && (primaryItem != null || secondaryItem != null)) {
                    LayoutItem(0)
                } else null,
                if (primaryItem != null) {
                   primaryItem
                } else null,
                if (primaryItem != null && secondaryItem != null) {
                    LayoutItem(0)
                } else null,
                secondaryItem
            )
            // Positions are assigned among the consent rows only, titles and dividers are skipped
            val consentItems = handleListItem.filterIsInstance<ConsentItem>()
            // For example, three consent rows get First, Middle and Last, and a single row gets
            // OnlyOne. Only ConsentItem entries are counted, so titles and dividers do not shift
            // the positions.
            consentItems.forEachIndexed { index, item ->
                item.bind(
                    position = when (index) {
                        0 -> if (consentItems.size == 1) {
                            ItemPosition.OnlyOne
                        } else ItemPosition.First
                        consentItems.lastIndex -> ItemPosition.Last
                        else -> ItemPosition.Middle
                    }
                )
            }
            val headerGroupItems = listOf<ListItem2>(
                TitleItem(
                    title = UiHelper.getString(R.string.lblES_IfContentIsHidden),
                    large = true
                ),
                BlockTypeItem(
                    type = BlockType.ArticleAccessType,
                    positionOfSection = ItemPosition.First
                ),
                LayoutItem(0),
                BlockTypeItem(
                    type = BlockType.LimitedAccessType,
                    positionOfSection = ItemPosition.Middle
                ),
                LayoutItem(0),
                BlockTypeItem(
                    type = BlockType.NoneAccessType,
                    positionOfSection = ItemPosition.Middle
                ),
                LayoutItem(0),
                BlockTypeItem(
                    type = BlockType.OtherAccessType,
                    positionOfSection = ItemPosition.Last
                )
            )
            // The sections appear in this order: general settings, the handle list, then the
            // hidden-content group.
            view?.showItems(myGeneralSettings + handleListItem + headerGroupItems)
        }
    }
    /**
     * This callback completes a PM toggle. The item's enabled value changes only on success, and
     * checked is cleared in both outcomes so the row accepts taps again.
     */
    class ItemBlockCallback(
        private val item: ConsentItem,
        private val allow: Boolean
    ) : ResultCallback<Void?> {
        /**
         * Called when the operation is successful.
         * This method updates the item's enabled state and resets its checked state.
         * @param v The result of the operation.
         */
        override fun onSuccess(v: Void?) {
            // Update the enabled state of the item
            item.enabled?.set(allow)
            // Reset the checked state to false after the operation is successful
            item.checked?.set(false)
        }
        /**
         * Called when the operation fails.
         * This method resets the checked state of the item.
         * @param i The error code.
         * @param s The error message.
         * @param throwable The exception that caused the failure, if any.
         */
        override fun onFailure(i: Int, s: String?, throwable: Throwable?) {
            // Reset the checked state to false if the operation fails
            item.checked?.set(false)
        }
    }
}
