/*
 * Parcelable holder that pairs a parcelable value with a title and a selected flag, all private.
 */
package com.dorvoza.readawrite.ui.view.selectorlistbottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SelectorChoice(
    private val enumvalue: Parcelable,
    private val title: String,
    private val isSelected: Boolean
) : Parcelable
