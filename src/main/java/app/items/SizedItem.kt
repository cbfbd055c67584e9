/*
 * Article list items that report how many grid spans they occupy.
 */
package app.items

interface SizedItem : ArticleItemListener {

    val spanSize: Int
}
