/*
 * Shows the notification list in a pull-to-refresh list binding, backed by a NotificationViewModel
 * scoped to the hosting activity. The view model pushes state through flows that are observed
 * here: UiStateObserver draws the list and error views, RefreshObserver stops the spinner, and
 * other flows open the login sheet, a confirmation dialog or a notification screen. User actions
 * such as refresh, retry and confirming read-all call back into the view model. onResume, onPause
 * and onHiddenChanged report visibility to the view model, and onResume also sets the right-hand
 * button of a parent InboxFragment.
 */
package app.notification.ui

import android.os.Bundle
import android.view.View
import app.binding.ListRefreshBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.inbox.InboxFragment
import app.ui.util.setupRetry
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import com.dorvoza.readawrite.business.notificationnew.createIntent2
import com.dorvoza.readawrite.ui.BaseBindingFragment
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import ui.main.store.SessionCallback
import app.utils.showDialogForFragment
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogManager
import app.utils.NoticeType

class NotificationFragment : BaseBindingFragment<ListRefreshBinding>(), SessionCallback {

    /**
     * The store owner is the activity, so this instance is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    private val viewModel by notificationViewModels()

    /**
     * Built on first use, and then kept for the life of the fragment instance, so it survives view
     * recreation. It holds both the view model and this fragment.
     */
    private val adapter by lazy {
        ItemRecyclerAdapter(viewModel, this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_notification_new

    override fun onBindingCreated(binding: ListRefreshBinding, savedInstanceState: Bundle?) {
        binding.itemList.adapter = adapter
        // The retry action only asks the view model to scroll to the last position, through
        // retryLoad.
        binding.itemList.setupRetry(onRetry = { retryLoad() })
        binding.setItems(viewModel)

        binding.refreshLayout.setOnRefreshListener { refreshList() }

        // The observers use the view lifecycle as owner, so they are removed at onDestroyView.
        viewModel.getNotificationStateFlow().observe(viewLifecycleOwner, UiStateObserver(binding, this))

        viewModel.getRefreshCompleteFlow().observe(viewLifecycleOwner, RefreshObserver(binding))

        // The emitted value is ignored; each emission opens the login sheet tagged "Notification".
        viewModel.getLoadMoreTriggerFlow().observe(viewLifecycleOwner) {
            UiHelper.showLoginSheet(activity, "Notification")
        }

        viewModel.errorMessage.observe(viewLifecycleOwner, ToastObserver())

        // Any item-click emission opens the read-all confirmation dialog, whatever item was
        // clicked.
        viewModel.getItemClickedFlow().observe(viewLifecycleOwner) {
            showConfirmDialog()
        }

        // Goes through the companion so the same route can be called from outside the class.
        viewModel.getNavigationActionFlow().observe(viewLifecycleOwner) {
            onNotificationClick(this, it)
        }

        viewModel.getReloadTriggerFlow().observe(viewLifecycleOwner) {
            adapter.reset()
        }

        logTestNoti("onCreateView")
    }

    /**
     * Scrolls to the top only while userVisibleHint is set. The safe calls skip the scroll when
     * there is no binding, for example after the view is destroyed.
     */
    override fun onSessionRestored() {
        if (userVisibleHint) {
            binding?.itemList?.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        logTestNoti("onDestroyView")
        super.onDestroyView()
    }

    /**
     * Passes hidden and shown changes to the view model, separately from the onPause and onResume
     * visibility calls.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.setHidden(hidden)
    }

    override fun onPause() {
        super.onPause()
        viewModel.setVisible(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setVisible(true)

        // Only an InboxFragment parent is changed. When logged in, its button gets a label and
        // opens the notification settings; otherwise the text is cleared. Any other parent is left
        // as it is.
        when (val fragment = parentFragment) {
            is InboxFragment -> {
                if (viewModel.isLoggedIn) {
                    fragment.setTextRightButton(
                        UiHelper.getString(R.string.kill_story),
                        null,
                        View.OnClickListener { openSettings() }
                    )
                } else {
                    fragment.setTextRightButton("")
                }
            }
        }

    }

    private fun openNotification(action: NotificationClickAction) {
        // If the fragment is detached there is no activity, so nothing is started.
        val safeActivity = activity ?: return
        val intent = action.createIntent2(safeActivity)
        startActivity(intent)
    }

    private fun openSettings() {
        // Without a context no settings screen is opened.
        context?.let {
            startActivity(SettingsActivity.createIntent(it, SettingsActivity.SettingType.NOTIFICATION))
        }
    }

    private fun retryLoad() {
        viewModel.scrollToLastPosition()
    }

    private fun refreshList() {
        viewModel.refresh()
    }

    companion object {

        /**
         * These accessors let UiStateObserver reach the private adapter and openNotification from
         * outside the fragment.
         */
        internal fun adapterOf(fragment: NotificationFragment): ItemRecyclerAdapter {
            return fragment.adapter
        }

        internal fun onNotificationClick(fragment: NotificationFragment, action: NotificationClickAction) {
            fragment.openNotification(action)
        }
    }

    /**
     * The dialog is tracked by DialogManager. Confirming marks every notification read through the
     * view model, and dismissing asks the manager to close the dialog.
     */
    private fun showConfirmDialog() {
        DialogManager.getInstance().track(showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.read_all_title),
                footer = UiHelper.getString(R.string.read_all_cancel),
                message = UiHelper.getString(R.string.read_all_ok),
                type = NoticeType.NORMAL_IMPORTANT,
                isCancelable = true
            ),
            callBack = object :
                DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> viewModel.readAllNotifications()
                        DialogChoice.DismissedChoice -> {
                            DialogManager.getInstance().dismiss()
                        }
                    }
                }
            }
        ))
    }

}
