/*
 * A bottom sheet with a 0.6 dim amount. It wires the layout's dismissButton, if the layout has
 * one, to close the sheet.
 */
package app.article.list2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.binding.AvatarBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import kotlinx.coroutines.launch

class MachineTranslateBottomSheet :
    BaseBindingBottomSheet<AvatarBinding>() {

    override val layoutResId = R.layout.recyclerview_item_campaign_event_collecting_donate

    override fun bindView(binding: AvatarBinding, savedInstanceState: Bundle?) {
        binding.root.findViewById<View>(R.id.dismissButton)?.setOnClickListener {
            lifecycleScope.launch {
                // Suspends until the lifecycle is at least RESUMED, so dismiss never runs while
                // the sheet is paused. The launch is cancelled if the scope ends first.
                withResumed {
                    dismiss()
                }
            }
        }
    }

    override val dimAmount: Float = 0.6F

}
