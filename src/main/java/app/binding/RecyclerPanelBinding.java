/*
 * Feeds a RecyclerView from a bound item group. When either bound variable changes,
 * executeBindings reads the group's items and hands them, with the list-data object, to
 * ViewBindingAdapters.setItems. Nothing is observed, so changes inside the list reach the view
 * only through the two setters or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.adapters.ListBindingAdapters;
import app.model3.ItemGroup;

public class RecyclerPanelBinding extends PlainBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUT = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final RecyclerView itemList;

    private long dirtyFlags = -1L;

    public RecyclerPanelBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Two bound views: index 0 is the root and index 1 the RecyclerView.
        this(component, view, mapBindings(component, view, 2, INCLUDE_LAYOUT, VIEW_IDS));
    }

    private RecyclerPanelBinding(DataBindingComponent component, View view, Object[] os) {
        // Zero observable slots, which is why onFieldChange below can always return false.
        super(component, view, 0);
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.itemList = (RecyclerView) os[1];
        this.itemList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        switch (fieldId) {
            default:
                return false;
            case 69:
                setListData(variable);
                return true;
            case 135:
                setPresenter((ItemGroup) variable);
                return true;
        }
    }

    /**
     * Sets bit 1; the object is passed to setItems untouched.
     */
    public void setListData(@Nullable Object listData) {
        this.mBoundData = listData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Sets bit 2; the group's items are re-read on the next pass.
     */
    public void setPresenter(@Nullable ItemGroup presenter) {
        this.mDataModel = presenter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        Object object = this.mBoundData;
        ItemGroup group = this.mDataModel;
        List itemList = null;
        // 7 is 1|2|4, so any setter or invalidateAll rebinds the list. Example: setListData alone
        // gives flags = 1, yet getItems is still re-read from the current group.
        long dirty = flags & 7;
        // With no group the list stays null, and setItems receives null items together with the
        // list-data object.
        if (dirty != 0 && group != null) {
            itemList = group.getItems();
        }
        if ((7 & flags) != 0) {
            app.binding.adapters.ViewBindingAdapters.setItems(this.itemList, itemList, object);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it in, since 4 alone already satisfies the mask of 7.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
