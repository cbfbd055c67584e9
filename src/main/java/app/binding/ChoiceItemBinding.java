/*
 * Binds one row of a choice list to a view model. The row's text shows the choice label, its text
 * color comes from the view model depending on whether this choice is the current selection, and
 * its drawable is either the plain icon or the selected icon. Changes arrive through
 * setChoiceViewModel or through the observed selection LiveData. Each sets bits in mDirtyFlags and
 * requests a rebind, and executeBindings later uses those bits to decide which views to update. A
 * click on the root layout goes through IndexedClickListener back to clickItem, which tells the
 * view model to select its item.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listdialog.ChoiceItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment;
import format.BindingAdapters;

public class ChoiceItemBinding extends TitleBinding6 implements IndexedClickListener.ClickHandler {

    /**
     * Both lookup tables are null, so mapBindings finds only the two tagged views and no included
     * layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener mClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Bit set of pending binding updates
    private long mDirtyFlags = -1L;

    public ChoiceItemBinding(DataBindingComponent bindingComponent, View
            view) {
        // mapBindings collects two views: index 0 is the root ConstraintLayout and index 1 is the
        // title TextView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ChoiceItemBinding(DataBindingComponent bindingComponent, View
            view, Object[] bindings) {
        // A local field count of 1 matches the single LiveData observed in slot 0 by
        // updateLiveDataRegistration.
        super(bindingComponent, view, 1
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        // After the mapped views' tags are cleared, setRootTag attaches this binding to the root
        // view.
        setRootTag(view);
        this.mClickListener = new IndexedClickListener
                (this, 1);
        // Replaces the initial -1 flags with 0x4, so the first pass also attaches the click
        // listener.
        invalidateAll();
    }

    private boolean onChangeChoiceLiveData(androidx.lifecycle.LiveData<ListDialogFragment.Choice> choiceLiveData,
                                           int fieldId) {
        // Only whole-object notifications from the LiveData set bit 0x1; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the selection LiveData registered in executeBindings.
            case 0:
                return onChangeChoiceLiveData((androidx.lifecycle.LiveData<ListDialogFragment.Choice>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 135 is accepted; any other id returns false to report it was not
        // handled.
        if (135 == variableId) {
            setChoiceViewModel((ChoiceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setChoiceViewModel(@Nullable ChoiceItem ChoiceViewModel) {
        // There is no null check; a null item leaves every derived value at its default on the
        // next pass. Bit 0x2 also forces the label to be re-read.
        this.item = ChoiceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so flags set during binding queue
        // another pass instead of being lost. Bits: 0x1 means the selection changed, 0x2 means the
        // view model was set, 0x4 means full invalidation.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Bitmap viewModelChoiceLiveDataValueIconSelected = null;
        int viewModelChoiceLabelResource = 0;
        ChoiceItem viewModel = this.item;
        boolean viewModelChoiceLiveDataValueIsItemId = false;
        Integer viewModelChoiceLiveDataValueItemId = null;
        Bitmap viewModelChoiceLiveDataValueIcon = null;
        Bitmap viewModelDrawable = null;
        ListDialogFragment.Choice viewModelChoiceLiveDataValue = null;
        boolean viewModelChoiceLiveDataValueIsSelected = false;
        String viewModelChoiceLiveDataValueLabel = null;
        androidx.lifecycle.LiveData<ListDialogFragment.Choice> viewModelChoiceLiveData = null;
        ListDialogFragment.Choice viewModelChoiceLiveDataValue1 = null;
        Integer viewModelChoiceLiveDataValueItemId1 = null;
        boolean viewModelChoiceIconNotJavaLangObjectNull = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.choiceLiveData
                    viewModelChoiceLiveData = viewModel.getCurrentItemSelected();
                    // read viewModel.choice
                    viewModelChoiceLiveDataValue1 = viewModel.getChoice();
                }
                // Re-registers slot 0 with the current LiveData, or with null when there is no
                // view model, so later selection changes re-enter through onFieldChange.
                updateLiveDataRegistration(0, viewModelChoiceLiveData);

                // read viewModel.choiceLiveData.value
                viewModelChoiceLiveDataValue = ((viewModelChoiceLiveData != null) ? (viewModelChoiceLiveData.getValue()) : (null));

                if (viewModelChoiceLiveDataValue1 != null) {
                    // read viewModel.choice.itemId
                    viewModelChoiceLiveDataValueItemId = viewModelChoiceLiveDataValue1.getId();
                    // read viewModel.choice.icon
                    viewModelChoiceLiveDataValueIcon = viewModelChoiceLiveDataValue1.getIcon();
                }

                // read viewModel.choiceLiveData.value.itemId
                viewModelChoiceLiveDataValueItemId1 = ((viewModelChoiceLiveDataValue != null) ? (viewModelChoiceLiveDataValue.getId()) : (null));

                // read !(viewModel.choice.icon == null)
                viewModelChoiceIconNotJavaLangObjectNull = (viewModelChoiceLiveDataValueIcon) != (null);
            // Bits 0x8 and 0x10 only record which icon branch this pass took; they never reach
            // mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelChoiceIconNotJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }

                // read viewModel.choice.itemId == viewModel.choiceLiveData.value.itemId
                viewModelChoiceLiveDataValueIsItemId = (viewModelChoiceLiveDataValueItemId == null) ? (viewModelChoiceLiveDataValueItemId1 == null) : viewModelChoiceLiveDataValueItemId.equals(viewModelChoiceLiveDataValueItemId1);
                // read viewModel.getLabelResource(viewModel.choice.itemId == viewModel.choiceLiveData.value.itemId)
                viewModelChoiceLabelResource = ((viewModel != null) ? (viewModel.getLabelResource(viewModelChoiceLiveDataValueIsItemId)) : (0));

                // The label is re-read only for bits 0x2 or 0x4, because a selection change alone
                // cannot alter it.
                if (((dirtyFlags & 0x6L) != 0) && (viewModelChoiceLiveDataValue1 != null)) {
                    // read viewModel.choice.label
                    viewModelChoiceLiveDataValueLabel = viewModelChoiceLiveDataValue1.getLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The selected icon is used only when the choice has an icon and is the current selection
                if (viewModelChoiceIconNotJavaLangObjectNull) {
                    viewModelChoiceLiveDataValueIsSelected = viewModelChoiceLiveDataValueIsItemId;
                }
            if((dirtyFlags & 0x7L) != 0) {
                    // Example: choice id 3, current selection id 3, icon present, so this is true,
                    // 0x40 is set and the selected icon is read. With selection id 5 it is false
                    // and the plain icon stays.
                    if(viewModelChoiceLiveDataValueIsSelected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
        }

        if (((dirtyFlags & 0x40L) != 0) && (viewModelChoiceLiveDataValue1 != null)) {
                // read viewModel.choice.iconSelected
                viewModelChoiceLiveDataValueIconSelected = viewModelChoiceLiveDataValue1.getIconSelected();
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // When the choice has no icon, isSelected stays false and the drawable is null.
                viewModelDrawable = (viewModelChoiceLiveDataValueIsSelected) ? (viewModelChoiceLiveDataValueIconSelected) : (viewModelChoiceLiveDataValueIcon);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, which after invalidateAll means the first pass; the
            // listener then stays attached.
            this.rootLayout.setOnClickListener(this.mClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setText(this.titleView, viewModelChoiceLiveDataValueLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int from getLabelResource is passed directly as a color value.
            this.titleView.setTextColor(viewModelChoiceLabelResource);
            ImageBindingAdapter.setDrawableBitmap(this.titleView, viewModelDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int label, View view) {
        // The item is read once into a local; a null item makes the click do nothing.
        final ChoiceItem viewmodel = this.item;
        boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.selectItem();
        }
    }
}
