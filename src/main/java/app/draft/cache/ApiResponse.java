/*
 * Marker interface with no methods, shared by values kept in ItemCache.
 */
package app.draft.cache;

public interface ApiResponse {
}
