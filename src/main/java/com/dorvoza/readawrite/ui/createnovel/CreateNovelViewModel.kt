/*
 * Backs a form for creating a novel, editing a novel or editing a character, holding every input
 * as a data-binding observable or LiveData that the screen reads through short accessor methods.
 * The create mode and its initial data come from the SavedStateHandle, and T8 copies that data
 * into the form fields once during construction and again each time R8 switches the article type.
 * Callbacks registered in init keep dependent flags in step: a cover image sets isProcessing,
 * turning the preview off clears two comment switches, and choosing a child category clears two
 * error flags. A separate selected-products list is read and rewritten through the same handle.
 * Property initializers run in declaration order, and several depend on the saved state, so init,
 * which calls T8, comes last.
 */
package com.dorvoza.readawrite.ui.createnovel

import app.binding.adapters.ResourceUtils

import app.utils.UiHelper

import app.callback3.ManagerLocator
import com.dorvoza.readawrite.utils.Language

import app.utils.ConsumableEvent
import app.utils.Logger2 as Logger
import app.ui.resources.ResourceHelper
import app.utils.SingleLiveEvent

import app.utils.TextUtil

import app.ui.util.getBooleanValue
import app.ui.util.setBooleanValue
import app.ui.util.setIntValue
import app.ui.util.setObservableValue
import app.ui.util.getObservableValue

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ChildCategory
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CreateNovelCharacterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

import app.model3.ImageItem
import app.model3.CoverImages
import app.model3.ImageSource
import app.model3.CornerShape
import app.model3.ListItem2
import app.briderix.CreateType

/**
 * Expects the handle to hold the create mode under "stateMelriDorType"; without it d7 returns null
 * and T8 leaves every field at its default.
 */
class CreateNovelViewModel(state: SavedStateHandle) : ViewModel() {
    /**
     * Writing through the handle also updates selectedProducts, because both use the
     * "selected_products" key.
     */
    private fun M8(list: List<CreateType>) {
        savedState.set("selected_products", list)
    }

