/*
 * Names which of the three LoadStates slots a load updates.
 */
package paging

enum class LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
