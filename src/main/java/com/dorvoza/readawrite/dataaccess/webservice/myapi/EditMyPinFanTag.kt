/*
 * Request sending a token with a list of pinned fan tags, each carrying a color and a type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class EditMyPinFanTag {
  class Request(
      val token: String?,
      val fantag_list: List<PinFanTagData>
  ) : BaseRequest()
}
