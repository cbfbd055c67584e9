package article

import android.text.Spanned

/**
 * What a blocked article's placeholder shows: the text that tells why it is blocked, with its
 * link to show the article anyway.
 */
class ArticleInfo2(val blockText: Spanned)
