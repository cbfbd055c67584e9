package dialog

import android.text.Spanned

/**
 * What the reader's block-article dialog shows: its size in pixels, the text that says why the
 * article is blocked (with its link to view the article anyway), whether the dialog is minimized,
 * and the text size in sp.
 */
data class BlockArticleDialogModel(
    val width: Float,
    val height: Float,
    val text: Spanned,
    val isMinimized: Boolean,
    val textSize: Float,
)
