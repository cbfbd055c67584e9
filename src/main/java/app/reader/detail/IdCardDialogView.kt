package app.reader.detail

/**
 * id-card dialog view interface
 */
interface IdCardDialogView {

    /**
     * A null message means the dialog shows its default text.
     */
    fun showDialogNeedCheckIdCard(message: String? = null)

    // MARK: - GENERAL
    fun showMessage2(title: String)
    fun hideDialog()
    fun dismissDialog()

    fun showDialogWaitingResultCheckIdCard(message: String? = null)
}
