/*
 * The two kinds of fan tag, stored in each PinFanTagData's type.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

enum class FanTagType {
  MY_PIN_FAN_TAG,
  TOP_FAN_TAG
}
