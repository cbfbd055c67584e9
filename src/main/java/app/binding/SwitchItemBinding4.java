/*
 * Binds one switch row of a list bottom sheet to a SwitchListItem: the icon, the label text and
 * style, and a two-way checked state. setItem and changes to the item's switch state set dirty
 * bits. executeBindings then reads the item, decides the icon's visibility and writes the views.
 * When the user flips the switch, checkedCallback writes the new value back into the item's
 * ObservableBoolean, which marks this binding dirty and rebinds the switch.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.view.listbottomsheet.SwitchListItem;

import app.binding.adapters.ImageBindingAdapter;

public class SwitchItemBinding4 extends SwitchItemBinding3 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is the switch-state field, 2 a new item and 4 a full rebind; bits 8 to 64 are set
     * during a pass to record which branch was taken.
     */
    private long dirtyFlags = -1L;

    public SwitchItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private SwitchItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; only slot 0, the switch state, is used.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (SwitchButton) bindings[3], (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone means a full rebind, and it is the only bit that attaches the switch
            // listeners.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCheckedStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onCheckedStateChanged(ObservableBoolean checkedState, int fieldId) {
        // Only fieldId 0, the whole-object change, is acted on; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 135 carries the item; other ids return false.
        if (135 != variableId) {
            return false;
        }
        setItem((SwitchListItem) variable);
        return true;
    }

    public void setItem(SwitchListItem item) {
        // The item itself is not observed; only its switch state is, and that happens through slot
        // 0 on the next pass.
        this.sheetItem = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SwitchListItem item = this.sheetItem;
        boolean checked = false;
        int textColor;
        String imageUrl;
        boolean hasBitmap;
        float elevation;
        float textSize;
        Bitmap imageBitmap;
        String title;
        String subtitle;
        if ((7 & dirtyFlags2) != 0) {
            // Bits 2 or 4 re-read every display value from the item; a null item gives 0, null or
            // false for each of them.
            long itemDirty = dirtyFlags2 & 6;
            if (itemDirty != 0) {
                Bitmap icon;
                if (item != null) {
                    textColor = item.getTextColorRes();
                    imageUrl = item.getImageUrl();
                    textSize = item.getTextSize();
                    imageBitmap = item.getIcon();
                    title = item.getTitle();
                    subtitle = item.getSubtitle();
                    icon = item.getIcon();
                    elevation = item.getElevation();
                } else {
                    textColor = 0;
                    imageUrl = null;
                    elevation = 0;
                    textSize = 0;
                    imageBitmap = null;
                    title = null;
                    subtitle = null;
                    icon = null;
                }
                // Example: an item with a bitmap sets bit 64, and one without a bitmap sets bit
                // 32, which enables the image URL check below.
                hasBitmap = icon != null;
                if (itemDirty != 0) {
                    if (hasBitmap) {
                        dirtyFlags2 |= 64;
                    } else {
                        dirtyFlags2 |= 32;
                    }
                }
            } else {
                textColor = 0;
                imageUrl = null;
                elevation = 0;
                textSize = 0;
                imageBitmap = null;
                title = null;
                subtitle = null;
                hasBitmap = false;
            }
            // Re-registered on every pass that touches bits 1, 2 or 4, so a new item's switch
            // state replaces the old one's listener; a null state leaves checked false.
            ObservableBoolean checkedState = item != null ? item.getSwitchState() : null;
            updateRegistration(0, checkedState);
            if (checkedState != null) {
                checked = checkedState.get();
            }
        } else {
            textSize = 0;
            imageBitmap = null;
            textColor = 0;
            imageUrl = null;
            elevation = 0;
            hasBitmap = false;
            title = null;
            subtitle = null;
        }
        // Icon visibility is VISIBLE (0) for a bitmap or a non-null image URL, otherwise GONE (8).
        // Example: no bitmap but a URL sets bit 32, the URL is found and the icon shows; a null
        // item gives GONE.
        boolean imageUrlExists = (32 & dirtyFlags2) != 0 && (item != null ? item.getImageUrl() : null) != null;
        long itemDirty = dirtyFlags2 & 6;
        int iconVisibility;
        if (itemDirty != 0) {
            if (hasBitmap) {
                imageUrlExists = true;
            }
            if (itemDirty != 0) {
                if (imageUrlExists) {
                    dirtyFlags2 |= 16;
                } else {
                    dirtyFlags2 |= 8;
                }
            }
            if (imageUrlExists) {
                iconVisibility = 0;
            } else {
                iconVisibility = 8;
            }
        } else {
            iconVisibility = 0;
        }
        if ((6 & dirtyFlags2) != 0) {
            // The bitmap is applied first and the URL load second, both on the same ImageView.
            ImageBindingAdapter.setIconBitmap(this.iconView, imageBitmap);
            ImageBindingAdapter.loadImageUrl(this.iconView, imageUrl);
            this.iconView.setVisibility(iconVisibility);
            // The item's getElevation value becomes the label's start padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.labelView, elevation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, title);
            ImageBindingAdapter.setSubtitleText(this.labelView, subtitle);
            this.labelView.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.labelView, textSize);
        }
        if ((7 & dirtyFlags2) != 0) {
            // Runs for any change; the library adapter skips setChecked when the switch already
            // holds that value, which stops the write-back from looping.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, checked);
        }
        if ((dirtyFlags2 & 4) != 0) {
            // Runs only on a full rebind, so the listeners are attached once; the null means no
            // plain change listener, only the write-back callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, this.checkedCallback);
        }
    }

    /**
     * The inverse side of the two-way binding copies the switch's checked value into the item's
     * ObservableBoolean; with no item or no state, the change stays only in the view.
     */
    private androidx.databinding.InverseBindingListener checkedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean value = SwitchItemBinding4.this.toggleSwitch.isChecked();
            SwitchListItem switchListItem = SwitchItemBinding4.this.sheetItem;
            if (switchListItem != null) {
                ObservableBoolean checkedState = switchListItem.getSwitchState();
                if (checkedState != null) {
                    checkedState.set(value);
                }
            }
        }
    };
}
