/*
 * Request sends a token, an optional result_per_page that defaults to null, and a next_token. Data
 * returns a next_token and a file list, where each entry has three image paths, a name, a size and
 * a modified date string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherLoadUserChatImage {

  data class Request(
      val token: String,
      val result_per_page: Int? = null,
      val next_token: String?,
  ) : BaseRequest()

  data class Data(val next_token: String?, val file_list: List<FileListData>?)

  data class FileListData(
      val modified_date: String?,
      val image_path_1x: String?,
      val image_path_2x: String?,
      val image_path_original: String?,
      val file_name: String?,
      val size: Int?,
  )
}
