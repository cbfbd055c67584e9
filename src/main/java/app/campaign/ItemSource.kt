/*
 * Contract for objects reporting their update state as a nullable TapToRetryItem.
 */
package app.campaign

import app.model3.TapToRetryItem

interface ItemSource {
    fun getUpdateState(): TapToRetryItem?
}
