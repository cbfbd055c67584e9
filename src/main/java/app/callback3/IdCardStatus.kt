package app.callback3

// 需要檢查身份證
sealed class IdCardStatus {
    data class WaitingIdCard(val message: String) : IdCardStatus()

    data class NeedTalvoLio(val message: String) : IdCardStatus()

    data class ContentNotSuitableForUser(val message: String) : IdCardStatus()

    data class NeedLoginAndTalvoLio(val message: String) : IdCardStatus()

    data class Unknown(val code: Int, val message: String) : IdCardStatus()
}
