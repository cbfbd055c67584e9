/*
 * Binds a page layout to a PublisherArticleListViewModel. The title TextView is shown when the
 * model's headerData.visible flag is true, and the FrameLayout at binding index 3 is shown when
 * showAuthorSelector is true. Two included layouts are held as child bindings, and
 * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner are each passed on to
 * both. The two child bindings, the view model and its observables map to local fields 0 to 5.
 * Their change callbacks OR bits into mDirtyFlags, and executeBindings re-reads only the chains
 * whose bits are set.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.EmptyStateViewModel;
import app.binding.adapters.VisibilityAdapters;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.ListAdapterHolder;
import publisher.PublisherArticleListViewModel;

public class LoadingPageBinding extends RecyclerListBinding8 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 and 8 for the child bindings at fields 0 and 3, 2 headerData, 4 headerData.visible,
     * 16 showAuthorSelector, 32 view model, 128 full invalidation.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView3;
    private final RelativeLayout mboundView0;

    static {
        // Binding index 2 includes the tap_to_retry layout as entry 4, and index 3 includes
        // loading_indicator as entry 5. The view with id tab_layout is entry 6, giving 7 entries
        // for mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts((int) 7);
        sIncludes.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{4}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(3, new String[]{"loading_indicator"}, new int[]{5}, new int[]{R.layout.loading_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 6);
    }

    public LoadingPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are passed by position. Entries 5 and 4 are the included child bindings, 6 is
        // the RecyclerView, 1 is the title TextView and 2 is the FrameLayout that holds an
        // include.
        super(bindingComponent, root, 6, (LoadingProgressBinding2) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[1], (FrameLayout) bindings[2], (AbstractSettingItemBinding) bindings[4]);
        this.mDirtyFlags = -1;
        // Registers the child binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.tabLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.titleView.setTag(null);
        this.frameContainer.setTag(null);
        setContainedBinding(this.errorView);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onRetryBindingChanged(LoadingProgressBinding2 localLoadingProgressBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onLoadingBindingChanged(AbstractSettingItemBinding localAbstractSettingItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onViewModelChanged(PublisherArticleListViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onItemStateChanged(EmptyStateViewModel itemState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onVisibleFlagChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onLoadingFlagChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration indexes. Ids 0 and 3 are the child
        // bindings, whose bits 1 and 8 keep hasPendingBindings true until the next pass clears
        // them.
        switch (localFieldId) {
            case 0:
                return onRetryBindingChanged((LoadingProgressBinding2) object, fieldId);
            case 1:
                return onItemStateChanged((EmptyStateViewModel) object, fieldId);
            case 2:
                return onVisibleFlagChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onLoadingBindingChanged((AbstractSettingItemBinding) object, fieldId);
            case 4:
                return onLoadingFlagChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onViewModelChanged((PublisherArticleListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
        this.tabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 85 takes the ListAdapterHolder and 135 the view model. Other ids return false.
        if (85 == variableId) {
            setUiCallback((ListAdapterHolder) variable);
            return true;
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((PublisherArticleListViewModel) variable);
            return true;
        }
    }

    public void setUiCallback(ListAdapterHolder uiCallback) {
        // Only stores the holder. No dirty bit or rebind follows, and executeBindings does not
        // read userModel.
        this.userModel = uiCallback;
    }

    public void setViewModel(PublisherArticleListViewModel viewModel) {
        // Observes the view model itself as local field 5, so its own change notice sets bit 32
        // and both visibility chains are re-read.
        updateRegistration(5, viewModel);
        this.tabManager = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PublisherArticleListViewModel publisherArticleListViewModel = this.tabManager;
        boolean authorSelectorVisible = false;
        boolean headerVisible;
        // 182 = 2+4+16+32+128, which covers every bit that can change one of the two visibilities.
        if ((182 & dirtyFlags) != 0) {
            ObservableBoolean observableBoolean = null;
            // 166 = 2+4+32+128. Example: when headerData.visible flips, bit 4 is set and 4 & 166 =
            // 4 re-reads the header chain, while 4 & 176 = 0 skips showAuthorSelector and leaves
            // mboundView3 untouched.
            if ((dirtyFlags & 166) != 0) {
                EmptyStateViewModel emptyStateViewModel;
                ObservableBoolean observableBoolean2;
                if (publisherArticleListViewModel != null) {
                    emptyStateViewModel = publisherArticleListViewModel.headerData;
                } else {
                    emptyStateViewModel = null;
                }
                // Each link of view model, then headerData, then visible is registered, so
                // replacing headerData and flipping visible both trigger this branch. A null link
                // registers null and yields false.
                updateRegistration(1, emptyStateViewModel);
                if (emptyStateViewModel != null) {
                    observableBoolean2 = emptyStateViewModel.visible;
                } else {
                    observableBoolean2 = null;
                }
                updateRegistration(2, observableBoolean2);
                if (observableBoolean2 != null) {
                    headerVisible = observableBoolean2.get();
                } else {
                    headerVisible = false;
                }
            } else {
                headerVisible = false;
            }
            // 176 = 16+32+128: the selector flag, a new view model or a full pass.
            if ((dirtyFlags & 176) != 0) {
                if (publisherArticleListViewModel != null) {
                    observableBoolean = publisherArticleListViewModel.showAuthorSelector;
                }
                updateRegistration(4, observableBoolean);
                if (observableBoolean != null) {
                    authorSelectorVisible = observableBoolean.get();
                }
            }
        } else {
            headerVisible = false;
        }
        if ((dirtyFlags & 176) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, authorSelectorVisible);
        }
        if ((dirtyFlags & 166) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, headerVisible);
        }
        // The children run their own pending bindings on every pass, whatever bits are set here.
        ViewDataBinding.executeBindingsOn(this.errorView);
        ViewDataBinding.executeBindingsOn(this.tabLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits first, then each child, so a pending child alone keeps the page
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorView.hasPendingBindings()) {
            return true;
        } else if (this.tabLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: all earlier bits are replaced by 128, and every
            // mask in executeBindings includes 128.
            this.mDirtyFlags = 128;
        }
        this.errorView.invalidateAll();
        this.tabLayout.invalidateAll();
        requestRebind();
    }
}
