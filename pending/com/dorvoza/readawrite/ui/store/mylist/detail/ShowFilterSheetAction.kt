/*
 * Builds a ListBottomSheetDialog from the item list and shows it through the fragment's
 * childFragmentManager, so the sheet is a child of that fragment.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog

class ShowFilterSheetAction(
        private val list: List<NewListDetailFragment.ListBottomSheetItem>,
        private val fragment: NewListDetailFragment
) {

    /**
     * Each call creates and shows a new dialog instance.
     */
    fun showFilterSheet() {
        ListBottomSheetDialog.newInstance(
                fragmentTitle = "",
                listItems = list
        )
                .show(
                        fragment.childFragmentManager,
                        ""
                )
    }
}
