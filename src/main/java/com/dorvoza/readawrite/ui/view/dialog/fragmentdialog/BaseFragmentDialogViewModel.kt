/*
 * Abstract base for dialog view models that must themselves implement Parcelable.
 */
package com.dorvoza.readawrite.ui.view.dialog.fragmentdialog

import android.os.Parcelable

abstract class BaseFragmentDialogViewModel: Parcelable {
}
