/*
 * Runnable that fails the shared task with a TIMEOUT IOException when it runs.
 */
package app.messaging;

import android.util.Log;

import java.io.IOException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TimeoutRunnable implements Runnable {
  public final TaskCompletionSource completer;

  public TimeoutRunnable(TaskCompletionSource completer) {
    this.completer = completer;
  }

  @Override
  public final void run() {
    IOException exception =  new IOException("TIMEOUT");
    // trySetException returns false if the task already completed, so a late timeout changes
    // nothing and logs nothing.
    if (completer.trySetException(exception)) {
      Log.w("Rpc", "No response");
    }
  }
}
