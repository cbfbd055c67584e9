/*
 * Concrete binding that fills a row from a DonateOrderSummaryItem: title, order count, count text,
 * creation-date footer, and whether the info block and footer show. Setters store the variable and
 * set dirty bits; executeBindings snapshots and clears those bits under the lock, then pushes
 * values through binding adapters. Bit 0x2 marks a new item and bit 0x4 a full invalidation, which
 * also reapplies text styles.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.reader.detail.DonateOrderSummaryItem;
import donate.callback.AuthorInfo;
import format.BindingAdapters;

public class NovelInfoBinding extends ChatNovelTextBinding6 {

    /**
     * Both null: there are no included layouts and no id-only views, so mapBindings finds all six
     * views through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout contentLayout;

    private final RelativeLayout infoLayout;

    private final TextView countText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public NovelInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 3 to 5 go to the superclass, slots 0 to 2 are kept here; clearing each tag removes the
     * binding tag mapBindings read.
     */
    private NovelInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mTitle.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.mSubtitle.setTag(null);
        this.mFooter.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings with bit 0x4, so styles and texts are applied even
        // before any item is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x2, but nothing is lost because bit 0x4 alone
                // still passes the 0x6 check in executeBindings.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows this binding did not take the variable.
        if (69 == variableId) {
            setAuthor((AuthorInfo) variable);
        }
        else if (135 == variableId) {
            setNovelInfo((DonateOrderSummaryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAuthor(final AuthorInfo Author) {
        // Stores only: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads this field.
        this.mPresenter = Author;
    }

    public void setNovelInfo(final DonateOrderSummaryItem NovelInfo) {
        this.mData = NovelInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells listeners registered on this binding that variable 135 changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field is registered and there is never a change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter call during binding sets fresh bits
        // and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DonateOrderSummaryItem novelInfo = this.mData;
        String novelInfoTitle = null;
        boolean novelInfoInfoVisible = false;
        boolean novelInfoFooterVisible = false;
        int novelInfoAmount = 0;
        String novelInfoAmountText = null;
        String novelInfoText = null;
        String novelInfoFooterText = null;
        // Runs on a new item or a full invalidation: after construction the flags are 0x4, a
        // setNovelInfo call makes them 0x6, and both blocks below run.
        if ((dirtyFlags & 0x6L) != 0) {
            if (novelInfo != null) {
                novelInfoInfoVisible = novelInfo.isMultiple();
                novelInfoTitle = novelInfo.getDisplayTitle();
                novelInfoFooterVisible = novelInfo.isSelected();
                novelInfoFooterText = novelInfo.getCreateDateText();
                novelInfoAmount = novelInfo.getOrderCount();
                novelInfoText = novelInfo.getCountText();
            }
            // Outside the null check, so a null item shows "0"; an item whose getOrderCount
            // returns 3 shows "3".
            novelInfoAmountText = String.valueOf(novelInfoAmount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.mTitle, novelInfoTitle);
            ViewBindingAdapters.setVisibleIfTrue(this.infoLayout, novelInfoInfoVisible);
            BindingAdapters.setText(this.countText, novelInfoText);
            BindingAdapters.setText(this.mSubtitle, novelInfoAmountText);
            BindingAdapters.setText(this.mFooter, novelInfoFooterText);
            ViewBindingAdapters.setVisibleIfTrue(this.mFooter, novelInfoFooterVisible);
        }
        // applied only on the first full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            ListBindingAdapters.setTextStyle(this.countText, 1);
            ListBindingAdapters.setTextStyle(this.mFooter, 1);
        }
    }
}
