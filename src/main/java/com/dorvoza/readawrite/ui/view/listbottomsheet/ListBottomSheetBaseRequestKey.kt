/*
 * A Parcelable contract whose implementations expose a requestKey string.
 */
package com.dorvoza.readawrite.ui.view.listbottomsheet

import android.os.Parcelable

interface ListBottomSheetBaseRequestKey : Parcelable {
    val requestKey: String
}
