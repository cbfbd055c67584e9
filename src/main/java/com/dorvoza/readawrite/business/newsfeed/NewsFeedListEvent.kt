package com.dorvoza.readawrite.business.newsfeed

import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem

/** Posted when the app comes to the foreground with news: the whole list and the items to pop up. */
class NewsFeedListEvent(
    val list: List<NewsFeedDataModel>,
    val popUpList: List<NewsFeedAdapterItem>,
)
