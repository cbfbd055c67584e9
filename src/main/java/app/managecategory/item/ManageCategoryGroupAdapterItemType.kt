/*
 * Two layout styles for a category group: titled with a background, or bare.
 */
package app.managecategory.item

enum class ManageCategoryGroupAdapterItemType {
    WITH_TITLE_AND_BACKGROUND,
    WITHOUT_TITLE_AND_BACKGROUND
}
