/*
 * Two acceptance outcomes, each carrying its integer code in status.
 */
package com.dorvoza.readawrite.dataaccess.webservice.consentapi

enum class AgreementAcceptStatus(val status: Int) {
    ACCEPT(1),
    SKIP(2)
}
