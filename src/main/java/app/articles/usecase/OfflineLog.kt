/*
 * Writes log messages under the OfflineContent tag through Logger2.
 */
package app.articles.usecase

import app.utils.Logger2

fun log(text: String) {
    Logger2.logTagged("OfflineContent", text)
}
