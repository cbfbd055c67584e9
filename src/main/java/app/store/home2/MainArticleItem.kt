package app.store.home2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.model3.ImageItem
import app.model3.ListItem
import com.dorvoza.readawrite.R

/**
 * The main-article card of the lunar home (recyclerview_item_lunar_home_main_article). Nothing
 * builds it yet: no home section maps an article to this layout, so every value stays at its
 * default until one does.
 */
class MainArticleItem : ListItem {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_lunar_home_main_article

    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val description = ObservableField<String>()
    val hint = ObservableField<String>()
    /** The cover. */
    val item = ObservableField<ImageItem>()
    val count = ObservableInt(0)
    val enabled = ObservableBoolean(true)
    val visible = ObservableBoolean(true)
    val selected = ObservableBoolean(false)
    val padding: Int = 0
    val drawable: Drawable? = null
    val backgroundColor: Int = Color.TRANSPARENT

    fun getElevation(context: Context): Float = 0f
}
