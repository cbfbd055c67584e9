/*
 * Bottom sheet with two NumberPickers, an amount from 1 to 60 and a unit label, that reports the
 * choice to a DurationPickerListener. Depending on a creation argument, the listener is taken from
 * the parent fragment or from the activity. The binding receives this fragment as its confirm
 * handler and the listener as its other model. onConfirm sends the picked amount and unit label,
 * with fallbacks when views are missing.
 */
package app.ui.pickerdialog

import android.os.Bundle
import android.widget.EditText
import android.widget.NumberPicker
import app.binding.NumberPickerBinding
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class DurationPickerFragment : BaseBindingBottomSheet<app.binding.NumberPickerBinding>(), ConfirmListener {

    override val dialogStyle: Int = R.style.AppTheme_DurationPickerStyle
    override val layoutResId: Int = R.layout.fragment_chat_social_time_selector

    private var isCalledFromFragment: Boolean = true

    private var listener: DurationPickerListener? = null

    companion object {
        /**
         * The unit picker's value is an index into this list; the labels are resolved once, when
         * the class is initialised.
         */
        private val POSTFIX_LABELS = listOf(UiHelper.getString(R.string.label_days), UiHelper.getString(R.string.label_hours),
                UiHelper.getString(R.string.label_minutes), UiHelper.getString(R.string.label_month),
                UiHelper.getString(R.string.label_weeks))

        fun newInstance(isCalledFromFragment: Boolean = true) = DurationPickerFragment().apply {
            arguments = Bundle().apply {
                putBoolean("argIsCalledFromFragment", isCalledFromFragment)
            }
        }
    }

    /**
     * Reads NumberPicker's private mInputText field by reflection and gives it an empty filter
     * array; if the value is not an EditText, nothing changes.
     */
    private fun NumberPicker.clearPickerInputFilters() {
        // Removes the input filters of the picker's internal text field
        (NumberPicker::class.java.getDeclaredField("mInputText").also { it.isAccessible = true }.get(this) as? EditText)?.filters = arrayOf()
    }

    /**
     * Any index outside the list falls back to the first label, e.g. 5 with five labels gives the
     * days label.
     */
    private fun formatPostfix(index: Int) = when (index) {
        in 0 until POSTFIX_LABELS.size -> POSTFIX_LABELS[index]
        else -> POSTFIX_LABELS[0]
    }

    private var binding: app.binding.NumberPickerBinding? = null

    override fun bindView(view: app.binding.NumberPickerBinding, savedInstanceState: Bundle?) {
        binding = view

        // A missing argument is treated as a call from a fragment.
        isCalledFromFragment = arguments?.getBoolean("argIsCalledFromFragment") ?: true

        // If the chosen host does not implement the listener, it stays null and confirming reports
        // nothing.
        listener = (if (isCalledFromFragment) parentFragment else activity) as? DurationPickerListener

        setupPickers()
    }

    private fun setupPickers() {
        binding?.apply {
            valueInfo = this@DurationPickerFragment
            numberInfo = listener

            firstPicker.apply {
                minValue = 1
                maxValue = 60
            }

            secondPicker.apply {
                minValue = 0
                // lastIndex is 4, so the picker offers values 0 to 4, each shown as its label.
                maxValue = POSTFIX_LABELS.lastIndex
                setFormatter(NumberPicker.Formatter { formatPostfix(it) })
                clearPickerInputFilters()
            }
        }
    }

    /**
     * Without a binding, this reports amount 1 and the first label.
     */
    override fun onConfirm() {
        listener?.onPicked(binding?.firstPicker?.value ?: 1, binding?.secondPicker?.let { formatPostfix(it.value) }
                ?: POSTFIX_LABELS[0])
    }
}
