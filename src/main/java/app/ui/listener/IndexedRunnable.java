/*
 * Runnable that calls a shared handler with the index fixed at construction. One handler can then
 * tell several scheduled tasks apart.
 */
package app.ui.listener;

public final class IndexedRunnable implements Runnable {
    final RunHandler target;
    final int index;

    public IndexedRunnable(RunHandler new_target, int new_index) {
        target = new_target;
        index = new_index;
    }

    @Override
    public void run() {
        target.onIndexedRun(index);
    }

    public static interface RunHandler {
        public void onIndexedRun(int index);
    }
}
