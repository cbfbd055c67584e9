/*
 * Binds a DateRangeItem to a selectable row. Its display name goes to titleView, and its
 * observable selected flag drives both the checked state of titleView and the visibility of a
 * tinted icon. A row click is forwarded to a FeedView handler together with the current item. The
 * setters and the observed flag each set their own dirty bit, and executeBindings masks over those
 * bits to redo only the affected views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.articlelist2.DateRangeItem;
import app.feed.FeedView;
import app.ui.listener.IndexedClickListener;
import app.search.CheckBindingAdapter;
import app.adapters.TextAdapters;

public class ItemActionBinding4 extends TitleBinding8 implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    private final ImageView mboundView2;
    // one bit per binding that still has to be re-evaluated
    private long mDirtyFlags = -1L;

    // variable setters
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 69 sets the handler and id 135 the item; any other id returns false.
            if (69 == variableId) {
                this.setHandler((FeedView) variable);
            }
            else if (135 == variableId) {
                this.setViewModel((DateRangeItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    public void setHandler(FeedView Handler) {
        this.titleHandler = Handler;
        synchronized(this) {
            // The handler is read only in clickItem, so bit 0x2 appears in no mask of
            // executeBindings; it just marks a pending binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(DateRangeItem ViewModel) {
        this.titleModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // Dirty Notifiers
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // update methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelectedGet = false;
        String viewModelDisplayName = null;
        DateRangeItem viewModel = titleModel;
        ObservableBoolean viewModelSelected;

        // Mask 0xd joins the selected-flag bit 0x1, the item bit 0x4 and the invalidateAll bit
        // 0x8, while the display name under 0xc is re-read only when the item or everything
        // changed. For example, flags of 0x1 from a toggled flag skip the name and refresh only
        // the checked state and icon visibility.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
            }


            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.getSelected();
            } else {
                viewModelSelected = null;
            }
            // Registers the flag in slot 0 so later changes call onFieldChange; passing null when
            // the item is null drops any earlier registration.
            updateRegistration(0, viewModelSelected);


            if (viewModelSelected != null) {
                // read viewModel.selected.get()
                viewModelSelectedGet = viewModelSelected.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextAdapters.setText(this.titleView, viewModelDisplayName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CheckBindingAdapter.setChecked(this.titleView, viewModelSelectedGet);
            ViewBindingAdapters.setVisible(this.mboundView2, viewModelSelectedGet);
        }
        // The click listener and the icon's color filter do not depend on the item, so they are
        // applied only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            ViewBindingAdapters.applyColorFilterImage(this.mboundView2, true);
        }
    }

    // callback impls
    @Override
    public final void clickItem(int callbackId, View callbackArg_0) {

        // titleHandler != null
        boolean titleHandlerJavaLangObjectNull = false;
        // titleHandler
        FeedView titleHandler = this.titleHandler;
        // viewModel
        DateRangeItem titleModel = this.titleModel;



        // Only the handler is checked for null; the item is passed as currently stored, which can
        // be null.
        titleHandlerJavaLangObjectNull = (titleHandler) != (null);
        if (titleHandlerJavaLangObjectNull) {




            titleHandler.showItem(titleModel);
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
                // Assigned, not ORed; 0x8 is inside all three masks, so it refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener updates
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected flag registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private ItemActionBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Called last so the first rebind finds the listener assigned.
        invalidateAll();
    }

    public ItemActionBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private final View.OnClickListener mCallback1;

}
