/*
 * Builds the list of age-rating choices for a selection screen and tracks which choice is marked.
 * loadCategories reads two ratings from the saved-state initial data: the second decides whether
 * the four non-adult ratings are offered, and the first picks the item to preselect.
 * onCategorySelected is the listener path. It clears every item's selected flag, sets the chosen
 * one and publishes it wrapped in a ConsumableEvent. Selection state lives on the adapter items
 * themselves, so loadCategories has to run before selections mean anything.
 */
package agerating

import app.utils.ConsumableEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import com.dorvoza.readawrite.ui.createnovel.selectarticlerating.SelectArticleRatingInitialData

import categorymapper.CategoryItemMapper
import category.CategorySelectListener
import app.model3.ListItem2

class CategoryViewModel(handle: SavedStateHandle) : ViewModel(), CategorySelectListener {

    /**
     * Null when the handle lacks the key; the second rating then reads as null, containsKnownCode
     * returns false and all six ratings are listed.
     */
    private val initialData: SelectArticleRatingInitialData? =
        handle.get<SelectArticleRatingInitialData>("selectArticleRatingInitialData")

    private val _items = MutableLiveData<List<ListItem2>>()
    val items: LiveData<List<ListItem2>> = _items

    private val _selectedCategory = MutableLiveData<ConsumableEvent<CreateCategoryAdapterItem>>()
    val selectedCategory: LiveData<ConsumableEvent<CreateCategoryAdapterItem>> = _selectedCategory

    private fun emitSelectedItem(item: CreateCategoryAdapterItem) {
        _selectedCategory.setValue(ConsumableEvent(item))
    }

    private fun clearSelection() {
        // Reads the list through the LiveData value, so it does nothing before the first setItems
        // call.
        items.value?.forEach {
            if (it is CreateCategoryAdapterItem) {
                it.selected.set(false)
            }
        }
    }

    fun loadCategories() {
        val categoryId = initialData?.secondRating
        val list = ArrayList<Category>()
        // Some categories are offered only the adult ratings.
        if (!containsKnownCode(categoryId)) {
            list.add(Category(AgeRating.ALL_AGES.id, AgeRating.ALL_AGES.title, ArticleSpecies.CHAT, ""))
            list.add(Category(AgeRating.CHILDHOOD_AGES.id, AgeRating.CHILDHOOD_AGES.title, ArticleSpecies.CHAT, ""))
            list.add(Category(AgeRating.EARLY_CHILDHOOD_AGES.id, AgeRating.EARLY_CHILDHOOD_AGES.title, ArticleSpecies.CHAT, ""))
            list.add(Category(AgeRating.TEEN_AGES.id, AgeRating.TEEN_AGES.title, ArticleSpecies.CHAT, ""))
        }
        list.add(Category(AgeRating.ADULT_ONLY_18_AGES.id, AgeRating.ADULT_ONLY_18_AGES.title, ArticleSpecies.CHAT, ""))
        list.add(Category(AgeRating.ADULT_ONLY_20_AGES.id, AgeRating.ADULT_ONLY_20_AGES.title, ArticleSpecies.CHAT, ""))
        setItems(CategoryItemMapper.toAdapterItems(list))

        // Marks at most one item, the first whose id equals firstRating; if none matches, nothing
        // is marked.
        val selectedItem = items.value?.firstOrNull {
            (it as? CreateCategoryAdapterItem)?.id == initialData?.firstRating
        } as? CreateCategoryAdapterItem
        selectedItem?.selected?.set(true)
    }

    fun setItems(items: List<ListItem2>) {
        _items.setValue(items)
    }

    override fun onCategorySelected(item: CreateCategoryAdapterItem) {
        // Clearing first keeps a single item selected; without it the previous choice would stay
        // marked alongside the new one.
        clearSelection()
        item.selected.set(true)
        emitSelectedItem(item)
    }
}
