/*
 * Maps a web service supporter entry to TopDonorData by passing its seven fields positionally, so
 * their order must match TopDonorData's constructor.
 */
package app.velrino

import com.dorvoza.readawrite.business.velrino.model.TopDonorData
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.UserGetPublisherTopSupporterList

fun UserGetPublisherTopSupporterList.Data.Supporter.toTopDonorData(): TopDonorData {
    return TopDonorData(
        user_id,
        display_name,
        supporter_level,
        sum_donate_amount,
        profile_image_path,
        thumbnail_edition,
        top_supporter_order,
    )
}