    /**
     * Copies the initial create or edit data into the form fields; it runs from init and again
     * from R8 after the article type changes.
     */
    private fun T8() {
        isProcessing.setBooleanValue(false)

        // In character edit mode, or with no mode stored, there is no initial data, so the form
        // keeps its current values except isProcessing.
        val initialData = d7() ?: return
        // A null or blank categoryName2 counts as the initial state; for example, categoryName2 =
        // "" gives true.
        val isInitialCategoryNovel = initialData.categoryName2?.let { category ->
            if (category.isBlank()) {
                true
            } else {
                false
            }
        } ?: true

        titleText.set(initialData.novelName)
        W8(initialData.thumnailUrl)
        X8(initialData.publishedArticleThumbnail)
        // A null allowComment defaults to on; the flag is reused below to force isCommentsOpen and
        // isRecommended off.
        val isPreviewEnabled = initialData.allowComment ?: true
        isPreviewVisible.setBooleanValue(isPreviewEnabled)

        // With no saved category, chat-type articles start visible, the other two switches start
        // on and any child category is cleared; otherwise the switches take the saved permissions.
        if (isInitialCategoryNovel) {
            val isNovel = n8()
            isVisible.setBooleanValue(isNovel)
            isAllowed.setBooleanValue(true)
            isEditable.setBooleanValue(true)
            childCategory.set(null)
        } else {
            isVisible.setBooleanValue(initialData.allowCopyContent ?: true)
            isAllowed.setBooleanValue(initialData.allowTts)
            isEditable.setBooleanValue(initialData.allowOffline)
            // A category can still be changed while its change count is below 2; a count of 1
            // gives true and a count of 2 gives false, and a null count leaves the flag as it was.
            initialData.catV1ChangeCount?.let { canEditFirst = it.toInt() < 2 }
            initialData.catV2ChangeCount?.let { canEditSecond = it.toInt() < 2 }
        }

        isFeatured.setBooleanValue(initialData.isReadAppOnly ?: false)
        isHidden.setBooleanValue(initialData.isHideRating ?: false)
        synopsis.set(initialData.novelDescription?.let { TextUtil.encodeText(it) })
        initialData.mebBookId?.let { chapterCount.setIntValue(it.toInt()) }
        remarkText.setObservableValue(initialData.publishedArticleUrl ?: "")
        // Both comment-related switches are forced off when the preview is disabled, the same rule
        // the isPreviewVisible callback in init applies to later changes.
        isCommentsOpen.setBooleanValue(if (isPreviewEnabled) initialData.allowStickerInComment else false)
        isReviewed.setBooleanValue(initialData.isCheckIdCard)
        isPinned.setBooleanValue(initialData.isDonee ?: false)
        isRecommended.setBooleanValue(if (isPreviewEnabled) initialData.allowAnonymousComment ?: true else false)

        // Y8 rebuilds the typed list from the same data and also sets the border colour and the
        // full item list, so the set on the previous line is repeated there.
        if (initialData.selectedTag != null) {
            selectedTags.set(initialData.selectedTag)
            initialData.selectedTag?.let { Y8(it) }
        }

        // V8 likewise rebuilds tagViewModels and sets the border colour and tagItems for the fan
        // tags.
        if (initialData.selectedFanTag != null) {
            tagViewModels.set(initialData.selectedFanTag)
            initialData.selectedFanTag?.let { V8(it) }
        }

        // Only the first two subcategories are used, and getOrNull keeps a one-item list from
        // failing; with [a, b, c], a goes to firstTag, b to secondTag, and c is ignored.
        val tags = initialData.selectedSubCategories
        if (tags.isNotEmpty()) {
            tags.getOrNull(0)?.let(firstTag::set)
            tags.getOrNull(1)?.let(secondTag::set)
        }

        // N8 and P8 update the display text and derived flags along with the stored models.
        N8(initialData.currentAuthor)
        P8(initialData.selectedContentRating)

        // A child category is rebuilt only when all four values are present; its style comes from
        // the current article type, and the two remaining fields are left blank.
        if (initialData.newCategoryId != null && initialData.categoryName2 != null && N7()?.categoryStyle != null && initialData.newCategoryParentId != null) {
            childCategory.set(
                ChildCategory(
                    initialData.newCategoryId,
                    initialData.categoryName2,
                    N7()?.categoryStyle,
                    "",
                    initialData.newCategoryParentId,
                    "",
                )
            )
        }

        categoryStyle.set(N7()?.categoryStyle)
        isFlagged.set(N7()?.isTranslation)
        isCompleteFlag.set(N7()?.isCollaboration)
        // Only in edit mode does the saved collaboration flag replace the chapter-mode default
        // computed when the field was created.
        if (isEditNovel) {
            isMultiChapter.set(isCompleteFlag.get() == true)
        }

        isYourNameEnabled.set(initialData.enableYourName == true)
        // When the option is on but no names are saved, one default entry is supplied; when it is
        // off, the saved list is passed through unchanged, even if it is null.
        val yourNameContents = if (initialData.enableYourName == true) {
            val yourNameContents = initialData.yourNameContent
            if (yourNameContents.isNullOrEmpty()) {
                listOf(YourNameContent.createDefault())
            } else {
                initialData.yourNameContent
            }
        } else {
            initialData.yourNameContent
        }
        Z8(yourNameContents)

        // Frozen initial data always leaves the publish switch off.
        isPublishable.set(!initialData.isFreezeIdCard)

        // Runs only after an article type has been chosen; the AI switch is the inverse of
        // isAiCover, so a saved AI cover leaves it off.
        if (H8()) {
            writerType.set(
                if (initialData.isAiCover) {
                    WriterType.AI
                } else {
                    WriterType.HUMAN
                }
            )
            isAiEnabled.set(!initialData.isAiCover)
        }
    }

    /**
     * Returns the list stored under the handle key, or a new empty list when none is stored;
     * callers change it and write it back through M8.
     */
    private fun getFirstPageTypeName(): MutableList<CreateType> {
        return savedState.get<MutableList<CreateType>>("selected_products") ?: ArrayList()
    }

