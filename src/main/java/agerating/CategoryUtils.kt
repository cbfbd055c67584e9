package agerating

/**
 * True only when the id equals 5, 54 or 57; null gives false.
 */
fun containsKnownCode(secondCategoryId: Int?): Boolean {
    return listOf(5, 54, 57).firstOrNull { it == secondCategoryId } != null
}
