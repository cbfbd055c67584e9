/*
 * Subclassing TypeToken keeps ChatNovelChapterData's full type at runtime for Gson to parse into.
 */
package com.dorvoza.readawrite.business.articles

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelChapterData

internal class ChatNovelChapterTypeToken3 : TypeToken<ChatNovelChapterData>()
