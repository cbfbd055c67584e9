/*
 * Parses the consent description HTML into a Spanned once, at construction, and carries an
 * observable loading flag that starts false.
 */
package app.consent

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableBoolean

class ConsentDescriptionState(
    consentDescription: String
) {
    val description: Spanned = HtmlCompat.fromHtml(consentDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)

    val loading = ObservableBoolean(false)
}
