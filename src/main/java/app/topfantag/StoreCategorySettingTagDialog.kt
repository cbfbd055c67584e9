/*
 * Shows a full-screen dialog that implements AllTopFanTagView and turns each view call from its
 * presenter into writes on observable fields and item lists of StoreCategorySettingViewModel.
 * onCreateView inflates the binding, reads the StoreCategorySettingTagType argument, builds a
 * StoreCategorySettingPresenter as callback and binds both to the layout. initSettingTagType must
 * run before viewModel is first read, because the view model factory captures callback. A one-shot
 * global layout listener sizes the overlay and the bottom sheet from the measured height of
 * topLayout. A keyboard observer set up in onResume later moves the sheet's peek height between
 * that size and 0, while tag removal, clearing and related-tag lookups go back to callback.
 */
package app.topfantag

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.dialog.SettingTagType
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingPresenter
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingTagType
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingViewModel
import app.utils.ButtonData
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.ToastHelper
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.setInsetsListener
import app.utils.showViewModelDialog
import app.ui.listdialog.ConfigurableDialogFragment
import app.binding.MainContentBinding
import app.ui.util.inflateFragmentBinding
import app.ui.util.fragmentManagerOrNull
import app.tortator.LayoutObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model3.ListItem
import storecategory.StoreCategoryViewModel
import app.listitem.TagSelectItem
import app.model3.ListItem2
import toast.AppToast

class StoreCategorySettingTagDialog : DialogFragment(), AllTopFanTagView {

