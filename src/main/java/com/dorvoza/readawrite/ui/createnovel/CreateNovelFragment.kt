/*
 * Shows the create or edit novel form inside CreateNovelBottomSheetFragment and implements
 * CreateNovelView so the presenter can drive it. On attach it takes the sheet's
 * CreateNovelViewModel from the parent's store and factory. In onCreateView it takes the presenter
 * from the CreateNovelHost parent and binds both to the layout. Results arrive three ways:
 * activity result launchers for category and rating, fragment results under "fragmentResultKey"
 * from sheet pages, and an EventBus event from the seller link search. Form values survive
 * recreation: onSaveInstanceState writes them, and onCreateView reads them back before inflating.
 */
package com.dorvoza.readawrite.ui.createnovel

import app.utils.showDialogForFragment
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.SectionLayoutBinding
import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.createnovel.selectcategory.CreateNovelPageDialogFragment
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.showDialogForFragmentWithCallback
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.NoticeType
import app.utils.UiHelper
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.withResumed
import app.authorlist.dialog.AuthorListDialogItemViewModel
import app.bookstore.BookItem
import app.article.BookDetailCallback
import app.article.isSpecialCategory
import com.bumptech.glide.Glide
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.model.ChildCategory
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.getTempToken
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.BookDetail
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import com.dorvoza.readawrite.ui.createnovel.mebsellerlink.MebSearchSellerLinkActivity
import com.dorvoza.readawrite.ui.createnovel.selectarticlerating.SelectArticleRatingContract
import com.dorvoza.readawrite.ui.createnovel.selectarticlerating.SelectArticleRatingInitialData
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.SelectNewCategoryContract
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.SelectNewCategoryType
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.CreateNovelSelectSubCategoryDialogFragment
import com.dorvoza.readawrite.ui.mynovel.toArticleSpecies
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.view.button.RawButton
import com.dorvoza.readawrite.utils.AppPreferences
import app.utils.ArticleListHelper
import app.utils.CalendarUtils
import app.utils.DeviceId
import app.utils.ImagePickerOptions
import app.utils.Logger2
import common.MessageDialogData
import app.utils.launchImagePicker
import app.utils.registerImagePickerLauncher
import app.utils.setInsetsListener
import app.utils.showMessageDialog
import app.briderix.ArticleImageType
import app.briderix.YourNameFragmentView
import app.briderix.CreateNovelView
import app.briderix.CreateType
import app.briderix.FanTagWarningListener
import app.briderix.showFanTagWarningDialog
import org.greenrobot.eventbus.Subscribe
import app.ui.util.ContextUtils
import app.ui.util.EventBus
import app.ui.util.FragmentUtils
import app.ui.util.getParcelableListOrNull
import app.ui.util.parentFragmentManagerOrNull
import app.ui.util.putParcelableList
import extensions.applySpan
import app.ui.util.getObservableValue
import app.ui.util.setBooleanValue
import app.ui.util.setStringValue
import novelevent.ChatNovelEvent
import ui.mebsellerlink.BookItemHolder
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.subcategory.TagPosition
import app.binding.adapters.ControlCharFilter
import app.binding.adapters.ResourceUtils
import java.io.File

class CreateNovelFragment : Fragment(), CreateNovelView {

    /**
     * The sheet's navigator, read in onCreateView. It stays null when the parent is not a
     * CreateNovelHost, and then every presenter?. call is skipped.
     */
    private var presenter: YourNameFragmentView? = null

    /**
     * Gives Gson the full generic type for reading the saved content rating back in onCreateView.
     */
    internal class CategoryItemType : TypeToken<CreateCategoryAdapterItem>()

