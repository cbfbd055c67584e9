/*
 * Mutable holder of an animation frame count and two file names, with zero and empty defaults.
 */
package com.dorvoza.readawrite.business.comments.model

class EventRatingItemData {

    var animation_frame_count: Int = 0
    var file_name: String = ""
    var animation_file_name: String = ""
}
