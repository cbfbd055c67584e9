/*
 * Describes one recommended sticker together with the set it belongs to. It merges per-sticker
 * fields (id, title, file name, order) with set-level ones (set id, title, class name, root URL,
 * sizes, version), which StickerSetData and StickerData keep apart. The class never writes its own
 * fields, so each getter returns whatever was set from outside, or null or zero if nothing was.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

import java.util.List;

public class RecommendedStickerData {
    String sticker_id;
    int sticker_reference_id;
    String sticker_title;
    String file_name;
    String sticker_set_title;
    String sticker_set_id;
    String sticker_set_description;
    int sticker_order;
    String class_name;
    String root_url;
    int is_vip;
    StickerSizeData sticker_size;
    /**
     * Each available size carries its own path as well as its dimensions, unlike sticker_size,
     * which has only width and height.
     */
    List<StickerFileSizeData> size_available;
    int enable;
    int is_recommended;
    String image_url;
    int version;

    public String getClassName() {
        return class_name;
    }

    public int getEnable() {
        return enable;
    }

    public String getFileName() {
        return file_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_recommended() {
        return is_recommended;
    }

    public String getRootUrl() {
        return root_url;
    }

    public List<StickerFileSizeData> getSizeAvailable() {
        return size_available;
    }

    public String getStickerId() {
        return sticker_id;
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

    public String getStickerTitle() {
        return sticker_title;
    }

    public int getSticker_order() {
        return sticker_order;
    }

    public int getSticker_reference_id() {
        return sticker_reference_id;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Only the exact value 1 counts as VIP, so 0, 2 or -1 all give false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }
}
