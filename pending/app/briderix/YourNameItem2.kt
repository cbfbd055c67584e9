package app.briderix

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.melridor.YourNameContent

/**
 * One editable name row; the constructor content stays fixed while the observable fields hold the
 * edits.
 */
class YourNameItem2(
    private val yourNameContent: YourNameContent,
) : ListItem2, NovelNameFormView {

    private val yourNameField = ObservableField(yourNameContent.yourName)
    private val descriptionField = ObservableField(yourNameContent.description)
    private val yourNameErrorField = ObservableField<NameErrorType>()
    private val descriptionErrorField = ObservableField<NameErrorType>()

    private val validFlag = ObservableBoolean(false)
    val selectableFlag = ObservableBoolean(true)

    val content: YourNameContent
        get() = yourNameContent

    override fun getYourNameField(): ObservableField<String> = yourNameField

    override fun getDescriptionField(): ObservableField<String> = descriptionField

    override fun getYourNameError(): ObservableField<NameErrorType> = yourNameErrorField

    override fun getDescriptionError(): ObservableField<NameErrorType> = descriptionErrorField

    override fun getValidFlag(): ObservableBoolean = validFlag

    // Restores the edited fields to the stored content
    override fun onSave() {
        getYourNameField().set(yourNameContent.yourName)
        getDescriptionField().set(yourNameContent.description)
    }

    override val layoutId: Int get() = R.layout.create_cartoon_your_name_item

    /**
     * Rows count as the same item by stored name alone, which validateYourName keeps unique.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean =
        other is YourNameItem2 && other.yourNameContent.yourName == yourNameContent.yourName

    override fun areContentsSame(other: ListItem2): Boolean =
        other is YourNameItem2 &&
            other.yourNameContent.yourName == yourNameContent.yourName &&
            other.yourNameContent.description == yourNameContent.description
}
