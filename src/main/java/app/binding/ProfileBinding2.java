/*
 * Binds a profile screen layout to a NewProfileViewModel and a ListItemHost. Live data from the
 * model drives the visibility of the app bar, header, frames and background image, the empty-state
 * text, and the swipe refresh's loading and enabled states. Both objects are also passed down to
 * the two included settings bindings. Setters and live data callbacks only set bits in
 * mDirtyFlags; executeBindings later consumes them, registers each live data it reads, updates
 * just the views whose bits are set, and then flushes the includes. A swipe refresh reloads the
 * page through getItem, and a tap on the background image triggers the model's coin refresh
 * through clickItem.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ListItemHost;
import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedSupplier;
import profile.NewProfileViewModel;

@SuppressWarnings("unchecked")
public class ProfileBinding2 extends HomeFragmentBinding implements IndexedClickListener.ClickHandler, IndexedSupplier.ActionHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout index table sized 18; the includes at indices 5 and 6 are wired to binding slots
        // 9 and 10, which the private constructor casts to SettingsBinding2 and SwitchSettingsBinding3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(5, new String[]{"profile_logged_in"},
                new int[]{9}, new int[]{2131559011});
        sIncludes.setIncludes(6, new String[]{"profile_non_login_layout"},
                new int[]{10}, new int[]{2131559012});
        // Views found by id fill slots 11 to 17; the constructor casts them to the layouts,
        // toolbar, scroll view, progress bar and text view that the superclass holds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362443, 11);
        sViewsWithIds.put(2131364124, 12);
        sViewsWithIds.put(2131364477, 13);
        sViewsWithIds.put(2131363889, 14);
        sViewsWithIds.put(2131363982, 15);
        sViewsWithIds.put(2131364180, 16);
        sViewsWithIds.put(2131362413, 17);
    }
    /**
     * Bits: 1 non-login include (slot 0), 2 isVipLiveData (slot 1), 4 isLoggedInLiveData (slot 2),
     * 8 logged-in include (slot 3), 16 title (slot 4), 32 loading (slot 5), 64 isLoggedInLiveData
     * (slot 6), 128 price config, 256 model, 512 full rebind. Starting at -1 marks every bit dirty
     * before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mContainer;
    // listeners
    private final View.OnClickListener mClickCallback1;
    /**
     * Refresh action handed to the swipe refresh layout; invoking it reaches getItem with position
     * 2.
     */
    private final kotlin.jvm.functions.Function0 mActionCallback;

    public ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 8 appears in no setter mask in executeBindings, so a change on this include reaches its
     * views only through the executeBindingsOn calls at the end of the pass. The same holds for
     * bit 1 and the non-login include.
     */
    private boolean onChangeLoggedInLayout(SettingsBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNonLoginLayout(SwitchSettingsBinding3 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 (0x4) is tied to local field 2, the live data read through isLoggedInLiveData in e0.
     */
    private boolean onChangeUserFlag(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondFlag(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateFlag(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls: slots 1, 2, 4, 5 and 6 are live
     * data from the model, and slots 0 and 3 are the includes. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNonLoginLayout((SwitchSettingsBinding3) object, fieldId);
            case 1 :
                return onChangeLoadingFlag((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeUserFlag((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeLoggedInLayout((SettingsBinding2) object, fieldId);
            case 4 :
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 5 :
                return onChangeSecondFlag((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeStateFlag((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            default :
                return false;
        }
    }

    /**
     * Live data is observed only once a lifecycle owner is set, so the owner is also handed to
     * both includes for their own live data.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.settingsInclude.setLifecycleOwner(lifecycleOwner);
        this.switchSettingsInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts variable id 132 as the price config and 135 as the model. Any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (132 == variableId) {
            setPriceConfig((ListItemHost) variable);
        } else if (135 == variableId) {
            setRefreshModel((NewProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 256 is part of every model mask, so a new model makes the next pass reread and
     * re-register all of its live data.
     */
    @Override
    public void setRefreshModel(NewProfileViewModel viewModel) {
        this.homeRefreshModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so changes arriving during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListItemHost priceConfig = this.homeViewModel;
        NewProfileViewModel viewModel = this.homeRefreshModel;
        // The price config is only handed on and never observed; its bits (128 or 512) are set
        // aside here and applied after the model section.
        long priceConfigFlags = 0x280L & dirtyFlags;
        Boolean isLoggedIn = null;
        boolean loading = false;
        Boolean hasHistory;
        String title;
        Boolean isVip;
        Boolean hasVip;
        // 0x376 covers the five live data bits plus 256 and 512; bits 1, 8 and 128 on their own
        // skip every model read.
        if ((0x376L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x302L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> hasVipLiveData = viewModel != null ? viewModel.isVipLiveData() : null;
                updateLiveDataRegistration(1, hasVipLiveData);
                hasVip = hasVipLiveData != null ? hasVipLiveData.getValue() : null;
            } else {
                hasVip = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                // Slot 2 here and slot 6 below both read isLoggedInLiveData, so the views under
                // masks 0x304 and 0x340 all follow that one value.
                androidx.lifecycle.LiveData<Boolean> isVipLiveData = viewModel != null ? viewModel.isLoggedInLiveData() : null;
                updateLiveDataRegistration(2, isVipLiveData);
                isVip = isVipLiveData != null ? isVipLiveData.getValue() : null;
            } else {
                isVip = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                androidx.lifecycle.LiveData<String> titleLiveData = viewModel != null ? viewModel.getTitleLiveData() : null;
                updateLiveDataRegistration(4, titleLiveData);
                title = titleLiveData != null ? titleLiveData.getValue() : null;
            } else {
                title = null;
            }
            // Read only when the model is new or everything is invalidated, and only for a
            // non-null model. The value is not observed, so a later change shows only after
            // another setRefreshModel or invalidateAll.
            hasHistory = (dirtyFlags & 0x300L) != 0L && viewModel != null ? viewModel.isTitleBarShown() : null;
            if ((dirtyFlags & 0x320L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> loadingLiveData = viewModel != null ? viewModel.getLoadingLiveData() : null;
                updateLiveDataRegistration(5, loadingLiveData);
                // safeUnbox turns a missing or null value into false before it reaches
                // setLoadingState.
                loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> isLoggedInLiveData = viewModel != null ? viewModel.isLoggedInLiveData() : null;
                updateLiveDataRegistration(6, isLoggedInLiveData);
                if (isLoggedInLiveData != null) {
                    isLoggedIn = isLoggedInLiveData.getValue();
                }
            }
        } else {
            // Reached when only include or price config bits are set; these defaults are never
            // applied, because every model setter mask misses too.
            isLoggedIn = null;
            hasVip = null;
            isVip = null;
            hasHistory = null;
            title = null;
            loading = false;
        }
        // Both includes receive the whole model each time it is replaced or everything is
        // invalidated.
        if ((dirtyFlags & 0x300L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.appBarLayout, hasHistory);
            this.settingsInclude.setProfileViewModel(viewModel);
            this.switchSettingsInclude.setSettingsModel(viewModel);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // For true, the background image is shown and mContainer is gone, so the two swap
            // places as the sign-in value changes.
            ViewBindingAdapters.setVisibleIfTrue(this.backgroundImage, isLoggedIn);
            ViewBindingAdapters.setGoneIfTrue(this.mContainer, isLoggedIn);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Attached only on the first pass or after invalidateAll; the callbacks look up the
            // current model when they fire, so they never need rebinding.
            this.backgroundImage.setOnClickListener(this.mClickCallback1);
            ImageBindingAdapter.setOnRefreshAction(this.swipeRefreshLayout, this.mActionCallback);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.headerContainer, hasVip);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            // The signed-in state (isVip) drives three views at once: shows one container, hides
            // the other, and toggles whether swipe to refresh is enabled.
            ViewBindingAdapters.setVisibleIfTrue(this.loadingFrame, isVip);
            ViewBindingAdapters.setGoneIfTrue(this.retryFrame, isVip);
            ViewBindingAdapters.setEnabledIfSet(this.swipeRefreshLayout, isVip);
        }
        if (priceConfigFlags != 0L) {
            // Passes the price config to the logged-in include whenever bit 128 or 512 is set.
            this.settingsInclude.setSettingsViewModel(priceConfig);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            TextBindingAdapter.setText(this.emptyText, title);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            ImageBindingAdapter.setLoadingState(this.swipeRefreshLayout, loading);
        }
        // Flushes both includes after their variables are set, so they render in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.settingsInclude);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.switchSettingsInclude);
    }

    public void setPriceConfig(ListItemHost priceConfig) {
        this.homeViewModel = priceConfig;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while this binding or either include still has unconsumed bits.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.settingsInclude.hasPendingBindings()) {
            return true;
        }
        if (this.switchSettingsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final kotlin.Unit getItem(int position) {
        // Position is not used because mActionCallback is the only supplier. With no model, a
        // refresh does nothing; the method returns null rather than a Unit value.
        NewProfileViewModel viewModel = this.homeRefreshModel;
        if (viewModel != null) {
            viewModel.reloadPage();
        }
        return null;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 512 is set, but every setter mask includes 0x200, so all views are rebound
            // and the listeners are reattached; both includes are invalidated as well.
            this.mDirtyFlags = 512L;
        }
        this.settingsInclude.invalidateAll();
        this.switchSettingsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int id, View view) {
        // The id is not checked because mClickCallback1 on the background image is the only click
        // listener.
        NewProfileViewModel viewModel = this.homeRefreshModel;
        if (viewModel != null) {
            viewModel.onCoinRefreshClicked();
        }
    }

    private ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 7 is the count of observable slots and matches cases 0 to 6 in onFieldChange.
        // The slot indices cast here must agree with sIncludes and sViewsWithIds; for example,
        // slots 9 and 10 are the include bindings declared in the static block.
        super(bindingComponent, root, 7
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[17]
                , (CoordinatorLayout) bindings[11]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[7]
                , (FrameLayout) bindings[5]
                , (SettingsBinding2) bindings[9]
                , (FrameLayout) bindings[6]
                , (SwitchSettingsBinding3) bindings[10]
                , (RelativeLayout) bindings[14]
                , (NestedScrollView) bindings[15]
                , (Toolbar) bindings[12]
                , (ProgressBar) bindings[16]
                , (TextView) bindings[8]
                , (SwipeRefreshLayout) bindings[4]
                , (TextView) bindings[13]
        );
        this.appBarLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.headerLayout.setTag(null);
        this.headerContainer.setTag(null);
        this.loadingFrame.setTag(null);
        // Registers the include as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.settingsInclude);
        this.mContainer = (FrameLayout) bindings[3];
        this.mContainer.setTag(null);
        this.retryFrame.setTag(null);
        setContainedBinding(this.switchSettingsInclude);
        this.emptyText.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickCallback1 = new IndexedClickListener(this, 1);
        this.mActionCallback = new IndexedSupplier(this, 2);
        // run bindings
        invalidateAll();
    }
}
