/*
 * Response holding one redirect string, read through getRedirect, with no setter or constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

public class GetRequestBuyProductViaCoin {
    String redirect;

    public String getRedirect() {
        return redirect;
    }
}
