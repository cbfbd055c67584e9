/*
 * Binds a screen that hosts two included form layouts plus a loading indicator and a tap-to-retry
 * view, and passes two variables down into the form bindings. Setters record each change as a bit
 * in a shared dirty mask and request a rebind. executeBindings later snapshots and clears that
 * mask under the object lock, then forwards only the changed values. Bit 4 tracks the section
 * state, bit 8 the editor view model, and bit 16 marks a full refresh from invalidateAll, which
 * also attaches the click listener that leads to clickItem.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.briderix.YourNameFragmentView;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

public class CreateNovelBinding4 extends SectionLayoutBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LoadingProgressBinding2 loadingIndicatorBinding;
    @NonNull
    private final AbstractSettingItemBinding tapToRetryBinding;
    private final View.OnClickListener retryClickListener;
    /**
     * Pending-work bits, guarded by synchronizing on this; starts at -1 and is reset to 16 by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags;

    public CreateNovelBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots using the include table built in the static block, so the slot
        // indices cast below must match that table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private  CreateNovelBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots 3 and 4 are the included form bindings; slots 1 and 2 are the containers that hold
        // the loading and retry includes.
        super(bindingComponent, root, 2
                , (CreateNovelBinding2) bindings[4]
                , (NovelFormBinding) bindings[3]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // Each include is registered as contained before invalidateAll runs at the end, since that
        // call invalidates these children.
        this.setContainedBinding(this.sectionView);
        this.setContainedBinding(this.headerView);
        this.leftContainer.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.loadingIndicatorBinding = (LoadingProgressBinding2) bindings[5];
        this.setContainedBinding(this.loadingIndicatorBinding);
        this.tapToRetryBinding = (AbstractSettingItemBinding) bindings[6];
        this.setContainedBinding(this.tapToRetryBinding);
        this.rightContainer.setTag((Object) null);
        this.setRootTag(root);
        // Index 1 is handed back to clickItem, which ignores it.
        this.retryClickListener = new IndexedClickListener(this, 1);
        // Runs last so every field above is assigned before the first rebind is scheduled.
        this.invalidateAll();
    }

    /**
     * Field id 0 sets bit 2 and returns true so a rebind follows; any other field id reports no
     * change.
     */
    private boolean onChangeNovelBinding(CreateNovelBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFragmentBinding(NovelFormBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the form binding and 1 the novel binding, matching the casts; any other
        // slot reports no change.
        switch(localFieldId) {
            case 0:
                return this.onChangeFragmentBinding((NovelFormBinding)object, fieldId);
            case 1:
                return this.onChangeNovelBinding((CreateNovelBinding2)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.sectionView.setLifecycleOwner(lifecycleOwner);
        this.loadingIndicatorBinding.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the two known ids; for example id 135 goes to setEditorViewModel,
        // while any other id leaves both fields untouched and returns false.
        if (69 == variableId) {
            this.setSectionState((YourNameFragmentView)variable);
        } else {
            if (135 != variableId) {
                variableSet = false;
            } else {
                this.setEditorViewModel((CreateNovelViewModel)variable);
            }
        }

        return variableSet;
    }

    @Override
    public void setSectionState(@Nullable YourNameFragmentView articleViewModel) {
        // Null is accepted; bit 4 makes the next executeBindings pass this value to both form
        // bindings.
        this.sectionState = articleViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }

        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setEditorViewModel(@Nullable CreateNovelViewModel createNovelViewModel) {
        this.editorViewModel = createNovelViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }

        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        YourNameFragmentView articleViewModel;
        CreateNovelViewModel createNovelViewModel;
        synchronized(this) {
            // Copying and clearing the mask in one locked block means setters called during this
            // pass set bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        articleViewModel = this.sectionState;
        createNovelViewModel = this.editorViewModel;
        // 24 is bit 8 plus bit 16, so the editor model is forwarded after setEditorViewModel or a
        // full refresh; a mask of 4 yields 0 here and skips it.
        long createNovelFlags = dirtyFlags & 24;
        // 20 is bit 4 plus bit 16: a section state change or a full refresh.
        if ((dirtyFlags & 20) != 0) {
            this.sectionView.setViewModel(articleViewModel);
            this.headerView.setArticleViewModel(articleViewModel);
        }

        if (createNovelFlags != 0) {
            this.sectionView.setCreateNovelModel(createNovelViewModel);
            this.headerView.setCreateNovelViewModel(createNovelViewModel);
        }

        // Only on a full refresh do both visibility adapters run with false and the right
        // container get its listener, so a plain variable change does not redo them.
        if ((dirtyFlags & 16) != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.sectionView.getRoot(), false);
            ViewBindingAdapters.setVisibleIfTrue(this.headerView.getRoot(), false);
            this.rightContainer.setOnClickListener(this.retryClickListener);
        }

        // Children execute their own pending bindings after receiving the values above, so those
        // values take effect in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.sectionView);
        ViewDataBinding.executeBindingsOn(this.loadingIndicatorBinding);
        ViewDataBinding.executeBindingsOn(this.tapToRetryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the mask read is locked; after it, any child with pending work makes this return
        // true.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.sectionView.hasPendingBindings()) {
            return true;
        }
        if (this.loadingIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, since 16 alone selects every branch in executeBindings.
            this.mDirtyFlags = 16;
        }

        this.headerView.invalidateAll();
        this.sectionView.invalidateAll();
        this.loadingIndicatorBinding.invalidateAll();
        this.tapToRetryBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        YourNameFragmentView viewModel = this.sectionState;
        if (viewModel != null) {
            viewModel.onBackPressed();
        }
    }

    static {
        IncludedLayouts includes = new IncludedLayouts(7);
        sIncludes = includes;
        // Under view 0 the two form layouts fill slots 3 and 4, and under views 1 and 2 the
        // loading and retry layouts fill slots 5 and 6, which are the indices cast in the private
        // constructor.
        includes.setIncludes(0, new String[]{"fragment_create_novel_lnw", "fragment_create_novel"}, new int[]{3, 4}, new int[]{com.dorvoza.readawrite.R.layout.fragment_create_novel_lnw, com.dorvoza.readawrite.R.layout.fragment_create_novel});
        includes.setIncludes(1, new String[]{"loading_indicator"}, new int[]{5}, new int[]{com.dorvoza.readawrite.R.layout.loading_indicator});
        includes.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{6}, new int[]{com.dorvoza.readawrite.R.layout.tap_to_retry});
        sViewsWithIds = null;
    }
}
