package com.dorvoza.readawrite.ui.reader.detail

/** 对话框状态类型 */
sealed class DialogEvent {
    /** 显示验证身份证对话框 */
    data class ShowVerifyIdCardDialog(
        val message: String
    ) : DialogEvent()

    /** 显示等待身份证对话框 */
    data class WaitingIdCardDialog(
        val message: String
    ) : DialogEvent()

    /** 隐藏对话框 */
    object HideDialog : DialogEvent()

    /**
     * 显示全屏错误
     *
     * @param message 错误訊息
     * @param canRetry 是否允許重試載入
     */
    data class ShowFullScreenError(
        val message: String,
        val canRetry: Boolean
    ) : DialogEvent()
}
