/*
 * Holds a request that sends only a token, and a response in which Gson reads the fantag_list JSON
 * key into pinFanTagList.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class GetMyPinFanTag {
  class Request(
      val token: String?,
  ) : BaseRequest()

  class Data(
      @SerializedName("fantag_list") val pinFanTagList: List<PinFanTagData>,
  )
}
