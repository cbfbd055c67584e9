/*
 * Request body for downloading one chapter's content. It sends the chapter guid, the user token,
 * the device id and name, and an app key. The optional download_offline flag is left null by
 * default.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import android.os.Build

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class DownloadChapterContentRequest @JvmOverloads constructor(val chapter_guid: String,
                                    val token: String?,
                                    val device_id: String,
                                    val app_secure_key: String,
                                    val download_offline: Int? = null,
                                    val device_name: String = Build.MODEL) : BaseRequest()
