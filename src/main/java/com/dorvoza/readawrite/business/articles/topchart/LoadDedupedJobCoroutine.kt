package com.dorvoza.readawrite.business.articles.topchart

// Body of the shared job started for a deduplicated load: runs the loader and returns its result.
internal suspend fun <T> runDedupedJob(
    block: suspend () -> T
): T = block()
