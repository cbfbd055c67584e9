/*
 * Mutable holder of a name and a description, optional start and end dates, and nullable
 * EventRatingData.
 */
package com.dorvoza.readawrite.business.comments.model

import java.util.Date

class EventRatingModel {

    var data: EventRatingData? = null
    var end_date_time: Date? = null
    var start_date_time: Date? = null
    var name: String = ""
    var description: String = ""
}
