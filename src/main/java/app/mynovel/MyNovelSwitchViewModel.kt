/*
 * Backs the header row with a two-position switch and a count label, keeping leftSelected and
 * rightSelected as the two halves of switchState: the callback in init rewrites both after each
 * change, so they never agree. The list diff treats any two such headers as the same row and
 * redraws only when the label or the state differs.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.utils.ifTrue
import app.utils.orElse
import com.dorvoza.readawrite.ui.mynovel.MyNovelArticleType
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton
import app.model3.ListItem2

class MyNovelSwitchViewModel(leftSelected: Boolean = true) : ListItem2 {
    val labelText = ObservableField("")
    val switchState: ObservableField<SwitchIconButton.State> =
        ObservableField(
            leftSelected.ifTrue(SwitchIconButton.State.LEFT).orElse(SwitchIconButton.State.RIGHT)
        )
    val leftSelected = ObservableField(leftSelected)
    val rightSelected = ObservableField(!leftSelected)

    init {
        switchState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                val state = sender as ObservableField<SwitchIconButton.State>
                val isLeft = state.get() == SwitchIconButton.State.LEFT
                this@MyNovelSwitchViewModel.leftSelected.set(isLeft)
                this@MyNovelSwitchViewModel.rightSelected.set(!isLeft)
            }
        })
    }

    /**
     * Any switch header matches any other, whatever its content.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is MyNovelSwitchViewModel

    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is MyNovelSwitchViewModel) {
            item.labelText.get() == labelText.get() &&
                    item.switchState.get() == switchState.get()
        } else false
    }

    override val layoutRes: Int

        get() = R.layout.recyclerview_item_popup_my_novel

    /**
     * The type's title followed by the count in parentheses; a count of 3 ends the label with "
     * (3)".
     */
    fun setArticleCountLabel(
        articleType: MyNovelArticleType,
        articleCount: Int
    ) {
        labelText.set("${articleType.title} ($articleCount)")
    }

    /**
     * Setting an equal value does not notify, so the mirrored flags update only on a real change.
     */
    fun setSwitchStateValue(state: SwitchIconButton.State) {
        switchState.set(state)
    }
}
