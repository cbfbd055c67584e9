/*
 * Switches a list screen among loading, empty, error and header-item states by showing or hiding
 * rootB, rootC, rootD and rootE from flags read off a TagHeaderViewModel. Flag changes and setter
 * calls only set bits in mDirtyFlags and request a rebind. executeBindings then reads just the
 * flags whose masks match, updates those wrappers and runs the three included layout bindings.
 * Clicking rootE calls onClear on the ClearListener. Lifecycle owner, invalidation and
 * pending-work checks are passed on to the included bindings so they stay in step with this one.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.search.ClearListener;
import app.search.TagHeaderViewModel;
import app.model3.TapToRetryItem;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;

public class ListStateBindingImpl extends RecyclerListBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views 2, 3 and 4 each wrap one included layout whose binding fills slots 5, 6 and 7.
        // Slot 8 is the RecyclerView found by id, for nine slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"search_no_result_layout"}, new int[]{5}, new int[]{R.layout.search_no_result_layout});
        sIncludes.setIncludes(3, new String[]{"server_error_layout"}, new int[]{6}, new int[]{R.layout.server_error_layout});
        sIncludes.setIncludes(4, new String[]{"tap_to_retry"}, new int[]{7}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    private final RelativeLayout rootA;
    private final RelativeLayout rootB;
    private final RelativeLayout rootC;
    private final RelativeLayout rootD;
    private final RelativeLayout rootE;
    private final AbstractSettingItemBinding statusView;
    /**
     * Dirty bits: 1 empty flag, 4 loading flag, 16 error flag, 32 header item's enabled field, 64
     * section handler, 128 item handler, 256 full rebind. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ListStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches the local field ids 0 to 5 handled by onFieldChange.
        super(bindingComponent, root, 6,
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (ContentItemBinding) bindings[5],
                (StatusBinding2) bindings[6]);

        this.rootA = (RelativeLayout) bindings[0];
        this.rootA.setTag(null);

        this.rootB = (RelativeLayout) bindings[1];
        this.rootB.setTag(null);

        this.rootC = (RelativeLayout) bindings[2];
        this.rootC.setTag(null);

        this.rootD = (RelativeLayout) bindings[3];
        this.rootD.setTag(null);

        this.rootE = (RelativeLayout) bindings[4];
        this.rootE.setTag(null);

        this.statusView = (AbstractSettingItemBinding) bindings[7];
        // Marks the three included bindings as contained in this one; executeBindings below runs
        // them itself.
        setContainedBinding(statusView);
        setContainedBinding(emptyView);
        setContainedBinding(loadingView);

        setRootTag(root);

        this.clickListener = new IndexedClickListener(this, 1);
        // Sets bit 256 and invalidates the included bindings, so the first pass binds every view
        // and installs the click listener.
        invalidateAll();
    }

    private boolean onChangeStatusLayout(ContentItemBinding contentItem, int nonIdx) {

        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorLayout(StatusBinding2 statusLayout, int nonIdx) {

        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 is registered with the item handler's loading flag. A whole-object change marks bit
     * 4, which shows or hides rootB, and other property ids are ignored.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean buttonA, int nonIdx) {

        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 is registered with the error flag; it marks bit 16, which drives rootD.
     */
    private boolean onChangeEmptyFlag(ObservableBoolean accessoryView, int nonIdx) {

        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 is registered with the empty flag; it marks bit 1, which drives rootC.
     */
    private boolean onChangeRefreshingFlag(ObservableBoolean pinButton, int nonIdx) {

        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 5 is registered with the header item's enabled field; it marks bit 32, which drives
     * rootE's visibility.
     */
    private boolean onChangeItemsObservable(ObservableField<Boolean> enButton, int nonIdx) {

        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the local field id. Ids 0, 2, 4 and 5 match the registrations in
     * executeBindings, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object params, int nonIdx) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshingFlag((ObservableBoolean) params, nonIdx);
            case 1 :
                return onChangeStatusLayout((ContentItemBinding) params, nonIdx);
            case 2 :
                return onChangeLoadingFlag((ObservableBoolean) params, nonIdx);
            case 3 :
                return onChangeErrorLayout((StatusBinding2) params, nonIdx);
            case 4 :
                return onChangeEmptyFlag((ObservableBoolean) params, nonIdx);
            case 5 :
                return onChangeItemsObservable((ObservableField<Boolean>) params, nonIdx);
        }
        return false;
    }

    /**
     * Passes the owner to all three included bindings so they observe with the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Unmatched ids return false so the caller knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setSectionHandler((ClearListener) variable);
        } else if (135 == variableId) {
            setItemHandler((TagHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 is in no mask of executeBindings; clickItem reads the handler at click time, so no
     * view needs rebinding.
     */
    @Override
    public void setSectionHandler(@Nullable ClearListener Handler) {

        this.mSectionHandler = Handler;
        synchronized (this) {

            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Bit 128 is in every value mask, so a new item handler rereads and re-registers all four
     * flags and rebinds the status view's item.
     */
    @Override
    public void setItemHandler(@Nullable TagHeaderViewModel Handler) {

        this.mItemHandler = Handler;
        synchronized (this) {

            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Copies and clears the bits under the lock, so changes arriving mid-pass set fresh bits for a
     * later pass.
     */
    @Override
    protected void executeBindings() {
        long invalidateFlag = 0;
        synchronized (this) {
            invalidateFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TapToRetryItem headerItem = null;
        boolean loadingObservableGet = false;
        boolean emptyObservableGet = false;
        boolean errorObservableGet = false;
        Boolean headerItemObservableGet1 = null;
        TagHeaderViewModel itemHandler = this.mItemHandler;

        // 437 covers bits 1, 4, 16, 32, 128 and 256, and each group adds 384 (item handler plus
        // full rebind) to its own bit. Example: when only the loading flag changes, the flags are
        // 4, so only the 388 group runs and only rootB is updated among this binding's views.
        if ((invalidateFlag & 437L) != 0L) {
            if ((invalidateFlag & 385L) != 0L) {
                ObservableBoolean emptyFlag = null;
                if (itemHandler != null) {
                    emptyFlag = itemHandler.getEmptyFlag();
                }
                updateRegistration(0, emptyFlag);
                if (emptyFlag != null) {
                    emptyObservableGet = emptyFlag.get();
                }
            }
            if ((invalidateFlag & 388L) != 0L) {
                ObservableBoolean loadingFlag = null;
                if (itemHandler != null) {
                    loadingFlag = itemHandler.getLoadingFlag();
                }
                updateRegistration(2, loadingFlag);
                if (loadingFlag != null) {
                    loadingObservableGet = loadingFlag.get();
                }
            }
            if ((invalidateFlag & 400L) != 0L) {
                ObservableBoolean errorFlag = null;
                if (itemHandler != null) {
                    errorFlag = itemHandler.getErrorFlag();
                }
                updateRegistration(4, errorFlag);
                if (errorFlag != null) {
                    errorObservableGet = errorFlag.get();
                }
            }
            // headerItem is read only here. Because 416 contains 384, this block always runs when
            // the setItem step below does, so setItem gets the item read in this same pass.
            if ((invalidateFlag & 416L) != 0L) {
                if (itemHandler != null) {
                    headerItem = itemHandler.getHeaderItem();
                }
                ObservableField<Boolean> headerEnabled = null;
                if (headerItem != null) {
                    headerEnabled = headerItem.getEnabled();
                }
                updateRegistration(5, headerEnabled);
                if (headerEnabled != null) {
                    headerItemObservableGet1 = headerEnabled.get();
                }
            }
        }
        if ((invalidateFlag & 388L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.rootB, loadingObservableGet);
        }
        if ((invalidateFlag & 385L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.rootC, emptyObservableGet);
        }
        if ((invalidateFlag & 400L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.rootD, errorObservableGet);
        }
        // Bit 256 is set only by invalidateAll, so the click listener is installed on the first
        // pass and after later invalidations.
        if ((invalidateFlag & 256L) != 0L) {
            this.rootE.setOnClickListener(this.clickListener);
        }
        if ((invalidateFlag & 416L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.rootE, headerItemObservableGet1);
        }
        // A change to the enabled field alone (bit 32) updates rootE's visibility but does not
        // reset the item.
        if ((invalidateFlag & 384L) != 0L) {
            this.statusView.setItem(headerItem);
        }
        // The included bindings run on every pass, even when no bit here was set, so their own
        // pending changes apply together with this binding.
        ViewDataBinding.executeBindingsOn(this.emptyView);
        ViewDataBinding.executeBindingsOn(this.loadingView);
        ViewDataBinding.executeBindingsOn(this.statusView);
    }

    /**
     * Also true when any included binding has work pending, since they are executed from this
     * binding's executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 256, which every mask contains, and invalidates the included
     * bindings so all of them rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        emptyView.invalidateAll();
        loadingView.invalidateAll();
        statusView.invalidateAll();
        requestRebind();
    }
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Any click routed here calls onClear, whatever the bindingId or view; with no section
     * handler, the click does nothing.
     */
    @Override
    public final void clickItem(int bindingId, View view) {
        ClearListener sectionHandler = this.mSectionHandler;
        if (sectionHandler != null) {
            sectionHandler.onClear();
        }
    }
}
