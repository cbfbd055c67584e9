/*
 * Binds a pin tag row: a container holding a text label, a background image and a shapeable icon,
 * driven by a SettingPinTagAdapterItem and an AllTopFanTagContract listener. The item and three
 * ObservableInt values read from it are registered as local fields 0 to 3. Their changes arrive at
 * onFieldChange, set a dirty bit and cause a rebind. executeBindings then takes the bits and
 * updates only the views whose mask matches. A click goes through IndexedClickListener to
 * clickItem, which hands the current item to the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.store.storecategory.adapter.SettingPinTagAdapterItem;
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.topfantag.AllTopFanTagContract;
import app.coin.ui.TagSelectionListener;
import app.ui.listener.IndexedClickListener;

public class SettingPinTagBinding extends AbstractPinTagBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView tagBackground;
    private final ShapeableImageView tagIcon;
    // listeners
    private final View.OnClickListener mCallback;

    /**
     * Bits: 0x1 text-color observable, 0x2 tint observable, 0x4 the item, 0x8 background
     * observable, 0x10 listener, 0x20 full invalidation. The value -1 holds until the
     * constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // There is no included layout, so only this binding's own bits are checked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every update mask in executeBindings, so this alone redraws
            // everything and reattaches the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 2 is the item, and 0, 1 and 3 are
        // the observables read from it. Any other slot is ignored.
        switch (localFieldId) {
            case 2 :
                return onChangeAdapterItem((SettingPinTagAdapterItem) object, fieldId);
            case 0 :
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTintColor((ObservableInt) object, fieldId);
            case 3 :
                return onChangeStrokeColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true tells the caller a rebind is
        // needed; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTintColor(ObservableInt TintColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAdapterItem(SettingPinTagAdapterItem AdapterItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStrokeColor(ObservableInt StrokeColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable) {
        boolean variableSet = true;
            if (69 == variableId) {
                setListener((AllTopFanTagContract) variable);
            }
            else if (135 == variableId) {
                setItem((SettingPinTagAdapterItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets only 0x10, which no update mask tests. The listener is read at click time, so no view
     * needs redrawing.
     */
    public void setListener(AllTopFanTagContract Listener) {
        this.tagItem = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(SettingPinTagAdapterItem Item) {
        // Re-registers slot 2 so that changes to the new item, not the previous one, reach
        // onChangeAdapterItem.
        updateRegistration(2, Item);
        this.adapterItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes made during binding start
            // a fresh pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingPinTagAdapterItem adapterItem = null;
        ObservableInt TextColorObservable = null;
        int TextColor = 0;
        ObservableInt StrokeColor = null;
        int TintColor = 0;
        int Size = 0;
        int PaddingSize = 0;
        ObservableInt BackgroundColorObservable = null;
        java.lang.String Name = null;
        int BackgroundColor = 0;
        TagTextSize TextSizeType = null;

        adapterItem = this.adapterItem;

        // 0x2f covers every bit except the listener bit, so reading values is skipped when only
        // the listener changed.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Example: the text-color ObservableInt fires, onFieldChange(0, …, 0) sets 0x1, and
            // 0x1 & 0x25 != 0. So only this value is reread, and further down only setTextColor
            // runs.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (adapterItem != null) {
                        // read adapterItem.textColor
                        TextColorObservable = adapterItem.getBorderColor();
                    }
                    // Called even when the observable is null, so slot 0 follows whatever the
                    // current item returns, including nothing.
                    updateRegistration(0, TextColorObservable);


                    // A null item or observable leaves the color at 0.
                    if (TextColorObservable != null) {
                        // read adapterItem.textColor.get()
                        TextColor = TextColorObservable.get();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (adapterItem != null) {
                        // read adapterItem.colorObservable
                        StrokeColor = adapterItem.getColorObservable();
                    }
                    // Slot 1 follows the item's getColorObservable value, which feeds both the
                    // icon stroke and the background tint below.
                    updateRegistration(1, StrokeColor);


                    if (StrokeColor != null) {
                        // read adapterItem.colorObservable.get()
                        TintColor = StrokeColor.get();
                    }
            }
            // The name and sizes depend only on the item itself, so their mask has no observable
            // bit.
            if ((dirtyFlags & 0x24L) != 0) {

                    if (adapterItem != null) {
                        // read adapterItem.name
                        Name = adapterItem.getName();
                        // read adapterItem.textSizeType
                        TextSizeType = adapterItem.getTextSizeType();
                    }


                    // A null TextSizeType leaves the label size and padding at 0.
                    if (TextSizeType != null) {
                        // read adapterItem.textSizeType.labelSize
                        Size = TextSizeType.getLabelSize();
                        // read adapterItem.textSizeType.paddingSize
                        PaddingSize = TextSizeType.getPaddingSize();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (adapterItem != null) {
                        // read adapterItem.backgroundColor
                        BackgroundColorObservable = adapterItem.getElevation();
                    }
                    // Slot 3 follows the ObservableInt returned by getElevation, whose value
                    // becomes the container background color.
                    updateRegistration(3, BackgroundColorObservable);


                    if (BackgroundColorObservable != null) {
                        // read adapterItem.backgroundColor.get()
                        BackgroundColor = BackgroundColorObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {

            this.tagIcon.setStrokeColor(format.ColorBindingAdapter.toColorStateList(TintColor));
            // setImageTintList needs API 21, so on older builds the background image keeps its
            // tint while the icon stroke still updates.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.tagBackground.setImageTintList(format.ColorBindingAdapter.toColorStateList(TintColor));
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            format.BindingAdapters.setText(this.tagTextView, Name);
            format.BindingAdapters.setTextSize(this.tagTextView, Size);
            // The padding size from TextSizeType is applied as the container's height in pixels.
            ViewBindingAdapters.setHeightPx(this.tagContainer, PaddingSize);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.tagTextView.setTextColor(TextColor);
        }
        // The click callback is created once in the constructor and never replaced, so it is
        // attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tagContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            ImageBindingAdapter.setBackgroundColor(this.tagContainer, BackgroundColor);
        }
    }

    @Override
    public final void clickItem(int position, View view) {
        // item
        SettingPinTagAdapterItem adapterItem = this.adapterItem;
        // listener
        TagSelectionListener listener = this.tagItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // True when a listener is set; with none, the click is dropped.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onTagSelected(adapterItem);
        }
    }
    public SettingPinTagBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4 , sIncludes, sViewsWithIds));
    }
    private SettingPinTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (0 to 3) used with updateRegistration.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // In bindings, index 0 is the container, 1 the label, 2 the icon and 3 the background
        // image.
        this.tagBackground = (ImageView) bindings[3];
        // These layout tags were only needed by mapBindings to find the views, so they are
        // cleared.
        this.tagBackground.setTag(null);
        this.tagIcon = (ShapeableImageView) bindings[2];
        this.tagIcon.setTag(null);
        this.tagTextView.setTag(null);
        this.tagContainer.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // mCallback is assigned just before this, so the first bind, which tests 0x20, can attach
        // it.
        invalidateAll();
    }
}
