/*
 * Holds a paragraph's top and bottom positions and its word count, with equality, hashing and text
 * output over all three values.
 */
package app.reader.chapter

class ParagraphPositionData(val positionTop: Int, val positionBottom: Int, val wordCount: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphPositionData) return false

        if (positionTop != other.positionTop) return false
        if (positionBottom != other.positionBottom) return false
        if (wordCount != other.wordCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: top 1, bottom 2 and 3 words hash to (1 × 31 + 2) × 31 + 3 = 1026.
        var result = positionTop
        result = 31 * result + positionBottom
        result = 31 * result + wordCount
        return result
    }

    override fun toString(): String {
        return "ParagraphPositionData(positionTop=$positionTop, positionBottom=$positionBottom, wordCount=$wordCount)"
    }
}
