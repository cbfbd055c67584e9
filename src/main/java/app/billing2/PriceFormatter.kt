/*
 * Turns a Play Billing product's one-time price into display text. Prices arrive in micros.
 * formatAmount scales them to units or to thousands and formats them with grouping and at most two
 * decimals. It then puts either the currency code in front or a currency symbol after.
 */
package app.billing2

import com.android.billingclient.api.ProductDetails
import java.text.DecimalFormat
import java.util.Currency

/**
 * จัดรูปแบบราคาจาก [ProductDetails] เป็นข้อความสำหรับแสดง
 */
object PriceFormatter {

	fun formatProductPrice(productDetails: ProductDetails): String =
		formatPriceOfProduct(productDetails)

	/** THB และ USD ใช้สัญลักษณ์ที่กำหนดเอง สกุลอื่นใช้ของ [Currency] ถ้าหาไม่ได้ใช้รหัสสกุลเงินเดิม */
	private fun currencySymbolOf(currencyCode: String): String = when (currencyCode) {
		"USD" -> "$"
		"THB" -> "฿"
		else -> try {
			// getInstance throws for an unknown code, and the catch falls back to the code itself.
			Currency.getInstance(currencyCode).symbol
		} catch (ex: Exception) {
			currencyCode
		}
	}

	/** ใช้ราคาของ oneTimePurchaseOfferDetails — ถ้าไม่มีใช้ 0 และ "THB" */
	private fun formatPriceOfProduct(productDetails: ProductDetails): String {
		val amountMicros = productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
		val currencyCode = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "THB"
		return formatAmount(amountMicros, currencyCode)
	}

	/** [amountMicros] เป็นหน่วย micro; ตั้งแต่ 10,000 หน่วยขึ้นไปแสดงเป็นหลักพันพร้อม "k" */
	fun formatAmount(amountMicros: Long, currencyCode: String, isCurrencyFirst: Boolean = false): String {
		// For example, 35,000,000 micros becomes 35 with no unit. 12,500,000,000 micros becomes
		// 12.5 with unit k, shown as "12.5k" followed by the symbol.
		val (amount, unit) = if (amountMicros >= 10000000000L) Pair(amountMicros / 1_000_000_000.0, "k") else Pair(amountMicros / 1_000_000.0, "")
		// คั่นหลักพัน ทศนิยมไม่เกิน 2 ตำแหน่ง
		val formattedAmount = DecimalFormat("#,##0.##").format(amount)
		val formattedText = if (isCurrencyFirst) {
			"$currencyCode $formattedAmount$unit"
		} else {
			"$formattedAmount$unit ${currencySymbolOf(currencyCode)}"
		}
		return formattedText
	}
}
