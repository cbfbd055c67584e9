/*
 * Selects which of three retry layouts TapToRetryItem returns as its layoutRes.
 */
package app.model3

enum class TapToRetryType {
    SMALL_ITEM,
    NORMAL_ITEM,
    FULL_ITEM
}
