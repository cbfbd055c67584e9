package common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Shows a text in full, such as a list title that its row cuts short, with a button that closes it.
 */
class TextContentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                    .setMessage(requireArguments().getString(KEY_TEXT).orEmpty())
                    .setPositiveButton(android.R.string.ok, null)
                    .create()

    companion object FACTORY {
        private const val KEY_TEXT = "text"

        fun create(text: String): TextContentDialog =
                TextContentDialog().apply { arguments = Bundle().apply { putString(KEY_TEXT, text) } }
    }
}
