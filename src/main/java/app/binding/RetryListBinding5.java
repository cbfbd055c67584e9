/*
 * Binds a SelectorBottomSheetViewModel to a frame with an included loading indicator, a clickable
 * container holding an included tap-to-retry item, and a RecyclerView. Setting the view model, or
 * a change of the observed enabled field of its default TapToRetryItem, sets a dirty bit and
 * requests a rebind. executeBindings then clears the bits, fetches the item again, re-registers
 * its enabled field and updates the container's visibility and the retry item. A click on the
 * container dismisses the view model, and both included bindings share the lifecycle owner,
 * invalidation, pending state and binding passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapter;
import com.dorvoza.readawrite.R;
import app.ui.listener.IndexedClickListener;
import app.selector.SelectorBottomSheetViewModel;
import app.model3.TapToRetryItem;

public class RetryListBinding5 extends FrameListBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    // Included layouts and views with ids, keyed by their binding index
    static {
        // Index 1 (the frame) includes loading_indicator as index 3 and index 2 (the container)
        // includes tap_to_retry as index 4; list_container, found by id, is index 5, for six slots
        // in all.
        INCLUDES.setIncludes(1, new String[]{"loading_indicator"}, new int[]{3}, new int[]{R.layout.loading_indicator});
        INCLUDES.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{4}, new int[]{R.layout.tap_to_retry});
        VIEW_ID_MAP.put(R.id.list_container, 5);
    }

    private final View.OnClickListener retryClickListener;
    private final ConstraintLayout rootLayout;
    private final LoadingProgressBinding2 loadingIndicator;
    private final FrameLayout listContainer;
    private final AbstractSettingItemBinding retryView;
    /**
     * Bit 1 marks a change of the enabled field in slot 0, bit 2 a new view model and bit 4 a full
     * rebind.
     */
    private long dirtyFlags;

    private RetryListBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed slot is declared; the superclass gets the frame at index 1 and the
        // RecyclerView at index 5.
        super(bindingComponent, view, 1, (FrameLayout) bindings[1], (RecyclerView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingIndicator = (LoadingProgressBinding2) bindings[3];
        setContainedBinding(this.loadingIndicator);
        this.listContainer = (FrameLayout) bindings[2];
        this.listContainer.setTag(null);
        this.retryView = (AbstractSettingItemBinding) bindings[4];
        setContainedBinding(this.retryView);
        this.frame.setTag(null);
        setRootTag(view);
        // Only one listener exists, so clickItem ignores the id.
        this.retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public RetryListBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * fieldId 0 is a change of the whole field value; other property ids are ignored.
     */
    private boolean onChangeLoadingState(ObservableField<Boolean> loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLoadingState((ObservableField) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
        this.retryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (135 != variableId) {
            return false;
        }
        setListViewModel((SelectorBottomSheetViewModel) variable);
        return true;
    }

    public void setListViewModel(SelectorBottomSheetViewModel ChapterListViewModel) {
        // Stored in the inherited footerModel field, which executeBindings and clickItem both
        // read.
        this.footerModel = ChapterListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        TapToRetryItem tapToRetryItem = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectorBottomSheetViewModel chapterListViewModel = this.footerModel;
        Boolean bool = null;
        // Any of bits 1, 2 and 4 fetches the item again.
        long itemChanged = flags & 7;
        if (itemChanged != 0) {
            tapToRetryItem = chapterListViewModel != null ? chapterListViewModel.getDefaultSelection() : null;
            ObservableField<Boolean> enabled = tapToRetryItem != null ? tapToRetryItem.getEnabled() : null;
            // Re-registering slot 0 moves observation to the new item's field, or drops it when
            // there is none.
            updateRegistration(0, enabled);
            if (enabled != null) {
                bool = enabled.get();
            }
        }
        if (itemChanged != 0) {
            // bool stays null when the view model, the item or the field is missing, and it is
            // passed to setVisible unchanged.
            ViewBindingAdapter.setVisible(this.listContainer, bool);
        }
        // The listener is attached only on a full rebind.
        if ((4 & flags) != 0) {
            this.listContainer.setOnClickListener(this.retryClickListener);
        }
        // Mask 6 skips a bare value change: flags 1 updates visibility only, while flags 2 or 4
        // also hands the item to the retry view. Since 6 lies within 7, the item has already been
        // fetched whenever this runs.
        if ((flags & 6) != 0) {
            this.retryView.setItem(tapToRetryItem);
        }
        // The included bindings are flushed last, so the item set above is applied in this pass.
        ViewDataBinding.executeBindingsOn(this.loadingIndicator);
        ViewDataBinding.executeBindingsOn(this.retryView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (this.loadingIndicator.hasPendingBindings()) {
            return true;
        }
        if (this.retryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes every mask, and both children are invalidated as well.
            this.dirtyFlags = 4;
        }
        this.loadingIndicator.invalidateAll();
        this.retryView.invalidateAll();
        requestRebind();
    }

    @Override // app.ui.listener.IndexedClickListener.Listener
    public final void clickItem(int id, View view) {
        // The click id is not checked; a null view model makes the click do nothing.
        SelectorBottomSheetViewModel chapterListViewModel = this.footerModel;
        if (chapterListViewModel != null) {
            chapterListViewModel.dismiss();
        }
    }
}
