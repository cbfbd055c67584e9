package com.dorvoza.readawrite.business.braberio

/**
 * Stateless singleton, so all empty messages compare equal.
 */
object BrabeRioEmptyMessage : BrabeRioMessage()
