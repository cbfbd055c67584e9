/*
 * Posted when the social post editor closes; data stays null unless a valid post was saved.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel

class ChatNovelSocialUpdatedEvent(val data: ChatNovelSocialItemModel?)
