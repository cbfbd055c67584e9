/*
 * Takes a login session and returns Unit without using it.
 */
package com.dorvoza.readawrite.business.users

@Suppress("RedundantSuspendModifier")
private suspend fun userFlowSuspend(it: LoginSession) {
}
