package com.dorvoza.readawrite.ui.braberio

/**
 * Keeps the raw data of an entry that no other description type handles.
 */
data class BrabeRioDescriptionUnsupportedModel(
    private val id: Int,
    val data: String
) : BrabeRioDescriptionModel() {
    override fun getMessageId(): Int = id
}
