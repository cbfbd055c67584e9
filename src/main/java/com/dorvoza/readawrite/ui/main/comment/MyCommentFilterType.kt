/*
 * Lists the filter choices for the comment list: comments in my articles, either one article by
 * guid or all of them, or my own comments. Titles and the all-articles subtitle are read from
 * string resources each time an instance is built.
 */
package com.dorvoza.readawrite.ui.main.comment

import android.os.Parcelable

import com.dorvoza.readawrite.R
import kotlinx.parcelize.Parcelize
import app.utils.UiHelper.getString

sealed class MyCommentFilterType(val title: String) : Parcelable {
    sealed class CommentInMyArticles : MyCommentFilterType(getString(R.string.my_comment_filter_articles)) {
        abstract val subtitle: String

        /**
         * Only subtitle and guid are parcelled; the title is fetched from resources again by the
         * superclass constructor when the object is rebuilt.
         */
        @Parcelize
        data class SingleArticle(override val subtitle: String, val guid: String) : CommentInMyArticles(), Parcelable

        @Parcelize
        object AllArticles : CommentInMyArticles(), Parcelable {
            override val subtitle: String = getString(R.string.all)
        }
    }

    @Parcelize
    object MyComment : MyCommentFilterType(getString(R.string.my_comment_filter_comments)), Parcelable
}
