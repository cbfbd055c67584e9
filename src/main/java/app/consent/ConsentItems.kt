/*
 * Builds one consent row per detail record and parses its HTML body. A null id becomes -1 and null
 * strings become empty text; all rows share one onCheckAcceptListener.
 */
package app.consent

import androidx.core.text.HtmlCompat
import app.utils.UiHelper
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentDetailData

fun List<ConsentDetailData>.toConsentItems(onCheckAcceptListener: () -> Unit): List<ConsentItem> {
    return mapIndexed { index, consentDetailData ->
        ConsentItem(
            consentName = consentDetailData.consentName.orEmpty(),
            consentId = consentDetailData.consentId ?: -1,
            consentDescription = HtmlCompat.fromHtml(consentDetailData.consentHtmlBody.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY),
            acceptStatus = ConsentChoice.fromValue(consentDetailData.acceptStatus),
            warningMessage = consentDetailData.warningMessage.orEmpty(),
            onCheckAcceptListener = onCheckAcceptListener
        ).apply {
            // Only the last row gets opacity set, to 40dp in pixels; in a three-item list that is
            // index 2.
            if (lastIndex == index) {
                opacity.set(UiHelper.dpToPx(40f))
            }
        }
    }
}
