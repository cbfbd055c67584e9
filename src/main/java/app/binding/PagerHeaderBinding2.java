/*
 * Binds a pager header, made of a title text, a close icon, a ViewPager2 and a root layout, to a
 * ReaderPageItem and shows the string held in the item's index-text ObservableField. setItem and
 * invalidateAll set dirty bits and request a rebind. executeBindings then fetches the
 * ObservableField, registers it as observable field 0 and copies its current value into the title.
 * Later set calls on that field come back through onFieldChange and trigger another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvoza.readawrite.R;

import app.reader.chapter.ReaderPageItem;
import format.BindingAdapters;

public class PagerHeaderBinding2 extends PagerHeaderBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static
    {
        // The pager and the close icon have no binding expressions, so they are found by id and
        // put in slots 2 and 3.
        sViewsWithIds.put(R.id.button_layout, 2);
        sViewsWithIds.put(R.id.close, 3);
    }

    public PagerHeaderBinding2(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PagerHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The local field count is 1, reserving slot 0 for the item's title ObservableField.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (TextView) bindings[1], (ViewPager2) bindings[2], (ConstraintLayout) bindings[0]);

        mDirtyFlags = -1L;
        this.title.setTag(null);
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId)
    {
        // Field id 0 is the change notice an ObservableField sends when its value is set. It marks
        // bit 1, which is inside mask 7.
        if(fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch(localFieldId)
        {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;

        if(135 == variableId)
        {
            setItem((ReaderPageItem) variable);
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(ReaderPageItem item)
    {
        // The item is stored in the superclass field named listener, which executeBindings reads
        // back.
        listener = item;
        synchronized(this)
        {
            mDirtyFlags |= 2L;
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

        ObservableField<String> title = null;
        String value = null;
        ReaderPageItem itemModel = listener;

        // Mask 7 covers bits 1, 2 and 4, which are every bit this class sets. So a title change, a
        // new item or a full rebind all read the title again.
        if((((dirtyFlags & 7L) != 0)))
        {

            if(itemModel != null)
            {
                title = itemModel.getIndexText();
            }

            // The slot is re-registered on every pass, even with null, so the watched field always
            // matches what the current item returns.
            updateRegistration(0, title);

            if(title != null)
            {
                // With no item, or an item without an index-text field, value stays null and the
                // title text is set to null.
                value = title.get();
            }

        }

        if((((dirtyFlags & 7L) != 0)))
        {

            BindingAdapters.setText(this.title, value);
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
            // Bit 4 stands for a full rebind and passes mask 7.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }
}
