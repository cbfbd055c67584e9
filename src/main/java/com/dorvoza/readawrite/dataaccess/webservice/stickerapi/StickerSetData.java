/*
 * Describes one sticker set in search results: set-level metadata, the default sticker_size, the
 * list of available sizes and the stickers it contains. Like the other response types, it never
 * writes its own fields, so its lists may be null if they were never set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

import java.util.List;

public class StickerSetData {
    String sticker_set_id;
    String sticker_set_title;
    String sticker_set_description;
    String class_name;
    String root_url;
    int is_vip;
    StickerSizeData sticker_size;
    List<StickerFileSizeData> size_available;
    List<StickerData> sticker_list;
    int version;

    public String getClassName() {
        return class_name;
    }

    public String getRootUrl() {
        return root_url;
    }

    public List<StickerFileSizeData> getSizeAvailable() {
        return size_available;
    }

    public List<StickerData> getStickerList() {
        return sticker_list;
    }

    public String getStickerSetDescription() {
        return sticker_set_description;
    }

    public String getStickerSetId() {
        return sticker_set_id;
    }

    public String getStickerSetTitle() {
        return sticker_set_title;
    }

    public StickerSizeData getStickerSize() {
        return sticker_size;
    }

    public int getVersion() {
        return version;
    }

    /**
     * True only when is_vip is exactly 1; any other value means not VIP.
     */
    public boolean isVip() {
        return is_vip == 1;
    }
}
