/*
 * Kotlin no-argument function that asks a shared handler for its result, using the index fixed at
 * construction. It returns whatever the handler returns.
 */
package app.ui.listener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    final ActionHandler source;
    final int index;

    public IndexedSupplier(ActionHandler new_source, int new_index) {
        source = new_source;
        index = new_index;
    }

    @Override
    public Unit invoke() {
        return source.getItem(index);
    }

    public static interface ActionHandler {
        public Unit getItem(int index);
    }
}
