/*
 * Builds the styled texts and observable state for a notice: three spanned messages made from
 * string resources, plus observable title, subtitle, button and checked fields. Properties and the
 * init block run top to bottom, so termsText and policyText are filled in init before contactText
 * calls buildMessage. A tap on the highlighted phrase of that message, or on its trailing close
 * icon, sets confirmEvent and emits on confirmFlow. A tap on the discussion title in policyText
 * opens a contact web page.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.binding.adapters.ResourceUtils
import app.utils.DeviceId
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import kotlinx.coroutines.flow.MutableSharedFlow

class NoticeViewModel : ViewModel() {
    /**
     * Receives true on each tap of the message's highlighted phrase or close icon, alongside
     * confirmFlow.
     */
    val confirmEvent = SingleLiveEvent<Boolean>()

    /**
     * With no replay and a one-slot buffer, tryEmit reaches collectors already subscribed. A click with
     * no active collector is lost.
     */
    val confirmFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Used in policyText. It skips super in updateDrawState, so the text keeps its
     * ForegroundColorSpan colour and gets neither the link colour nor an underline.
     */
    class ContactSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebViewActivity.openWithTitle(
                from = widget.context,
                url = "https://www.storyshelf.example/?action=contact_us_webview",
                title = UiHelper.getString(R.string.dialog_feedback_discussion_title)
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }

    /**
     * The result reads "part1\nclose" plus two spaces. For example, with part1 "Tap here now" (12
     * characters), spot "here" and close "Close", the length is 20. The phrase covers 4 until 8,
     * the label style covers 13 until 19 (Close plus one space), and the icon covers 19 until 20.
     */
    fun buildMessage(): SpannableStringBuilder {
        val context = DeviceId.getInstance().context
        val deactive1 = UiHelper.getString(R.string.novel_stat_dialog_message_part1)
        val deactive2 = UiHelper.getString(R.string.novel_stat_dialog_message_spot)
        val close = UiHelper.getString(R.string.close)
        val spannable = SpannableStringBuilder()
            .append(deactive1)
            .append("\n")
            .append(close)
            .append("  ")

        // If the spot text does not occur in part1, indexOf gives -1 and the first setSpan throws.
        val deactiveStart = deactive1.indexOf(deactive2)
        val deactiveEnd = deactiveStart + deactive2.length

        // Adding 1 skips the newline. tabanEnd stops before the last space, which is kept for the
        // icon.
        val tabanStart = deactive1.length + 1
        val tabanEnd = spannable.length - 1

        // The trailing icon covers the last character of the message
        val spotStart = tabanEnd
        val spotEnd = spannable.length

        val contactSpan = object: ClickableSpan() {
            // The colour is resolved once, when the message is built, not on each redraw.
            private val color = ResourceUtils.getColor(R.attr.colorSecondaryText)

            override fun onClick(widget: View) {
                confirmEvent.value = true
                confirmFlow.tryEmit(true)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link colour and underline. The colour is then overwritten, so
                // the underline stays.
                super.updateDrawState(ds)

                ds.color = color
            }

        }

        val appearanceSpan = TextAppearanceSpan(context, R.style.Typography_Body)

        // The double-bang operator throws here if the drawable cannot be loaded.
        val drawable = UiHelper.getDrawable(context, R.drawable.ic_close_circle_fill_16pt)!!

        // mutate keeps the tint from changing drawable state shared with other users of this
        // resource.
        val mutate = drawable.mutate()
        mutate.setTint(ResourceUtils.getColor(R.attr.colorGreyText))
        // The top bound is -5, so the image covers intrinsicHeight + 5 pixels vertically.
        mutate.setBounds(0, -5, mutate.intrinsicWidth, mutate.intrinsicHeight)
        val spotSpan = ImageSpan(mutate,DynamicDrawableSpan.ALIGN_BOTTOM)

        // A second span on the same single character makes the icon tappable, since ImageSpan does
        // not react to clicks.
        val spotSpan2 = object: ClickableSpan() {
            override fun onClick(widget: View) {
                confirmEvent.value = true
                confirmFlow.tryEmit(true)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

        }

        // Each range is exclusive at both ends, so text inserted at a range boundary would not
        // pick up the span.
        spannable.setSpan(contactSpan, deactiveStart, deactiveEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(appearanceSpan, tabanStart, tabanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(spotSpan, spotStart, spotEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(spotSpan2, spotStart, spotEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    /**
     * Assigned once in init: the left part is secondary colour and the right part is normal text
     * colour.
     */
    val termsText: Spanned

    val policyText: Spanned

    init {
        val text = SpannableStringBuilder()

        val lhsTerm = UiHelper.getString(R.string.auth_terms_lhs)
        val rhsTerm = UiHelper.getString(R.string.auth_terms_rhs)

        // Kotlin's vararg append adds both strings in order, so lhsTerm fills 0 until its length
        // and rhsTerm fills the rest.
        text.append(lhsTerm, rhsTerm)

        val colorSecondaryText = ResourceUtils.getColor(R.attr.colorSecondaryText)
        val colorText = ResourceUtils.getColor(R.attr.colorText)

        text.apply {
            setSpan(ForegroundColorSpan(colorSecondaryText), 0, lhsTerm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(colorText), lhsTerm.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        termsText = text


        val text2 = SpannableStringBuilder()

        val lhsTerm2 = UiHelper.getString(R.string.auth_terms_confirmed_lhs)
        val rhsTerm2 = UiHelper.getString(R.string.dialog_feedback_discussion_title)

        text2.append(lhsTerm2, rhsTerm2)

        val colorSecondaryText2 = ResourceUtils.getColor(R.attr.colorSecondaryText)
        val colorText2 = ResourceUtils.getColor(R.attr.colorText)

        text2.apply {
            setSpan(ForegroundColorSpan(colorSecondaryText2), 0, lhsTerm2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(colorText2), lhsTerm2.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Only the right-hand discussion title is clickable, and it opens the contact page
            // through ContactSpan.
            setSpan(ContactSpan(), lhsTerm2.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        policyText = text2

    }

    /**
     * This is declared after init, so buildMessage runs during construction and resolves its
     * resources and drawable when the view model is created.
     */
    val contactText: SpannableStringBuilder = buildMessage()

    val titleText = ObservableField("")


    val subtitleText = ObservableField("")

    val buttonText = ObservableField("")

    /**
     * Resolved once at construction, so a later theme change is not picked up by this instance.
     */
    val accentColor = ResourceUtils.getColor(R.attr.colorGrayBackgroundDarker)

    val checkedState = ObservableBoolean(false)

    /**
     * Returns 3.33 when the UI is in tablet mode and 2 otherwise.
     */
    fun getRatio(context: Context): Float {
        return if (UiHelper.isTabletUi(context)) {
            3.33f
        } else {
            2f
        }
    }

}
