/*
 * Image helpers for a paged cartoon reader. They download image files through Glide, tell GIFs
 * from still images, read image sizes, decode whole bitmaps or rectangular regions from plain or
 * encrypted files, and bind items to image views. The chunking path goes calculateImageChunk, then
 * isNeedToSplitImage, then checkIsGif, which may download the file through
 * loadImageFileSyncWithRetry and downloadImageFile, so chunking can suspend on network I/O. The
 * encrypted variants wrap the file in EncryptedFileInputStream with the same five key fields and
 * close it once decoding is done.
 */
package app.items

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Movie
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import com.dorvoza.readawrite.R
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.articles.usecase.GetContent.DecryptionKeyData
import app.utils.DeviceId
import app.utils.UiHelper
import encryption.EncryptedFileInputStream

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Retries a failed download after a short delay until the retry count exceeds 3.
private suspend fun loadImageFileSyncWithRetry(context: Context, url: String, retryCount: Int = 0): Result<Unit, File> {
    // Attempts run with retryCount 0 through 4, so a URL that always fails is tried five times,
    // with a 200 ms pause between attempts.
    val result = downloadImageFile(context, url)
    if (result.isSuccess || retryCount > 3) {
        return result
    }
    delay(200)
    return loadImageFileSyncWithRetry(context, url, retryCount.inc())
}

suspend fun checkIsGif(url: String, fileFromDb: File?): Boolean = withContext(Dispatchers.IO) {
    // The extension checks match exact lowercase suffixes, so a URL ending in ".JPG" or with a
    // query string falls through to the content check below.
    if (url.endsWith(".gif")) {
        return@withContext true
    }
    if (url.endsWith(".jpeg") || url.endsWith(".jpg") || url.endsWith(".png")) {
        return@withContext false
    }
    // The caller's file is preferred, and only without one is the image downloaded using the
    // context held by DeviceId; a download that still fails after retries counts as not a GIF.
    val file = fileFromDb ?: loadImageFileSyncWithRetry(DeviceId.getInstance().context, url).success ?: return@withContext false
    val inputStream = FileInputStream(file)
    // The whole file is read into memory because Movie.decodeByteArray needs the complete byte
    // array.
    val buffer = ByteArrayOutputStream()
    val data = ByteArray(1024)
    while (true) {
        val length = inputStream.read(data)
        if (length == -1) {
            break
        }
        buffer.write(data, 0, length)
    }
    inputStream.close()
    // The image counts as a GIF exactly when Movie can decode its bytes.
    return@withContext Movie.decodeByteArray(buffer.toByteArray(), 0, buffer.size()) != null
}

fun File.createEncryptedDrawable(
    context: Context,
    optKey: String,
    userId: String,
    fileName: String,
    articleGuid: String,
    chapterGuid: String
): Drawable {
    // BitmapDrawable decodes the decrypted stream inside use, so the stream is closed after
    // decoding whether or not decoding succeeds.
    return EncryptedFileInputStream(
        file = this, optKey = optKey, userId = userId, fileName = fileName,
        articleGuid = articleGuid, chapterGuid = chapterGuid
    ).use { BitmapDrawable(context.resources, it) }
}

fun File.decodeBitmapFile(): Bitmap? {
    try {
        // BitmapFactory.decodeFile returns null rather than throwing when the data can't be
        // decoded, so callers must handle null on both paths.
        return BitmapFactory.decodeFile(path)
    } catch (e: IOException) {
        return null
    }
}

fun File.decodeEncryptedRegion(
    rect: Rect,
    optKey: String,
    userId: String,
    fileName: String,
    articleGuid: String,
    chapterGuid: String
): Bitmap? {
    // Same region decoding as decodeRegion, but the pixels come from the decrypted stream, which
    // is closed once the region is decoded.
    return EncryptedFileInputStream(
        file = this, optKey = optKey, userId = userId, fileName = fileName,
        articleGuid = articleGuid, chapterGuid = chapterGuid
    ).use { decodeRegionFromStream(it, rect) }
}

fun File.decodeRegion(rect: Rect): Bitmap? {
    try {
        // The file stream is closed as soon as the decoder is built, because newInstance reads the
        // data it needs up front.
        val decoder = FileInputStream(this).use { BitmapRegionDecoder.newInstance(it, false) }
        if (decoder == null) {
            return null
        }
        val options = BitmapFactory.Options()
        // Full decoding is requested so decodeRegion returns pixel data, not only dimensions.
        options.inJustDecodeBounds = false

        try {
            return decoder.decodeRegion(rect, options)
        } finally {
            // recycle in finally frees the decoder's native memory even if decodeRegion throws.
            decoder.recycle()
        }
    } catch (e: IOException) {
    }
    return null
}

/**
 * The caller owns and closes the stream; this only builds the decoder, decodes one rectangle and
 * recycles the decoder.
 */
private fun decodeRegionFromStream(inputStream: InputStream, rect: Rect): Bitmap? {
    try {
        val decoder = BitmapRegionDecoder.newInstance(inputStream, false)
        if (decoder == null) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        try {
            return decoder.decodeRegion(rect, options)
        } finally {
            decoder.recycle()
        }
    } catch (e: IOException) {
        return null
    }
}

