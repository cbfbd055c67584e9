package com.dorvoza.readawrite.ui.melridor.braberio

import kotlinx.parcelize.Parcelize

/**
 * Parcelable singleton, so it can travel in a Bundle and unparcels as the same object instance.
 */
@Parcelize
object ShowRejectedCall : ShowCallType()
