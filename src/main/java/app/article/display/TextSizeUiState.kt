/*
 * Holds dimension resource ids for three text sizes, defaulting to the app's body, sub-body and
 * small dimens.
 */
package app.article.display

import androidx.annotation.DimenRes
import com.dorvoza.readawrite.R

data class TextSizeUiState(
    @DimenRes val bodyResId: Int = R.dimen.body,
    @DimenRes val subBodyResId: Int = R.dimen.sub_body,
    @DimenRes val smallResId: Int = R.dimen.small
)
