/*
 * A list row holding a book detail model and a paper-book sell model, each set separately and null
 * until then; isComplete is true only after both setters have run.
 */
package app.article.list2

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class BookDetailItem : ListItem2 {
    private var bookDetail: BookItemViewModel? = null
    private var paperBookSell: PreOrderItemViewModel2? = null

    override val layoutId: Int get() {
        return R.layout.donate_book_pagination
    }

    /**
     * Any other BookDetailItem counts as the same item with equal contents, so a diff never
     * rebinds this row because its models changed.
     */
    override fun areItemsTheSame(newItem: ListItem2): Boolean {
        return newItem is BookDetailItem
    }

    override fun areContentsSame(newItem: ListItem2): Boolean {
        return newItem is BookDetailItem
    }

    fun getBookDetail(): BookItemViewModel? {
        return bookDetail
    }

    fun getPaperBookSell(): PreOrderItemViewModel2? {
        return paperBookSell
    }

    fun isComplete(): Boolean {
        return bookDetail != null && paperBookSell != null
    }

    fun setBookDetail(mebBookDetailViewModel: BookItemViewModel) {
        this.bookDetail = mebBookDetailViewModel
    }

    fun setPaperBookSell(paperBookSellAdapterItem: PreOrderItemViewModel2) {
        this.paperBookSell = paperBookSellAdapterItem
    }
}
