/*
 * Callback that receives the View that was clicked.
 */
package app.items

import android.view.View

interface ViewClickListener {

    fun onViewClicked(view: View)
}
