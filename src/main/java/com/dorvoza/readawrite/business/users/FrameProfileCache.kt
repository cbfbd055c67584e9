package com.dorvoza.readawrite.business.users

import app.utils.BoundedLinkedMap

object FrameProfileCache {
    // Each value pairs the day number the entry was cached on with the frame
    val cache = BoundedLinkedMap<String, Pair<String, ShortcutSetting>>(5_000)
}
