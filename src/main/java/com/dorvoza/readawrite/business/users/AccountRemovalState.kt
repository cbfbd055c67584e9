/*
 * Closed set of four singleton account-removal states, so a when over them needs no else branch.
 */
package com.dorvoza.readawrite.business.users

sealed class AccountRemovalState {
    object Initial : AccountRemovalState()
    object Pending : AccountRemovalState()
    object Rejected : AccountRemovalState()
    object Approved : AccountRemovalState()
}
