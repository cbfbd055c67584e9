/*
 * Shows a loading dialog whose view is an inflated layout, then gives the binding a holder of the
 * shown dialog so it can be dismissed and released later.
 */
package com.dorvoza.readawrite.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.binding.IconBinding
import com.dorvoza.readawrite.R
import app.ui.util.inflateFragmentBinding
import app.ui.util.safeShowDialog

internal fun Fragment.showLoadingDialog() {
    val binding = inflateFragmentBinding<IconBinding>(R.layout.dialog_loading_with_background, null)
    val alertDialog = safeShowDialog(true) {
        configureDialog(binding, this)
    }
    binding.setImageModel(DialogHolder(alertDialog))
}

private fun configureDialog(binding: IconBinding, builder: AlertDialog.Builder) {
    builder.setView(binding.root)
}
