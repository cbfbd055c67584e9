/*
 * Binds two variables to a list layout that has a loading area, an included tap-to-retry row and a
 * footer text. A TitleModel's title fills the footer. A TapToRetryItem's enabled field shows the
 * loading area, and the item is also handed to the included row. Setting them raises bits 0x4 and
 * 0x8, the enabled field raises 0x1 and invalidateAll raises 0x10. executeBindings updates each
 * view only when its own mask overlaps the pulled bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.TapToRetryItem;
import format.TextBindingAdapter;
import app.addtomylist.TitleModel;

public class RetryListItemBinding extends ContentListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the loading layout in slot 2 includes tap_to_retry, whose binding lands in
        // slot 3 as itemsBinding; two views found by id alone take slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2,
            new String[] {"tap_to_retry"},
            new int[] {3},
            new int[] {2131559511});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363862, 4);
        sViewsWithIds.put(2131364210, 5);
    }
    private final RelativeLayout rootLayout;

    public RetryListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RetryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for the list item's enabled field and slot 1, which goes to
        // onChangeTapToRetry.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[2]
            , (AbstractSettingItemBinding) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout.setTag(null);
        setContainedBinding(this.itemsBinding);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask executeBindings tests, so a full refresh updates the loading
            // area, the row's item and the footer.
            this.mDirtyFlags = 0x10L;
        }
        itemsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted, 135 for the content model and 111 for the list item; each setter
        // notifies under its own id.
        if (135 == variableId) {
            setContentViewModel((TitleModel) variable);
        }
        else if (111 == variableId) {
            setListViewModel((TapToRetryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListViewModel(TapToRetryItem ListViewModel) {
        this.listViewModel = ListViewModel;
        synchronized(this) {
            // 0x8 reaches both the 0x19 and the 0x18 masks, so a new list item has its enabled
            // field re-read and is passed to the row.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setContentViewModel(TitleModel ContentViewModel) {
        this.contentViewModel = ContentViewModel;
        synchronized(this) {
            // 0x4 reaches only the 0x14 mask, so a new content model rewrites just the footer
            // text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks a bit: slot 0 raises 0x1 and slot 1 raises 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModelEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeTapToRetry((AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListViewModelEnabled(ObservableField<Boolean> ListViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTapToRetry(AbstractSettingItemBinding TapToRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TitleModel contentViewModel = this.contentViewModel;
        TapToRetryItem listViewModel = this.listViewModel;
        Boolean listViewModelEnabledGet = null;
        // Example: after setContentViewModel alone, dirtyFlags is 0x4. 0x4 & 0x14 is non-zero, so
        // the title is read and the footer set, while 0x4 & 0x19 and 0x4 & 0x18 are 0, leaving the
        // loading area and the row untouched.
        long contentDirtyFlags = dirtyFlags & 0x14L;
        // With no content model, the footer is given null.
        String contentViewModelTitleGet = contentDirtyFlags != 0L && contentViewModel != null ? contentViewModel.getTitle() : null;
        long listDirtyFlags = dirtyFlags & 0x19L;
        if (listDirtyFlags != 0L) {
                ObservableField<Boolean> listViewModelEnabled;
                if (listViewModel != null) {
                    listViewModelEnabled = listViewModel.getEnabled();
                } else {
                    listViewModelEnabled = null;
                }
                // Registering slot 0 again on each pass moves the observer to the current item's
                // enabled field when the item is replaced.
                updateRegistration(0, listViewModelEnabled);
                if (listViewModelEnabled != null) {
                    listViewModelEnabledGet = listViewModelEnabled.get();
                }
        }
        if (listDirtyFlags != 0L) {
            // A null item or field leaves listViewModelEnabledGet null, and that null is what
            // setVisibleIfTrue receives.
            ViewBindingAdapters.setVisibleIfTrue(this.loadingLayout, listViewModelEnabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // Only a new item or a full refresh passes it again; a change in the enabled field
            // alone does not.
            this.itemsBinding.setItem(listViewModel);
        }
        if (contentDirtyFlags != 0L) {
            TextBindingAdapter.setText(this.footerText, contentViewModelTitleGet);
        }
        // The row's own pending work runs after setItem, within this same pass.
        ViewDataBinding.executeBindingsOn(itemsBinding);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
