/*
 * Joins SearchContract and ArticleSpeciesActions into one type without adding members.
 */
package app.search

interface SearchContract2 : SearchContract, ArticleSpeciesActions {
}
