// Stand-in for the LINE SDK's com.linecorp.linesdk.openchat.OpenChatRoomInfo (the SDK is not
// served by any registry here). The app only names it as the answer type of a LINE call.
package com.linecorp.linesdk.openchat;

/** A LINE open chat room; the stand-in never fetches one. */
public final class OpenChatRoomInfo {
}
