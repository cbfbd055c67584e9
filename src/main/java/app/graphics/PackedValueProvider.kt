package app.graphics

interface PackedValueProvider {
    /**
     * Return the packed representation of the type.
     */
    val packedValue: Long
}
