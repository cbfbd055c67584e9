/*
 * Calls j on the sheet state first, then invokes onDismiss once that call returns.
 */
package app.imageprofile

import b0.V_2

suspend fun bottomSheetDismissCoroutine(sheetState: V_2, onDismiss: () -> Unit) {
    sheetState.j()
    onDismiss()
}
