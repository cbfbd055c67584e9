package app.article.list2

import androidx.databinding.BaseObservable
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource.NetworkImageSource
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class BookItemViewModel(
    val bookId: String,
    private val imageUrl: String,
    val bookName: String,
    private val bookDetail: String,
    val mebSellerUrl: String
) : BaseObservable(),
    ListItem2 {

    val imageData = ImageItem(
        CoverImages(
            NetworkImageSource(imageUrl)
        ),
        shape = CornerShape.Rectangle(5)
    )

    override val layoutRes: Int get() = R.layout.book_item

    /**
     * Flattens multi-line detail text for single-line display, so "a\nb" becomes "a b".
     */
    val detailOneLine: String
        get() = bookDetail.replace("\n", " ")

    /**
     * Compares name, image URL, detail and seller URL; a change in any of them counts as changed
     * contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is BookItemViewModel) {
            return item.bookName == bookName && item.imageUrl == imageUrl &&
                item.bookDetail == bookDetail && item.mebSellerUrl == mebSellerUrl
        }
        return false
    }

    /**
     * Identity is the bookId, so two books sharing a name are treated as different items.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is BookItemViewModel && item.bookId == bookId
    }
}
