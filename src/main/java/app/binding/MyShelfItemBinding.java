/*
 * Binds one selectable shelf row to a SelectableOptionItem, showing its display name, icon and
 * divider. The item's checked state drives the title's selection and the icon's visibility. Only
 * checkedState is observed (slot 0); the other item properties are read when the item is set or
 * everything is invalidated. A tap on the button container calls the MyShelfView handler's
 * showDeleteConfirm with the item's display name and selected flag, and the handler is read only
 * at tap time.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.myreading.items.SelectableOptionItem;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;

public class MyShelfItemBinding extends ShelfBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    private final android.widget.RelativeLayout buttonContainer;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.view.View divider;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1L;

    public MyShelfItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private MyShelfItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed slot, used for checkedState.
        super(bindingComponent, root, 1);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.buttonContainer = (android.widget.RelativeLayout) bindings[1];
        this.buttonContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x8 lies in the 0xd mask and is also tested on its own. A full pass
                    // therefore reads the item, wires the click listener and applies the icon's
                    // color filter.
                    dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 sets the handler and 135 sets the item. Any other id returns false.
        if (69 == variableId) {
            setHandler((MyShelfView) variable);
        }
        else if (135 == variableId) {
            setItemViewModel((SelectableOptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable MyShelfView Handler) {
        this.mShelfItem = Handler;
        synchronized (this) {
            // 0x2 is in no mask executeBindings tests, so changing the handler updates no view.
            // clickItem uses the new handler on the next tap.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItemViewModel(@Nullable SelectableOptionItem ItemViewModel) {
        this.mViewModel = ItemViewModel;
        synchronized (this) {
            // 0x4 is in both 0xc and 0xd, so a new item causes its name, icon, highlight and
            // checked state to be re-read and slot 0 to be re-registered.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelCheckedState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelCheckedState(androidx.databinding.ObservableBoolean ItemViewModelCheckedState, int fieldId) {
        // Only fieldId 0 marks the checked state dirty. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemViewModelDisplayName = null;
        boolean itemViewModelHighlighted = false;
        SelectableOptionItem itemViewModel = mViewModel;
        boolean itemViewModelCheckedState1 = false;
        androidx.databinding.ObservableBoolean itemViewModelCheckedState = null;
        android.graphics.drawable.Drawable itemViewModelIcon = null;

        // 0xd covers checkedState (0x1), item (0x4) and full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                // Name, highlight and icon are read only when the item changed or on a full rebind
                // (0xc). On a checkedState-only change these locals keep their defaults, and they
                // go unused because the views that take them are set only under 0xc.
                if ((dirtyFlags & 0xcL) != 0 && itemViewModel != null) {
                    // read itemViewModel.displayName
                    itemViewModelDisplayName = itemViewModel.getDisplayName();
                    // read itemViewModel.highlighted
                    itemViewModelHighlighted = itemViewModel.getHighlighted();
                    // read itemViewModel.icon
                    itemViewModelIcon = itemViewModel.getIcon();
                }


                if (itemViewModel != null) {
                    // read itemViewModel.checkedState
                    itemViewModelCheckedState = itemViewModel.getCheckedState();
                }
                // With no item or no ObservableBoolean, null is registered in slot 0 and the
                // checked value stays false.
                updateRegistration(0, itemViewModelCheckedState);


                if (itemViewModelCheckedState != null) {
                    // read itemViewModel.checkedState.get()
                    itemViewModelCheckedState1 = itemViewModelCheckedState.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonContainer.setOnClickListener(clickListener);
            // Applied with true once per full rebind, separately from setting the icon's image
            // under 0xc.
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            format.TextBindingAdapter.setText(this.titleView, itemViewModelDisplayName);
            ImageBindingAdapter.setImageDrawable(this.iconView, itemViewModelIcon);
            // The divider shows only when highlighted is true.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.divider, itemViewModelHighlighted);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: checkedState true marks the title selected and shows the icon. False
            // unselects the title and hides the icon through setVisibleIfTrue.
            ImageBindingAdapter.setSelected(this.titleView, itemViewModelCheckedState1);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.iconView, itemViewModelCheckedState1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int viewId, View item) {
        // localize variables for thread safety
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            MyShelfView handler = mShelfItem;
            // itemViewModel
            SelectableOptionItem itemViewModel = mViewModel;
            // itemViewModel != null
            boolean itemViewModelJavaLangObjectNull = false;
            // itemViewModelDisplayName
            java.lang.String itemViewModelDisplayName = null;
            // itemViewModel.getSelected()
            boolean itemViewModelCheckedState = false;



            // The handler is checked first, then the item. If either is null the tap does nothing.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {




                    itemViewModelDisplayName = itemViewModel.getDisplayName();
                    // The flag passed to the handler comes from getSelected() at tap time, not
                    // from the observed checkedState.
                    itemViewModelCheckedState = itemViewModel.getSelected();


                    handler.showDeleteConfirm(itemViewModelDisplayName, itemViewModelCheckedState);
                }
            }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): itemViewModel.checkedState
        flag 1 (0x2L): handler
        flag 2 (0x4L): itemViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
