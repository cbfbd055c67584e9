/*
 * Inserts "_" plus the resolution before a URL's last extension, e.g. a.jpg with 200 gives
 * a_200.jpg; otherwise unchanged.
 */
@file:JvmName("ImageUrlUtils")

package app.chatimage.picker

/**
 * 이미지 URL 변환 유틸리티
 */
fun buildResolutionUrl(url: String, resolution: String): String {
    return Regex("(.*)(\\.\\w+)$").find(url)?.let {
        val before = it.groupValues[1]
        val after = it.groupValues[2]
        before + "_$resolution" + after
    } ?: url
}
