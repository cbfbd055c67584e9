// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.LineLoginApi (the SDK is not served by
// any registry here). Sign-in through LINE is not rebuilt: the log-in screen it opens is
// LineAuthenticationActivity, which answers "cancelled" at once.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/** Opens the LINE log-in. */
public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra(LineAuthenticationActivity.EXTRA_CHANNEL_ID, channelId);
    }
}
