/*
 * Binds a book row to a BookItemViewModel held as the summary model, filling the title, hint and
 * logo image, and sends taps on the RawButton to a BookItemUpdateListener held as the detail
 * model. The summary model is registered as observable field 0, so its property changes reach
 * onChangeItem through onFieldChange and become dirty bits. The setters and invalidateAll set bits
 * as well. executeBindings then calls only the getters whose masks match the pending bits.
 * clickItem passes the current summary model to the detail model's onUpdate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.article.list2.BookItemViewModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.publisher2.BookItemUpdateListener;
import format.BindingAdapters;

public class ButtonItemBinding extends AbstractInvitationBinding implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mClickCallback;
    private long mDirtyFlags;

    public ButtonItemBinding(DataBindingComponent bindingComponent, View root)
    {
        // Six slots are mapped: 0 is the root, 1 the title, 2 the logo, 3 the hint, 4 the subtitle
        // and 5 the button. The superclass receives them as button, title, subtitle, logo, hint.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 1, (RawButton) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]);

        mDirtyFlags = -1L;
        actionButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        logoImage.setTag(null);
        hintText.setTag(null);

        setRootTag(root);
        mClickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeItem(BookItemViewModel item, int fieldId)
    {
        // Field id 0 reports that the whole item changed. It sets bit 1, which lies in all three
        // value masks in executeBindings, so every value is read again.
        if(fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 1L;
            }

            return true;
        }
        else if(fieldId == 6)
        {
            synchronized(this)
            {
                mDirtyFlags |= 4L;
            }

            return true;
        }
        else if(fieldId == 5)
        {
            synchronized(this)
            {
                mDirtyFlags |= 8L;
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
                return onChangeItem((BookItemViewModel) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Id 69 carries the detail model and id 135 the summary model. Any other id is rejected
        // with false.
        if(69 == variableId)
        {
            setDetailModel((BookItemUpdateListener) variable);
        }
        else if(135 == variableId)
        {
            setSummaryModel((BookItemViewModel) variable);
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setDetailModel(BookItemUpdateListener detailModel)
    {
        mDetailModel = detailModel;
        synchronized(this)
        {
            // Bit 2 is in none of the masks in executeBindings, so replacing the detail model
            // updates no view. clickItem picks up the new listener the next time the button is
            // tapped.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setSummaryModel(BookItemViewModel summaryModel)
    {
        // Re-registering slot 0 moves the change listener to the new item, so notifications from a
        // replaced item stop marking this binding dirty.
        updateRegistration(0, summaryModel);
        mSummaryModel = summaryModel;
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
        String value3 = null;
        BookItemViewModel item = mSummaryModel;
        ImageItem imageItem = null;

        // dirty bits: 1 item, 2 detail model, 4 and 8 item fields, 16 full rebind
        if((((dirtyFlags & 29L) != 0)))
        {

            // Mask 25 is 16+8+1, so the one-line detail is read again on a full rebind, a new item
            // or a change to field 5. For example, a field 5 change sets only bit 8, which passes
            // 25 but not 17 or 21, so only the title is updated.
            if((((dirtyFlags & 25L) != 0)) && item != null)
            {
                value1 = item.getDetailOneLine();
            }

            if((((dirtyFlags & 17L) != 0)) && item != null)
            {
                // Mask 17 is 16+1, so the image data is read again only on a full rebind or a new
                // item; field 5 and field 6 changes leave the logo as it is.
                imageItem = item.getImageData();
            }

            if((((dirtyFlags & 21L) != 0)) && item != null)
            {
                // Mask 21 is 16+4+1, so the book name is read again when field 6 (bit 4) changes,
                // as well as on a new item or a full rebind.
                value3 = item.getBookName();
            }

        }

        // Bit 16 is set only by invalidateAll, so the click listener and the subtitle color filter
        // are applied once per full rebind.
        if((((dirtyFlags & 16L) != 0)))
        {

            actionButton.setOnClickListener(mClickCallback);
            ViewBindingAdapters.applyColorFilterText(subtitleText, true);
        }

        if((((dirtyFlags & 25L) != 0)))
        {

            // When there is no item, value1 stays null and the title text is set to null.
            BindingAdapters.setText(titleText, value1);
        }

        if((((dirtyFlags & 17L) != 0)))
        {

            // With no item, imageItem stays null and null is passed on to setImage.
            ImageBindingAdapter.setImage(logoImage, imageItem, null, null, null, false, null);
        }

        if((((dirtyFlags & 21L) != 0)))
        {

            BindingAdapters.setText(hintText, value3);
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
            // Value 16 passes every mask in executeBindings (29, 25, 17 and 21), so a full rebind
            // refreshes every view and reattaches the listener.
            mDirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0)
    {
        // Clicks with no detail model or no book are ignored.
        BookItemUpdateListener detailModel2 = mDetailModel;
        BookItemViewModel itemModel2 = mSummaryModel;

        if(detailModel2 != null && itemModel2 != null)
        {
            detailModel2.onUpdate(itemModel2);
        }
    }
}
