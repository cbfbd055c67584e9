/*
 * Mutable model of a donate code event: a name, a description, optional start and end times, and
 * optional item detail.
 */
package com.dorvoza.readawrite.dataaccess.webservice.s3api

import java.util.Date

class DonateCodeEventModel
{
    var name: String = ""
    var start_date_time: Date? = null
    var end_date_time: Date? = null
    var description: String = ""

    var data: DonateCodeItemDataDetail? = null
}
