/*
 * Binds a LinearLayout holding one TextView to a BaseListItem, showing the item's text and
 * applying its visibility value to that view. The item is registered as observable field 0.
 * onChangeData turns its notifications into dirty bits: 1 for the whole item, 2 for field 63 and 4
 * for field 64. setData and invalidateAll also set bits, and executeBindings calls only the
 * getters whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.BaseListItem;
import format.BindingAdapters;

public class TitleTextBinding3 extends BaseItemBinding3
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRoot;
    private final TextView mTitle;

    private long mDirtyFlags;

    public TitleTextBinding3(DataBindingComponent bindingComponent, View root)
    {
        // Two slots are mapped, the root at 0 and the title at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The local field count is 1, reserving slot 0 for the bound item.
        super(bindingComponent, root, 1);

        mDirtyFlags = -1L;
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        mTitle = (TextView) bindings[1];
        mTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeData(BaseListItem data, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 1L;
            }

            return true;
        }
        else if(fieldId == 63)
        {
            // Field 63 sets bit 2, which is inside the text mask 11 but not the visibility mask
            // 13, so only the text is read again.
            synchronized(this)
            {
                mDirtyFlags |= 2L;
            }

            return true;
        }
        else if(fieldId == 64)
        {
            // Field 64 sets bit 4, which is inside mask 13 only, so only the visibility is read
            // again.
            synchronized(this)
            {
                mDirtyFlags |= 4L;
            }

            return true;
        }

        // Any other field id leaves the flags alone and returns false, so it causes no rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch(localFieldId)
        {
            case 0:
                return onChangeData((BaseListItem) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if(135 == variableId)
        {
            setData((BaseListItem) variable);
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(BaseListItem data)
    {
        // Re-registering slot 0 moves the change listener from the old item to the new one before
        // the field is replaced.
        updateRegistration(0, data);
        this.item = data;
        synchronized(this)
        {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String value1 = null;
        int value2 = 0;
        BaseListItem item = this.item;

        // Mask 15 is 8+4+2+1, so any pending bit enters this block.
        if((((dirtyFlags & 15L) != 0)))
        {

            // Mask 11 is 8+2+1. For example, a field 64 notice sets only bit 4, and 4 & 11 = 0, so
            // the text is neither read nor written, while 4 & 13 = 4 still refreshes the
            // visibility.
            if((((dirtyFlags & 11L) != 0)) && item != null)
            {
                value1 = item.getText();
            }

            if((((dirtyFlags & 13L) != 0)) && item != null)
            {
                // value2 starts at 0, which is View.VISIBLE. So with no item the title stays
                // visible and its text is set to null.
                value2 = item.getTextVisibility();
            }

        }

        if((((dirtyFlags & 11L) != 0)))
        {

            BindingAdapters.setText(mTitle, value1);
        }

        if((((dirtyFlags & 13L) != 0)))
        {

            mTitle.setVisibility(value2);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 8 passes both masks, 11 and 13, so a full rebind refreshes both the text and the
            // visibility.
            mDirtyFlags = 8L;
        }

        requestRebind();
    }
}
