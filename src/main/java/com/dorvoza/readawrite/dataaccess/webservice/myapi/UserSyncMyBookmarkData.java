/*
 * Holds the payload of a bookmark sync reply: a list of bookmarked chapters plus a server
 * timestamp, an update number and a version string, each read and written through plain getters
 * and setters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.Date;
import java.util.List;

public class UserSyncMyBookmarkData
{
    List<BookmarkChapterData> chapter_list;
    Date server_datetime;
    /**
     * Kept as a primitive int, so it reads 0 whenever nothing sets it.
     */
    int update;
    String version;

    public List<BookmarkChapterData> getChapter_list()
    {
        return chapter_list;
    }

    public Date getServer_datetime()
    {
        return server_datetime;
    }

    public int getUpdate()
    {
        return update;
    }

    public String getVersion()
    {
        return version;
    }

    public void setChapter_list(List<BookmarkChapterData> chapter_list)
    {
        this.chapter_list = chapter_list;
    }

    public void setServer_datetime(Date server_datetime)
    {
        this.server_datetime = server_datetime;
    }

    public void setUpdate(int update)
    {
        this.update = update;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
