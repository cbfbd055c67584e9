/*
 * Each option becomes a hex label tinted with its colour, and the option matching selectedColor is
 * shown as checked. A tap reports that option, then closes the dialog. onDismiss runs on every
 * close, whether the user picked an option or cancelled.
 */
package dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import colorpicker.ColorPickListener
import managecategory.ColorOption

/**
 * Picks the colour of one category: the palette's colours as a single-choice list, each drawn in
 * its own colour, with the current one checked.
 */
object CategoryEditDialog {

    fun show(
        target: Fragment,
        title: String,
        selectedColor: Int,
        colorOptions: List<ColorOption>,
        listener: ColorPickListener,
        onDismiss: () -> Unit
    ) {
        // If the fragment has no context, nothing is shown and onDismiss is never called.
        val context = target.context ?: return
        val labels = colorOptions.map { option ->
            SpannableString("#${option.hexCode}").apply {
                setSpan(ForegroundColorSpan(option.colorValue), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }.toTypedArray<CharSequence>()
        // When no option matches, this is -1, and the list then shows no checked item.
        val checked = colorOptions.indexOfFirst { it.colorValue == selectedColor }

        AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                listener.onColorPicked(colorOptions[which])
                // Dismissing here also triggers the dismiss listener, so onDismiss runs after
                // onColorPicked.
                dialog.dismiss()
            }
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
