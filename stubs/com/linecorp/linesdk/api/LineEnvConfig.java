// Stand-in for the LINE SDK's com.linecorp.linesdk.api.LineEnvConfig (the SDK is not served by
// any registry here). It carries no settings: the stand-in reaches no LINE server.
package com.linecorp.linesdk.api;

/** The LINE servers a client talks to; the app only extends it. */
public class LineEnvConfig {
    public LineEnvConfig() {
    }
}
