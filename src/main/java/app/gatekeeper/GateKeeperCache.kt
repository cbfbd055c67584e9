package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe in-memory cache for gatekeepers, organized by app_id.
 */
class GateKeeperCache {
    /**
     * The outer key is the app id and the inner key is the gatekeeper name. Each app's inner map
     * is replaced whole, never edited in place.
     */
    private val cacheByAppId: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    /**
     * Retrieve gatekeepers for a specific app_id from cache.
     * @param appId The application ID to retrieve gatekeepers for.
     * @return List of cached gatekeepers, or null if never cached for this app.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // A missing entry means "never cached". It returns null, not an empty list, so callers can
        // tell it apart from an app cached with no gatekeepers.
        val cached = cacheByAppId[appId]
        return if (cached != null) {
            // Copies the values into a new list, so later puts for this app do not change what the
            // caller holds. The order follows the map, not the input list.
            cached.values.toList()
        } else {
            null
        }
    }

    /**
     * Cache gatekeepers for a specific app_id.
     * @param appId The application ID.
     * @param gateKeeperList List of gatekeepers to cache for this app.
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // Builds a fresh map so readers see either the old set or the new one, never a mix.
        val appCache = ConcurrentHashMap<String, GateKeeper>()
        // If names repeat, the last gatekeeper with that name wins. An empty list still caches an
        // empty set for the app.
        gateKeeperList.forEach { gateKeeper ->
            appCache[gateKeeper.name] = gateKeeper
        }
        cacheByAppId[appId] = appCache
    }
}
