/*
 * Maps agreement data to rows, turning a null id into -1 and a null name or path into empty text.
 */
package app.consent

import com.dorvoza.readawrite.dataaccess.webservice.consentapi.AgreementData

fun List<AgreementData>.toAgreementItems(): List<AgreementItem> {
    return map {
        AgreementItem(
            it.agreementId ?: -1,
            it.agreementName.orEmpty(),
            it.agreementInfoPath.orEmpty()
        )
    }
}
