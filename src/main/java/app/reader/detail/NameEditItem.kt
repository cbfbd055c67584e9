/*
 * A list row for editing a name and its cover image, with observable fields that the layout reads.
 * setName updates the name, the cover and the edit state together. reloadName and
 * updateDefaultCover both go back through resolveCover, so the cover always follows the current
 * name and the default image.
 */
package app.reader.detail

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.ui.YourName
import app.model3.CornerShape
import app.model3.ImageItem
import app.model3.ListItem2
import java.io.File

class NameEditItem(
    yourName: YourName,
    val position: Int,
    private var defaultImage: ImageItem? = null,
    val isReadOnly: Boolean = false,
) : ListItem2 {

    override val layoutId
        get() = R.layout.article_detail_name_edit_item

    val nameState = ObservableField<YourName>(yourName)
    /**
     * This is taken once from the name given at construction, and later setName calls do not
     * change it.
     */
    val content = yourName.yourNameContent
    val editState = ObservableField<NameEditState>(
        if (yourName.yourName != null) NameEditState.SAVED else NameEditState.EDIT,
    )
    /**
     * This is true only for a read-only item at position 2.
     */
    val canSave = isReadOnly && position == 2

    val coverState = ObservableField<ImageItem?>(resolveCover(yourName))

    /**
     * Any two NameEditItem rows count as the same item with the same content. Changes therefore
     * reach the screen through the observable fields rather than through list diffing.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is NameEditItem

    override fun areItemsTheSame(item: ListItem2): Boolean = item is NameEditItem

    fun updateDefaultCover(image: ImageItem?) {
        defaultImage = image
        coverState.set(resolveCover(nameState.get()))
    }

    fun setName(name: YourName?) {
        nameState.set(name)
        coverState.set(resolveCover(name))
        editState.set(if (name?.yourName == null) NameEditState.EDIT else NameEditState.SAVED)
    }

    fun reloadName() {
        // Clearing the name and the image path puts the row back into EDIT state and drops the
        // cover to the default.
        setName(nameState.get()?.copy(yourName = null, imagePath = null))
    }

    private fun resolveCover(name: YourName?): ImageItem? {
        // A path counts only when it is not blank and the file exists on disk.
        val path = name?.imagePath?.takeIf { !it.isBlank() && File(it).exists() }
        if (path != null) {
            val cover = ImageItem.createFromUri(path, CornerShape.Square)
            if (cover != null) {
                return cover
            }
        }
        // If no usable file cover exists, the set default image is used, and failing that the
        // guest icon.
        return defaultImage ?: ImageItem.createFromResource(R.drawable.ic_user_guest_blue, CornerShape.Square)
    }
}
