/*
 * Immutable app description with an id, a name and, for each of the and_ and apl_ prefixes, a
 * latest and a minimum version. Versions stay strings, so any ordering comparison is left to the
 * caller.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

public class UserGetCustomAppData {
    public final String app_id;
    public final String app_name;
    public final String and_latest_app_ver;
    public final String and_min_app_ver;
    public final String apl_latest_app_ver;
    public final String apl_min_app_ver;

    public UserGetCustomAppData(String app_id, String app_name, String and_latest_app_ver, String and_min_app_ver, String apl_latest_app_ver, String apl_min_app_ver) {
        this.app_id = app_id;
        this.app_name = app_name;
        this.and_latest_app_ver = and_latest_app_ver;
        this.and_min_app_ver = and_min_app_ver;
        this.apl_latest_app_ver = apl_latest_app_ver;
        this.apl_min_app_ver = apl_min_app_ver;
    }
}
