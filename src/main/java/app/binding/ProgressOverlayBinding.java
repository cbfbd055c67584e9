/*
 * Binds a FrameLayout overlay that shows a progress bar while a LoadState is not yet loaded, plus
 * an icon image loaded from the state's image URL. Tapping the icon passes the current LoadState
 * to the ResultListener. setItem sets dirty bit 16, setViewModel bit 4 and invalidateAll bit 32,
 * and changes to the two observed local fields set bits 1 and 2. executeBindings snapshots and
 * clears the flags under the lock, then updates only the views whose bits are set. setOverlay just
 * stores the view without marking anything dirty.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.callback2.ResultListener;
import app.state.LoadState;

public class ProgressOverlayBinding extends LoadingStateBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1;

    static {
        // One view id fills slot 3, which becomes the LinearLayout passed to the superclass.
        viewIdMap.put(2131363046, 3);
    }

    public ProgressOverlayBinding(DataBindingComponent bindingComponent, View view) {
        // The 4-slot array holds the frame root, the progress bar, the icon and the id-mapped
        // LinearLayout, at indices 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    /**
     * Handles local field 0. Only a fieldId of 0, the whole-object change, marks bit 1; other
     * property ids are ignored.
     */
    private boolean onLoadingChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles local field 1 in the same way, marking bit 2.
     */
    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 goes to the boolean handler and local field 1 to the string handler; any
        // other id reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onTitleChanged((ObservableField<String>) obj, fieldId);
        }
        return onLoadingChanged((ObservableBoolean) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Variable ids 69, 134 and 135 select the view model, the overlay view and the item;
        // unknown ids return false.
        if (69 == variableId) {
            setViewModel((ResultListener) obj);
        } else if (134 == variableId) {
            setOverlay((View) obj);
        } else if (135 == variableId) {
            setItem((LoadState) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(ResultListener resultListener) {
        // Bit 4 is raised, but executeBindings tests no mask that contains 4, so the listener
        // matters only at click time.
        this.errorState = resultListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadState loadState = this.loadState;
        String str = null;
        int visibility = 0;
        // 51 is bits 32, 16, 2 and 1, meaning a full invalidate, a new item or either observed
        // field; the derivations are skipped when none of these is set.
        if ((51 & flags) != 0) {
            // 49 is 32, 16 and 1, so visibility depends on the item and the loading field but not
            // on the title field.
            if ((flags & 49) != 0) {
                // A null item counts as not loading, which hides the progress bar.
                boolean visible = loadState != null ? !loadState.isLoaded() : false;
                if ((flags & 49) != 0) {
                    // Bits 128 and 64 record which branch was taken in the local copy only, and no
                    // later test reads them.
                    flags |= visible ? 128 : 64;
                }
                if (!visible) {
                    // 8 is View.GONE, and otherwise visibility stays 0 (VISIBLE). For example,
                    // isLoaded() true gives visible false and hides the bar, while isLoaded()
                    // false keeps it shown.
                    visibility = 8;
                }
            }
            if ((flags & 50) != 0) {
                // 50 is 32, 16 and 2, so the URL is recomputed on a full invalidate, a new item or
                // a title-field change; a null item yields a null URL.
                str = loadState != null ? loadState.getImageUrl() : null;
            }
        }
        if ((flags & 50) != 0) {
            // str is passed even when it is null, so a missing item still calls the adapter with
            // null.
            ViewBindingAdapters.loadImageNoPlaceholder(this.iconView, str);
        }
        if ((flags & 32) != 0) {
            // Bit 32 comes only from invalidateAll, so the listener is attached after construction
            // and after each full invalidate.
            this.iconView.setOnClickListener(this.clickCallback);
        }
        if ((flags & 49) != 0) {
            this.progressBar.setVisibility(visibility);
        }
    }

    public void setOverlay(View view) {
        this.contentView = view;
    }

    public void setItem(LoadState loadState) {
        this.loadState = loadState;
        synchronized (this) {
            // Bit 16 drives both the image URL and the progress visibility.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is contained in all three masks, 49, 50 and 51, so a full invalidate refreshes
            // the image, the visibility and the click listener together.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Both fields are read at click time. The state passed on may be null; only the listener
        // has to be non-null.
        ResultListener resultListener = this.errorState;
        LoadState loadState = this.loadState;
        if (resultListener != null) {
            resultListener.onResult(loadState);
        }
    }

    private ProgressOverlayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 2 matches the two observable handlers in onFieldChange, and the slots
        // are passed up in reverse order, 3, 2, 1, 0.
        super(bindingComponent, view, 2, (LinearLayout) bindings[3], (ImageView) bindings[2], (ProgressBar) bindings[1], (FrameLayout) bindings[0]);
        this.iconView.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.frameLayout.setTag((Object) null);
        setRootTag(view);
        // Click source id 1 is ignored by clickItem.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
