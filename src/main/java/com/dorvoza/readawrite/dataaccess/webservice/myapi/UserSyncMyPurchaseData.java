/*
 * Deprecated, read-only holder for a purchase sync reply: purchased chapters, a separate list of
 * pass chapters, a server timestamp, an update number and a version. With no setters, only code in
 * this package or reflection can fill the fields.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.Date;
import java.util.List;

@Deprecated
public class UserSyncMyPurchaseData
{
    List<PurchaseChapter> chapter_list;
    List<PassChapter> chapter_pass_list;
    Date server_datetime;
    int update;
    String version;

    public List<PurchaseChapter> getChapter_list()
    {
        return chapter_list;
    }

    public List<PassChapter> getChapter_pass_list() {
        return chapter_pass_list;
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

}
