/*
 * Wraps one ChatLetter at a given model index as a list item for the lite-mode reader, exposing
 * both through ChatLetterHolder. It also carries expand and last-item flags the layout can
 * observe. The cover image is picked once, at construction, from LetterTemplates by the letter's
 * type. List diffing treats the index as identity and the letter as content.
 */
package app.items

import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.LetterTemplates
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.YourNameWithVersion
import app.chatnovel.reader.ChatLetterHolder
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class LetterLiteModeItem(
    modelIndex: Int,
    chatLetter: ChatLetter
) : ListItem2, ArticleItemListener, ChatLetterHolder {

    override val layoutId = R.layout.widget_reader_edit_history_item

    val expanded = ObservableBoolean(false)

    /** Marks the last lite-mode block of the article detail page's content. */
    val isLastItem = ObservableBoolean(false)

    private val _modelIndex = modelIndex

    private val _chatLetter = chatLetter

    private var _yourName: YourNameWithVersion? = null

    override val chatLetter: ChatLetter
        get() = _chatLetter

    override val yourName: YourNameWithVersion?
        get() = _yourName

    override val position: Int
        get() = _modelIndex

    val viewState = ImageItem(CoverImages(ImageSource.LocalResourceImageSource(LetterTemplates.coverOf(_chatLetter.type).imageResId)))

    override fun onClick2() = Unit

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    /**
     * Identity is the position alone, so a different letter at the same index counts as changed
     * content rather than a new item.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean = other is LetterLiteModeItem && other.position == this.position

    override fun areContentsSame(other: ListItem2): Boolean = other is LetterLiteModeItem && other.chatLetter == this.chatLetter

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LetterLiteModeItem) return false

        if (_modelIndex != other._modelIndex) return false
        if (_chatLetter != other._chatLetter) return false

        return true
    }

    /**
     * Combines index and letter in the same way equals does; for example, index 2 with a letter
     * hash of 100 gives 31 × 2 + 100 = 162.
     */
    override fun hashCode(): Int {
        var result: Int = _modelIndex ?: 0
        val resultTemp: Int = 31 * result + _chatLetter.hashCode()
        result = resultTemp
        return result
    }

    override fun toString(): String {
        return "ChapterReaderLetterLiteModeAdapterItem(modelIndex=$_modelIndex, letter=$_chatLetter)"
    }
}
