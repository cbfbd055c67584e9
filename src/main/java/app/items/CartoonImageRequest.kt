/*
 * A download item that also carries the five decryption fields. url, modelIndex, chunkIndex,
 * moderation and fileSize are passed as key, width, height, position and pageHeight.
 */
package app.items

import android.graphics.Rect

import java.io.File

class CartoonImageRequest(
    url: String,
    modelIndex: Int?,
    chunkIndex: Int?,
    moderation: Int,
    fileSize: Int,
    rect: Rect,
    file: File,
    val optKey: String,
    val userId: String,
    val fileName: String,
    val articleGuid: String,
    val chapterGuid: String,
    preview: Boolean
) : ImageDownloadItem(
    key = url,
    width = modelIndex,
    height = chunkIndex,
    position = moderation,
    pageHeight = fileSize,
    rect = rect,
    file = file,

    isPreview = preview
)
