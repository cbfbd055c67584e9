/*
 * Shows a form for creating or editing a reading list, with rows for title, description,
 * visibility, cover image and navigation that are all fields of CreateMyListViewModel and are
 * shown through an ItemRecyclerAdapter. newInstance copies an Intent's extras into the fragment
 * arguments. When those arguments carry a listGuid, initData fills the form from them. While the
 * view is resumed, events from the view model are routed to finish the activity, open the list
 * detail, show an error dialog or release the image picker. The image picker is created with the
 * fragment and passes cropped images to the cover picker.
 */
package com.dorvoza.readawrite.ui.myreading.mylist.createlist

import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity
import app.binding.CreateListBinding
import kotlinx.coroutines.launch
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogResult
import app.utils.ImagePickerOptions
import app.utils.DialogChoiceListener
import app.utils.DialogResultListener
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.registerImagePickerLauncher
import app.utils.setInsetsListener
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import app.model3.ListItem2
import app.mylist2.MyListViewModelFactory

class CreateMyListFragment : Fragment(),
        ActiveProvider {

    /**
     * The factory reads listGuid from the arguments, so arguments must be set before the view
     * model is first used. newInstance takes care of this.
     */
    private val viewModel by viewModels<CreateMyListViewModel>(factoryProducer = ::createViewModelFactory)

    private var binding: CreateListBinding? = null

    private var adapter: ItemRecyclerAdapter? = null

    /**
     * The picker asks for a 3:2 crop with a result of at most 1000 by 1000. Picker errors reuse
     * the same error dialog as view-model errors.
     */
    private val imagePicker = registerImagePickerLauncher(
            onCropped = ::onImagePicked,
            onError = ::onLoadError,
            options = ImagePickerOptions(
                    aspectRatio = 3f to 2f,
                    maxResultSize = 1000 to 1000
            )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate<CreateListBinding>(inflater, R.layout.fragment_create_my_list, container, false)?.apply {
            list.setInsetsListener(onApplyInsets = ::applyWindowInsets)
        }
        // initData must run before setupRecyclerView because it creates the adapter. In the other
        // order, the list would be given a null adapter.
        initData()
        setupRecyclerView()
        return binding?.root
    }

    private fun initData() {
        arguments?.apply {

            val listGuid = getString("listGuid")

            // Only an existing list, marked by a listGuid, prefills the form. Without one, every
            // field keeps the defaults set by the view model.
            if (listGuid != null) {
                val listThumbnail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("listThumbnail", CreateListThumbnailType::class.java)
                } else {
                    // Before API 33, a value of the wrong type is cast to null and no thumbnail is
                    // applied.
                    @Suppress("DEPRECATION") getParcelable<Parcelable>("listThumbnail") as? CreateListThumbnailType
                }
                listThumbnail?.let(viewModel.coverPicker::applyType)
                viewModel.titleField.getTextValue().set(getString("listName"))
                viewModel.descriptionField.getTextValue().set(getString("listDescription"))
                // isPublic is stored as an Int. Only 1 means public, so a missing key, which reads
                // as 0, gives false.
                viewModel.visibilityField.getPublicFlag().set(getInt("isPublic") == 1)

                binding?.emptyText?.setText(UiHelper.getString(R.string.empty_loading_text))
                // In edit mode loading is cleared, which lets isActive finish the activity without
                // asking the user.
                viewModel.loading.set(false)
            }
        }

        adapter = ItemRecyclerAdapter(viewModel, viewLifecycleOwner)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it leaves
            // that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collect(::eventChanged)
            }
        }
    }

    private fun setupRecyclerView() {
        // The order of this list sets the row order on screen.
        val itemList = ArrayList<ListItem2>().apply { add(viewModel.titleField);add(viewModel.descriptionField);add(viewModel.visibilityField);add(viewModel.coverPicker);add(viewModel.navigation) }
        binding?.list?.adapter = adapter
        adapter?.submitItems(itemList)
    }

    private fun eventChanged(events: CreateListEvent) {
        when (events) {
            CreateListEvent.Dismiss -> {
                finishActivity()
            }

            CreateListEvent.Finish -> unregisterPicker()
            // Submit goes through the same finish-or-ask logic as isActive. The Boolean it returns
            // is ignored here.
            CreateListEvent.Submit -> isActive()
            is CreateListEvent.GoToDetail -> {
                openListDetail(events.listGuid)
            }

            is CreateListEvent.ShowError -> {
                showError(events.message)
            }
        }
    }

    fun showError(message: String?) {
        // The user cannot dismiss this dialog without pressing a button. Both results leave the
        // screen as it is.
        showDialogForFragmentWithCallback(isCanDismiss = false, viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.generic_error_title),
                subtext = message,
                link = UiHelper.getString(R.string.generic_ok),
        ), callback = DialogResultListener { _, result ->
            when (result) {
                DialogResult.ConfirmedResult -> {
                }

                DialogResult.CancelledResult -> {
                }
            }
        })
    }

    fun openListDetail(listGuid: String?) {
        // requireActivity would throw if the fragment were detached, so the null check must come
        // first.
        if (activity != null && listGuid != null) {
            ListDetailActivity.start(requireActivity(), listGuid)
        }
    }

    fun unregisterPicker() {
        imagePicker.unregister()
    }

    fun finishActivity() {
        activity?.finish()
    }

    // Finishes when not loading, otherwise shows the save-or-discard dialog, and always reports the event as handled.
    override fun isActive(): Boolean {
        if (!viewModel.loading.get()) {
            activity?.finish()
            return true
        }
        // For example, with loading true the activity stays open until the user chooses. Confirm
        // saves through the view model and dismiss finishes without saving.
        showDialogForFragment(viewModel = ButtonData(title = UiHelper.getString(R.string.special_msg_option_options),
                subtitle = UiHelper.getString(R.string.special_msg_option_message),
                message = UiHelper.getString(R.string.special_msg_option_public),
                footer = UiHelper.getString(R.string.special_msg_option_cancel)
        ),
                callBack = DialogChoiceListener { _, choice ->
                    when (choice) {
                        DialogChoice.ConfirmedChoice -> viewModel.onClickSaveButton()
                        DialogChoice.DismissedChoice -> activity?.finish()
                    }
                }
        )
        return true
    }

    private fun onLoadError(error: Throwable) {
        showError(error.message)
    }

    private fun onImagePicked(uri: Uri) {
        viewModel.coverPicker.pickImage(context, uri)
    }

    /**
     * currentListGuid is null when there are no arguments or no listGuid key.
     */
    private fun createViewModelFactory(): MyListViewModelFactory {
        return MyListViewModelFactory(
                currentListGuid = arguments?.getString("listGuid")
        )
    }

    private fun applyWindowInsets(view: View, insets: Insets, initialPadding: InitialPadding) {
        // Padding is rebuilt from the padding recorded at the start, so repeated inset passes do
        // not add up. For example, an initial bottom of 16 and an inset of 48 always give 64.
        view.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom + insets.bottom
        )
    }

    companion object {
        /**
         * A null intent gives null strings, a null thumbnail and isPublic 0.
         */
        fun newInstance(intent: Intent?) = CreateMyListFragment().apply {
            arguments = Bundle().apply {
                putString("listGuid", intent?.getStringExtra("listGuid"))
                putString("listName", intent?.getStringExtra("listName"))
                putString("listDescription", intent?.getStringExtra("listDescription"))
                putInt("isPublic", intent?.getIntExtra("isPublic", 0) ?: 0)
                val listThumbnail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra("listThumbnail", CreateListThumbnailType::class.java)
                } else {
                    @Suppress("DEPRECATION") intent?.getParcelableExtra<Parcelable>("listThumbnail") as? CreateListThumbnailType
                }
                // A null thumbnail is stored as it is, and initData then skips applyType.
                putParcelable("listThumbnail", listThumbnail)
                putString("mainCategoryId", intent?.getStringExtra("mainCategoryId"))
            }
        }
    }
}
