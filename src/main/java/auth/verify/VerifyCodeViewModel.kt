/*
 * Drives a two-factor passcode screen. It sets the title and send-button label from the verify
 * type, enables submit once six characters are entered, and runs two CountDownTimers: a 10-minute
 * code expiry and a 1-minute resend cooldown. Each tick rebuilds a spannable label: timerText for
 * the expiry countdown and errorText for the resend line. When no cooldown is running, the resend
 * line is a clickable link. Clicking it calls the listener and restarts both timers. In Enable
 * mode nothing counts down and sending stays disabled until resetExpiryTimer is called. The view
 * should call cancelTimers when it goes away, because the timers otherwise keep ticking.
 */
package auth.verify

import app.twofactor.PasscodeVerifyCallback
import app.twofactor.PasscodeVerifyType
import android.os.Build
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class VerifyCodeViewModel(
    val type: PasscodeVerifyType,
    val email: String,
    val referenceText: String?,
    val listener: PasscodeVerifyCallback
) {
    val title = when (type) {
        PasscodeVerifyType.Enable -> UiHelper.getString(R.string.passcode_verify_title_2fa_set)
        PasscodeVerifyType.Disable -> UiHelper.getString(R.string.passcode_verify_title_2fa_cencel)
        PasscodeVerifyType.Verify -> UiHelper.getString(R.string.passcode_verify_title_2fa_login)
    }!!

    val sendButtonText = when (type) {
        PasscodeVerifyType.Enable -> ObservableField(UiHelper.getString(R.string.button_continue))
        PasscodeVerifyType.Disable -> ObservableField(UiHelper.getString(R.string.passcode_cancel_title))
        PasscodeVerifyType.Verify -> ObservableField(UiHelper.getString(R.string.button_confirm))
    }

    val timerText = ObservableField<SpannableStringBuilder?>()

    val codeInput = ObservableField<String?>()

    private val errorText = ObservableField<SpannedString?>()

    /**
     * Sending is disabled only in Enable mode, where resetExpiryTimer turns it on.
     */
    val sendEnabled = ObservableBoolean(type != PasscodeVerifyType.Enable)
    val resendEnabled = ObservableBoolean(false)
    val submitEnabled = ObservableBoolean(false)

    private var expiryTimer: CountDownTimer? = null
    private var resendTimer: CountDownTimer? = null

    /**
     * The expiry countdown starts at once except in Enable mode. The resend line is built with no
     * time, so it starts out as the clickable link.
     */
    init {
        if (type != PasscodeVerifyType.Enable) {
            startExpiryTimer()
        }
        buildResendLabel()

        // Submit is enabled exactly when the input has six characters; a null input counts as 0.
        // For example, "12345" gives false, "123456" gives true and "1234567" gives false.
        codeInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observedField = sender as ObservableField<String>
                submitEnabled.set((codeInput.get()?.length ?: 0) == 6)
            }
        })
    }

    private fun startExpiryTimer() {
        // The running timer is cancelled first, so a restart never leaves two expiry timers
        // updating the same label. The timer runs 10 × 60000 = 600000 ms and ticks each second.
        cancelExpiryTimer()
        val sec = 1000L
        val min = sec * 60
        expiryTimer = object : CountDownTimer(10 * min, sec) {
            override fun onTick(remainingMilliseconds: Long) {
                // Example: 125000 ms left gives 125 s, which is 2 min 5 s and is shown as "
                // 02:05". The leading space separates the time from the icon.
                val remainingSeconds = remainingMilliseconds / 1000

                val min = remainingSeconds / 60
                val sec = remainingSeconds % 60

                buildTimerLabel(" %02d:%02d".format(min, sec))
            }

            // When the code expires, the countdown becomes the waiting placeholder, resend and
            // submit are both enabled, and the send button is relabelled as resend.
            override fun onFinish() {
                buildTimerLabel(null)

                resendEnabled.set(true)
                submitEnabled.set(true)
                sendButtonText.set(UiHelper.getString(R.string.btn_resend))
            }
        }
        expiryTimer?.start()
    }

    private fun startResendTimer() {
        cancelResendTimer()
        val sec = 1000L
        val min = sec * 60
        // The resend cooldown lasts 60000 ms. Its ticks go to the resend line instead of
        // timerText.
        resendTimer = object : CountDownTimer(1  * min, sec) {
            override fun onTick(remainingMilliseconds: Long) {
                val remainingSeconds = remainingMilliseconds / 1000

                val min = remainingSeconds / 60
                val sec = remainingSeconds % 60

                buildResendLabel(" %02d:%02d".format(min, sec))
            }

            override fun onFinish() {
                // Rebuilding with no time turns the resend line back into the clickable link.
                buildResendLabel(null)
            }
        }
        resendTimer?.start()
    }

    private fun cancelExpiryTimer() {
        expiryTimer?.cancel()
        expiryTimer = null
    }

    private fun cancelResendTimer() {
        resendTimer?.cancel()
        resendTimer = null
    }

    /**
     * A null or empty time shows the placeholder. Otherwise a pink-tinted icon is followed by the
     * pink time text.
     */
    private fun buildTimerLabel(time: String? = null) {
        if (time != null && time.isNotEmpty()) {
            val str1 = SpannableStringBuilder()

            val color = UiHelper.getColor(R.color.text_primary_pink)
            val icon = UiHelper.getDrawable(R.drawable.ic_timer)

            icon.setTint(color)

            // Above Android Q the icon is shifted up 2 px and center-aligned. On Q and below it is
            // shifted up 5 px and bottom-aligned. In both cases the ImageSpan draws in place of
            // the single appended space.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                icon.setBounds(0, -2, icon.intrinsicWidth, icon.intrinsicHeight)

                val span = ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER)
                str1.append(" ", span, 0)
            } else {
                icon.setBounds(0, -5, icon.intrinsicWidth, icon.intrinsicHeight)

                val span = ImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM)
                str1.append(" ", span, 0)
            }

            val timerStart = str1.length
            str1.append(time)

            val timerSpan = ForegroundColorSpan(color)
            // The color span covers only the time text that follows the icon.
            str1.setSpan(timerSpan, timerStart, str1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            timerText.set(str1)
        } else {
            timerText.set(buildTimerPlaceholder())
        }
    }

    /**
     * The placeholder icon is drawn untinted and is left out if the drawable is null. The
     * "waiting" text is gray, read from a theme attribute.
     */
    fun buildTimerPlaceholder(): SpannableStringBuilder {
        val str = SpannableStringBuilder()

        val icon = UiHelper.getDrawable(R.drawable.ic_timer)
        if (icon != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)

                val span = ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER)
                str.append(" ", span, 0)
            } else {
                icon.setBounds(0, -5, icon.intrinsicWidth, icon.intrinsicHeight)

                val span = ImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM)
                str.append(" ", span, 0)
            }
        }

        val timerColor = ResourceUtils.getColorById(R.attr.text_primary_gray)
        val timerStart = str.length

        str.append(" " + UiHelper.getString(R.string.button_waiting_a_moment))
        str.setSpan(ForegroundColorSpan(timerColor), timerStart, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return str
    }

    /**
     * With a null time, the resend line is a link with no underline. With a time, it is pink text
     * followed by a timer icon and the remaining cooldown.
     */
    private fun buildResendLabel(time: String? = null) {
        val str: String = UiHelper.getString(R.string.passcode_resend_label)

        if (time == null) {
            val str1 = SpannableStringBuilder()

            val span = object : ClickableSpan() {
                private val color = ResourceUtils.getColorById(R.attr.text_action_active_2)

                override fun onClick(view: View) {
                    // The link asks the listener to send a new code. It then restarts both timers,
                    // and the resend timer's first tick replaces the link with the countdown.
                    listener.onAuthEnabled(type, referenceText)

                    startExpiryTimer()
                    startResendTimer()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }

            val resendStart = str1.length
            str1.append(str)
            str1.setSpan(span, resendStart, str1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            errorText.set(SpannedString(str1))
        } else {
            val str1 = SpannableStringBuilder()

            val resendColor = UiHelper.getColor(R.color.text_primary_pink)
            val resendStart = str1.length
            val resendSpan = ForegroundColorSpan(resendColor)

            var bound = 0
            // The values 2 and 0 are DynamicDrawableSpan.ALIGN_CENTER and ALIGN_BOTTOM, the same
            // alignments buildTimerLabel picks for each API level.
            var mode = 2
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                bound = -5
                mode = 0
            }

            val icon = UiHelper.getDrawable(R.drawable.ic_timer)
            if (icon != null) {
                icon.setTint(resendColor)
                icon.setBounds(0, bound, icon.intrinsicWidth, icon.intrinsicHeight)
            }

            str1.append(str)
            str1.append(" ")

            if (icon != null) {
                val iconSpan = ImageSpan(icon, mode)
                // A separate space is appended to carry the icon, so the space before it stays a
                // visible gap after the label.
                str1.append(" ")
                str1.setSpan(iconSpan, str1.length - 1, str1.length, 0)
            }

            str1.append(time)
            // The pink span runs from the start, so it colors the label, the icon space and the
            // time together.
            str1.setSpan(resendSpan, resendStart, str1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // SpannedString stores a copy of the spans that later edits to the builder don't
            // change.
            errorText.set(SpannedString(str1))
        }
    }

    fun bindErrorText(textView: TextView): ObservableField<SpannedString?> {
        // LinkMovementMethod is what lets the ClickableSpan in the resend line receive taps, so
        // the error text must be bound through this method.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return errorText
    }

    /**
     * Stops both countdowns. Without this call, their callbacks keep setting fields on this view
     * model after the screen is gone.
     */
    fun cancelTimers() {
        cancelExpiryTimer()
        cancelResendTimer()
    }

    /**
     * Enables sending and restarts the 10-minute expiry; the resend cooldown is left as it is.
     */
    fun resetExpiryTimer() {
        sendEnabled.set(true)

        startExpiryTimer()
    }

}
