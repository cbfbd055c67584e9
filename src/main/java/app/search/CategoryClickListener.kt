/*
 * Callback that receives the CategoryItem a user tapped in a category list.
 */
package app.search

interface CategoryClickListener {
    fun onItemClick(item: CategoryItem)
}
