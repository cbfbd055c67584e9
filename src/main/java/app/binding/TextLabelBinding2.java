/*
 * Binds a TapToRetryItem to a title TextView and a root RelativeLayout. The item's message
 * observable feeds the title text, falling back to a string resource when the message is null, and
 * its enabled observable drives the container's visibility. setItem and observable changes set
 * dirty bits and request a rebind, and executeBindings reads and clears those bits and re-runs
 * only the matching blocks. Slot 0 watches the enabled field and slot 1 the message field.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model3.TapToRetryItem;

public class TextLabelBinding2 extends TitleBinding3 {

    /**
     * There are no includes and no id-only views, so mapBindings fills 2 slots: the root container
     * at 0 and the title at 1.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public TextLabelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 holds the enabled observable, and a change sets 0x1, which only the visibility block
     * (mask 0xd) tests.
     */
    private boolean onChangeBooleanValue(ObservableField<Boolean> _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x1L;
                
            }
            
            return true;
        }
        
        return false;
    }


    /**
     * Slot 1 holds the message observable, and a change sets 0x2, which only the title block (mask
     * 0xe) tests. For example, a new message updates the title without touching visibility.
     */
    private boolean onChangeStringValue(ObservableField<String> _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x2L;
                
            }
            
            return true;
        }
        
        return false;
    }


    @Override
    protected boolean onFieldChange(int index, Object source, int leaveKey) {
        switch (index) {
            
            case 0 :
                return onChangeBooleanValue((ObservableField<Boolean>) source, leaveKey);
            
            case 1 :
                return onChangeStringValue((ObservableField<String>) source, leaveKey);
            
        }
        return false;
    }

    /**
     * Only variable id 135 is accepted; other ids return false, and a value that is not a
     * TapToRetryItem throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        if (135 == variableId) {
            setItem((TapToRetryItem) variable);
        
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Takes and clears dirtyFlags under the lock, so bits set during this pass wait for the next
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringValueItemGetValue = null;
        java.lang.String stringValueViewMayBeGoneStringStringItemValueStringGetValueViewTitleViewResourcesStringR2132016726String = null;
        java.lang.Boolean booleanValue = null;
        ObservableField<String> stringValue = null;
        boolean stringValueItemGetValueJavaLangObjectNull = false;
        ObservableField<Boolean> booleanValueItem = null;

        // Reads the item that setItem stored in mDataSource.
        TapToRetryItem item = mDataSource;

        // Bits: 0x1 enabled, 0x2 message, 0x4 item, 0x8 full refresh, so mask 0xf enters this
        // block when any of them is set.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xeL) != 0) {

                        if (item != null) {
                            // read item.stringValue
                            stringValue = item.getMessage();
                        }
                        // Re-registering slot 1 on each pass moves the listener to the current
                        // item's message field, or drops it when the item is null.
                        updateRegistration(1, stringValue);


                        if (stringValue != null) {
                            // read item.stringValue.get()
                            stringValueItemGetValue = stringValue.get();
                        }


                        // A null message, whether unset or because there is no item, makes the
                        // title use a fixed string from titleView's resources. For example,
                        // "Retry" is shown as is, while null shows the resource text.
                        stringValueItemGetValueJavaLangObjectNull = (stringValueItemGetValue) == (null);
                        if ((dirtyFlags & 0xeL) != 0) {
                                if (stringValueItemGetValueJavaLangObjectNull) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                        }


                        // read item.stringValue.get(), or a resource string when it is null
                        stringValueViewMayBeGoneStringStringItemValueStringGetValueViewTitleViewResourcesStringR2132016726String = ((stringValueItemGetValueJavaLangObjectNull) ? (titleView.getResources().getString(2131952734)) : (stringValueItemGetValue));
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (item != null) {
                            // read item.booleanValue
                            booleanValueItem = item.getEnabled();
                        }
                        // Slot 0 follows the enabled field. With no item or no field, booleanValue
                        // stays null and setVisibleIfTrue receives null.
                        updateRegistration(0, booleanValueItem);


                        if (booleanValueItem != null) {
                            // read item.booleanValue.get()
                            booleanValue = booleanValueItem.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            format.BindingAdapters.setText(this.titleView, stringValueViewMayBeGoneStringStringItemValueStringGetValueViewTitleViewResourcesStringR2132016726String);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.container, booleanValue);
        }
    }
    
    /**
     * Setting 0x4 reruns both blocks, so a new or null item refreshes both the title and the
     * visibility.
     */
    public void setItem(TapToRetryItem Item) {
        this.mDataSource = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x8, which both masks include, so the next pass rebuilds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Passes slot 1 as the title TextView to the superclass and keeps slot 0, the root, as
     * container; 2 is the number of observable slots.
     */
    private TextLabelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Called last, after container is assigned, because the first pass sets its visibility.
        invalidateAll();
    }
    /**
     * Starts at -1, but invalidateAll in the constructor replaces it with 0x8.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout container;
}
