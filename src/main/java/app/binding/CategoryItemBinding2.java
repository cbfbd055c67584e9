/*
 * Binds a category row of three views (a root layout, an image and a name label) to a
 * CategoryItemAdapterItem, and forwards taps on the row to a CategoryErrorView. The setters record
 * which input changed as a bit in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and pushes colours and text to the views. The handler is read only at click
 * time, so changing it alone repaints nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.ColorBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.settingcategory.CategoryErrorView;

public class CategoryItemBinding2 extends CategoryItemBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final ConstraintLayout rootLayout;
    private final ShapeableImageView imageView;
    private final TextView nameTextView;
    /**
     * Created once in the constructor with source id 1 and calls back into clickItem.
     * executeBindings attaches it to the root only on a full invalidation.
     */
    private final View.OnClickListener clickListener;

    /**
     * The bits are 0x1 for the handler, 0x2 for the item and 0x4 for a full invalidation. Starting
     * at -1 sets every bit, so pending work is reported before the first pass.
     */
    private long dirtyFlags = -1;

    public CategoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Only ids 69 and 135 are accepted. For any other id nothing is stored and false is returned.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((CategoryErrorView) variable);
        }
        else if (135 == variableId) {
            setItem((CategoryItemAdapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(CategoryErrorView Handler) {
        this.category = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(CategoryItemAdapterItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the same lock the setters use. A change that lands
        // during this pass sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemDisplayName = null;
        CategoryItemAdapterItem item = this.item;

        int itemTextColor = 0;
        int itemColor = 0;

        // Mask 0x6 covers item changes and full invalidation. With a null item the defaults stay:
        // no text, and colour 0 for both the background and the text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                // read item.displayName
                itemDisplayName = item.getDisplayName();
                // read item.textColor
                itemTextColor = item.getTextColor();
                // read item.color
                itemColor = item.getColor();
            }
        }
        // For example, after setItem alone the flags are 0x2. Since 0x2 & 0x6 is nonzero, text and
        // colours refresh, but 0x2 & 0x4 is zero, so the listener is not reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BackgroundBindingAdapter.setBackground(this.imageView, ColorBindingAdapter.convertColorToDrawable(itemColor));
            BindingAdapters.setText(this.nameTextView, itemDisplayName);
            this.nameTextView.setTextColor(itemTextColor);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CategoryItemAdapterItem item = this.item;
        CategoryErrorView handler = this.category;
        // handler != null && item != null
        boolean handlerAndItemJavaLangObjectNull = false;

        // showError gets the category id and name only when both a handler and an item are set;
        // otherwise the tap does nothing.
        handlerAndItemJavaLangObjectNull = (handler) != (null) && (item) != (null);
        if (handlerAndItemJavaLangObjectNull) {
            handler.showError(item.getCategoryId(), item.getCategoryName());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because the single invalidation bit already drives
                // every view update in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Indices 0 to 2 are the three views mapBindings found under the root. Clearing the tags
        // it used stops them from being mapped again.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ShapeableImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameTextView = (TextView) bindings[2];
        this.nameTextView.setTag(null);
        setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
        // This makes the first pass attach the click listener and apply the item.
        invalidateAll();
    }
}
