/*
 * Request body for the cached-book list call in MebAPI. It asks for one page of results from the
 * "publisher" cache, with an option wrapping the caller's value. App id, platform and version are
 * fixed constants exposed through getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi;

public class GetListCacheBookRequest {
    String pageCache;

    GetCacheBookOption Option;

    int page_no;
    int result_per_page;

    final String app_id = "ASK";
    final String app_platform = "AND";
    final String app_ver = "2.760.plus";

    /**
     * page_no and result_per_page are stored unchanged, with no range check.
     */
    public GetListCacheBookRequest(int page_no, int result_per_page, String value) {
        this.page_no = page_no;
        this.result_per_page = result_per_page;
        this.pageCache = "publisher";
        this.Option = new GetCacheBookOption(value);
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_platform() {
        return app_platform;
    }

    public String getApp_ver() {
        return app_ver;
    }
}
