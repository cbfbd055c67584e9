/*
 * Binds a labelled card row. setItem stores a DonateItemViewType whose text goes into titleText.
 * setPresenter stores a DonateResultListener that a tap on rootLayout calls with the current item.
 * On a full rebind, the avatar is sized from one dimension resource for both width and height, and
 * the row height comes from another. Bits are 1 for the presenter, 2 for the item and 4 for a full
 * rebind.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.donate3.DonateResultListener;
import app.donate4.DonateItemViewType;
import app.ui.listener.IndexedClickListener;

public class LabelCardBinding extends ChatNovelBaseBinding3 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    public LabelCardBinding(DataBindingComponent componentComponent, View viewRoot) {
        this(componentComponent, viewRoot, ViewDataBinding.mapBindings(componentComponent, viewRoot, 3, sIncludes, sViewsWithIds));
    }

    private LabelCardBinding(DataBindingComponent componentComponent, View viewRoot, Object[] objects) {
        // Slots: 0 rootLayout, 1 avatarImage, 2 titleText, all found by binding tag, so each tag
        // is cleared.
        super(componentComponent, viewRoot, 0, (ImageView) objects[1], (TextView) objects[2]);
        this.dirtyFlags = -1;
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(viewRoot);
        // Assigned before invalidateAll so the first executeBindings can attach it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setPresenter((DonateResultListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setItem((DonateItemViewType) variable);
        }
        return true;
    }

    public void setPresenter(DonateResultListener listener) {
        this.mHeader = listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(DonateItemViewType item) {
        this.mItemType = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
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
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonateItemViewType donateItemViewType = this.mItemType;
        if ((dirtyFlags & 4) != 0 && (dirtyFlags & 4) != 0) {
            dirtyFlags |= 40;
        }
        // Text is null when neither the item bit nor the full-rebind bit is set, or when the item
        // is null. Only the second case applies it below, which clears the title.
        if ((dirtyFlags & 6) == 0 || donateItemViewType == null) {
            text = null;
        } else {
            text = donateItemViewType.getText();
        }
        if ((dirtyFlags & 4) != 0) {
            // getDimension returns pixels as a float, which matches the setWidthPx and setHeightPx
            // arguments. Reading the same resource for width and height keeps the avatar square.
            ViewBindingAdapters.setWidthPx(this.avatarImage, this.avatarImage.getResources().getDimension(2131165655));
            ViewBindingAdapters.setHeightPx(this.avatarImage, this.avatarImage.getResources().getDimension(2131165655));
            ViewBindingAdapters.setHeightPx(this.rootLayout, this.rootLayout.getResources().getDimension(2131165660));
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // A presenter-only change (flags 1) leaves the views untouched.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setText(this.titleText, text);
        }
    }

    @Override
    public final void clickItem(int position, View v) {
        DonateResultListener donateResultListener = this.mHeader;
        DonateItemViewType donateItemViewType = this.mItemType;
        // Only the presenter is checked. The item may still be null, and it is passed through as
        // it is.
        if (donateResultListener != null) {
            donateResultListener.onDonateResult(donateItemViewType);
        }
    }
}
