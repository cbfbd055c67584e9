/*
 * Result of a sticker search: a count plus the matching sticker sets, each of which lists its
 * stickers.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

import java.util.List;

public class SearchStickerData {
    int count;
    List<StickerSetData> sticker_set_list;


    public int getCount() {
        return count;
    }

    public List<StickerSetData> getStickerSetList() {
        return sticker_set_list;
    }
}
