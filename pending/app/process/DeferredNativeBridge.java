/*
 * Wraps a NativeCrashBridge that a ValueSource supplies later, so callers can use the bridge
 * before it exists. The constructor registers onNativeAvailable, which stores the supplied bridge
 * in the shared delegate reference. Until then, getSessionFiles returns one shared object whose
 * getters all return null, and isAvailable and hasCrashDataForSession return false. openSession
 * never reads delegate. Each call registers its own requestValue callback with its arguments
 * captured, so the session opens on whatever bridge that callback receives.
 */
package app.process;

import session.AddCommentCallback;
import session.ReplyCommentData2;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import provider.Value;
import provider.ValueSource;

public final class DeferredNativeBridge implements NativeCrashBridge {
  private static final SessionFiles emptySessionFiles = new EmptySessionFiles();
  /**
   * Starts null, and only onNativeAvailable writes it. AtomicReference makes that write visible to
   * reads on other threads, and a null here makes every query fall back to its default.
   */
  private final AtomicReference<NativeCrashBridge> delegate = new AtomicReference<>(null);
  private final ValueSource<NativeCrashBridge> deferredProvider;

  public DeferredNativeBridge(ValueSource<NativeCrashBridge> deferredProvider) {
    this.deferredProvider = deferredProvider;
    this.deferredProvider.requestValue(this::onNativeAvailable);
  }

  private void onNativeAvailable(Value<NativeCrashBridge> value) {
    CrashLogger.getInstance().debug("Crashlytics native component now available.");
    // If value.get() yields null, the reference stays null and the bridge keeps reporting itself
    // unavailable.
    this.delegate.set(value.get());
  }

  private static void openSessionWhenAvailable(
      String sessionId,
      String appId,
      long timestampSeconds,
      AddCommentCallback crashlifyCallback,
      Value<NativeCrashBridge> deferredNative) {
    // Uses the bridge handed to this callback, not delegate, so opening does not depend on
    // onNativeAvailable having run first.
    deferredNative.get().openSession(sessionId, appId, timestampSeconds, crashlifyCallback);
  }

  @Override
  public SessionFiles getSessionFiles(String sessionId) {
    NativeCrashBridge crashBridge = this.delegate.get();
    // The reference is read once into a local, so the null check and the call use the same bridge
    // even if another thread sets it in between.
    return crashBridge == null ? emptySessionFiles : crashBridge.getSessionFiles(sessionId);
  }

  @Override
  public boolean isAvailable() {
    NativeCrashBridge nativeCrashBridge = this.delegate.get();
    return nativeCrashBridge != null && nativeCrashBridge.isAvailable();
  }

  @Override
  public boolean hasCrashDataForSession(String sessionId) {
    NativeCrashBridge nativeCrashBridge = this.delegate.get();
    return nativeCrashBridge != null && nativeCrashBridge.hasCrashDataForSession(sessionId);
  }

  @Override
  public void openSession(
      String sessionId,
      String appId,
      long timestampSeconds,
      AddCommentCallback crashlifyCallback) {
    CrashLogger.getInstance().verbose("Deferring native open session: " + sessionId);
    this.deferredProvider.requestValue(
        deferredNative ->
            openSessionWhenAvailable(
                sessionId, appId, timestampSeconds, crashlifyCallback, deferredNative));
  }

  /**
   * Every getter returns null, so callers of getSessionFiles must handle null directories and a
   * null metadata entry.
   */
  private static final class EmptySessionFiles implements SessionFiles {
    @Override
    public File getNativeDir() {
      return null;
    }

    @Override
    public ReplyCommentData2.Entry getMetadataFiles() {
      return null;
    }

    @Override
    public File getMinidumpDir() {
      return null;
    }

    @Override
    public File getSignalDir() {
      return null;
    }

    @Override
    public File getSessionDir() {
      return null;
    }

    @Override
    public File getCacheDir() {
      return null;
    }

    @Override
    public File getReportDir() {
      return null;
    }
  }
}
