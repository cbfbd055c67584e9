/*
 * Fetches the list of emojis. Request carries no fields beyond BaseRequest, and each EmojiListData
 * gives an emoji's id, name, order and path.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetEmojiList {

    class Request : BaseRequest()


    class Data(val emoji_list: List<EmojiListData>?)

    class EmojiListData(val emoji_id: Int?,
                        val emoji_name: String?,
                        val emoji_order: Int?,
                        val emoji_path: String?)
}
