/*
 * Binds a ConsentItem to a settings row with a title, description, icon and switch, and reports
 * taps on the row or the switch to a SectionItemListener. setViewModel ORs bit 4 and setItem ORs
 * bit 8 into mDirtyFlags, and invalidateAll sets bit 16. Changes to the item's two observable
 * booleans arrive through onFieldChange as bits 1 and 2. executeBindings reads the item, registers
 * those observables, and updates only the views whose bits are set. Two IndexedClickListeners with
 * ids 1 and 2 both route into clickItem, which reads the current listener and item at tap time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.R;

import app.adapters.TextAdapters;
import app.adapters.ViewAdapters;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.block.ConsentItem;
import app.block.SectionItemListener;

public class SwitchItemBinding2 extends ListItemBinding3 implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // list_image_text is found by id and lands in slot 5, which goes to the superclass
        // together with slot 3.
        VIEW_IDS.put(R.id.list_image_text, 5);
    }

    public SwitchItemBinding2(DataBindingComponent parent, View view) {
        this(parent, view, androidx.databinding.ViewDataBinding.mapBindings(parent, view, 6, INCLUDES, VIEW_IDS));
    }

    private SwitchItemBinding2(DataBindingComponent parent, View view, Object[] args) {
        // 2 observable slots, matching the registrations in slots 0 and 1 in executeBindings.
        super(parent, view, 2, (LinearLayout) args[5], (TextView) args[3]);

        // Views
        this.rootLayout = (RelativeLayout) args[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        this.titleView = (TextView) args[1];
        this.titleView.setTag(null);
        this.switchButton = (SwitchButton) args[2];
        this.switchButton.setTag(null);
        this.descriptionView = (TextView) args[4];
        this.descriptionView.setTag(null);

        setRootTag(view);

        // listeners
        rowClickListener = new IndexedClickListener(this, 1);
        // Both listeners are created once here and attached in executeBindings. The row listener
        // is attached whenever bit 1, 8 or 16 is set; the switch listener only on a full rebind.
        switchClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    public void setViewModel(SectionItemListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 appears in no mask in executeBindings. The listener is only read when a tap
            // arrives, so setting it changes no view.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ConsentItem listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 0x18, 0x19 and 0x1a, so a new item refreshes every
            // item-driven view and re-registers both observables.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flags, Object observable, int fieldId) {
        // flags is the observable slot: slot 0 holds item.getChecked() and slot 1 holds
        // item.getEnabled(), as registered in executeBindings.
        switch (flags) {
            case 0:
                return onEnabledChanged(((ObservableBoolean) observable), fieldId);
            case 1:
                return onCheckedChanged(((ObservableBoolean) observable), fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean observable, int fieldId) {
        // fieldId 0 is the whole-value change reported by ObservableBoolean.set; a change in slot
        // 0 sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onCheckedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (69 == variableId) {
            setViewModel((SectionItemListener) obj);
        } else if (135 == variableId) {
            setItem((ConsentItem) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // synchronize
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // getters for dirty fields
        ConsentItem item = listViewModel;
        String itemTitle;
        boolean descriptionVisible;
        boolean itemEnabled;
        String statusText;
        boolean itemChecked;
        Drawable itemIcon;
        String itemDescription;
        boolean itemSelectable;
        // 0x1b covers bits 1, 2, 8 and 16, which are every input read from the item.
        if ((dirtyFlags & 0x1bL) != 0L) {
            // 0x19 covers bits 1, 8 and 16. itemEnabled is the negation of getChecked(), so the
            // row and switch are enabled while that observable is false. With no item or no
            // observable it counts as false, and everything is enabled.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean disabledState;
                if (item != null) {
                    disabledState = item.getChecked();
                } else {
                    disabledState = null;
                }
                updateRegistration(0, disabledState);
                itemEnabled = !(disabledState != null ? disabledState.get() : false);
            } else {
                itemEnabled = false;
            }
            // 0x18 covers bits 8 and 16, the plain getters that only change when a new item is
            // set.
            if ((dirtyFlags & 0x18L) != 0L) {
                String descriptionTest;
                if (item != null) {
                    itemTitle = item.getTitle();
                    itemIcon = item.getIcon();
                    descriptionTest = item.getDescription();
                    itemDescription = item.getDescription();
                    itemSelectable = item.isSelectable();
                } else {
                    itemTitle = null;
                    itemIcon = null;
                    descriptionTest = null;
                    itemDescription = null;
                    itemSelectable = false;
                }
                // The description view is shown whenever the description is non-null, so an empty
                // string still counts as present.
                descriptionVisible = descriptionTest != null;
            } else {
                itemTitle = null;
                itemIcon = null;
                descriptionVisible = false;
                itemDescription = null;
                itemSelectable = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableBoolean checkedState;
                if (item != null) {
                    checkedState = item.getEnabled();
                } else {
                    checkedState = null;
                }
                // Slot 1 follows the item's enabled value (the setting's stored on/off). A change
                // to it sets bit 2, which refreshes the status text and the switch state.
                updateRegistration(1, checkedState);
                if (checkedState != null) {
                    itemChecked = checkedState.get();
                } else {
                    itemChecked = false;
                }
                // describe receives the value just read, so in one pass the status text and the
                // switch state match; with no item they fall back to null and false.
                if (item != null) {
                    statusText = item.describe(itemChecked);
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
                itemChecked = false;
            }
        } else {
            itemDescription = null;
            statusText = null;
            itemTitle = null;
            itemEnabled = false;
            itemChecked = false;
            itemIcon = null;
            itemSelectable = false;
            descriptionVisible = false;
        }

        // batch finished
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewAdapters.setBackground(this.rootLayout, itemIcon);
            BindingAdapters.setSelectableState(this.titleView, itemSelectable);
            TextAdapters.setText(this.descriptionView, itemDescription);
            BindingAdapters.setVisible(this.descriptionView, descriptionVisible);
            TextAdapters.setText(this.emptyText, itemTitle);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // itemEnabled gates the row listener, the switch and emptyText together.
            ViewAdapters.setOnClick(this.rootLayout, this.rowClickListener, itemEnabled);
            BindingAdapters.setSwitchEnabled(this.switchButton, itemEnabled);
            this.emptyText.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextAdapters.setText(this.titleView, statusText);
            this.switchButton.setCheckedImmediately(itemChecked);
        }
        // The switch listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.switchButton.setOnClickListener(this.switchClickListener);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 16.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final SwitchButton switchButton;
    private final TextView descriptionView;
    private final View.OnClickListener rowClickListener;

    // source 1 is the row, source 2 the switch; both report the same item
    @Override
    public final void clickItem(int sourceId, View affectedView) {
        // Both branches call onItemToggled with the current item, which may be null; without a
        // listener the tap is dropped.
        switch (sourceId) {
            case 1:
                {
                    SectionItemListener rowModel = this.viewModel;
                    ConsentItem item = this.listViewModel;
                    if (rowModel != null) {
                        rowModel.onItemToggled(item);
                    }
                    break;
                }
            case 2:
                {
                    SectionItemListener switchModel = this.viewModel;
                    ConsentItem item = this.listViewModel;
                    if (switchModel != null) {
                        switchModel.onItemToggled(item);
                    }
                    break;
                }
        }
    }

    private final View.OnClickListener switchClickListener;
}
