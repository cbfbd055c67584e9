/*
 * Wires a reader-settings panel of switches and labels to a single listener. Each of four labels
 * passes its matching switch to onSwitchClick, and the reset button calls onSave. Views come from
 * a fourteen-slot array: slots 1 to 5 are found by binding tag and slots 6 to 13 by resource id.
 * No LiveData is observed, so the only dirty bits are 0x1 for a new listener and 0x2 for a full
 * rebind, and only a full rebind attaches the click listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingSwitchListener;
import app.ui.listener.IndexedClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class SwitchSettingsBinding2 extends ReaderSettingsBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps resource ids to array slots 6 to 13 for views found by id instead of by binding
        // tag; these ids must belong to the layout that root was inflated from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916, 6);
        sViewsWithIds.put(2131362626, 7);
        sViewsWithIds.put(2131361921, 8);
        sViewsWithIds.put(2131362628, 9);
        sViewsWithIds.put(2131361918, 10);
        sViewsWithIds.put(2131362627, 11);
        sViewsWithIds.put(2131362957, 12);
        sViewsWithIds.put(2131362632, 13);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * Each listener wraps clickItem with a fixed index: mCallback1 uses 1, mCallback5 uses 2,
     * mCallback4 uses 3, mCallback3 uses 4 and mCallback2 uses 5.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;

    public SwitchSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SwitchSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved because nothing is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (SwitchButton) bindings[6]
            , (TextView) bindings[1]
            , (SwitchButton) bindings[10]
            , (TextView) bindings[3]
            , (SwitchButton) bindings[8]
            , (TextView) bindings[2]
            , (RawButton) bindings[5]
            , (View) bindings[7]
            , (View) bindings[11]
            , (View) bindings[9]
            , (View) bindings[13]
            , (SwitchButton) bindings[12]
            , (TextView) bindings[4]
            );
        // Only the tagged views, slots 0 to 5, have binding markers to clear.
        this.firstLabel.setTag(null);
        this.lastLabel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resetButton.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 5);
        mCallback3 = new IndexedClickListener(this, 4);
        mCallback4 = new IndexedClickListener(this, 3);
        mCallback5 = new IndexedClickListener(this, 2);
        // Sets bit 0x2 so that the first pass attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags matter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with just 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 85 is this layout's settings-listener variable; any other id returns false.
        if (85 == variableId) {
            setReaderSettings((SettingSwitchListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReaderSettings(SettingSwitchListener ReaderSettings) {
        // Bit 0x1 is recorded, but executeBindings does nothing for it alone; clicks read
        // mReaderSettings when they happen, so a new listener takes effect without a rebind.
        this.mReaderSettings = ReaderSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. Labels map to indices as follows:
        // firstLabel 1, thirdLabel 2, secondLabel 3, lastLabel 4, resetButton 5.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstLabel.setOnClickListener(mCallback1);
            this.lastLabel.setOnClickListener(mCallback3);
            this.resetButton.setOnClickListener(mCallback2);
            this.secondLabel.setOnClickListener(mCallback4);
            this.thirdLabel.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int index, View callbackArg_0) {
        // Each case passes its label's switch to onSwitchClick, except case 5, which saves; with
        // no listener set, every click is ignored.
        switch(index) {
            case 1: {
                // localize variables for thread safety
                // ReaderSettings != null
                boolean readerSettingsJavaLangObjectNull = false;
                // ReaderSettings
                SettingSwitchListener readerSettings = mReaderSettings;



                readerSettingsJavaLangObjectNull = (readerSettings) != (null);
                if (readerSettingsJavaLangObjectNull) {




                    // A tap on firstLabel passes firstSwitch.
                    readerSettings.onSwitchClick(firstSwitch);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // ReaderSettings != null
                boolean readerSettingsJavaLangObjectNull = false;
                // ReaderSettings
                SettingSwitchListener readerSettings = mReaderSettings;



                readerSettingsJavaLangObjectNull = (readerSettings) != (null);
                if (readerSettingsJavaLangObjectNull) {


                    // Case 5 is the reset button, and it is the only case that calls onSave.
                    readerSettings.onSave();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // ReaderSettings != null
                boolean readerSettingsJavaLangObjectNull = false;
                // ReaderSettings
                SettingSwitchListener readerSettings = mReaderSettings;



                readerSettingsJavaLangObjectNull = (readerSettings) != (null);
                if (readerSettingsJavaLangObjectNull) {


                    // A tap on lastLabel passes lastSwitch.
                    readerSettings.onSwitchClick(lastSwitch);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // ReaderSettings != null
                boolean readerSettingsJavaLangObjectNull = false;
                // ReaderSettings
                SettingSwitchListener readerSettings = mReaderSettings;



                readerSettingsJavaLangObjectNull = (readerSettings) != (null);
                if (readerSettingsJavaLangObjectNull) {


                    // A tap on secondLabel passes secondSwitch.
                    readerSettings.onSwitchClick(secondSwitch);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // ReaderSettings != null
                boolean readerSettingsJavaLangObjectNull = false;
                // ReaderSettings
                SettingSwitchListener readerSettings = mReaderSettings;



                readerSettingsJavaLangObjectNull = (readerSettings) != (null);
                if (readerSettingsJavaLangObjectNull) {


                    // A tap on thirdLabel passes thirdSwitch.
                    readerSettings.onSwitchClick(thirdSwitch);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
