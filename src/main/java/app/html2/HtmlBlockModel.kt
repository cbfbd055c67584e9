/*
 * Groups a paragraph's content models with an optional image style resource and block type,
 * comparing and hashing by all four fields.
 */
package app.html2

import app.binding.adapters.StyleSheet

data class HtmlBlockModel(
    val parId: Int,
    val models: List<HtmlBlockContentModel> = emptyList(),
    val styleSheet : StyleSheet.ImageResource?,
    override var type: HtmlBlockType,
) : app.html.BlockTyped {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlBlockModel) return false

        if (parId != other.parId) return false
        // List equality compares the content models element by element in order, using their
        // equals.
        if (models != other.models) return false
        if (styleSheet != other.styleSheet) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Type is mutable and part of the hash, so changing it while the model is stored in a
     * hash-based collection breaks lookups.
     */
    override fun hashCode(): Int {
        var result = parId
        result = 31 * result + models.hashCode()
        result = 31 * result + (styleSheet?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "HtmlBlockModel(parId=$parId, models=$models, styleSheet=$styleSheet, type=$type)"
    }

}
