/*
 * Keeps one novel-message row in step with a NovelMessageItem. Five observable fields of the item
 * are registered in slots 0 to 4, and each change sets one dirty bit. executeBindings then reads
 * only the flagged values and applies them to the title, subtitle, badge and icon views. Plain
 * fields of the item are read only when the item is replaced or everything is invalidated. A
 * single click listener on the root sends taps to clickItem, which hands the current item to the
 * ResultListener stored by setClickHandler.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import format.BindingAdapters;
import result.ResultListener;
import app.binding.adapters.ViewBindingAdapter;
import novelmessage.NovelMessageItem;
import app.ui.listener.IndexedClickListener;

/**
 * Binding for a novel message row.
 */
public class NovelMessageBinding extends BaseTextTripleBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    private final RelativeLayout root;
    private final View.OnClickListener clickListener;

    /**
     * invalidateAll in the constructor replaces this with 0x80.
     */
    private long dirtyFlags = -1;

    static {
        // No included layouts and no id-only views: every bound view carries a binding tag, and
        // mapBindings fills slots 0 to 4.
        includes = null;
        viewIds = null;
    }

    public NovelMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    private NovelMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange;
        // slots 4, 3, 1 and 2 become the base class's text and image views, and slot 0 is the
        // root.
        super(bindingComponent, view, 5,
            (TextView) bindings[4],
            (TextView) bindings[3],
            (ImageView) bindings[1],
            (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(view);
        // This is the only listener, with index 1; clickItem does not check the index.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n: 0 firstCounter 0x1, 1 secondCounter 0x2, 2 contentText 0x4, 3
        // textColor 0x8, 4 iconDrawable 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCounter((ObservableInt) object, fieldId);
            case 1 :
                return onChangeSecondCounter((ObservableInt) object, fieldId);
            case 2 :
                return onChangeContentText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeIconDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstCounter(ObservableInt firstCounter, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the row dirty; other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondCounter(ObservableInt secondCounter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContentText(ObservableField<String> contentText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextColor(ObservableInt textColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIconDrawable(ObservableField<Drawable> iconDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so pending state depends only on this binding's own
        // bits.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch(variableId) {
            case 69 : {
                setClickHandler((ResultListener)variable);
                return true;
            }
            case 135 : {
                setItem((NovelMessageItem)variable);
                return true;
            }
        }
        return false;

    }

    public void setClickHandler(@Nullable ResultListener ClickHandler) {
        // The listener is read from detailModel at tap time, and bit 0x20 is in no mask in
        // executeBindings, so a new handler takes effect without any view update.
        this.detailModel = ClickHandler;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable NovelMessageItem Item) {
        // Bit 0x40 is in every read mask, so replacing the item re-reads all observables, moves
        // their slot listeners and reloads the plain fields.
        this.infoModel = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask, so it alone forces a full refresh, including attaching the
            // click listener.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass set new bits for the
            // next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Values read from observables.
        int firstCounter = 0;
        int secondCounter = 0;
        int textColor_K = 0;

        // View visibilities.
        int titleVisibility = 0;
        int subtitleVisibility = 0;

        // Object fields.
        ObservableField<Drawable> iconDrawable = null;
        ObservableField<String> contentText = null;
        ObservableInt firstCounter_c = null;
        ObservableInt secondCounter_c = null;
        ObservableInt textColor = null;
        NovelMessageItem Item = infoModel;
        Drawable iconDrawable_a = null;
        String contentText_r = null;
        String iconUrl = null;
        String subtitleText = null;
        String badgeText = null;

        // Invoke observable getters, for reading.
        if ((dirtyFlags & 0xdfL) != 0) {
            // Read firstCounter.
            if ((dirtyFlags & 0xc1L) != 0) {
                // The outer mask 0xdf covers every bit except handler-only 0x20; each read pairs
                // its own bit with 0x40 and 0x80, e.g. 0xc1 here. A null item or observable yields
                // 0 or null.
                firstCounter_c = (Item != null) ? Item.firstCounter : null;
                // Moves slot 0's listener to the current item's observable, so its later changes
                // come back as localFieldId 0.
                this.updateRegistration(0, firstCounter_c);
                firstCounter = (firstCounter_c != null)
                    ? firstCounter_c.get() : 0;
            }
            // Read secondCounter.
            if ((dirtyFlags & 0xc2L) != 0) {
                secondCounter_c = (Item != null) ? Item.secondCounter : null;
                this.updateRegistration(1, secondCounter_c);
                secondCounter = (secondCounter_c != null)
                    ? secondCounter_c.get() : 0;
            }
            // Read contentText.
            if ((dirtyFlags & 0xc4L) != 0) {
                contentText = (Item != null) ? Item.contentText : null;
                this.updateRegistration(2, contentText);
                contentText_r = (contentText != null)
                    ? contentText.get() : null;
            }
            // Read textColor.
            if ((dirtyFlags & 0xc8L) != 0) {
                textColor = (Item != null) ? Item.textColor : null;
                this.updateRegistration(3, textColor);
                textColor_K = (textColor != null)
                    ? textColor.get() : 0;
            }
            // Read iconDrawable.
            if ((dirtyFlags & 0xd0L) != 0) {
                iconDrawable = (Item != null) ? Item.iconDrawable : null;
                this.updateRegistration(4, iconDrawable);
                iconDrawable_a = (iconDrawable != null)
                    ? iconDrawable.get() : null;
            }
            // Read the plain item fields.
            if ((dirtyFlags & 0xc0L) != 0) {
                boolean subtitleVisible = false;
                boolean badgeVisible = false;
                if (Item != null) {
                    // These fields are not observable, so edits to them appear only after setItem
                    // or invalidateAll.
                    subtitleVisible = Item.subtitleVisible;
                    iconUrl = Item.iconUrl;
                    subtitleText = Item.subtitleText;
                    badgeText = Item.badgeText;
                    badgeVisible = Item.badgeVisible;
                }
                // The branch bits 0x100 to 0x800 go into the local copy after the field was
                // cleared, so they do not schedule another pass.
                if((dirtyFlags & 0xc0L) != 0) {
                    if(badgeVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(subtitleVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                subtitleVisibility = !(subtitleVisible) ? View.GONE : View.VISIBLE;
                // The title's visibility follows badgeVisible. Example: subtitleVisible true and
                // badgeVisible false give a VISIBLE subtitle and a GONE title.
                titleVisibility = !(badgeVisible) ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The iconDrawable value is applied as a tinted background on titleText.
            ViewBindingAdapters.setBackgroundTinted(this.titleText, iconDrawable_a);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The contentText value is what fills titleText.
            BindingAdapters.setText(this.titleText, contentText_r);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.titleText.setTextColor(textColor_K);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // firstCounter is used as a text-size resource for both title and subtitle, so one
            // change resizes both; secondCounter does the same for the badge further down.
            ViewBindingAdapters.setTextSizeRes(this.titleText, firstCounter);
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, firstCounter);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.titleText.setVisibility(titleVisibility);
            BindingAdapters.setText(this.subtitleText, subtitleText);
            this.subtitleText.setVisibility(subtitleVisibility);
            // The icon reloads from iconUrl on every item change or full refresh, together with
            // the subtitle and badge text.
            ViewBindingAdapters.loadImageWithPlaceholder(this.iconImage, iconUrl, 0, null);
            BindingAdapters.setText(this.badgeText, badgeText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full refresh; it reads detailModel and infoModel at tap time, so
            // it never needs resetting.
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.badgeText, secondCounter);
        }
    }
    @Override
    public final void clickItem(int index, View view) {
        // Every tap goes to onResult with the current item, which may be null; with no handler the
        // tap is dropped.
        ResultListener handler = this.detailModel;
        NovelMessageItem item = this.infoModel;
        if (handler != null) {
            handler.onResult(item);
        }
    }
}
