/*
 * Passes each emitted theme value to ResourceUtils.applyTheme and keeps no state.
 */
package com.dorvoza.readawrite.business.users

import app.binding.adapters.ResourceUtils

class UserThemeCollector {
    suspend fun emit(value: Int) {
        ResourceUtils.applyTheme(value)
    }
}
