/*
 * Plain width and height pair used as a sticker set's sticker_size.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

public class StickerSizeData {
    int width;
    int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
