/*
 * Per-session file locations: the session, native, minidump, signal, report and cache directories
 * and a metadata entry.
 */
package app.process;

import session.ReplyCommentData2;

import java.io.File;

public interface SessionFiles {
  File getSessionDir();

  File getNativeDir();

  File getMinidumpDir();

  File getSignalDir();

  ReplyCommentData2.Entry getMetadataFiles();

  File getReportDir();

  File getCacheDir();
}
