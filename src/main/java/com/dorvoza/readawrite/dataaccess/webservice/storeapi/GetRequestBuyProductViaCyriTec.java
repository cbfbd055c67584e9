package com.dorvoza.readawrite.dataaccess.webservice.storeapi;

/**
 * Response carrying the redirect string that both coin purchase and coin donation return.
 */
public class GetRequestBuyProductViaCyriTec {
    String redirect;

    public String getRedirect() {
        return redirect;
    }
}
