/*
 * Outcomes of an identity-card check, each carrying the server message; Unknown also keeps the
 * numeric code that matched no other status.
 */
package app.callback3

// 需要檢查身份證
sealed class IdCardStatus {
    data class WaitingIdCard(val message: String) : IdCardStatus()

    data class NeedVerifyIdCard(val message: String) : IdCardStatus()

    data class ContentNotSuitableForUser(val message: String) : IdCardStatus()

    data class NeedLoginAndVerifyIdCard(val message: String) : IdCardStatus()

    data class Unknown(val code: Int, val message: String) : IdCardStatus()
}
