/*
 * Stateless singleton continuation that passes a successful task's Bundle through and turns any
 * failure into an IOException with message "SERVICE_NOT_AVAILABLE" and the task's exception as
 * cause.
 */
package app.messaging;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RpcBundleCallback implements Continuation {
  public static final RpcBundleCallback INSTANCE = new RpcBundleCallback();

  private RpcBundleCallback() {
  }

  @Override
  public final Object then(Task observable) throws IOException {
    if (observable.isSuccessful()) {
      return (Bundle)observable.getResult();
    }
    // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for the
    // Rpc tag.
    if (Log.isLoggable("Rpc", 3)) {
      StringBuilder sb = new StringBuilder("Error making request: ");
      sb.append(observable.getException());
      String msg = sb.toString();
      Log.d("Rpc", msg);
    }
    throw new IOException("SERVICE_NOT_AVAILABLE", observable.getException());
  }
}
