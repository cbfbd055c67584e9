/*
 * Shows the current user's list of authors and turns the view model's events into dialogs, sheets
 * and new screens. onCreateView builds the binding, adapter and list, then subscribes to the view
 * model, whose author list replaces the adapter's items and scrolls to the top. Tapping a row's
 * manage action makes the view model emit bottom sheet items, and the option picked there returns
 * through onChoiceSelected to edit, open trophies or confirm a delete. onResume and onPause report
 * visibility to the view model, and the trophy result returns through the activity result launcher
 * into updateAuthorTrophy.
 */
package com.dorvoza.readawrite.ui.writing.myauthor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import ui.main.store.SessionCallback
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.author.AuthorPageActivity
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType
import com.dorvoza.readawrite.ui.writing.myauthor.trophy.AuthorTrophyContract
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import com.dorvoza.readawrite.ui.view.button.RawButton
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.binding.AuthorBaseBinding
import app.spacing.FirstItemSpacingDecoration
import app.spacing.LastItemSpacingDecoration
import app.createnovel.selectcategory.CreateNovelPageDialogFragment
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.parentFragmentManagerOrNull
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import app.ui.util.openUrlInBrowser
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.EventObserver
import app.utils.NoticeType
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import app.author.AuthorViewModelFactory

/**
 * หน้าจัดการผู้แต่ง
 *
 * Fragment สร้าง View ส่งการคลิกต่อให้ MyAuthorViewModel และเปิดหน้าจอเมื่อ ViewModel สั่ง
 *
 * พารามิเตอร์ที่ส่งเข้ามา (จาก newInstance):
 * - canClickDetailKey: ส่งต่อให้ ViewModel ผ่าน arguments ของ AuthorViewModelFactory
 */
