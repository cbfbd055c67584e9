/*
 * Binds a layout with two NumberPickers and two clickable TextViews to a ConfirmListener and a
 * DurationPickerListener. The setters only store their variable, set a bit and request a rebind.
 * executeBindings acts only on the full-invalidation bit 4, attaching two IndexedClickListener
 * instances. Clicks go through clickItem, which reads the current field when the click happens, so
 * a listener set later takes effect without any further view binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.ui.listener.IndexedClickListener;
import app.ui.pickerdialog.ConfirmListener;
import app.ui.pickerdialog.DurationPickerListener;

public class NumberPickerBinding2 extends NumberPickerBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views listed here are found by id and passed straight to the parent as bindings 3 to 5,
        // so their tags are not cleared. Only the root and indices 1 and 2 come from binding tags.
        sViewsWithIds.put(R.id.layout_pickers, 3);
        sViewsWithIds.put(R.id.picker_hours, 4);
        sViewsWithIds.put(R.id.picker_minutes, 5);
    }

    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final TextView mMinusView;
    @NonNull
    private final TextView mPlusView;
    @NonNull
    private final View.OnClickListener mMinusListener;
    @NonNull
    private final View.OnClickListener mPlusListener;
    // status bits
    private long mDirtyFlags = -1L;

    public NumberPickerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedViews, sViewsWithIds));
    }

    private NumberPickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, so onFieldChange never receives a slot and always
        // returns false.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (NumberPicker) bindings[4]
                , (NumberPicker) bindings[5]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mMinusView = (TextView) bindings[1];
        this.mMinusView.setTag(null);
        this.mPlusView = (TextView) bindings[2];
        this.mPlusView.setTag(null);
        setRootTag(root);
        // listeners
        this.mMinusListener = new IndexedClickListener(this, 2);
        this.mPlusListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 69 and 9 are the ids that setValueInfo and setNumberInfo pass to notifyPropertyChanged.
        // Any other id returns false.
        if (69 == variableId) {
            setValueInfo((ConfirmListener) variable);
        } else if (9 == variableId) {
            setNumberInfo((DurationPickerListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNumberInfo(@Nullable DurationPickerListener numberInfo) {
        this.numberInfo = numberInfo;
        synchronized (this) {
            // executeBindings never tests bit 2 or bit 1. Setting a listener therefore notifies
            // observers and causes a pass that changes no view.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setValueInfo(@Nullable ConfirmListener valueInfo) {
        this.valueInfo = valueInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 4 comes only from invalidateAll. The view at bindings[1] gets the index 1 listener,
        // which calls onCancelled, and the view at bindings[2] gets the index 2 listener, which
        // calls onConfirm.
        if ((dirtyFlags & 4) != 0) {
            this.mMinusView.setOnClickListener(this.mPlusListener);
            this.mPlusView.setOnClickListener(this.mMinusListener);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void clickItem(int layerIndex, View view) {
        // A null listener field makes the click do nothing.
        switch (layerIndex) {
            case 1: {
                DurationPickerListener numberInfo = this.numberInfo;
                if (numberInfo != null) {
                    numberInfo.onCancelled();
                }
                break;
            }
            case 2: {
                ConfirmListener valueInfo = this.valueInfo;
                if (valueInfo != null) {
                    valueInfo.onConfirm();
                }
                break;
            }
        }
    }

}
