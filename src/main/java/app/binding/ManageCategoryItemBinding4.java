/*
 * Binds a category row made of a checkbox, an icon, a name label and a clickable container whose
 * background and alpha follow the item's checked state. Setters and observable callbacks set dirty
 * bits under the object lock. executeBindings takes and clears those bits, reads from the
 * ManageCategoryAdapterItem only what the bits need, and re-registers the observables it reads. It
 * then updates just the affected views. A tap on the container goes through an
 * IndexedClickListener to the presenter's onItemChanged.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.CheckedBindingAdapter;
import managecategory.ItemChangeListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem;

public class ManageCategoryItemBinding4 extends ManageCategoryItemBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    /**
     * Bits 0x1, 0x2 and 0x4 are changes in observable slots 0, 1 and 2. Bit 0x8 is the presenter,
     * 0x10 the item and 0x20 a full invalidation. The constructor's call to invalidateAll replaces
     * the initial -1.
     */
    private long mDirtyFlags = -1L;
    private final ImageView iconView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ManageCategoryItemBinding4.sViewsWithIds.put(R.id.title_layout, 4);
    }

    public ManageCategoryItemBinding4(final DataBindingComponent component, final View view) {
        // The array slots are 0 container, 1 checkbox, 2 label, 3 icon, and 4 the title layout
        // found by id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, ManageCategoryItemBinding4.sIncludes, ManageCategoryItemBinding4.sViewsWithIds));
    }

    private ManageCategoryItemBinding4(final DataBindingComponent component, final View view, final Object[] array) {
        // 3 is the number of observable slots that executeBindings registers.
        super(component, view, 3, (CheckBox) array[1], (RelativeLayout) array[0], (LinearLayout) array[4], (TextView) array[2]);
        this.checkBox.setTag(null);
        this.itemContainer.setTag(null);
        this.iconView = (ImageView) array[3];
        this.iconView.setTag(null);
        this.label.setTag(null);
        this.setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only property id 0 marks the slot dirty. Returning true lets the base class schedule a
     * rebind, and the same pattern holds for the two helpers below.
     */
    private boolean onChangeEnabled(final ObservableBoolean o, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeVisible(final ObservableBoolean o, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    private boolean onChangeChecked(final ObservableBoolean o, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The slot number decides the bit: slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4.
        // executeBindings puts isChecked in slots 0 and 2 and isCheckedParent in slot 1.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    return false;
                }
                return this.onChangeVisible((ObservableBoolean) o, n2);
            }
            else {
                return this.onChangeChecked((ObservableBoolean) o, n2);
            }
        }
        else {
            return this.onChangeEnabled((ObservableBoolean) o, n2);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (69 == n) {
            this.setPresenter((ItemChangeListener) o);
        }
        else {
            if (135 != n) {
                return false;
            }
            this.setItem((ManageCategoryAdapterItem) o);
        }
        return true;
    }

    public void setPresenter(final ItemChangeListener selectionModel) {
        this.selectionModel = selectionModel;
        synchronized (this) {
            // Bit 0x8 is outside every mask in executeBindings, so a new presenter updates no
            // view. clickItem reads the field when a tap happens.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(final ManageCategoryAdapterItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ManageCategoryAdapterItem item = this.item;
        Drawable drawable;
        boolean iconVisible;
        boolean checkBoxVisible;
        boolean checked;
        float alpha;
        String categoryName;
        // 0x37 covers every bit except the presenter's. Every apply mask below is a subset of it,
        // so with none of these bits set no view is touched.
        if ((dirtyFlags & 0x37L) != 0x0L) {
            if ((dirtyFlags & 0x31L) != 0x0L) {
                final ObservableBoolean checkedObservable = (item != null) ? item.isChecked() : null;
                // Registering isChecked in slot 0 makes its later changes set bit 0x1, which
                // redraws the background.
                this.updateRegistration(0, checkedObservable);
                final boolean isChecked = (checkedObservable != null) ? checkedObservable.get() : false;
                // A null item or observable gives unchecked and a null drawable.
                drawable = (item != null) ? item.getIconDrawable(isChecked) : null;
            }
            else {
                drawable = null;
            }
            if ((dirtyFlags & 0x30L) != 0x0L) {
                boolean editColorMode;
                if (item != null) {
                    editColorMode = item.isEditColorMode();
                    iconVisible = item.isEditColorMode();
                    categoryName = item.getCategoryName();
                }
                else {
                    editColorMode = false;
                    iconVisible = false;
                    categoryName = null;
                }
                // The checkbox and the icon are shown in opposite cases: edit-color mode shows the
                // icon and hides the checkbox. A null item shows the checkbox and hides the icon.
                checkBoxVisible = !editColorMode;
            }
            else {
                checkBoxVisible = false;
                iconVisible = false;
                categoryName = null;
            }
            if ((dirtyFlags & 0x36L) != 0x0L) {
                ObservableBoolean isCheckedParent;
                ObservableBoolean checkedObservable;
                if (item != null) {
                    isCheckedParent = item.isCheckedParent();
                    checkedObservable = item.isChecked();
                }
                else {
                    checkedObservable = null;
                    isCheckedParent = null;
                }
                // Slot 1 holds isCheckedParent and slot 2 holds isChecked again, so a change to
                // either recomputes alpha. Example: only the parent flips, so dirty is 0x2. The
                // 0x36 check passes and the alpha is set, while 0x34, 0x31 and 0x30 are all zero,
                // leaving the checkbox, background and label untouched.
                this.updateRegistration(1, isCheckedParent);
                this.updateRegistration(2, checkedObservable);
                final boolean parentChecked = (isCheckedParent != null) ? isCheckedParent.get() : false;
                checked = (checkedObservable != null) ? checkedObservable.get() : false;
                // A null item yields alpha 0.
                alpha = (item != null) ? item.getCheckedAlpha(checked, parentChecked) : 0.0f;
            }
            else {
                alpha = 0.0f;
                checked = false;
            }
        }
        else {
            categoryName = null;
            drawable = null;
            checkBoxVisible = false;
            alpha = 0.0f;
            checked = false;
            iconVisible = false;
        }
        // 0x34 leaves out slot 1, so a change in the parent's checked state does not reset the
        // checkbox.
        if ((dirtyFlags & 0x34L) != 0x0L) {
            CheckedBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.checkBox, checkBoxVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.iconView, iconVisible);
            BindingAdapters.setText(this.label, categoryName);
        }
        // The color filter and click listener never change, so they are set only on full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            ViewBindingAdapters.applyColorFilterButton(this.checkBox, true);
            this.itemContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            BackgroundBindingAdapter.setBackground(this.itemContainer, drawable);
        }
        // setAlpha runs only when the build SDK level is at least 11.
        if ((dirtyFlags & 0x36L) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.itemContainer.setAlpha(alpha);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20, which every apply mask in executeBindings includes, so a full
            // invalidation rebinds all views.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        final ItemChangeListener selectionModel = this.selectionModel;
        final ManageCategoryAdapterItem item = this.item;
        // The item is passed as it is, even when null. With no presenter set, the tap is dropped.
        if (selectionModel != null) {
            selectionModel.onItemChanged(item);
        }
    }
}
