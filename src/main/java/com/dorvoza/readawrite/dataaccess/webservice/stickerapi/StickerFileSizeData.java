/*
 * One entry of a size_available list: a size path paired with its width and height.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

public class StickerFileSizeData {
    String size_path;
    int width;
    int height;

    public int getHeight() {
        return height;
    }

    public String getSizePath() {
        return size_path;
    }

    public int getWidth() {
        return width;
    }
}
