package colorpicker

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import app.comment.ColorOptionListener
import managecategory.ColorOption

/**
 * Shows the offered colours as a single-choice list, the current one checked; picking one hands it
 * to the listener and closes the dialog. Nothing is shown without a context.
 */
fun showColorPickerDialog(
    fragment: Fragment,
    title: String,
    selectedColor: Int,
    options: List<ColorOption>,
    listener: ColorOptionListener
) {
    val context = fragment.context ?: return
    val labels = options.map { "#" + it.hexCode }.toTypedArray()
    val checked = options.indexOfFirst { it.colorValue == selectedColor }
    AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(labels, checked) { dialog, which ->
            listener.onColorSelected(options[which])
            dialog.dismiss()
        }
        .show()
}
