/*
 * Binds a header item's title into the root view, which is itself the TextView. setItem and
 * invalidateAll set one dirty flag and request a rebind. executeBindings then clears the flag and
 * writes the title, or null when no item is set. Nothing is observed, so a changed title inside
 * the same item shows only after setItem or invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.CampaignHeaderItem;

/**
 * Binding of item_section_header, the first cell of a campaign's row on the store home: the
 * campaign's name (the layout is a single text view).
 */
public class CampaignHeaderBinding extends ViewDataBinding {

    public final TextView titleText;

    @Nullable
    private CampaignHeaderItem item;

    private boolean dirty;

    public CampaignHeaderBinding(DataBindingComponent component, View root) {
        // Zero local fields are registered, which is why onFieldChange always returns false.
        super(component, root, 0);
        this.titleText = (TextView) root;
        root.setTag(null);
        invalidateAll();
    }

    public void setItem(@Nullable CampaignHeaderItem item) {
        this.item = item;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A null variable is accepted and clears the item, so the text becomes null on the next
        // bind.
        if (variableId == com.dorvoza.readawrite.BR.item && (variable == null || variable instanceof CampaignHeaderItem)) {
            setItem((CampaignHeaderItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        titleText.setText(item == null ? null : item.getTitle());
    }
}
