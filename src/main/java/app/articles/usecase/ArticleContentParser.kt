/*
 * Parses raw article content off the main thread. ArticleContentExtractor decodes the string, the
 * character list is mapped to ChatCharacter models, and the fields plus the caller's key data
 * become a successful ArticleContent.
 */
package app.articles.usecase

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.chatnovel.message.ChatCharacter
import com.dorvoza.readawrite.business.articles.model.ArticleContent
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.mapToBusinessModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticleContentParser {
    suspend fun execute(
        content: String,
        isAdult: Boolean,
        keyData: GetContent.DecryptionKeyData?
    ): Result<Unit, ArticleContent> = withContext(Dispatchers.Default) {
        // A null extraction ends the whole call early with failure(Unit), and nothing after it
        // runs.
        val data = ArticleContentExtractor.extractContentSuspend(content, isAdult) ?: return@withContext failure(Unit)
        val characters: List<ChatCharacter> = mapToBusinessModels(data.character_list)
        val articleContent = ArticleContent(
            data.intro_article_content ?: "",
            characters,
            data.last_id_conversation,
            data.last_id_character,
            keyData
        )
        success(articleContent)
    }
}
