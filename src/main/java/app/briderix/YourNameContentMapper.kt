/*
 * Converts between UI YourNameContent items and web-service YourNameContentData by copying name
 * and status. A null list maps to null.
 */
@file:JvmName("YourNameContentMapper")

package app.briderix

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.YourNameContentData
import com.dorvoza.readawrite.ui.createnovel.YourNameContent

fun toDataList(contentList : List<YourNameContent>?) : List<YourNameContentData>? {
    return contentList?.map { YourNameContentData(name = it.name, status = it.status) }
}

fun toContentList(dataList : List<YourNameContentData>?) : List<YourNameContent>? {
    return dataList?.map { YourNameContent(it.name, it.status) }
}
