/*
 * Shows the email notification settings as a list. onCreateView inflates the binding and builds a
 * NotificationPresenterImpl around the fragment-scoped EmailNotificationViewModel. It passes that
 * presenter to both the adapter and the layout binding, then attaches this fragment as the
 * presenter's view. The view model's item list is observed, and each emission replaces the
 * adapter's contents. The presenter reaches the screen through bindModel, showError, showMessage
 * and close, and onDestroyView forwards view teardown to it.
 */
package app.emailsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.ListItemBinding9
import app.ui.util.inflateFragmentBinding
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.NoticeType
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.DialogChoiceListener
import app.utils.showDialogForFragment

class EmailNotificationFragment : Fragment(), NotificationView {
    private var presenter: NotificationPresenter? = null
    private var adapter: NotificationAdapter? = null
    /**
     * Set in onCreateView, and every use is a null-safe call, so calls made before the view exists
     * do nothing.
     */
    private var binding: ListItemBinding9? = null

    /**
     * Scoped to the fragment by viewModels, so it survives a view being destroyed and recreated
     * while the fragment stays.
     */
    private val viewModel by viewModels<EmailNotificationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateFragmentBinding(R.layout.fragment_settings_notification, container)
        // Lets LiveData expressions in the layout follow the view's lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner

        // Adds the inset to the left, right and bottom padding the listener hands in, but keeps
        // top unchanged; e.g. a bottom padding of 8 with a 48 inset becomes 56.
        binding?.recyclerView?.setInsetsListener { view, insets, initialPadding ->
            view.updatePadding(
                left = initialPadding.left + insets.left,
                top = initialPadding.top,
                right = initialPadding.right + insets.right,
                bottom = initialPadding.bottom + insets.bottom
            )
        }

        // A new presenter is built on each view creation but shares the same view model, so its
        // list state carries over.
        val presenter = NotificationPresenterImpl(viewModel)
        this.presenter = presenter
        this.adapter = NotificationAdapter(presenter)

        binding?.setItemModel(presenter)
        binding?.recyclerView?.adapter = adapter

        // Runs after the adapter and binding are in place, so callbacks the presenter makes on
        // attach find them set.
        presenter.attachView(this)

        // Started after the adapter exists, so the delivered list always has somewhere to go.
        observeItems()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter field is not cleared here; the next onCreateView replaces it.
        presenter?.onDestroyView()
    }

    private fun observeItems() {
        // Observes with viewLifecycleOwner as owner, so the observer ends with the view.
        viewModel.itemsLive.observe(viewLifecycleOwner, ObserverAdapter { items ->
            adapter?.clearItems()
            // Each emission is the full list, not a change set, so clearing first avoids duplicate
            // rows.
            adapter?.addItems(items)
        })
    }

    override fun bindModel(viewModel: EmailNotificationViewModel) {
        binding?.setListModel(viewModel)
    }

    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(message: String?) {
        // Does nothing unless the host activity is a RawActivity.
        val activity = activity as? RawActivity ?: return

        // A null message falls back to the stock maintenance text.
        val messageText = message ?: UiHelper.getString(R.string.system_maintenance_message)
        // The dialog's callback finishes the hosting activity.
        activity.showSystemMaintenanceDialog(messageText, { _, _ -> activity.finish() })
    }

    override fun close() {
        // Returns early when the fragment is not attached to an activity.
        activity ?: return
        val buttonData = ButtonData(
                title = UiHelper.getString(R.string.rating_dialog_layout_title),
                subtitle = UiHelper.getString(R.string.setting_email_dialog_sub_title),
                message = UiHelper.getString(R.string.common_save_draft_dialog_msg),
                footer = UiHelper.getString(R.string.fragment_novel_pin_alert_btn_Cancel),
                type = NoticeType.WARNING)

        showDialogForFragment(viewModel = buttonData, callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, choice: DialogChoice) {
                // Only a confirmed choice reloads; any other choice does nothing here.
                if (choice is DialogChoice.ConfirmedChoice) {
                    presenter!!.reload()
                }
            }
        })
    }
}
