/*
 * Settings panel inside a bottom sheet that edits four flags of a shared novel-creation view
 * model. The switches are loaded from the model when the view is created and toggled locally on
 * click. They are written back only on save, which then dismisses the parent sheet, so leaving
 * without saving keeps the model unchanged.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ReaderSettingsBinding2
import app.ui.util.inflateFragmentBinding
import app.utils.Logger2 as Logger
import com.kyleduo.switchbutton.SwitchButton
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AdvanceSettingFragment : Fragment() {

    companion object {
        fun newInstance(): AdvanceSettingFragment {
            val fragment = AdvanceSettingFragment()
            return fragment
        }
    }

    lateinit var viewModel: CreateNovelViewModel
    private var binding: ReaderSettingsBinding2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scope the ViewModel to the grandparent fragment when there is one, so it is shared with it
        val viewModelParent = parentFragment?.parentFragment ?: this
        viewModel = ViewModelProvider(viewModelParent).get(CreateNovelViewModel::class.java)
        Logger.logTagged("testViewModelJa", "AdvanceSettingFragment.onCreateView viewModel:${viewModel.hashCode()}")
        binding = inflateFragmentBinding<ReaderSettingsBinding2>(
            R.layout.fragment_create_novel_advanced_setting,
            container,
        )
        binding?.apply {
            // Mind the mapping: the third switch is comments open and the second is recommended,
            // both here and in onSave.
            firstSwitch.isChecked = viewModel.isVisible.get()
            thirdSwitch.isChecked = viewModel.isCommentsOpen.get()
            secondSwitch.isChecked = viewModel.isRecommended.get()
            lastSwitch.isChecked = viewModel.isFeatured.get()
            readerSettings = object : SettingSwitchListener {
                override fun onSwitchClick(switchButton: SwitchButton) {
                    // Flipping here keeps the change local to the switch; nothing reaches the view
                    // model until onSave.
                    switchButton.isChecked = !switchButton.isChecked
                }

                // Copies every switch into the view model and then closes the sheet. The direct
                // parent must be a BottomSheetDialogFragment, or the cast throws.
                override fun onSave() {
                    viewModel.isVisible.set(firstSwitch.isChecked)
                    viewModel.isCommentsOpen.set(thirdSwitch.isChecked)
                    viewModel.isRecommended.set(secondSwitch.isChecked)
                    viewModel.isFeatured.set(lastSwitch.isChecked)
                    (parentFragment as BottomSheetDialogFragment).dismiss()
                }
            }
        }

        return binding?.root
    }
}
