// Stand-in for the LINE SDK's com.linecorp.linesdk.api.LineApiClient (the SDK is not served by
// any registry here). Sign-in through LINE is not rebuilt: nobody is ever signed in with LINE, so
// there is no token to read or refresh.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;

/** The LINE API client of a signed-in user; here nobody is signed in. */
public final class LineApiClient {
    LineApiClient() {
    }

    /** No LINE user is signed in: the answer has no token. */
    public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
        return LineApiResponse.createAsNotSignedIn();
    }

    /** No LINE user is signed in: there is no token to refresh. */
    public LineApiResponse<LineAccessToken> refreshAccessToken() {
        return LineApiResponse.createAsNotSignedIn();
    }
}
