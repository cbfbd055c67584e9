/*
 * Binds a bar of three clickable images to a DonateCallback (itemData) and a ProgressStep
 * (adapterData). setItemData and setAdapterData store the value, set bit 0x1 or 0x2 in mDirtyFlags
 * under the lock and request a rebind; executeBindings snapshots and clears the flags. Bit 0x4
 * tints all three images and attaches their listeners, and bits 0x2 or 0x4 recompute imageA's
 * visibility from adapterData.isComplete(). Clicks run through clickItem, which reads both
 * variables at click time and calls onItemSelected, onBack or onRefresh on the callback.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ControlBarBinding extends FrameImagesBinding3 implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewBar, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ControlBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: tagged views go to their tag indices and R.id.viewBar goes to slot 4 from
        // sViewsWithIds; slot 0 becomes rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ControlBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2]
            , (ImageView) bindings[1]);
        this.imageA.setTag(null);
        this.imageB.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageC.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 3);
        // Each listener's number is the case clickItem runs for it; executeBindings puts
        // mCallback4 (3) on imageA, mCallback3 (2) on imageB and mCallback2 (1) on imageC.
        mCallback2 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 85 takes the DonateCallback and id 135 the ProgressStep; a non-null value of another
        // type under those ids throws ClassCastException, and unknown ids return false.
        if (85 == variableId) {
            setItemData((app.donate5.DonateCallback) variable);
        }
        else if (135 == variableId) {
            setAdapterData((app.details.ProgressStep) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(app.donate5.DonateCallback ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setAdapterData(app.details.ProgressStep AdapterData) {
        this.mAdapterData = AdapterData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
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
        boolean adapterDataIsComplete = false;
        app.details.ProgressStep adapterData = mAdapterData;

        // 0x6 covers an adapterData change and a full invalidation; with no adapterData,
        // isComplete stays false. Example: setAdapterData with a complete step sets 0x2, so this
        // reads true and the last block passes true to setVisibleIfTrue for imageA.
        if ((dirtyFlags & 0x6L) != 0) {

                if (adapterData != null) {
                    // read adapterData.isComplete()
                    adapterDataIsComplete = adapterData.isComplete();
                }
        }
        // Bit 0x4 is set only by invalidateAll, so tinting and listener wiring happen on a full
        // rebind, not on each variable change.
        if ((dirtyFlags & 0x4L) != 0) {

            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.imageA, true);
            this.imageA.setOnClickListener(mCallback4);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.imageB, true);
            this.imageB.setOnClickListener(mCallback3);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.imageC, true);
            this.imageC.setOnClickListener(mCallback2);
        }
        // A change to itemData alone (dirty 0x1) matches neither mask, so no view is touched; the
        // callback is only read when an image is clicked.
        if ((dirtyFlags & 0x6L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.imageA, adapterDataIsComplete);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int callbackId, View callbackArg_0) {
        switch (callbackId) {
            // imageC's listener: passes the current adapterData, which may be null, to
            // onItemSelected, and does nothing while itemData is null.
            case 1: {
                // adapterData
                app.details.ProgressStep adapterData = mAdapterData;
                // itemData != null
                boolean itemDataJavaLangObjectNull1 = false;
                // itemData
                app.donate5.DonateCallback itemData = mItemData;


                itemDataJavaLangObjectNull1 = (itemData) != (null);
                if (itemDataJavaLangObjectNull1) {




                    itemData.onItemSelected(adapterData);
                }
                break;
            }
            // imageB's listener: calls onBack only when an itemData is set.
            case 2: {
                // itemData
                app.donate5.DonateCallback itemData = mItemData;
                // itemData != null
                boolean itemDataJavaLangObjectNull = false;


                itemDataJavaLangObjectNull = (itemData) != (null);
                if (itemDataJavaLangObjectNull) {


                    itemData.onBack();
                }
                break;
            }
            // imageA's listener: calls onRefresh only when an itemData is set.
            case 3: {
                // itemData != null
                boolean itemDataJavaLangObjectNull = false;
                // itemData
                app.donate5.DonateCallback itemData = mItemData;


                itemDataJavaLangObjectNull = (itemData) != (null);
                if (itemDataJavaLangObjectNull) {


                    itemData.onRefresh();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): adapterData
        flag 2 (0x4L): null
    flag mapping end*/
}
