/*
 * List item for an image message in the chat novel editor, built on BaseChatNovelItem with the
 * style and selection settings passed through. On construction it tries to decode a preview
 * Drawable from the model's imageUrl through the content resolver. The copy methods return new
 * items with the model realigned or given another character, and with the selection status
 * replaced. Because they use the data class copy, each one decodes the preview again.
 */
package app.chatnovel.create

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.ui.util.getBooleanValue
import app.utils.DeviceId
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelImageMessageModel
import app.model3.ListItem2
import java.io.FileNotFoundException
import java.io.InputStream

data class ChatNovelImageItem(
    override val model: ChatNovelImageMessageModel,
    val initialSelected: Boolean = false,
    val initialMultipleSelectingStatus: Int = 1,
    val initialFontSize: FontSize,
    val initialFontType: Int
) : BaseChatNovelItem(model, initialSelected, initialMultipleSelectingStatus, initialFontSize, initialFontType) {

    // Preview decoded once from the image uri; stays null when the file is missing
    private val previewDrawable: Drawable? = try {
        // Decoding runs in the property initializer, so every construction, including each copy(),
        // opens and reads the image again. Only FileNotFoundException is caught; any other failure
        // in parsing or reading propagates out of the constructor.
        val deviceContext: Context = DeviceId.getInstance().context
        val inputStream: InputStream? = deviceContext.contentResolver.openInputStream(Uri.parse(model.imageUrl))
        // use closes the stream after decoding, also when decoding throws.
        inputStream.use { Drawable.createFromStream(it, "ss") }
    } catch (e: FileNotFoundException) {
        null
    }

    /**
     * Returns a fresh instance with the same constructor values.
     */
    override fun toItem(): ListItem2 = copy()

    /**
     * Only the image url is compared, so items with the same url but a different alignment or
     * character count as having the same content. Other item types never match.
     */
    override fun isContentSame(item: BaseChatNovelItem): Boolean = when (item) {
        is ChatNovelImageItem -> model.imageUrl == item.model.imageUrl
        else -> false
    }

    /**
     * Keeps every other constructor value; only the model's alignment and the multiple-selecting
     * status change.
     */
    override fun copyWithStyle(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(model = model.withAlignLeft(), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    override fun copyWithSide(multipleSelectingStatus: Int): BaseChatNovelItem {
        return copy(model = model.withAlignRight(), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    override fun withCharacter(multipleSelectingStatus: Int, newCharacter: ChatNovelCharacterModel): ChatNovelImageItem {
        return copy(model = model.withCharacter(newCharacter), initialMultipleSelectingStatus = multipleSelectingStatus)
    }

    fun getModelPath() = model.imageUrl
    fun hasMainImage() = model.loadingState.getBooleanValue()
    fun hasSubImage() = model.localState.getBooleanValue()
    /**
     * Layout follows the speaker side, so the side copies switch the layout.
     */
    // The image row's binding (ChatNovelListItemBinding, either side) stands in the mapper under this layout.
    override val layoutId get() = R.layout.recyclerview_item_create_chat_novel_summary_character_header

    override fun toString(): String =
        "CreateBrabeRioImageViewModel(model=$model, initialSelected=$initialSelected, initialMultipleSelectingStatus=$initialMultipleSelectingStatus, initialFontSize=$initialFontSize, initialFontType=$initialFontType)"
}
