// Stand-in for the LINE SDK's com.linecorp.linesdk.LineAccessToken (the SDK is not served by any
// registry here).
package com.linecorp.linesdk;

/** An access token that LINE issued; the stand-in never issues one. */
public final class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
