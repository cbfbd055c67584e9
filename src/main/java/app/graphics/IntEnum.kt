package app.graphics

/**
 * Int-backed value with a fixed set of constants.
 */
@JvmInline
value class IntEnum(val value: Int) {
    /**
     * Constants wrap 0 through 4 in declaration order.
     */
    companion object {
        val First = IntEnum(0)
        val Second = IntEnum(1)
        val Third = IntEnum(2)
        val Fourth = IntEnum(3)
        val Fifth = IntEnum(4)
    }
}
