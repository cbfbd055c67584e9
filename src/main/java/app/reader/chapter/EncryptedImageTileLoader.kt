/*
 * Turns an image's tile rectangles into download requests and measures the image size. URLs ending
 * in ".enc" take an encrypted path: each tile becomes a CartoonImageRequest carrying the
 * decryption key data given at construction. Size is read by decrypting with the same five key
 * fields. Other URLs become plain ImageDownloadItem tiles and use the superclass size.
 */
package app.reader.chapter

import android.graphics.Point
import android.graphics.Rect
import app.articles.usecase.GetContent
import app.items.CartoonImageRequest
import app.items.ImageDownloadItem
import app.items.readEncryptedImageSize
import com.bumptech.glide.RequestManager
import java.io.File

internal class EncryptedImageTileLoader(
    glideRequest: RequestManager,
    private val decryptionKeyData: GetContent.DecryptionKeyData
) : CartoonLoader(glideRequest) {
    /**
     * isEncrypted is a case-sensitive suffix test, so "a.enc" matches while "a.ENC" and
     * "a.enc?x=1" do not.
     */
    companion object checker {
        fun isEncrypted(url: String): Boolean = url.endsWith(".enc")
    }

    override fun toItems(
        rects: List<Rect>,
        url: String,
        position: Int,
        file: File,
        keyStamp: Int?,
        version: Int?
    ): List<ImageDownloadItem> {
        // Builds one item per rect, so empty rects give an empty list. preview is true only when
        // there is more than one tile: three rects give three preview items, one rect gives one
        // non-preview item.
        return rects.mapIndexed { index, rect ->
            if (isEncrypted(url)) {
                // The key fields must match the values used when sizing.
                CartoonImageRequest(
                    url = url,
                    modelIndex = keyStamp,
                    chunkIndex = version,
                    moderation = position,
                    fileSize = index,
                    rect = rect,
                    file = file,
                    optKey = decryptionKeyData.optKey,
                    userId = decryptionKeyData.userId,
                    fileName = decryptionKeyData.fileName,
                    articleGuid = decryptionKeyData.articleGuid,
                    chapterGuid = decryptionKeyData.chapterGuid,
                    preview = rects.size > 1,
                )
            } else {
                // The same inputs land in differently named fields in the two branches: keyStamp
                // goes to width here and modelIndex above, version to height or chunkIndex, and
                // the tile index to pageHeight or fileSize.
                ImageDownloadItem(
                    key = url,
                    width = keyStamp,
                    height = version,
                    position = position,
                    pageHeight = index,
                    rect = rect,
                    file = file,
                    isPreview = rects.size > 1
                )
            }
        }
    }

    /**
     * Encrypted files are sized with the same optKey, userId, fileName, articleGuid and
     * chapterGuid that toItems puts into each request.
     */
    override fun computeSize(url: String, file: File): Point {
        return if (isEncrypted(url)) {
            file.readEncryptedImageSize(
                optKey = decryptionKeyData.optKey,
                userId = decryptionKeyData.userId,
                fileName = decryptionKeyData.fileName,
                articleGuid = decryptionKeyData.articleGuid,
                chapterGuid = decryptionKeyData.chapterGuid,
            )
        } else {
            super.computeSize(url, file)
        }
    }
}
