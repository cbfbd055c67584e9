/*
 * Declares callbacks with no arguments for the confirm, cancel, retry, close and dismiss actions
 * of an article detail dialog.
 */
package app.reader.detail

interface ArticleDetailActionListener {
    fun onConfirm ()
    fun onCancel ()
    fun onRetry ()
    fun onClose3 ()

    fun onDismiss ()
}
