/*
 * Enumerates article species, each with a name string and optional string resource IDs for its
 * create-article title and its search-filter title. It also holds per-species display and editing
 * rules. Parcel support writes only the constant's name and reads it back through valueOf. Lookups
 * by name or by localized title fall back to DEFAULT when nothing matches.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import app.utils.UiHelper

enum class ArticleSpecies(val nameArticle: String, val titleArticleResId: Int?, val searchFilterTitleResId: Int?) : Parcelable {
    /**
     * ALL has an empty name string, while the others use a name string equal to the constant name.
     */
    ALL("", R.string.create_article_species_all, R.string.filter_category_all),
    FICTION("FICTION", R.string.create_article_species_fiction, R.string.filter_category_fiction),
    NONFICTION("NONFICTION", R.string.create_article_species_nonfiction, null),
    CARTOON("CARTOON", R.string.create_article_species_cartoon, R.string.filter_category_cartoon),
    TOPIC("TOPIC", R.string.article_species_topic, null),
    AUTHOR_INFO("AUTHOR_INFO", null, null),
    CHAT("CHAT", R.string.create_article_species_chat, R.string.filter_category_chat);

    fun getSearchFilterTitle(): String {
        // A null resource ID yields an empty string rather than null.
        return searchFilterTitleResId?.let { UiHelper.getString(it) }.orEmpty()
    }

    fun getTitleArticle(): String {
        return titleArticleResId?.let { UiHelper.getString(it) }.orEmpty()
    }

    fun getDisplayViewCountType(): DisplayViewCountType {
        // Only CHAT counts reads; every other species counts views.
        return if (this == CHAT) {
            DisplayViewCountType.Read
        } else {
            DisplayViewCountType.View
        }
    }

    fun isHasOnlyChapterTitle(): Boolean {
        return this == CHAT
    }

    fun isCanUploadChapterCover(): Boolean {
        return this == CHAT
    }

    /**
     * Managing article in App support article in [FICTION], [NONFICTION], [CHAT], [CARTOON] species.
     */
    fun isCanManageInApp(): Boolean {
        return this == FICTION || this == NONFICTION || this == CHAT || this == CARTOON
    }

    /**
     * Open novel detail for publisher to edit novel detail
     */
    fun shouldShowEditNovelDetail(): Boolean {
        return when (this) {
            FICTION,
            NONFICTION,
            CHAT,
            CARTOON -> true

            else -> false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        var DEFAULT: ArticleSpecies = ALL

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleSpecies> = object : Parcelable.Creator<ArticleSpecies> {
            // Reads back the name written by writeToParcel; valueOf throws if the name matches no
            // constant.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ArticleSpecies>(size)
        }

        @JvmStatic
        fun fromName(name: String?): ArticleSpecies =
            values().firstOrNull { it.name == name } ?: DEFAULT

        @JvmStatic
        fun fromTitleArticle(titleArticle: String?): ArticleSpecies =
            values().firstOrNull { it.getTitleArticle() == titleArticle } ?: DEFAULT

        @JvmStatic
        fun getArticleSpeciesContinueReading(): List<String> {
            // Species name strings used for continue reading; CARTOON is returned separately by
            // getArticleSpeciesContinueReadingCartoon.
            return listOf("FICTION", "NONFICTION", "TOPIC", "CHAT")
        }

        @JvmStatic
        fun getArticleSpeciesContinueReadingFanFic(): List<String> {
            return listOf("FICTION", "NONFICTION", "TOPIC", "CHAT")
        }

        @JvmStatic
        fun getArticleSpeciesContinueReadingCartoon(): List<String> {
            return listOf("CARTOON")
        }
    }
}
