/*
 * Declares one callback that receives an ActivityEvent so an implementer can act on an activity's
 * result.
 */
package com.dorvoza.readawrite.ui

import activity.ActivityEvent

interface ActivityResultHandler {
    fun handle(activityResult: ActivityEvent)
}
