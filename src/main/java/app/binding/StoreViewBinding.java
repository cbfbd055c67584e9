/*
 * Abstract ViewDataBinding base for a store view that holds a FanTagItem and a TagClickListener
 * for subclasses to bind; the constructor passes its arguments through unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.FanTagItem;
import com.dorvoza.readawrite.ui.store.TagClickListener;

public abstract class StoreViewBinding extends ViewDataBinding {

    protected FanTagItem mStoreState;
    protected TagClickListener mStoreItem;

    /**
     * localFieldCount tells ViewDataBinding how many observable local fields to track.
     */
    protected StoreViewBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(_bindingComponent, root, localFieldCount
        );
    }
}