    /**
     * Gives the initial data only in character edit mode, and null in every other mode.
     */
    fun A7(): CreateNovelCharacterInitialData? {
        return when (val type = g7()) {
            is CreateNovelType.EditCharacter -> type.initialData
            else -> null
        }
    }

    fun A8(): ObservableBoolean {
        return isSubmitting
    }

    fun B8(): Boolean {
        return childCategory.get() != null
    }

    fun C7(): LiveData<List<CreateType>> {
        return this.selectedProducts
    }

    fun C8(): Boolean {
        return isTypeEditable
    }

    fun D7(): ObservableInt {
        return chapterCount
    }

    fun D8(): ObservableBoolean {
        return isPinned
    }

    fun E7(): ObservableField<String> {
        return synopsis
    }

    fun E8(): ObservableBoolean {
        return isReadable
    }

    fun F7(): ObservableField<String> {
        return titleText
    }

    fun G7(): ObservableField<ImageItem> {
        return coverModel
    }

    fun G8(): ObservableBoolean {
        return isDraft
    }

    fun H7(): ObservableField<String> {
        return remarkText
    }

    /**
     * True once an article type has been stored in the handle.
     */
    fun H8(): Boolean {
        return N7() != null
    }

    /**
     * Returns 1 only for a manga-style cartoon whose first page type is SINGLE; every other
     * combination, including no article type, gives 0.
     */
    fun I8(): Int {
        return when (val type = Y6()) {
            null -> 0
            is SelectArticleType.ArticleType.Cartoon -> {
                when (val totalType = type.cartoonType) {
                    is SelectArticleType.CartoonType.Cartoon -> {
                        when (val cartoonReaderType = totalType.cartoonReaderType) {
                            SelectArticleType.CartoonReaderType.Webtoon -> 0
                            is SelectArticleType.CartoonReaderType.Manga -> {
                                if (cartoonReaderType.mangaFirstPageType == CreateNovelTypeViewModel.FirstPageType.SINGLE) {
                                    1
                                } else {
                                    0
                                }
                            }
                            null -> 0
                        }
                    }
                    else -> 0
                }
            }
            else -> 0
        }
    }

    fun K7(): String? {
        return this.initialText
    }

    fun K8(): ObservableField<Boolean> = isFlagged

    fun L7(): ImageItem = defaultImageModel

    /**
     * Removes only the first matching entry; if the product is absent, the list is stored
     * unchanged.
     */
    fun removeSelectedProduct(createNovelPage: CreateType) {
        val list = getFirstPageTypeName()
        list.remove(createNovelPage)
        this.M8(list)
    }

    fun M7(): ObservableField<String> {
        return extraText
    }

    fun N7(): SelectArticleType? {
        return this.articleType.value
    }

    /**
     * Keeps the stored model and the displayed name together; a null model clears the name field.
     */
    fun N8(model: AuthorModel?) {
        authorModel = model
        authorName.set(model?.name)
    }

    fun O7(): ObservableField<List<TagViewModel>> {
        return tagViewModels
    }

    fun P7(): ObservableField<List<TagViewModel>> {
        return selectedTags
    }

    /**
     * Frozen initial data overrides the category: publishing is turned off and the review switch
     * is turned on.
     */
    fun P8(item: CreateCategoryAdapterItem?) {
        categoryItem = item
        categoryText.set(item?.name)
        val initData = d7()
        if (initData != null && initData.isFreezeIdCard) {
            isPublishable.setBooleanValue(false)
            isReviewed.setBooleanValue(true)
        } else {
            // Otherwise publishing follows the category's isAdultOnly flag, with null counting as
            // false, and turning it off also clears the review switch.
            val isPublishable = item?.isAdultOnly ?: false
            this.isPublishable.setBooleanValue(isPublishable)
            if (!isPublishable) {
                isReviewed.setBooleanValue(false)
            }
        }
    }

    fun Q7(): ObservableField<String> {
        return authorName
    }

    fun R7(): ObservableBoolean {
        return isChildCategorySet
    }

