/*
 * Shows a non-cancelable, untitled dialog from the fragment_consent layout and wires its data
 * binding to an AgreementDialog presenter and a DialogContent listener. create() builds the
 * fragment and calls bind(), which only stores the two objects while no view exists. onCreateView
 * later pushes them into the binding, and a later bind() updates a live binding directly. Root
 * padding follows the top system inset and linearLayout padding follows the bottom one. Once the
 * dialog is shown, a posted task runs applyExitAnimation on the fragment.
 */
package app.consent

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.LayoutBindingBase
import app.ui.util.inflateFragmentBinding
import app.utils.applyEnterAnimation
import app.utils.applyExitAnimation
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R

class AgreementDialogFragment : DialogFragment() {
    private var _binding: LayoutBindingBase? = null

    private var agreementPresenter: AgreementDialog? = null
    private var agreementViewModel: DialogContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before DialogFragment creates its dialog, for the
        // title-less theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.AgreementDialogTheme)
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature must run before the dialog's content view is set; DialogFragment sets it
        // after onCreateView returns, so this call is still in time.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val binding = inflateFragmentBinding<LayoutBindingBase>(R.layout.fragment_consent, container).apply {
            root.setInsetsListener { view, insets, initialPadding ->
                view.setPadding(
                    initialPadding.left,
                    initialPadding.top + insets.top,
                    initialPadding.right,
                    initialPadding.bottom
                )
            }

            linearLayout.setInsetsListener { view, insets, initialPadding ->
                view.setPadding(
                    initialPadding.left,
                    initialPadding.top,
                    initialPadding.right,
                    initialPadding.bottom + insets.bottom
                )
            }

            _binding = this
            lifecycleOwner = viewLifecycleOwner

            // Either may still be null if bind() has not run yet; bind() fills them into the
            // binding afterwards.
            setListener(agreementViewModel)
            setPresenter(agreementPresenter)
        }

        isCancelable = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEnterAnimation()
        dialog?.setOnShowListener { di -> onDialogShow(this, di) }
    }

    fun bind(agreementPresenter: AgreementDialog, viewModel: DialogContent) {
        this.agreementPresenter = agreementPresenter
        this.agreementViewModel = viewModel

        _binding?.apply {
            setPresenter(agreementPresenter)
            setListener(viewModel)
        }
    }

    companion object {
        fun create(agreementPresenter: AgreementDialog, viewModel: DialogContent): AgreementDialogFragment {
            return AgreementDialogFragment().apply { bind(agreementPresenter, viewModel) }
        }

        private fun onDialogShow(fragment: AgreementDialogFragment, di: DialogInterface) {
            Handler().post {
                postLayoutFix(fragment)
            }
        }

        private fun postLayoutFix(fragment: AgreementDialogFragment) {
            fragment.applyExitAnimation()
        }
    }
}
