// Stand-in for the LINE SDK's log-in screen, com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
// (the SDK is not served by any registry here). Sign-in through LINE is not rebuilt: the screen
// closes at once with RESULT_CANCELED, the answer of a user who backs out of the LINE log-in.
// The manifest declares it.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

public final class LineAuthenticationActivity extends Activity {
    static final String EXTRA_CHANNEL_ID = "channel_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
