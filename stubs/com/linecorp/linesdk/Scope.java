// Stand-in for the LINE SDK's com.linecorp.linesdk.Scope (the SDK is not served by any registry
// here). Sign-in through LINE is not rebuilt: see LineLoginApi.
package com.linecorp.linesdk;

/** A permission that a LINE log-in asks for; only the one the app asks for is here. */
public final class Scope {
    public static final Scope PROFILE = new Scope();

    private Scope() {
    }
}
