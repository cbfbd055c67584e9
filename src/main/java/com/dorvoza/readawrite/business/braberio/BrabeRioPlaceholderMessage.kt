package com.dorvoza.readawrite.business.braberio

/**
 * Stateless singleton, so all placeholder messages compare equal.
 */
object BrabeRioPlaceholderMessage : BrabeRioMessage()