    /**
     * Returning early for an unchanged type keeps T8 from resetting the fields the user has
     * edited.
     */
    fun R8(selectArticleType: SelectArticleType) {
        if (N7() == selectArticleType) {
            return
        }
        // Storing under the key that backs articleTypeState updates articleType before T8 reads it
        // through N7.
        savedState.set("stateArticleTypeKey", selectArticleType)
        T8()
    }

    /**
     * Appends even if the product is already in the list, so duplicates are possible.
     */
    fun addSelectedProduct(createNovelPage: CreateType) {
        val list = getFirstPageTypeName()
        list.add(createNovelPage)
        this.M8(list)
    }

    /**
     * Replaces only the inner article type on a copy of the current selection and does not re-run
     * T8, unlike R8; if nothing is selected, the value becomes null.
     */
    fun S8(type: SelectArticleType.ArticleType?) {
        articleTypeState.value = articleType.value?.copy(articleType = type)
    }

    fun T7(): ObservableBoolean {
        return isCategoryInvalid
    }

    fun U6(): ObservableBoolean {
        return isRecommended
    }

    /**
     * True for any article type that is not a cartoon, including when no type is chosen.
     */
    fun U7(): Boolean {
        return !l8()
    }

    /**
     * Toggles the "your name" option and returns true only when switching it on also added the
     * sample tag.
     */
    fun U8(): Boolean {
        isYourNameEnabled.set(!isYourNameEnabled.get())
        if (isYourNameEnabled.get()) {
            // reset your name list contents to default
            Z8(listOf(YourNameContent.createDefault()))

            // add your name (y/n) tag
            val tags = (selectedTags.get() ?: emptyList()).toMutableList()
            // Both the id and the name must match for the tag to count as present.
            val hasJaTag = tags.any {
                it.id == 90417 && it.name == "y/n"
            }
            if (!hasJaTag) {
                tags.add(TagViewModel.createSample())
                Y8(tags)
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Gives the isEditable value only for non-cartoon types, and null for cartoons.
     */
    fun V6(): Boolean? {
        return if (U7()) {
            isEditable.get()
        } else {
            null
        }
    }

    fun V7(): Boolean {
        return isSelectable
    }

    /**
     * Keeps only the TagViewModel items in tagViewModels, gives each of them the feed background
     * colour as its border, and stores the full list in tagItems.
     */
    fun V8(tagList: List<ListItem2>) {
        tagViewModels.set(tagList.filterIsInstance<TagViewModel>())
        for (item in tagList) {
            if (item is TagViewModel) {
                item.borderColor.set(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.feed_view_model_background_color))
            }
        }
        tagItems.set(tagList)
    }

    fun W6(): ObservableBoolean {
        return isCommentsOpen
    }

    /**
     * Fanfic articles use only the first tag, while other styles use up to two; empty tag fields
     * are left out.
     */
    fun W7(): List<TagViewModel> {
        return if (z7()) {
            listOfNotNull(firstTag.get())
        } else {
            listOfNotNull(firstTag.get(), secondTag.get())
        }
    }

    /**
     * A null or blank url leaves the current image in place; otherwise the new image triggers the
     * init callback that sets isProcessing.
     */
    fun W8(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }

        // Network cover with a rounded-rectangle shape; X8 builds a similar item with a different
        // corner value.
        val newImageModel = ImageItem(
            CoverImages(ImageSource.NetworkImageSource(url)),
            shape = CornerShape.Rectangle(10),
        )
        imageModel.set(newImageModel)
    }

    fun X7(): ObservableField<TagViewModel> {
        return firstTag
    }

    /**
     * Without a url, the language-specific template cover is shown. The same resource is also the
     * light and dark fallback image.
     */
    fun X8(url: String?) {
        // Thai gets its own template drawable, and every other language shares the English one.
        val cover = when (ManagerLocator.getUserManager().getCurrentLanguage()) {
            Language.Thai -> R.drawable.img_cover_on_boarding2
            else -> R.drawable.img_cover_novel_template_eng
        }
        val newCover = if (url != null) ImageSource.NetworkImageSource(url) else ImageSource.LocalResourceImageSource(cover)
        val cropCoverModel = ImageItem(
            CoverImages(
                newCover,
                lightResId = cover,
                darkResId = cover,
            ),
            shape = CornerShape.Rectangle(5),
        )
        coverModel.set(cropCoverModel)
    }

    fun Y6(): SelectArticleType.ArticleType? {
        return articleType.value?.articleType
    }

    fun Y7(): String {
        return this.placeholderText
    }

    /**
     * Same pattern as V8, but for the selected tags, with the slider colour as the border and
     * selectedTagList as the full list.
     */
    fun Y8(tagList: List<ListItem2>) {
        selectedTags.set(tagList.filterIsInstance<TagViewModel>())
        for (item in tagList) {
            if (item is TagViewModel) {
                item.borderColor.set(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.slider_color))
            }
        }
        selectedTagList.set(tagList)
    }

