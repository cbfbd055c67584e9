/*
 * Captures ten layout arguments at construction and replays them, with the Integer it is invoked
 * with, as one call to LazyItemBinder.bindItem, so a one-argument function can stand in for that
 * eleven-argument call.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class LazyItemBindingB implements Function1
{
    public final androidx.compose.foundation.lazy.layout.O_2 itemProvider;
    public final long anchor;
    public final LazyState state;
    public final long scrollOffset;
    public final A.U_2 measurePolicy;
    public final r0.e_2.b_2 alignment;
    public final r0.e_2.c_2 verticalAlignment;
    public final boolean reverse;
    public final int index;
    public final t.G_2 spacing;

    /**
     * Each argument is stored unchanged in a final field, so every invoke call forwards the same
     * references and primitives.
     */
    public LazyItemBindingB(androidx.compose.foundation.lazy.layout.O_2 itemProvider, long anchor, LazyState state, long scrollOffset, A.U_2 measurePolicy, r0.e_2.b_2 alignment, r0.e_2.c_2 verticalAlignment, boolean reverse, int index, t.G_2 spacing)
    {
        this.itemProvider=itemProvider;
        this.anchor=anchor;
        this.state=state;
        this.scrollOffset=scrollOffset;
        this.measurePolicy=measurePolicy;
        this.alignment=alignment;
        this.verticalAlignment=verticalAlignment;
        this.reverse=reverse;
        this.index=index;
        this.spacing=spacing;
    }
    @Override
    public final Object invoke(Object p1)
    {
        // The cast requires p1 to be an Integer; any other type throws ClassCastException before
        // bindItem is reached.
        return LazyItemBinder.bindItem(this.itemProvider, this.anchor, this.state, this.scrollOffset, this.measurePolicy, this.alignment, this.verticalAlignment, this.reverse, this.index, this.spacing, (Integer)p1);
    }
}
