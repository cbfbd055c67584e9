/*
 * Sends the chosen request key to fragment result listeners, bundled under its requestKey plus
 * "_BUNDLE".
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

fun Fragment.publishResult(data: ListBottomSheetBaseRequestKey) {
    setFragmentResult(data.requestKey, bundleOf("${data.requestKey}_BUNDLE" to data))
}
