package app.article.list2

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

/** Orders the article's sub-category tags by name, ahead of its highlight tags. */
class SubCategoryComparator : Comparator<TagViewModel> {
    override fun compare(first: TagViewModel, second: TagViewModel): Int = first.name.compareTo(second.name)
}
