/*
 * Builds a sticker set and its Sticker list from either full set data or recommended-sticker data.
 * For each sticker it works out a default URL from the last available size and a srcSet string
 * that lists one URL per available width. Set-level values such as version, class name, size and
 * VIP flag are passed into every Sticker it creates. The list is built once in the constructor,
 * and getStickerList returns that same list.
 */
package com.dorvoza.readawrite.business.comments.model;

import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.RecomendedStickerSetData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.RecommendedStickerData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.StickerData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.StickerFileSizeData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.StickerSetData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.StickerSizeData;

import java.util.ArrayList;
import java.util.List;

public class StickerSet {

    private String id;
    private String title;
    private String description;
    private String rootURL;
    private final List<Sticker> stickerList;
    private int version;
    private String className;
    private boolean isVip = false;
    private int stickerWidth;
    private int stickerHeight;

    public StickerSet(StickerSetData stickerSet) {
        id = stickerSet.getStickerSetId();
        title = stickerSet.getStickerSetTitle();
        description = stickerSet.getStickerSetDescription();
        rootURL = stickerSet.getRootUrl();
        version = stickerSet.getVersion();
        className = stickerSet.getClassName();
        isVip = stickerSet.isVip();
        StickerSizeData stickerSizeData = stickerSet.getStickerSize();
        // Without size data, stickers default to 100 by 100.
        this.stickerWidth = stickerSizeData != null ? stickerSizeData.getWidth() : 100;
        this.stickerHeight = stickerSizeData != null ? stickerSizeData.getHeight() : 100;

        List<StickerFileSizeData> sizeList = stickerSet.getSizeAvailable();
        // The default URL uses the last entry of the size list, which must not be empty, or
        // get(-1) throws.
        String defaultUrl = rootURL + sizeList.get(sizeList.size() - 1).getSizePath();
        stickerList = new ArrayList<>();
        for (StickerData sticker : stickerSet.getStickerList()) {
            String srcSet = "";
            for (StickerFileSizeData stickerFileSizeData : sizeList) {
                // Each width adds one entry. For example, root "r/", width 64, file "s.png" and
                // version 2 give "r/64/s.png?2 64w,".
                srcSet += rootURL + stickerFileSizeData.getWidth() + "/" + sticker.getFileName() + "?" + version + " " + stickerFileSizeData.getWidth() + "w,";
            }
            // Drops the trailing comma. An empty size list would already have failed at the
            // default URL.
            srcSet = srcSet.substring(0, srcSet.length() - 1);
            // The Sticker appends its file name and "?" to defaultUrl.
            stickerList.add(new Sticker(sticker, defaultUrl, version, className, srcSet, this.stickerWidth, this.stickerHeight, isVip));
        }
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<Sticker> getStickerList() {
        return stickerList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Set-level fields are overwritten for each sticker, so they end up holding the last sticker's
     * values. With an empty list, id, title and rootURL stay null and version stays 0. isVip is
     * never set here, so it stays false.
     */
    public StickerSet(RecomendedStickerSetData stickerSet) {
        stickerList = new ArrayList<>();
        for (RecommendedStickerData sticker : stickerSet.getStickerList()) {
            this.id = sticker.getStickerSetId();
            this.title = sticker.getStickerSetTitle();
            this.description = sticker.getStickerSetDescription();
            this.rootURL = sticker.getRootUrl();
            this.version = sticker.getVersion();
            this.className = sticker.getClassName();
            StickerSizeData stickerSizeData = sticker.getStickerSize();
            this.stickerWidth = stickerSizeData != null ? stickerSizeData.getWidth() : 100;
            this.stickerHeight = stickerSizeData != null ? stickerSizeData.getHeight() : 100;

            List<StickerFileSizeData> sizeList = sticker.getSizeAvailable();
            // As in the other constructor, each sticker's size list must not be empty.
            String defaultUrl = rootURL + sizeList.get(sizeList.size() - 1).getSizePath();
            String srcSet = "";
            for (StickerFileSizeData stickerFileSizeData : sizeList) {
                srcSet += rootURL + stickerFileSizeData.getWidth() + "/" + sticker.getFileName() + "?" + version + " " + stickerFileSizeData.getWidth() + "w,";
            }
            srcSet = srcSet.substring(0, srcSet.length() - 1);
            // This Sticker constructor reads the VIP flag from the recommended data itself.
            stickerList.add(new Sticker(sticker, defaultUrl, version, className, srcSet, this.stickerWidth, this.stickerHeight));
        }
    }
}
