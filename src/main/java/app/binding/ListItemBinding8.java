/*
 * Binds one list row to a DonatorReaderArticle. titleView receives the item's thumbnail path
 * string and nameText its article title, both through BindingAdapters.setText. setItem registers
 * the item in observable slot 0 and sets bit 0x1. Replacing the item, or the item reporting a
 * change with fieldId 0, therefore refreshes both texts. invalidateAll's bit 0x4 also applies a
 * fixed font weight to titleView; the listener variable is stored but never read by
 * executeBindings.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.donate.DonatorReaderArticle;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.ListAdapterHolder;
import format.BindingAdapters;

public class ListItemBinding8 extends RecyclerListBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // R.id.title and R.id.list_view are located by id into slots 3 and 4; slots 0 to 2 are
        // found without this map.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.title, 3);
        viewIdToIndex.put(R.id.list_view, 4);
    }

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView nameText;
    private long dirtyFlags;

    public ListItemBinding8(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the root layout, 2 is nameText, and 1, 3 and 4 are handed to
        // the superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdToIndex));
    }

    private ListItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable slot, used only by the item registration in setItem.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[4]
        );
        // The -1 lasts only until invalidateAll, which replaces it with 0x4.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.nameText = ((TextView) bindings[2]);
        this.nameText.setTag(null);
        setRootTag(root);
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
            // The assignment drops earlier bits, but 0x4 is inside the 0x5 mask, so both texts and
            // the font weight are reapplied.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the item itself, registered by setItem, so its own change
                // notifications land here.
                return onItemChanged((DonatorReaderArticle) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(DonatorReaderArticle Item, int fieldId) {
        // Only fieldId 0 sets 0x1; a change reported with any other fieldId returns false and
        // leaves the texts as they are.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 85 maps to the listener and 135 to the item; any other id returns false.
        if (85 == variableId) {
            setListener((ListAdapterHolder) variable);
        } else if (135 == variableId) {
            setItem((DonatorReaderArticle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ListAdapterHolder Listener) {
        // No dirty bit is set and no rebind is requested, because executeBindings never reads
        // mReaderMode.
        this.mReaderMode = Listener;
    }

    public void setItem(@Nullable DonatorReaderArticle Item) {
        // Registration comes first, so slot 0 follows the new item before the rebind runs; passing
        // null leaves slot 0 with nothing to observe.
        updateRegistration(0, Item);
        this.mFilter = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so an item change during the pass
        // triggers a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String thumbnailPath = null;
        DonatorReaderArticle item = this.mFilter;
        String articleTitle = null;

        // 0x5 is the item bit 0x1 plus the invalidate bit 0x4. With a null item both strings stay
        // null, and both TextViews receive null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                thumbnailPath = item.getThumbnailPath();
                articleTitle = item.getArticleTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The weight argument is constant, so it is applied only on a full invalidation, not
            // when the item changes.
            ImageBindingAdapter.setFontWeight(this.titleView, 1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.titleView, thumbnailPath);
            BindingAdapters.setText(this.nameText, articleTitle);
        }
    }
}
