/*
 * Renders a list of agreements as one themed HTML page and forwards the accept and decline actions
 * to the supplied callbacks. The caller builds the HTML, shows a dialog fragment, then hands that
 * fragment back through setDialog. After that, each action runs its callback and dismisses the
 * dialog. Before setDialog is called, the dismiss step does nothing.
 */
package app.consent

import androidx.fragment.app.DialogFragment
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.Agreement

class AgreementDialog(
    private val agreements: List<Agreement>,
    private val onAcceptListener: () -> Unit,
    private val onSkipListener: () -> Unit,
) : ConsentActionListener {

    private var dialog: DialogFragment? = null
    /**
     * Resolved once at construction and reused for the div, p and span rules, so every text
     * element in the page shares the theme's primary text color.
     */
    private val textColor = UiHelper.toHexColorString(ResourceUtils.getResourceColor(R.attr.app_text_primary))

    /**
     * The callback runs before the dismiss; with no dialog set, only the callback runs.
     */
    override fun onAgree() {
        onAcceptListener()
        dialog?.dismiss()
    }

    override fun onDecline() {
        onSkipListener()
        dialog?.dismiss()
    }

    /**
     * Makes two passes over the same agreements: a linked index, then a horizontal rule, then one
     * block per agreement. Each block carries an id attribute and is followed by its description,
     * inserted unchanged. An agreement with id 7 gets a link to "#7" that jumps to the block with
     * id "7". An empty list gives only the style, the rule and an empty container.
     */
    fun buildHtml(): String {
        var subH = """<html><style>.my_agreement div{color: $textColor !important;}.my_agreement p{color: $textColor !important;}.my_agreement span{color: ${textColor} !important;}html{background-color:${UiHelper.toHexColorString(ResourceUtils.getResourceColor(R.attr.app_app_background_primary))} !important;}</style><div style="margin-bottom: 30px;">"""

        for (agreement in agreements) {
            val color = UiHelper.toHexColorString(ResourceUtils.getResourceColor(R.attr.app_text_link))
            subH += """<div style="padding-bottom:10px;font-size: 18px;">
            <div style="margin-bottom: 10px;">
            <a style="color: $color;" href="#${agreement.agreementId}">• ${agreement.agreementName}</a>
            </div>"""
        }
        subH += """<hr style="height:2px;border-width:0;color:black;background-color:black"><div class="my_agreement">"""
        for (agreement in agreements) {
            subH += """<div id="${agreement.agreementId}" style="margin-bottom: 10px;font-weight: bold;font-size: 18px;">
        ${agreement.agreementName}
 </div>${agreement.agreementDescription}"""
        }
        // Closes the my_agreement container and the outer margin div opened in the header string.
        subH += "</div></div></html>"

        return subH
    }

    override fun setDialog(dialog: DialogFragment) {
        this.dialog = dialog
    }
}
