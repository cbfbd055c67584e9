/*
 * Converts parsed search results into the app's video models, dropping incomplete items first so
 * the non-null assertions in the single-item converters cannot fail.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

import app.google.youtube.VideoId
import app.google.youtube.VideoSnippet
import app.google.youtube.VideoThumbnail
import app.google.youtube.VideoThumbnails
import app.google.youtube.YoutubeVideo
import app.utils.TextUtil

/**
 * The `!!` assertions throw if called on an item that has not passed isDataValid(), so call this
 * through toBusinessModels() or after that check.
 */
fun YoutubeSearchItemData.toBusinessModel(): YoutubeVideo {
    return YoutubeVideo(
        id = this.id!!.toBusinessModel(),
        snippet = this.snippet!!.toBusinessModel()
    )
}

/**
 * Items that fail validation become null and mapNotNull drops them, so 25 results with two lacking
 * a thumbnail size give 23 videos.
 */
fun List<YoutubeSearchItemData>.toBusinessModels(): List<YoutubeVideo> {
    return this.mapNotNull { youtubeVideo ->
        if (youtubeVideo.isDataValid()) {
            youtubeVideo.toBusinessModel()
        } else {
            null
        }
    }
}

/**
 * After validation both fields are non-null, so the empty-string defaults only matter when this is
 * called directly.
 */
fun YoutubeSearchItemIdData.toBusinessModel(): VideoId {
    return VideoId(
        kind = this.kind ?: "",
        videoId = this.videoId ?: ""
    )
}

/**
 * Title and channel text pass through TextUtil.encodeText() (HTML character references) before
 * display.
 */
fun YoutubeSearchItemSnippetData.toBusinessModel(): VideoSnippet {
    return VideoSnippet(
        title = TextUtil.encodeText(this.title) ?: "",
        thumbnails = this.thumbnails!!.toBusinessModel(),
        channelTitle = TextUtil.encodeText(this.channelTitle) ?: ""
    )
}

/**
 * All three sizes must be present, or the `!!` assertions throw.
 */
fun YoutubeSearchItemSnippetThumbnailData.toBusinessModel(): VideoThumbnails {
    return VideoThumbnails(
        default = this.default!!.toBusinessModel(),
        medium = this.medium!!.toBusinessModel(),
        high = this.high!!.toBusinessModel()
    )
}

fun YoutubeSearchItemSnippetThumbnailInfoData.toBusinessModel(): VideoThumbnail {
    return VideoThumbnail(
        url = this.url ?: "",
        width = this.width ?: 0,
        height = this.height ?: 0
    )
}