fun File.readEncryptedImageSize(
    optKey: String,
    userId: String,
    fileName: String,
    articleGuid: String,
    chapterGuid: String
): Point {
    val options = BitmapFactory.Options()
    // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth and
    // outHeight, which stay -1 if the header can't be read.
    options.inJustDecodeBounds = true
    EncryptedFileInputStream(
        file = this, optKey = optKey, userId = userId, fileName = fileName,
        articleGuid = articleGuid, chapterGuid = chapterGuid
    ).use { BitmapFactory.decodeStream(it, null, options) }
    return Point(options.outWidth, options.outHeight)
}

fun File.readImageSize(): Point {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    // Reads only the header of the plain file, so no pixel memory is allocated just to learn the
    // size.
    BitmapFactory.decodeFile(absolutePath, options)
    return Point(options.outWidth, options.outHeight)
}

fun List<SizedItem>.sortImageItems(isDescending: Boolean = false): List<SizedItem> {
    if (isDescending) {
        // Descending order uses position alone, while ascending order breaks ties on spanSize.
        return sortedWith(compareBy<SizedItem> { it.position }.reversed())
    }
    return sortedWith(
        compareBy(
            SizedItem::position, SizedItem::spanSize
        )
    )
}

fun Context.loadImageDrawable(
    url: String, decryptionKeyData: DecryptionKeyData, onResourceReady: (Drawable) -> Unit, onLoadFailed: () -> Unit
) {
    // Glide delivers the cached or downloaded file, and decryption and decoding run inside the
    // callback. The retry icon is shown while loading.
    Glide.with(this).asFile().load(url).placeholder(UiHelper.getDrawable(R.drawable.ic_retry))
        .into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                val drawable = resource.createEncryptedDrawable(
                    this@loadImageDrawable,
                    decryptionKeyData.optKey,
                    decryptionKeyData.userId,
                    decryptionKeyData.fileName,
                    decryptionKeyData.articleGuid,
                    decryptionKeyData.chapterGuid
                )
                onResourceReady.invoke(drawable)
            }

            // Nothing from the file is kept by this target, so there is nothing to release when
            // the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoadFailed.invoke()
            }
        })
}

fun loadCartoonInto(imageView: ImageView, item: MangaImageItem?) {
    if (item == null) return

    // The state is set to waiting before the request so the item reflects an in-flight load until
    // a listener callback replaces it.
    item.state = MangaImageItem.MangaImageState.WaitingState
    Glide.with(imageView)
        .load(item.stateHolder)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                item.state = MangaImageItem.MangaImageState.DownloadedState
                // Returning false lets Glide still put the drawable into the view; the listener
                // only records state.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Drawable?>, isFirstResource: Boolean
            ): Boolean {
                item.state = MangaImageItem.MangaImageState.FailedState
                return false
            }
        })
        .into(imageView)
}

private suspend fun downloadImageFile(context: Context, url: String): Result<Unit, File> {
    // This turns Glide's callback into a suspending call. The isActive checks keep a late callback
    // from resuming a coroutine that was already cancelled or resumed.
    return suspendCancellableCoroutine { continuation ->
        Glide.with(context)
            .asFile()
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    if (continuation.isActive) {
                        continuation.resume(success(resource))
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (continuation.isActive) {
                        continuation.resume(failure(Unit))
                    }
                }
            })
    }
}

suspend fun calculateImageChunk(imageSize: Point, parentSize: Point, url: String?, file: File?): List<Rect> {
    val widthRatio = parentSize.x.toFloat() / imageSize.x.toFloat()
    // Chunk height is 70% of the image height scaled by the width ratio. For an 800x2000 image in
    // a 1080-wide parent, the ratio is 1.35 and the chunk height is 2000*0.945, which truncates to
    // 1890.
    val heightInPx = (imageSize.y.toDouble() * (widthRatio.toDouble() * 0.7)).toInt()
    val partSize = Point(parentSize.x, heightInPx)
    // If no split is needed, one rectangle covering the whole parent is returned.
    if (!isNeedToSplitImage(url, file, parentSize, partSize)) {
        return listOf(
            Rect(0, 0, parentSize.x, parentSize.y)
        )
    }
    val height = partSize.y
    // With a parent height of 6000 and a chunk height of 1890, div is 3 and rem is 330.
    val rem = parentSize.y % height
    val div = parentSize.y / height
    val parts = mutableListOf<Rect>()
    for (i in 0 until div) {
        // Each chunk's bottom is top + height - 1, so the three chunks above end at 1889, 3779 and
        // 5669.
        parts += Rect(0, i * height, parentSize.x, i * height + height - 1)
    }
    if (rem == 0) {
        return parts
    }
    // A remainder of 500 px or more becomes its own final chunk.
    if (rem >= 500) {
        parts += Rect(0, div * height, parentSize.x, div * height + rem - 1)
        return parts
    }
    // A short remainder is appended to the last chunk instead of becoming its own chunk.
    val last = parts.last()
    // In the example, the 330 px remainder stretches the last chunk's bottom from 5669 to 5999.
    val newLast = Rect(last.left, last.top, last.right, last.bottom + rem)
    val finalList = parts.toMutableList()
    finalList.removeAt(parts.lastIndex)
    finalList.add(newLast)
    return finalList
}

suspend fun isNeedToSplitImage(imageUrl: String?, imageFile: File?, screenSize: Point, partSize: Point): Boolean {
    // A split happens only when the screen height is more than twice the chunk height and the
    // image isn't a GIF. A null URL becomes empty, so no extension matches and the content check
    // decides.
    if (screenSize.y <= partSize.y * 2) {
        return false
    }
    if (checkIsGif(imageUrl.orEmpty(), imageFile)) {
        return false
    }
    return true
}
