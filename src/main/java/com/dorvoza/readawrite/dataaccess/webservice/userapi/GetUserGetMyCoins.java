/*
 * Holds the coin balance, which arrives as a string, not a number.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

public class GetUserGetMyCoins {
    String coin_amount_balance;

    public String getCoin_amount_balance() {
        return coin_amount_balance;
    }
}
