/*
 * Routes View clicks to a shared ClickHandler with an index fixed at construction. One binding can
 * then serve several click callbacks; DonateTopDonorsBinding uses index 1.
 */
package app.ui.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ClickHandler target;
    final int index;

    public IndexedClickListener(ClickHandler new_target, int new_index) {
        target = new_target;
        index = new_index;
    }

    @Override
    public void onClick(View new_obj) {
        target.clickItem(index, new_obj);
    }

    public static interface ClickHandler {
        public void clickItem(int index, View view);
    }
}
