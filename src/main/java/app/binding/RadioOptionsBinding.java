/*
 * Binds two option rows to the public flag of a PrivacyItem. The first radio is checked when the
 * flag is false and the second when it is true. Tapping a row sets the flag through clickItem.
 * Because the flag's ObservableBoolean sits in slot 0, a change to it arrives at onFieldChange,
 * which marks bit 1 so the next pass moves the check marks. setItem marks bit 2, and invalidateAll
 * sets bit 4.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.CompoundButtonBindings;
import app.createlist.thumbnail.PrivacyItem;

public class RadioOptionsBinding extends RadioOptionsBindingBase implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id; all five views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final LinearLayout firstOption;
    private final RadioButton firstRadio;
    private final LinearLayout secondOption;
    private final RadioButton secondRadio;

    public RadioOptionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private RadioOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot is reserved, used for the item's flag.
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstOption = (LinearLayout) bindings[1];
        this.firstOption.setTag(null);
        this.firstRadio = (RadioButton) bindings[2];
        this.firstRadio.setTag(null);
        this.secondOption = (LinearLayout) bindings[3];
        this.secondOption.setTag(null);
        this.secondRadio = (RadioButton) bindings[4];
        this.secondRadio.setTag(null);
        setRootTag(view);
        // The two listeners pass index 1 or 2 to clickItem, which chooses the flag value from it.
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only property id 0 marks bit 1; other ids return false.
     */
    private boolean onChangeChecked(ObservableBoolean checked, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return this.onChangeChecked((ObservableBoolean) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (135 == i) {
            this.setItem((PrivacyItem) obj);
            return true;
        }
        return false;
    }

    /**
     * The item itself is not observed; its flag gets registered when executeBindings next runs
     * with bit 2 set.
     */
    public void setItem(PrivacyItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PrivacyItem item = this.item;
        boolean secondSelected = false;
        boolean secondEnable = false;
        // Mask 7 covers a flag change, a new item and a full refresh, and each of these needs the
        // check states recomputed.
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            ObservableBoolean checked = null;
            if (item != null) {
                checked = item.getPublicFlag();
            }
            // Moves slot 0 to the current item's flag, so later changes to that flag trigger a
            // rebind.
            this.updateRegistration(0, checked);
            if (checked != null) {
                secondSelected = checked.get();
            }

            // secondEnable ends as the flag and secondSelected as its negation. Example: a true
            // flag leaves firstRadio unchecked and secondRadio checked. With no item or no flag
            // field, both start false, so firstRadio ends up checked.
            secondEnable = secondSelected;
            secondSelected = !secondEnable;
        }
        // Bit 4 comes only from invalidateAll, so the row listeners are attached once per full
        // refresh.
        if ((dirtyFlags & 4) != 0) {
            firstOption.setOnClickListener(mCallback1);
            secondOption.setOnClickListener(mCallback2);
        }
        if (dirtyFlags2 != 0) {
            CompoundButtonBindings.setChecked(firstRadio, secondSelected);
            CompoundButtonBindings.setChecked(secondRadio, secondEnable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops other pending bits, but masks 7 and 4 both include bit 4, so
            // nothing is skipped.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View sourceView) {
        PrivacyItem item;
        if (i == 1) {
            item = this.item;
            if (item != null) {
                item.setPublicFlag(false);
            }
        } else if (i == 2) {
            item = this.item;
            if (item != null) {
                item.setPublicFlag(true);
            }
        }
    }
}
