/*
 * Bridges the data-binding OnItemSelected callback to an owner, putting in front the index fixed
 * at construction. One owner can then tell several adapter views apart. Parent, view, position and
 * id are passed through unchanged.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

public final class IndexedItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected {
    final ItemClickListenerOwner target;
    final int index;

    public IndexedItemSelectedListener(ItemClickListenerOwner new_target, int new_index) {
        target = new_target;
        index = new_index;
    }

    @Override
    public void onItemSelected(AdapterView new_parent, View new_view, int new_position, long new_id) {
        target.onIndexedItemSelected(index, new_parent, new_view, new_position, new_id);
    }

    public static interface ItemClickListenerOwner {
        public void onIndexedItemSelected(int index, AdapterView parent, View view, int position, long id);
    }
}