    /**
     * Builds a label only for cartoons; for example, a manga with MANGA_R_TO_L gives the
     * input_cartoon_manga_r_to_l string, while a missing direction, a non-cartoon or no type gives
     * "".
     */
    fun Z6(articleType: SelectArticleType?): String {
        return articleType?.articleType?.let { type: SelectArticleType.ArticleType ->
            when (type) {
                is SelectArticleType.ArticleType.Cartoon -> {
                    when (val cartoonType = type.cartoonType) {
                        SelectArticleType.CartoonType.Normal -> UiHelper.getString(R.string.input_cartoon_style)

                        is SelectArticleType.CartoonType.Cartoon -> {
                            when (val cartoonReaderType = cartoonType.cartoonReaderType) {
                                SelectArticleType.CartoonReaderType.Webtoon -> UiHelper.getString(R.string.input_cartoon_webtoon)
                                is SelectArticleType.CartoonReaderType.Manga -> {
                                    when (cartoonReaderType.mangaReadType) {
                                        CreateNovelTypeViewModel.MangaDirection.MANGA_L_TO_R -> UiHelper.getString(R.string.create_cartoon_manga_l_to_r)
                                        CreateNovelTypeViewModel.MangaDirection.MANGA_R_TO_L -> UiHelper.getString(R.string.input_cartoon_manga_r_to_l)
                                        null -> null
                                    }
                                }
                                null -> null
                            }
                        }

                        null -> null
                    }
                }

                else -> null
            }
        } ?: ""
    }

    fun Z7(): ObservableField<TagViewModel> {
        return secondTag
    }

    fun Z8(list: List<YourNameContent>?) {
        yourNameContents.value = list
    }

    fun a8(): ObservableField<List<ListItem2>> {
        return selectedTagList
    }

    fun b7(): ObservableField<ImageItem> {
        return imageModel
    }

    /**
     * Joins the names with a comma and a space; for example, names A and B give "A, B", and a null
     * list gives "".
     */
    fun b8(yourNameContents: List<YourNameContent>?): String {
        return yourNameContents?.joinToString(
            separator = ", ",
            transform = { it.name }
        ) ?: ""
    }

    fun c7(): ObservableField<WriterType> {
        return writerType
    }

    /**
     * Initial data exists only in the create-new and novel-edit modes.
     */
    fun d7(): CreateNovelInitialData? {
        return when (val type = g7()) {
            is CreateNovelType.CreateNew -> {
                type.initialData
            }

            is CreateNovelType.EditNovel -> {
                type.initialData
            }

            else -> null
        }
    }

    /**
     * Formats the entry count into the string resource, with a null list counting as 0.
     */
    fun d8(yourNameContents: List<YourNameContent>?): String {
        return UiHelper.getFormattedString(R.string.novel_you_v, yourNameContents?.size ?: 0)
    }

    fun e8(): LiveData<List<YourNameContent>?> {
        return yourNameContentsLive
    }

    /**
     * Reads the mode fresh from the handle on every call; the is-mode flags below hold the value
     * from construction.
     */
    fun g7(): CreateNovelType? {
        return savedState.get<CreateNovelType>("stateMelriDorType")
    }

    fun h7(): AuthorModel? {
        return authorModel
    }

