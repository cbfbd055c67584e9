/*
 * Holds the list of recommended stickers returned by the recommended-sticker search endpoint.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

import java.util.List;

public class RecomendedStickerSetData {
    List<RecommendedStickerData> sticker_list;

    public List<RecommendedStickerData> getStickerList() {
        return sticker_list;
    }
}
