package app.prisarex

/**
 * Number of comments on the paragraph with this id.
 */
data class PrisaRexCount(val parId: Int, val commentCount: Int)
