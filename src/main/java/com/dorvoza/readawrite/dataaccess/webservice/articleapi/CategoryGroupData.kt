/*
 * Compares cache descriptors by version and path, so two nulls count as a match.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

fun CategoryGroupCachePathData.isSame(other: CategoryGroupCachePathData): Boolean {
    return version == other.version && cachePath == other.cachePath
}
