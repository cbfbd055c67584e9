/*
 * Binds one fan tag chip: a FanTagItem supplies the label text, a color drawn into the round
 * image, and a badge shown only for the MY_PIN_FAN_TAG type, while a TagClickListener receives
 * taps on the whole container. setStoreHandler and setStoreItem store their value, set a dirty bit
 * and request a rebind. executeBindings takes and clears the bits under a lock and refreshes only
 * the views those bits cover. clickItem reads both fields at tap time and reports the tag's id,
 * name and group id.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.Converters;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.FanTagType;
import com.dorvoza.readawrite.ui.store.FanTagItem;
import com.dorvoza.readawrite.ui.store.TagClickListener;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

public class FanTagBinding extends StoreViewBinding implements
        IndexedClickListener.ClickHandler
 {

    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; the four array slots hold the container, image, label and
        // badge in that order.
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout container;

    private final ShapeableImageView fanImage;
    private final TextView fanLabel;
    private final ImageView fanBadge;
    private final View.OnClickListener clickListener;

    public FanTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FanTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so only the setters and
        // invalidateAll set bits.
        super(bindingComponent, root, 0);

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.fanImage = (ShapeableImageView) bindings[1];
        this.fanImage.setTag(null);
        this.fanLabel = (TextView) bindings[2];
        this.fanLabel.setTag(null);
        this.fanBadge = (ImageView) bindings[3];
        this.fanBadge.setTag(null);

        setRootTag(root);

        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         switch (localFieldId) {
         }
         return false;
     }

     @Override
     public boolean setVariable(int variableId, Object value) {
         switch (variableId) {
             case 69:
                 setStoreHandler((TagClickListener) value);
                 break;
             case 135:
                 setStoreItem((FanTagItem) value);
                 break;
             default:
                 return false;
         }
         return true;
    }

    public void setStoreHandler(TagClickListener storeHandler) {
        // A handler change sets 0x1, which no block in executeBindings tests; clickItem reads the
        // handler directly at tap time.
        this.mStoreItem = storeHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setStoreItem(FanTagItem storeState) {
        this.mStoreState = storeState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // fields
        FanTagItem storeState = this.mStoreState;
        // These defaults apply when the item is null: no label text, color 0 converted to a
        // drawable, and the badge hidden.
        boolean myPinFanTag = false;
        String tagName = null;
        int fanColor = 0;

        // dirty bits: 0x1 handler, 0x2 item, 0x4 full rebind
        if ((dirtyFlags & 0x6L) != 0L) {
            if (storeState != null) {
                tagName = storeState.getTagName();
                fanColor = storeState.getColor();
                myPinFanTag = (storeState.getType() == FanTagType.MY_PIN_FAN_TAG);
            }
        }
        // Only a full rebind reattaches the listener; the listener reads the fields itself, so the
        // setters need not reattach it.
        if ((dirtyFlags & 0x4L) != 0L) {
            // listener
            this.container.setOnClickListener(this.clickListener);
        }
        // Example: setStoreItem leaves bit 0x2. Since 0x2 & 0x6 is nonzero, the image, label and
        // badge refresh, and since 0x2 & 0x4 is zero, the listener stays as it was attached.
        if ((dirtyFlags & 0x6L) != 0L) {
            // color
            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.fanImage, Converters.convertColorToDrawable(fanColor));
            // text
            format.BindingAdapters.setText(this.fanLabel, tagName);
            // icon
            ViewBindingAdapters.setVisibleIfTrue(this.fanBadge, myPinFanTag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds: pending bits are replaced by 0x4, which still passes
            // every mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    // implementations
    @Override
    public final void clickItem(int sourceId, View view) {
        // inputs
        TagClickListener storeHandler = this.mStoreItem;
        FanTagItem storeState = this.mStoreState;
        // action
        if (storeHandler != null && storeState != null) {
            // A tap is dropped unless both the handler and the item are set.
            storeHandler.onTagSelected(storeState.getTagId(), storeState.getTagName(), storeState.getTagGroupId());
        }
    }

    // fields
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
}
