/*
 * Loads a user's category shortcut settings, arranges them into collapsible groups for the manage
 * screen, tracks whether the user changed anything and saves the result through UserManager.
 * Loading runs callAndSetCategory, then callSearchCategory to get parent categories, then
 * bindCategories and showCategoryList, which hand the rows to the view. Every later edit (item
 * taps, group toggles, drags) ends in renderCategories, which compares the current state with
 * initialItems and switches edit mode through setDragEnabled. onDetach saves by page type and
 * group type, reporting failure through showToast and success through clearSelection.
 * initialItems, categoryItems, parentCategories and savedCategories are shared between these
 * paths, so the load must finish before saving or change detection have a baseline.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import app.binding.adapters.ItemRecyclerAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.success
import app.managecategory.item.HintItem
import app.managecategory.item.ManageCategoryFeatureItem
import app.managecategory.item.ManageCategoryGroupAdapterItemType
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryGroupCallback
import app.managecategory.item.ManageCategoryGroupItem
import app.managecategory.item.fromCategoryItems
import app.managecategory.item.fromUserCategories
import category.ManageCategoryView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.ParentCategory
import com.dorvoza.readawrite.business.articles.model.mapToBusinessModel
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.AccountRemovalState
import com.dorvoza.readawrite.business.users.EditCatGroupShortcut
import com.dorvoza.readawrite.business.users.GetCategoryShortcut
import com.dorvoza.readawrite.business.users.SaveCategoryShortcut
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.toCartoonShortcutDataList
import com.dorvoza.readawrite.business.users.toShortcutSettingsFromAdapterItems
import com.dorvoza.readawrite.business.users.toShortcutSettingsFromAdapterItemsAll
import com.dorvoza.readawrite.business.users.toShortcutSettingsFromFeatures
import com.dorvoza.readawrite.business.users.updateShortcutSettings
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import managecategory.ColorCycler
import managecategory.ColorOption
import managecategory.ManageCategoryView as ManageCategoryPresenter
import managecategory.defaultCategoryOption
import managecategory.flattenGroupItems
import managecategory.toAdapterItems
import app.model3.ListItem2
import app.settingcategory.toCategoryItems
import app.ui.util.getBooleanValue
import app.articles.usecase.SearchParentCategory
import app.utils.ArticleListHelper
import app.utils.UiHelper

internal class ManageFeaturePresenter(
    val view: ManageCategoryView,
    private val type: ManageFeatureType?,
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val selectColorPresenter: ColorCycler = ColorCycler()
) : ManageCategoryPresenter {
    /**
     * Baseline for change detection, read by renderCategories and collectChangedParentIds. It is
     * preset only for ManageHomeFeatureCategory and is otherwise assigned by callAndSetCategory
     * once the server list arrives.
     */
    private var initialItems: List<ManageCategoryAdapterItem>? =
        (type as? ManageFeatureType.ManageHomeFeatureCategory)?.categoryList?.fromCategoryItems()
    /**
     * Assigned only for ManageFeatureGroup: it holds the full list across all groups, before
     * filtering to the current group, and isNothingSelected and the cartoon group save read it.
     */
    private var categoryItems: List<ManageCategoryAdapterItem>? = null
    /**
     * After the first successful fetch, callSearchCategory binds from this list and sends no new
     * request.
     */
    private var parentCategories: List<ParentCategory>? = null
    /**
     * Filled by onClickResetCategory on its first successful fetch so later resets rebuild from
     * it.
     */
    private var savedCategories: List<ShortcutSetting2>? = null

    /**
     * True when a category in lockedIds is checked now, was not checked in initialItems (or was
     * absent there) and the user's verifiedIdCardState is not Initial; onDetach then shows
     * setSaveEnabled instead of saving.
     */
    private fun hasLockedSelection(): Boolean {
        val lockedIds = listOf(5)
        val user: User? = userManager.currentUser
        val isVerified = user?.verifiedIdCardState == AccountRemovalState.Initial
        // Only the two manage types can be blocked; SeeAllFeatureCategory always passes.
        if (type !is ManageFeatureType.ManageFeatureGroup && type !is ManageFeatureType.ManageHomeFeatureCategory) return false
        // Example: an item whose id is in lockedIds starts unchecked, the user checks it and the
        // state is not Initial, so the first such match returns true.
        view.categoryItems.forEach { item ->
            if (lockedIds.contains(item.categoryId) &&
                !(initialItems?.firstOrNull { it.categoryId == item.categoryId }?.isChecked?.get() ?: false) &&
                item.isChecked.get() &&
                !isVerified
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Decides whether onDetach refuses to save with the refreshList dialog.
     */
    private fun isNothingSelected(): Boolean {
        val isCartoon = type?.pageType is PageType.CARTOON
        if (type is ManageFeatureType.ManageFeatureGroup) {
            // Without the stored full list, the group case counts as having a selection.
            val items = categoryItems ?: return false
            val currentGroupId = type.categoryGroupId

            // For cartoon, only checked items in other groups count; for other page types any item
            // in another group counts, checked or not.
            val hasAnyOtherChecked = if (isCartoon) {
                items.filter { item ->
                    item.categoryGroupId != currentGroupId && item.isChecked.getBooleanValue()
                }.isNotEmpty()
            } else {
                items.filter { it.categoryGroupId != currentGroupId }.isNotEmpty()
            }

            // Nothing is selected only when no other group qualifies and no visible item is
            // checked.
            return !hasAnyOtherChecked && view.categoryItems.none { it.isChecked.get() }

        } else if (isCartoon) {
            // Cartoon outside a group screen checks the group toggles rather than the items.
            return view.selectedCategories.none { it.toggleState?.getBooleanValue() == true }
        }
        return view.categoryItems.none { it.isChecked.get() }
    }

    /**
     * Result feeds setButtonsEnabled; only cartoon pages can fail.
     */
    private fun isCartoonSelectionValid(): Boolean {
        if (type?.pageType is PageType.CARTOON) {
            // A group with no toggle counts as enabled.
            val enabledCategories = view.selectedCategories.filter { it.toggleState == null || it.toggleState.get() }
            val hasOnlyParenSelected = enabledCategories.any { it.allSelected.getBooleanValue() }
            // Any enabled group whose allSelected is set makes the selection invalid.
            if (hasOnlyParenSelected) return false
        }
        return true
    }

    /**
     * Collects the group ids of items whose checked state differs from the baseline; an item
     * missing from the baseline counts only if it is checked now.
     */
    private fun collectChangedParentIds(): List<Int?> {
        // The linked set keeps first-seen order and drops repeats, so two changed items in group 3
        // give just [3].
        val changedParentIds = linkedSetOf<Int?>()

        view.categoryItems.forEach { currentItem ->
            val didJustCheck = initialItems?.firstOrNull { it.categoryId == currentItem.categoryId }
                ?.let {
                    it.isChecked.get() != currentItem.isChecked.get()
                } ?: currentItem.isChecked.get()

            if (didJustCheck) {
                changedParentIds.add(currentItem.categoryGroupId)
            }
        }
        return changedParentIds.toList()
    }

    /**
     * Each call advances the ColorCycler, so successive calls give successive colors.
     */
    fun nextColor(): ColorOption {
        return selectColorPresenter.nextColor()
    }

    /**
     * Attached as the payload of cartoon child items; onItemChanged calls onGroupToggled and then
     * onGroupRefreshed.
     */
    private fun createCategoryCallback(viewModel: ManageCategoryGroupItem): ManageCategoryGroupCallback = object : ManageCategoryGroupCallback {
        override fun onGroupToggled() {
            viewModel.toggleState?.let {
                // An off toggle turns on; an on toggle stays on only if hasNoActiveItems returns
                // true for the group.
                it.set(if (it.getBooleanValue()) viewModel.hasNoActiveItems() else true)
            }
            // Renumbers the group's title after its toggle may have changed.
            view.showCategoryOptions(viewModel)
        }

        override fun onGroupRefreshed() {
            // Recomputes allSelected first, so the validity check reads the updated value.
            viewModel.updateAllSelected()
            view.setButtonsEnabled(isCartoonSelectionValid())
        }
    }

    /**
     * Clears the old result and shows progress before loading.
     */
    private suspend fun callAndSetCategory() {
        view.showResult(false, "")
        view.setRefreshing(true)

        // The list carried in the type is used as is; the server is asked only when the type
        // carries none.
        val savedCategoryItemList = (type as? ManageFeatureType.ManageHomeFeatureCategory)
            ?.categoryList
            ?.fromCategoryItems()
            ?: run {
                val result = userManager.getPageShortcutSetting(type?.pageType)
                if (result.isFailure) {
                    // Maps each error kind to a message; the result is shown as content with the
                    // message, and loading stops.
                    val errorMessage = when (val error = result.failure!!) {
                        is GetCategoryShortcut.CategoryShortcutError.NetworkError -> UiHelper.getString(R.string.fragment_home_category_deleted)
                        is GetCategoryShortcut.CategoryShortcutError.MessageError -> error.message
                        GetCategoryShortcut.CategoryShortcutError.EmptyError -> UiHelper.getString(R.string.fragment_home_category_dialog_unknown)
                    }!!
                    view.setRefreshing(false)

                    view.showResult(true, errorMessage)

                    return
                }

                // The group screen keeps the unfiltered list in categoryItems before narrowing to
                // its own group.
                val list = if (type is ManageFeatureType.ManageFeatureGroup) {
                    result.success!!.fromUserCategories().also { this@ManageFeaturePresenter.categoryItems = it }
                } else {
                    result.success!!.fromUserCategories()
                }

                val filteredList = if (type is ManageFeatureType.ManageFeatureGroup) {
                    list.filter { it.categoryGroupId == type.categoryGroupId }
                } else {
                    list
                }

                // The baseline is the filtered list, so change detection on a group screen only
                // sees that group's items.
                this@ManageFeaturePresenter.initialItems = filteredList

                filteredList
            }

        // A null list starts the whole load again.
        if (savedCategoryItemList == null) return callAndSetCategory()

        // Progress stops only after the parent categories are bound or their error is shown.
        callSearchCategory(savedCategoryItemList)
        view.setRefreshing(false)

        // The fragment maps showEmptyView to the view model's retry.
        view.showEmptyView()
    }

    /**
     * Produces the parent categories that become groups, then binds the list into them.
     */
    private suspend fun callSearchCategory(list: List<ManageCategoryAdapterItem>) {
        parentCategories?.let {
            bindCategories(list, this, it)
            return
        }
        val parentCategoryList = when (type?.pageType) {
            is PageType.FANFIC -> {
                // Fanfic builds one parent per item, each with an empty child list, so its groups
                // have no child rows.
                val fanficCategories = list.map { categoryItem ->
                    ParentCategory(
                        parentId = categoryItem.categoryGroupId,
                        parentName = categoryItem.categoryName,
                        categoryList = mutableListOf()
                    )
                }
                success(SearchParentCategory.Success(fanficCategories))
            }

            PageType.CARTOON -> {
                // Cartoon treats parent items as groups; isShow takes the parent's checked state
                // and each group gets the non-parent items whose parentId matches its id.
                val nonParentList = list.filter { !it.isParentItem }
                val deferredUserCategories = nonParentList.mapToBusinessModel()

                val cartoonCategories = list.mapNotNull { categoryItem ->
                    if (!categoryItem.isParentItem) return@mapNotNull null
                    ParentCategory(
                        parentId = categoryItem.categoryGroupId,
                        parentName = categoryItem.categoryName,
                        isShow = categoryItem.isChecked.get(),
                        categoryList = deferredUserCategories.filter { it.parentId == categoryItem.categoryGroupId }.toMutableList()
                    )
                }
                success(SearchParentCategory.Success(cartoonCategories))
            }

            PageType.ALL,
            PageType.TRANSLATEOTHER,
            PageType.ORIGINAL,
            null -> {
                // Other page types ask SearchParentCategory; a group id is passed only for
                // ManageFeatureGroup.
                SearchParentCategory().execute(
                    isLoggedIn = false,
                    style = CategoryStyle.ORIGINAL,
                    species = ArticleSpecies.FICTION,
                    type = (type as? ManageFeatureType.ManageFeatureGroup)?.categoryGroupId
                )
            }
        }

        // On failure the error is shown and nothing is bound, so the previous rows stay.
        if (parentCategoryList.isFailure) {
            view.setRefreshing(false)

            val errorMessage = with (parentCategoryList.failure!!) {
                when (this) {
                    SearchParentCategory.SearchParentCategoryResult.NotLoggedIn -> UiHelper.getString(R.string.fragment_home_category_is_not_login)
                    is SearchParentCategory.SearchParentCategoryResult.SearchParentCategoryFail -> {
                        if (this.failure is ApiError.ApiFail) {
                            this.failure.message
                        } else {
                            UiHelper.getString(R.string.general_error)
                        }
                    }
                }
            }

            view.showResult(true, errorMessage)

            return
        }

        // The fetched parents are cached before binding, so later loads skip the request.
        bindCategories(list, this, parentCategoryList.success!!.parentCategories.also { parentCategories = it })
    }

    /**
     * Builds one ManageCategoryGroupItem per parent category, each with its own child adapter, and
     * passes them to showCategoryList.
     */
    private fun bindCategories(
        categoryAdapterList: List<ManageCategoryAdapterItem>,
        presenter: ManageFeaturePresenter,
        parentCategories: List<ParentCategory>
    ) {
        // Maps group id to rank: checked parent items in list order for cartoon, otherwise the
        // first occurrence of each group id. Example: items in groups [7, 7, 2] give {7: 0, 2: 1}.
        val selectedIds = if (type?.pageType is PageType.CARTOON) {
            categoryAdapterList.filter { it.isParentItem && it.isChecked.get() }
        } else {
            categoryAdapterList.distinctBy { it.categoryGroupId }
        }.mapIndexed { index, item -> index to item }.associate { it.second.categoryGroupId to it.first }
        // Keyed by category id: only checked children for cartoon, every item otherwise; children
        // take their colors and short names from it.
        val selectedIdMap =
            (if (type?.pageType is PageType.CARTOON) categoryAdapterList.filter { !it.isParentItem && it.isChecked.get() } else categoryAdapterList)
                .associateBy { it.categoryId }
        val parentCategoryNameMap = parentCategories.associate { it.parentId to it.parentName }
        // Ranked groups go first by rank; unranked groups and the default option group go after
        // them, keeping their order since sortedWith is stable. Example: ranks {2: 0, 7: 1} and
        // parents [7, 9, 2] give [2, 7, 9].
        parentCategories.sortedWith { o1, o2 ->
            println("o1: $o1")
            println("o2: $o2")
            val catId1 = if (o1.parentId == defaultCategoryOption().first) -1 else selectedIds[o1.parentId] ?: -1
            val catId2 = if (o2.parentId == defaultCategoryOption().first) -1 else selectedIds[o2.parentId] ?: -1
            if (catId1 != -1 && catId2 != -1) {
                if (catId1 < catId2) -1
                else if (catId1 > catId2) 1
                else 0
            } else if (catId1 == -1 && catId2 == -1) 0
            else if (catId1 == -1) 1
            else if (catId2 == -1) -1
            else 0
        }
            .mapIndexed { index, parentCategory ->
                val showObservable = if (type !is ManageFeatureType.ManageFeatureGroup) {
                    // Outside group screens a group gets a toggle only when isShow is set; it
                    // starts on when the group has a rank, regardless of isShow's value.
                    parentCategory.isShow?.let {
                        ObservableBoolean(selectedIds[parentCategory.parentId] != null)
                    }
                } else null
                // Each group gets its own adapter, which forwards item events to this presenter.
                val categoryAdapter =
                    ItemRecyclerAdapter(presenter)
                val isCartoon = type?.pageType is PageType.CARTOON
                // Cartoon groups get a CategoryOrderSyncer whose swapItems becomes the group's
                // selectionListener.
                val catRequest = if (isCartoon) {
                    view.createCategoryRequest(parentCategory.parentId, categoryAdapter)
                } else null

                // showTag is the 1-based position after sorting, so the third group shows 3.
                val categoryGroupAdapterItem = ManageCategoryGroupItem(
                    groupId = parentCategory.parentId,
                    title = if (parentCategory.parentId != null) parentCategory.parentName else null,
                    groupType = if (type is ManageFeatureType.ManageFeatureGroup) ManageCategoryGroupAdapterItemType.WITHOUT_TITLE_AND_BACKGROUND else ManageCategoryGroupAdapterItemType.WITH_TITLE_AND_BACKGROUND,
                    adapterItem = categoryAdapter,
                    showsBackground = type !is ManageFeatureType.ManageFeatureGroup && parentCategory.parentId != null && parentCategory.parentId != defaultCategoryOption().first,
                    collapsed = isCartoon,
                    isTitleVisible = type !is ManageFeatureType.ManageFeatureGroup,
                    toggleState = showObservable,
                    selectionListener = catRequest?.let { request -> request::swapItems },
                    showTag = index + 1
                )

                // Only parents with children fill their adapter; fanfic groups stay empty.
                if (parentCategory.categoryList.isNotEmpty()) {
                    val list = parentCategory.categoryList.map { category ->
                        val categoryId = category.categoryId
                        val categoryName = category.categoryName2
                        val backgroundColor = selectedIdMap[category.categoryId]?.backgroundColor ?: ObservableInt()
                        val shortName = selectedIdMap[category.categoryId]?.shortName ?: category.categoryName2
                        val groupId = category.parentId
                        // An item starts checked when its id is in selectedIdMap; for non-cartoon
                        // pages that map holds every listed item. Without a group toggle,
                        // isCheckedParent falls back to an always-on flag.
                        ManageCategoryAdapterItem(
                            categoryId = categoryId,
                            categoryName = categoryName,
                            backgroundColor = backgroundColor,
                            shortName = shortName,
                            categoryGroupId = groupId,
                            isChecked = ObservableBoolean(selectedIdMap.containsKey(category.categoryId)),
                            isEditColorMode = false,
                            isParentItem = false,
                            isCheckedParent = showObservable ?: ObservableBoolean(true),
                            isCanDrag = isCartoon,
                            isCartoon = isCartoon
                        ).also {
                            // Only cartoon children carry the callback, so onItemChanged updates
                            // group state only for them.
                            it.payload = if (isCartoon) presenter.createCategoryCallback(categoryGroupAdapterItem) else null
                        }
                    }
                    categoryGroupAdapterItem.adapterItem.submitItems(list)
                }
                categoryGroupAdapterItem
            }.also {
                // The group screen passes its own group name to the select-all row.
                showCategoryList(
                    it,
                    (type as? ManageFeatureType.ManageFeatureGroup)?.let { group -> parentCategoryNameMap[group.categoryGroupId] }
                )
            }
    }

    /**
     * Row order is the hint, then a select-all row except on fanfic and cartoon pages, then the
     * groups.
     */
    private fun showCategoryList(list: List<ListItem2>, categoryGroupName: String?) {
        val itemList = mutableListOf<ListItem2>()
        val intro = HintItem(
            UiHelper.getString(
                if (type is ManageFeatureType.ManageFeatureGroup) R.string.select_other_category
                else if (type?.pageType is PageType.CARTOON) R.string.desc_sel_cartoon_type
                else R.string.guide_select_cat
            )
        )
        val selectAll: ListItem2? = if (type?.pageType is PageType.FANFIC || type?.pageType is PageType.CARTOON)  {
            null
        } else {
            ManageCategoryFeatureItem(type, categoryGroupName)
        }
        val categories = list.toMutableList()
        itemList.add(intro)
        selectAll?.let { itemList += it }
        itemList += categories
        // The fragment stores only group items in its view model and all rows in the adapter; its
        // observer on that data calls renderCategories.
        view.setCategories(itemList)
    }

    /** Saves the chosen categories (the screen's save action). */
    override fun onDetach() {
        // Fanfic pages skip the empty check and may save with nothing selected.
        if (type?.pageType !is PageType.FANFIC && isNothingSelected()) {
            view.refreshList()
            return
        }
        // Runs on the main thread; every view call below happens there.
        GlobalScope.launch(Dispatchers.Main) {
            // A blocked selection shows the verify or login prompt and saves nothing.
            if (hasLockedSelection()) {
                view.setSaveEnabled(userManager.isLoggedIn())
                return@launch
            }
            view.setRefreshing(true)
            if (type is ManageFeatureType.ManageHomeFeatureCategory) {
                val result = if (type.pageType is PageType.CARTOON) {
                    // Cartoon saves group-level data built from the groups.
                    val cartoonSettings = view.selectedCategories.toCartoonShortcutDataList()
                    userManager.saveCartoonShortcuts(cartoonSettings)
                } else {
                    // Fanfic saves from the groups; other page types save only the checked items.
                    val shortcutSettings = if (type.pageType is PageType.FANFIC) {
                        view.selectedCategories.toShortcutSettingsFromFeatures()
                    } else view.categoryItems.filter { it.isChecked.get() }.toShortcutSettingsFromAdapterItems()
                    // Changed parent ids go along with the settings; isUpdateTemplate is set only
                    // for fanfic.
                    userManager.updateShortcutSettings(
                        shortcuts = shortcutSettings,
                        parentIds = collectChangedParentIds(),
                        isUpdateTemplate = type.pageType is PageType.FANFIC
                    )
                }

                if (result.isFailure) {
                    view.setRefreshing(false)

                    val errorMessage = when (val failure = result.failure!!) {
                        is SaveCategoryShortcut.SaveResult.NetworkError -> UiHelper.getString(R.string.fragment_home_category_deleted)
                        is SaveCategoryShortcut.SaveResult.ErrorMessage -> failure.message
                        SaveCategoryShortcut.SaveResult.Unknown -> UiHelper.getString(R.string.fragment_home_category_dialog_unknown)
                    }!!
                    // The toast is posted through a new MainScope after progress stops.
                    MainScope().launch {
                        view.showToast(errorMessage)
                    }
                } else {
                    // Success turns edit mode off before clearSelection shows its dialog and later
                    // dispatches back.
                    view.setDragEnabled(false)
                    view.setRefreshing(false)
                    view.clearSelection()
                }
            } else if (type is ManageFeatureType.ManageFeatureGroup) {
                if (type.pageType is PageType.CARTOON) {
                    // Without the stored full list nothing is saved and progress stays as it was.
                    val parentItems = categoryItems ?: return@launch
                    val childItems = parentItems.filter { !it.isParentItem }
                    val parentCategoryList = view.selectedCategories
                    val cartoonParents = parentCategoryList.toCartoonShortcutDataList()
                    val combinedList = ArrayList<CartoonShortcutSettingData>()

                    // Walks parents across all groups: a parent present among the current groups
                    // uses that data, any other is rebuilt from the stored items with its
                    // children.
                    for (item in parentItems) {
                        val saveItem = if (item.isParentItem) {
                            cartoonParents.firstOrNull { item.categoryGroupId == it.target_id } ?: run {
                                CartoonShortcutSettingData(
                                    target_id = item.categoryGroupId,
                                    is_display = ArticleListHelper.boolToInt(item.isChecked.get()),
                                    name = item.categoryName,
                                    shortname = item.shortName,
                                    category_list = childItems.filter { it.categoryGroupId == item.categoryGroupId }
                                        .sortedByDescending { it.isChecked.get() } // put selected first
                                        .toShortcutSettingsFromAdapterItemsAll()
                                )
                            }
                        } else {
                            null
                        }
                        saveItem?.let { combinedList += saveItem }
                    }
                    val result = userManager.saveCartoonShortcuts(combinedList)
                    if (result.isFailure) {
                        view.setRefreshing(false)

                        val errorMessage = when (val failure = result.failure!!) {
                            is SaveCategoryShortcut.SaveResult.NetworkError -> UiHelper.getString(R.string.fragment_home_category_deleted)
                            is SaveCategoryShortcut.SaveResult.ErrorMessage -> failure.message
                            SaveCategoryShortcut.SaveResult.Unknown -> UiHelper.getString(R.string.fragment_home_category_dialog_unknown)
                        }!!
                        MainScope().launch {
                            view.showToast(errorMessage)
                        }
                    } else {
                        view.setDragEnabled(false)
                        view.setRefreshing(false)
                        view.clearSelection()
                    }
                } else {
                    // A non-cartoon group screen saves the checked items under its group id only.
                    val categoryGroupId = type.categoryGroupId
                    val categoryList = view.categoryItems.filter { it.isChecked.get() }
                        .toShortcutSettingsFromAdapterItems()
                    val result = userManager.updateShortcutSettings(categoryGroupId, categoryList)

                    if (result.isFailure) {
                        view.setRefreshing(false)
                        val errorMessage = when (val failure = result.failure!!) {
                            is EditCatGroupShortcut.Result.NetworkError -> UiHelper.getString(R.string.fragment_home_category_deleted)
                            is EditCatGroupShortcut.Result.Error -> failure.message
                        }!!
                        MainScope().launch {
                            view.showToast(errorMessage)
                        }
                    } else {
                        view.setDragEnabled(false)
                        view.setRefreshing(false)
                        view.clearSelection()
                    }
                }
            } else {
                // See-all screens save nothing and just leave edit mode and close.
                ArticleListHelper.doNothing()
                view.setDragEnabled(false)
                view.setRefreshing(false)
                view.clearSelection()
            }
        }
    }

    /**
     * Reloads the saved shortcuts; ignored while the progress flag, which isInEditMode reads, is
     * on.
     */
    fun onClickResetCategory() {
        if (view.isInEditMode) {
            return
        }
        view.setRefreshing(true)
        GlobalScope.launch(Dispatchers.Main) {
            // After one successful fetch, resets rebuild from the cached shortcuts with no
            // request.
            savedCategories?.let { shortcuts ->
                callSearchCategory(shortcuts.toCategoryItems().fromCategoryItems())
                view.setRefreshing(false)
                return@launch
            }
            userManager.getPageShortcutSetting(type?.pageType).let {
                if (it.isFailure) {
                    view.setRefreshing(false)
                    val errorMessage = when (val error = it.failure!!) {
                        is GetCategoryShortcut.CategoryShortcutError.NetworkError -> UiHelper.getString(R.string.fragment_home_category_deleted)
                        is GetCategoryShortcut.CategoryShortcutError.MessageError -> error.message
                        GetCategoryShortcut.CategoryShortcutError.EmptyError -> UiHelper.getString(R.string.fragment_home_category_dialog_unknown)
                    }!!
                    MainScope().launch {
                        view.showToast(errorMessage)
                    }
                    return@launch
                }
                // Cached before binding, so the next reset takes the cached path.
                this@ManageFeaturePresenter.savedCategories = it.success
            }
            savedCategories?.let { shortcuts ->
                callSearchCategory(shortcuts.toCategoryItems().fromCategoryItems())
            }
            view.setRefreshing(false)
        }
    }

    /**
     * Checks every unchecked item, giving each the next color; three unchecked items get three
     * successive colors.
     */
    override fun showLoading() {
        view.categoryItems.filter { !it.isChecked.get() }.forEach { cat ->
            cat.isChecked.set(true)
            cat.backgroundColor.set(nextColor().colorValue)
        }
        // Re-evaluates edit mode after the bulk change.
        renderCategories(view.selectedCategories)
    }

    /**
     * Opens the color page through the fragment transaction.
     */
    override fun hideLoading() {
        view.hideEmptyView()
    }

    /**
     * The color is picked from the old state: an unchecked item becoming checked gets the next
     * color, a checked one becoming unchecked gets NO_COLOR.
     */
    override fun onItemChanged(viewModel: ManageCategoryAdapterItem) {
        if (!viewModel.isChecked.getBooleanValue()) {
            viewModel.backgroundColor.set(nextColor().colorValue)
        } else {
            viewModel.backgroundColor.set(ColorOption.NO_COLOR.colorValue)
        }
        viewModel.isChecked.set(!viewModel.isChecked.getBooleanValue())
        // Only cartoon children carry a payload, so only they update their group's toggle and
        // button state.
        viewModel.payload?.let {
            it.onGroupToggled()
            it.onGroupRefreshed()
        }
        renderCategories(view.selectedCategories)
    }

    /**
     * Only groups with a toggle react; others ignore the tap.
     */
    override fun onCategoryChanged(viewModel: ManageCategoryGroupItem) {
        viewModel.toggleState?.let {
            it.set(!it.getBooleanValue())
            viewModel.updateAllSelected()

            view.setButtonsEnabled(isCartoonSelectionValid())

            // Every group title is renumbered, because toggling one group shifts the positions of
            // those after it.
            view.selectedCategories.forEach { categoryGroupItem ->
                view.showCategoryOptions(categoryGroupItem)
            }
            renderCategories(view.selectedCategories)
        }
    }

    /** The screen opens: the categories load. */
    override fun onSaveClicked() {
        initData()
    }

    /** The screen asks for the categories again (after a failed load). */
    override fun onAddClicked() {
        initData()
    }

    /**
     * Loads on the main thread; both onSaveClicked and onAddClicked end here.
     */
    fun initData() {
        GlobalScope.launch(Dispatchers.Main) {
            callAndSetCategory()
        }
    }

    /**
     * Decides whether the screen differs from the baseline; setDragEnabled stores it, and the
     * fragment's isActive reads it to show the exit dialog.
     */
    override fun renderCategories(categoryAdapterList: List<ManageCategoryGroupItem>) {
        when (type?.pageType) {
            is PageType.FANFIC -> {
                // Fanfic compares group order only. Example: baseline groups [1, 2] and current
                // [2, 1] count as changed.
                if (categoryAdapterList.isEmpty()) return
                val newIds = categoryAdapterList.map { it.groupId }
                val oldIds = initialItems?.map { it.categoryGroupId }
                val isChanged = newIds != oldIds
                view.setDragEnabled(isChanged)
            }
            is PageType.CARTOON -> {
                // Changed when checked counts differ or any position differs in id or checked
                // state; positions past the baseline's end are not compared.
                val flatList = categoryAdapterList.toAdapterItems()
                if (flatList.isEmpty()) return

                val oldList = initialItems
                val isChanged = if (oldList != null) {
                    val oldCheckedList = oldList.filter { it.isChecked.get() }
                    val flatCheckedList = flatList.filter { it.isChecked.get() }
                    if (flatCheckedList.size != oldCheckedList.size) {
                        true
                    } else {
                        var changed = false
                        flatList.forEachIndexed { index, item ->
                            val oldItem = oldList.getOrNull(index)
                            if (oldItem != null && (oldItem.categoryId != item.categoryId || oldItem.isChecked.get() != item.isChecked.get())) {
                                changed = true
                                return@forEachIndexed
                            }
                        }
                        changed
                    }
                } else true
                view.setDragEnabled(isChanged)
            }
            else -> {
                // Only checked items are compared, against the whole baseline: first by count,
                // then id and color by position. Example: a baseline of 3 items and 2 checked now
                // counts as changed.
                val flatList = categoryAdapterList.flattenGroupItems()
                // An empty list returns without touching edit mode, so the previous state stays.
                if (flatList.isEmpty()) return

                val oldList = initialItems
                val isChanged = if (oldList != null) {
                    val oldCheckedList = flatList.filter { it.isChecked.get() }

                    if (oldCheckedList.size != oldList.size) {
                        true
                    } else {
                        var changed = false
                        oldCheckedList.forEachIndexed { index, item ->
                            val oldItem = oldList.getOrNull(index)
                            if (oldItem != null && (oldItem.categoryId != item.categoryId ||
                                oldItem.backgroundColor.get() != item.backgroundColor.get())) {
                                changed = true
                                return@forEachIndexed
                            }
                        }
                        changed
                    }
                } else true
                view.setDragEnabled(isChanged)
            }
        }
    }
}