    companion object {
        private const val ARG_SETTING_TAG_TYPE = "arg_setting_tag_type"

        /**
         * Stores the type under ARG_SETTING_TAG_TYPE, where both initSettingTagType and the
         * viewModel factory read it back; the factory uses requireArguments with !!, so an
         * instance built without newInstance throws when viewModel is first read.
         */
        fun newInstance(type: StoreCategorySettingTagType) = StoreCategorySettingTagDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_SETTING_TAG_TYPE, type) }
        }
    }

    /**
     * Set in onCreateView; every later use goes through ?., so calls made before the view exists
     * have no effect.
     */
    var binding: MainContentBinding? = null
        private set

    /**
     * Parcel holding all sufficient data for this Fragment.
     */
    private var settingTagType: StoreCategorySettingTagType? = null

    /**
     * Presenter handling the tag actions of this dialog, created from the setting tag type.
     */
    var callback: AllTopFanTagHost? = null
        private set

    /**
     * Keeps the last dialog from showDialogOverPinTag so that a second call while it is still
     * showing returns early instead of showing another one.
     */
    private var tagDialog: ConfigurableDialogFragment? = null

    /**
     * Lazy caches the first value read, so it is only read once the top view has a positive
     * height. Before that, peek height is reported as 0 without caching it.
     */
    private val peekHeightLazy: Lazy<Int> = lazy { binding?.topLayout?.height ?: 0 }
    /**
     * Example: while topLayout is 0 px tall this returns 0 and leaves the lazy unset; the first
     * read after it measures 1000 px caches 1000, and later size changes of topLayout no longer
     * change the value.
     */
    private val peekHeight: Int get() = if (peekHeightLazy.isInitialized() || (binding?.topLayout?.height ?: 0) > 0) peekHeightLazy.value else 0

    /**
     * Helper function used to retrieve current instance of [BottomSheetBehavior] from this Fragment's
     * binding.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? get() = binding?.bottomLayout?.let { BottomSheetBehavior.from(it) }

    /**
     * Creates the presenter with this fragment as its view. onCreateView calls it before
     * binding.setDialogModel reads viewModel, so the factory receives a non-null callback; each
     * new view creation replaces callback with a fresh presenter.
     */
    private fun initSettingTagType() {
        settingTagType = arguments?.getParcelable(ARG_SETTING_TAG_TYPE)
        callback = StoreCategorySettingPresenter(this, settingTagType)
    }

    private val storeCategoryViewModel: StoreCategoryViewModel by activityViewModels()

    /**
     * The factory lambda runs only when no view model exists yet in this fragment's store, so the
     * ViewModel works with the callback from that first creation even if initSettingTagType later
     * builds another presenter.
     */
    val viewModel: StoreCategorySettingViewModel by viewModels {
        TopFanTagViewModelFactory(
            requireArguments().getParcelable<StoreCategorySettingTagType>(ARG_SETTING_TAG_TYPE)!!,
            callback,
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it sits here rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ReadawriteMaterialDialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflateFragmentBinding<MainContentBinding>(R.layout.store_category_setting_tag_dialog, container)

        // Replaces the padding with the top and bottom system bar insets, so content stays clear
        // of the status and navigation bars; horizontal padding is set to 0.
        binding.root.setInsetsListener { view, insets, initialPadding ->
            view.setPadding(0, insets.top, 0, insets.bottom)
        }

        // Assigned before initSettingTagType and setupListeners, because peekHeight,
        // bottomSheetBehavior and the layout listener all read this field.
        this.binding = binding

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 and draws dark status bar icons; it
        // is OR-ed in so that the other visibility bits are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.run { systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
        }

        this.initSettingTagType()
        binding.setDialogModel(this.viewModel)
        binding.setHeaderModel(this.callback)

        binding.profileHeader.container.setOnTouchListener { view, event -> handleTouchClick(view, event) }

        // Both lists use FlexboxLayoutManager, so tag chips wrap onto new rows instead of
        // scrolling in one line.
        binding.secondList.layoutManager = FlexboxLayoutManager(context)
        binding.listView.layoutManager = FlexboxLayoutManager(context)

        setupListeners()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The presenter is told about the dismissal before the superclass handles it.
        callback?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Setup keyboard listener so that when this Fragment is on top and keyboard is raised,
        // toggle peek state when keyboard is raised
        val fragmentActivity = activity
        fragmentActivity?.let {
            // A new LayoutObserver is created on every resume; the Boolean it passes to its lambda
            // reaches onKeyboardVisibility as isOpen.
            LayoutObserver(it, this) {
                onKeyboardVisibility(it)
            }
        }
    }

    override fun isTagSelected(tagName: String): Boolean {
        return viewModel.tagViewModel.containsTag(tagName)
    }

    override fun refreshSuggestions() {
        viewModel.tagViewModel.inputText.set("")
    }

    override fun hideKeyboard() {
    }

    override fun getTagFilters(): LinkedHashMap<String, TagData> {
        return viewModel.tagViewModel.tagMap
    }

    /**
     * Shows no toast: it writes message into the item model and loading into loadingFlag for the
     * layout to bind.
     */
    override fun showToast(loading: Boolean, message: String?) {
        viewModel.itemModel.message.set(message)
        viewModel.loadingFlag.set(loading)
    }

    private fun onKeyboardVisibility(isOpen: Boolean) {
        // If keyboard open, set peek height to 0 (Bottom sheet disappears)
        // If keyboard close, set peek height to 40%
        setPeekHeightState(!isOpen)
    }

    private fun handleTouchClick(view: View, event: MotionEvent): Boolean {
        // Calls performClick only on ACTION_UP and returns its result; every other action returns
        // false, so the touch is not consumed here.
        return if (event.action == MotionEvent.ACTION_UP) {
            view.performClick()
        } else {
            false
        }
    }

    private fun setupListeners() {
        // Tapping anywhere on the root collapses the sheet to its peek height.
        binding?.root?.setOnClickListener {
            bottomSheetBehavior?.let { sheetBehavior ->
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Add Global layout listener to do things after this Fragment has finished attaching onto context.
        // Once the peek height has been determined, setup height for filter content and bottom sheet parents
        binding?.topLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on each layout pass until topLayout has a positive height. Example with
            // topLayout 1000 px and headerLayout 100 px: overlay 600 + 100 = 700 px, sheet peek
            // 400 px, bottomLayout 800 px.
            override fun onGlobalLayout() {
                // Current top view height is what is used to calculate peek height
                if ((binding?.topLayout?.height ?: 0) > 0) {
                    // Top click views (outside of bottom sheet areas)
                    // Set height for these views so that they appear to take up space/height
                    binding?.overlayLayout?.apply {
                        layoutParams?.apply {
                            height = (peekHeight * 0.6).toInt() + (binding?.headerLayout?.height ?: 0)
                        }
                    }

                    // Bottom sheet configurations
                    bottomSheetBehavior?.let { sheetBehavior ->
                        sheetBehavior.peekHeight = (peekHeight * 0.4).toInt()
                    }

                    // Setup bottom sheet parent view height as well
                    binding?.bottomLayout?.apply {
                        layoutParams?.apply {
                            height = (peekHeight * 0.8).toInt()
                        }
                    }

                    // Removal happens only inside the height check, so passes with zero height
                    // leave the listener registered for the next layout.
                    binding?.topLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Does nothing until peekHeight is known. With peekHeight 1000, true sets the peek to 400 and
     * false sets it to 0. The peek height is applied without animation, and the state is then set
     * to collapsed so the sheet moves to the new peek.
     */
    private fun setPeekHeightState(shouldChangePeekHeight: Boolean) {
        peekHeight.let { peekHeight ->
            if (peekHeight > 0) {
                val newPeekHeight = if (shouldChangePeekHeight) {
                    // Set the peek height to 40% of the measured top view height
                    peekHeight.times(0.4).toInt()
                } else {
                    0
                }
                bottomSheetBehavior?.setPeekHeight(newPeekHeight, false)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun getSearchText(): String {
        return ""
    }

    override fun setSearchHeaderVisible(state: Boolean) {
        viewModel.tagViewModel.setSubmitEnabled(state)
    }

    override fun hasTags(): Boolean {
        // True only for the TypeFanTag setting type, whatever number of tags is selected.
        return (viewModel.settingType.type is SettingTagType.TypeFanTag)
    }

    override fun confirmClearTags() {
        // Only ConfirmedChoice reaches the presenter's clearSelectedTags; the dialog's message and
        // footer carry the delete and cancel labels.
        val dialogModel = ButtonData(
            title = UiHelper.getString(R.string.ra_common_dialog_caution_title), subtitle = UiHelper.getString(R.string.ra_common_dialog_caution_message),
            message = UiHelper.getString(R.string.ra_common_delete), footer = UiHelper.getString(R.string.ra_common_cancel),
            type = NoticeType.WARNING_IMPORTANT
        )

        showViewModelDialog(viewModel = dialogModel, callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, choice: DialogChoice) {
                when (choice) {
                    DialogChoice.ConfirmedChoice -> {
                        this@StoreCategorySettingTagDialog.callback?.clearSelectedTags()
                    }
                    DialogChoice.DismissedChoice -> {
                        // Nothing
                    }
                }
            }
        })
    }

    override fun clearTags() {
        // Empties the tag list before the retry and loading states are reset.
        viewModel.tagItems.submitItems(emptyList())
        showRetry(isRetry = false)
        setLoading(isLoading = true)
    }

    override fun showSelectedTags(items: List<ListItem>) {
        // The count includes only CategoryArticleTagAdapterItem entries while the list receives
        // every ListItem2 entry, so the two can differ; an empty input submits a single
        // SeparatorItem instead of an empty list.
        viewModel.updateSelectedCount(items.filterIsInstance<CategoryArticleTagAdapterItem>().size)

        if (items.isEmpty()) {
            viewModel.nameInput.submitItems(listOf(SeparatorItem()))
        } else {
            viewModel.nameInput.submitItems(items.filterIsInstance<ListItem2>())
        }
    }

    override val totalCount: Int? get() {
        // Null and non-positive firstValue both give null; for example 0 gives null and 5 gives 5.
        return viewModel.settingType.firstValue?.let {
            if (it > 0) viewModel.settingType.firstValue else null
        }
    }

    override fun showToastSaved() {
        context?.let { ctx ->
            val text = UiHelper.getString(R.string.ra_saved_message)
            AppToast.make(ctx, text, 1000L)
                .show()
        }
    }

    override fun showRetry(isRetry: Boolean) {
    }

    override val currentCount: Int? get() {
        // Same rule as totalCount, applied to secondValue: 0 or null gives null, and a positive
        // count passes through.
        return viewModel.settingType.secondValue?.let { current ->
            if (current > 0) viewModel.settingType.secondValue else null
        }
    }

    override fun showTags(itemViewModels: List<ListItem2>) {
        viewModel.tagItems.submitItems(itemViewModels)
    }

    override fun showTagDetail(itemViewModel: TagSelectItem) {
    }

    override fun showTagSuggestions(tagList: List<TagData>) {
        // Passes "has suggestions" as the argument: while searching, an empty tagList makes
        // emptyVisible true.
        setEmptyVisible(tagList.isNotEmpty())
        viewModel.bindTags(tagList)
    }

    override fun showDialogOverPinTag() {
        // A still-showing earlier dialog makes this return, so repeated calls within the 1.5
        // seconds show only one.
        if (tagDialog?.dialog?.isShowing == true) {
            return
        }

        tagDialog = ConfigurableDialogFragment.Builder().layout(null, R.layout.dialog_tag_deleted, null).build()

        // With no fragment manager the function returns here, so nothing is shown and no automatic
        // dismissal is scheduled.
        tagDialog?.let { dialog ->
            val manager = fragmentManagerOrNull ?: return
            dialog.show(manager, "")
        }

        // The dialog closes itself after 1.5 seconds, on the main thread, and only if it is still
        // added.
        val shownDialog = tagDialog
        // Uses the captured shownDialog, so the delayed check targets this dialog even if a later
        // call replaces tagDialog; with no binding the close is never scheduled.
        binding?.root?.postDelayed({
            if (shownDialog?.isAdded == true) shownDialog.dismissAllowingStateLoss()
        }, 1500)
    }

    override fun setSearchLoading(loading: Boolean) {
        viewModel.tagViewModel.setLoadingVisible(loading)
    }

    override fun hideProgress() {
        setSearchLoading(false)
    }

    override fun showNoTagFound() {
        viewModel.emptyVisible.set(true)
    }

    override fun onRetry() {
        // Dismissing also runs onDismiss above, so the presenter's onDismiss is called too.
        this.dismiss()
    }

    override fun clearTagList() {
        // Because the argument is false, the empty view is shown in the "searching" state and
        // results are hidden otherwise; then the submit control is disabled and the keyboard
        // closed.
        setEmptyVisible(false)
        setSearchHeaderVisible(false)
        clearSearchFocus()
    }

    override fun clearSearchFocus() {
        // Searched inside the profile header's root; if no view with that id exists there, nothing
        // happens.
        var mSearchView: EditText? = binding?.profileHeader?.root?.findViewById(R.id.search_view)
        mSearchView?.let { searchView ->
            UiHelper.hideKeyboard(activity, searchView)
            searchView.clearFocus()
        }
    }

    override fun showResults() {
        // setEmptyVisible compares against this exact string, so the value has to match
        // "searching" character for character.
        viewModel.tagViewModel.setSearchState("searching")
    }

    override fun setRefreshing(loading: Boolean) {
        viewModel.loading.set(loading)
    }

    override fun showToastDeleted() {
        context?.let { ctx ->
            val text = UiHelper.getString(R.string.ra_delete_message)
            AppToast.make(ctx, text, 1000L)
                .show()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Nothing
    }

    override fun showErrorMessage(message: String) {
        ToastHelper.showToast(message)
    }

    override fun submitTagData(tagDataList: List<TagData>) {
        viewModel.tagViewModel.addTags(tagDataList)
    }

    override fun showError(message: String) {
        // Nothing
    }

    override fun hideResults() {
        viewModel.tagViewModel.setSearchState("non-searching")
    }

    override fun selectTagByName(tagName: String) {
        // Removes the tag from the local view model first, then from the presenter's selection.
        viewModel.tagViewModel.removeTag(tagName)
        callback?.removeTag(tagName)
    }

    override fun setEmptyVisible(isSearching: Boolean) {
        // Outside the "searching" state the argument is ignored and results are hidden; in that
        // state emptyVisible becomes its inverse, so true hides the empty view.
        val currentTag = viewModel.tagViewModel.searchStateObservable.get()

        if (currentTag != "searching") {
            viewModel.tagViewModel.showResults(false)
        } else {
            viewModel.emptyVisible.set(!isSearching)
        }
    }

    override fun showMessage(loading: Boolean, message: String?) {
        // Data::
        viewModel.tagViewModel.headerItem.message.set(message)

        // Progress::
        viewModel.tagViewModel.headerItem.progressVisible.set(loading)
    }

    override fun showItems(tagList: List<ListItem>) {
        // The empty indicator follows the whole tagList, but only the ListItem2 entries reach
        // updateTags.
        viewModel.emptyVisible.set(tagList.isEmpty())
        viewModel.updateTags(tagList.filterIsInstance<ListItem2>())
    }

    override fun selectTag(tagData: TagData) {
        viewModel.tagViewModel.addTag(tagData)

        // Related tags are requested by tag_id for every type except TypeSubCategory; the check
        // reads settingTagType from the arguments, not viewModel.settingType.
        if (settingTagType?.type !is SettingTagType.TypeSubCategory) callback?.getRelateTagByInputTag(tagData.tag_id)
    }

    override fun isTagEditable(): Boolean? {
        // Returns the flag as it is, so null can reach the presenter as well as true or false.
        return viewModel.settingType.flag
    }
}
