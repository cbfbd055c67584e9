/*
 * Stateless singleton continuation that turns a task's Bundle result into a CloudMessage, using
 * the Intent stored under the "notification_data" key.
 */
package app.messaging;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.CloudMessage;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class CloudMessageCallback implements Continuation {
  public static final CloudMessageCallback INSTANCE = new CloudMessageCallback();

  private CloudMessageCallback() {
  }

  @Override
  public final Object then(Task observable) {
    Intent intent = (Intent) ((Bundle)observable.getResult()).getParcelable("notification_data");
    // A Bundle without that Intent makes this return null rather than a CloudMessage.
    if (intent != null) {
      return new CloudMessage(intent);
    }
    return null;
  }
}
