/*
 * A chat-novel editor screen, built on PublishNovelDialogFragment, that does the UI work for a
 * CreateChatNovelPresenterImpl through the CreateChatNovelView methods. The presenter is made
 * lazily from the fragment's lifecycleScope, the view model and the parcelable passed by create().
 * It is set as the binding's chat view, as the base class presenter and as the list rows' handler.
 * The message list follows the view model's items through a property callback that is added in
 * onCreateView and removed in onDestroyView. Lifecycle steps are passed on to the presenter, and a
 * TextToSpeech engine is made on first request and released in onDestroy.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ViewBindingAdapters
import app.model3.ListItem2
import app.binding.FragmentCreateChatNovelBinding
import app.binding.adapters.ActiveProvider
import app.chatnovel.create.BaseChatNovelItem
import app.chatnovel.create.ChatNovelDescriptionItem
import app.chatnovel.create.ChatNovelViewModelFactory
import app.chatnovel.create.CreateChatNovelDescriptionTextViewModel
import app.briderix.CreateNovelChapterFragment
import app.briderix.PublishNovelDialogFragment
import app.briderix.PublishNovelDialogView
import app.chatnovel.social.CreateChatNovelSocialFragment
import app.coin.ui.StickerFragment
import app.coin.ui.StickerSetFragment
import app.sharelocation.ShareLocationDialog
import app.ui.mockvoice.MockVoiceFragment
import app.ui.mockvoice.showTtsErrorDialog
import app.ui.util.inflateFragmentBinding
import app.ui.util.isActivityGone
import app.utils.UiHelper
import app.utils.awaitInitStatus
import app.utils.launchImagePicker
import app.utils.releaseAsync
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.chatnovel.ShareLocationInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel
import createchat.CreateChatNovelView
import dialog.OnThresholdSelectedListener
import app.wordedit.ResultListener
import kotlinx.coroutines.CompletableDeferred

/**
 * Several view methods have empty bodies, so presenter calls such as setSelectMode or
 * showLetterEditor change nothing on this screen.
 */
