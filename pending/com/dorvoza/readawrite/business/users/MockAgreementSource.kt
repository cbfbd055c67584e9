/*
 * Supplies a fixed, in-memory register agreement payload and three constant flags, so nothing here
 * reaches the network.
 */
package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.dataaccess.webservice.consentapi.Agreement
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.UserGetRegisterAgreementData

internal object MockAgreementSource {
    const val SKIP_CONSENT = false
    const val ALLOW_AGREEMENT_SKIP = false
    /**
     * Derived from SKIP_CONSENT: with it false this is true && true, so true; setting SKIP_CONSENT
     * to true would make it false.
     */
    const val AGREEMENT_REQUIRED = true && !SKIP_CONSENT

    fun getRegisterAgreementData(): UserGetRegisterAgreementData {
        // Two agreements whose seq and c_order both run 1 then 2, each description holding HTML
        // paragraphs.
        return UserGetRegisterAgreementData(
            agreement_list = listOf(
                Agreement(
                    seq = 1,
                    c_order = 1,
                    header = "[MOCK] ข้อตกลงและเงื่อนไขการใช้บริการ",
                    description = "<p>ข้อความปลอมสำหรับเทสจอ consent เท่านั้น</p><p>ย่อหน้าที่สอง ไว้ดูว่า webview เลื่อนได้และสีตัวอักษรเปลี่ยนตามธีม</p>"
                ),
                Agreement(
                    seq = 2,
                    c_order = 2,
                    header = "[MOCK] นโยบายความเป็นส่วนตัว",
                    description = "<p>ข้อความปลอมสำหรับเทสจอ consent เท่านั้น</p>"
                )
            )
        )
    }
}
