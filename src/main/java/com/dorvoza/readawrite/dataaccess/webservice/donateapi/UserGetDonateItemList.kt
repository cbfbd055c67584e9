package com.dorvoza.readawrite.dataaccess.webservice.donateapi

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonateItemDetailData
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * The donate items a reader can give (UserManager.fetchDonateItems): each item as the other donate
 * lists carry it, with the folder of their pictures.
 */
class UserGetDonateItemList {
    class Request(val token: String?) : BaseRequest()

    class Data(
        val donate_item_list: List<DonateItemDetailData>?,
        val donate_item_thumbnail_path: String?
    )
}
