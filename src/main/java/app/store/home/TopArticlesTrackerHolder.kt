package app.store.home

/**
 * Whether the store page has done its first full load; until then an activation loads every
 * section, afterwards only what changed.
 */
class TopArticlesTrackerHolder {
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun setInitialized(value: Boolean) {
        initialized = value
    }
}
