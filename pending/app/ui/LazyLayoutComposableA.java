/*
 * Packages twenty captured values into a two-argument function: construction only stores them, and
 * each invoke call passes all of them, followed by its own two arguments, to
 * AddEditYourNameFragmentCompanion.lazyLayoutContent. The object keeps no other state, so repeated
 * invocations differ only in the two arguments supplied at call time.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyLayoutComposableA implements Function2
{
    public final androidx.compose.ui.d_2 modifier;
    public final FlingBehavior flingBehavior;
   
    public final E.m0_2 itemSpacing;
    public final boolean reverseLayout;
    public final A.U_2 measurePolicy;
    public final A.w0_2 contentPadding;
    public final boolean enabled;
  
    public final y.i0_2 arrangement;
    public final int spacingCount;
    public final float weight;
    public final ItemProvider itemProvider;
    public final J0.b_2 layoutContext;
    public final Function1 content;
    public final r0.e_2.b_2 alignment;
    public final r0.e_2.c_2 verticalAlignment;
    public final B.o_2 scrollState;
    /**
     * This Function4 is only forwarded as is; the class never calls it.
     */
    public final kotlin.jvm.functions.Function4 itemContent;
    public final int itemCount;
    public final int flags;
    public final int mask;

    /**
     * Parameters are stored one to one into same-named fields; four ints (spacingCount, itemCount,
     * flags, mask) and two booleans share types, so a reordered argument still compiles but
     * reaches lazyLayoutContent in the wrong slot.
     */
    public LazyLayoutComposableA(androidx.compose.ui.d_2 modifier, FlingBehavior flingBehavior, E.m0_2 itemSpacing, boolean reverseLayout, A.U_2 measurePolicy, A.w0_2 contentPadding, boolean enabled, y.i0_2 arrangement, int spacingCount, float weight, ItemProvider itemProvider, J0.b_2 layoutContext, Function1 content, r0.e_2.b_2 alignment, r0.e_2.c_2 verticalAlignment, B.o_2 scrollState, kotlin.jvm.functions.Function4 itemContent, int itemCount, int flags, int mask)
    {
        this.modifier=modifier;
        this.flingBehavior=flingBehavior;
 
        this.itemSpacing=itemSpacing;
        this.reverseLayout=reverseLayout;
        this.measurePolicy=measurePolicy;
        this.contentPadding=contentPadding;
        this.enabled=enabled;
        this.arrangement=arrangement;
        this.spacingCount=spacingCount;
        this.weight=weight;
        this.itemProvider=itemProvider;
        this.layoutContext=layoutContext;
        this.content=content;
        this.alignment=alignment;
        this.verticalAlignment=verticalAlignment;
        this.scrollState=scrollState;
        this.itemContent=itemContent;
        this.itemCount=itemCount;
        this.flags=flags;
        this.mask=mask;
    }
    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // The casts require p1 to be an androidx.compose.runtime.n_2 and p2 an Integer, otherwise
        // ClassCastException is thrown before forwarding; the field order here must match the
        // parameter order of lazyLayoutContent.
        return AddEditYourNameFragmentCompanion.lazyLayoutContent(this.modifier, this.flingBehavior, this.itemSpacing, this.reverseLayout, this.measurePolicy, this.contentPadding, this.enabled, this.arrangement, this.spacingCount, this.weight, this.itemProvider, this.layoutContext, this.content, this.alignment, this.verticalAlignment, this.scrollState, this.itemContent, this.itemCount, this.flags, this.mask, (androidx.compose.runtime.n_2)p1, (Integer)p2);
    }
}
