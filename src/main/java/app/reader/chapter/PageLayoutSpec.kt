/*
 * Describes a page range as a count, a first page and a last page, with one subclass per layout.
 */
package app.reader.chapter

sealed class PageLayoutSpec {
    abstract val pageCount: Int
    abstract val firstPage: Int
    abstract val lastPage: Int

    /**
     * pageCount and firstPage start at 0 and have private setters, and no code in this class sets
     * them; lastPage is totalPage.
     */
    class HorizontalLayout(val pageIndex: Int, totalPage: Int) : PageLayoutSpec() {
        override var pageCount: Int = 0
            private set
        override var firstPage: Int = 0
            private set
        override val lastPage: Int = totalPage
    }

    /**
     * firstPage and pageCount come from the caller; lastPage is totalPage.
     */
    class VerticalLayout(
        val pageIndex: Int,
        totalPage: Int,
        override val firstPage: Int,
        override val pageCount: Int
    ) : PageLayoutSpec() {
        override val lastPage: Int = totalPage
    }

    /**
     * The range is stored backwards. With pageIndex 2 and totalPage 10, firstPage is 10 and
     * lastPage is 2.
     */
    class ReversedLayout(
        pageIndex: Int,
        totalPage: Int,
        override val pageCount: Int
    ) : PageLayoutSpec() {
        override val firstPage: Int = totalPage
        override val lastPage: Int = pageIndex
    }
}
