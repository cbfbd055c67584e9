/*
 * Decides whether a campaign is running at this moment, returning false for null data.
 */
package campaign

import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData
import dateutil.DateUtils

object CampaignFilter {

    fun isUpcoming(data: CampaignData?): Boolean {
        if (data == null) return false
        val start = DateUtils.parseDate(data.start_datetime)
        val end = DateUtils.parseDate(data.end_datetime)
        val today = DateUtils.now()
        // A null start counts as started and a null end as never ending; a bound equal to now
        // counts as reached.
        val started = start == null || start.time <= today.time
        val ended = end != null && end.time <= today.time

        // Campaign 66 gets its event name filter set here.
        if (data.campaign_id == 66) {
            data.event_name_filter = "WHATTHEDUCK"
        }

        return started && !ended
    }
}
