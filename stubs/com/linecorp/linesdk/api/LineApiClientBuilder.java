// Stand-in for the LINE SDK's com.linecorp.linesdk.api.LineApiClientBuilder (the SDK is not
// served by any registry here).
package com.linecorp.linesdk.api;

import android.content.Context;

/** Builds the client for a LINE channel. */
public final class LineApiClientBuilder {
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.channelId = channelId;
    }

    public LineApiClient build() {
        return new LineApiClient();
    }
}
