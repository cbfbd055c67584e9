/*
 * Three singleton states for an operation: succeeded, failed or still pending.
 */
package app.api

sealed class Result {

    object SUCCESS : Result()

    object FAILED : Result()

    object PENDING : Result()
}
