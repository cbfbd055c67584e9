/*
 * Callback that receives the coin product row the user picked.
 */
package app.billing2

/** รับการกดเลือกสินค้าเหรียญ */
interface CoinItemListener {
	fun onCoinItemClicked(item: CoinProductItem)
}
