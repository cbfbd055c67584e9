/*
 * Shows a string passed in through the fragment arguments as a dialog built from
 * ImageTextItemBinding, in a transparent full-width window whose view height is capped at half the
 * screen. newInstance stores the text in the arguments, onCreateView inflates and keeps the
 * binding, onViewCreated fills the title and makes the icon dismiss the dialog, and onStart sizes
 * the window and then posts the height check.
 */
package app.utils

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ImageTextItemBinding

class TextDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_CONTENT_TEXT = "arg_content_text"

        fun newInstance(contentText: String): TextDialogFragment {
            val fragment = TextDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_CONTENT_TEXT, contentText)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: ImageTextItemBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val newBinding = ImageTextItemBinding.inflate(inflater, container, false)

        binding = newBinding

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Posted so the check runs after the pending layout pass, when the view's height reflects
        // its measured content.
        view?.post { adjustHeightToScreen() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key falls back to an empty title rather than null.
        val contentText = arguments?.getString(ARG_CONTENT_TEXT) ?: ""
        binding?.titleText?.text = contentText

        binding?.iconImage?.setOnClickListener { onCloseClick(it) }
    }

    private fun adjustHeightToScreen() {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // Example: a display 2000 px tall gives a cap of 1000 px, and content shorter than that
        // keeps its wrap-content height.
        val maxHeight = (screenHeight * 0.5).toInt()

        view?.let {
            if (it.height > maxHeight) {
                val params = it.layoutParams
                params.height = maxHeight
                it.layoutParams = params
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
