/*
 * Binds a list ViewModel and a SectionListener to a header layout that contains a recycler view, a
 * progress bar, an empty-state layout and a retry button. Setters and observable callbacks set
 * dirty bits and request a rebind. executeBindings snapshots and clears those bits, re-reads the
 * loading flag and the item list, and registers them in slots 0 and 1 so later changes come back
 * through onFieldChange. Retry clicks reach clickItem, which calls onSectionCleared.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapter;
import app.lorvatix.SectionListener;
import app.model3.ListItem2;
import app.listitem2.ViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.List;

public class ProgressListBinding2 extends BaseRecyclerBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 loading observable, 2 items observable, 4 listener, 8 view model, 16 full
     * invalidation.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout emptyLayout;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final RawButton retryButton;

    public ProgressListBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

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
     * Only field id 0 marks bit 2; other ids return false and schedule nothing.
     */
    private boolean onItemsChanged(ObservableField<List<ListItem2>> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 0 is the loading ObservableBoolean and slot 1 the items ObservableField, matching the
     * registrations in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onItemsChanged((ObservableField) obj, fieldId);
        }
        return onLoadingChanged((ObservableBoolean) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (69 == variableId) {
            setCallback((SectionListener) obj);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((ViewModel) obj);
        }
        return true;
    }

    /**
     * Marks bit 4, which appears only in the items mask 30, because setItems receives the listener
     * together with the list.
     */
    public void setCallback(@Nullable SectionListener sectionListener) {
        this.secondModel = sectionListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        ObservableBoolean loadingState;
        ObservableField<List<ListItem2>> items;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionListener sectionListener = this.secondModel;
        ViewModel viewModel = this.firstModel;
        // 30 is 2|4|8|16: items are re-applied when their observable, the listener, the model or
        // everything changed, but not when only loading flips.
        long itemsFlags = 30 & flags;
        List<ListItem2> list = null;
        boolean loading = false;
        boolean notLoading = false;
        if ((31 & flags) != 0) {
            // 25 is 1|8|16. A null model or null observable leaves loading false, so notLoading
            // becomes true.
            if ((flags & 25) != 0) {
                if (viewModel != null) {
                    loadingState = viewModel.isLoading();
                } else {
                    loadingState = null;
                }
                updateRegistration(0, loadingState);
                if (loadingState != null) {
                    loading = loadingState.get();
                }
                notLoading = !loading;
            }
            if (itemsFlags != 0) {
                if (viewModel != null) {
                    items = viewModel.getItems();
                } else {
                    items = null;
                }
                updateRegistration(1, items);
                if (items != null) {
                    list = items.get();
                }
            }
        }
        // list stays null when the model or its items field is null, and that null is still passed
        // to setItems.
        if (itemsFlags != 0) {
            ViewBindingAdapters.setItems(this.recyclerView, list, sectionListener);
        }
        // The two views always get opposite values: loading true gives true and false, while a
        // missing model gives false and true.
        if ((flags & 25) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(this.progressBar, loading);
            ViewBindingAdapters.setVisibleOrInvisible(this.emptyLayout, notLoading);
        }
        // Only a full invalidation (bit 16) attaches the retry listener.
        if ((flags & 16) != 0) {
            this.retryButton.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Marks bit 8, which is in masks 30 and 25, so a new model re-reads both loading and items and
     * re-registers both observables.
     */
    public void setViewModel(@Nullable ViewModel viewModel) {
        this.firstModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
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

    /**
     * Overwrites the flags with 16 alone. Since 16 is in every mask, the next pass rebinds
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * sourceId is ignored, and nothing happens while no listener is set.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        SectionListener sectionListener = this.secondModel;
        if (sectionListener != null) {
            sectionListener.onSectionCleared();
        }
    }

    /**
     * mapBindings returned five views: 0 header layout, 1 progress bar, 2 empty layout, 3 recycler
     * view held by the superclass, 4 retry button. invalidateAll then replaces the initial -1 with
     * 16.
     */
    private ProgressListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (RecyclerView) bindings[3]);
        this.dirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.retryButton = (RawButton) bindings[4];
        this.retryButton.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
