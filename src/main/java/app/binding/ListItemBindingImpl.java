/*
 * Binds a list layout's root LinearLayout and RecyclerView to two variables, an item listener and
 * a list view model. Setters and observable callbacks each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Slot 0 watches the model's item list, and slot 1 watches its ObservableInt from
 * getBackgroundColor().
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.writecomment.CommentItemListener;
import format.BindingAdapters;
import app.model3.ListItem2;
import app.article.list2.RatingListViewModel;
import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;

import java.util.List;

public class ListItemBindingImpl extends RecyclerViewBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * The dirty bits are 0x1 item list, 0x2 color value, 0x4 item listener, 0x8 list view model
     * and 0x10 full refresh. Starting at -1 marks everything dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no included layouts and no id-only views, so mapBindings finds just the two
        // views of this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit. Every mask in executeBindings includes 0x10, so all
            // three view updates run.
            mDirtyFlags = 16;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell this layout has no such variable.
        if (69 == variableId) {
            setItemViewModel((CommentItemListener) variable);
        } else if (135 == variableId) {
            setListViewModel((RatingListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(CommentItemListener ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            // The item listener only feeds setItems. Bit 0x4 matches mask 0x1d but not 0x18 or
            // 0x1a, so span count and background are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(RatingListViewModel ListViewModel) {
        this.listViewModel = ListViewModel;
        synchronized (this) {
            // The list view model feeds all three updates, since bit 0x8 is in masks 0x1d, 0x18
            // and 0x1a.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemList((ObservableField<List<ListItem2>>) object, fieldId);
            case 1:
                return onChangeItemCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemList(ObservableField<List<ListItem2>> ItemList, int fieldId) {
        // Only property id 0 dirties the item list. Any other id returns false without touching
        // the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemCount(ObservableInt ItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change arriving mid-pass therefore
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemCountGet = 0;
        ObservableField<List<ListItem2>> ItemListGet = null;
        List<ListItem2> javaUtilListItemListGet = null;
        int ListViewModelGetSpanCount = 0;
        CommentItemListener itemViewModel = this.itemViewModel;
        ObservableInt ItemCount = null;
        RatingListViewModel listViewModel = this.listViewModel;

        // When the model or an observable is null, the locals keep their defaults: a null list,
        // span count 0 and color 0.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x1dL) != 0) {
                        if (listViewModel != null) {
                                // read listViewModel.getObservableItems()
                                ItemListGet = listViewModel.getObservableItems();
                        }
                        // Points slot 0 at the current list observable, so later changes to it
                        // come back through onChangeItemList with bit 0x1.
                        updateRegistration(0, ItemListGet);


                        if (ItemListGet != null) {
                                // read listViewModel.getObservableItems().get()
                                javaUtilListItemListGet = ItemListGet.get();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                        if (listViewModel != null) {
                                // read listViewModel.getSpanCount(getRoot().getContext())
                                ListViewModelGetSpanCount = listViewModel.getSpanCount(
                                        getRoot().getContext());
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (listViewModel != null) {
                                // read listViewModel.getBackgroundColor()
                                ItemCount = listViewModel.getBackgroundColor();
                        }
                        // Slot 1 follows the model's getBackgroundColor observable. Its changes
                        // come back through onChangeItemCount with bit 0x2.
                        updateRegistration(1, ItemCount);


                        if (ItemCount != null) {
                                // read listViewModel.getBackgroundColor().get()
                                itemCountGet = ItemCount.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: a null model leaves the color at 0, which still goes through
            // toColorDrawable. So whenever these bits are set, the background is replaced.
            BackgroundBindingAdapter.setBackground(this.mboundView0, ColorBindingAdapter.toColorDrawable(itemCountGet));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapters.setGridSpanCount(this.recyclerView, ListViewModelGetSpanCount);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // setItems receives the item listener along with the list, which is why bit 0x4 is
            // part of this mask.
            ViewBindingAdapters.setItems(this.recyclerView, itemViewModel, javaUtilListItemListGet);
        }
    }
}
