/*
 * Minimal sticker entry inside a StickerSetData list: id, title and file name, with no size or URL
 * of its own.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

public class StickerData {
    String sticker_id;
    String sticker_title;
    String file_name;

    public String getFileName() {
        return file_name;
    }

    public String getStickerId() {
        return sticker_id;
    }

    public String getStickerTitle() {
        return sticker_title;
    }
}
