/*
 * Builds a consent sentence from three string resources. The middle piece is coloured and made
 * clickable, and a click opens the consent settings screen. The lazy delegate caches the result
 * per instance, so the theme colour is read on the first getConsentText call and never refreshed.
 */
package app.binding.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.settings.SettingsActivity

/**
 * Provides consent text with clickable link to consent settings.
 */
class ConsentTextProvider {

  private val lazyText = lazy { buildConsentText() }

  fun getConsentText(): Spanned = lazyText.value

  private fun buildConsentText(): SpannableStringBuilder {
    val text1 = UiHelper.getString(R.string.consent_text_1)
    val text2Link = UiHelper.getString(R.string.consent_text_2_link)
    val text3 = UiHelper.getString(R.string.consent_text_3)

    val fullText = text1 + text2Link + text3
    val spannable = SpannableStringBuilder(fullText)

    // indexOf finds the first occurrence, so if the same text already appears in text1, the link
    // lands there instead.
    val linkStart = fullText.indexOf(text2Link)
    val linkEnd = linkStart + text2Link.length

    // Both spans cover the same range. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
    // outside the link.
    spannable.setSpan(
      ForegroundColorSpan(ResourceUtils.getThemeColor(R.attr.colorOnTertiaryContainer)),
      linkStart,
      linkEnd,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
      ConsentLinkSpan(),
      linkStart,
      linkEnd,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannable
  }

  /**
   * Clickable span that opens consent settings.
   */
  private class ConsentLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
      // If the view has no context, the click does nothing.
      widget.context?.run {
        val intent = SettingsActivity.createIntent(this, SettingsActivity.SettingType.CONSENT)
        widget.context?.startActivity(intent)
      }
    }

    /**
     * super is not called, so ClickableSpan's default link colour and underline are not applied.
     * The ForegroundColorSpan supplies the colour instead.
     */
    override fun updateDrawState(ds: TextPaint) {
      ds.isUnderlineText = false
    }
  }
}
