/*
 * Holds the observable state for picking tags: search text, suggestions, results and selected
 * tags. Whenever selectedTags is set, a callback registered in init rebuilds the adapter list as
 * those tags followed by a search bar item. Tag data is turned into TagViewModel entries whose
 * style depends on whether the tag is already selected. Until setListAdapter attaches an adapter,
 * changes only update headerText.
 */
package app.briderix

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.listitem.SearchBarItem
import app.utils.UiHelper
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategorySearchTagItemViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import app.model3.ListItem2

class TagSelectionViewModel(val isNewNovel: Boolean, private val categoryStyle: CategoryStyle?) {
    /**
     * A new novel allows 20 tags whatever the categoryStyle, an existing FANFIC novel allows 19,
     * and any other existing novel allows 18.
     */
    val maxTagCount = when {
        isNewNovel -> 20
        categoryStyle == CategoryStyle.FANFIC -> 19
        else -> 18
    }

    val searchText = ObservableField("")
    private val headerText = ObservableField<String?>("")
    val hasInput = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val suggestions = ObservableField<List<ListItem2>>()
    val selectedTags = ObservableField<List<ListItem2>>()
    val resultList = ObservableField<List<ListItem2>>()
    val loading = ObservableBoolean(true)
    private var listAdapter: ItemRecyclerAdapter? = null

    init {
        // The unchecked cast holds because this callback is added only to selectedTags.
        selectedTags.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, id: Int) {
                val tags = observable as ObservableField<List<ListItem2>>
                val tagSelectionLimit =
                    if (!tags.get().isNullOrEmpty()) "" else "${UiHelper.getString3(if (isNewNovel) 2131952439 else 2131952442)}\n"
                headerText.set(tagSelectionLimit)
                // The selected tags are followed by the search bar item
                val newList = mutableListOf<ListItem2>().apply {
                    addAll(tags.get() ?: emptyList())
                    // A new bar is appended on each change and shares searchText, headerText and
                    // loading, so three selected tags give a four-item list with the bar last.
                    add(
                        SearchBarItem(
                            currentText = searchText,
                            searchEditTextHint = headerText,
                            searchEditTextHintSize = ObservableInt(UiHelper.getResourceDimension(2131166992).toInt()),
                            maxLength = TagTextSize.TAG_MEDIUM_SIZE.paddingSize + UiHelper.dpToPx(4f).toInt(),
                            showHintDrawable = false,
                            requestFocus = loading
                        )
                    )
                }

                // Skipped while no adapter is attached; setListAdapter later submits the current
                // tags.
                listAdapter?.submitItems(newList)
            }
        })
    }

    /**
     * Entries without tag_name are dropped. A tag counts as selected when a
     * CategorySearchTagItemViewModel in selectedTags matches its id, name and group id, which
     * switches its background drawable and text color.
     */
    private fun toTagViewModels(list: List<TagData>): List<TagViewModel> {
        return list.mapNotNull { tag ->
            tag.tag_name?.let { name ->
                TagViewModel(name, tag.tag_id, tag.tag_group_id, tagData = tag).apply {
                    val isSelected = selectedTags.get()?.firstOrNull {
                        it is CategorySearchTagItemViewModel && it.id == id && it.name == this.name && it.groupId == tag.tag_group_id
                    } != null
                    applyStyle(
                        textSize = UiHelper.getResourceDimension(2131166990).toInt(),
                        backgroundImage = (if (isSelected) UiHelper.getDrawable(2131232216) else ResourceUtils.getAttrDrawable(com.dorvoza.readawrite.R.attr.mipmap_drawable))!!,
                        textColorRes = if (isSelected) ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.tag_selection_view_model_text_color) else ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
                        backgroundColorRes = ResourceUtils.getAttrColor(if (isNewNovel) com.dorvoza.readawrite.R.attr.feed_view_model_background_color else com.dorvoza.readawrite.R.attr.slider_color)
                    )
                    selected.set(TagTextSize.TAG_MEDIUM_SIZE.paddingSize)
                }
            }
        }
    }

    /**
     * Ends with loading true and always notifies: a value that is already true is first set false,
     * because setting the same value again would not notify observers such as the bar's
     * requestFocus.
     */
    fun resetLoading() {
        if (loading.get()) loading.set(false)
        loading.set(true)
    }

    fun getListAdapter(): ItemRecyclerAdapter? = listAdapter

    /**
     * Submits the current tags, then stores the adapter's items back so that the init callback can
     * rebuild the list with the search bar.
     */
    fun setListAdapter(adapter: ItemRecyclerAdapter?) {
        listAdapter = adapter
        adapter?.submitItems(selectedTags.get() ?: emptyList())
        selectedTags.set(listAdapter?.items ?: emptyList())
    }

    /**
     * isNewNovel picks the pair of strings, and whether itemViewTag has entries picks one string
     * within that pair.
     */
    fun getEmptyMessage(itemViewTag: List<ListItem2>): String = UiHelper.getString3(
        if (isNewNovel) {
            if (itemViewTag.isNotEmpty()) 2131952437 else 2131952438
        } else {
            if (itemViewTag.isNotEmpty()) 2131952443 else 2131952444
        }
    )

    fun setResultTags(tagList: List<TagData>) {
        resultList.set(toTagViewModels(tagList))
    }

    fun updateSuggestions(tagList: List<TagData>) {
        suggestions.set(toTagViewModels(tagList))
        // Sets hasInput only when the text holds a non-whitespace character; nothing here resets
        // it to false.
        if (!searchText.get().isNullOrBlank() && searchText.get()?.isNotEmpty() == true) hasInput.set(true)
    }
}
