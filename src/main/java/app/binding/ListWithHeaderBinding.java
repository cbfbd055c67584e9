/*
 * Binds an eight-view list layout to a ListViewModel with the androidx data binding library,
 * pushing header data into one included binding and a fixed string into another. Setters and
 * change callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Bit 0x8 marks a new view model and 0x10 a full invalidation, while 0x1, 0x2 and 0x4 record
 * changes reported for field slots 0 to 2. Lifecycle owner, invalidation, pending checks and
 * execution all cascade to the four included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.storefront.CardItem;
import com.dorvoza.readawrite.R;
import app.campaign.ListViewModel;

public class ListWithHeaderBinding extends SwipeListBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    @Nullable
    private final TapToRetryBinding tapToRetryBinding;
    @NonNull
    private final ConstraintLayout rootLayout;

    // bit flags of the bindings that still have to be run
    private long mDirtyFlags;

    static {
        // A layout with 8 views. The root (0) includes the header, loading and empty views.
        // Container 1 includes reader_view.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The three parallel arrays pair each include tag with its slot in the bindings array and
        // its layout resource, so mapBindings fills slots 2, 4 and 5 with child bindings of the
        // root.
        INCLUDES.setIncludes(0, new String[]{"recyclerview_item_title_header_webtoon", "loading_indicator", "empty_view_description"}, new int[]{2, 4, 5}, new int[]{R.layout.recyclerview_item_title_header_webtoon, R.layout.loading_indicator, R.layout.empty_view_description});
        INCLUDES.setIncludes(1, new String[]{"reader_view"}, new int[]{3}, new int[]{R.layout.reader_view});
        // Views found by id rather than by binding tag go to the listed slots; the constructor
        // casts slot 6 to SwipeRefreshLayout and slot 7 to RecyclerView.
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.list_title_header, 6);
        VIEW_INDEX_MAP.put(2131363871, 7);
    }

    public ListWithHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one entry per slot, 8 in all, which the private constructor casts by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_INDEX_MAP));
    }

    private ListWithHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable field slots, matching ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (TextFieldBinding) bindings[5]
                , (ProfileItemBinding) bindings[2]
                , (LoadingProgressBinding2) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
        );
        // All bits stay set until invalidateAll, at the end of the constructor, replaces them with
        // 0x10.
        this.mDirtyFlags = -1L;
        // Registering included bindings as contained lets them rebind through this binding.
        this.setContainedBinding(this.emptyView);
        this.setContainedBinding(this.toolbarView);
        this.setContainedBinding(this.refreshLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.tapToRetryBinding = (TapToRetryBinding) bindings[3];
        this.setContainedBinding(this.tapToRetryBinding);
        this.containerView.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind; without it no view would receive a value until a setter
        // runs.
        this.invalidateAll();
    }

    /**
     * Only a change id of 0 marks the bit and returns true to ask for a rebind; any other id
     * returns false and changes nothing.
     */
    private boolean onEmptyDescriptionChanged(TextFieldBinding data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onTitleHeaderChanged(ProfileItemBinding data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onLoadingIndicatorChanged(LoadingProgressBinding2 data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object data, int oldValue) {
        // Routes slot 0 to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4; an unknown slot returns
        // false, so no rebind is requested.
        switch (i) {
            case 0 :
                return onTitleHeaderChanged((ProfileItemBinding) data, oldValue);
            case 1 :
                return onEmptyDescriptionChanged((TextFieldBinding) data, oldValue);
            case 2 :
                return onLoadingIndicatorChanged((LoadingProgressBinding2) data, oldValue);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarView.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
        this.refreshLayout.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 135 is the only one accepted; returning false for any other tells the caller
        // the variable was not applied.
        if (135 == variableId) {
            setListViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock means a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CardItem adapterGetHeader = null;
        ListViewModel adapter = this.adapter;

        // 0x18 covers a new view model (0x8) or a full invalidation (0x10); with a null model the
        // header stays null and null is passed to setFooter.
        if ((dirtyFlags & 0x18L) != 0) {
            if (adapter != null) {
                adapterGetHeader = adapter.getHeader();
            }
        }

        // The empty text is a constant, so it is set only on full invalidation, not when the model
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.emptyView.setText(getRoot().getResources().getString(R.string.no_articles_list));
        }
        // Example: after setListViewModel alone the flags are 0x8, so this block runs while the
        // empty-text block above is skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbarView.setHeader(adapter);
            this.toolbarView.setFooter(adapterGetHeader);
        }

        // Children execute after the parent has pushed its values, so they render the new inputs
        // in the same pass.
        ViewDataBinding.executeBindingsOn(toolbarView);
        ViewDataBinding.executeBindingsOn(tapToRetryBinding);
        ViewDataBinding.executeBindingsOn(refreshLayout);
        ViewDataBinding.executeBindingsOn(emptyView);
    }

    public void setListViewModel(@Nullable ListViewModel ListViewModel) {
        // The model is stored before bit 0x8 is marked, so the next executeBindings reads the new
        // value; requestRebind then schedules that pass.
        this.adapter = ListViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any of the four included
        // bindings reports its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarView.hasPendingBindings()) {
            return true;
        }
        if (this.tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.refreshLayout.hasPendingBindings()) {
            return true;
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the 0x10 path already reapplies everything the 0x8
            // path would.
            this.mDirtyFlags = 0x10L;
        }
        this.toolbarView.invalidateAll();
        this.tapToRetryBinding.invalidateAll();
        this.refreshLayout.invalidateAll();
        this.emptyView.invalidateAll();
        this.requestRebind();
    }
}
