/*
 * Fixed set of filter categories, each mapped to species IDs by speciesIds.
 */
package app.article.species

sealed class SpeciesCategory {
    object Standard : SpeciesCategory()
    object Short : SpeciesCategory()
    object Long : SpeciesCategory()
    object Limited : SpeciesCategory()
    object Extended : SpeciesCategory()
}
