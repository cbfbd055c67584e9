/*
 * Binds a category item to a row showing an icon, a title and a label, and forwards row clicks to
 * a category picker. setItem and setActions store their values in inherited fields and set dirty
 * bits. executeBindings copies the item's image, paddings and texts into the views. The picker is
 * read only when a click arrives through the shared IndexedClickListener.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.managecategory.item.CategoryItem;
import app.ui.listener.IndexedClickListener;
import managecategory.CategoryPickerContract;
import app.model3.ImageItem;
import format.BindingAdapters;

public class ArticleSummaryBinding  extends ImageLabelBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final TextView titleView;

    /**
     * One listener with source id 1 is created per binding and attached to the root once. It calls
     * back into clickItem.
     */
    private final View.OnClickListener clickCallback;

    /**
     * Bit 0x1 marks new actions, 0x2 a new item and 0x4 a full rebind.
     */
    private long dirtyFlags = -1L;

    public ArticleSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private ArticleSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it exists when the first pass attaches
        // it.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 69 goes to setActions and 135 goes to setItem. Other ids return false.
        if (69 == variableId) {
            setActions((CategoryPickerContract) variable);
        }
        else if (135 == variableId) {
            setItem((CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActions(CategoryPickerContract Actions) {
        this.stateModel = Actions;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1 by itself, so new actions change nothing
            // on screen. clickItem reads them when the row is tapped.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(CategoryItem Item) {
        this.actionModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryItem item = this.actionModel;
        String itemDescription = null;
        float itemFirstItemPadding = 0f;
        float itemLastItemPadding = 0f;
        String itemTitle = null;
        ImageItem viewModelValue = null;
        // With a null item every value keeps its default: no image, zero top and bottom margins,
        // and null texts.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                itemFirstItemPadding = item.getFirstItemPadding();
                viewModelValue = item.getViewModel();
                itemTitle = item.getTitle();
                itemDescription = item.getDescription();
                itemLastItemPadding = item.getLastItemPadding();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindingAdapter.setImage(this.iconImage, viewModelValue, null, null, null, false, null);
            ViewBindingAdapters.setTopMargin(this.rootLayout, itemFirstItemPadding);
            ViewBindingAdapters.setBottomMargin(this.rootLayout, itemLastItemPadding);
            // The item's description goes into titleView and its title goes into labelText.
            BindingAdapters.setText(this.titleView, itemDescription);
            BindingAdapters.setText(this.labelText, itemTitle);
        }
        // Only a full rebind (0x4) attaches the listener, since the same listener object serves
        // every later item.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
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
            this.dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
            // Both fields are read at click time, so a click uses whichever item and actions are
            // bound at that moment. sourceId is not checked, because only one listener exists. A
            // null item is still passed on when actions are set.
            final CategoryPickerContract actions = this.stateModel;
            final CategoryItem item = this.actionModel;
            if (actions != null) {
                actions.onCategoryClicked(item);
            }

    }

}
