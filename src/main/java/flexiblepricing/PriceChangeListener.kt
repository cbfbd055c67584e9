/*
 * Receives the price picked in the flexible pricing dialog when it closes.
 */
package flexiblepricing

interface PriceChangeListener {
    fun onPriceSelected(price: Double)
}
