/*
 * Top-level shortcut that resolves a string resource id through UiHelper.
 */
package app.ui.comment

import app.utils.UiHelper

fun stringResource(resId: Int): String {
    return UiHelper.getString(resId)
}
