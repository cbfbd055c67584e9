/*
 * A bottom sheet where the user picks when chapters are released: either one time for all of them,
 * or spaced every given day. onBindingCreated builds a ScheduleSettingsViewModel from the
 * arguments' schedule type and the current item count, and binds it with the listener. Turning on
 * the time option opens a child date picker. onConfirmTimer receives
 * ConfirmChapterSelectDateToPublish events from the bus and writes their calendar into the
 * matching option. On dismiss the listener checks the chosen option and either posts a
 * ConfirmChapterSelectDateEvent and closes, or shows a toast worded for the schedule type.
 */
package com.dorvoza.readawrite.ui.createnovel.dateselector

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.binding.EditorFormBinding
import app.briderix.NovelEditorViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType.ReleaseAtTheSameTime
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType.ReleaseEveryGivenDay
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType.ChapterReleaseSchedule
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType.ChapterRestrictedSchedule
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType.ChapterUnPublishSchedule
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData.CallerIdentifier
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import event.ConfirmChapterSelectDateEvent
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import org.greenrobot.eventbus.Subscribe
import app.utils.ArticleListHelper
import app.utils.UiHelper
import app.createnovel.schedule.ScheduleSettingListener
import app.createnovel.schedule.ScheduleSettingsViewModel
import app.ui.util.EventBus as EventBusHelper
import app.ui.util.childFragmentManagerOrNull

class ReleaseDateSelectorDialog : BaseBindingBottomSheet<EditorFormBinding>() {

    private val layoutResId = R.layout.editor_form_layout
    /**
     * Returned by getDimAmount as the strength of the dim behind the sheet.
     */
    private val dimAmount = 0.3f

    /**
     * Read on first use from the arguments set by newInstance; if the key is missing, the !!
     * throws.
     */
    private val initialData: ReleaseChapterDateSelectorInitialData by lazy { requireArguments().getParcelable(ARGUMENT_INITIAL_DATA)!! }

