/*
 * Completion listener that counts the given latch down once per completed task, on success or
 * failure alike, so a waiting thread can resume.
 */
package app.messaging;

import java.util.concurrent.CountDownLatch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

public final class CountDownListener implements OnCompleteListener {
  public final CountDownLatch latch;

  public CountDownListener(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public final void onComplete(Task observable) {
    latch.countDown();
  }
}
