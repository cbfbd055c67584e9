/*
 * Holds the observable state for a category tag search screen: a CategorySearchTagList set up in
 * init, an adapter for chosen tags, and flags for the empty and loading views. Two callbacks react
 * to the search list. Typing a nonempty query asks extraData, when it is a TagSearchView, to show
 * a tag message, and changes to the tag items update the hint and the empty flag. bindTags turns
 * fetched TagData into highlighted TagSelectItems.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.listitem.TagSelectItem
import app.model3.ListItem2
import app.search.TagSearchView
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import storecategory.CategorySearchTagList

open class StoreCategoryViewModel(
    val highlighted: Boolean,
    val showHeader: Boolean,
    val extraData: Any?,
    val hintText: String = UiHelper.getString(R.string.ui_hint_category_search),
    val showAll: Boolean = false
) : ViewModel() {

    val emptyText: String = UiHelper.getString(R.string.ui_label_category_not_found)
    val expanded = ObservableBoolean(false)
    val tagViewModel = CategorySearchTagList(highlighted)
    val tagItems = ItemRecyclerAdapter(extraData)
    val emptyVisible = ObservableBoolean(true)
    val loading = ObservableBoolean(false)

    init {

        // The search list gets its own adapter, separate from tagItems.
        tagViewModel.setAdapter(ItemRecyclerAdapter(extraData))
        tagViewModel.hintText.set(hintText)
        tagViewModel.backgroundColor.set(ResourceUtils.getAttrColor(R.attr.mebColorSurface))
        tagViewModel.paddingStart.set(UiHelper.getResourceDimension(R.dimen.margin_2x_large).toInt())
        tagViewModel.paddingEnd.set(UiHelper.getResourceDimension(R.dimen.margin_2x_large).toInt())

        tagViewModel.inputText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val s = (sender as ObservableField<String>).get()
                // An empty or null query hides the results instead.
                if (s != "" && s != null) (extraData as? TagSearchView)?.showTagMessage(s)
                else tagViewModel.showResults(false)
            }
        })

        tagViewModel.tagItems.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observableField = (sender as ObservableField<*>)
                tagViewModel.hintText
                    .set(if ((observableField.get() as List<*>?)?.size == 0) hintText else "")
                emptyVisible.set(
                    (if (showAll) null else observableField.get() as List<*>?).isNullOrEmpty()
                )
            }
        })
    }

    fun bindTags(tagList: List<TagData>) {
        (tagViewModel.searchResults as ObservableField<List<ListItem2>>).set(tagList.map {
            TagSelectItem(it).apply {
                tagText.set(
                    UiHelper.highlightMatches(
                            if (it.tag_name != null) it.tag_name!! else "",
                            tagViewModel.inputText.get() as String?,
                            if (highlighted) R.attr.mebColorEyReverse else R.attr.mebColorEyWhite
                        )
                )
            }
        })
    }

    fun updateTags(tagList: List<ListItem2>) {
        tagItems.submitItems(tagList)
    }
}
