/*
 * Parcelable sticker model built from one of four sources: a set's sticker data,
 * recommended-sticker data, chat-novel sticker data, or explicit values. Most constructors store a
 * base URL ending in "?", and getUrl appends the version to it, while the two other URL getters
 * return the stored URL unchanged. writeToParcel and the Parcel constructor must keep the same
 * field order for a sticker to round-trip.
 */
package com.dorvoza.readawrite.business.comments.model;

import app.utils.TextUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelStickerData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.RecommendedStickerData;
import com.dorvoza.readawrite.dataaccess.webservice.stickerapi.StickerData;

import java.util.Calendar;

public class Sticker implements Parcelable {

    // region Constants
    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
    // endregion

    private final String id;
    private final String title;
    private final String className;
    private final String srcSet;
    private final int width;
    private final int height;
    public final String fileName;
    private final String url;
    /**
     * Not final. Every constructor sets it to 0 except the explicit-value one, which takes the
     * caller's value.
     */
    private long createDate;

    public final int version;
    public boolean isVip = false;
    /**
     * Only the chat-novel constructor sets this. It is empty otherwise and is not written to the
     * Parcel.
     */
    public String chatNovelRootUrl = "";

    public Sticker(StickerData stickerData, String path, int version, String className, String srcSet, int width, int height, boolean isVip) {
        id = stickerData.getStickerId();
        title = stickerData.getStickerTitle();
        fileName = stickerData.getFileName();
        // The URL ends in "?" so getUrl can append the version as the query, e.g. "p/s.png?" with
        // version 3 gives "p/s.png?3".
        url = path + fileName + "?";
        this.version = version;
        this.className = className;
        this.srcSet = srcSet;
        this.width = width;
        this.height = height;
        createDate = 0;
        this.isVip = isVip;
    }

    public Sticker(RecommendedStickerData stickerData, String path, int version, String className, String srcSet, int width, int height) {
        id = stickerData.getStickerId();
        title = stickerData.getStickerTitle();
        fileName = stickerData.getFileName();
        this.isVip = stickerData.isVip() ;
        url = path + fileName + "?";
        this.version = version;
        this.className = className;
        this.srcSet = srcSet;
        this.width = width;
        this.height = height;
        createDate = 0;
    }

    //region Constructor for ChatNovel
    public Sticker(ChatNovelStickerData data) {
        this.id = data.getSticker_id() != null ? data.getSticker_id().toString() : "";
        this.title = data.getSticker_title();
        this.fileName = data.getFile_name();
        // A non-empty image_url is used as is. Otherwise the URL is built from the root URL, the
        // "200/" folder, the file name and "?", then the version, or 0 when it is null.
        this.url = data.getImage_url() !=null && !data.getImage_url().isEmpty()? data.getImage_url() : data.getRoot_url() + "200/" + data.getFile_name() + "?" + (data.getVersion() != null ? data.getVersion() : 0);
        this.className = data.getClass_name();
        this.chatNovelRootUrl = data.getRoot_url();
        this.version = data.getVersion() != null ? data.getVersion() : 0;
        this.srcSet = data.getSticker_srcSet();
        // A missing width or height defaults to 100.
        this.width = data.getWidth() == null ?  100 : data.getWidth();
        this.height = data.getHeight() != null?  data.getHeight() : 100;
        createDate = 0;
        this.isVip = data.isVip();
    }
    //endregion

    public Sticker(String id, String title, String url, String className, String srcSet, int width, int height, long createDate, boolean isVip) {
        Calendar calendar = Calendar.getInstance();
        // The version comes from today's calendar: the formatted day of month followed by the
        // formatted month, parsed as an int. Calendar months are zero-based, hence the +1.
        version = Integer.parseInt(TextUtil.formatTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + TextUtil.formatTwoDigits(calendar.get(Calendar.MONTH) + 1));
        this.id = id;
        this.title = title;
        this.fileName = "";
        this.url = url;
        this.className = className;
        this.srcSet = srcSet;
        this.width = width;
        this.height = height;
        this.createDate = createDate;
        this.isVip = isVip;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. isVip and chatNovelRootUrl are
     * not in the Parcel, so they return to their defaults, false and "".
     */
    protected Sticker(Parcel in) {
        id = in.readString();
        title = in.readString();
        fileName = in.readString();
        url = in.readString();
        className = in.readString();
        srcSet = in.readString();
        width = in.readInt();
        height = in.readInt();
        createDate = in.readLong();
        version = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassName() {
        return className;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getSrcSet() {
        return srcSet;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Appends the version to the stored URL. For chat-novel stickers whose image_url was used, the
     * URL may not end in "?".
     */
    public String getUrl() {
        return url + version;
    }

    /**
     * Returns the stored URL without appending the version again.
     */
    public String getUrlForChatNovelReader() {
        return url;
    }

    public String getUrlForDataBase() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(fileName);
        dest.writeString(url);
        dest.writeString(className);
        dest.writeString(srcSet);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(createDate);
        dest.writeInt(version);
    }
}
