/*
 * Binds a row made of a relative layout, two text views and a nested RecyclerView to an
 * ActionHandler. A tap on the title text calls cancel() and a tap on the action text calls
 * dismiss(). The constructor maps four views, wraps each text view in an IndexedClickListener
 * tagged 1 or 2, and calls invalidateAll, whose dirty bit 2 makes executeBindings attach both
 * listeners. setViewModel only stores the handler and requests a rebind, while clickItem reads
 * mViewModel when the tap happens, so a handler set after the listeners are attached is still
 * used.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;

import app.ui.listener.IndexedClickListener;
import app.chatnovel.social.ActionHandler;

public class ActionItemBinding4 extends ChatNovelRecyclerBinding implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final TextView mTitleView;
    private final TextView mActionView;
    private final RelativeLayout mRootLayout;
    private final View.OnClickListener mActionCallback;
    private final View.OnClickListener mTitleCallback;

    private long mDirtyFlags;

    static
    {
        // The nested list has no binding expression, so it is found by id and put in slot 3 of the
        // bindings array, which the constructor hands to the superclass as its RecyclerView.
        sViewsWithIds.put(R.id.action_item_list, 3);
    }

    public ActionItemBinding4(DataBindingComponent bindingComponent, View root)
    {
        // Four slots are mapped: 0 is the root layout, 1 the title text, 2 the action text and 3
        // the id-mapped list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActionItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3]);

        mDirtyFlags = -1L;
        mRootLayout = (RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        mTitleView = (TextView) bindings[1];
        mTitleView.setTag(null);
        mActionView = (TextView) bindings[2];
        mActionView.setTag(null);

        setRootTag(root);
        // The integer given to each IndexedClickListener comes back to clickItem as sourceId and
        // picks the case there: 2 for the action text and 1 for the title text.
        mActionCallback = new IndexedClickListener(this, 2);
        mTitleCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The superclass is given a local field count of 0, so no observable is registered and
        // there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;

        // Only variable id 69 is accepted. Any other id returns false, which tells the caller that
        // this binding does not hold that variable.
        if(69 == variableId)
        {
            setViewModel((ActionHandler) variable);
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(ActionHandler viewModel)
    {
        mViewModel = viewModel;
        synchronized(this)
        {
            // Bit 1 marks the handler as changed, but executeBindings tests only bit 2, so the
            // rebind this triggers updates no view.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            // The flags are copied and cleared together under the lock. A bit set by another
            // thread after this point survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // bit 2 is only set by invalidateAll, so listeners are attached once per full rebind
        if(((dirtyFlags & 2L) != 0))
        {
            mTitleView.setOnClickListener(mTitleCallback);
            mActionView.setOnClickListener(mActionCallback);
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
            // This assigns instead of ORing, so any pending bit is replaced by bit 2, the only bit
            // executeBindings acts on.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0)
    {
        switch(sourceId)
        {
            case 1:
            {
                ActionHandler viewModel = mViewModel;
                // A tap that arrives before any handler is set, or after it is set to null, does
                // nothing.
                if(viewModel != null)
                {
                    viewModel.cancel();
                }

                break;
            }
            case 2:
            {
                ActionHandler viewModel = mViewModel;
                if(viewModel != null)
                {
                    viewModel.dismiss();
                }

                break;
            }
        }
    }
}
