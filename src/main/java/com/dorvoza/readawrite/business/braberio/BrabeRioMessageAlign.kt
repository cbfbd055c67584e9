package com.dorvoza.readawrite.business.braberio

import android.os.Parcelable

/**
 * Sealed, so every alignment is one of the three singleton objects.
 */
sealed class BrabeRioMessageAlign : Parcelable
