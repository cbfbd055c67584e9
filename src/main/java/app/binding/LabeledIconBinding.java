/*
 * Shows a title and a state icon for a TitleItem: the icon switches between two drawables as the
 * item's selected ObservableBoolean changes, and the text is the item's title. All three views are
 * tagged in the layout, so no id map is needed, and they are stored here rather than in the base
 * class. setLabelViewModel raises a dirty bit and schedules a pass, and the selected flag is
 * observed in slot 0, so toggling it schedules one as well. executeBindings decides for each view
 * which bits require work, so a selection change redraws only the icon.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ImageAdapters;
import app.adapters.TextAdapters;
import app.store.category.TagSelectionView;
import app.store.filter.TitleItem;
import app.ui.resources.ResourceHelper;

public class LabeledIconBinding extends LabeledIconBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are tagged for binding and none is found by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;
    private final ImageView iconView;
    private final TextView titleView;
    /**
     * Bits: 0x1 selected flag changed, 0x4 label model set, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LabeledIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabeledIconBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeStatus(ObservableBoolean cardStatus, int fieldId) {
        // Field id 0 is a change of the boolean's value; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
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
            case 0 :
                return onChangeStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 sets the icon model and id 135 the label model; other ids return false.
        if (69 == variableId) {
            setIconViewModel((TagSelectionView) variable);
        }
        else if (135 == variableId) {
            setLabelViewModel((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconViewModel(TagSelectionView IconViewModel) {
        this.mIconViewModel = IconViewModel;
    }
    public void setLabelViewModel(TitleItem LabelViewModel) {
        this.mLabelViewModel = LabelViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleItem labelViewModel = mLabelViewModel;
        // labelViewModel.getSelected()
        ObservableBoolean cardStatus = null;
        Drawable statusDrawable = null;
        // labelViewModel.getSelected().get()
        boolean titleItemgetSelected = false;
        Context context = null;
        // labelViewModel.getTitle()
        String cardTitle = null;

        // Mask 0xd covers the selected flag, the label model and a full pass, which are the inputs
        // of the icon; the title uses only 0xc because a selection change cannot alter it. For
        // example, toggling the flag raises 0x1: 0x1 & 0xd is nonzero, so the drawable is swapped,
        // while 0x1 & 0xc is zero and the text stays.
        if ((dirtyFlags & 0xdL) != 0) {


            if (labelViewModel != null) {
                // read labelViewModel.getSelected()
                cardStatus = labelViewModel.getSelected();
            }
            // Keeps slot 0 pointed at the current model's flag, so replacing the model also moves
            // the observer to the new flag.
            updateRegistration(0, cardStatus);


            if (cardStatus != null) {
                // read labelViewModel.getSelected().get()
                titleItemgetSelected = cardStatus.get();
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(titleItemgetSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
                context = iconView.getContext();
                // A missing model or flag leaves the state false, so the unselected drawable is
                // shown.
                statusDrawable = ResourceHelper.getDrawable(context, titleItemgetSelected ? 2131231731 : 2131232235);
                // The title is read only when a new model or a full pass requires it, and is null
                // without a model.
                cardTitle = ((dirtyFlags & 0xcL) != 0 && labelViewModel != null) ? labelViewModel.getTitle() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageAdapters.setDrawable(this.iconView, statusDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextAdapters.setText(this.titleView, cardTitle);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8, which both masks in executeBindings include, so every
            // view is bound again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
