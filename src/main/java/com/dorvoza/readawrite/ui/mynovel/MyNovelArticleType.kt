/*
 * Names the kinds of a user's articles shown on the my-novel screen, each with a string resource
 * for its display title, and lets a kind travel in a Bundle or Intent as a Parcelable by writing
 * its constant name. Companion helpers map between these kinds and ArticleSpecies, falling back to
 * ALL where no match exists.
 */
package com.dorvoza.readawrite.ui.mynovel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import app.utils.UiHelper

enum class MyNovelArticleType(@StringRes private val titleResId: Int) : Parcelable {
    ALL(titleResId = R.string.my_novel_fragment_all_articles),
    FICTION(titleResId = R.string.my_novel_fragment_fiction),
    NONFICTION(titleResId = R.string.my_novel_fragment_nonfiction),
    CARTOON(titleResId = R.string.my_novel_fragment_cartoon),
    CHAT(titleResId = R.string.my_novel_fragment_chat),
    GROUP_WRITING(titleResId = R.string.my_novel_fragment_group_writing);

    /**
     * Resolved through UiHelper on each access rather than stored, so it follows the string
     * resource.
     */
    val title: String
        get() = UiHelper.getString(titleResId)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyNovelArticleType> = MyNovelArticleTypeCreator()

        /**
         * Null or any name without a match gives ALL; GROUP_WRITING is never returned, so it does
         * not survive a round trip through toArticleSpecies and back.
         */
        fun fromNameArticle(nameArticle: String?) = when (nameArticle) {
            ArticleSpecies.FICTION.nameArticle -> FICTION
            ArticleSpecies.NONFICTION.nameArticle -> NONFICTION
            ArticleSpecies.CARTOON.nameArticle -> CARTOON
            ArticleSpecies.CHAT.nameArticle -> CHAT
            else -> ALL
        }

        fun MyNovelArticleType.toArticleSpecies() = when (this) {
            FICTION -> ArticleSpecies.FICTION
            NONFICTION -> ArticleSpecies.NONFICTION
            CARTOON -> ArticleSpecies.CARTOON
            CHAT -> ArticleSpecies.CHAT
            else -> ArticleSpecies.ALL
        }
    }

    class MyNovelArticleTypeCreator : Parcelable.Creator<MyNovelArticleType> {
        /**
         * Reads back the name written by writeToParcel; enumValueOf throws if that name is not a
         * constant of this enum.
         */
        override fun createFromParcel(source: Parcel): MyNovelArticleType = enumValueOf(source.readString())

        override fun newArray(size: Int): Array<MyNovelArticleType?> = arrayOfNulls(size)

    }
}
