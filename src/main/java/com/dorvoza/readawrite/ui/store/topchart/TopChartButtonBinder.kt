/*
 * Applies a TopChartButtonController to a view: Hidden hides it, Disabled makes it invisible and
 * disabled, and Active shows it.
 */
package com.dorvoza.readawrite.ui.store.topchart

import android.view.View
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.show

fun TopChartButtonController.bindButtonVisibility(view: View) {
    when (this) {
        TopChartButtonController.Hidden -> view.hide()
        TopChartButtonController.Disabled -> {
            view.makeInvisible()
            view.disable()
        }
        is TopChartButtonController.Active -> {
            view.show()
            // Active(false) keeps the button on screen but not clickable, as happens while a week
            // is loading.
            if (this.success) {
                view.enable()
            } else {
                view.disable()
            }
        }
    }
}
