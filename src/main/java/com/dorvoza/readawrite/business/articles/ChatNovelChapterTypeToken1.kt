/*
 * Subclassing TypeToken captures ChatNovelChapterData as a runtime Type that Gson can parse into.
 */
package com.dorvoza.readawrite.business.articles

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData

internal class ChatNovelChapterTypeToken1 : TypeToken<ChatNovelChapterData>()
