/*
 * Binds a ConstraintLayout with a fixed-ratio image and an overlay ImageView to an ImageHandler
 * model and a ClickListener. executeBindings reads two drawable resource ids from the handler,
 * observes its showOverlay boolean in local slot 0 to drive the overlay's visibility, and attaches
 * a click listener to the main image. A click arrives through the IndexedClickListener as
 * clickItem, which passes the current handler to the ClickListener if one is set. The setters and
 * the overlay observer each set their own dirty bit, so a pass redoes only the work that depends
 * on what changed.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.image.ClickListener;
import app.image.ImageHandler;
import app.ui.listener.IndexedClickListener;

public class ToggleImageBinding extends FixRatioImageBinding7 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout overlayContainer;
    @NonNull
    private final ImageView overlayImage;
    /**
     * Built once in the constructor with source id 1 and this binding as handler, so it forwards
     * clicks to clickItem; it is attached on the first full bind.
     */
    private final View.OnClickListener viewClickListener;

    /**
     * Bits: 0x1 means showOverlay changed, 0x2 the click listener was set, 0x4 the item model was
     * set and 0x8 a full invalidate. Starting at -1 forces a first bind.
     */
    private long mDirtyFlags = -1L;

    public ToggleImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToggleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FixRatioImageView) bindings[1]
            );
        this.fixRatioImage.setTag(null);
        this.overlayContainer = (ConstraintLayout) bindings[0];
        this.overlayContainer.setTag(null);
        this.overlayImage = (ImageView) bindings[2];
        this.overlayImage.setTag(null);
        setRootTag(root);
        // listeners
        viewClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeVisible(ObservableBoolean VisibleBoolean_, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setClickListener((ClickListener) variable);
        }
        else if (135 == variableId) {
            setItemModel((ImageHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 0x2 changes nothing in executeBindings, because the listener is read from
     * imageViewModel at click time.
     */
    public void setClickListener(@Nullable ClickListener ClickListener) {
        this.imageViewModel = ClickListener;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItemModel(@Nullable ImageHandler ItemModel) {
        this.imageHandler = ItemModel;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visibleBoolean = false;
        int overlayResId = 0;
        ImageHandler itemHandler = this.imageHandler;
        int imageResId = 0;

        // Mask 0xd (0x1|0x4|0x8) recomputes visibility when the observed boolean changes, the
        // handler changes or everything is invalidated. A null handler or a null boolean leaves
        // visibleBoolean false.
        if ((dirtyFlags & 0xdL) != 0) {
                // read itemHandler.showOverlay
                androidx.databinding.ObservableBoolean showOverlay = itemHandler != null ? itemHandler.getShowOverlay() : null;
                updateRegistration(0, showOverlay);

                // read itemHandler.showOverlay.get()
                visibleBoolean = (showOverlay != null) ? showOverlay.get() : false;
            // Mask 0xc (0x4|0x8) leaves out 0x1. When only showOverlay toggles, the resource ids
            // stay 0 here and the later 0xc block is skipped as well, so the images are not reset.
            if ((dirtyFlags & 0xcL) != 0) {
                if (itemHandler != null) {
                    // read itemHandler.overlayResId
                    overlayResId = itemHandler.getOverlayResId();
                    // read itemHandler.imageResId
                    imageResId = itemHandler.getImageResId();
                }
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
                ListBindingAdapters.setResourceId(this.fixRatioImage, imageResId);
                ListBindingAdapters.setResourceId(this.overlayImage, overlayResId);
        }
        // The click listener object never changes, so it is attached only on a full invalidate
        // (0x8).
        if ((dirtyFlags & 0x8L) != 0) {
                this.fixRatioImage.setOnClickListener(viewClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.overlayImage, visibleBoolean);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Both fields are read into locals at click time. A null listener drops the click, while a
        // null handler is still passed on.
        ClickListener imageViewModel = this.imageViewModel;
        ImageHandler itemHandler = this.imageHandler;


        if (imageViewModel != null) {

            imageViewModel.onClick(itemHandler);
        }
    }
}
