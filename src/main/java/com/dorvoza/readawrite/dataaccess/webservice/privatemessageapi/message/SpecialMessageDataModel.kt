/*
 * Carries the details of one sticker or image message part: class name, image URL, sticker id and
 * title, version, and pixel width and height.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message

class SpecialMessageDataModel(
    val class_name: String,
    val image_url: String,
    val sticker_id: Int,
    val sticker_title: String,
    val version: Int,
    val width: Int,
    val height: Int
)
