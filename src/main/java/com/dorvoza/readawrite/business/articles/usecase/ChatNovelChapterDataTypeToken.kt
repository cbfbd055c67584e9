/*
 * Subclassing TypeToken keeps ChatNovelChapterData's type at runtime so Gson can build it.
 */
package com.dorvoza.readawrite.business.articles.usecase

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData

class ChatNovelChapterDataTypeToken : TypeToken<ChatNovelChapterData>()
