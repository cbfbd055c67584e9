/*
 * Binds a row of icon, label and divider to a ChoiceListItem and reports clicks to an
 * ItemClickListener by item id. Both arrive through setVariable, and neither is registered as
 * observable, so a property change inside the item shows only after setItem or invalidateAll runs
 * again. Whenever the item bit or the full-refresh bit is set, executeBindings reads every
 * property at once and applies them all together, including whether the container responds to
 * clicks.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.list.ItemClickListener;
import app.ui.list.ChoiceListItem;
import app.ui.listener.IndexedClickListener;

public class ProgressRowBinding extends ModelPairHolderBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds =
        null;
    // views
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView label;
    private final View divider;
    // listeners

    private final View.OnClickListener clickListener;

    public ProgressRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProgressRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // Id 1 is the only click id, and clickItem ignores it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the full-refresh bit, part of the 0x6 mask that executeBindings tests.
            dirtyFlags = 4;
        }
        requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else 
        if (135 == variableId) {
            setItem((ChoiceListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ItemClickListener viewModel) {
        // Marks 0x1, which executeBindings never tests, because the listener is read only at click
        // time.
        this.primaryModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(ChoiceListItem model) {
        // Marks 0x2, inside the 0x6 mask, so the next pass rebinds the whole row from the new
        // item.
        this.secondaryModel = model;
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
        ChoiceListItem model = this.secondaryModel;
        String labelText = null;
        Drawable iconDrawable = null;
        boolean enabled = false;
        // 0x6 is the item bit 0x2 plus the full-refresh bit 0x4; a listener-only change (0x1)
        // leaves modelFlags at zero and skips all view updates.
        long modelFlags = dirtyFlags & 0x6L;
        int iconTint;
        int iconVisibility;
        int labelVisibility;
        int labelColor;
        int iconSize;
        boolean dividerVisible;
        int labelTextSize;
        boolean clearColorFilter;
        float alpha;

        if (modelFlags != 0) {
            boolean iconTinted;
            if (model != null) {
                labelText = model.getLabel();
                iconTinted = model.isIconTinted();
                labelColor = model.getLabelColor();
                labelTextSize = model.getLabelTextSize();
                dividerVisible = model.isDividerVisible();
                iconTint = model.getIconTint();
                iconVisibility = model.getIconVisibility();
                iconSize = model.getIconSize();
                iconDrawable = model.getIcon();
                labelVisibility = model.getLabelVisibility();
                enabled = model.isEnabled();
            } else {
                iconDrawable = null;
                iconTinted = false;
                labelColor = 0;
                labelTextSize = 0;
                dividerVisible = false;
                iconTint = 0;
                iconVisibility = 0;
                iconSize = 0;
                labelVisibility = 0;
            }
            if (modelFlags != 0) {
                dirtyFlags |= enabled ? 0x10L : 0x8L;
            }
            // disabled rows are dimmed
            alpha = enabled ? 1.0f : 0.3f;
            // clearColorFilterIf runs after setColorFilterColor below and gets true only for
            // untinted items.
            clearColorFilter = !iconTinted;
        } else {
            labelText = null;
            iconSize = 0;
            clearColorFilter = false;
            labelColor = 0;
            labelTextSize = 0;
            iconTint = 0;
            iconVisibility = 0;
            dividerVisible = false;
            labelVisibility = 0;
            alpha = 0.0f;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Attaches the click listener and sets clickability from enabled, so disabled rows
            // ignore clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.container, clickListener, enabled);
            // Example: an iconSize of 48 becomes 48.0f and sets both width and height, so the icon
            // stays square.
            float iconSizePx = iconSize;
            ViewBindingAdapters.setWidthPx(this.icon, iconSizePx);
            ViewBindingAdapters.setHeightPx(this.icon, iconSizePx);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            ViewBindingAdapters.setColorFilterColor(this.icon, iconTint);
            ViewBindingAdapters.clearColorFilterIf(this.icon, clearColorFilter);
            this.icon.setVisibility(iconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelText);
            this.label.setTextColor(labelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.label, labelTextSize);
            this.label.setVisibility(labelVisibility);
            ViewBindingAdapters.setVisibleIfTrue(this.divider, dividerVisible);
            // View.setAlpha needs API 11, so older builds skip the dimming.
            if (getBuildSdkInt() >= 11) {
                this.icon.setAlpha(alpha);
                this.label.setAlpha(alpha);
            }
        }
    }

    @Override
    public final void clickItem(int viewClickedId, View view) {

        ItemClickListener vm = primaryModel;
        ChoiceListItem item = secondaryModel;
        // A click is dropped unless both the listener and the item are present; the id is read at
        // click time, so it comes from the current item.
        if (vm!=null && item!=null) {
            vm.onItemClick(item.getId());
        }

    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        [0] 0x1 = viewModel
        [1] 0x2 = model
        [2] 0x4 = null
        [3] 0x8 = enabled false
        [4] 0x10 = enabled true
        flag mapping end*/
}
