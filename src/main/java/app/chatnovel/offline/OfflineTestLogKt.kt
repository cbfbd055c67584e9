/*
 * Passes text to Logger2.logTagged under the fixed tag testOfflineJa.
 */
package app.chatnovel.offline

import app.utils.Logger2

fun logTestMessage(text: String) {
    Logger2.logTagged("testOfflineJa", text)
}
