/*
 * Abstract base for bindings that expose three LinearLayouts, passed in by the subclass
 * constructor, and hold a SegmentState item.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.SegmentState;

public abstract class ThreeLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    // variables
    protected SegmentState item;

    protected ThreeLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout) {
        super(bindingComponent, root, localFieldCount);

        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    /**
     * Subclasses decide how a new item is stored and which views it refreshes; getItem returns
     * whatever is in the item field, which is null until something is stored.
     */
    public abstract void setItem(@Nullable SegmentState item);

    public SegmentState getItem() {
        return item;
    }
}
