/*
 * Four reader padding values, each zero unless given.
 */
package com.dorvoza.readawrite.ui.reader.reader

data class ReaderPadding (
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f
)
