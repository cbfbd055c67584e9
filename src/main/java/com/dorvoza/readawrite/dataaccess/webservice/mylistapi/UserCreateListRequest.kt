/*
 * Request body for creating a list. Every field is nullable except use_auto_thumbnail, which must
 * always be passed. Unlike the edit request, it has no list guid, sets the two cover colours, and
 * does not extend BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

class UserCreateListRequest(val token: String?,
                            val list_name: String?,
                            val list_description: String?,
                            val is_public: Int?,
                            val tag_list: List<CreateListTagData>?,
                            val main_category_id: Int?,
                            val cover_bg_color_1: String?,
                            val cover_bg_color_2: String?,
                            val use_auto_thumbnail: Int) {
}
