/*
 * A bottom sheet that inflates a fixed layout and passes itself to the binding as its item, so the
 * layout's expressions can read members such as heightRatio.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import android.os.Bundle
import app.binding.ImageCardBinding4
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class NoticeDialogFragment: BaseBindingBottomSheet<ImageCardBinding4>() {

    override val layoutResId: Int
        get() = R.layout.earning_detail

    /**
     * A constant 0.6, exposed for the bound layout to read.
     */
    val heightRatio: Float
        get() = 0.6f

    override fun bindView(binding: ImageCardBinding4, savedInstanceState: Bundle?) {
        binding?.setItem(this)
    }


}
