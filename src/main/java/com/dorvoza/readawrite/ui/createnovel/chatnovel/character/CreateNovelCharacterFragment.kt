/*
 * Shows a story's characters in a grid and lets the user add, edit, save and sort them, keeping
 * the list in a CharacterListManager whose change listener redraws the grid and the empty,
 * description and save views. The arguments give the article type, the initial data and whether
 * existing characters are being edited. In edit mode the first list comes from the activity-wide
 * NovelEditorViewModel; after recreation the presenter restores the list it saved in
 * onSaveInstanceState. Unsaved changes are found by comparing the local list with that shared
 * list, and the result drives both the save button and the back-press dialog.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.utils.showDialogForFragment
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.preference.PreferenceCharacterImageUrlToDelete
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.CreateNovelActivity
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.InitialPadding
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.setInsetsListener
import app.utils.showDialogForFragmentWithCallback
import app.binding.CharacterListBinding2
import app.briderix.CreateType
import app.briderix.NovelEditorViewModel
import org.greenrobot.eventbus.Subscribe
import app.events.ConnectSocialEvent
import app.chatnovel.event.UpdateCharacterEvent
import app.chatnovel.message.ChatNovelCharacter
import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.chatnovel.reader.toCharacterModels
import app.ui.util.EventBus
import app.model3.ListItem2
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.fragmentManagerOrNull
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

class CreateNovelCharacterFragment : Fragment(), CharacterEditView, ActiveProvider {

    /**
     * Assigned in onAttach only when an activity is present; onCharactersChanged and onDetach read
     * it later.
     */
    private lateinit var createNovelActivityViewModel: CreateNovelViewModel
    private var isEditMode: Boolean = false
    /**
     * Built while the fragment is constructed, on a child scope of the fragment's lifecycleScope.
     */
    private val presenter = CreateNovelCharacterPresenterImpl(lifecycleScope.createChildScope())
    private var binding: CharacterListBinding2? = null
    private val adapter = ItemRecyclerAdapter(payload = presenter)
    /**
     * The one list of characters on screen; its name holds the article guid from the initial data
     * and its description holds the intro content.
     */
    private val characterState = CharacterListManager()

    /**
     * Read from the arguments on each access, so it is null whenever newInstance was given null.
     */
    private val selectArticleType: SelectArticleType?
        get() = this.arguments?.getParcelable("selectArticleType")

    /**
     * Activity-scoped, so it outlives this fragment and holds the saved characters that
     * isArticleSelected compares against; imageViewModel below is scoped to this fragment only.
     */
    private val characterViewModel by activityViewModels<NovelEditorViewModel>()
    private val imageViewModel by viewModels<StringListViewModel>()

    private val readInitialData: CreateNovelCharacterInitialData?
        get() = this.arguments?.getParcelable("initialData")

    /**
     * Only one source fills the list: on first creation in edit mode it is the shared view model,
     * and after recreation it is the presenter's saved copy. The guid may be blank, and tags are
     * turned on only when it is not.
     */
    private fun initializeFromArguments(savedInstanceState: Bundle?) {
        arguments?.let {
            selectArticleType?.let { articleType ->
                presenter.setArticleType(articleType.articleType)
                characterState.articleType = articleType.articleType
            }
            isEditMode = it.getBoolean("isEditCharacter")
        }

        readInitialData?.let {
            characterState.description = it.introContent
            characterState.name = it.articleGuid
        }

        if (isEditMode && savedInstanceState == null) {
            showChatNovelCharacters(characterViewModel.characters)
        }

        if (savedInstanceState != null) {
            reloadCharacterData()
        }

        if (!characterState.name.isBlank()) {
            presenter.setTagsEnabled(true)
        }
        presenter.setArticleGuid(characterState.name)
    }

    /**
     * For example, a chat story outside edit mode with no characters shows the empty text, hides
     * the description and the save button, and sets p7 to false; once one character exists the
     * save button shows and p7 becomes true.
     */
    private fun onCharactersChanged(items: List<ListItem2>) {
        adapter.submitItems(items = items)

        val size = characterState.characters.size

        // The footer is only touched in edit mode.
        if (isEditMode) {
            binding?.footerLayout?.visibility = if (size > 0) View.VISIBLE else View.GONE
        }

        when (characterState.articleType) {
            SelectArticleType.ArticleType.Chat -> {
                if (size >= 1) {
                    binding?.emptyText?.visibility = View.GONE
                    binding?.descriptionView?.visibility = View.VISIBLE

                    // In edit mode the save button shows only while the local list differs from
                    // the shared saved list.
                    if (isEditMode) {
                        binding?.saveButton?.visibility =
                            if (isArticleSelected()) View.VISIBLE else View.GONE
                    } else {
                        binding?.saveButton?.visibility = View.VISIBLE
                    }
                    createNovelActivityViewModel.p7().set(true)
                } else {
                    binding?.emptyText?.visibility = View.VISIBLE
                    binding?.descriptionView?.visibility = View.GONE
                    // In edit mode an empty list leaves the save button as it was.
                    if (!isEditMode) {
                        binding?.saveButton?.visibility = View.GONE
                    }
                    createNovelActivityViewModel.p7().set(false)
                }
            }

            is SelectArticleType.ArticleType.Cartoon,
            SelectArticleType.ArticleType.Fiction,
            SelectArticleType.ArticleType.NonFiction -> {
                // Cartoon, fiction and non-fiction stories never show the empty text or the
                // description; p7 follows whether any character exists.
                createNovelActivityViewModel.p7().set(size >= 1)
                binding?.emptyText?.visibility = View.GONE
                binding?.descriptionView?.visibility = View.GONE
                binding?.saveButton?.visibility = if (isArticleSelected()) View.VISIBLE else View.GONE
            }

            // With no article type, only the adapter is updated.
            null -> {}
        }

    }

    /**
     * The toolbar's back arrow goes through the same unsaved-changes check as the back press, and
     * its result is ignored here.
     */
    private fun onNavigationClick(view: View) {
        isActive()
    }

    /**
     * Character tags can be edited only while editing, and never for chat stories.
     */
    private fun canEditCharacterTag(): Boolean {
        return isEditMode && characterState.articleType != SelectArticleType.ArticleType.Chat
    }

    /**
     * Side margins are 20dp and the bottom margin is 20dp plus the bottom inset; at a density of 2
     * with a 48px inset, that gives 40px sides and an 88px bottom.
     */
    private fun applyBottomInsetMargin(view: View, insets: Insets, initPadding: InitialPadding) {
        val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        val screenMargin = UiHelper.dpToPx(20f, view.context).roundToInt()
        marginLayoutParams?.setMargins(screenMargin, 0, screenMargin, insets.bottom + screenMargin)
    }

    /**
     * Keeps the initial padding and adds the bottom inset, so the last grid row can scroll above
     * the system bar.
     */
    private fun applyBottomInsetPadding(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.setPadding(
            initialPadding.left,
            initialPadding.top,
            initialPadding.right,
            initialPadding.bottom + insets.bottom
        )
    }

    private fun reloadCharacterData() {
        presenter.restoreCharacterList()
    }

    /**
     * Called after each saved character and in onSaveInstanceState, so reloadCharacterData can
     * restore the latest list after recreation.
     */
    private fun persistCharacters() {
        presenter.saveCharacterList(characterState.characters)
    }

    /**
     * A new character takes the presenter's next counter value as its id; showChatNovelCharacters
     * seeds that counter from the highest existing id.
     */
    private fun saveCharacter(character: CreateChatNovelCharacterModel) {
        // An id of -1 marks a character that has not been added yet
        if (character.id != -1) {
            characterState.updateCharacter(character)
        } else {
            character.id = presenter.incrementCounter()
            characterState.addCharacter(character)
        }
    }

    private fun setupViews() {
        if (!isEditMode) binding?.divider?.visibility = View.GONE
        binding?.toolbar?.setNavigationOnClickListener { view -> onNavigationClick(view) }

        binding?.recyclerView?.let {
            // Six columns on tablets, three otherwise.
            it.layoutManager = GridLayoutManager(it.context, if (it.resources.getBoolean(R.bool.isTablet)) 6 else 3)
        }
        binding?.recyclerView?.adapter = adapter

        // Registering the listener and then notifying draws the current list at once, including
        // characters set before the listener existed.
        characterState.apply {
            addItemChangeListener(onItemChangeListener = ::onCharactersChanged)
            notifyItemsChanged()
        }
    }

    override fun showSubmitConfirmDialog() {
        showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString3(2131951752),
                subtitle = UiHelper.getString3(2131951750),
                message = UiHelper.getString3(2131951751),
                footer = UiHelper.getString3(2131951650)
            ), callBack = object : DialogChoiceListener {
                // Only the confirmed choice submits the characters; dismissing does nothing.
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> submitCharacters()
                        DialogChoice.DismissedChoice -> {}
                    }
                }
            }
        )
    }

    override fun submitCharacters() {
        // Sends the whole local list and the intro content to the presenter to create the chat
        // article.
        presenter.createChatArticle(characterState.characters, characterState.description)
    }

    override fun onCharacterSaved(character: CreateChatNovelCharacterModel) {
        saveCharacter(character)
        persistCharacters()
    }

    override fun onNameSelected(oldImageUrl: String) {
        presenter.onImageSelected(oldImageUrl)
    }

    /**
     * Opens the summary screen for the given guid when hosted by CreateNovelActivity, then posts
     * ConnectSocialEvent with true.
     */
    override fun showErrorMessage(articleGuid: String) {
        ((activity as? CreateNovelActivity))?.openSummaryInfo(articleGuid)
        EventBus.post(ConnectSocialEvent(true))
    }

    override fun showMessage(message: String) {
        ToastHelper.show(message)
    }

    override fun showCharacterSelector(imageUrl: String?, delegate: DialogResultListener?) {
        showDialogForFragmentWithCallback(
            isCanDismiss = true,
            viewModel = ButtonConfig(
                text = UiHelper.getString3(R.string.dialog_select_this_character_question),
                subtext = imageUrl,
                link = UiHelper.getString3(R.string.dialog_select),
            ),
            callback = delegate ?: object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.ConfirmedResult -> {}
                        DialogResult.CancelledResult -> {}
                    }
                }
            },
        )
    }

    override fun showImageUrl(imageUrl: String) {
        // Image URLs build up in the fragment-scoped view model until showCharacterList hands them
        // to the preference under the article guid and clears them.
        imageViewModel.items.add(imageUrl)
    }

    override fun showCharacterList() {
        PreferenceCharacterImageUrlToDelete().addImageUrls(characterState.name, imageViewModel.items)
        imageViewModel.items.clear()
    }

    /**
     * Copying the local list into the shared view model makes isArticleSelected false, so
     * onCreateCharacterUpdatedEvent does not reload when this event reaches this fragment; the
     * summary presenter refreshes when the event's guid matches its own article.
     */
    override fun showDeleteDialog() {
        characterViewModel.characters.clear()
        characterViewModel.characters.addAll(characterState.characters.toCharacterModels())
        binding?.saveButton?.visibility = View.GONE

        EventBus.post(UpdateCharacterEvent(characterState.name, characterState.characters.toCharacterModels()))
    }

    override fun showSaveSuccess() {
        // Pushes the sort screen onto the back stack; nothing happens if the initial data or the
        // article type is missing.
        fragmentManagerOrNull?.let {
            val transaction = it.beginTransaction()
            transaction.add(R.id.container_fragment, SortCharacterFragment.newInstance(readInitialData ?: return, selectArticleType ?: return), "manageCharacterTag")
            transaction.addToBackStack("")
            transaction.commit()
        }
    }

    override fun getSelectedCount(): Int {
        return characterState.characters.size
    }

    override fun showCancelDialog() {
        presenter.onDismiss()
    }

    /**
     * True when the local list, converted to character models, is not equal to the shared saved
     * list, so it depends on the models' equality.
     */
    override fun isArticleSelected(): Boolean {
        return characterState.characters.toCharacterModels() != characterViewModel.characters
    }

    override fun getInitialData(): CreateNovelCharacterInitialData? {
        return readInitialData
    }

    /**
     * With no character, the dialog opens blank with the default images and id -1, which
     * saveCharacter then treats as a new character; nothing shows if there is no child fragment
     * manager.
     */
    override fun showCharacter(character: CreateChatNovelCharacterModel?) {
        CharacterDialogFragment
            .create(
                character?.name ?: "",
                character?.description ?: "",
                character?.imageUrl1X ?: ChatNovelCharacter.defaultImageUrl1X,
                character?.imageUrl2X ?: ChatNovelCharacter.defaultImageUrl2X,
                character?.id ?: -1,
                character?.unPromotedCoverType ?: UnPromotedCoverType.SHOW_COVER,
                character?.isHidden ?: false,
                characterState.name,
                canEditCharacterTag()
            )
            .show(childFragmentManagerOrNull ?: return, "")
    }

    /**
     * Always returns true so the back press counts as handled here; with unsaved edits the
     * fragment only leaves when the dialog's confirmed choice is picked, and the dismissed choice
     * keeps the user on this screen.
     */
    override fun isActive(): Boolean {

        if (isArticleSelected()) {
            showDialogForFragment(
                isCanDismiss = true,
                viewModel = ButtonData(
                    title = UiHelper.getString3(R.string.confirm_unsaved_change_dialog_title),
                    subtitle = UiHelper.getString3(R.string.dialog_exit_story_character_edit_message),
                    message = UiHelper.getString3(R.string.dialog_leave),
                    footer = UiHelper.getString3(R.string.cancel)
                ), callBack = object : DialogChoiceListener {
                    override fun onChoice(dialogName: String, actionType: DialogChoice) {
                        when (actionType) {
                            DialogChoice.ConfirmedChoice -> fragmentManagerOrNull?.popBackStack()
                            DialogChoice.DismissedChoice -> {}
                        }
                    }
                }
            )
        } else {
            fragmentManagerOrNull?.popBackStack()
        }

        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Registers CREATE_CHARACTER with the activity's view model; onDetach removes it
            // again.
            createNovelActivityViewModel = ViewModelProvider(it).get(CreateNovelViewModel::class.java)
            createNovelActivityViewModel.p7().set(characterState.characters.size > 1)
            createNovelActivityViewModel.addSelectedProduct(CreateType.CREATE_CHARACTER)
        }
    }

    /**
     * Reloads from the shared list only while local edits differ from it, so those local edits are
     * replaced by the shared characters.
     */
    @Subscribe
    fun onCreateCharacterUpdatedEvent(event: UpdateCharacterEvent) {
        if (isArticleSelected()) {
            showChatNovelCharacters(characterViewModel.characters)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initializeFromArguments may set characters before setupViews registers the change
        // listener; the notify in setupViews is what first draws them.
        val binding: CharacterListBinding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_create_novel_character, container, false)
        binding.saveButton.setInsetsListener(::applyBottomInsetMargin)
        binding.recyclerView.setInsetsListener(::applyBottomInsetPadding)
        this.binding = binding

        // The presenter must be attached before initializeFromArguments, which calls into it.
        presenter.attachView(this)
        initializeFromArguments(savedInstanceState)
        this.binding?.setCharacterList(presenter)
        setupViews()
        EventBus.register(this)

        return this.binding?.root
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
        // Unregisters from the event bus after super.onDestroyView.
        EventBus.unregister(this)
    }

    override fun onDetach() {
        // On leaving, CREATE_CHARACTER is removed and p7 is set back to true, whatever the list
        // holds.
        createNovelActivityViewModel.removeSelectedProduct(CreateType.CREATE_CHARACTER)
        super.onDetach()
        createNovelActivityViewModel.p7().set(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Persisting before super lets a recreated fragment restore the list through
        // reloadCharacterData.
        persistCharacters()
        super.onSaveInstanceState(outState)
    }

    override fun finishScreen() {
        binding?.footerLayout?.visibility = View.GONE
    }

    override fun refreshScreen() {
        binding?.footerLayout?.visibility = View.VISIBLE
    }

    override fun showLoading() = showSubmitConfirmDialog()

    override fun hideLoading() = finishScreen()

    override fun showChatNovelCharacters(characterModels: List<ChatNovelCharacterModel>) {
        characterState.setCharacters(characterModels.map { chatCharacterModel ->
            CreateChatNovelCharacterModel(chatCharacterModel, canEditCharacterTag())
        })
        // With ids 1, 4 and 2 the counter is set to 4; an empty list, or a highest id of -1, gives
        // 0.
        val counter = characterState.characters.maxByOrNull { it.id }?.id ?: 0
        presenter.setCounter(if (counter >= 0) counter else 0)
    }

    companion object {
        /**
         * The keys written here are the same ones the argument getters and initializeFromArguments
         * read.
         */
        fun newInstance(initialData: CreateNovelCharacterInitialData?, selectArticleType: SelectArticleType?, isEdit: Boolean) =
            CreateNovelCharacterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("initialData", initialData)
                    putBoolean("isEditCharacter", isEdit)
                    putParcelable("selectArticleType", selectArticleType)
                }

            }
    }

}