    /**
     * Scoped to the activity, so it is the same instance other fragments of that activity see;
     * only its item list is read here.
     */
    private val viewModel by activityViewModels<NovelEditorViewModel>()
    /**
     * Null until onBindingCreated runs; every use goes through safe calls, so listener callbacks
     * that arrive before then do nothing.
     */
    private var binding: EditorFormBinding? = null
    /**
     * Built once on first access and handed to the binding as editorFormListener.
     */
    private val interactor by lazy {
        object : ScheduleSettingListener {
            override fun onDismiss() {
                val editorFormModel = binding?.editorFormModel
                if (editorFormModel != null) {
                    // The enabled flag decides the option: true means the same-time option, false
                    // means every-given-day.
                    val data = if (editorFormModel.enabled.get()) {
                        editorFormModel.sameTimeRelease
                    } else {
                        editorFormModel.everyDayRelease
                    }
                    // The validation result decides the outcome: true posts the date and closes,
                    // false keeps the sheet open and explains why.
                    val result = editorFormModel.applyReleaseType(data.releaseDateType)
                    if (result) {
                        val selectedCalendar = data.calendar
                        // With no calendar chosen the sheet still closes, but nothing is posted.
                        if (selectedCalendar != null) {
                            EventBusHelper.post(
                                ConfirmChapterSelectDateEvent(
                                    ConfirmChapterSelectDateToPublish(
                                        initialData.callerIdentifier,
                                        selectedCalendar,
                                        initialData.scheduleType,
                                        data.releaseDateType,
                                        editorFormModel.infoVisible.get()
                                    )
                                )
                            )
                        }
                        dismiss()
                    } else {
                        // Toast choice when applyReleaseType fails. On the every-given-day option
                        // with validateMaxPrice true, a true validateMinPrice gives the low-price
                        // message and a false one gives the below-current-maximum message. Every
                        // other case asks the user to pick a date and time.
                        if (editorFormModel.enabled.get().not() && editorFormModel.validateMaxPrice()) {
                            if (editorFormModel.validateMinPrice()) {
                                // Only the three chapter schedule types have messages; any other
                                // type goes to handleUnknownScheduleType.
                                when (data.scheduleType) {
                                    is ChapterReleaseSchedule -> showToast(UiHelper.getString(R.string.error_price_low_setting_it_on_last_index_plus_one))
                                    is ChapterRestrictedSchedule -> showToast(UiHelper.getString(R.string.error_price_low_setting_it_on_last_index_plus_one_restricted))
                                    is ChapterUnPublishSchedule -> showToast(UiHelper.getString(R.string.error_price_low_setting_it_on_last_index_plus_one_publish))
                                    else -> ArticleListHelper.handleUnknownScheduleType()
                                }
                            } else {
                                if (editorFormModel.validateMaxPrice()) {
                                    when (data.scheduleType) {
                                        is ChapterReleaseSchedule -> showToast(UiHelper.getString(R.string.error_price_lesser_than_current_chapter_max_price))
                                        is ChapterRestrictedSchedule -> showToast(UiHelper.getString(R.string.error_price_lesser_than_current_chapter_max_price_restricted))
                                        is ChapterUnPublishSchedule -> showToast(UiHelper.getString(R.string.error_price_lesser_than_current_chapter_max_price_publish))
                                        else -> ArticleListHelper.handleUnknownScheduleType()
                                    }
                                }
                            }
                        } else {
                            // Reached when the same-time option is on or validateMaxPrice fails.
                            when (data.scheduleType) {
                                is ChapterReleaseSchedule -> showToast(UiHelper.getString(R.string.please_select_date_and_time_for_release))
                                is ChapterRestrictedSchedule -> showToast(UiHelper.getString(R.string.please_select_date_and_time_for_restricted))
                                is ChapterUnPublishSchedule -> showToast(UiHelper.getString(R.string.please_select_date_and_time_for_publish))
                                else -> ArticleListHelper.handleUnknownScheduleType()
                            }
                        }
                    }
                }
            }

            /**
             * Closes without posting anything; only onDismiss sends the chosen date.
             */
            override fun onSave() {
                dismiss()
            }

            override fun setTimeEnabled(checked: Boolean) {
                // Hides the keyboard before the picker opens over it.
                updateKeyboard(false)
                // checked selects the shared ReleaseAtTheSameTime value; otherwise a new
                // ReleaseEveryGivenDay is created for each call.
                showScheduleDialog(if (checked) ReleaseAtTheSameTime else ReleaseEveryGivenDay())
            }

            override fun setDateEnabled(checked: Boolean) {
                // Stores the flag that onDismiss later reads to choose between the two options.
                binding?.editorFormModel?.enabled?.set(checked)
                // When checked, the input loses focus and the keyboard hides. When unchecked, the
                // input gets focus and the keyboard is shown.
                updateFocus(checked)
                updateKeyboard(!checked)
            }

        }
    }

    /**
     * checked clears focus from the input view; false requests focus for it instead.
     */
    private fun updateFocus(checked: Boolean) {
        if (checked) {
            binding?.inputView?.clearFocus()
            return
        }
        binding?.inputView?.requestFocus()
    }

    private fun updateKeyboard(show: Boolean) {
        if (show) {
            // Shown with a delay through UiHelper; hiding happens at once.
            UiHelper.showKeyboardDelayed(requireActivity(), binding?.inputView)
        } else {
            UiHelper.hideKeyboard(requireActivity(), binding?.inputView)
        }
    }

    /**
     * The same object becomes the binding's editorFormModel, so the changes onConfirmTimer makes
     * here are what onDismiss validates.
     */
    private var selectorState: ScheduleSettingsViewModel? = null

    override fun getDimAmount(): Float = dimAmount

    override fun getLayoutResId(): Int = layoutResId

    override fun onBindingCreated(binding: EditorFormBinding?, savedInstanceState: Bundle?) {
        val chapterItems = viewModel.itemsLiveData.value
        // An empty or unset item list counts as 0 items.
        val sizeOfItems = chapterItems?.size ?: 0
        // Built on every binding creation, so earlier selections are not carried over.
        selectorState = ScheduleSettingsViewModel(initialData.scheduleType, sizeOfItems)

        // The field is only assigned once the binding has been set up
        this.binding = binding?.apply {
            editorFormListener = interactor
            editorFormModel = selectorState
            updateFocus(true)
            updateKeyboard(false)
        }
    }

