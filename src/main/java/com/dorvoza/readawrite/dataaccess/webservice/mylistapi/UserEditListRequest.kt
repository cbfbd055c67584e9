/*
 * Request body for editing a list. It has the create fields plus list_guid, but no cover colours.
 * Here use_auto_thumbnail is nullable, unlike in the create request.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserEditListRequest(val token: String?,
                          val list_guid: String?,
                          val list_name: String?,
                          val list_description: String?,
                          val is_public: Int?,
                          val tag_list: List<CreateListTagData>?,
                          val main_category_id: Int?,
                          val use_auto_thumbnail: Int?) : BaseRequest() {
}
