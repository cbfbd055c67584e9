/*
 * Holds one tag's text, SAX attributes and block type, compares equal only when all four fields
 * match, and derives image size and spoiler-toggle status from the attributes.
 */
package app.html2

class HtmlBlockContentModel(
    val tag: String,
    var content: String,
    val attributes: org.xml.sax.Attributes?,
    override var type: HtmlBlockType,
) : app.html.BlockTyped {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlBlockContentModel) return false

        if (tag != other.tag) return false
        if (content != other.content) return false
        if (attributes != other.attributes) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Content and type are mutable yet feed the hash, so changing either while the object sits in
     * a hash set or map breaks lookups.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "HtmlBlockContentModel(tag=$tag, content=$content, attributes=$attributes, type=$type)"
    }

    /**
     * Looked up by empty namespace URI and local name; a px or % suffix is stripped, so "120px"
     * gives "120" and "50%" gives "50".
     */
    val imgHeight : String? get() = attributes?.getValue("","img-height")
        ?.let { if (it.endsWith("px")) it.replace("px","") else it }
        ?.let { if (it.endsWith("%")) it.replace("%","") else it }
    val imgWidth : String? get() = attributes?.getValue("","img-width")
        ?.let { if (it.endsWith("px")) it.replace("px","") else it }
        ?.let { if (it.endsWith("%")) it.replace("%","") else it }
    /**
     * The class attribute is looked up by qualified name; a missing or blank class yields false.
     */
    val hasSpoilerToggle : Boolean get() {
        val className = attributes?.getValue("class") ?: return false
        return when {
            className.isNotBlank() -> className.endsWith("spoiler-toggle")
            else -> false
        }
    }
}
