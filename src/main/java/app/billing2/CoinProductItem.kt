/*
 * Wraps one CoinProduct as a list row. The title, price, free-coin description and bonus text are
 * built once, when the item is constructed. The icon drawable is resolved only on first access and
 * then reused. Rows are matched for list diffing by coin price id.
 */
package app.billing2

import android.graphics.drawable.Drawable
import app.billing.model.CoinProduct
import app.utils.CountFormatter
import app.utils.UiHelper.getDrawable
import app.utils.UiHelper.getString2
import app.utils.UiHelper.getString3
import com.dorvoza.readawrite.R
import app.model3.ListItem2

/**
 * item ของสินค้าเหรียญหนึ่งรายการ — ค่าที่แสดงคำนวณครั้งเดียวตอนสร้าง ส่วนไอคอนโหลดแบบ lazy
 */
class CoinProductItem(val coinProduct: CoinProduct) : ListItem2 {

	/**
	 * toInt drops any fraction, so the title shows whole coins only.
	 */
	val title: String =
		"${coinProduct.coinPrice.coins.toInt()} ${getString3(R.string.billing_coin)}"

	/** ราคาที่จัดรูปแบบผ่าน [PriceFormatter] */
	val priceText: String = PriceFormatter.formatProductPrice(coinProduct.productDetails)

	val enabled: Boolean = true

	val description: String =
		getString2(
			R.string.coin_free_item,
			coinProduct.coinPrice.baseCoins.toInt(),
			CountFormatter.getCoinUnit()
		)

	/** จำนวนเหรียญที่เกินจาก baseCoins */
	val bonusText: String = "${(coinProduct.coinPrice.coins - coinProduct.coinPrice.baseCoins).toInt()}"

	private val lazyIcon: Lazy<Drawable> = lazy { loadIcon(this) }

	val icon: Drawable
		get() = lazyIcon.value

	private fun loadIcon(item: CoinProductItem): Drawable {
		val iconRes = iconResForCoins(item.coinProduct.coinPrice.coins.toInt())
		return getDrawable(iconRes)
	}

	/** เลือกไอคอนตามจำนวนเหรียญ */
	private fun iconResForCoins(coins: Int): Int = when {
		// Upper bounds are exclusive and are checked in order. For example, 100 coins is not below
		// 41 or 62 but is below 125, so it gets ic_coin3. Anything from 335 up gets ic_coin6.
		coins < 41 -> R.drawable.ic_coin1
		coins < 62 -> R.drawable.ic_coin2
		coins < 125 -> R.drawable.ic_coin3
		coins < 209 -> R.drawable.ic_coin4
		coins < 335 -> R.drawable.ic_coin5
		else -> R.drawable.ic_coin6
	}

	override val layoutRes: Int
		get() = R.layout.recyclerview_item_coin_product

	/**
	 * Matches on coin price id only, so a refreshed product with the same id counts as the same
	 * row.
	 */
	override fun areItemsTheSame(other: ListItem2): Boolean =
		other is CoinProductItem && other.coinProduct.coinPrice.id == coinProduct.coinPrice.id

	override fun areContentsSame(other: ListItem2): Boolean = true
}
