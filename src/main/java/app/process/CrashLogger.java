/*
 * Writes log messages through android.util.Log under one tag, filtered by level. Each method maps
 * to Log's numeric priority (2 verbose, 3 debug, 4 info, 5 warn, 6 error). getInstance returns the
 * single shared LOGGER.
 */
package app.process;

import android.util.Log;

public class CrashLogger {
  static final CrashLogger LOGGER = new CrashLogger("FirebaseCrashlytics");
  private final String tag;
  /**
   * Nothing in this class changes the value 4, so info, warn and error always pass the filter.
   */
  private int minLevel = 4;

  public CrashLogger(String tag) {
    this.tag = tag;
  }

  private boolean isLoggable(int logLevel) {
    // Either test lets a message through. Example: debug is level 3, so 4 <= 3 fails and the
    // output depends on Log.isLoggable for this tag at level 3.
    return (this.minLevel <= logLevel || Log.isLoggable(this.tag, logLevel));
  }

  public static CrashLogger getInstance() {
    return LOGGER;
  }

  public void debug(String str) {
    debug(str, null);
  }

  public void debug(String str, Throwable th) {
    if (isLoggable(3)) {
      Log.d(this.tag, str, th);
    }
  }

  public void error(String str) {
    error(str, null);
  }

  public void error(String str, Throwable th) {
    if (isLoggable(6)) {
      Log.e(this.tag, str, th);
    }
  }

  public void info(String str) {
    info(str, null);
  }

  public void info(String str, Throwable th) {
    if (isLoggable(4)) {
      Log.i(this.tag, str, th);
    }
  }

  public void verbose(String str) {
    verbose(str, null);
  }

  public void verbose(String str, Throwable th) {
    if (isLoggable(2)) {
      Log.v(this.tag, str, th);
    }
  }

  public void warn(String str) {
    warn(str, null);
  }

  public void warn(String str, Throwable th) {
    if (isLoggable(5)) {
      Log.w(this.tag, str, th);
    }
  }
}
