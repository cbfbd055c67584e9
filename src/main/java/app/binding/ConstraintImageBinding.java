/*
 * Binds a clickable card with one image to an ImageUriItem. setImageModel stores the item in the
 * inherited mItem field and sets bit 0x1. executeBindings reads the item's URI whenever bit 0x1 or
 * 0x2 is set and passes it to ImageBindingAdapter.setImageUri. It attaches the click listener only
 * on bit 0x2, which invalidateAll sets. A click calls emitUri on whichever item is stored at that
 * time. The id map is null, so mapBindings locates both views without one.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ImageBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.comment.ui.ImageUriItem;

public class ConstraintImageBinding extends ChatNovelTitleBaseBinding implements IndexedClickListener.ClickHandler {

    // region array

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    // endregion

    // region variables

    private final View.OnClickListener clickListener;
    private final ConstraintLayout cardLayout;
    private final ImageView imageView;
    /**
     * Holds -1 only until the constructor's invalidateAll overwrites it with 2.
     */
    private long dirtyFlags = -1L;

    // endregion

    // region constructor

    public ConstraintImageBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two slots: the card root is at 0 and the image at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ConstraintImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        cardLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag after mapping leaves the tag free once the view has been found.
        cardLayout.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(view);
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // endregion

    // region overrides

    @Override protected void executeBindings() {
        long dirtyFlags;
        Uri displayCountUri;
        ImageUriItem displayContentTaglist;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nulling the locals first means a null item still reaches setImageUri, with a null URI.
        displayContentTaglist = null;
        displayCountUri = null;

        displayContentTaglist = mItem;
        // Mask 0b11 covers a new item (0x1) and a full invalidate (0x2). Example: after
        // setImageModel alone the flags are 0b01, so the URI is reread and the image updated, but
        // the listener is not reattached.
        if ((dirtyFlags & 0b000011) != 0) {
            if ((dirtyFlags & 0b000011) != 0) {
                if (displayContentTaglist != null) {
                    displayCountUri = displayContentTaglist.getUri();
                }
            }
        }

        // update ui
        if ((dirtyFlags & 0b000010) != 0) {
            cardLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0b000011) != 0) {
            ImageBindingAdapter.setImageUri(imageView, displayCountUri);
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites the flags instead of OR-ing into them. A pending 0x1 is
            // dropped, but bit 0x2 also passes the 0b11 mask, so the image is still refreshed.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int index, Object object) {
        switch (index) {
            // 135 is the id for the image item; other ids return false.
            case 135:
                setImageModel((ImageUriItem) object);
                return true;
        }
        return false;
    }

    @Override protected boolean onFieldChange(int index, Object object, int t) {
        return false;
    }

    // endregion

    // region methods

    public void setImageModel(final ImageUriItem imageModel) {
        mItem = imageModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // endregion

    // region click listener

    @Override public final void clickItem(int id, View view) {
        // A single read keeps the null check and emitUri on the same item.
        final ImageUriItem imageModel = mItem;
        if (imageModel != null) {
            imageModel.emitUri();
        }
    }

    // endregion
}
