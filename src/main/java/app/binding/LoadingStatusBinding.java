/*
 * Switches between a status text and a loading pair (progress bar and message text) from one
 * boolean. When loading is true only the status text is visible; when false only the loading pair
 * is. setLoading sets dirty bit 1 and invalidateAll sets bit 2. executeBindings applies visibility
 * whenever either bit is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingStatusBinding extends LoadingBaseBinding {

    private final TextView statusText;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;

    public LoadingStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout, the progress bar, the message text and the status text, in
        // that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoadingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ProgressBar) bindings[1], (TextView) bindings[2]);
        // This value is overwritten with bit 2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if(106 == variableId) {
            // The variable is unboxed to a boolean here, so it must be a non-null Boolean.
            this.setLoading((Boolean)variable);
        } else {
            return false;
        }

        return true;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
        synchronized(this) {
            // Bit 1 is set under the lock that executeBindings uses to read and clear the bits.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean loading = this.isLoading;
        long loadingChanged = flags & 3L;
        byte progressVisibility;
        int statusVisibility;
        if(loadingChanged != 0L) {
            long updatedFlags = flags;
            if(loadingChanged != 0L) {
                if(loading) {
                    updatedFlags = flags | 8L | 32L;
                } else {
                    updatedFlags = flags | 4L | 16L;
                }
            }

            byte statusValue;
            // When loading is true the status text gets 0 (View.VISIBLE) and the progress pair
            // gets 8 (View.GONE); when loading is false the values are swapped.
            if(loading) {
                statusValue = 0;
            } else {
                statusValue = 8;
            }

            byte progressValue;
            if(loading) {
                progressValue = 8;
            } else {
                progressValue = 0;
            }

            statusVisibility = statusValue;
            progressVisibility = progressValue;
            flags = updatedFlags;
        } else {
            // These placeholders are not applied, because the views update only under the same
            // mask 3.
            statusVisibility = 0;
            progressVisibility = 0;
        }

        if((flags & 3L) != 0L) {
            this.statusText.setVisibility(statusVisibility);
            this.loadingBar.setVisibility(progressVisibility);
            this.messageText.setVisibility(progressVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces the visibility update even if setLoading was never called, so loading
            // is then treated as false.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
