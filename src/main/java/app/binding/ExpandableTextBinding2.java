/*
 * Binds an expandable text block with a count line. setViewModel stores a YourNameItem, and
 * executeBindings pushes its title and hint into expandableText. It also puts into summaryText a
 * count string that the item derives from its LiveData list. That LiveData is observed as local
 * field 0, so a value change raises bit 1 and reruns only the count line. Bit 2 marks an item
 * change and bit 4 a full rebind.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorvoza.readawrite.ui.view.ExpandableTextView;

import java.util.List;

import app.binding.adapters.ListBindingAdapters;
import format.BindingAdapters;
import app.briderix.YourNameItem;
import app.model3.ListItem2;

public class ExpandableTextBinding2 extends ExpandableTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView summaryText;
    public ExpandableTextBinding2(DataBindingComponent componentComponent, View viewRoot) {
        this(componentComponent, viewRoot, ViewDataBinding.mapBindings(componentComponent, viewRoot, 3, sIncludes, sViewsWithIds));
    }

    private ExpandableTextBinding2(DataBindingComponent componentComponent, View viewRoot, Object[] objects) {
        // The 1 passed up reserves one observed-field slot, which holds the LiveData registered in
        // executeBindings.
        super(componentComponent, viewRoot, 1, (ExpandableTextView) objects[2]);
        // -1 marks everything dirty until invalidateAll narrows the mask to bit 4.
        this.dirtyFlags = -1;
        this.expandableText.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.summaryText = (TextView) objects[1];
        this.summaryText.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (135 != variableId) {
            return false;
        }
        setViewModel((YourNameItem) variable);
        return true;
    }

    public void setViewModel(YourNameItem yourNameItem) {
        this.mTextState = yourNameItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Only a change reported with field id 0 raises bit 1 and returns true. Any other id returns
     * false and leaves the flags as they are.
     */
    private boolean onItemsChanged(LiveData<List<ListItem2>> n2ListNImpl, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onItemsChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String countText;
        String hint;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        YourNameItem yourNameItem = this.mTextState;
        // Runs on any of the three bits, because the count depends on both the item and its list.
        if ((dirtyFlags & 7) != 0) {
            // Title and hint are read only for an item or full-rebind change. After a list-only
            // change they stay null, but they are also not applied below.
            if ((dirtyFlags & 6) == 0 || yourNameItem == null) {
                title = null;
                hint = null;
            } else {
                title = yourNameItem.getTitle();
                hint = yourNameItem.getHint();
            }
            LiveData<List<ListItem2>> yourNameContents = yourNameItem != null ? yourNameItem.getYourNameContents() : null;
            // Re-registers slot 0 on each pass, so observation follows the current item's
            // LiveData; a null item registers null.
            updateLiveDataRegistration(0, yourNameContents);
            // getValue is null until the LiveData holds a value, and that null is handed to
            // countText.
            List<ListItem2> value = yourNameContents != null ? (List) yourNameContents.getValue() : null;
            if (yourNameItem != null) {
                countText = yourNameItem.countText(value);
            } else {
                countText = null;
            }
        } else {
            title = null;
            countText = null;
            hint = null;
        }
        if ((dirtyFlags & 6) != 0) {
            // Applied only on an item or full-rebind change, so a list update does not reset the
            // expandable text.
            ImageBindingAdapter.setExpandText(this.expandableText, title, hint, 1);
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setText(this.summaryText, countText);
        }
    }
}
