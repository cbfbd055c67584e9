/*
 * Binds one DonateItemRowGroup to a card and forwards taps on the card to a DonatePresenter. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings then takes a
 * snapshot of the bits, clears them and updates only the views those bits select. The item's
 * buttonColor ObservableInt is registered in slot 0, so a change to it comes back through
 * onFieldChange and recolors the two texts without rereading the item's strings.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.donate3.DonatePresenter;
import app.donate4.DonateItemRowGroup;
import format.BindingAdapters;

public class CoverItemBinding extends StoreSearchItemBindingBase implements IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts and no views found only by id, so mapBindings locates every
     * view through its layout tag.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final View.OnClickListener clickListener;
    /**
     * Dirty bits: 1 means buttonColor changed, 2 handler set, 4 item set, 8 full invalidation.
     * Mask 12 means item or full, and 13 adds the color bit.
     */
    private long dirtyFlags;
    private final ImageView iconImage;
    private final ConstraintLayout rootLayout;

    public CoverItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an array of 6 views, indices 0 to 5, which the private constructor
        // casts by position.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    private CoverItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 passed up is the number of observable registration slots; only slot 0, the button
        // color, is used.
        super(bindingComponent, view, 1, (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
        // invalidateAll at the end of the constructor overwrites this with 8.
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        this.badgeIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.iconImage = imageView;
        imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // clickItem ignores the index, so this single listener always leads to onItemClick.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only property id 0 of the color observable marks bit 1; any other id returns false,
     * reporting that nothing needs rebinding.
     */
    private boolean onChangeStatusFlag(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeStatusFlag((ObservableInt) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (69 == i) {
            setHandler((DonatePresenter) obj);
            return true;
        } else if (135 != i) {
            return false;
        } else {
            setItem((DonateItemRowGroup) obj);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        // The snapshot and clear happen under the lock, so a setter or observable change arriving
        // during binding sets a fresh bit and gets another pass instead of being wiped.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonateItemRowGroup donateItemRowGroup = this.viewModel;
        String name;
        String price;
        String description;
        int i;
        // Worked example: a buttonColor change alone gives j = 1. This block rereads the color,
        // but the strings stay null and the text block under mask 12 is skipped, so the shown
        // texts stay as they were.
        if ((j & 13) != 0) {
            if ((j & 12) != 0 && donateItemRowGroup != null) {
                name = donateItemRowGroup.getName();
                price = donateItemRowGroup.getPrice();
                description = donateItemRowGroup.getDescription();
            } else {
                name = null;
                price = null;
                description = null;
            }
            // Registering again on each item or color pass moves slot 0 to the current item's
            // color; a null item or null observable yields color 0.
            ObservableInt buttonColor = donateItemRowGroup != null ? donateItemRowGroup.getButtonColor() : null;
            updateRegistration(0, buttonColor);
            i = buttonColor != null ? buttonColor.get() : 0;
        } else {
            name = null;
            price = null;
            description = null;
            i = 0;
        }
        // Bit 8 is set only by invalidateAll, so the click listener and both image calls run on
        // the first bind and after each full invalidation.
        if ((8 & j) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
            this.rootLayout.setOnClickListener(this.clickListener);
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
        }
        if ((j & 12) != 0) {
            // The item's getName() goes to badgeIcon as the image source, getPrice() to titleText
            // and getDescription() to subtitleText.
            ViewBindingAdapters.loadImageWithPlaceholder(this.badgeIcon, name, 0, null);
            BindingAdapters.setText(this.titleText, price);
            BindingAdapters.setText(this.subtitleText, description);
        }
        if ((j & 13) != 0) {
            this.titleText.setTextColor(i);
            this.subtitleText.setTextColor(i);
        }
    }

    /**
     * Bit 2 causes no view work in executeBindings; clickItem reads the handler at tap time, so a
     * new handler is used on the next tap.
     */
    public void setHandler(DonatePresenter donatePresenter) {
        this.handler = donatePresenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(DonateItemRowGroup donateItemRowGroup) {
        this.viewModel = donateItemRowGroup;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Reads the current handler and item when the tap happens. Without a handler the tap does
     * nothing; a null item is still passed to onItemClick.
     */
    @Override
    public final void clickItem(int i, View view) {
        DonatePresenter donatePresenter = this.handler;
        DonateItemRowGroup donateItemRowGroup = this.viewModel;
        if (donatePresenter != null) {
            donatePresenter.onItemClick(donateItemRowGroup);
        }
    }
}
