package com.dorvoza.readawrite.ui.braberio

/**
 * Root of every chat novel message model; each concrete message exposes an integer id.
 */
sealed class BrabeRioMessageRoot {

    abstract val id: Int

}
