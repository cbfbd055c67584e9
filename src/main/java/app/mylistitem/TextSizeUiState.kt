/*
 * Dimension resources for a list row's body and small text at one text size.
 */
package app.mylistitem

import androidx.annotation.DimenRes
import com.dorvoza.readawrite.R

internal data class TextSizeUiState(
    @DimenRes val subBodyResId : Int = R.dimen.fontSize1,
    @DimenRes val smallResId : Int = R.dimen.fontSize3
)
