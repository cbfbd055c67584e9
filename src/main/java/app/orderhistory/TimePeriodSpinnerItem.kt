/*
 * A recycler item that fills its spinner with the time-period choices from a string-array
 * resource. The closed spinner uses one layout and the dropdown rows use another.
 */
package app.orderhistory

import android.content.Context
import android.widget.ArrayAdapter
import androidx.databinding.ViewDataBinding
import app.binding.SpinnerBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import com.dorvoza.readawrite.R

class TimePeriodSpinnerItem(
    private val context: Context?,
    model: Any?
) : ItemRecyclerAdapter(model) {
    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        super.onViewHolderCreated(binding, viewHolder)

        // Other binding types get only the base setup.
        if (binding is SpinnerBinding) {
            // Without a context no adapter can be created, so the spinner is left empty.
            context ?: return

            val adapter = ArrayAdapter.createFromResource(
                context,
                R.array.time_period_in_days_list,
                R.layout.spinner_list_item
            )
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item)
            binding.filterSpinner.adapter = adapter
        }
    }
}
