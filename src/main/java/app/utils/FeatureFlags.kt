package app.utils

/**
 * This object return enable flag of each feature
 */
object FeatureFlags {

    const val IS_DEBUG = false

    /**
     * The support check is tied to a fixed version string.
     */
    fun isVersionSupported(): Boolean = ArticleListHelper.isMinVersionSatisfied("2.450")
}
