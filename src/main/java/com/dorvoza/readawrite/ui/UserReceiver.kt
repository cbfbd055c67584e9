package com.dorvoza.readawrite.ui

import com.dorvoza.readawrite.business.users.ShortcutSetting

/**
 * Interface to receiving user data.
 */
interface UserReceiver {

    /**
     * Inform current user.
     */
    fun setUser(shortcut: ShortcutSetting?)
}
