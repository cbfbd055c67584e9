/*
 * Binds a reader settings screen: a root ConstraintLayout and a FrameLayout that includes a
 * settings dialog layout, whose binding (emptyState) receives the ReaderSettingViewModel. Setting
 * the model, a full invalidate, or a change reported by the included binding each set a bit in
 * dirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only what they cover, and also runs the child's pending bindings. Clicks on the root
 * reach clickItem, which asks the current model to post a theme change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.IndexedClickListener;
import app.coin.ui.ReaderSettingViewModel;

import com.dorvoza.readawrite.R;

public class ChapterReaderBinding extends ChatNovelListBinding2
        implements IndexedClickListener.ClickHandler
{

    // Views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final FrameLayout containerFrame;

    // Bindings
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    // Includes
    static {
        // Six binding slots; slot 1, the FrameLayout, includes the setting dialog layout, whose
        // binding takes slot 2.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1
                , new String[]{"chapter_reader_setting_dialog"}
                , new int[]{2}
                , new int[]{R.layout.chapter_reader_setting_dialog});
        // Views found by id rather than by tag go into slots 3 to 5, which the constructor passes
        // to the superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.catagoryRecyclerView, 3);
        viewsWithIds.put(R.id.articleListView, 4);
        viewsWithIds.put(R.id.optionListView, 5);
    }

    /**
     * Bits: 0x1 a change reported by the included binding, 0x2 a new model, 0x4 a full invalidate.
     * -1L keeps every bit set until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public ChapterReaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ChapterReaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , null
                , (android.widget.RelativeLayout) bindings[3]
                , (ContentPanelBinding3) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , null
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerFrame = (FrameLayout) bindings[1];
        this.containerFrame.setTag(null);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true when only the
        // child is dirty.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: a full invalidate replaces any pending bits with 0x4, which
            // executeBindings treats as covering both the click listener and the model push.
            dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its views refresh in the same pass through
        // executeBindingsOn.
        emptyState.invalidateAll();
        requestRebind();
    }

    // Field Change Handlers
    private boolean onSettingsChanged(ContentPanelBinding3 panelBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only field id 0 sets bit 0x1; any other id returns false and leaves the
                    // flags alone.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSettingsChanged((ContentPanelBinding3) object, fieldId);
        }
        return false;
    }

    // Lifecycle Owner
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    // Binding Callbacks
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // 135 is the only variable id accepted; other ids return false so the caller knows the
            // variable isn't handled here.
            case 135: {
                setItemModel((ReaderSettingViewModel) variable);
                return true;
            }
        }
        return false;
    }

    // Model Setters
    @Override
    public void setItemModel(@Nullable ReaderSettingViewModel model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a change made while the views update sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Model Variables
        ReaderSettingViewModel itemModel = this.mModel;

        // Update Views
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // Mask 0x6 matches a new model (0x2) or a full invalidate (0x4). Example: setItemModel
        // leaves 0x2, and 0x2 & 0x6 is nonzero, so the model is pushed into emptyState; a child
        // change alone (0x1) skips this.
        if ((dirtyFlags & 0x6L) != 0) {
            this.emptyState.setContent(itemModel);
        }
        // Runs the child's pending bindings now, within this pass, instead of waiting for it to
        // schedule its own.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int viewId, View view) {
        // localize variables for thread safety
        ReaderSettingViewModel itemModel = this.mModel;
        // A click before any model is set does nothing.
        if (itemModel != null) {
            itemModel.postThemeChanged();
        }
    }
}
