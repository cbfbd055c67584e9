/*
 * Builds a ListBottomSheetDialog from the given items and shows it through the fragment's
 * childFragmentManager, so the sheet is a child of that fragment.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog

class ShowBottomSheetAction(
    private val list: List<NewListDetailFragment.ListBottomSheetItem>,
    private val fragment: NewListDetailFragment,
) {
    fun showBottomSheet() {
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
