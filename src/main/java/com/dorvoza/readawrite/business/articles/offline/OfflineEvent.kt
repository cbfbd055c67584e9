package com.dorvoza.readawrite.business.articles.offline

/** What happened to an offline download, as the reader's fallback and the download manager react to it. */
enum class OfflineEvent {
    Started,
    Completed,
    Errored,
    Cancelled,
}
