package app.binding.adapters

import java.io.File

/**
 * Style sheets of HTML content: the content parser reads them from style files and from the
 * <style> blocks in <head>, merges them, and hands the result on with each parsed block.
 */
object StyleSheet {

    /**
     * The CSS text of one or more style sources, kept in the order they were added. Two of them
     * are equal when their text is.
     */
    class ImageResource private constructor(private val css: StringBuilder) {

        /** The merged CSS text. */
        val text: String
            get() = css.toString()

        /** Adds the rules of [other] after this sheet's own, so later rules win as in CSS. */
        fun append(other: ImageResource) {
            if (css.isNotEmpty() && other.css.isNotEmpty()) css.append('\n')
            css.append(other.css)
        }

        override fun equals(other: Any?): Boolean =
            this === other || (other is ImageResource && other.text == text)

        override fun hashCode(): Int = text.hashCode()

        override fun toString(): String = "StyleSheet(${css.length} chars)"

        companion object {
            /** Reads a whole style file as UTF-8. */
            @JvmStatic
            fun fromFile(file: File): ImageResource = ImageResource(StringBuilder(file.readText()))

            @JvmStatic
            fun fromString(css: String): ImageResource = ImageResource(StringBuilder(css))
        }
    }
}
