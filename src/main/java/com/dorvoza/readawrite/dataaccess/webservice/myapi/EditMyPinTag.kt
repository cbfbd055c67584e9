/*
 * Request sending a token, a list of pinned tags and an integer tag type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class EditMyPinTag {
  class Request(
      val token: String?,
      val tag_list: List<PinTagData>,
      val tag_type: Int
  ) : BaseRequest()
}
