/*
 * Binds one DonateGroupItem, observed as local field 0, to a title TextView and to the view held
 * as emptyText, and tints emptyImage on full invalidation. Changes are split by property id: id 79
 * sets bit 0x2 and refreshes only the name, and id 125 sets bit 0x4 and refreshes only amountText.
 * Field id 0 or a new item sets 0x1 and refreshes both. Bit 0x8 comes from invalidateAll and
 * redoes everything. The RecyclerView is mapped but has no binding expression here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import app.state.DonateGroupItem;

public class RecyclerListBinding2 extends RecyclerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id has no binding expression; it goes into slot 4, which becomes the
        // RecyclerView handed to the base constructor.
        sViewsWithIds.put(2131363871, 4);
    }

    private final LinearLayout rootLayout;

    private final TextView titleView;
    public RecyclerListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, used only by setAdapter's registration of the item as field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            );
        this.emptyText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.emptyImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies masks 0xd, 0xb and 0x8, so one pass after invalidateAll sets
                // both texts and the image filter.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentModel((DonateGroupItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentModel(DonateGroupItem CommentModel, int fieldId) {
        // Example: the item notifies id 79 and mDirtyFlags gets 0x2. executeBindings then passes
        // mask 0xb but not 0xd, so only titleView is updated and emptyText is left as it was.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id returns false and causes no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (135 == variableId) {
            setAdapter((DonateGroupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(DonateGroupItem Adapter) {
        // Registering first means the new item, not the old one, is observed before the rebind;
        // null drops observation and both texts are then bound as null.
        updateRegistration(0, Adapter);
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DonateGroupItem adapter = this.adapter;
        String amountText = null;
        String name = null;

        // The outer mask 0xf admits any of the four bits; the inner masks then choose which
        // getters to call, so unchanged values are not read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read adapter.amountText
                amountText = (adapter) != null ? adapter.getAmountText() : null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // read adapter.name
                name = (adapter) != null ? adapter.getName() : null;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // amountText is written into the view held as emptyText, not into titleView.
            TextBindingAdapter.setText(this.emptyText, amountText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextBindingAdapter.setText(this.titleView, name);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Called only on full invalidation and with a constant true, since nothing it depends
            // on can change.
            ViewBindingAdapters.applyColorFilterImage(this.emptyImage, true);
        }
    }
}
