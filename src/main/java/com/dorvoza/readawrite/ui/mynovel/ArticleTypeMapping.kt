/*
 * Converts between the stored article model and the type-selection model used when creating or
 * editing a novel. toArticleSpecies reduces a selected ArticleType to its ArticleSpecies.
 * toSelectArticleType goes the other way: it rebuilds a full SelectArticleType from an Article,
 * taking the cartoon reader settings from its display style and cover flag. Because the two run in
 * opposite directions, a species added on one side needs a matching branch on the other.
 */
package com.dorvoza.readawrite.ui.mynovel

import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.DisplayStyle
import com.dorvoza.readawrite.ui.createnovel.CreateNovelTypeViewModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ArticleType
import app.createnovel.category.toCategoryStyle

/**
 * The when has no else, so it compiles only while every ArticleType case is listed; Cartoon is
 * matched with is because it carries a cartoonType, and that detail is dropped here.
 */
fun SelectArticleType.ArticleType.toArticleSpecies() = when (this) {
    ArticleType.Chat -> ArticleSpecies.CHAT
    is ArticleType.Cartoon -> ArticleSpecies.CARTOON
    ArticleType.Fiction -> ArticleSpecies.FICTION
    ArticleType.NonFiction -> ArticleSpecies.NONFICTION
}

fun Article.toSelectArticleType(): SelectArticleType? {
    // A true cover flag gives SINGLE and any other value gives COUPLE; only the two manga branches
    // below read the result.
    val firstPageType = when (isSingleCover) {
        true -> {
            CreateNovelTypeViewModel.FirstPageType.SINGLE
        }
        else -> {
            CreateNovelTypeViewModel.FirstPageType.COUPLE
        }
    }
    // This is worked out for every article but read only in the CARTOON branch; for example,
    // MANGA_R_TO_L with isSingleCover false yields Cartoon(Manga(MANGA_R_TO_L, COUPLE)).
    val cartoonType = when (displayStyle) {
        DisplayStyle.MANGA_L_TO_R -> {
            SelectArticleType.CartoonType.Cartoon(
                cartoonReaderType = SelectArticleType.CartoonReaderType.Manga(
                    mangaReadType = CreateNovelTypeViewModel.MangaDirection.MANGA_L_TO_R,
                    mangaFirstPageType = firstPageType
                )
            )
        }
        DisplayStyle.MANGA_R_TO_L -> {
            SelectArticleType.CartoonType.Cartoon(
                cartoonReaderType = SelectArticleType.CartoonReaderType.Manga(
                    mangaReadType = CreateNovelTypeViewModel.MangaDirection.MANGA_R_TO_L,
                    mangaFirstPageType = firstPageType
                )
            )
        }
        DisplayStyle.NORMAL -> {
            SelectArticleType.CartoonType.Normal
        }
        DisplayStyle.WEBTOON -> {
            SelectArticleType.CartoonType.Cartoon(
                cartoonReaderType = SelectArticleType.CartoonReaderType.Webtoon
            )
        }
    }
    // The local shadows the article's own categoryStyle, converting it through its string form.
    val categoryStyle = categoryStyle.toString().toCategoryStyle()
    // NONFICTION and CARTOON pass no isCollaboration, so they get the constructor's default; any
    // species without a branch, such as ALL, yields null.
    return when (getArticleSpeciesObject()) {
        ArticleSpecies.FICTION -> {
            SelectArticleType(
                articleType = ArticleType.Fiction,
                categoryStyle = categoryStyle,
                isTranslation = isTranslation,
                isCollaboration = isCollaboration()
            )
        }
        ArticleSpecies.NONFICTION -> {
            SelectArticleType(
                articleType = ArticleType.NonFiction,
                categoryStyle = categoryStyle,
                isTranslation = isTranslation
            )
        }
        ArticleSpecies.CARTOON -> {
            SelectArticleType(
                articleType = ArticleType.Cartoon(
                    cartoonType = cartoonType
                ),
                categoryStyle = categoryStyle,
                isTranslation = isTranslation
            )
        }
        ArticleSpecies.CHAT -> {
            SelectArticleType(
                articleType = ArticleType.Chat,
                categoryStyle = categoryStyle,
                isTranslation = isTranslation,
                isCollaboration = isCollaboration()
            )
        }
        else -> null
    }
}
