package com.dorvoza.readawrite.ui.braberio

/**
 * Sealed, so a when over description entries can cover every subtype without an else branch.
 */
sealed class BrabeRioDescriptionModel : BrabeRioMessageRoot()
