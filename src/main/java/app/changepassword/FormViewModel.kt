/*
 * Holds the observable state of a password form for data binding: a loading flag, three password
 * texts, submit enablement, error text, flag and count, a step number, a visibility flag and
 * strength label, colour and width. Only loading and submit enablement have setters here, and
 * callers set the other public @JvmField observables directly.
 */
package app.changepassword

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class FormViewModel {

    @JvmField val isLoading = ObservableBoolean(false)
    @JvmField val oldPassword = ObservableField<String>("")
    @JvmField val newPassword = ObservableField<String>("")
    @JvmField val confirmPassword = ObservableField<String>("")
    @JvmField val isSubmitEnabled = ObservableBoolean(false)
    @JvmField val errorMessage = ObservableField<String>("")
    @JvmField val passwordError = ObservableBoolean(false)
    /**
     * ObservableInt() starts at 0, so errorCount, strengthColor and strengthWidth all begin at
     * zero.
     */
    @JvmField val errorCount = ObservableInt()
    @JvmField val step = ObservableInt(0)
    @JvmField val isVisible = ObservableBoolean(false)
    /**
     * Starts null, unlike the password and error texts above, which start as an empty string.
     */
    @JvmField val strengthDescription = ObservableField<String>()
    @JvmField val strengthColor = ObservableInt()
    @JvmField val strengthWidth = ObservableInt()
    @JvmField val strengthReady = ObservableBoolean(false)
    private val isOldPasswordVisible = ObservableBoolean(false)
    private val oldPasswordIcon = ObservableField<Drawable>()
    private val isNewPasswordVisible = ObservableBoolean(false)
    private val newPasswordIcon = ObservableField<Drawable>()
    private val isConfirmPasswordVisible = ObservableBoolean(false)
    private val confirmPasswordIcon = ObservableField<Drawable>()

    fun setLoading(isLoading: Boolean) {
        this.isLoading.set(isLoading)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        isSubmitEnabled.set(enabled)
    }
}
