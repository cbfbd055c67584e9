package collaboration

import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.utils.UiHelper

class TitleItem(highlighted: Boolean, count: Int) : ListItem2 {
    val title: String = UiHelper.getString(if (highlighted) R.string.collaboration_list_title_format else R.string.all_collaboration_list_title_format, count)
    val colorRes = if (highlighted) ResourceUtils.getAttrColor(R.attr.attr_color_text_font_active) else ResourceUtils.getAttrColor(R.attr.attr_color_pencraft)
    /**
     * The highlighted header gets extra spacing: 35dp above and 22dp below, against 12dp and 0dp
     * otherwise.
     */
    val topMargin = UiHelper.dpToPx(if (highlighted) 35f else 12f)
    val bottomMargin = UiHelper.dpToPx(if (highlighted) 22f else 0f)

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_manage_colab_member_title_item

    /**
     * Every TitleItem counts as the same item; contents match only when title, color and margins
     * match, so a change in highlight or count triggers a rebind.
     */
    override fun areItemsTheSame(item: ListItem2) = item is TitleItem
    override fun areContentsSame(item: ListItem2) = item is TitleItem && item.title == title &&
        item.colorRes == colorRes && item.topMargin == topMargin && item.bottomMargin == bottomMargin
}
