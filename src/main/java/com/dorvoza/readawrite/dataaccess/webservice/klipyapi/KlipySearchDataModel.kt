/*
 * Converts GIF API items into SearchGifImage models, logging and dropping any item that lacks an
 * id, file data, a main gif, or that gif's url, width or height.
 */
package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

import app.utils.Logger2
import com.dorvoza.readawrite.business.articles.model.SearchGifImage

private const val TAG_KLIPY = "KlipyGif"

/**
 * Returns null to skip the item, and each early return first logs the reason.
 */
fun KlipyGifItemData.toBusinessModel(): SearchGifImage? {
    // Prefer the slug; fall back to the numeric id.
    val itemId: String = slug ?: id?.toString() ?: run {
        Logger2.logTagged(TAG_KLIPY, "skip item: no slug/id (title=$title)")
        return null
    }
    // The local shadows the nullable property, so later reads of file are non-null.
    val file = file ?: run {
        Logger2.logTagged(TAG_KLIPY, "skip item id=$itemId: file is null")
        return null
    }

    // Main URL: prefer md.gif, then sm, then hd, then xs.
    // Must match every fallback used by [mainGif] below, including xs.gif.
    val mainGifTier = when {
        // Used only in log text. For example, with md and sm absent but hd and xs present, the
        // tier is hd, matching mainGif.
        file.md?.gif != null -> "md"
        file.sm?.gif != null -> "sm"
        file.hd?.gif != null -> "hd"
        file.xs?.gif != null -> "xs"
        else -> null
    }
    val mainGif = file.md?.gif
        ?: file.sm?.gif
        ?: file.hd?.gif
        ?: file.xs?.gif
        ?: run {
            Logger2.logTagged(TAG_KLIPY, "skip item id=$itemId: no gif variant in any tier")
            return null
        }
    val imageUrl = mainGif.url ?: run {
        Logger2.logTagged(TAG_KLIPY, "skip item id=$itemId: mainGif($mainGifTier).url is null")
        return null
    }

    // The preview order favours smaller tiers: with only hd and xs present, the main image is hd
    // but the preview is xs.
    val previewTier = when {
        file.sm?.gif != null -> "sm"
        file.xs?.gif != null -> "xs"
        file.md?.gif != null -> "md"   // same as main
        file.hd?.gif != null -> "hd"
        else -> "fallback(main)"
    }
    val previewGif = file.sm?.gif ?: file.xs?.gif ?: file.md?.gif ?: file.hd?.gif
    // If the chosen preview variant has no url, the main image url is used instead.
    val previewUrl = previewGif?.url ?: imageUrl

    val width = mainGif.width ?: run {
        Logger2.logTagged(TAG_KLIPY, "skip item id=$itemId: mainGif($mainGifTier).width is null")
        return null
    }
    val height = mainGif.height ?: run {
        Logger2.logTagged(TAG_KLIPY, "skip item id=$itemId: mainGif($mainGifTier).height is null")
        return null
    }
    // A missing size becomes 0 rather than skipping the item, unlike a missing width or height.
    val size = mainGif.size ?: 0L

    Logger2.logTagged(TAG_KLIPY, "SearchGifImage <- slug=$slug id=$itemId title=$title | gifImageUrl[$mainGifTier]=$imageUrl previewImageUrl[$previewTier]=$previewUrl width=$width height=$height size=$size")

    return SearchGifImage(
        itemId,
        imageUrl,
        previewUrl,
        width,
        height,
        size
    )
}

/**
 * Keeps the input order; skipped items are removed, so the result can be shorter than the input.
 */
fun List<KlipyGifItemData>.toBusinessModels(): List<SearchGifImage> {
    return mapNotNull { it.toBusinessModel() }
}
