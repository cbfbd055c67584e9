/*
 * Turns a chat novel article's JSON into ArticleContentData through GsonHelper, and returns null
 * instead of throwing whenever parsing throws anything.
 */
package app.articles.usecase

import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ArticleContentData

object ChatNovelContentParser {

    @JvmStatic
    fun parseArticleContent(json: String?): ArticleContentData? {
        return try {
            GsonHelper.fromJson(json, ArticleContentData::class.java)
        } catch (_: Throwable) {
            null
        }
    }
}
