/*
 * Shows the fan tags as a wrapping grid and lets the user pick a background color for one. The
 * view model is scoped to the activity, so this fragment and its host share one instance and its
 * events. A tag tap reaches the view model, which emits backgroundColorEvent. The fragment then
 * opens a color picker with itself as listener, and it passes each picked color back to the view
 * model, which recolors the chosen tag.
 */
package app.comment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.binding.RecyclerViewBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.utils.ToastHelper
import colorpicker.showColorPickerDialog
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingFragment
import managecategory.ColorOption

class FanTagColorSettingFragment : BaseBindingFragment<RecyclerViewBinding>(), ColorOptionListener {
    private val viewModel: FanTagColorSettingViewModel by activityViewModels(
        factoryProducer = { ViewModelFactory() },
    )

    override fun getLayoutId(): Int
        = R.layout.fragment_fan_tag_color_setting

    override fun onBindingCreated(binding: RecyclerViewBinding, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.commentData = viewModel
        val adapter = ItemRecyclerAdapter(viewModel, this)
        // Rows fill left to right and wrap, so tags of different widths pack into lines.
        binding.mRecyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.mRecyclerView.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitItems(items)
        }
        viewModel.backgroundColorEvent.observe(viewLifecycleOwner) { data ->
            showColorPickerDialog(this, data.first, data.second, data.third, this)
        }
        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            ToastHelper.showToast(message)
        }
    }

    override fun onColorSelected(item: ColorOption) {
        viewModel.onColorSelected(item)
    }
}
