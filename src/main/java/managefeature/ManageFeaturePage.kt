/*
 * Lists the two pages of the manage-feature screen: category and color.
 */
package managefeature

enum class ManageFeaturePage {
    CATEGORY,
    COLOR
}
