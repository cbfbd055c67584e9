/*
 * Binds a layout of a root LinearLayout and one text view, with no observable fields and nothing
 * to apply. Binding therefore only tracks whether an invalidation is pending. mapBindings fills
 * two slots: the root at 0 and the text view at 1, which goes to the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class SimpleTextItemBinding2 extends AbstractTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.textView, 1);
    }

    public SimpleTextItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, SimpleTextItemBinding2.sIncludes, SimpleTextItemBinding2.sViewsWithIds));
    }

    private SimpleTextItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] array) {
        // Zero local observable fields are declared here, and the text view from slot 1 is handed
        // to the superclass.
        super(bindingComponent, root, 0, (TextView)array[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * No local fields were declared, so no id is handled and no change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
        }
    }

    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    /**
     * There are no values to push, so clearing the flags is all a pass does, and it makes
     * hasPendingBindings report false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bit 1 is the only flag; it keeps the binding pending until the next executeBindings clears
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