class MyAuthorFragment : Fragment(),
    SessionCallback,
    ChapterActionListener<AuthorEditChoice> {

    // ViewModel สร้างผ่าน AuthorViewModelFactory พร้อม arguments ของ Fragment
    private val viewModel: MyAuthorViewModel by viewModels {
        // The factory receives the fragment's arguments, which is how the canClickDetailKey flag
        // set in newInstance reaches the view model.
        AuthorViewModelFactory(this, arguments)
    }

    /**
     * These three are null until onCreateView runs, so every use goes through a safe call and does
     * nothing before the view exists.
     */
    private var binding: AuthorBaseBinding? = null
    private var adapter: ItemRecyclerAdapter? = null
    private var recyclerView: RecyclerView? = null

    /**
     * เปิดหน้าถ้วยรางวัลของผู้แต่ง ถ้าได้ผลลัพธ์กลับมาจะส่งต่อให้ ViewModel
     */
    private val trophyLauncher = registerForActivityResult(AuthorTrophyContract()) { newTrophy ->
        if (newTrophy != null) viewModel.updateAuthorTrophy(newTrophy)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding wraps the fragment's layout; the adapter gets both the view model and this
        // fragment, so row clicks can reach either.
        binding = inflateFragmentBinding(2131558758, container)
        adapter = ItemRecyclerAdapter(viewModel, this)

        // Using the view lifecycle owner lets data-bound LiveData in the layout stop updating once
        // the view is destroyed, even while the fragment instance lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setAuthor(viewModel)

        val list = binding?.mInclude?.authorList
        recyclerView = list
        if (list != null) {
            val swipe = binding?.mInclude?.refreshLayout
            list.adapter = adapter
            list.addItemDecoration(FirstItemSpacingDecoration(UiHelper.dpToPx(5f).toInt()))
            // The decorations add spacing only around the first and last rows, converting 5 and 15
            // dp to pixels for the current screen density.
            list.addItemDecoration(LastItemSpacingDecoration(UiHelper.dpToPx(15f).toInt()))
            // ตั้งระยะเวลาแอนิเมชันของรายการเป็น 0
            list.itemAnimator?.changeDuration = 0L
            swipe?.apply {
                // The spinner is cleared at once rather than when loading ends, so the refresh
                // gesture never leaves it showing; new data arrives later through authorList.
                setOnRefreshListener { isRefreshing = false; viewModel.onRefresh() }
            }
        }

        // เริ่ม observe ข้อมูลจาก ViewModel
        observeViewModel()
        return binding?.root
    }

    // เลื่อนรายการกลับไปบนสุดเมื่อหน้าจออยู่ในสถานะ resumed
    override fun onSessionRestored() {
        // The isResumed check keeps a session callback arriving while the screen is off view from
        // moving the list.
        if (isResumed) recyclerView?.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // Visibility is reported before the load call so the view model knows the screen is shown
        // when it decides whether to fetch.
        viewModel.markVisible()
        viewModel.loadDataIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        // Paired with markVisible in onResume, so the view model sees hidden whenever the fragment
        // is paused.
        viewModel.markHidden()
    }

    private fun observeViewModel() {
        // The list and the one-shot events below follow the view's lifecycle so they are not
        // delivered to a destroyed view. EventObserver
        // handles each event once.
        viewModel.authorList.observe(viewLifecycleOwner) { items -> submitList(items) }

        // Events
        viewModel.bottomSheetItems.observe(viewLifecycleOwner, EventObserver { items -> showManageSheet(items) })
        // A dismiss event opens the create-author dialog rather than closing anything.
        viewModel.dismiss.observe(viewLifecycleOwner, EventObserver { openCreateAuthor() })
        viewModel.toastMessage.observe(viewLifecycleOwner, EventObserver { message -> showToast(message) })
        // Errors are shown as a dialog, while toastMessage gives a short toast.
        viewModel.error.observe(viewLifecycleOwner, EventObserver { message -> showDialogMessage(message) })
        // The row's tap hands the pen name's guid (copyAuthorName), its Facebook line a link (copyAuthorId).
        viewModel.addAuthorSuccess.observe(viewLifecycleOwner, EventObserver { link -> openUrl(link) })
        // The snackbar event carries a URL opened in the in-app web view, and successMessage
        // carries a guid for the author page.
        viewModel.snackbar.observe(viewLifecycleOwner, EventObserver { url -> openWebView(url) })
        viewModel.successMessage.observe(viewLifecycleOwner, EventObserver { guid -> openAuthorPage(guid) })
    }

    /**
     * แสดง Dialog แจ้งข้อความที่ได้จาก ViewModel.error
     */
    private fun showDialogMessage(message: String) {
        // The result listener is empty, so whichever button the user presses only closes the
        // dialog.
        showDialogForFragmentWithCallback(
            viewModel = ButtonConfig(
                text = UiHelper.getString(2131952757),
                subtext = message,
                link = UiHelper.getString(2131951685),
                style = RawButton.ButtonType.SECONDARY_TEXT_SECONDARY,
            ),
            callback = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {}
            },
        )
    }

    /**
     * รับรายการจาก ViewModel มาแสดง แล้วเลื่อนกลับไปบนสุด
     */
    private fun submitList(list: List<ListItem2>) {
        // Every new list, including one after a refresh or a delete, resets the scroll to the
        // first row.
        adapter?.submitItems(list)
        recyclerView?.scrollToPosition(0)
    }

    private fun launchTrophy(author: AuthorList) {
        // The author's guid, name and current trophy are passed in; a non-null result comes back
        // to trophyLauncher.
        trophyLauncher.launch(AuthorTrophy(author.guid, author.name, author.trophy))
    }

    fun openCreateAuthor() {
        // A Create action with blank fields opens the shared add/edit writer name page for a new
        // author.
        val dialog = CreateNovelPageDialogFragment.FACTORY.create(
            CreateNovelFragmentPageType.AddEditWriterName(AuthorAction.Create("", "", ""))
        )
        // Without a parent fragment manager the dialog is silently not shown.
        val manager = parentFragmentManagerOrNull ?: return
        dialog.show(manager, "")
    }

    /**
     * Edit an existing author: show the create/edit-author page pre-filled with the picked author.
     */
    private fun openEditAuthor(author: AuthorList) {
        // Same page as openCreateAuthor, but the Edit action carries the chosen author so its
        // fields are filled in.
        val dialog = CreateNovelPageDialogFragment.FACTORY.create(
            CreateNovelFragmentPageType.AddEditWriterName(AuthorAction.Edit(author))
        )
        val manager = parentFragmentManagerOrNull ?: return
        dialog.show(manager, "")
    }

    fun openAuthorPage(authorGuid: String) {
        // When the fragment is detached there is no context and the author page is not opened.
        context?.let {
            val intent = Intent(it, AuthorPageActivity::class.java)
            intent.putExtra("author_id", authorGuid)
            startActivity(intent)
        }
    }

    fun openUrl(url: String) {
        val context = requireActivity() ?: return
        context.openUrlInBrowser(url)
    }

    private fun showDeleteConfirm(author: AuthorList) {
        // The delete only runs on ConfirmedChoice; dismissing the warning leaves the author
        // untouched.
        showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString(2131952572),
                subtitle = UiHelper.getString(2131952571, author.name),
                message = UiHelper.getString(2131951661),
                footer = UiHelper.getString(2131951650),
                type = NoticeType.WARNING_IMPORTANT,
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> viewModel.deleteAuthor(author)
                        DialogChoice.DismissedChoice -> Unit
                    }
                }
            },
        )
    }

    /** แสดง bottom sheet สำหรับจัดการผู้แต่ง */
    private fun showManageSheet(items: List<ListBottomSheetItemType>) {
        // The sheet is skipped when no child fragment manager is available.
        val manager = getChildFragmentManagerOrNull()
        if (manager != null) {
            // The chosen option comes back through this fragment's onChoiceSelected (the sheet's
            // parent fragment).
            ListBottomSheetDialog.newInstance<AuthorEditChoice>(
                title = UiHelper.getString(2131951676),
                items = items,
            ).show(manager, "manageAuthor")
        }
    }

    /**
     * The three choice kinds map to the three actions; each carries the author the sheet was
     * opened for.
     */
    override fun onChoiceSelected(choice: AuthorEditChoice) {
        when (choice) {
            is AuthorEditChoice.EditAuthor -> openEditAuthor(choice.author)
            is AuthorEditChoice.Trophy -> launchTrophy(choice.author)
            is AuthorEditChoice.DeleteAuthor -> showDeleteConfirm(choice.author)
        }
    }

    fun openWebView(url: String) {
        // With no context, as after detaching, nothing is started.
        context?.let {
            startActivity(WebViewActivity.createIntent(it, url, false))
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    companion object {
        /**
         * สร้าง Fragment พร้อม argument canClickDetailKey ที่ส่งต่อให้ ViewModel
         */
        fun newInstance(canClickDetail: Boolean = true): MyAuthorFragment {
            // The flag defaults to true and is stored under canClickDetailKey for the view model
            // factory to read.
            val fragment = MyAuthorFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("canClickDetailKey", canClickDetail)
            }
            return fragment
        }
    }
}
