/*
 * Forwards long clicks, with an index fixed at construction, to a shared handler. The handler's
 * boolean is returned unchanged, so the handler decides whether the long click is consumed.
 */
package app.ui.listener;

import android.view.View;

public final class IndexedLongClickListener implements View.OnLongClickListener {
    final LongClickListener target;
    final int index;

    public IndexedLongClickListener(LongClickListener new_target, int new_index) {
        target = new_target;
        index = new_index;
    }

    @Override
    public boolean onLongClick(View new_view) {
        return target.onIndexedLongClick(index, new_view);
    }

    public static interface LongClickListener {
        public boolean onIndexedLongClick(int index, View view);
    }
}
