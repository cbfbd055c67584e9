/*
 * Connects a layout holding a swipe-refresh list, an included loading indicator and an included
 * retry row to two variables: a Refreshable presenter and an ItemSource listener. Setters and
 * observable callbacks only OR bits into mDirtyFlags and schedule a rebind. executeBindings later
 * takes and clears those bits under the object's lock and updates just the views whose bits are
 * set. The listener's update state drives both the retry container's visibility and the item shown
 * in the retry row, and a tap on the retry container goes through clickItem to the presenter's
 * onRefresh. The two included bindings are invalidated, rebound and given the lifecycle owner
 * together with this one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;

public class LoadingRetryBinding extends SwipeRefreshBinding implements IndexedClickListener.ClickHandler {

    /**
     * Include table sized to the six slots that mapBindings fills; each setIncludes entry names
     * the container slot, the slots the included bindings land in, and their layout resources.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout included in the root (slot 0) has its binding stored at slot 2, which the
        // constructor passes on as loadingProgress.
        sIncludes.setIncludes(0, new String[]{"loading_indicator"},
                new int[]{2},
                new int[]{2131558889});
        // The layout included in the container at slot 1 has its binding land at slot 3, later
        // used as retryLayout.
        sIncludes.setIncludes(1, new String[]{"tap_to_retry"},
                new int[]{3},
                new int[]{2131559511});
        // Views found by id rather than by binding tag: the swipe-refresh layout goes to slot 4
        // and the recycler view to slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.resultRecyclerView, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1 container; its visibility follows the listener's retry flag and it receives the only
     * click listener.
     */
    @NonNull
    private final android.widget.RelativeLayout retryContainer;
    // listeners
    private final android.view.View.OnClickListener mRetryClickListener;

    /**
     * Walks the inflated view tree once with mapBindings, filling a six-entry array by slot, and
     * hands it to the private constructor.
     */
    public LoadingRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadingRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register, matching cases 0 to 2
        // in onFieldChange; the casts take views and included bindings out of the mapped array by
        // slot.
        super(bindingComponent, root, 3
                , (app.binding.LoadingProgressBinding2) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (app.binding.AbstractSettingItemBinding) bindings[3]
                , null
        );
        setContainedBinding(this.loadingProgress);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.retryContainer = (android.widget.RelativeLayout) bindings[1];
        this.retryContainer.setTag(null);
        setContainedBinding(this.retryLayout);
        // Tags the root view so this binding can be looked up from it later.
        setRootTag(root);
        // listeners
        mRetryClickListener = new IndexedClickListener(this, 1);
        // Runs last so that the first executeBindings writes every view, including the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 instead of OR-ing replaces the initial all-ones value; every mask in
            // executeBindings that contains 0x20 then passes, so all views are rewritten on the
            // next pass.
            mDirtyFlags = 0x20L;
        }
        loadingProgress.invalidateAll();
        retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the same lock the setters use, then each included
        // binding in turn; the first one with work makes the result true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingProgress.hasPendingBindings()) {
            return true;
        }
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids route to the presenter and listener setters; any other id returns false, so
        // the caller knows the value was not taken.
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((app.campaign.Refreshable) variable);
        } else if (135 == variableId) {
            setListener((app.campaign.ItemSource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable app.campaign.Refreshable CommentListViewModel) {
        this.presenter = CommentListViewModel;
        synchronized (this) {
            // Bit 0x8 marks the presenter; no mask in executeBindings covers it, because the
            // presenter is read only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable app.campaign.ItemSource RefreshViewModel) {
        this.listener = RefreshViewModel;
        synchronized (this) {
            // Bit 0x10 marks the listener; it falls inside masks 0x32 and 0x30, so a new listener
            // re-reads the retry flag and refreshes the retry row's item.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable app.store.home.HomeViewModel model) {
        this.model = model;
    }
    @Override
    public void setHandler(@Nullable app.store.home.HomeViewModel handler) {
        this.handler = handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingProgress.setLifecycleOwner(lifecycleOwner);
        retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingViewModel((app.binding.AbstractSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeRefreshViewModelRetryVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRetryViewModel((app.binding.LoadingProgressBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingViewModel(app.binding.AbstractSettingItemBinding LoadingViewModel, int fieldId) {
        // Field id 0 means the whole object changed; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshViewModelRetryVisible(androidx.databinding.ObservableField<java.lang.Boolean> RefreshViewModelRetryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Slot 1 is registered in executeBindings for the retry visibility field, so a
                // change sets 0x2, which falls inside mask 0x32 and makes the next pass re-read
                // and reapply visibility.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRetryViewModel(app.binding.LoadingProgressBinding2 RetryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: changes that arrive during the pass set fresh bits
        // and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.campaign.ItemSource listener = this.listener;
        boolean retryVisibleAndroidxDatabindingViewDataBindingSafeUnboxRetryVisibleGet = false;
        // 0x32 covers the visibility field (0x2), the listener (0x10) and the initial bind (0x20).
        long listenerDirtyFlags = dirtyFlags & 0x32L;
        boolean listenerJavaLangObjectNull;
        TapToRetryItem listenerGetUpdateState;
        if (listenerDirtyFlags != 0) {

            // read listener == null
            listenerJavaLangObjectNull = (listener) == (null);
            if (listenerDirtyFlags != 0) {
                // 0x80: listener missing, 0x40: retry visibility must be read
                if(listenerJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The update state is fetched here only when the listener or initial-bind bit is set;
            // a visibility-only change (0x2) leaves it null here and relies on the refetch below.
            if ((dirtyFlags & 0x30L) != 0 && listener != null) {
                listenerGetUpdateState = listener.getUpdateState();
            } else {
                listenerGetUpdateState = null;
            }
        } else {
            listenerGetUpdateState = null;
            listenerJavaLangObjectNull = false;
        }
        boolean retryVisibleGet;
        // Bit 0x40 is set above only when a listener exists, so the field is read and registered
        // only then. Example: after a visibility change alone, dirtyFlags is 0x2; with a listener
        // present it becomes 0x42, and this block refetches the update state and reads the new
        // value.
        if ((dirtyFlags & 0x40L) != 0) {
            if (listener != null) {
                listenerGetUpdateState = listener.getUpdateState();
            }
            // read listener.getUpdateState().retryVisible
            ObservableField<Boolean> retryVisible = (listenerGetUpdateState != null) ? listenerGetUpdateState.getEnabledField() : null;
            // Registering slot 1 makes later changes to the field call onFieldChange; passing null
            // drops the observation of a previous field.
            updateRegistration(1, retryVisible);
            // safeUnbox turns a null Boolean, or a missing field, into false, which hides the
            // container.
            retryVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((retryVisible != null) ? retryVisible.get() : null);
        } else {
            retryVisibleGet = false;
        }
        long visibilityDirtyFlags = dirtyFlags & 0x32L;
        // Without a listener the value stays false, so the retry container is hidden.
        if (visibilityDirtyFlags != 0 && !listenerJavaLangObjectNull) {
            retryVisibleAndroidxDatabindingViewDataBindingSafeUnboxRetryVisibleGet = retryVisibleGet;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the initial pass attaches the click listener.
            this.retryContainer.setOnClickListener(mRetryClickListener);
        }
        if (visibilityDirtyFlags != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.retryContainer, retryVisibleAndroidxDatabindingViewDataBindingSafeUnboxRetryVisibleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The retry row gets the update state only when the listener or initial-bind bit is
            // set, not on a visibility-only change; it receives null when there is no listener.
            this.retryLayout.setItem(listenerGetUpdateState);
        }
        // Included bindings run after this one's writes, so they pick up the item set just above.
        executeBindingsOn(loadingProgress);
        executeBindingsOn(retryLayout);
    }

    public final void clickItem(int source, @Nullable View view) {
        // The presenter is read at tap time, so one set after the last rebind is still used; with
        // no presenter the tap does nothing.
        app.campaign.Refreshable presenter = this.presenter;

        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);


        if (presenterJavaLangObjectNull) {

            presenter.onRefresh();
        }

    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
