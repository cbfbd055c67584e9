/*
 * Callback contract that receives a CategoryItem through onItemSelected2.
 */
package app.campaign

interface ItemClickListener {
    fun onItemSelected2(categoryItem: CategoryItem)
}
