package com.dorvoza.readawrite.ui.reader.chapter


/** Result of sharing a link. */
interface ShareListener {
    fun showShareLinkFail(message: String)
}
