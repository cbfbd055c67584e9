/*
 * Three singleton options; a when over them can be exhaustive.
 */
package app.article.list2

sealed interface ArticleOption {

    object ArticleOptionFirst: ArticleOption

    object ArticleOptionSecond: ArticleOption

    object ArticleOptionThird: ArticleOption
}
