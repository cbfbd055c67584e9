/*
 * When a price is picked in the flexible pricing dialog, starts loading the chapter at that price
 * and then dismisses the pricing dialog.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import flexiblepricing.FlexiblePricingDialogHelper
import flexiblepricing.PriceChangeListener

class PriceSelectedListener(
    private val chapter: ArticleChapter,
    private val fragment: NewChapterReaderViewFragment
) : PriceChangeListener {
    override fun onPriceSelected(price: Double) {
        // The price is set on the result of copy(), not on the stored chapter, so each later pick
        // starts from the same stored chapter.
        val chapterCopy = chapter.copy()
        chapterCopy.setBahtPrice(price)
        fragment.presenter.startChapterLoad(
            context = fragment.getFragmentActivity(),
            chapter = chapterCopy!!
        )
        FlexiblePricingDialogHelper.instance.dismissFlexiblePricingDialog(fragment)
    }
}
