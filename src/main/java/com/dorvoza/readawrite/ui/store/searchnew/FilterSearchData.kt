/*
 * Holds the filter choices for a store search and turns them into request values. Page type
 * overrides species for cartoons, the -1 category becomes null or blank text, and each page type
 * maps to a tag list and an end flag.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.search.ChapterScope
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType

data class FilterSearchData (
    val pageTag: String,
    val articleSpecies: ArticleSpecies,
    val categoryId: Int,
    val categoryName: String,
    val chapterType: ChapterScope,
    val isEnd: Boolean?,
    val sortBy: SortBy,
    val isYourName: Boolean?,
    val isMoreThanOneChapter: Boolean?,

    /** บ่งบอกประเภทงาน */
    val pageType: PageType,
) {
    /**
     * Page type wins only for CARTOON: any species with page type CARTOON yields CARTOON, and
     * every other page type returns articleSpecies unchanged.
     */
    fun resolveArticleSpecies(): ArticleSpecies {
        // ถ้าเป็น PageType.CARTOON ให้แปลงเป็น ArticleSpecies.CARTOON
        return if (pageType == PageType.CARTOON) {
            ArticleSpecies.CARTOON
        } else {
            articleSpecies
        }
    }

    companion object {
        /**
         * Builds the unfiltered state: every species, chapter scope and page type, category -1
         * under the localized all-category label, name sorting, and null for the three optional
         * flags.
         */
        fun createDefault(): FilterSearchData {
            val articleSpecies = ArticleSpecies.ALL
            val categoryId = -1
            val categoryName = UiHelper.getString(R.string.SEARCHSTORE_ALLCATEGORY)
            val chapterType = ChapterScope.ALL
            val isEnd:Boolean? = null
            val sortBy = SortBy.ARTICLE_NAME
            val isYourName:Boolean? = null
            val isMoreThanOneChapter:Boolean? = null
            val pageType = PageType.ALL

            return FilterSearchData(
                pageTag = "",
                articleSpecies = articleSpecies,
                categoryId = categoryId,
                categoryName = categoryName,
                chapterType = chapterType,
                isEnd = isEnd,
                sortBy = sortBy,
                isYourName = isYourName,
                isMoreThanOneChapter = isMoreThanOneChapter,
                pageType = pageType,

                )
        }
    }

    /**
     * -1 means no category, so it becomes null here and an empty string in getCategoryIdText; 7
     * stays 7 or becomes "7".
     */
    fun getCategoryIdOrNull(): Int? {
        return if(categoryId == -1) null else categoryId
    }

    fun getCategoryIdText(): String {
        return if(categoryId == -1) "" else categoryId.toString()
    }

    /**
     * ORIGINAL and any FANFIC instance yield the single tag CARTOON, while the other three types
     * yield null. With no else branch, a new PageType subtype needs a case here.
     */
    fun getTagsForPageType(): List<String>? {
        return when (this.pageType) {
            PageType.ORIGINAL -> {//original
                listOf("CARTOON")
            }
            is PageType.FANFIC -> {//fan fic
                listOf("CARTOON")
            }
            PageType.CARTOON,
            PageType.TRANSLATEOTHER -> {//translate/other
                null
            }
            PageType.ALL -> {//all
                null
            }
        }
    }

    /**
     * ORIGINAL gives false, FANFIC true, and the other three types null.
     */
    fun getEndFlagForPageType(): Boolean? {
        return when (pageType) {
            PageType.ORIGINAL -> false
            is PageType.FANFIC -> true
            PageType.CARTOON,
            PageType.TRANSLATEOTHER -> null
            PageType.ALL -> null
        }
    }
}
