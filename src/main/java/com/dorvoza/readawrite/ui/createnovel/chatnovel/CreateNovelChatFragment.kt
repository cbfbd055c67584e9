/*
 * Hosts an image-grid editing screen. It wires a grid RecyclerView with drag reordering to a
 * CreateCartoonViewModel, and turns the view model's event streams into navigation, dialogs,
 * toasts and sliding bottom panels. The view model is built by ChatNovelViewModelFactory from the
 * fragment arguments, which create fills with a parcelled CreateCartoonInitialData. onCreateView
 * sets up the binding, loads content and attaches the view, and onActivityCreated then registers
 * observers on viewLifecycleOwner. onDestroyView detaches and drops the binding, and onDestroy
 * cancels uploads only when isActivityGone holds.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.utils.UiHelper

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding.ChatNovelScreenBinding
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import app.briderix.CreateNovelChapterFragment
import app.briderix.PublishNovelDialogFragment
import app.chatnovel.create.ChatNovelViewModelFactory
import app.utils.EventObserver
import app.utils.UiHelper.dpToPx
import app.utils.UiHelper.isTabletUi
import app.utils.launchImagePicker
import app.ui.util.hasFragmentByTag
import app.ui.util.inflateFragmentBinding
import app.ui.util.isActivityGone
import app.ui.util.commitTransaction
import app.ui.util.setFadeAnimations
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivity
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import managecategory.CategoryDragCallback
import managecategory.CategoryDragListener

class CreateNovelChatFragment : PublishNovelDialogFragment(), ActiveProvider {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through ?., so callbacks
     * arriving after the view is gone, such as animation ends, do nothing.
     */
    private var binding: ChatNovelScreenBinding? = null
    /**
     * Scoped to this fragment. The factory receives the fragment arguments as defaultArgs and
     * builds the model through FACTORY.createViewModel.
     */
    private val viewModel by viewModels<CreateCartoonViewModel>(
        ownerProducer = { this },
        factoryProducer = {
            ChatNovelViewModelFactory(
                owner = this,
                defaultArgs = arguments,
                creator = FACTORY::createViewModel,
            )
        },
    )

    /**
     * Lazy because viewLifecycleOwner throws before a view exists. It is first touched in
     * onCreateView.
     */
    private val adapter: ItemRecyclerAdapter by lazy {
        ItemRecyclerAdapter(viewModel, viewLifecycleOwner)
    }

    /**
     * Registered at construction, because the Activity Result API requires registration before the
     * fragment starts. The picked URIs go straight to addImages; a cancelled pick yields an empty
     * list.
     */
    private val imagePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        ActivityResultCallback { uriList: List<Uri> ->
            viewModel.addImages(uriList)
        },
    )

    private fun openEditChapter(data: CreateNovelChapterInitialData) {
        // The tag check stops a second editor being stacked if the chapter event arrives twice.
        if (this.hasFragmentByTag(TAG_EDIT_CHAPTER)) return

        // Added over R.id.root and put on the back stack, so Back removes it.
        commitTransaction {
            it.setFadeAnimations()
                .addToBackStack(null)
                .add(
                    R.id.root,
                    CreateNovelChapterFragment.newInstance(data),
                    TAG_EDIT_CHAPTER,
                )
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Padding and visibility are reset only in onAnimationEnd, so the panel stays visible while it
     * slides down.
     */
    private fun hideLoadingPanel() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        animation.setAnimationListener(
            object : AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit
                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationEnd(animation: Animation) {
                    binding?.listView?.setPadding(0, 0, 0, 0)
                    binding?.contentLayout?.visibility = View.GONE
                }
            },
        )
        binding?.contentLayout?.startAnimation(animation)
    }

    /**
     * Same slide-down pattern as hideLoadingPanel, applied to the empty panel.
     */
    private fun hideEmptyPanel() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        animation.setAnimationListener(
            object : AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit
                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationEnd(animation: Animation) {
                    binding?.bottomLayout?.visibility = View.GONE
                    binding?.listView?.setPadding(0, 0, 0, 0)
                }
            },
        )
        binding?.bottomLayout?.startAnimation(animation)
    }

    /**
     * Hides the empty panel at once, then slides in the loading panel. For example, count 3 fills
     * chapter_uploading_count with "3".
     */
    private fun showLoadingPanel(count: Int) {
        // Leave room at the bottom of the list for the panel sliding in
        binding?.listView?.setPadding(0, 0, 0, dpToPx(50f).toInt())
        binding?.bottomLayout?.visibility = View.GONE
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.titleText?.text = UiHelper.getString(R.string.chapter_uploading_count, count.toString())
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        binding?.contentLayout?.startAnimation(animation)
    }

    /**
     * Mirrors showLoadingPanel: the loading panel is hidden and the empty panel slides in over the
     * same bottom padding.
     */
    private fun showEmptyPanel() {
        binding?.listView?.setPadding(0, 0, 0, dpToPx(50f).toInt())
        binding?.contentLayout?.visibility = View.GONE
        binding?.bottomLayout?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        binding?.bottomLayout?.startAnimation(animation)
    }

    private fun openZoomActivity(data: ZoomActivityInitialData) {
        // Returns silently if the fragment is no longer attached.
        val context = context ?: return
        ZoomActivity.start(context, data)
    }

    /**
     * Calling this has a side effect: every call asks the view model to submit, and it
     * always reports true.
     */
    override fun isActive(): Boolean {
        viewModel.onSubmitClicked()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each event opens the image picker; the chosen images come back through
        // imagePickerLauncher.
        viewModel.contentChangedEvents.observe(viewLifecycleOwner, EventObserver { _ ->
            imagePickerLauncher.launchImagePicker()
        })

        // Uses a plain Observer rather than EventObserver, so each new list value replaces the
        // adapter's items.
        viewModel.uploadItemsEvents.observe(
            viewLifecycleOwner,
            Observer { uploadItems ->
                adapter.submitItems(uploadItems)
            },
        )

        viewModel.chapterEvents.observe(
            viewLifecycleOwner,
            EventObserver { data: CreateNovelChapterInitialData ->
                openEditChapter(data)
            },
        )

        viewModel.actionEvents.observe(
            viewLifecycleOwner,
            EventObserver { dialogType ->
                showSaveDraftConfirm(dialogType)
            },
        )

        viewModel.saveEvents.observe(
            viewLifecycleOwner,
            EventObserver { data ->
                showDialogSaveDraftResult(
                    data.isSuccessful,
                    data.isMaster,
                    delayLevel = data.notificationDelayLevel,
                )
            },
        )

        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            EventObserver { message ->
                showErrorDialog(message)
            },
        )

        viewModel.submitEvents.observe(
            viewLifecycleOwner,
            EventObserver { hasChanged ->
                finishWithResult(hasChanged)
            },
        )

        // showEmpty chooses between sliding the empty panel in or out.
        viewModel.uploadEvents.observe(viewLifecycleOwner, EventObserver { state ->
            if (state.showEmpty) {
                showEmptyPanel()
            } else {
                hideEmptyPanel()
            }
        })

        // The loading panel appears only when showLoading is set and count() is non-null. A null
        // count hides the panel even while loading.
        viewModel.uploadResults.observe(viewLifecycleOwner, EventObserver { state ->
            val count = state.count()
            if (state.showLoading && (count != null)) {
                showLoadingPanel(count)
            } else {
                hideLoadingPanel()
            }
        })

        viewModel.zoomEvents.observe(viewLifecycleOwner, EventObserver { data ->
            openZoomActivity(data)
        })

        viewModel.titleEvents.observe(viewLifecycleOwner, EventObserver { message ->
            showToast(message)
        })

        viewModel.editorEvents.observe(viewLifecycleOwner, EventObserver { listener ->
            showPickerDialog(listener)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = inflateFragmentBinding(
            R.layout.fragment_create_cartoon,
            container,
        )

        // The view model is bound to the layout before the list is set up, so bindings can
        // reference it from the first frame.
        binding?.setChatNovelItem(viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner

        binding?.listView?.let { lList ->
            lList.adapter = adapter
            // Six columns on tablet layouts, four otherwise.
            lList.setLayoutManager(
                GridLayoutManager(
                    lList.context,
                    if (isTabletUi()) 6 else 4,
                ),
            )

            // Each drag step is applied to the view model immediately and reported as accepted.
            // submitUploads runs only once, when the drag finishes.
            ItemTouchHelper(
                CategoryDragCallback(object : CategoryDragListener {
                    override fun onDragFinished() {
                        viewModel.submitUploads()
                    }

                    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
                        viewModel.moveUploadItem(fromPosition, toPosition)
                        return true
                    }
                }),
            ).attachToRecyclerView(binding?.listView)
        }

        binding?.imageBackground?.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        // Hands the view model to the inherited presenter property, then starts loading and
        // attaches this fragment; detachView in onDestroyView undoes the attach.
        presenter = viewModel
        viewModel.loadCartoonContent()
        viewModel.attachView(this)

        return binding?.root
    }

    override fun onDestroy() {
        // Uploads are cancelled only when isActivityGone is true; on other destroys they are left
        // running.
        if (isActivityGone) {
            viewModel.cancelUploads()
        }

        super.onDestroy()
    }

    /**
     * Detaches the view model before the view is torn down, and clears binding last so later panel
     * callbacks see null.
     */
    override fun onDestroyView() {
        viewModel.detachView()
        super.onDestroyView()
        binding = null
    }

    /**
     * create is the entry point for callers; createViewModel is passed by reference to the view
     * model factory.
     */
    companion object FACTORY {
        private const val TAG_EDIT_CHAPTER = "editChapter"

        fun create(initialData: CreateNovelActivityInitialData.CreateCartoonInitialData): CreateNovelChatFragment =
            CreateNovelChatFragment().apply {
                val args = Bundle()
                // The initial data travels as a Parcelable under "initialDataKey"; these arguments
                // also reach the view model factory as defaultArgs.
                args.putParcelable("initialDataKey", initialData)
                arguments = args
            }

        private fun createViewModel(
            handle: SavedStateHandle,
        ): CreateCartoonViewModel = CreateCartoonViewModel(handle)
    }
}
