/*
 * Shows a full-screen dialog with a close button and a button that opens the wink profile screen,
 * using a user id and timestamp from its arguments. Closing, opening the profile or cancelling
 * writes a preference on a background coroutine. The key comes from the user id and the value from
 * the timestamp. If the dialog pauses before either button is pressed, it dismisses itself and
 * writes nothing.
 */
package com.dorvoza.readawrite.ui.becomewink

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingDialogFragment
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.winkprofile.WinkProfileActivity
import com.dorvoza.readawrite.utils.AppPreferences
import app.binding.GuidelineLayoutBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.utils.UiHelper
import app.wink.popup.WinkPopupHelper

class BecomeWinkDialog : BaseBindingDialogFragment<GuidelineLayoutBinding2>() {

    @Parcelize
    class InitialData(
        val userId: String,
        val timestamp: Long,
    ) : Parcelable

    companion object {
        fun newInstance(initialData: InitialData) = BecomeWinkDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_INITIAL_DATA, initialData)
            }
        }

        private const val ARG_INITIAL_DATA = "argInitialData"
    }

    /**
     * Lazy, so the arguments are read on first use. The API 33 branch uses the typed getParcelable
     * overload. Both branches throw when the dialog was not built by newInstance.
     */
    private val initialData by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ARG_INITIAL_DATA, InitialData::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<InitialData>(ARG_INITIAL_DATA)!!
        }
    }
    /**
     * Set by either button so onPause does not dismiss a dialog the user already acted on.
     */
    private var actionTaken = false

    override fun getLayoutId() = R.layout.become_wink_dialog

    override fun onBindingCreated(binding: GuidelineLayoutBinding2, savedInstanceState: Bundle?) {

        logDebug("onViewCreated begin binding:$binding savedState:$savedInstanceState")

        // Fills the screen with a dimmed background behind the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.dimmed_background)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)

        binding.descriptionTextView.text = UiHelper.getString(R.string.become_wink_desc)

        binding.closeButton.setOnClickListener {
            actionTaken = true
            logDebug("onClick:close button")
            markShownThisMonth()
            dismiss()
        }

        binding.viewWinkFeaturesButton.setOnClickListener {
            actionTaken = true
            logDebug("onClick:view wink features button")

            // If the host is not NewMainActivity, the click stops here: nothing is launched,
            // recorded or dismissed, although actionTaken is already true.
            val activity = activity as? NewMainActivity ?: return@setOnClickListener
            activity.winkProfileLauncher.launch(WinkProfileActivity.createIntent(activity))
            markShownThisMonth()
            dismiss()
        }

        logDebug("onViewCreated end")
    }

    /**
     * Cancelling counts as a decision, so the preference is written here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        logDebug("onCancel")
        markShownThisMonth()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Leaving without pressing a button dismisses the dialog. runCatching swallows any failure
        // from the dismiss, and no preference is written on this path.
        if (!actionTaken) {
            runCatching { dismissAllowingStateLoss() }
        }
    }

    private fun markShownThisMonth() {
        // GlobalScope keeps the write apart from the dialog's lifetime, so it can finish after
        // dismiss.
        GlobalScope.launch(Dispatchers.IO) {
            AppPreferences.putString(
                WinkPopupHelper.popupKey(initialData.userId),
                WinkPopupHelper.dateKey(initialData.timestamp)
            )
        }
    }
}
