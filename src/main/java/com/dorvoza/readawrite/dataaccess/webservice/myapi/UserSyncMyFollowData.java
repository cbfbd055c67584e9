/*
 * Carries a follow sync result: followed authors, followed publishers, a server timestamp, an
 * update number and a version string. The two lists have getters only, so code outside this
 * package can read them but not replace them; the timestamp, update and version can also be set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData;
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.PublisherData;

import java.util.Date;
import java.util.List;

public class UserSyncMyFollowData
{
    List<AuthorData> author_list;
    List<PublisherData> publisher_list;
    Date server_datetime;
    /**
     * Primitive int, so it defaults to 0 when absent.
     */
    int update;
    String version;

    public List<AuthorData> getAuthorList()
    {
        return author_list;
    }

    public List<PublisherData> getPublisherList()
    {
        return publisher_list;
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
