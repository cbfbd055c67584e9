/*
 * Packages eighteen values into a two-argument function so they can be handed around as one object
 * and passed on later. The constructor stores them in final fields, and invoke adds the two call
 * arguments and forwards everything, so every call reuses the same captured values. Nothing is
 * modified after construction.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Like LazyLayoutComposableA but with flingBehavior first and no measurePolicy or alignment field.
 * Calls go to LazyLayoutComposableHelper.lazyLayoutContent.
 */
public final class LazyLayoutComposableB implements Function2
{
    public final FlingBehavior flingBehavior;
    public final androidx.compose.ui.d_2 modifier;
    public final E.m0_2 itemSpacing;
 
    public final ItemProvider itemProvider;
    public final int spacingCount;

    public final float weight;
    public final r0.e_2.c_2 verticalAlignment;
    public final A.w0_2 contentPadding;
    /**
     * Appears in A as reverseLayout, placed after itemSpacing there but after contentPadding here.
     */
    public final boolean reverse;
    public final boolean enabled;
    public final Function1 content;

    public final J0.b_2 layoutContext;
    public final B.o_2 scrollState;
    public final y.i0_2 arrangement;
    public final kotlin.jvm.functions.Function4 itemContent;
    public final int itemCount;
    public final int flags;
    public final int mask;

    /**
     * Parameters come in a different order from LazyLayoutComposableA's constructor. Code that
     * moves between the two classes must reorder the arguments, since many of them share types and
     * a swap would still compile.
     */
    public LazyLayoutComposableB(FlingBehavior flingBehavior, androidx.compose.ui.d_2 modifier, E.m0_2 itemSpacing, ItemProvider itemProvider, int spacingCount, float weight, r0.e_2.c_2 verticalAlignment, A.w0_2 contentPadding, boolean reverse, boolean enabled, Function1 content, J0.b_2 layoutContext, B.o_2 scrollState, y.i0_2 arrangement, kotlin.jvm.functions.Function4 itemContent, int itemCount, int flags, int mask)
    {
        this.flingBehavior=flingBehavior;
        this.modifier=modifier;
        this.itemSpacing=itemSpacing;
       
        this.itemProvider=itemProvider;
        this.spacingCount=spacingCount;
 
        this.weight=weight;
        this.verticalAlignment=verticalAlignment;
        this.contentPadding=contentPadding;
        this.reverse=reverse;
        this.enabled=enabled;
        this.content=content;
     
        this.layoutContext=layoutContext;
        this.scrollState=scrollState;
        this.arrangement=arrangement;
        this.itemContent=itemContent;
        this.itemCount=itemCount;
        this.flags=flags;
        this.mask=mask;
    }
    /**
     * Returns exactly what lazyLayoutContent returns, with no wrapping or conversion.
     */
    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // p1 must be an androidx.compose.runtime.n_2 and p2 an Integer, or the casts throw. The
        // order must match lazyLayoutContent. The booleans reverse and enabled and the int fields
        // share types, so swapping them still compiles.
        return LazyLayoutComposableHelper.lazyLayoutContent(this.flingBehavior, this.modifier, this.itemSpacing, this.itemProvider, this.spacingCount, this.weight, this.verticalAlignment, this.contentPadding, this.reverse, this.enabled, this.content, this.layoutContext, this.scrollState, this.arrangement, this.itemContent, this.itemCount, this.flags, this.mask, (androidx.compose.runtime.n_2)p1, (Integer)p2);
    }
}
