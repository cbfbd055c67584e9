/*
 * Single-method callback that receives text-change listener data.
 */
package app.binding.adapters

import com.dorvoza.readawrite.ui.common.OnTextChangedListenerData

interface TextChangedCallback {
    fun onTextChanged(listenerData: OnTextChangedListenerData)
}
