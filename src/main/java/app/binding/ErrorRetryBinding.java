/*
 * Binds a list screen that has a toolbar, an empty text, a retry area, a progress bar and one
 * included sub-layout. Setting the list model or the presenter marks bits in mDirtyFlags and
 * requests a rebind. executeBindings then reads the model's isSaving and isPublishing
 * ObservableBooleans and registers them, so their later changes mark bits again through
 * onFieldChange. Those values show or hide the progress bar and the retry area. Taps on the empty
 * text and the retry area go by index through clickItem to the presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.IndexedClickListener;
import app.briderix.ChapterOrderViewModel;
import app.briderix.ListStateCallback;
import app.binding.adapters.ViewBindingAdapters;

public class ErrorRetryBinding extends ToolbarListBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;

    private static final SparseIntArray sViewIds;

    private final LinearLayout contentLayout;

    private final RelativeLayout retryLayout;

    private final AbstractSettingItemBinding retryInclude;

    private final ProgressBar loadingBar;

    private final View.OnClickListener retryClickListener;

    private final View.OnClickListener backClickListener;

    /**
     * Pending-change bits: 1 is the saving observable, 2 the publishing observable, 4 the
     * presenter, 8 the list model, and 16 comes from invalidateAll. The initial -1 has every bit
     * set, so the binding counts as dirty even before the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public ErrorRetryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedBindings, sViewIds));
    }

    /**
     * Local field 0 is the isSaving observable that executeBindings registers. Only a change with
     * property id 0 is counted; it marks bit 1, so the progress bar visibility is recomputed.
     */
    private boolean onChangeLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 1 holds the isPublishing observable. A change marks bit 2, so the next pass
     * re-reads it and updates the retry area's visibility.
     */
    private boolean onChangeRetry(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Dispatches by local field id. Field 0 goes to the saving handler and field 1 to the
     * publishing handler; any other id returns false, which reports no change. The casts rely on
     * the slot order used by updateRegistration in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        if (i2 != 0) {
            if (i2 != 1) {
                return false;
            }
            return onChangeRetry((ObservableBoolean) obj, i3);
        }
        return onChangeLoading((ObservableBoolean) obj, i3);
    }

    /**
     * The included layout is a separate ViewDataBinding, so the owner is forwarded to it as well
     * as to this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.retryInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Framework entry point. Id 85 sets the presenter and id 135 sets the list model; any other id
     * returns false, meaning the variable is not handled here.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        if (85 == variableId) {
            setViewModel((ListStateCallback) object);
        } else if (135 != variableId) {
            return false;
        } else {
            setListModel((ChapterOrderViewModel) object);
        }
        return true;
    }

    /**
     * Stores the callback in the inherited presenter field that clickItem reads, marks bit 4,
     * notifies observers of variable 85 and schedules a rebind.
     */
    @Override
    public void setViewModel(ListStateCallback listStateCallback) {
        this.presenter = listStateCallback;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * A new list model marks bit 8, which both masks 25 and 26 contain, so both observables are
     * re-read and re-registered against the new model on the next pass.
     */
    @Override
    public void setListModel(ChapterOrderViewModel chapterOrderViewModel) {
        this.listModel = chapterOrderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take the pending dirty bits and clear them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ObservableBoolean observableBoolean = null;
        ChapterOrderViewModel chapterOrderViewModel = this.listModel;
        boolean isPublishing = false;
        boolean isLoading = false;

        // Mask 27 is 16|8|2|1. For example, after setListModel the flags are 8; 8 & 27 is nonzero,
        // so both inner blocks run.
        if ((dirtyFlags & 27) != 0) {
            // Mask 25 is 16|8|1. With a null model, null is registered in slot 0, which drops any
            // earlier registration, and isLoading stays false.
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean savingObservable = null;
                if (chapterOrderViewModel != null) {
                    savingObservable = chapterOrderViewModel.isSaving();
                }
                updateRegistration(0, savingObservable);
                if (savingObservable != null) {
                    isLoading = savingObservable.get();
                }
            }
            // Mask 26 is 16|8|2. A publishing change alone sets the flags to 2, which skips the
            // saving block above and refreshes only this value.
            if ((dirtyFlags & 26) != 0) {
                if (chapterOrderViewModel != null) {
                    observableBoolean = chapterOrderViewModel.isPublishing();
                }
                updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    isPublishing = observableBoolean.get();
                }
            }
        }

        // Bit 16 comes only from invalidateAll, which the constructor calls, so the listeners are
        // attached on the first pass and after any later full invalidation.
        if ((dirtyFlags & 16) != 0) {
            this.emptyText.setOnClickListener(this.backClickListener);
            this.retryLayout.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.retryLayout, isPublishing);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.loadingBar, isLoading);
        }
        // The included layout's pending bindings run in the same pass, so it stays in step with
        // the parent.
        ViewDataBinding.executeBindingsOn(this.retryInclude);
    }

    /**
     * Also reports pending work when only the included binding is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.retryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with just bit 16, which every mask (27, 25, 26) contains, so every
     * expression is re-evaluated. The included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.retryInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Slots of the mapped view array: 0 is the root LinearLayout, 1 the empty text, 2 the retry
     * area, 3 the progress bar, 4 the included binding, 5 the toolbar and 6 the RecyclerView. The
     * 2 passed to super is the number of observable slots.
     */
    private ErrorRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[1], (RecyclerView) bindings[6], (Toolbar) bindings[5]);
        this.emptyText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.retryLayout = (RelativeLayout) bindings[2];
        this.retryLayout.setTag(null);
        this.retryInclude = (AbstractSettingItemBinding) bindings[4];
        setContainedBinding(this.retryInclude);
        this.loadingBar = (ProgressBar) bindings[3];
        this.loadingBar.setTag(null);
        setRootTag(root);
        // clickItem switches on these indexes: 2 for the retry area and 1 for the empty text.
        this.retryClickListener = new IndexedClickListener(this, 2);
        this.backClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Index 1 calls onTop and index 2 calls onStart on the presenter. Any other index, or a null
     * presenter, does nothing. Because the field is copied into a local first, the null check and
     * the call see the same reference.
     */
    @Override
    public final void clickItem(int index, View view) {
        ListStateCallback listStateCallback;
        if (index != 1) {
            if (index == 2 && (listStateCallback = this.presenter) != null) {
                listStateCallback.onStart();
            }
        } else {
            ListStateCallback listStateCallback2 = this.presenter;
            if (listStateCallback2 != null) {
                listStateCallback2.onTop();
            }
        }
    }

    static {
        // There are seven view slots in total. View 2 hosts an include whose binding lands in slot
        // 4, and the two ids in sViewIds map their views to slots 5 and 6.
        sIncludedBindings = new ViewDataBinding.IncludedLayouts(7);
        sIncludedBindings.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{4}, new int[]{2131559511});
        sViewIds = new SparseIntArray();
        sViewIds.put(2131364513, 5);
        sViewIds.put(2131363862, 6);
    }
}
