/*
 * Binds a layout holding a button, its container and a text view to an ItemPresenter, and forwards
 * clicks on the button to that presenter's onActionClicked. Setters record changes as bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and clears
 * those bits. Only the full-invalidation bit 0x2 updates a view: it attaches the click listener,
 * while buttonData is read fresh from mButtonData at click time.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ButtonBarBinding4 extends ButtonListBinding2 implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView, 2);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ButtonBarBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the inflated root: tagged views go to their
        // tag indices and R.id.textView goes to slot 2, the index given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonBarBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.actionButton.setTag(null);
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Replacing the all-ones initial flags with just bit 0x2 schedules the first pass, which
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 85 is the variable id this layout uses for buttonData; any other id is left unset and
        // reported with false.
        if (85 == variableId) {
            setButtonData((app.spacing.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonData(app.spacing.ItemPresenter ButtonData) {
        this.mButtonData = ButtonData;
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
        // Only the full-invalidation bit is tested, so a later setButtonData (bit 0x1) just clears
        // the flags without touching a view; the listener reads the current presenter itself.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int callbackId, View callbackArg_0) {
        // buttonData != null
        boolean buttonDataJavaLangObjectNull = false;
        // buttonData
        app.spacing.ItemPresenter buttonData = mButtonData;



        // A click before any presenter is set, or after it is set to null, does nothing.
        buttonDataJavaLangObjectNull = (buttonData) != (null);
        if (buttonDataJavaLangObjectNull) {



            buttonData.onActionClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonData
        flag 1 (0x2L): null
    flag mapping end*/
}
