/*
 * Context extension that opens the publisher page for an id.
 */
package com.dorvoza.readawrite.ui.publisher

import android.content.Context

fun Context.openPublisherPage(publisherId: Int) {
    PublisherPageActivity.start(this, publisherId)
}
