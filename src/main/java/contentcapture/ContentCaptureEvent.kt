/*
 * Records one view appearing or disappearing, with id, time and optional structure.
 */
package contentcapture

import androidx.core.view.ViewStructureCompat

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ViewEventType,
    val structureCompat: ViewStructureCompat?
)
