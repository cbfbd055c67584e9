/*
 * Binds a row to a CoinProductItem: the icon, title and price text come from the item, and a click
 * on the root layout passes the item to a CoinItemListener. The setters and invalidateAll set bits
 * 1 (listener), 2 (item) and 4 (full refresh). executeBindings reads the item only when bit 2 or 4
 * is present and attaches the click listener only on bit 4.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.billing2.CoinItemListener;
import app.billing2.CoinProductItem;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ChatNovelRawButtonBinding extends IconButtonBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are set to null in the static block: there are no included layouts and no id-only
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout mRootLayout;
    private final TextView mMessageText;
    private final View.OnClickListener mOnClickCallback;
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    public ChatNovelRawButtonBinding(final DataBindingComponent bindingComponent, final View view) {
        // Four mapped slots hold the root, the icon, the message text and the RawButton, which the
        // private constructor unpacks by index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, ChatNovelRawButtonBinding.INCLUDES, ChatNovelRawButtonBinding.VIEWS_WITH_IDS));
    }

    private ChatNovelRawButtonBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The binding has 0 observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, view, 0, (ImageView)array[1], (RawButton)array[3]);
        this.mDirtyFlags = -1L;
        this.icon.setTag((Object)null);
        (this.mRootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        (this.mMessageText = (TextView)array[2]).setTag((Object)null);
        this.button.setTag((Object)null);
        this.setRootTag(view);
        // Id 1 is the only click id, and clickItem does not tell ids apart.
        this.mOnClickCallback = (View.OnClickListener)new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        if (69 == variableId) {
            this.setViewModel((CoinItemListener)variable);
        }
        else if (135 == variableId) {
            this.setItem((CoinProductItem)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    /**
     * Bit 1 is in no mask that executeBindings tests, so this only stores the listener that
     * clickItem reads later.
     */
    public void setViewModel(final CoinItemListener controller) {
        this.controller = controller;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(final CoinProductItem interactor) {
        this.interactor = interactor;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CoinProductItem interactor = this.interactor;
        // True after setItem (bit 2) or invalidateAll (bit 4). A null item still clears the icon,
        // title and price, because the null values are written to the views.
        final boolean itemChanged = (0x6L & mDirtyFlags) != 0x0L;
        Drawable icon;
        String title;
        String priceText;
        if (itemChanged && interactor != null) {
            icon = interactor.getIcon();
            title = interactor.getTitle();
            priceText = interactor.getPriceText();
        }
        else {
            icon = null;
            priceText = null;
            title = null;
        }
        // 0x4 is only set by invalidateAll(), so the listener is attached once per full rebind
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
            this.mRootLayout.setOnClickListener(this.mOnClickCallback);
        }
        if (itemChanged) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMessageText, title);
            this.button.setRawButtonText(priceText);
        }
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Both fields are read at click time, so the latest values set through setVariable are
        // used. A null item is passed on as it is; only a null listener drops the click.
        final CoinItemListener controller = this.controller;
        final CoinProductItem interactor = this.interactor;
        if (controller != null) {
            controller.onCoinItemClicked(interactor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 clears bits 1 and 2, but 4 is also part of itemChanged's mask, so the
            // item is still rebound.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
