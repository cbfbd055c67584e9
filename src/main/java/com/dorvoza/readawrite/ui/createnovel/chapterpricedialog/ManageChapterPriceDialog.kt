/*
 * Bottom sheet that shows and edits prices for one or more chapters, driven by a view model built
 * from the InitialData passed in its arguments. Callers create it through newInstance, which
 * stores the data under the key that the lazy initialData later reads. When the sheet binds its
 * layout, it hands the binding the view model and then subscribes to the view model's events.
 * These events close the sheet, show toasts, open the release date picker, confirm cancelling a
 * schedule, show errors, and report a successful publish.
 */
package com.dorvoza.readawrite.ui.createnovel.chapterpricedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.viewModels
import app.binding.ChapterPriceDialogBinding2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.FlexiblePricingSetting
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.SchedulePriceSetting
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorFragment
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.callback3.ManagerLocator
import app.mynovel.showCopyUpgradeToPublisherUrlDialog
import app.ui.util.fragmentManagerOrNull
import kotlinx.parcelize.Parcelize
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.NoticeType
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.DialogChoiceListener
import app.utils.DialogResultListener
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback

class ManageChapterPriceDialog : BaseBindingBottomSheet<ChapterPriceDialogBinding2>() {

    companion object {
        /**
         * Stores the data under "argInitialData", the same key initialData reads, so the sheet
         * should be created through this method.
         */
        fun newInstance(
            initialData: InitialData
        ): ManageChapterPriceDialog {
            val dialog = ManageChapterPriceDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("argInitialData", initialData)
            }
            return dialog
        }
    }

    /**
     * Parcelable so it can travel in the fragment arguments. For a batch of chapters, chapterName
     * is blank and price and settings keep their defaults.
     */
    @Parcelize
    class InitialData(
        internal val chapterName: String,
        internal val chapterGuids: List<String>,
        internal val price: Int = 0,
        internal val flexiblePricingSetting: FlexiblePricingSetting? = null,
        internal val schedulePriceSetting: SchedulePriceSetting? = null,
        internal val isReadOnly: Boolean
    ) : Parcelable

    /**
     * Stays null until bindView runs.
     */
    private var binding: ChapterPriceDialogBinding2? = null

    /**
     * Read on first use, after the arguments are set. The !! throws if the sheet was created
     * without newInstance.
     */
    private val initialData: InitialData by lazy {
        requireArguments().getParcelable<InitialData>("argInitialData")!!
    }

    /**
     * Built by the factory the first time it is accessed, from the initial data, this fragment,
     * the article manager and the raw arguments.
     */
    private val viewModel: ManageChapterPriceDialogViewModel by viewModels {
        ManageChapterPriceDialogViewModelFactory(
            initialData,
            this,
            ManagerLocator.getArticleManager(),
            arguments
        )
    }

    override val dimAmount: Float
        get() = 0.3f

    override val layoutResId: Int
        get() = R.layout.dialog_chapter_price_schedule_inactive_layout

    /**
     * The lifecycle owner is set before the view model is attached so that LiveData bindings in
     * the layout update. Observing starts only after binding.
     */
    override fun bindView(binding: ChapterPriceDialogBinding2, args: Bundle?) {
        this.binding = binding
        binding?.lifecycleOwner = this
        this.binding?.setDialogData(viewModel)

        observeViewModel(viewModel)
    }

    private fun observeViewModel(vm: ManageChapterPriceDialogViewModel) {
        vm.closeEvent.observe(this) {
            dismiss()
        }

        vm.messageEvent.observe(this) {
            ToastHelper.show(it)
        }

        vm.releaseDateSelectorEvent.observe(this) {
            // A null date is ignored, and the picker opens only when a fragment manager is
            // available.
            it?.let { initialDate ->
                val dateSelector = ReleaseChapterDateSelectorFragment.newInstance(initialDate)
                fragmentManagerOrNull?.let { manager ->
                    dateSelector.show(manager, null)
                }
            }
        }

        // Confirming calls dismissConfirmDialog. Any other choice calls enableSchedulePrice to
        // turn the schedule back on.
        vm.confirmDialogEvent.observe(this) {
            showDialogForFragment(
                dialogName = "cancelScheduleDialog",
                viewModel = ButtonData(
                    title = UiHelper.getString(R.string.schedule_cancel_warn_dialog_title),
                    subtitle = UiHelper.getString(R.string.schedule_cancel_warn_dialog_message),
                    message = UiHelper.getString(R.string.core_common_confirm),
                    footer = UiHelper.getString(R.string.core_common_cancel),
                    type = NoticeType.WARNING_IMPORTANT
                ),
                callBack = DialogChoiceListener { _, result ->
                    if (result == DialogChoice.ConfirmedChoice) {
                        viewModel.dismissConfirmDialog()
                    } else {
                        viewModel.enableSchedulePrice()
                    }
                }
            )
        }

        vm.errorDialogEvent.observe(this) {
            // Null events are skipped, and the callback ignores the result, so the dialog only
            // informs.
            if (it != null) {
                showDialogForFragmentWithCallback(viewModel = it, callback = DialogResultListener { _, _ ->
                })
            }
        }

        vm.successEvent.observe(this) {
            // The success event's value is not used. It always shows the same schedule-published
            // message through the copy upgrade URL dialog.
            showCopyUpgradeToPublisherUrlDialog(UiHelper.getString(R.string.schedule_publish_success))
        }
    }
}