    /**
     * Setting goes through N8, so the displayed author name changes as well.
     */
    var author: AuthorModel?
        get() = h7()
        set(value) = N8(value)

    /**
     * A new ConsumableEvent on each call lets repeated taps each deliver one navigation.
     */
    fun h8() {
        navigateEvent.value = ConsumableEvent(Unit)
    }

    fun i7(): ObservableField<CategoryStyle> {
        return categoryStyle
    }

    /**
     * SingleLiveEvent delivers the request once instead of replaying it to a new observer.
     */
    fun i8() {
        Logger.debug("testYourNameJa", "goToEditYourName")
        this.goToEditYourNameEvent.value = Unit
    }

    fun j7(): CreateCategoryAdapterItem? {
        return categoryItem
    }

    fun j8(): Boolean {
        return canEditFirst
    }

    fun k7(): ObservableField<ChildCategory> {
        return childCategory
    }

    fun k8(): Boolean {
        return canEditSecond
    }

    /**
     * Recomputes the two edit limits from the initial data without changing any other field.
     */
    fun checkCategoryChange() {
        d7()?.catV1ChangeCount?.let { canEditFirst = it.toInt() < 2 }
        d7()?.catV2ChangeCount?.let { canEditSecond = it.toInt() < 2 }
    }

    fun l7(): LiveData<SelectArticleType?> {
        return articleType
    }

    fun l8(): Boolean {
        return articleType.value?.articleType is SelectArticleType.ArticleType.Cartoon
    }

    /**
     * Maps the cartoon mode to a code: Webtoon gives 1, manga left-to-right gives 2, manga
     * right-to-left gives 3, and everything else gives 0.
     */
    fun m7(): Int {
        return when (val articleType: SelectArticleType.ArticleType? = Y6()) {
            null -> 0
            is SelectArticleType.ArticleType.Cartoon -> {
                when (val cartoonType = articleType.cartoonType) {
                    is SelectArticleType.CartoonType.Cartoon -> {
                        when (val cartoonReaderType = cartoonType.cartoonReaderType) {
                            SelectArticleType.CartoonReaderType.Webtoon -> 1
                            is SelectArticleType.CartoonReaderType.Manga -> {
                                when (cartoonReaderType.mangaReadType) {
                                    null -> 0
                                    CreateNovelTypeViewModel.MangaDirection.MANGA_L_TO_R -> 2
                                    CreateNovelTypeViewModel.MangaDirection.MANGA_R_TO_L -> 3
                                }
                            }
                            null -> 0
                        }
                    }
                    else -> 0
                }
            }
            else -> 0
        }
    }

    /**
     * Declared nullable, but the expression always yields true or false.
     */
    fun m8(): Boolean? {
        val articleType = articleType.value?.articleType
        return articleType is SelectArticleType.ArticleType.Cartoon &&
                articleType.cartoonType is SelectArticleType.CartoonType.Cartoon &&
                (articleType.cartoonType as SelectArticleType.CartoonType.Cartoon).cartoonReaderType != null
    }

    fun n7(): ObservableBoolean {
        return isPublishable
    }

    /**
     * Chat type; it decides the starting visibility in T8 and the starting chapter mode in
     * isMultiChapter.
     */
    fun n8(): Boolean {
        return articleType.value?.articleType == SelectArticleType.ArticleType.Chat
    }

    fun o7(): ObservableBoolean {
        return isMultiChapter
    }

    fun o8(): ObservableBoolean {
        return isReviewed
    }

    fun p7(): ObservableBoolean {
        return isPreviewVisible
    }

    fun p8(): ObservableField<Boolean> = isCompleteFlag

    fun q7(): ObservableBoolean {
        return isVisible
    }

    fun q8(): Boolean {
        return isCreateNew
    }

    fun r7(): ObservableBoolean {
        return isHidden
    }

    fun r8(): ObservableField<String> {
        return categoryText
    }

    fun s8(): Boolean {
        return isEditCharacter
    }

    fun t7(): ObservableBoolean {
        return isEditable
    }

    fun t8(): Boolean {
        return isEditNovel
    }

