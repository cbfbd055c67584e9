package com.dorvoza.readawrite.business.braberio

/**
 * Sealed, so a when over message kinds can be exhaustive.
 */
sealed class BrabeRioMessage
