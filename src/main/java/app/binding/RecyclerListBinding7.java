/*
 * Binds a LinearLayout holding a RecyclerView to two variables, a FeedView and a SortTypeListItem.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings hands the
 * item list and the FeedView together to ViewBindingAdapters.setItems. As a result, the list is
 * bound again whenever either variable changes or the binding is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import format.BindingAdapters;
import app.articlelist2.SortTypeListItem;
import app.feed.FeedView;

import java.util.List;

public class RecyclerListBinding7 extends DetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final RecyclerView mRecyclerView;
    // status bits
    private long mDirtyFlags = -1L;

    public RecyclerListBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedViews, sViewsWithIds));
    }

    private RecyclerListBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, and the RecyclerView stays in this class rather than
        // going to the parent.
        super(bindingComponent, root, 0
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRecyclerView = (RecyclerView) bindings[1];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 4, so the first pass takes the 7 branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 69 goes to setViewModel and 135 to setListViewModel, matching the ids each setter
        // notifies with.
        if (69 == variableId) {
            setViewModel((FeedView) variable);
        } else if (135 == variableId) {
            setListViewModel((SortTypeListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeedView infoItem) {
        this.infoItem = infoItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setListViewModel(@Nullable SortTypeListItem detailItem) {
        this.detailItem = detailItem;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedView infoItem = this.infoItem;
        SortTypeListItem detailItem = this.detailItem;
        List detailItemItems = null;

        // The mask 7 covers bit 1 (FeedView set), bit 2 (list item set) and bit 4 (invalidateAll),
        // so any of them recomputes the list. With no SortTypeListItem, the list passed on is
        // null.
        if ((dirtyFlags & 7) != 0) {

            if (detailItem != null) {
                detailItemItems = detailItem.getItems();
            }
        }

        if ((dirtyFlags & 7) != 0) {
            // Passes the list and the FeedView together, so a change to either one sends both to
            // the adapter again.
            app.binding.adapters.ViewBindingAdapters.setItems(this.mRecyclerView, detailItemItems, infoItem);
        }


    }
}
