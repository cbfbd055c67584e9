/*
 * Binds a sortable character row. A SortCharacterViewModel and a SortCharacterItemViewModel are
 * set in, and executeBindings copies the item's name, subtitle, cover URL, placeholder drawable,
 * selected flag and checked state onto the text views, avatar and check box. The checked state is
 * an ObservableBoolean registered as local field 0, so toggling it sets bit 0x1 through
 * onFieldChange and refreshes only the check mark. Setters and callbacks OR bits into mDirtyFlags
 * under the lock, and executeBindings swaps the flags to zero and acts on its copy. A click on the
 * check box reaches clickItem, which passes the item and check box to the parent model.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import format.CheckedBindingAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterItemViewModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterViewModel;

public class SortCharacterBinding extends SortCharacterItemBinding implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The two ids are placed into slots 5 and 6 of the seven-slot array that mapBindings
        // fills. Slots 0 to 4 hold the root and the four bound views.
        viewIdMap.put(R.id.guideline, 5);
        viewIdMap.put(R.id.spaceView, 6);
    }

    // Bit flags marking which bindings need to be refreshed
    private long mDirtyFlags;

    private final ConstraintLayout mboundView0;

    private final View.OnClickListener mCallback1;

    public SortCharacterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private SortCharacterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable, the checked state.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (CheckBox) bindings[1]
            , (View) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            );
        // Overwritten at the end of the constructor by invalidateAll, which sets 0x8.
        this.mDirtyFlags = -1L;
        this.nameText.setTag(null);
        this.selectCheckBox.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 85 takes the parent view model and 135 the item; other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (85 == variableId) {
            setViewModel((SortCharacterViewModel) variable);
        }
        else if (135 == variableId) {
            setItemViewModel((SortCharacterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SortCharacterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in no executeBindings mask: the parent model drives no view and is read
            // only in clickItem.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setItemViewModel(SortCharacterItemViewModel ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xc and 0xd masks, so a new item refreshes all text, images,
            // visibility and the check mark.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemViewModelPlaceholderRes = 0;
        boolean itemViewModelIsSelected = false;
        String itemViewModelCoverUrl = null;
        String itemViewModelName = null;
        String itemViewModelSubtitle = null;
        SortCharacterItemViewModel itemViewModel = this.itemViewModel;
        boolean androidCheckedBoolean1 = false;
        ObservableBoolean itemViewModelCheckedState = null;

        // 0xd means checked state (0x1), item (0x4) or full invalidation (0x8). For example, a
        // toggle of the observable leaves dirtyFlags at 0x1: the 0xc block is skipped, the item's
        // plain fields are not read again, and only setChecked runs below.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {

                        if (itemViewModel != null) {
                            itemViewModelPlaceholderRes = itemViewModel.getPlaceholderRes();
                            itemViewModelIsSelected = itemViewModel.getSelected();
                            itemViewModelCoverUrl = itemViewModel.getCoverUrl();
                            itemViewModelName = itemViewModel.getName();
                            itemViewModelSubtitle = itemViewModel.getSubtitle();
                        }
                    }

                // Fetched on every pass through this block, so the registration follows the
                // current item. A null item registers null, and the check mark stays false.
                itemViewModelCheckedState = itemViewModel != null ? itemViewModel.getCheckedState() : null;
                updateRegistration(0, itemViewModelCheckedState);

                if (itemViewModelCheckedState != null) {
                    androidCheckedBoolean1 = itemViewModelCheckedState.get();
                }
        }
        // With a null item these calls receive null strings, placeholder 0 and false for
        // visibility.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setText(this.nameText, itemViewModelName);
            ImageBindingAdapter.setButtonDrawableRes(this.selectCheckBox, itemViewModelPlaceholderRes);
            ViewBindingAdapters.setVisibleIfTrue(this.selectCheckBox, itemViewModelIsSelected);
            ViewBindingAdapters.loadCoverImage(this.avatarImage, itemViewModelCoverUrl);
            BindingAdapters.setText(this.subtitleText, itemViewModelSubtitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs when the checked state, the item or full invalidation changed, apart from the
            // 0xc group.
            CheckedBindingAdapter.setChecked(this.selectCheckBox, androidCheckedBoolean1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener goes on the check box, not the root, and only full invalidation
            // attaches it.
            this.selectCheckBox.setOnClickListener(mCallback1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 replaces any pending bits, but 0x8 is in every mask, so no view is
            // skipped.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the checked-state observable registered in executeBindings.
                return onCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedChanged(ObservableBoolean CheckedChanged, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1; other ids return false.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Without a parent view model the click does nothing; the item is forwarded even when
        // null. sourceId is ignored, since this class has only one callback.
        SortCharacterViewModel viewModel = this.viewModel;
        SortCharacterItemViewModel itemViewModel = this.itemViewModel;

        if ((viewModel) != null) {
            viewModel.onCharacterChecked(itemViewModel, selectCheckBox);
        }
    }
}
