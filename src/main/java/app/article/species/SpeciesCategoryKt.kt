package app.article.species

/**
 * Picks the set of species ids for this category
 *
 * @return List of Int which representing Species IDs
 */
fun SpeciesCategory.speciesIds(): List<Int> = when (this) {
    // Every category maps to a fixed list; ids may repeat across categories, for example 98 in
    // Long, Limited and Extended.
    SpeciesCategory.Standard -> listOf(99)
    SpeciesCategory.Short -> listOf(95)
    SpeciesCategory.Long -> listOf(98)
    SpeciesCategory.Limited -> arrayOf(1, 2, 98).toList()
    SpeciesCategory.Extended -> arrayOf(1, 2, 3, 4, 98).toList()
}
