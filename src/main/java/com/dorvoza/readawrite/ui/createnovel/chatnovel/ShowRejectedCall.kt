/*
 * A stateless, parcelable singleton ShowCallType variant for a rejected call.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import kotlinx.parcelize.Parcelize

@Parcelize
object ShowRejectedCall : ShowCallType()