    // Mirrors the typed text into the binding's view model field
    private class ObservableTextWatcher(private val binding: SectionLayoutBinding) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            binding.editorViewModel?.remarkText?.set(charSequence.toString())
        }

        override fun afterTextChanged(editable: Editable?) {}
    }


    private class NewlineStrippingWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (editable == null) {
                return
            }
            for (i in editable.lastIndex downTo 0) {
                val ch = editable.getOrNull(i)
                if (ch?.takeIf { it == '\n' } != null) {
                    editable.delete(i, i + 1) // Delete the newline character
                    break // Stop after the first occurrence (loop from the last)
                }
            }
        }
    }

    private class ShowAdvancedSettingAction(
        private val scope: CoroutineScope,
        private val fragment: CreateNovelFragment
    ) :
        Function0<Unit> {
            override fun invoke() {
                fragment.runCatching {
                    parentFragmentManager
                }.getOrNull()?.also {
                    CreateNovelPageDialogFragment.FACTORY.create(CreateNovelFragmentPageType.AdvancedSetting).show(it, "")
                }
            }
    }

    private class ConfirmDialogListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {
            return when (action) {
                DialogResult.ConfirmedResult, DialogResult.CancelledResult -> {}
            }
        }
    }

    private class PrimaryActionListener(private val fragment: CreateNovelFragment) : DialogChoiceListener {
        override fun onChoice(dialogName: String, actionType: DialogChoice) {
            when (actionType) {
                DialogChoice.ConfirmedChoice -> fragment.presenter?.finishActivity()
                DialogChoice.DismissedChoice -> {}
            }
        }
    }

    private class EmptyDialogListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {}
    }

    private class WarningDialogListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {
            return when (action) {
                DialogResult.ConfirmedResult, DialogResult.CancelledResult -> {}
            }
        }
    }

    private class ChangeCategoryWarningListener(private val fragment: CreateNovelFragment) : DialogChoiceListener {
        override fun onChoice(dialogName: String, actionType: DialogChoice) {
            when (actionType) {
                DialogChoice.ConfirmedChoice -> fragment.presenter?.openCoverPicker()
                DialogChoice.DismissedChoice -> {}
            }
        }
    }

    private fun showWarningChangeCategory(totalItemSize: Int) {
        lifecycleScope.launch {
            showDialogForFragment(
                viewModel = ButtonData(
                    title = UiHelper.getString(R.string.warning_dialog_body_title),
                    subtitle = UiHelper.getString(R.string.create_novel_delete_subject_summary, totalItemSize),
                    footer = UiHelper.getString(R.string.cancel),
                    message = UiHelper.getString(R.string.warning_dialog_right_button_name_confirm_order),
                    type = NoticeType.NORMAL_IMPORTANT_WITH_TITLE_WARNING
                ),
                callBack = ChangeCategoryWarningListener(this@CreateNovelFragment)
            )
        }
    }


    private var pendingCover: BookItem? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so view callbacks that use binding?. do
     * nothing once the view is gone.
     */
    private var binding: SectionLayoutBinding? = null
    /**
     * Assigned in onAttach only when there is a parent fragment. Any access before that, or
     * without a parent, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CreateNovelViewModel
    /**
     * Read once on first use and then kept, so later changes behind N7() are not seen here.
     */
    private val articleType by lazy {
        viewModel.N7()
    }

    private val articleTypeValue by lazy {
        articleType?.articleType
    }

    private var draftName = ""

    /**
     * Also read once and kept. A non-null novelDescription in it is what isEditing() treats as
     * edit mode.
     */
    private val initialData by lazy { viewModel.d7() }

    /**
     * Square crop for the article cover; the picked Uri goes to presenter.onCoverSelected.
     */
    private val articleImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(aspectRatio = 1f to 1f)
    ) { uri ->
        onArticleImagePicked(uri)
    }

    /**
     * 1 : 1.3 crop for the published book cover; the picked Uri goes to presenter.onImageSelected.
     */
    private val publishedArticleImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(aspectRatio = 1f to 1.3f)
    ) { uri ->
        onPublishedImagePicked(uri)
    }

    private val userManager: UserManager = ManagerLocator.getUserManager()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created. The chosen category goes to applyCategory.
     */
    private val categoryLauncher = registerForActivityResult(SelectNewCategoryContract()) { resultType ->
        applyCategory(resultType)
    }

    /**
     * A cancelled pick delivers null, which applyRating ignores.
     */
    private val ratingLauncher = registerForActivityResult(SelectArticleRatingContract()) { category ->
        applyRating(category)
    }

    /**
     * Becomes true once the user picks a cover. After that, in create mode, applyCategory stops
     * replacing the cover with the category thumbnail.
     */
    private var thumbnailChanged = false

    /**
     * Kept so onDestroyView can remove it from childCategory. The view model outlives the view, so
     * without removal each new view would add one more callback still tied to an old binding.
     */
    private var categoryCallback: Observable.OnPropertyChangedCallback? = null

    companion object {
        fun newInstance(): CreateNovelFragment {
            val fragment = CreateNovelFragment()
            return fragment
        }
    }

    /**
     * Implemented by CreateNovelBottomSheetFragment. It gives children the presenter, and the
     * factory that makes their ViewModelProvider return the sheet's view model.
     */
    interface CreateNovelHost {
        fun getNavigator(): YourNameFragmentView
        val viewModelOwnerState: ViewModelProvider.Factory?
    }

    /**
     * Looks up the view model in the parent fragment's store, using the host's factory when it
     * offers one, so this fragment and the sheet share one instance; the logged hash codes show
     * this. With no parent fragment it returns early and viewModel stays unassigned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = parentFragment ?: return
        val viewModelProvider = run {
            val state = (host as? CreateNovelHost)?.viewModelOwnerState
            if (state !== null) {
                ViewModelProvider(host, state)
            } else {
                ViewModelProvider(host)
            }
        }

        viewModel = viewModelProvider[CreateNovelViewModel::class.java]
        Logger2.logDebug("testViewModelJa", "MelriDorFragment.onAttach viewModel:${viewModel.hashCode()}")
        // Paired with removeSelectedProduct in onDetach; the sheet's title observer reacts to this
        // entry.
        viewModel.addSelectedProduct(CreateType.CREATE_NOVEL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so onReceiveMebSellerLinkData still gets the
        // search result while the seller search activity covers this one.
        EventBus.register(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        presenter = (parentFragment as? CreateNovelHost)?.getNavigator()

        // Fresh start: a thumbnail URL in the initial data is handed to presenter.showMessage.
        // After recreation, each form value is put back into the view model under the keys
        // onSaveInstanceState wrote, and a missing tag list becomes an empty list.
        if (null==savedInstanceState) {
            initialData?.thumnailUrl?.let { presenter?.showMessage(it) }
        } else {
            viewModel.titleText.set(savedInstanceState.getString("novelNameSaveState"))
            viewModel.synopsis.set(savedInstanceState.getString("novelDescriptionSaveState"))
            viewModel.childCategory.set(savedInstanceState.getParcelable("CategorySaveState"))
            viewModel.firstTag.set(savedInstanceState.getParcelable("subCategory1SaveState"))
            viewModel.secondTag.set(savedInstanceState.getParcelable("subCategory2SaveState"))
            val tagViewModels: List<TagViewModel>? = savedInstanceState.getParcelableListOrNull("fanTagSaveState")
            viewModel.tagViewModels.set(tagViewModels ?: emptyList())
            val selectedTags: List<TagViewModel>? = savedInstanceState.getParcelableListOrNull("tagSaveState")
            viewModel.Y8(selectedTags ?: emptyList())
            val categoryItemJson = savedInstanceState.getString("contentRatingSaveState")
            // The rating was saved as JSON by ArticleListHelper.toJson. If the key is absent,
            // categoryItem becomes null.
            viewModel.categoryItem = categoryItemJson?.let { GsonHelper.fromJson<CreateCategoryAdapterItem>(it, CategoryItemType().type) }
            val yourNameList: List<YourNameContent>? = savedInstanceState.getParcelableListOrNull("yourNameSaveState")

            // The switch follows whether any names were saved: an empty saved list turns
            // isYourNameEnabled off, and one or more names turn it on.
            if (yourNameList != null) {
                viewModel.isYourNameEnabled.set(!yourNameList.isEmpty())
                viewModel.Z8(savedInstanceState.getParcelableListOrNull<YourNameContent>("yourNameSaveState"))
            }
        }
        val inflatedBinding = DataBindingUtil.inflate<SectionLayoutBinding>(inflater, 2131558725,
                container, false)
        val (optionsView, titleInput) = inflatedBinding.headerView.optionsView.root to inflatedBinding.headerView.titleInput
        // Pads the options row by the bottom inset so it stays clear of the bottom system area.
        optionsView.setInsetsListener { view, insets, _ ->
            view.setPadding(0, 0, 0, insets.bottom)
        }
        // Assigning filters replaces the whole array, so ControlCharFilter is the only input
        // filter the title keeps.
        titleInput.filters = arrayOf(ControlCharFilter())
        this.binding = inflatedBinding
        // The layout binds to the presenter and the view model. Using viewLifecycleOwner stops
        // LiveData updates to the layout when the view is destroyed, even though the fragment
        // lives on.
        inflatedBinding?.sectionState = presenter
        inflatedBinding?.editorViewModel = viewModel
        inflatedBinding?.lifecycleOwner = viewLifecycleOwner
        val descriptionWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }
        inflatedBinding?.headerView?.descriptionInput?.addTextChangedListener(descriptionWatcher)
        setupSynopsis()
        inflatedBinding?.headerView?.summaryText?.setOnClickListener { gotoEnableDonateViaBrowser() }
        inflatedBinding?.headerView?.tagInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inflatedBinding?.headerView?.tagInput?.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Donation controls: users who are not isMebUser2 never see them. For isMebUser2 users,
        // the first block shows them enabled when the user is not a donee and isAppleMatch2, and
        // hides them when not isAppleMatch2. Then isAcceptDonate2 decides again: true hides only
        // summaryText, while false shows all three and makes checkBox and wordCountText open the
        // donation page. Example: isMebUser2, not isAppleMatch2, not isAcceptDonate2 → hidden by
        // the first block, then shown again by the second.
        val header = inflatedBinding?.headerView
        val user = userManager.user
        if (user != null && user.isMebUser2) {
            if (initialData?.isDonee == false && user.isAppleMatch2) {
                header?.checkBox?.visibility = View.VISIBLE
                header?.wordCountText?.visibility = View.VISIBLE
                header?.summaryText?.visibility = View.VISIBLE
                header?.checkBox?.isEnabled = true
                header?.wordCountText?.isEnabled = true
            } else if (!user.isAppleMatch2) {
                header?.checkBox?.visibility = View.GONE
                header?.wordCountText?.visibility = View.GONE
                header?.summaryText?.visibility = View.GONE
            }
            if (user.isAcceptDonate2) {
                header?.summaryText?.visibility = View.GONE
            } else {
                header?.checkBox?.visibility = View.VISIBLE
                header?.wordCountText?.visibility = View.VISIBLE
                header?.summaryText?.visibility = View.VISIBLE
                header?.checkBox?.setOnClickListener {
                    gotoEnableDonateViaBrowser()
                    inflatedBinding?.headerView?.checkBox?.isChecked = false
                }
                header?.wordCountText?.setOnClickListener {
                    gotoEnableDonateViaBrowser()
                    inflatedBinding?.headerView?.checkBox?.isChecked = false
                }
            }
        } else {
            header?.checkBox?.visibility = View.GONE
            header?.wordCountText?.visibility = View.GONE
            header?.summaryText?.visibility = View.GONE
        }
        // Both rows turn input off through the presenter.
        binding?.headerView?.actionLayout?.setOnClickListener { presenter?.setInputEnabled(false) }
        binding?.headerView?.toolbarLayout?.setOnClickListener { presenter?.setInputEnabled(false) }
        binding?.headerView?.publishButton?.setOnClickListener { openSellerLinkSearch() }
        // Removes the linked book and undoes what showBook set: the card is hidden, the search
        // button comes back, and chapterCount, where showBook stores the book id, returns to 0.
        binding?.headerView?.helpImage?.setOnClickListener {
            pendingCover = null
            binding?.headerView?.imageLayout?.visibility = View.GONE
            binding?.headerView?.publishButton?.visibility = View.VISIBLE
            viewModel.chapterCount.set(0)
        }
        // The binding's first pass (its fixed visibilities: the form hidden until the pen names
        // load) runs before the loads start, so a quick answer isn't undone by a later frame.
        inflatedBinding?.executePendingBindings()
        // Runs only after the binding exists, so the presenter can start its loads against a ready
        // view.
        presenter?.setInitialView(this)
        // The "your name" row's edit icon asks for the names' page.
        viewModel.y7().observe(viewLifecycleOwner) {
            // Opens the names page with the current names, or an empty list when there are none;
            // nothing opens while no parent fragment manager is available.
            CreateNovelPageDialogFragment.newInstance(CreateNovelFragmentPageType.AddEditYourName(viewModel.yourNameContents.value.orEmpty()))
                .show(parentFragmentManagerOrNull ?: return@observe, "")
        }
        // Listener setup needs the binding stored above; the fragment result listener is removed
        // again in onDestroyView.
        setupListeners()
        supportFragmentResult()
        return binding?.root
    }

    /**
     * Does nothing without a user token. It asks for a temp token up to twice; if both attempts
     * fail it shows a toast, otherwise it opens the donation page in the browser with that token.
     * Launched in lifecycleScope, so it stops if the fragment is destroyed mid-request.
     */
    fun gotoEnableDonateViaBrowser() {
        lifecycleScope.launch {
            if (userManager.getUserToken().isNullOrBlank()) return@launch
            var tempToken = userManager.getTempToken()
            // One retry before giving up
            if (tempToken.isFailure) {
                tempToken = userManager.getTempToken()
            }
            if (tempToken.isFailure) {
                Toast.makeText(context, UiHelper.getString(2131952774), Toast.LENGTH_SHORT).show()
                return@launch
            }
            activity?.let {
                ContextUtils.openUrl(it, "https://www.novel-site.example/?action=mebsite&redirect=donation&temp_token=" + tempToken.success)
            }
        }
    }

    /**
     * Builds one text from three strings, colouring the first and third with one theme colour and
     * the middle with another. It shows the result truncated, with a separate label string passed
     * to setTruncatedText.
     */
    private fun setupSynopsis() {
        val builder = SpannableStringBuilder()
        val title = UiHelper.getString(2131954253)
        builder.append(title)
        builder.applySpan(
            ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
            0,
            title.length
        )
        val builder2 = SpannableStringBuilder()
        val insert = UiHelper.getString(2131954251)
        builder2.append(insert)
        builder2.applySpan(
            ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off),
            0,
            insert.length
        )
        val builder3 = SpannableStringBuilder()
        val read = UiHelper.getString(2131954254)
        builder3.append(read)
        builder3.applySpan(
            ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
            0,
            read.length
        )
        val builder4 = SpannableStringBuilder()
        builder4.append(builder)
        builder4.append(builder2)
        builder4.append(builder3)
        binding?.headerView?.synopsisText?.setTruncatedText(builder4, UiHelper.getString(2131953838), 1)
    }

    /**
     * Every sheet page answers under one request key; the bundle key present decides the action,
     * and only the first match is handled. A category goes through applyCategory. A rating is
     * stored directly. A writer name becomes an AuthorListDialogItemViewModel and is forwarded to
     * presenter.showDialog.
     */
    private fun supportFragmentResult() {
        setFragmentResultListener("fragmentResultKey") { requestKey, result ->
            if (result.getParcelable<Parcelable>("selectCategoryResultKey") != null) {
                val childCategory: ChildCategory? = result.getParcelable<ChildCategory>("selectCategoryResultKey")
                applyCategory(childCategory)
            } else if (result.getParcelable<Parcelable>("selectArticleRating") != null) {
                val contentRating:  CreateCategoryAdapterItem? = result.getParcelable<CreateCategoryAdapterItem>("selectArticleRating")
                viewModel.categoryItem = contentRating
            } else if (result.getParcelable<Parcelable>("selectWriterName") != null) {
                val authorModel: AuthorModel? = result.getParcelable<AuthorModel>("selectWriterName")
                if (authorModel != null) {
                    onAuthorSelected(AuthorListDialogItemViewModel(authorModel, true))
                }
            }
        }
    }

    /**
     * Edit mode means the initial data has a non-null novelDescription; with no initial data it
     * counts as create mode.
     */
    private fun isEditing(): Boolean {
        val novelDescription = initialData?.novelDescription
        return null != novelDescription
    }

    override fun setLoadingFlag(isLoading: Boolean) {
        binding?.sectionView?.root?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    /**
     * The presenter is told first, while the binding still exists. Then the result listener and
     * the category callback are removed and the binding is dropped, so later callbacks find it
     * null.
     */
    override fun onDestroyView() {
        presenter?.onDestroyView()
        clearFragmentResultListener("fragmentResultKey")
        categoryCallback?.let { viewModel.childCategory.removeOnPropertyChangedCallback(it) }
        categoryCallback = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Removes the CREATE_NOVEL entry added in onAttach, so the sheet's title no longer counts this
     * form.
     */
    override fun onDetach() {
        viewModel.removeSelectedProduct(CreateType.CREATE_NOVEL)
        super.onDetach()
    }

    /**
     * Visibility is always applied, but the text changes only for a non-null message. So
     * setMessageVisible shows or hides the view with its previous text.
     */
    private fun showLengthMessage(message: String?, visible: Boolean) {
        binding?.headerView?.lengthText?.visibility = if (visible) View.VISIBLE else View.GONE
        if (null != message) {
            binding?.headerView?.lengthText?.text = UiHelper.getString(2131954205, message)
        }
    }

    private fun setMessageVisible(visible: Boolean) {
        showLengthMessage(null, visible)
    }

    /**
     * Any cover set this way also turns isAiEnabled on, including the category thumbnail chosen in
     * applyCategory.
     */
    private fun setCoverUri(coverUri: String?) {
        viewModel.W8(coverUri)
        viewModel.isAiEnabled.set(true)
    }

    private fun setPublishedCoverUri(coverUri: String?) {
        viewModel.X8(coverUri)
    }

    /**
     * Edit mode reveals imageFrame and actionLayout; toolbarLayout appears only when creating a
     * Fiction article. The watchers below clear the error marks that onPreview sets, each as soon
     * as its field changes. The category callback is stored so onDestroyView can remove it.
     */
    private fun setupListeners() {
        val data = initialData
        if (data != null && data.novelDescription != null) {
            binding?.headerView?.imageFrame?.visibility = View.VISIBLE
            binding?.headerView?.actionLayout?.visibility = View.VISIBLE
        }
        if (!isEditing() && articleTypeValue == SelectArticleType.ArticleType.Fiction) {
            binding?.headerView?.toolbarLayout?.visibility = View.VISIBLE
        }
        val titleInput = binding?.headerView?.titleInput
        titleInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hides the empty-title mark that onPreview may have shown.
                binding?.headerView?.tagText?.visibility = View.GONE
                // Text found by NcTitleParser goes into lengthText; if nothing is found,
                // lengthText is hidden with its old text kept.
                when (val detected = NcTitleParser.parseTitle(s.toString())) {
                    is TextDetection.Detected -> showLengthMessage(detected.textDetected, true)
                    TextDetection.NotDetected  -> setMessageVisible(false)
                }
                // An empty title uses 15sp and the default typeface. Any text switches to 20sp
                // NotoSans Medium loaded from assets.
                if (s.isNullOrEmpty()) {
                    titleInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    titleInput.setTypeface(null)
                } else {
                    titleInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    Typeface.createFromAsset(
                        context?.assets,
                        "fonts/NotoSans-Medium.ttf"
                    ).let {
                        titleInput.setTypeface(it)
                    }
                }
                binding?.headerView?.coverFrame?.background = ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.image_binding_adapter_background)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.headerView?.countText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.headerView?.errorText?.visibility = View.GONE
                // Restores the normal background that onPreview swaps for the error drawable.
                binding?.headerView?.coverLayout?.background = ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.melri_dor_fragment_background)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.headerView?.footerView?.countText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.headerView?.footerView?.statusText?.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Tapping the rating row opens the rating picker; any change to its text hides the rating
        // error from onPreview.
        binding?.headerView?.footerView?.titleText?.setOnClickListener { openArticleRating() }
        binding?.headerView?.footerView?.titleText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.headerView?.footerView?.authorText?.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // When the chosen category's id is 5, isFlagged is set to false. Any other category, or
        // none, copies articleType?.isTranslation, which is null when there is no article type.
        val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val observableField =
                        sender as ObservableField<ChildCategory?>
                    val category = observableField.get()
                    if (category != null && category.categoryId == 5) {
                        viewModel.isFlagged.set(false)
                    } else {
                        val isFlagged: Boolean? = articleType?.isTranslation
                        viewModel.isFlagged.set(isFlagged)
                    }
                    // Hides the missing-category mark from onPreview.
                    binding?.headerView?.footerView?.statusText?.visibility = View.GONE
                }
            }
        categoryCallback = callback
        viewModel.childCategory.addOnPropertyChangedCallback(callback)
    }


    /**
     * Opens the writer-name page in create mode with empty fields; nothing happens without a
     * parent fragment manager.
     */
    override fun onBackPressed() {
        val authorAction = AuthorAction.Create("", "", "")
        val dialog = CreateNovelPageDialogFragment.newInstance(CreateNovelFragmentPageType.AddEditWriterName(authorAction))
        val fragmentManager = parentFragmentManagerOrNull ?: return
        dialog.show(fragmentManager, "")
    }

    override val navigator: CreateNovelViewModel
        get() = viewModel

    /**
     * Closes the hosting activity.
     */
    override fun showProgress() {
        activity?.finish()
    }

    /**
     * Opens tag search in the child fragment manager, seeded with tagViewModels and true.
     * openTagSearch uses selectedTags and false under the same "searchTag" tag.
     */
    override fun hideProgress() {
        val tags = viewModel.tagViewModels.get() ?: emptyList()
        val categoryId = viewModel.childCategory.get()?.categoryId
        val dialog = CreateNovelSearchTagBottomSheetDialogFragment.newInstance(tags, categoryId, true, viewModel.categoryStyle.get())
        val fragmentManager =  FragmentUtils.getSafeChildFragmentManager(this) ?: return
        dialog.show(fragmentManager, "searchTag")
    }

    override fun showTitle(publisherName: String) {
        viewModel.authorName.setStringValue(publisherName)
    }

    /**
     * CreateNovelActivity.openSubCategory does nothing, so the visible step is pushing the
     * character form when the parent is the sheet.
     */
    override fun onCancel() {
        if (activity is CreateNovelActivity) {
            (activity as CreateNovelActivity).openSubCategory()
        }
        val bottomSheetParent = parentFragment
        if (bottomSheetParent is CreateNovelBottomSheetFragment) {
            (parentFragment as CreateNovelBottomSheetFragment).showCharacterFragment()
        }
    }

    override fun onAuthorSelected(author: AuthorModel) {
        // Stores author.copy() rather than the passed instance.
        viewModel.author = author.copy()
    }

    override fun setSaveEnabled(enabled: Boolean) {
        viewModel.isSubmitting.setBooleanValue(enabled)
    }

    /**
     * A non-numeric book_id makes the whole call a no-op. Otherwise the id is stored in
     * chapterCount and the book card replaces the search button.
     */
    override fun showBook(book: Book) {
        val bookId = book.book_id.toIntOrNull() ?: return
        viewModel.chapterCount.set(bookId)
        binding?.let {
            it.headerView.publishButton.visibility = View.GONE
            it.headerView.bookTitleText.text = book.title
            it.headerView.imageLayout.visibility = View.VISIBLE
            it.headerView.bookDescriptionText.text = book.description
            Glide.with(DeviceId.getInstance().context)
                .asBitmap()
                .load(book.book_thumbnail_path + "small.gif?" + book.thumbnail_edition)
                .placeholder(UiHelper.getDrawable(2131232528))
                .into(it.headerView.thumbnailImage)
        }
    }

    /**
     * A null result, meaning the pick was cancelled, changes nothing. The category is set first,
     * and the rest of the method reads it.
     */
    private fun applyCategory(resultType: ChildCategory?) {
        if (resultType != null) {
            viewModel.childCategory.set(resultType)
            // The cover is replaced with the category thumbnail when there is no image yet, or
            // when creating and the user has not picked one. Example: editing with an existing
            // image → kept; creating without a pick → the new category's thumbnail.
            if (viewModel.imageModel.getObservableValue() == null || (!isEditing() && !thumbnailChanged)) {
                setCoverUri(viewModel.childCategory.get()?.categoryThumbnail)
            }
            // For a special category, a rating that is not adult-only is dropped, so the user has
            // to choose again.
            if (viewModel.categoryItem != null && isSpecialCategory(resultType.categoryId)) {
                val categoryItem = viewModel.categoryItem
                if (!categoryItem!!.isAdultOnly) {
                    viewModel.categoryItem = null
                }
            }
            val tagModel = viewModel.firstTag.get()
            if (tagModel != null) {
                // An empty exclusive list means the tag fits any category. Otherwise a parentId
                // missing from the list triggers presenter.showLoading for the first tag and
                // presenter.showDiscardDialog for the second.
                val exclusive = tagModel.tagData.exclusive_for_cat_id
                if (!exclusive.isEmpty() && !exclusive.contains(resultType.parentId)) {
                    presenter?.showLoading()
                }
            }
            val tagModel1 = viewModel.secondTag.get()
            if (tagModel1 != null) {
                val exclusive = tagModel1.tagData.exclusive_for_cat_id
                if (!exclusive.isEmpty() && !exclusive.contains(resultType.parentId)) {
                    presenter?.showDiscardDialog()
                }
            }
        }
    }

    private fun applyRating(resultType: CreateCategoryAdapterItem?) {
        if (resultType != null) {
            viewModel.categoryItem = resultType
        }
    }

    private fun openSellerLinkSearch() {
        val host = activity ?: return
        MebSearchSellerLinkActivity.start(host)
    }

    /**
     * An EventBus subscriber for the seller link search result. A non-numeric key is ignored. On
     * success the book is shown only when the detail holds one; on failure the server message goes
     * to an error dialog.
     */
    @Subscribe
    fun onReceiveMebSellerLinkData(event: BookItemHolder) {
        val bookId = event.viewModel.key.toIntOrNull() ?: return
        ManagerLocator.getArticleDataSource().getBookDetail2(bookId, object : BookDetailCallback {
            override fun onBookDetail(bookDetail: BookDetail?) {
                bookDetail?.books?.let { showBook(it) }
            }

            override fun onFailure(statusCode: Int, message: String?, exception: Throwable?) {
                showErrorDialog(message, null)
            }
        })
    }

    /**
     * Forwards the chosen writer to presenter.showDialog; it is also reached from the
     * "selectWriterName" fragment result.
     */
    override fun onAuthorSelected(item: AuthorListDialogItemViewModel) {
        presenter?.showDialog(item)
    }

    private fun onArticleImagePicked(uri: Uri) {
        presenter?.onCoverSelected(uri)
    }

    /**
     * Marks the cover as user-chosen. Appending the current millisecond time makes each pick a new
     * string, even for the same file Uri.
     */
    override fun setCoverImage(uri: Uri) {
        thumbnailChanged = true
        val timestamp = CalendarUtils.createCalendarWithDefaults().timeInMillis
        setCoverUri("${uri}?$timestamp")
    }

    /**
     * Same timestamp suffix as the article cover, but thumbnailChanged stays as it was, so
     * category changes can still replace the article cover.
     */
    override fun setPublishedCoverImage(uri: Uri) {
        val timestamp = CalendarUtils.createCalendarWithDefaults().timeInMillis
        setPublishedCoverUri("${uri}?$timestamp")
    }

    override fun setPublishEnabled(visible: Boolean) {
        binding?.headerView?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The image must hold a BitmapDrawable or nothing. A null drawable is passed to
     * saveBitmapToTmp as null, and the saved file is named "cover".
     */
    override val coverUri: Uri? get() {
        val dra : BitmapDrawable? = binding?.headerView?.closeImage?.drawable as BitmapDrawable?
        return AppPreferences.saveBitmapToTmp(dra, "cover", activity)
    }

    override fun onSubCategoriesSelected(event: TagPosition) {
        // Position 1 adds the tag and 2 removes it; other positions and a null tag do nothing.
        when (event.position) {
            1 -> event.tag?.let { presenter?.addTag(it) }
            2 -> event.tag?.let { presenter?.removeTag(it) }
        }
    }

    override fun showMessage(articleGuid: String, isAgeVerificationRequired: Boolean?) {
        val context = context ?: return
        // The summary screen gets the typed title, then the presenter's page title, then "" if
        // both are null.
        val name = viewModel.titleText.get() ?: presenter?.getPageTitle() ?: ""
        CreateNovelSummaryInfoActivity.start(
            articleGuid,
            true,
            name,
            isAgeVerificationRequired,
            context
        )
    }

    /**
     * Needs both the w7() items and an article species, otherwise nothing opens. Removing fan
     * fiction resets the form, clears tagViewModels and turns input off. Choosing a category runs
     * applyCategory and then dismisses the dialog.
     */
    override fun onReset() {
        val items = viewModel.w7().get() ?: return
        val species = articleTypeValue?.toArticleSpecies() ?: return
        showFanTagWarningDialog(items, species, object : FanTagWarningListener {
            override fun onRemoveFanfic() {
                presenter?.resetForm()
                viewModel.tagViewModels.set(emptyList())
                presenter?.setInputEnabled(false)
            }

            override fun onCategoryChanged(category: ChildCategory) {
                applyCategory(category)
                presenter?.dismissDialog()
            }
        })
    }

    /**
     * withResumed waits until the fragment is resumed, so show() never runs after the state is
     * saved, where a commit would throw IllegalStateException. runCatching covers
     * parentFragmentManager throwing once the fragment is detached.
     */
    override fun onDone() {
        lifecycleScope.launch {
            lifecycle.withResumed {
                val fragmentManager = runCatching { parentFragmentManager }.getOrNull()
                if (fragmentManager != null) {
                    CreateNovelPageDialogFragment.newInstance(CreateNovelFragmentPageType.AdvancedSetting)
                        .show(fragmentManager, "")
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled; a null listener is replaced by one that ignores the choice.
     */
    override fun showErrorDialog(message: String?, listener: DialogChoiceListener?) {
        showMessageDialog(
            cancelable = false,
            data = MessageDialogData(UiHelper.getString(2131952757), message, UiHelper.getString(2131951685)),
            listener = listener ?: DialogChoiceListener { _, _ -> }
        )
    }

    /**
     * Shows a notice, then marks each incomplete field. The marks are tagText and coverFrame for
     * an empty title, errorText and coverLayout for rating text that is empty or equals one
     * resource string, statusText for no category, authorText for an author row that is empty or
     * equals another resource string, and hintView unless writerType is AI or HUMAN. Example:
     * empty countText → errorText visible and coverLayout gets the icon drawable. The watchers in
     * setupListeners clear these marks on edit.
     */
    override fun onPreview() {
        val dialogData = MessageDialogData(
            getString(2131952110),
            getString(2131952109),
            UiHelper.getString(2131951685)
        )
        showMessageDialog(cancelable = false, data = dialogData, listener = DialogChoiceListener { _, _ -> })
        val titleText = binding?.headerView?.titleInput?.text
        binding?.headerView?.tagText?.visibility =
            if (titleText.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.headerView?.coverFrame?.background =
            if (binding?.headerView?.titleInput?.text.isNullOrEmpty()) ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.set_background_tint)
            else ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.image_binding_adapter_background)
        binding?.headerView?.errorText?.visibility =
            if (!binding?.headerView?.countText?.text.isNullOrEmpty()) {
                // Reached only after the text was found non-empty, which needs binding and
                // countText to exist.
                if (binding?.headerView!!.countText!!.text!! != UiHelper.getString(2131952449)) View.GONE else View.VISIBLE
            } else {
                View.VISIBLE
            }
        binding?.headerView?.coverLayout?.background =
            if (!binding?.headerView?.countText?.text.isNullOrEmpty()) {
                if (binding?.headerView!!.countText!!.text!! != UiHelper.getString(2131952449)) ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.melri_dor_fragment_background)
                else ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.melri_dor_fragment_icon)
            } else {
                ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.melri_dor_fragment_icon)
            }
        binding?.headerView?.footerView?.statusText?.visibility =
            if (viewModel.childCategory.get() == null) View.VISIBLE else View.GONE
        binding?.headerView?.footerView?.authorText?.visibility =
            if (binding?.headerView?.footerView?.titleText?.text != UiHelper.getString(2131952322)) {
                if (binding?.headerView?.footerView?.titleText?.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            } else {
                View.VISIBLE
            }
        binding?.headerView?.optionsView?.hintView?.visibility =
            when (viewModel.writerType.get()) {
                WriterType.AI, WriterType.HUMAN -> View.GONE
                else -> View.VISIBLE
            }
    }

    /**
     * Seeds the picker with the current rating and category ids, either of which may be null; the
     * result goes to applyRating.
     */
    override fun openArticleRating() {
        val contentRatingId = viewModel.categoryItem?.id
        val categoryId = viewModel.childCategory.get()?.categoryId
        ratingLauncher.launch(SelectArticleRatingInitialData(contentRatingId, categoryId))
    }

    /**
     * Opens the category picker, not a dismissal. It needs a categoryStyle and an article species,
     * otherwise it returns. It opens in Edit mode around the current category, or in Create mode
     * when none is set, with the language from N7() when present.
     */
    override fun dismiss() {
        val currentCategory = viewModel.childCategory.get()
        val styleObject = viewModel.categoryStyle.get() ?: return
        val species = articleTypeValue?.toArticleSpecies() ?: return

        val language = viewModel.N7()?.language
        val resultType = if (currentCategory != null) {
            SelectNewCategoryType.Edit(styleObject, species, currentCategory, language = language)
        } else {
            SelectNewCategoryType.Create(styleObject, species, false, language)
        }
        categoryLauncher.launch(resultType)
    }

    /**
     * In edit mode it posts the novelDescription as a ChatNovelEvent before closing the activity.
     */
    override fun onNext() {
        initialData?.novelDescription?.let {
            EventBus.post(ChatNovelEvent(it))
        }
        activity?.finish()
    }

    /**
     * Launched in lifecycleScope so show() runs on the main thread; it is dropped if the fragment
     * is destroyed first.
     */
    override fun openSelectSubCategory(initialData: CreateNovelSelectSubCategoryDialogFragment.InitialData) {
        lifecycleScope.launch {
            CreateNovelSelectSubCategoryDialogFragment.newInstance(initialData)
                .show(childFragmentManager, "SelectSubCategoryDialog")
        }
    }

    override fun setDraftVisible(visible: Boolean) {
        viewModel.isDraft.setBooleanValue(visible)
    }

    override fun setPreviewEnabled(enabled: Boolean) {
        viewModel.isPreviewVisible.setBooleanValue(enabled)
    }

    /**
     * A cancelable notice whose only button uses the secondary text style.
     */
    override fun onSubmit() {
        lifecycleScope.launch {
            val textColor = ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off)
            val buttonStyle = RawButton.ButtonType.SECONDARY_TEXT_SECONDARY
            val message = UiHelper.getString(2131952382)
            val buttonText = UiHelper.getString(2131951685)
            showMessageDialog(
                cancelable = true,
                data = MessageDialogData(
                    message = message,
                    buttonText = buttonText,
                    textColor = textColor,
                    buttonStyle = buttonStyle
                ),
                listener = DialogChoiceListener { _, _ -> }
            )
        }
    }

    /**
     * Confirming turns isYourNameEnabled off; dismissing turns it back on.
     */
    override fun onDraftSaved() {
        lifecycleScope.launch {
            val data = ButtonData(
                UiHelper.getString(2131952651),
                UiHelper.getString(2131952574),
                UiHelper.getString(2131951685),
                UiHelper.getString(2131951650),
                NoticeType.NORMAL_IMPORTANT
            )
            val confirm = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> viewModel.isYourNameEnabled.set(false)
                        DialogChoice.DismissedChoice -> viewModel.isYourNameEnabled.set(true)
                    }
                }
            }
            showDialogForFragment(viewModel = data, callBack = confirm)
        }
    }

    override fun onFinish() {
        activity?.finish()
    }

    /**
     * ARTICLE_IMAGE opens the 1 : 1 cover picker and PUBLISHED_ARTICLE_IMAGE the 1 : 1.3 one.
     */
    override fun setImageType(type: ArticleImageType) {
        when (type) {
            ArticleImageType.ARTICLE_IMAGE -> articleImagePicker.launchImagePicker()
            ArticleImageType.PUBLISHED_ARTICLE_IMAGE -> publishedArticleImagePicker.launchImagePicker()
        }
    }

    /**
     * The chosen writer comes back through the "selectWriterName" fragment result handled in
     * supportFragmentResult.
     */
    override fun openAuthorList(initialData: AuthorListDialogFragmentInitialData) {
        val dialog = CreateNovelPageDialogFragment.newInstance(
            CreateNovelFragmentPageType.SelectWriterName(initialData)
        )
        val fragmentManager = parentFragmentManagerOrNull ?: return
        dialog.show(fragmentManager, "")
    }

    private fun onPublishedImagePicked(uri: Uri) {
        presenter?.onImageSelected(uri)
    }

    /**
     * Shows tagGroupId as the dialog text with an OK button; the caller's listener receives the
     * result.
     */
    override fun openSubCategory(tagGroupId: String, listener: DialogResultListener) {
        showDialogForFragmentWithCallback(
            viewModel = ButtonConfig(text = tagGroupId, link = UiHelper.getString(R.string.ok)),
            callback = listener
        )
    }

    /**
     * Launched in lifecycleScope, so the toast is shown on the main thread and skipped if the
     * fragment is already destroyed.
     */
    override fun setCategory(messageResId: Int) {
        lifecycleScope.launch {
            Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Updates go to onItemsRemoved and loads to onItemsInserted, each with its isDirty flag.
     */
    override fun onListUpdated(models: List<ListItem2>, isDirty: Boolean) {
        presenter?.onItemsRemoved(models, isDirty)
    }

    override fun onListLoaded(models: List<ListItem2>, isDirty: Boolean) {
        presenter?.onItemsInserted(models, isDirty)
    }

    override fun openTagSearch() {
        val tags = viewModel.selectedTags.get() ?: emptyList()
        val categoryId = viewModel.childCategory.get()?.categoryId
        val dialog = CreateNovelSearchTagBottomSheetDialogFragment.newInstance(tags, categoryId, false, viewModel.categoryStyle.get())
        val fragmentManager = FragmentUtils.getSafeChildFragmentManager(this) ?: return
        dialog.show(fragmentManager, "searchTag")
    }

    override fun hideLoading() {
        binding?.headerView?.progressFrame?.visibility = View.GONE
    }

    /**
     * Also hides the keyboard while the progress frame covers the form.
     */
    override fun showLoading() {
        binding?.headerView?.progressFrame?.visibility = View.VISIBLE
        val host = activity ?: return
        UiHelper.hideKeyboard(host)
    }

    /**
     * Confirming submits with the initial novelDescription, which is null when creating.
     */
    override fun onTagsChanged() {
        showDialogForFragment(
            viewModel = ButtonData(
                UiHelper.getString(2131951753),
                UiHelper.getString(2131951754),
                UiHelper.getString(2131951661),
                UiHelper.getString(2131951680),
                NoticeType.WARNING_IMPORTANT
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(
                    dialogName: String,
                    actionType: DialogChoice
                ) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> presenter?.submitBook(initialData?.novelDescription)
                        DialogChoice.DismissedChoice -> {}
                    }
                }
            }
        )
    }

    override val title: String? get() {
        return initialData?.articleGuid
    }

    /**
     * The keys mirror those read in onCreateView. The rating goes in as JSON, the tag lists only
     * when they are non-null, and the names list always goes in, empty when there are none.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("novelNameSaveState", viewModel.titleText.get())
        outState.putString("novelDescriptionSaveState", viewModel.synopsis.get())
        outState.putParcelable("CategorySaveState", viewModel.childCategory.get())
        outState.putParcelable("subCategory1SaveState", viewModel.firstTag.get())
        outState.putParcelable("subCategory2SaveState", viewModel.secondTag.get())
        val tags = viewModel.tagViewModels.get()
        if (tags != null) {
            outState.putParcelableList("fanTagSaveState", tags)
        }
        viewModel.selectedTags.get()?.let {
            outState.putParcelableList("tagSaveState", it)
        }

        viewModel.categoryItem?.let {
            outState.putString("contentRatingSaveState", ArticleListHelper.toJson(it))
        }

        outState.putParcelableList("yourNameSaveState", viewModel.yourNameContents.value.orEmpty())
    }

    /**
     * Confirming hands the file to presenter.onFileSelected; dismissing hands it to
     * presenter.onFileRemoved.
     */
    override fun onFileDeleted(file: File) {
        val title = getString(2131951740)
        val message = getString(2131951739)
        val positiveText = getString(2131951738)
        val negativeText = getString(2131951650)
        val dialogData = ButtonData(title, message, positiveText, negativeText)
        showDialogForFragment(viewModel = dialogData, callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> presenter?.onFileSelected(file)
                    DialogChoice.DismissedChoice -> presenter?.onFileRemoved(file)
                }
            }
        })
    }

}
