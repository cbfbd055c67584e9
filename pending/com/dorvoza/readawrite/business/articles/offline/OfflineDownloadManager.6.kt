package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.callback3.Result
import app.braberio.offline.OfflineArticleImageResync
import app.braberio.offline.OfflineChapterImageResync
import app.braberio.offline.logTestMessage
import app.articles.usecase.GetContent
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioCharacterData
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class OfflineDownloadManager {
    private val downloadedGuids = mutableSetOf<String>()

    /**
     * A SupervisorJob lets one failed background resync end without cancelling the others launched
     * in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
