/*
 * Binds a LoadingItem's loading ObservableBoolean to a text view and a progress bar, and reports
 * taps on the text to a ResultListener. While loading is true the text is disabled and the bar is
 * passed true. When loading is false, or there is no item, the text is enabled. setStatus and
 * setHandler store into base-class fields and set dirty bits. The observable sits in slot 0, so
 * its changes rebind only these two views.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.notification.ui.LoadingItem;
import app.notification.ui.ResultListener;

public class LoadingItemBinding extends LifecycleBindingBase implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final View.OnClickListener clickListener;
    /**
     * Dirty bits: 1 means the loading observable changed, 2 handler set, 4 status item set, 8 full
     * invalidation. Mask 13 is any of 1, 4 or 8.
     */
    private long dirtyFlags;
    private final ProgressBar progressBar;
    private final ConstraintLayout rootLayout;

    public LoadingItemBinding(DataBindingComponent bindingComponent, View view) {
        // Three views: index 0 is the root layout, 1 the text view handed to the base class, and 2
        // the progress bar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    private LoadingItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.textView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ProgressBar progressBar = (ProgressBar) bindings[2];
        this.progressBar = progressBar;
        progressBar.setTag(null);
        setRootTag(view);
        // executeBindings attaches this listener only to textView, so taps on the root or the
        // progress bar never reach clickItem.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Tracks the loading observable in slot 0; only property id 0 marks bit 1, and other ids
     * return false.
     */
    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeEnabled((ObservableBoolean) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (69 == i) {
            setHandler((ResultListener) obj);
            return true;
        } else if (135 != i) {
            return false;
        } else {
            setStatus((LoadingItem) obj);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        // The snapshot and clear happen under the lock, so changes made during binding set new
        // bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadingItem loadingItem = mPrimaryModel;
        boolean enabled = false;
        boolean loading;
        // Worked example: an item whose loading is true gives loading = true and enabled = false,
        // which disables the text and passes true for the bar. A null item or null observable
        // gives loading false and enabled true.
        if ((j & 13) != 0) {
            ObservableBoolean observableBoolean = loadingItem != null ? loadingItem.getLoading() : null;
            // Registering on every pass keeps slot 0 pointed at the current item's observable when
            // setStatus swaps items.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                loading = observableBoolean.get();
            } else {
                loading = false;
            }
            enabled = !loading;
        } else {
            loading = false;
        }
        // Bit 8 comes only from invalidateAll, so the listener is attached on the first bind and
        // after each full invalidation.
        if ((j & 8) != 0) {
            this.textView.setOnClickListener(this.clickListener);
        }
        if ((j & 13) != 0) {
            this.textView.setEnabled(enabled);
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, loading);
        }
    }

    /**
     * Bit 2 starts no view update; clickItem reads mSecondaryModel at tap time.
     */
    public void setHandler(ResultListener resultListener) {
        this.mSecondaryModel = resultListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 4 falls inside mask 13, so a new item rereads and re-registers its loading flag.
     */
    public void setStatus(LoadingItem loadingItem) {
        this.mPrimaryModel = loadingItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Passes the current item on even if it is null; without a handler the tap is dropped.
     */
    @Override
    public final void clickItem(int i, View view) {
        ResultListener resultListener = this.mSecondaryModel;
        LoadingItem loadingItem = this.mPrimaryModel;
        if (resultListener != null) {
            resultListener.onResult(loadingItem);
        }
    }
}