    fun u7(): ObservableBoolean {
        return isAllowed
    }

    fun u8(): ObservableBoolean {
        return isEnabledToggle
    }

    fun v7(): ObservableBoolean {
        return isYourNameEnabled
    }

    fun w7(): ObservableField<List<ListItem2>> {
        return tagItems
    }

    fun w8(): ObservableBoolean {
        return isAiEnabled
    }

    fun x7(): LiveData<ConsumableEvent<Unit>> {
        return this.navigateEvents
    }

    fun x8(): Boolean {
        return articleType.value?.articleType == SelectArticleType.ArticleType.Fiction
    }

    fun y7(): SingleLiveEvent<Unit> {
        return this.goToEditYourNameEvent
    }

    fun y8(): ObservableBoolean {
        return isProcessing
    }

    /**
     * FANFIC style limits W7 to one tag and chooses which placeholder string is used.
     */
    fun z7(): Boolean {
        return N7()?.categoryStyle == CategoryStyle.FANFIC
    }

    fun z8(): ObservableBoolean {
        return this.isFeatured
    }

    /**
     * Declared before every initializer that calls g7, d7 or N7, because initializers run in
     * order.
     */
    private val savedState: SavedStateHandle = state

    private var authorModel: AuthorModel? = null

    var categoryItem: CreateCategoryAdapterItem? = null

    /**
     * Reflects each M8 write because it uses the same key in the handle.
     */
    val selectedProducts: LiveData<List<CreateType>> =
        state.getLiveData<List<CreateType>>("selected_products")

    /**
     * A LiveData taken from the handle, so both R8's handle writes and S8's value writes are
     * stored under this key.
     */
    private val articleTypeState: MutableLiveData<SelectArticleType?> =
        state.getLiveData<SelectArticleType?>("stateArticleTypeKey")
    val articleType: LiveData<SelectArticleType?> = articleTypeState

    /**
     * The private mutable sources are exposed only as read-only LiveData through x7 and e8.
     */
    private val navigateEvent = MutableLiveData<ConsumableEvent<Unit>>()
    private val navigateEvents: LiveData<ConsumableEvent<Unit>> = navigateEvent
    private val goToEditYourNameEvent = SingleLiveEvent<Unit>()

    val yourNameContents = MutableLiveData<List<YourNameContent>?>()
    private val yourNameContentsLive: LiveData<List<YourNameContent>?> = yourNameContents

    /**
     * Fixed at construction; R8 changes only the article type, never the mode.
     */
    val isEditCharacter: Boolean = g7() is CreateNovelType.EditCharacter
    val isEditNovel: Boolean = g7() is CreateNovelType.EditNovel
    val isCreateNew: Boolean = g7() is CreateNovelType.CreateNew

    private val defaultImageModel = ImageItem.createFromStringResource(160)

    val imageModel = ObservableField<ImageItem>()

    /**
     * Turned on by the imageModel callback and turned off at the start of T8.
     */
    private val isProcessing = ObservableBoolean(false)

    val isSubmitting = ObservableBoolean(false)

    val titleText = ObservableField<String>("")

    private val extraText = ObservableField<String>("")

    val authorName = ObservableField<String>(UiHelper.getString(R.string.article_display_author_default))

    val synopsis = ObservableField<String>("")

    val isHidden = ObservableBoolean(false)

    val isFlagged = ObservableField<Boolean>()

    val isVisible = ObservableBoolean(true)

    val isAllowed = ObservableBoolean(true)

    private val isEditable = ObservableBoolean(false)

    val isPreviewVisible = ObservableBoolean(true)

    val isFeatured = ObservableBoolean(false)

    val isCommentsOpen = ObservableBoolean(true)

    private val isReadable = ObservableBoolean(true)

    val isDraft = ObservableBoolean(false)

    val isReviewed = ObservableBoolean(false)

    val isPinned = ObservableBoolean(false)

    val isRecommended = ObservableBoolean(true)

    val isPublishable = ObservableBoolean(true)

    private val categoryText = ObservableField<String>("")

    val categoryStyle = ObservableField<CategoryStyle>()

