/*
 * Binds a status row whose visibility follows one ObservableBoolean: when it is true the status
 * TextView shows and the superclass's progress bar and label are gone, and when it is false or
 * absent the reverse holds. setFlag and the observable callback only set dirty bits and request a
 * rebind. executeBindings snapshots and clears them and reapplies the three visibilities once
 * either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public class StatusTextBinding extends ProgressBinding2
{
    private static final ViewDataBinding.IncludedLayouts sBindings = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a flag change or a new flag object, bit 0x2 a full invalidation.
     */
    private long mDirtyFlags;
    private final TextView statusText;
    private final RelativeLayout rootLayout;
    private ObservableBoolean mFlag;
    
    public StatusTextBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings gathers four views; slots 1 and 2 go to the superclass, slot 0 is the root
        // and slot 3 the status text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, StatusTextBinding.sBindings, StatusTextBinding.sViewsWithIds));
    }
    
    private StatusTextBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (ProgressBar)array[1], (TextView)array[2]);
        this.rootLayout = (RelativeLayout)array[0];
        this.mDirtyFlags = -1L;
        (this.statusText = (TextView)array[3]).setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.labelView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Slot 0 callback on the current flag; only change id 0 marks bit 0x1, others request no
     * rebind.
     */
    private boolean onChangeFlag(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        return this.onChangeFlag((ObservableBoolean)o, n2);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // Only variable id 106 is accepted; any other id returns false.
        if (106 == n) {
            this.setFlag((ObservableBoolean)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ObservableBoolean flag = this.mFlag;
        int progressVisibility = 0;
        int statusVisibility = 0;
        long dirtyFlags;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // A null flag counts as false.
            final boolean b = flag != null && flag.get();
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                long flagBits;
                if (b) {
                    flagBits = 40L;
                }
                else {
                    flagBits = 20L;
                }
                dirtyFlags = (mDirtyFlags | flagBits);
            }
            else {
                dirtyFlags = mDirtyFlags;
            }
            // Example: flag true gives status 0 (VISIBLE) and progress 8 (GONE); flag false or
            // null gives status 8 and leaves progress at 0.
            if (b) {
                statusVisibility = 0;
            }
            else {
                statusVisibility = 8;
            }
            if (b) {
                progressVisibility = 8;
            }
        }
        else {
            dirtyFlags = mDirtyFlags;
        }
        // Both bits lead here, so a full pass and a flag change apply the same visibilities; the
        // label always matches the progress bar.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.statusText.setVisibility(statusVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.labelView.setVisibility(progressVisibility);
        }
    }
    
    public void setFlag(final ObservableBoolean observableBoolean) {
        // Registering before storing moves the slot 0 watch onto the new observable, so only its
        // changes raise bit 0x1 from then on.
        this.updateRegistration(0, observableBoolean);
        this.mFlag = observableBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(106);
        super.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, which the 0x3 mask in executeBindings includes, so the
            // visibilities are reapplied from the current flag.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
