package com.dorvoza.readawrite.ui.braberio

/**
 * Keeps the raw data of an entry that no other description type handles.
 */
data class BrabeRioDescriptionUnsupportedModel(
    override val id: Int,
    val data: String
) : BrabeRioDescriptionModel() {
    fun getMessageId(): Int = id
}
