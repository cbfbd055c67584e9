/*
 * Pairs a target id with an optional color string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

data class EditShortcutData(
  val target_id: Int,
  val color: String?)
