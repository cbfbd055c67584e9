/*
 * Sizes each related-article card from DonateItemRowGroup's layout size when its holder is
 * created. This covers the card's width, height and right margin, and the width of its badge.
 */
package app.reader.detail

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.StoreSearchItemBindingBase
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.donate4.DonateItemRowGroup

class RelatedItemAdapter(payload: Any) : ItemRecyclerAdapter(payload) {

    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        when (binding) {
            is StoreSearchItemBindingBase -> {
                // The root must carry MarginLayoutParams, or this cast throws.
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                val layoutSize = DonateItemRowGroup.getLayoutSize(binding.root.context)
                layoutParams.width = layoutSize.width
                layoutParams.height = layoutSize.height
                // Only a right margin is set, which spaces the cards apart along the row.
                layoutParams.setMargins(0, 0, layoutSize.margin, 0)
                binding.root.layoutParams = layoutParams

                val chip = binding.badgeIcon
                val chipLayoutParams = chip.layoutParams
                // Only the badge width changes; its height is kept as laid out.
                chipLayoutParams.width = layoutSize.innerWidth
                chip.layoutParams = chipLayoutParams
            }
        }
    }
}
