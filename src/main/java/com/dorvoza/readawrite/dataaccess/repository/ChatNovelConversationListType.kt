/*
 * Gives Gson the full generic type List<ChatNovelConversationData>, which a plain class literal
 * would lose to type erasure.
 */
package com.dorvoza.readawrite.dataaccess.repository

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelConversationData

class ChatNovelConversationListType : TypeToken<List<ChatNovelConversationData>>()
