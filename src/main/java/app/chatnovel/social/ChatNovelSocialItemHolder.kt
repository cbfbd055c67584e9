/*
 * Plain wrapper class holding one ChatNovelSocialItemModel, with no behaviour of its own.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel

class ChatNovelSocialItemHolder(val item: ChatNovelSocialItemModel)