class AddEditYourNameFragment : PublishNovelDialogFragment(), CreateChatNovelView, ActiveProvider,
    StickerFragment.StickerSelectListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later binding?. call becomes a
     * no-op while no view exists.
     */
    private var binding: FragmentCreateChatNovelBinding? = null
    private var popupMenu: PopupMenu? = null
    private var textToSpeech: TextToSpeech? = null

    /**
     * Read from the arguments on every access, and the assertion throws when the fragment was not
     * made through create().
     */
    private val initialData: CreateNovelActivityInitialData.CreateChatNovelInitialData
        get() = requireArguments().getParcelable("initialDataKey")!!

    private val viewModel by viewModels<ChatNovelViewModel>(
        factoryProducer = { ChatNovelViewModelFactory(owner = this, defaultArgs = arguments, creator = ::ChatNovelViewModel) },
    )

    /**
     * The first read is in onCreateView. Its scope follows the fragment, not the view, so
     * presenter work is cancelled only when the fragment itself is destroyed.
     */
    private val chatPresenter: CreateChatNovelPresenterImpl by lazy {
        CreateChatNovelPresenterImpl(scope = lifecycleScope, viewModel = viewModel, initialData = initialData)
    }

    /**
     * The launcher is registered as a field initializer, because the Activity Result API needs
     * registration before the fragment is created. A cancelled pick (null uri) or an image that
     * cannot be decoded ends here with no preview.
     */
    private val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            val drawable = uri?.let { loadDrawable(it) } ?: return@registerForActivityResult
            chatPresenter.showImagePreview(uri, drawable)
        }

    // The message list shows the view model's items, its rows handing their actions to the presenter.
    private val itemsCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showItems()
    }

    /**
     * Only ListItem2 entries of allItems reach the list; other kinds are filtered out.
     */
    private fun showItems() {
        val list = binding?.messageList ?: return
        ViewBindingAdapters.setItems(list, chatPresenter, viewModel.allItems.filterIsInstance<ListItem2>())
    }

    /**
     * Returns null when the resolver gives no stream or decoding fails, and use closes the stream
     * in both cases.
     */
    private fun loadDrawable(uri: Uri): Drawable? =
        requireContext().contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, uri.toString()) }

    /**
     * The screen is added in this fragment's own container and on the back stack, so this editor
     * stays underneath and back removes the new screen.
     */
    private fun addOnTop(fragment: androidx.fragment.app.Fragment) {
        parentFragmentManager.beginTransaction().addToBackStack(null).add(id, fragment).commit()
    }

    /**
     * The popupMenu field is non-null only while a menu is showing, and the dismiss listener
     * clears it, which isPopupShowing relies on.
     */
    private fun showPopup(anchor: View, onDelete: () -> Unit) {
        popupMenu = PopupMenu(requireContext(), anchor).apply {
            menu.add(R.string.delete).setOnMenuItemClickListener { onDelete(); true }
            setOnDismissListener { popupMenu = null }
            show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(R.layout.fragment_create_chat_novel, container)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner

        binding?.setChatNovelView(chatPresenter)
        // The base class presenter is assigned before showSettings runs.
        presenter = chatPresenter
        chatPresenter.showSettings(this)
        binding?.messageList?.layoutManager = LinearLayoutManager(context)
        binding?.messageList?.adapter = ItemRecyclerAdapter(chatPresenter, viewLifecycleOwner)
        // The callback is registered first and showItems then draws the current items once, so the
        // list is filled even before the first change.
        viewModel.items.addOnPropertyChangedCallback(itemsCallback)
        showItems()

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        chatPresenter.onResume()
    }

    override fun onPause() {
        chatPresenter.hideVoiceRecorder()
        super.onPause()
    }

    override fun onStop() {
        chatPresenter.onStop()
        super.onStop()
    }

    /**
     * The presenter is told first, then the callback is removed so later item changes cannot reach
     * a view that is gone.
     */
    override fun onDestroyView() {
        chatPresenter.onDestroyView()
        viewModel.items.removeOnPropertyChangedCallback(itemsCallback)
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pending requests are cancelled only when the hosting activity is gone, not when this
        // fragment alone is removed.
        if (isActivityGone) {
            chatPresenter.cancelRequests()
        }
        textToSpeech?.releaseAsync()
        textToSpeech = null
        super.onDestroy()
    }

    /**
     * Every call pauses the presenter and then reports true.
     */
    override fun isActive(): Boolean {
        chatPresenter.onPause()
        return true
    }

    override fun onStickerSelected(sticker: Sticker) {
        chatPresenter.sendSticker(sticker)
    }

    override fun setDebugListener(listener: CollaborationDebugListener) {}

    override fun setRecentImage(chatImage: UserChatImage) {}

    override fun setSelectMode(selectMode: Boolean) {}

    override fun setEnabled(enabled: Boolean) {
        binding?.inputField?.isEnabled = enabled
    }

    override fun showError(message: String) {
        showErrorDialog(message)
    }

    override fun openImagePicker() {
        imagePickerLauncher.launchImagePicker()
    }

    override fun openStickerPicker() {
        val frameId = binding?.clearFrame?.id ?: return
        childFragmentManager.beginTransaction()
            .replace(frameId, StickerSetFragment.newInstance(false, true), "stickerSetFragment")
            .commit()
    }

    override fun clearMessageInput() {
        binding?.inputField?.setText("")
    }

    override fun focusMessageInput() {
        binding?.inputField?.let { UiHelper.showKeyboardDelayed(it) }
    }

    override fun hideSoftKeyboard() {
        activity?.let { UiHelper.hideKeyboard(it) }
    }

    override fun insertMention(item: CreateChatNovelCharacterAtSelectViewModel) {
        val input = binding?.inputField ?: return
        // The replaced span starts at the at sign and covers the typed query. With indexOfAtSign
        // 4, queryText "ar" and title "Hero", characters 4 to 7 ("@ar") become "@Hero ".
        input.text.replace(item.indexOfAtSign, item.indexOfAtSign + 1 + item.queryText.length, "@${item.title} ")
    }

    override fun close(hasSaved: Boolean) {
        finishWithResult(hasSaved)
    }

    override fun isPopupShowing(): Boolean = popupMenu != null

    override fun dismissPopup() {
        popupMenu?.dismiss()
        popupMenu = null
    }

    override fun showPublishDialog(dialogType: PublishNovelDialogView.DialogType) {
        showSaveDraftConfirm(dialogType)
    }

    override fun showSaveStatus(isSuccess: Boolean, isPublished: Boolean) {
        showDialogSaveDraftResult(isSuccess, isPublished)
    }

    override fun showSaveWarning(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // The kind of change (the editors' word-edit picker), asked before a published chapter's save.
    override fun showThresholdDialog(listener: OnThresholdSelectedListener) {
        showPickerDialog(object : ResultListener {
            // The picked int is handed to the threshold listener unchanged.
            override fun onResult(result: Int) = listener.onSelected(result)
        })
    }

    override fun openSocialPage(initialData: CreateChatSocialInitialData) {
        addOnTop(CreateChatNovelSocialFragment.newInstance(initialData))
    }

    override fun openEditChapter(initialData: CreateNovelChapterInitialData) {
        addOnTop(CreateNovelChapterFragment.newInstance(initialData))
    }

    override fun openDescriptionEditor(item: CreateChatNovelDescriptionTextViewModel) {}

    override fun refreshCharacters() {
        binding?.characterList?.adapter?.notifyDataSetChanged()
    }

    override fun showDateTimePicker(hours: Int, minutes: Int, seconds: Int) {}

    override fun showMessageMenu(anchor: View, item: BaseChatNovelItem, characters: List<ChatNovelCharacterModel>) {
        showPopup(anchor) { chatPresenter.onItemDelete(item) }
    }

    override fun showMessageOptions(anchor: View, item: BaseChatNovelItem) {
        showPopup(anchor) { chatPresenter.onItemDelete(item) }
    }

    override fun showDescriptionMenu(anchor: View, item: ChatNovelDescriptionItem) {
        showPopup(anchor) { chatPresenter.onDescriptionDelete(item) }
    }

    override fun showBottomSheet() {}

    override fun showShareLocation(data: ShareLocationInitialData) {
        ShareLocationDialog.newInstance(data).show(childFragmentManager, "shareLocation")
    }

    override fun showMockVoiceEditor(model: MockVoiceModel?) {
        MockVoiceFragment.newInstance(model).show(childFragmentManager, "mockVoice")
    }

    override fun showLetterEditor(letter: ChatLetter?) {}

    /**
     * A cached engine is returned at once. Otherwise the init callback completes the deferred, and
     * a status other than SUCCESS releases the new engine and returns null without caching it, so
     * the next call tries again.
     */
    override suspend fun getTextToSpeech(): TextToSpeech? {
        textToSpeech?.let { return it }
        val status = CompletableDeferred<Int>()
        // A specific engine package is asked for instead of the system default.
        val speech = TextToSpeech(context, { status.complete(it) }, "com.google.android.tts")
        if (status.awaitInitStatus() != TextToSpeech.SUCCESS) {
            speech.releaseAsync()
            return null
        }
        textToSpeech = speech
        return speech
    }

    override fun showTextToSpeechUnavailable() {
        showTtsErrorDialog(context)
    }

    override fun openCharacterManager(characters: MutableList<ChatNovelCharacterModel>, selectedIds: List<Int>, usedIds: List<Int>) {
        addOnTop(ChatNovelChooseCharactersFragment.newInstance(CreateChatNovelChooseCharactersInitialData(characters, selectedIds, usedIds)))
    }

    companion object factory {
        fun create(initialData: CreateNovelActivityInitialData.CreateChatNovelInitialData): AddEditYourNameFragment =
            AddEditYourNameFragment().apply {
                // The key must match the one the initialData getter reads.
                arguments = Bundle().apply { putParcelable("initialDataKey", initialData) }
            }
    }
}
