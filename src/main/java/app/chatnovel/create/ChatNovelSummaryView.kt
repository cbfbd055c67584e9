/*
 * Screen contract for the chat novel summary. It merges message, chapter, date-item, confirm, tag,
 * chat-action and character-edit callbacks into one interface, so an implementer must answer all
 * of them. Its own methods cover closing and back handling, opening articles, error and
 * notification display, the character bar, the character list and zoom.
 */
package app.chatnovel.create

import app.chatnovel.reader.CreateChatNovelCharacterModel
import app.coin.ui.ChapterTagListener
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterDialogFragment
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CreateNovelCharacterInitialData
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.reader.chapter.ZoomActivityInitialData
import app.model3.ListItem2

interface ChatNovelSummaryView : ChatNovelMessageViewModel, ChapterActionListener, CreateChapterCallback,
    DateItemChangeListener, ConfirmListener, ChapterTagListener, ChatNovelActionListener, CharacterDialogFragment.CharacterEditListener {
    fun close()
    fun onBackPressed2()
    fun openArticleReader(article: Article, text: String, isLocalArticle: Boolean)
    fun openArticle(article: Article)
    fun showMessage(guid: String?, poll: CreateChatNovelCharacterModel)

    /**
     * poll may be null here, unlike in showMessage.
     */
    fun showSelector(poll: CreateChatNovelCharacterModel?)
    fun showError(article: DateItemViewModel)
    /**
     * isCoolDown may be null; it is passed along with the item it concerns.
     */
    fun showNotification(article: DateItemViewModel, isCoolDown: NotificationDelayLevel?)

    // Character
    fun setCharacters(characters: List<ChatNovelCharacterModel>)
    /**
     * Takes the full character list, the selected character and the editing flag together in one
     * call.
     */
    fun showCharacters(characters: List<ChatNovelCharacterModel>, selected: ChatNovelCharacterModel, isEditing: Boolean)
    fun openCharacterCreate(initialData: CreateNovelCharacterInitialData, selectArticleType: SelectArticleType)
    fun openCharacterEditor(initialData: CreateNovelCharacterInitialData, selectArticleType: SelectArticleType)

    // list
    fun refresh()
    fun showEmptyState()
    fun showCharacterList(items: List<ListItem2>, isEditing: Boolean)
    fun openZoom(data: ZoomActivityInitialData)

    // dialog
    fun dismiss()
}
