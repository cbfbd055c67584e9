/*
 * Holds a request that sends a token with tag_type, and a response in which Gson reads the
 * tag_list JSON key into a PinTagData list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class GetMyPinTag {
  class Request(
      val token: String?,
      @SerializedName("tag_type") val tagType: Int,
  ) : BaseRequest()

  class Data(
      @SerializedName("tag_list") val pinTagList: List<PinTagData>,
  )
}