    private fun showScheduleDialog(dateType: ChapterReleaseDateType) {
        // Opened in the child fragment manager under the tag "date"; if there is no child fragment
        // manager, nothing is shown.
        ReleaseChapterDateSelectorFragment
            .newInstance(initialData, dateType)
            .show(childFragmentManagerOrNull ?: return, "date")
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called by the event bus while registered. Only events whose caller is ManageChapters are
     * handled.
     */
    @Subscribe
    fun onConfirmTimer(dateToPublish: ConfirmChapterSelectDateToPublish) {
        if (dateToPublish.callerIdentifier is CallerIdentifier.ManageChapters) {
            when (dateToPublish.scheduleType) {
                is ScheduleType.ChapterReleaseSchedule -> {
                    // A null release type leaves both options untouched.
                    dateToPublish.chapterReleaseType?.run {
                        when (this) {
                            is ReleaseAtTheSameTime -> {
                                // Same-time picks store the time in sameTimeRelease; any other
                                // type goes to everyDayRelease. Either way the option is marked
                                // checked and refreshed.
                                selectorState?.sameTimeRelease?.run {
                                    calendar = dateToPublish.time
                                    checked = true
                                    refreshState()
                                }
                            }
                            else -> {
                                selectorState?.everyDayRelease?.run {
                                    calendar = dateToPublish.time
                                    checked = true
                                    refreshState()
                                }
                            }
                        }
                    }
                    // Only the release schedule also copies the show-release-date flag, which
                    // onDismiss later sends back as infoVisible.
                    selectorState?.infoVisible?.set(dateToPublish.isShowReleaseDate)
                }
                is ScheduleType.ChapterRestrictedSchedule -> {
                    // Restricted schedules fill the options the same way, but leave infoVisible
                    // unchanged.
                    dateToPublish.chapterReleaseType?.run {
                        when (this) {
                            is ReleaseAtTheSameTime -> {
                                selectorState?.sameTimeRelease?.run {
                                    calendar = dateToPublish.time
                                    checked = true
                                    refreshState()
                                }
                            }
                            else -> {
                                selectorState?.everyDayRelease?.run {
                                    calendar = dateToPublish.time
                                    checked = true
                                    refreshState()
                                }
                            }
                        }
                    }
                }
                is ScheduleType.ChapterUnPublishSchedule -> {
                    // Unpublish schedules follow the same path as restricted ones.
                    dateToPublish.chapterReleaseType?.run {
                        when (this) {
                            is ReleaseAtTheSameTime -> {
                                selectorState?.sameTimeRelease?.run {
                                    calendar = dateToPublish.time
                                    checked = true
                                    refreshState()
                                }
                            }
                            else -> {
                                selectorState?.everyDayRelease?.run {
                                    calendar = dateToPublish.time
                                    checked = true
                                    refreshState()
                                }
                            }
                        }
                    }
                }

                is ScheduleType.ChapterPriceReleaseSchedule -> {
                    // Price-release and article-unpublish schedules are not handled by this sheet.
                    ArticleListHelper.handleUnknownScheduleType()
                }
                is ScheduleType.ArticleUnPublishSchedule -> {
                    ArticleListHelper.handleUnknownScheduleType()
                }
                // Events without a schedule type are ignored.
                null -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in onViewCreated, so events stop once the
        // view is gone.
        EventBusHelper.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering after the view exists lets onConfirmTimer update the bound model.
        EventBusHelper.register(this)
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the initial data and initialData reads it
         * back.
         */
        private const val ARGUMENT_INITIAL_DATA = "argInitialData"
        /**
         * The only shown way to supply the arguments that initialData requires.
         */
        fun newInstance(
            initialData: ReleaseChapterDateSelectorInitialData
        ): ReleaseDateSelectorDialog {
            return ReleaseDateSelectorDialog().apply {
                arguments = bundleOf(
                    ARGUMENT_INITIAL_DATA to initialData
                )
            }
        }
    }
}
