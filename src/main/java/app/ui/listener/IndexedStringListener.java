/*
 * Passes each changed query string to a shared handler along with an index fixed at construction.
 * One handler can then serve several inputs and tell them apart.
 */
package app.ui.listener;

import app.binding.adapters.QueryListener;

public final class IndexedStringListener implements QueryListener {
    final InputChangeHandler target;
    final int index;

    public IndexedStringListener(InputChangeHandler new_target, int new_index) {
        target = new_target;
        index = new_index;
    }

    @Override
    public void onQueryChanged(String new_obj) {
        target.acceptString(index, new_obj);
    }

    public static interface InputChangeHandler {
        public void acceptString(int index, String value);
    }
}
