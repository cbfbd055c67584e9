/*
 * Concrete data binding for a selectable subcategory row with a name, a check icon and a clickable
 * root. The row item is observed in slot 1 and its selected-state ObservableBoolean in slot 0, so
 * a change to either sets a dirty bit and reruns executeBindings. An item change updates the name,
 * and a selection change updates the selected look and the check icon's visibility. A click
 * anywhere on the row goes through IndexedClickListener to clickItem, which hands the current item
 * to the listener set as variable 85.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemLnwViewModel;

import app.binding.adapters.ViewBindingAdapter;
import format.TextBindingAdapter;
import app.search.CheckBindingAdapter;
import app.subcategory.SubCategoryClickListener;
import app.ui.listener.IndexedClickListener;

public class SubCategoryItemBinding3 extends SubCategoryItemBaseBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsByIndex = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView checkIcon;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final View.OnClickListener itemClickListener;
    // Bit flags of pending changes; 8 requests a full rebind.
    private long mDirtyFlags;

    public SubCategoryItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsByIndex));
    }

    /**
     * Handles slot 1, the item itself; a whole-object change with id 0 sets bit 2, so both the
     * name and the selection are read again.
     */
    private boolean onChangeItem(SubCategoryItemLnwViewModel item, int itemId) {
        if (itemId == 0) {
            synchronized (this) { mDirtyFlags |= 2; }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, the item's selected-state field; id 0 sets bit 1, which refreshes only the
     * selection look.
     */
    private boolean onChangeVisible(ObservableBoolean field, int visibleId) {
        if (visibleId == 0) {
            synchronized (this) { mDirtyFlags |= 1; }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int valueId, Object object, int youngestId) {
        switch (valueId) {
            case 0:return onChangeVisible((ObservableBoolean) object, youngestId);
            case 1:return onChangeItem((SubCategoryItemLnwViewModel) object, youngestId);
            default:return false;
        }
    }

    @Override
    public boolean setVariable(int valueId, @Nullable Object value) {
        // Id 85 sets the listener and id 135 sets the item; any other id returns false.
        if (85 == valueId) {
            setItemListener((SubCategoryClickListener) value);
        } else if (135 != valueId) {
            return false;
        } else {
            setItem((SubCategoryItemLnwViewModel) value);
        }
        return true;
    }

    public void setItemListener(@Nullable SubCategoryClickListener itemListener) {
        // Bit 4 appears in no mask in executeBindings, because clickItem reads the listener at
        // click time.
        this.mGroupHandler = itemListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean visible;
        String text;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubCategoryItemLnwViewModel item = this.mSubCategory;
        text = null;
        visible = false;
        // 11 = 8 + 2 + 1, so a full rebind, a new item or a selection change all reread the
        // selected field and point slot 0 at the current item's field.
        if((dirtyFlags & 11) != 0){
            ObservableBoolean selectedField;
            if (item != null) {
                selectedField = item.getSelectedState();
            } else {
                selectedField = null;
            }
            updateRegistration(0, selectedField);
            // With no item or no field, visible stays false.
            if (selectedField != null) {
                visible = selectedField.get();
            }
            // The name is read only when bit 8 or 2 is set (mask 10). For example, flags equal to
            // 1 skip this step and the setText block below, leaving the shown name unchanged.
            if((dirtyFlags & 10) != 0 && item != null){
                text = item.getName();
            }
        }
        if ((dirtyFlags & 8) != 0) {
            // On a full rebind only, attaches the row click listener and calls
            // applyColorFilterImage with true on the check icon.
            this.rootLayout.setOnClickListener(this.itemClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.checkIcon,true);
        }
        if ((dirtyFlags & 10) != 0) {
           TextBindingAdapter.setText(this.nameText,text);
        }
        if ((dirtyFlags & 11) != 0) {
            // The same boolean drives nameText's selected state and checkIcon's visibility.
            app.binding.adapters.ImageBindingAdapter.setSelectedState(this.nameText,visible);
            ViewBindingAdapters.setVisibleIfTrue(this.checkIcon,visible);
        }
    }

    public void setItem(@Nullable SubCategoryItemLnwViewModel item) {
        // Moves the slot-1 observation to the new item before storing it, so later notifications
        // from this item arrive as bit 2.
        updateRegistration(1, item);
        this.mSubCategory = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int btnId, View view) {
        // btnId is ignored because only the root carries this listener. The item passed may be
        // null if none was set, and a missing listener makes the click do nothing.
        SubCategoryClickListener listener = this.mGroupHandler;
        SubCategoryItemLnwViewModel item = this.mSubCategory;
        if (listener != null) {
            listener.onSubCategoryClick(item);
        }
    }

    private SubCategoryItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] binds) {
        // There are two observable slots, matching onFieldChange; viewIdsByIndex is null because
        // all three views are found through their tags.
        super(bindingComponent, root, 2);
        // -1 marks everything dirty until invalidateAll, at the end of this constructor, sets the
        // flags to 8.
        mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) binds[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) binds[1];
        this.nameText.setTag(null);
        this.checkIcon = (ImageView) binds[2];
        this.checkIcon.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so it exists when the full rebind attaches it to the root.
        this.itemClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
