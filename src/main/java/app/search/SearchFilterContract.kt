/*
 * Joins SearchContentView and ArticleSpeciesListener into one type without adding members.
 */
package app.search

interface SearchFilterContract : SearchContentView, ArticleSpeciesListener {
}
