/*
 * Extension properties that give NewsFeedAPI a fixed name, which is reused as its display name.
 */
package newsfeed

import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedAPI

val NewsFeedAPI.name: String
    get() = "NewsFeed"
val NewsFeedAPI.displayName: String
    get() = name
