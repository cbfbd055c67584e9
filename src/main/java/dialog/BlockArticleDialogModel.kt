package dialog

import android.text.Spanned
import widget.ArticleInfo

/**
 * What the reader's block-article panel shows: its size in pixels, the text that says why the
 * article is blocked (with its link to view the article anyway), whether it is minimized (the
 * heading then hides), and the text size in sp. The panel's binding reads it as its ArticleInfo.
 */
class BlockArticleDialogModel(
    width: Float,
    height: Float,
    val text: Spanned,
    val isMinimized: Boolean,
    val textSize: Float,
) : ArticleInfo(text, !isMinimized, 0f, width, height)
