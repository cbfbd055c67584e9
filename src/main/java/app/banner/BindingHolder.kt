/*
 * Sealed wrapper that lets a view tag carry its item binding.
 */
package app.banner

import app.binding.ItemFooterBinding

sealed class BindingHolder {

    class BindingViewHolder(val binding: ItemFooterBinding) : BindingHolder()

}
