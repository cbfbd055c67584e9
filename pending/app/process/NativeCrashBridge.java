/*
 * Contract for a native crash component: per-session files, an availability flag, a crash-data
 * check per session, and session opening.
 */
package app.process;

import session.AddCommentCallback;

public interface NativeCrashBridge {
  SessionFiles getSessionFiles(String sessionId);

  boolean isAvailable();

  boolean hasCrashDataForSession(String sessionId);

  void openSession(String sessionId,
                   String appId,
                   long timestampSeconds,
                   AddCommentCallback crashlifyCallback);
}