    val childCategory = ObservableField<ChildCategory>()

    val selectedTags = ObservableField<List<TagViewModel>>()

    private val selectedTagList = ObservableField<List<ListItem2>>()

    val tagViewModels = ObservableField<List<TagViewModel>>()

    private val tagItems = ObservableField<List<ListItem2>>()

    private var isFirstLoad = true

    var remarkText = ObservableField<String>("")

    var chapterCount = ObservableInt()

    val isEnabledToggle = ObservableBoolean(true)

    val isYourNameEnabled = ObservableBoolean(false)

    private val coverModel = ObservableField<ImageItem>()
    private val isCompleteFlag = ObservableField<Boolean>()

    /**
     * Chat always starts in multi-chapter mode; fiction does so only when its chapter type is
     * MultiChapter, and every other type starts off.
     */
    private val isMultiChapter = ObservableBoolean(
        if (!n8()) {
            x8() && N7()?.chapterType is SelectArticleType.ChapterType.MultiChapter
        } else {
            true
        }
    )

    /**
     * An edited novel takes the flag from its initial data; the other modes always allow changing
     * the type.
     */
    private val isTypeEditable: Boolean = if (g7() is CreateNovelType.EditNovel) {
        (g7() as CreateNovelType.EditNovel).initialData.isTypeEditable
    } else {
        true
    }

    /**
     * Read once at construction; K7 returns it.
     */
    private val initialText: String? = d7()?.initialText

    /**
     * Both start true and are lowered by T8 or checkCategoryChange once a change count reaches 2.
     */
    private var canEditFirst = true
    private var canEditSecond = true

    val firstTag: ObservableField<TagViewModel> = ObservableField<TagViewModel>()
    val secondTag: ObservableField<TagViewModel> = ObservableField<TagViewModel>()

    val isChildCategorySet = ObservableBoolean(false)
    val isCategoryInvalid = ObservableBoolean(false)

    /**
     * Chosen once from the article style at construction, so a later style change through R8 does
     * not update it.
     */
    private val placeholderText: String = if (z7()) {
        UiHelper.getString(2131953934)
    } else {
        UiHelper.getFormattedString(2131953933, 1)
    }

    /**
     * Defaults to HUMAN; T8 switches it to AI only when an article type is set and the saved cover
     * is an AI cover.
     */
    val writerType = ObservableField<WriterType>(WriterType.HUMAN)
    val isAiEnabled = ObservableBoolean(false)

    private val isSelectable: Boolean = true

    /** Error line under the form; nothing sets it, so it stays empty. */
    val errorText = ObservableField<String>("")

    /** Enables the "your name" row; nothing turns it off, so the row stays enabled. */
    val nameOptionEnabled = ObservableBoolean(true)

    /** Shows the AI cover row; nothing hides it, so it stays visible. */
    val aiCoverLayoutVisible = ObservableBoolean(true)

    /** Shows the cover row; nothing hides it, so it stays visible. */
    val coverLayoutVisible = ObservableBoolean(true)

    /** Lets isPreviewVisible show the preview views; nothing turns it off. */
    fun isPreviewEnabled(): Boolean = true

    init {
        // A non-null image turns isProcessing on, and clearing the image turns it off.
        imageModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val source = sender as ObservableField<ImageItem>
                y8().setBooleanValue(source.getObservableValue() != null)
            }
        })

        // Turning the preview off also clears the comment and anonymous-comment switches; turning
        // it back on leaves them off.
        isPreviewVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isPreviewEnabled = (sender as ObservableBoolean).getBooleanValue()
                if (!isPreviewEnabled) {
                    W6().setBooleanValue(false)
                    U6().setBooleanValue(false)
                }
            }
        })

        // A newly chosen child category clears both the unset and the invalid flags; setting it to
        // null leaves them unchanged.
        childCategory.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val child = (sender as ObservableField<ChildCategory>).get()
                if (child != null) {
                    R7().set(false)
                    T7().set(false)
                }
            }
        })

        // Called last so that every field T8 writes, and every callback its writes trigger,
        // already exists.
        T8()
    }

    companion object
}
