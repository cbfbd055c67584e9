package app.model3

import androidx.fragment.app.Fragment

interface Item {

    // Item ids that the pager adapter looks up among its current items.
    companion object CONSTANTS {
        /**
         * Fixed ids that ItemPagerAdapter.containsItem checks by searching its current items.
         */
        val ids: List<Long> = listOf(
            -1L,
            -2L,
        )
    }

    /**
     * Defaults to the position, which changes whenever earlier items are added or removed.
     */
    fun getItemId(position: Int): Long = position.toLong()
    fun isSameItem(item: Item): Boolean
    fun canUpdateFrom(item: Item): Boolean
    fun createFragment(): Fragment
}
