/*
 * Binds a shortcut description panel whose four clickable views are shown or hidden according to
 * the view model's mode LiveData, and whose clicks call the view model. Setting the model sets a
 * dirty bit and requests a rebind. executeBindings then re-registers the mode LiveData and turns
 * the current mode into three visibility flags. On full rebinds only, it also attaches the click
 * listeners and a text style. Each listener carries a source id that clickItem maps to one view
 * model action.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ListBindingAdapters;
import app.shortcutdescription.ShortcutDescriptionMode;
import app.shortcutdescription.ShortcutDescriptionViewModel;

public class ShortcutDescriptionBindingImpl extends ProfileBinding3 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Two views with ids but no tags land in slots 6 and 7, which the constructor reads as a
     * ConstraintLayout and a FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 1 mode LiveData changed, 2 model set, 4 full rebind.
     */
    private long mDirtyFlags;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback4;

    static {
        sViewsWithIds.put(2131362398, 6);
        sViewsWithIds.put(2131362413, 7);
    }

    public ShortcutDescriptionBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
  
    private boolean onChangeDescriptionLiveData(LiveData<ShortcutDescriptionMode> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the mode LiveData, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDescriptionLiveData((LiveData<ShortcutDescriptionMode>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (135 != variableId) {
            return false;
        }
        setProfileModel((ShortcutDescriptionViewModel) value);
        return true;
    }

    /**
     * Stores the model without registering it; only its state LiveData is observed, from
     * executeBindings.
     */
    @Override
    public void setProfileModel(@Nullable ShortcutDescriptionViewModel shortcutDescriptionViewModel) {
        this.profileModel = shortcutDescriptionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean showListItems;
        boolean showNonManageItems;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ShortcutDescriptionViewModel viewModel = this.profileModel;
        boolean showManageItems = false;
        // 7 = 1|2|4: any pending bit means the mode is re-read.
        long stateDirtyFlags = dirtyFlags & 7;
        if (stateDirtyFlags != 0) {
            LiveData<ShortcutDescriptionMode> state = viewModel != null ? viewModel.getState() : null;

            // LiveData registered through the binding delivers updates only while a lifecycle
            // owner is set; a new model's LiveData replaces the old registration.
            updateLiveDataRegistration(0, state);

            ShortcutDescriptionMode mode = state != null ? state.getValue() : null;
            // Example: a null mode (no model or no value yet) gives list false, manage false and
            // non-manage true, so only avatarImage is shown.
            showListItems =  mode == ShortcutDescriptionMode.LIST_SHORTCUT_DESCRIPTION;
            showManageItems =  mode == ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION;
            showNonManageItems =  mode !=  ShortcutDescriptionMode.MANAGE_SHORTCUT_DESCRIPTION;
        } else {
            showListItems = false;
            showNonManageItems = false;
        } 
        
        // Listeners and text style are applied only on a full rebind, which the constructor's
        // invalidateAll requests.
        if ( (dirtyFlags & 4) != 0) 
        {
            this.nameText.setOnClickListener(mCallback1);
            this.avatarImage.setOnClickListener(mCallback2);
            this.bioText.setOnClickListener(mCallback3);
            this.locationText.setOnClickListener(mCallback4);

            ListBindingAdapters.applyTextStyle(statusText, 1);
        }

        if (stateDirtyFlags != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.nameText, showManageItems);
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, showNonManageItems);
            ViewBindingAdapters.setVisibleIfTrue(this.bioText, showManageItems);
            ViewBindingAdapters.setVisibleIfTrue(this.locationText, showListItems);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Source ids: 1 adds an item, 2 saves, 3 sets the current state to true, 4 sets it to
        // false; with no model set the click does nothing.
        if (sourceId == 1) {
            ShortcutDescriptionViewModel viewModel = this.profileModel;
            if (viewModel != null) {
                viewModel.setAddItem();
            }
        } else if (sourceId == 2) {
            ShortcutDescriptionViewModel viewModel2 = this.profileModel;
            if (viewModel2 != null) {
                viewModel2.save();
            }
        } else if (sourceId == 3) {
            ShortcutDescriptionViewModel viewModel3 = this.profileModel;
            if (viewModel3 != null) {
                viewModel3.setCurrentState(true);
            }
        } else if (sourceId == 4) {
            ShortcutDescriptionViewModel viewModel4 = this.profileModel;
            if (viewModel4 != null) {
                viewModel4.setCurrentState(false);
            }
        }
    }

    private ShortcutDescriptionBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Slots 1 to 5 are tagged views and slots 6 and 7 come from the id map; 1 is the observed
        // field count, for the mode LiveData.
        super(bindingComponent, view, 1, (TextView) bindings[2], (ConstraintLayout) bindings[6], (FrameLayout) bindings[7], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        // All bits set during construction; invalidateAll narrows them to 4.
        this.mDirtyFlags = -1L;
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        this.bioText.setTag(null);
        this.locationText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);

        // Ids do not follow the field numbers: nameText gets 2 (save), avatarImage 1 (add item),
        // bioText 4 (state false) and locationText 3 (state true).
        this.mCallback1 = new IndexedClickListener(this, 2);
        this.mCallback2 = new IndexedClickListener(this, 1);
        this.mCallback3 = new IndexedClickListener(this, 4);
        this.mCallback4 = new IndexedClickListener(this, 3);
        
        invalidateAll();
    }
}
