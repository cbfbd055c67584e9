package app.messaging;

import android.util.Log;

import java.io.IOException;

import tasks.CompletionSource;

public final class TimeoutRunnable implements Runnable {
  public final CompletionSource completer;

  public TimeoutRunnable(CompletionSource completer) {
    this.completer = completer;
  }

  @Override
  public final void run() {
    IOException exception =  new IOException("TIMEOUT");
    if (completer.trySetException(exception)) {
      Log.w("Rpc", "No response");
    }
  }
}
