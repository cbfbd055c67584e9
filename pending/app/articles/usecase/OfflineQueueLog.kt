package app.articles.usecase

import app.braberio.offline.logTestMessage

/** The offline download queue's log: its lines go to the offline feature's log tag. */
object OfflineLog {
    fun log(message: String) = logTestMessage(message)
}
