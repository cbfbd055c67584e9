/*
 * Wraps one int value, which is read back through getIs_activate_coin_account.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

public class GetUserIsActiveCoin {
    int is_activate_coin_user;

    public int getIs_activate_coin_account() {
        return is_activate_coin_user;
    }
}
