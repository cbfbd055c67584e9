/*
 * A bottom sheet that forwards its two option clicks to a parent fragment implementing
 * EditImageProfileCallback and replaces itself with another sheet when the view model reports
 * success or failure. Option clicks dismiss the sheet only after the callback runs. Event handlers
 * wait for the resumed state before showing the next sheet and dismissing.
 */
package app.imageprofile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.binding.ProfileItemBinding2
import app.utils.EventObserver
import app.winkprofile.WinkProfileBottomSheet
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import kotlinx.coroutines.launch

class EditImageProfileDialog : BaseBindingBottomSheet<ProfileItemBinding2>() {

    override val layoutResId = R.layout.dialog_edit_img_profile_success

    private val viewModel: EditImageProfileViewModel by viewModels()

    /**
     * Returns false, so taps outside the sheet do not close it.
     */
    private fun canceledOnTouchOutside(): Boolean {
        return false
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onFirstOptionClick() {

        // If the parent fragment is not an EditImageProfileCallback, nothing happens and the sheet
        // stays open.
        val callback = parentFragment
        if (callback is EditImageProfileCallback) {

            callback.onConfirm()

            dismiss()

        }


    }

    private fun onSecondOptionClick() {


        val callback = parentFragment
        if (callback is EditImageProfileCallback) {

            callback.onCancel()
            dismiss()
        }


    }

    override fun bindView(binding: ProfileItemBinding2, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())




        // Lets data binding in the layout observe LiveData tied to the view's lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner


        binding?.setModel(viewModel)

        binding?.avatar?.setOnClickListener {


            onCloseClick()

        }


        binding?.nameText?.setOnClickListener {

            onFirstOptionClick()
        }

        binding?.subtitle?.setOnClickListener {

            onSecondOptionClick()

        }
        // withResumed holds the block until the fragment is resumed. Showing a dialog after its
        // state is saved can throw. If fragmentManager is null, the block returns without showing
        // or dismissing.
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {

            lifecycleScope.launch {
                withResumed {
                    val frameProfileDialog = FrameProfileDialogFragment()
                    frameProfileDialog.show(
                        fragmentManager ?: return@withResumed,
                        "frameProfileDialog"
                    )


                    dismiss()
                }

            }

        })


        // Follows the success path but shows WinkProfileBottomSheet under the tag "wink".
        viewModel.failEvent.observe(viewLifecycleOwner, EventObserver {

            lifecycleScope.launch {
                withResumed {

                    val frameProfileDialog = WinkProfileBottomSheet()
                    frameProfileDialog.show(fragmentManager ?: return@withResumed, "wink")


                    dismiss()
                }

            }
        })


    }
}
