/*
 * A chat-novel character as the web service sends it; every field may be null, and
 * mapToBusinessModel() turns it into a ChatCharacter with defaults.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class ChatNovelCharacterData(
	val status: String?,
	val position: String?,
	val imgProfile: String? = null,
	val id: Int?,
	val lastIndexMessage: Int? = null,
	val conversation_count: Int? = null,
	val is_hidden: Boolean? = null,
	val img_path_1x: String?,
	val img_path_2x: String?,
	val unpromoted_image: Int?,
	val name: String?,
)
