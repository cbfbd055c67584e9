/*
 * Binds a LinearLayout row that shows a DonateOrderItem's title, creation date, highlighted text
 * and send icon. On an icon tap, it asks an AuthorInfo to open the order detail for the item's
 * current send state and id. setPresenter sets dirty bit 1, setItem bit 2 and invalidateAll bit 4.
 * executeBindings copies item values only under mask 6 (a new item or a full invalidate), and
 * applies the fixed text style, colour filter and click listener only on bit 4. The presenter is
 * read only at click time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.reader.detail.DonateOrderItem;
import app.reader.detail.MessageSendState;
import app.author.AuthorInfo;
import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;

public class TextActionBinding extends PageInfoBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With a null id map, no view is looked up by id, and all five slots come from the layout's
     * binding tags.
     */
    private static final SparseIntArray viewIdMap = null;
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1;
    private final LinearLayout root;
    private final TextView subtitle;

    public TextActionBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root LinearLayout and slot 1 the private subtitle, while slots 2 to 4 go
        // to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Variable id 69 sets the presenter and 135 the item; any other id returns false.
        if (69 == variableId) {
            setPresenter((AuthorInfo) obj);
        } else if (135 == variableId) {
            setItem((DonateOrderItem) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(AuthorInfo authorInfo) {
        // Bit 1 is in no mask that executeBindings tests, so setting the presenter changes no view
        // and matters only in clickItem.
        this.dataHolder = authorInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(DonateOrderItem donateOrderItem) {
        this.viewModel = donateOrderItem;
        synchronized (this) {
            // Bit 2 falls inside mask 6, so a new item rebinds all five item-derived values.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean subtitleVisible;
        String str;
        Drawable drawable;
        Spannable spannable;
        String subtitleText;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonateOrderItem donateOrderItem = this.viewModel;
        // When neither bit 2 nor bit 4 is set, or the item is null, every value falls back to
        // false or null. After setItem(null), bit 2 is set, so the views are still written with
        // these empty values.
        if ((flags & 6) == 0 || donateOrderItem == null) {
            subtitleVisible = false;
            str = null;
            drawable = null;
            spannable = null;
            subtitleText = null;
        } else {
            // isSelected() is passed to setVisibleIfTrue for the subtitle that holds the creation
            // date.
            subtitleVisible = donateOrderItem.isSelected();
            str = donateOrderItem.getDisplayTitle();
            drawable = donateOrderItem.getSendIcon();
            spannable = donateOrderItem.getHighlightText3();
            subtitleText = donateOrderItem.getCreateDateText();
        }
        // The same mask as the computation above, so the views receive exactly the values just
        // derived.
        if ((flags & 6) != 0) {
            BindingAdapters.setText(this.titleView, str);
            BindingAdapters.setText(this.subtitle, subtitleText);
            ViewBindingAdapters.setVisibleIfTrue(this.subtitle, subtitleVisible);
            ImageBindingAdapter.setImageDrawable(this.iconView, drawable);
            BindingAdapters.setText(this.subtitleView, spannable);
        }
        if ((flags & 4) != 0) {
            // Style 1 and the colour filter do not depend on the item, so they are applied only on
            // a full invalidate, not on each item change.
            ListBindingAdapters.setTextStyle(this.subtitle, 1);
            ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
            // Bit 4 comes only from invalidateAll, so the listener is attached after construction
            // and on full invalidates.
            this.iconView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls in both mask 6 and mask 4, so a full invalidate rewrites the item values and
            // the fixed styling.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        AuthorInfo authorInfo = this.dataHolder;
        DonateOrderItem donateOrderItem = this.viewModel;
        // Both the presenter and the item must be set; otherwise the tap does nothing.
        if (authorInfo != null && donateOrderItem != null) {
            ObservableField<MessageSendState> sendState = donateOrderItem.getSendState();
            // A null send-state holder also skips the call. Its current value, possibly null, is
            // passed along with getItemId().
            if (sendState != null) {
                authorInfo.openOrderDetailUrl(sendState.get(), donateOrderItem.getItemId());
            }
        }
    }

    private TextActionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0 means no observables are tracked, consistent with onFieldChange
        // always returning false.
        super(bindingComponent, view, 0, (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[3]);
        this.titleView.setTag((Object) null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        // The creation-date TextView stays private to this class, while the other three views live
        // in the superclass.
        this.subtitle = (TextView) bindings[1];
        this.subtitle.setTag((Object) null);
        this.iconView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        setRootTag(view);
        // Source id 1 is not read by clickItem.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
