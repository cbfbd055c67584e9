/*
 * Binds two toggle-style buttons to a MyListViewModel's list filter. The model's
 * StateFlow<ListFilter> is registered in slot 0. Whenever the filter, the view model or the
 * initial bind is dirty, executeBindings gives the button matching the current filter PRIMARY_TEXT
 * and gives the other the bordered type. Clicking a button calls setFilter with that button's
 * filter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.ui.listener.IndexedClickListener;
import app.mylist.ListFilter;
import kotlinx.coroutines.flow.StateFlow;
import com.dorvoza.readawrite.ui.myreading.mylist.MyListViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;

public class MyListButtonBinding extends ListButtonBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // No includes and no id map: the three bound views are found through binding tags.
        includedLayouts = null;
        viewIdMap = null;
    }

    private final ConstraintLayout rootLayout;
    private final RawButton followListButton;
    private final View.OnClickListener myListClickListener;
    private final View.OnClickListener followListClickListener;
    // 1: list filter, 2: view model, 4: initial bind
    private long dirtyFlags;

    public MyListButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private MyListButtonBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // One observable slot, for the filter StateFlow. objArr[1] is handed to the superclass,
        // and actionButton is used below as the my-list button.
        super(bindingComponent, view, 1, (RawButton) objArr[1]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        RawButton rawButton = (RawButton) objArr[2];
        this.followListButton = rawButton;
        rawButton.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(view);
        // In clickItem, index 1 selects MY_LIST and index 2 selects FOLLOW_LIST.
        this.myListClickListener = new IndexedClickListener(this, 1);
        this.followListClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeViewModelListType(StateFlow<ListFilter> listType, int i) {
        // Only property id 0 marks the filter bit.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0 exists, so any other slot is unhandled.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelListType((StateFlow) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (135 != i) {
            return false;
        }
        setViewModel((MyListViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(MyListViewModel myListViewModel) {
        // Bit 2 together with 1 and 4 forms mask 7, so a new model restyles both buttons on the
        // next pass.
        this.viewModel = myListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyListViewModel myListViewModel = this.viewModel;
        RawButton.ButtonType followListButtonType = null;
        ListFilter listFilter = null;
        // 7 = filter (1) + view model (2) + initial (4).
        long listFlags = dirtyFlags & 7;
        RawButton.ButtonType myListButtonType;
        if (listFlags != 0) {
            StateFlow<ListFilter> listType = myListViewModel != null ? myListViewModel.getFilterFlow() : null;
            // Registers the flow in slot 0 so later values mark bit 1. A null flow clears the
            // slot.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, listType);
            if (listType != null) {
                listFilter = listType.getValue();
            }
            // A null model, flow or value matches neither filter, so both buttons get the bordered
            // type.
            boolean z = listFilter == ListFilter.MY_LIST;
            boolean z2 = listFilter == ListFilter.FOLLOW_LIST;
            if (listFlags != 0) {
                if (z) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (z2) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Example: MY_LIST gives actionButton PRIMARY_TEXT and followListButton the bordered
            // type. FOLLOW_LIST gives the reverse.
            myListButtonType = z ? RawButton.ButtonType.PRIMARY_TEXT : RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER;
            followListButtonType = z2 ? RawButton.ButtonType.PRIMARY_TEXT : RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER;
        } else {
            myListButtonType = null;
        }
        if ((dirtyFlags & 7) != 0) {
            ButtonBindingAdapter.bindListener(this.followListButton, followListButtonType);
            ButtonBindingAdapter.bindListener(this.actionButton, myListButtonType);
        }
        // The listeners never change, so they are attached only on the initial bind.
        if ((dirtyFlags & 4) != 0) {
            this.followListButton.setOnClickListener(this.followListClickListener);
            this.actionButton.setOnClickListener(this.myListClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // No child bindings, so only this binding's own bits count.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone meets mask 7, so the next pass reads the filter, styles both buttons and
            // attaches the listeners.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        // Unknown indices are ignored, and so is any click when no view model is set.
        if (i == 1) {
            MyListViewModel myListViewModel = this.viewModel;
            if (myListViewModel != null) {
                myListViewModel.setFilter(ListFilter.MY_LIST);
            }
        } else if (i == 2) {
            MyListViewModel myListViewModel2 = this.viewModel;
            if (myListViewModel2 != null) {
                myListViewModel2.setFilter(ListFilter.FOLLOW_LIST);
            }
        }
    }
}
