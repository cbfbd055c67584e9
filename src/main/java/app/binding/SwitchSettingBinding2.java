/*
 * Concrete two-way binding for a settings row: a CategoryTitleItem supplies a title, a weight used
 * as start and end padding, and an ObservableBoolean selection state shown on a SwitchButton.
 * executeBindings pushes these into the views and registers the selection observable, while the
 * inverse listener on the switch writes user toggles back into it. A toggle thus flows switch,
 * listener, observable, onFieldChange, bit 0x1, then a pass that sets the switch to the same
 * value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import app.store.articlecard.CategoryTitleItem;
import storecategory.StoreCategoryViewModel;

public class SwitchSettingBinding2 extends ArticleBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView titleView;
    private final SwitchButton switchButton;

    public SwitchSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SwitchSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the selection observable registered in executeBindings.
        super(bindingComponent, root, 1);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.titleView = ((TextView) bindings[1]);
        this.titleView.setTag(null);
        this.switchButton = ((SwitchButton) bindings[2]);
        this.switchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; it is in every mask below and is the only bit that
            // attaches the checked listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCheckedBoolean((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckedBoolean(ObservableBoolean BooleanChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 stores a StoreCategoryViewModel and 135 the item; other ids are reported as not
        // handled, and a wrong type under a known id throws ClassCastException.
        if (69 == variableId) {
            setViewModel((StoreCategoryViewModel) variable);
        } else if (135 == variableId) {
            setItem((CategoryTitleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(StoreCategoryViewModel ViewModel) {
        this.articleInfoViewModel = ViewModel;
    }

    public void setItem(CategoryTitleItem Item) {
        this.articleViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float ItemWeight = 0;
        String ItemTitle = null;
        boolean CheckedBooleanChecked = false;
        CategoryTitleItem Item = this.articleViewModel;
        ObservableBoolean CheckedBooleanChecked1 = null;

        // Bits are 0x1 selection changed, 0x4 item set, 0x8 full rebind; weight and title use mask
        // 0xc, so a selection change alone skips them. Example: after setItem, dirtyFlags is 0x4;
        // both 0x4 & 0xd and 0x4 & 0xc are nonzero, so all three values are read.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {
                    if (Item != null) {
                        // read item.weight
                        ItemWeight = Item.getWeight();
                        // read item.title
                        ItemTitle = Item.getTitle();
                    }
                }

                if (Item != null) {
                    // read item.selectedState
                    CheckedBooleanChecked1 = Item.getSelectedState();
                }
            // Called even with null, which drops a listener left on the previous item's
            // observable.
            updateRegistration(0, CheckedBooleanChecked1);

                if (CheckedBooleanChecked1 != null) {
                    // read item.selectedState.get()
                    CheckedBooleanChecked = CheckedBooleanChecked1.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null item the weight stays 0 and the title null, and those defaults are still
            // applied.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, ItemWeight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, ItemWeight);
            format.TextBindingAdapter.setText(this.titleView, ItemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            format.CheckedBindingAdapter.setCheckedState(this.switchButton, CheckedBooleanChecked);
            this.switchButton.setCheckedImmediately(CheckedBooleanChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, so the listener is installed once per invalidateAll
            // rather than on every item or state change.
            format.CheckedBindingAdapter.setCheckedListener(this.switchButton, null, checkedListener);
        }
    }

    /**
     * Created with the instance and reused; it reads articleViewModel when it fires, so it follows
     * whichever item is current.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the switch state back into item.selectedState
            boolean valCheckedBooleanChecked = switchButton.isChecked();
            CategoryTitleItem item = SwitchSettingBinding2.this.articleViewModel;
            boolean itemJavaLangObjectNull = false;
            ObservableBoolean itemSelectedState = null;
            boolean itemSelectedStateJavaLangObjectNull = false;

            // With a null item or a null selectedState the switch's value is dropped and nothing
            // is written.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemSelectedState = item.getSelectedState();

                itemSelectedStateJavaLangObjectNull = (itemSelectedState) != (null);
                if (itemSelectedStateJavaLangObjectNull) {

                    // Setting the observable notifies the listener registered at local field 0,
                    // raising 0x1, so the next pass re-applies the same checked value.
                    itemSelectedState.set(valCheckedBooleanChecked);
                }
            }
        }
    };
    private  long dirtyFlags = 0xffffffffffffffffL;
}
