/*
 * Binds a section header and its nested RecyclerView to a ManageCategoryGroupItem: title text,
 * header background and padding, margins, icon visibility, adapter and layout manager. The title
 * is held in an ObservableField registered as local field 0, so a change to the title alone sets
 * bit 0 and rebinds only the title text. Setting the view model sets bit 1 and re-reads every
 * property. The constructor's invalidateAll sets bit 2, so the first pass covers all views and
 * also turns on nested scrolling once.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.managecategory.item.ManageCategoryGroupAdapterItemType;
import app.managecategory.item.ManageCategoryGroupItem;
import app.binding.adapters.ItemRecyclerAdapter;
import common.RecyclerViewBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class CardBinding extends RecyclerListBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: title, bit 1: view model, bit 2: initial bind
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    public CardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot is reserved for the title observable that executeBindings
        // registers.
        super(bindingComponent, view, 1
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[4]
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.headerLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside masks 6 and 7 in executeBindings, so this redoes every view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<CharSequence> title, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what an ObservableField reports when its value is set, so only then is
            // the title marked dirty and true returned to request a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 135 is accepted, and the item is stored in the header field.
        if (135 == variableId) {
            setViewModel((ManageCategoryGroupItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ManageCategoryGroupItem viewModel) {
        this.header = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during the pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ManageCategoryGroupItem column = header;

        boolean isVisible = false;

        int tempInt = 0;

        float tempRecyclerViewMargin = 0.0F;

        float tempRecyclerViewPadding = 0.0F;

        RecyclerView.LayoutManager tempRecyclerViewLayoutManager = null;

        ItemRecyclerAdapter tempItem = null;

        boolean tempHeaderTrash = false;

        Drawable tempHeaderBackground = null;

        CharSequence localTitle = null;
        if ((dirtyFlags & 7L) != 0) {
            // Properties other than the title are read only when the view model changed or on the
            // initial pass; a title-only change skips them and leaves the other views as they
            // were.
            if ((dirtyFlags & 6L) != 0) {
                ManageCategoryGroupAdapterItemType tempHeaderViewType = null;
                if (column != null) {
                    tempRecyclerViewMargin = column.getTopMargin();
                    tempItem = column.getAdapterItem();
                    tempHeaderViewType = column.getType();
                    tempHeaderBackground = column.getBackground();
                    tempRecyclerViewPadding = column.getBottomMargin();
                    tempInt = column.getCollapsedVisibility();
                    tempHeaderTrash = column.isCollapsible();
                    // The item creates the layout manager for this RecyclerView on each such pass.
                    tempRecyclerViewLayoutManager = column.createLayoutManager(recyclerView);
                }

                // the title is shown only for the header type with title and background
                isVisible = tempHeaderViewType == ManageCategoryGroupAdapterItemType.WITH_TITLE_AND_BACKGROUND;
            }
            ObservableField<CharSequence> localTitleTitle = null;
            if (column != null) {
                localTitleTitle = column.getTitleObservable();
            }
            // Replaces the observed title field with the one from the current view model, so edits
            // to an earlier view model's title no longer mark this binding dirty.
            updateRegistration(0, localTitleTitle);
            if (localTitleTitle != null) {
                localTitle = localTitleTitle.get();
            }
        }

        // Example: after only the title changes, dirtyFlags is 1, so this text update runs while
        // the mask-6 block below is skipped.
        if ((7L & dirtyFlags) != 0) {
            BindingAdapters.setText(this.titleView, localTitle);
        }

        if ((6L & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, isVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.iconView, tempHeaderTrash);
            this.iconView.setVisibility(tempInt);
            BackgroundBindingAdapter.setBackground(this.headerLayout, tempHeaderBackground);
            BackgroundBindingAdapter.setPaddingStart(this.headerLayout, tempRecyclerViewPadding);
            BackgroundBindingAdapter.setPaddingEnd(this.headerLayout, tempRecyclerViewPadding);
            ViewBindingAdapters.setTopMargin(this.root, tempRecyclerViewMargin);
            ViewBindingAdapters.setBottomMargin(this.root, tempRecyclerViewPadding);
            ViewBindingAdapters.setAdapterWithOffset(this.recyclerView, tempItem);
            ImageBindingAdapter.setLayoutManager(this.recyclerView, tempRecyclerViewLayoutManager);
        }

        // Nested scrolling is fixed at true and set only on the initial pass.
        if ((4L & dirtyFlags) != 0) {
            RecyclerViewBindingAdapters.setNestedScrolling(this.recyclerView, true);
        }
    }
}
