package app.ui.listener;

import Zd.z_2;

import le.a_2;

/**
 * Supplier that asks its handler for the item at a fixed index on each call.
 */
public final class IndexedSupplier implements a_2 {
    final ActionHandler source;
    final int index;

    public IndexedSupplier(ActionHandler new_source, int new_index) {
        source = new_source;
        index = new_index;
    }

    @Override
    public z_2 c() {
        return source.getItem(index);
    }

    public static interface ActionHandler {
        public z_2 getItem(int index);
    }
}
