/*
 * The price choices selectPriceType accepts: the base price, three times it, five times it, or a
 * typed amount.
 */
package app.store.pricing

enum class PriceType {
    ORIGINAL_PRICE,
    PRICE_X3,
    PRICE_X5,
    CUSTOM_PRICE
}
