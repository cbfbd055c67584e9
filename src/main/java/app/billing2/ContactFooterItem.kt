/*
 * A footer row below the coin list that shows a coin label and a notice whose action word opens
 * the contact page in WebViewActivity. The notice is built as a Spanned on the first
 * buildContactText call and returned unchanged afterwards. Its colours come from the theme
 * attributes of that first call's context. Diffing compares by type alone, and the contents always
 * count as the same.
 */
package app.billing2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.UiHelper.getString2
import app.utils.UiHelper.getString3
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import app.model3.ListItem2

/**
 * item ข้อความท้ายรายการเหรียญ — คำ action ในข้อความกดแล้วเปิดหน้าติดต่อใน [WebViewActivity]
 */
class ContactFooterItem : ListItem2 {
	/**
	 * Built on first access, not at construction.
	 */
	val label: String by lazy { buildLabel() }

	private fun buildLabel(): String =
		getString2(R.string.bill_points, CountFormatter.getCoinName(), CountFormatter.getCoinUnit())

	private lateinit var spannedText: Spanned

	/** สร้างข้อความครั้งแรกครั้งเดียว แล้วใช้ค่าที่เก็บไว้ */
	fun buildContactText(context: Context): Spanned {
		// Colours, strings and the click handler's context all come from the first caller.
		// Contexts passed on later calls are ignored.
		if (!this::spannedText.isInitialized) {
			val text2 = ResourceUtils.getColorOfAttribute(context, R.attr.textDark3)
			val actionWordColor = ResourceUtils.getColorOfAttribute(context, R.attr.clinkcolor3)
			val message = getString2(R.string.bill_below_can_not_cash_3, CountFormatter.getCoinName())
			val actionText = getString3(R.string.action_text_cyritec_1)

			val spannedMessage = SpannableString(message)
			// indexOf returns -1 when the action text is not in the message. In that case only the
			// base colour is applied and nothing is clickable.
			val actionWordStartIndex = message.indexOf(actionText)

			//foregroundColor for normal text
			spannedMessage.setSpan(ForegroundColorSpan(text2), 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			//foregroundColor for action text
			if (actionWordStartIndex != -1)
			{
				// The end index is exclusive. For example, a word starting at 20 with length 6
				// covers indices 20 up to but not including 26.
				val actionWordLastIndex = actionText.length + actionWordStartIndex
				val clickableSpan = object : ClickableSpan() {
					override fun onClick(view: View) {
						context.startActivity(
							WebViewActivity.createIntent(
								context,
								"https://www.contact-portal.example/?action=contact_us_coin_webview",
								true
							)
						)
					}

					override fun updateDrawState(ds: TextPaint) {
						super.updateDrawState(ds)
						// Keeps ClickableSpan's default drawing but removes the underline.
						ds.isUnderlineText = false
					}
				}
				spannedMessage.setSpan(ForegroundColorSpan(actionWordColor), actionWordStartIndex, actionWordLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				spannedMessage.setSpan(clickableSpan, actionWordStartIndex, actionWordLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}

			spannedText = spannedMessage
		}
		return spannedText
	}

	override val layoutRes: Int
		get() = R.layout.recyclerview_item_coin_faq

	override fun areItemsTheSame(other: ListItem2): Boolean = other is ContactFooterItem
	override fun areContentsSame(other: ListItem2): Boolean = true
}
