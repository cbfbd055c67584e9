/*
 * Binds one ShortcutDescriptionItem to a row layout. It watches four LiveData values of the item
 * (checked, state, enabled, toggled) and records which ones changed as bits in mDirtyFlags. On
 * executeBindings it re-reads only the affected values and pushes them into view visibility,
 * enabled state and text. Setting the item through setVariable or setShortcut, or calling
 * invalidateAll, also sets bits and requests a rebind. Clicks on the avatar and the inner root
 * layout come back through clickItem, which forwards them to the current item.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindingAdapter;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ShortcutDescriptionItem;
import format.BindingAdapters;
import app.shortcutdescription.ShortcutDescriptionMode;

public class ShortcutManageBinding2 extends ShortcutManageBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No layouts are included; the id map lets mapBindings also collect the iconFrame view into
     * slot 8 of the bindings array, from which the constructor hands it to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconFrame, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mAvatarImage;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;

    /**
     * Attached to the avatar; its index 2 makes clickItem call selectForManage.
     */
    private final View.OnClickListener mClickCallback1;

    /**
     * Attached to the inner root layout; its index 1 makes clickItem call openForEdit.
     */
    private final View.OnClickListener mClickCallback2;

    // Multi-Property fields
    private long mDirtyFlags = -1;

    /**
     * Each on...Changed handler accepts only fieldId 0 and then sets its own dirty bit (0x1
     * checked, 0x2 state, 0x4 enabled, 0x8 toggled); returning true tells the base class the
     * change matters, so a rebind is scheduled.
     */
    private boolean onExpandedChanged(LiveData<Boolean> l_I_Boolean_LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onEditableChanged(LiveData<Boolean> l_I_Boolean_LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onSelectedChanged(LiveData<Boolean> l_I_Boolean_LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onDescriptionTypeChanged(LiveData<ShortcutDescriptionMode> l_I_ShortcutDescriptionMode_LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Routes a LiveData change by the slot it was registered under in executeBindings (0 checked,
     * 1 state, 2 enabled, 3 toggled); an unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onDescriptionTypeChanged((LiveData<ShortcutDescriptionMode>) object, fieldId);
            case 2 :
                return onEditableChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onExpandedChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public ShortcutManageBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated root and fills a 9-slot array of views by their binding
        // tags and the sViewsWithIds ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShortcutManageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the registration slots 0 to 3 used by updateLiveDataRegistration; slots 2,
        // 8, 1, 6, 5 and 3 go to the superclass, while 0, 4 and 7 are kept here.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings read, now that each view has been
        // captured.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAvatarImage = (android.widget.ImageView) bindings[4];
        this.mAvatarImage.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mContainer.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback1 = new IndexedClickListener(this, 2);
        mClickCallback2 = new IndexedClickListener(this, 1);
        // Sets the 0x20 bit, so the first executeBindings runs every branch, including the
        // one-time click listener setup.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 135 is handled; any other id returns false so the caller knows the
        // value was not applied.
        boolean variableSet = true;
        if (135 == variableId) {
            setShortcut((ShortcutDescriptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a LiveData change arriving while binding
        // runs sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShortcutDescriptionItem viewModel = manageShortcut;
        Boolean viewModelSelectedLiveDataGetValue;
        boolean viewModelDescriptionTypeNotManage;
        boolean viewModelDescriptionTypeIsManage;
        String viewModelName;
        boolean viewModelExpanded;

        // Each mask combines a value's own bit with 0x10 (new item) and 0x20 (invalidate all):
        // 0x31 checked, 0x32 state, 0x30 name, 0x3c toggled and enabled. After setShortcut only
        // 0x10 is set, so every value is re-read and re-registered, but the click listeners are
        // not reattached.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelSelectedLiveData = null;
                if (viewModel != null) {
                    // read viewModel.selectedLiveData
                    viewModelSelectedLiveData = viewModel.getChecked();
                }
                // Re-registering on each pass moves the slot-0 observer to the current item's
                // LiveData, or clears it when there is none.
                updateLiveDataRegistration(0, viewModelSelectedLiveData);
                if (viewModelSelectedLiveData != null) {
                    // read viewModel.selectedLiveData.getValue()
                    viewModelSelectedLiveDataGetValue = viewModelSelectedLiveData.getValue();
                } else {
                    viewModelSelectedLiveDataGetValue = null;
                }
            } else {
                viewModelSelectedLiveDataGetValue = null;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<ShortcutDescriptionMode> viewModelDescriptionTypeLiveData = null;
                if (viewModel != null) {
                    // read viewModel.descriptionType
                    viewModelDescriptionTypeLiveData = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelDescriptionTypeLiveData);
                ShortcutDescriptionMode viewModelDescriptionType = null;
                if (viewModelDescriptionTypeLiveData != null) {
                    // read viewModel.descriptionType.getValue()
                    viewModelDescriptionType = viewModelDescriptionTypeLiveData.getValue();
                }
                // A null state, from a null item or an empty LiveData, counts as not manage, so
                // the primary icon and avatar take the false branch and the secondary icon the
                // true one.
                viewModelDescriptionTypeNotManage = viewModelDescriptionType != ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION;
                viewModelDescriptionTypeIsManage = viewModelDescriptionType == ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION;
            } else {
                viewModelDescriptionTypeIsManage = false;
                viewModelDescriptionTypeNotManage = false;
            }

            // read viewModel.name
            viewModelName = (dirtyFlags & 0x30L) != 0 && viewModel != null ? viewModel.getDescriptionText() : null;

            long expandedDirtyFlags = dirtyFlags & 0x3cL;
            if (expandedDirtyFlags != 0) {
                LiveData<Boolean> viewModelExpandedLiveData = null;
                if (viewModel != null) {
                    // read viewModel.expandedLiveData
                    viewModelExpandedLiveData = viewModel.getToggled();
                }
                updateLiveDataRegistration(3, viewModelExpandedLiveData);
                // safeUnbox turns a missing Boolean into false, so a null item or an unset
                // LiveData reads as not toggled.
                viewModelExpanded = safeUnbox(viewModelExpandedLiveData != null ? viewModelExpandedLiveData.getValue() : null);
                if (expandedDirtyFlags != 0) {
                    if (viewModelExpanded) {
                        // 0x80 and 0x40 are local-only bits recording toggled true or false; only
                        // 0x80 leads to reading enabled below.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                viewModelExpanded = false;
            }
        } else {
            viewModelSelectedLiveDataGetValue = null;
            viewModelName = null;
            viewModelDescriptionTypeIsManage = false;
            viewModelExpanded = false;
            viewModelDescriptionTypeNotManage = false;
        }

        // enabled only while expanded and not editable
        boolean viewModelExpandedNotEditable;
        // Enabled is read and registered in slot 2 only when toggled is true. For example, toggled
        // true and enabled false gives true, so both views are enabled; toggled false skips the
        // read and leaves them disabled.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Boolean> viewModelEditableLiveData = null;
            if (viewModel != null) {
                // read viewModel.editableLiveData
                viewModelEditableLiveData = viewModel.getEnabled();
            }
            updateLiveDataRegistration(2, viewModelEditableLiveData);
            viewModelExpandedNotEditable = !safeUnbox(viewModelEditableLiveData != null ? viewModelEditableLiveData.getValue() : null);
        } else {
            viewModelExpandedNotEditable = false;
        }
        long editableDirtyFlags = dirtyFlags & 0x3cL;
        // Forces false when toggled is false or none of the 0x3c bits changed.
        if (editableDirtyFlags == 0 || !viewModelExpanded) {
            viewModelExpandedNotEditable = false;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are set only on a full invalidation, since the same two instances are used
            // for the binding's whole life.
            this.rootLayout.setOnClickListener(mClickCallback2);
            this.mAvatarImage.setOnClickListener(mClickCallback1);
        }
        if (editableDirtyFlags != 0) {
            ViewBindingAdapter.setViewEnabled(this.rootLayout, viewModelExpandedNotEditable);
            ViewBindingAdapter.setViewEnabled(this.nameText, viewModelExpandedNotEditable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The primary icon and avatar show only in manage mode; the secondary icon, through
            // setVisibleOrInvisible, covers the other case.
            ViewBindingAdapters.setVisibleIfTrue(this.primaryIcon, viewModelDescriptionTypeIsManage);
            ViewBindingAdapters.setVisibleOrInvisible(this.secondaryIcon, viewModelDescriptionTypeNotManage);
            ViewBindingAdapters.setVisibleIfTrue(this.mAvatarImage, viewModelDescriptionTypeIsManage);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The raw Boolean, possibly null, is passed to the adapter unchanged.
            ViewBindingAdapters.setVisibleIfTrue(this.mContainer, viewModelSelectedLiveDataGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Receives the item's description text, or null when no item is bound.
            BindingAdapters.setText(this.descriptionText, viewModelName);
        }
    }

    public void setShortcut(@androidx.annotation.Nullable ShortcutDescriptionItem Shortcut) {
        // The field is assigned before the bit is set, so the pass requested below reads the new
        // item.
        manageShortcut = Shortcut;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of property 135, then asks for a rebind, which runs executeBindings
        // later.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x20 left by invalidateAll, means a pass is pending.
            if(mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x20 alone already selects every branch in
                // executeBindings.
                mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Source ids come from the two IndexedClickListener instances built in the constructor; a
        // click with no item bound does nothing.
        switch(sourceId) {
            case 2: {
                    ShortcutDescriptionItem viewModel = manageShortcut;
                if (viewModel != null) {
                    viewModel.selectForManage();
                }
                break;
            }
            case 1: {
                    ShortcutDescriptionItem viewModel1 = manageShortcut;
                if (viewModel1 != null) {
                    viewModel1.openForEdit();
                }
                break;
            }
        }
    }
}
