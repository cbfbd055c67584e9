/*
 * Binds a one-image row: it watches the callback's observable ImageItem field, puts its current
 * value into the image view, and sends image taps to the presenter. Setters and observable
 * callbacks OR bits into mDirtyFlags under the object's lock and request a rebind. executeBindings
 * then takes a snapshot of those bits, clears them, and updates only the views that those bits
 * cover. Bit 1 marks an items change, 2 a new presenter, 4 a new callback and 8 a full
 * invalidation.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import app.mynovel.ItemSection;
import app.mynovel.MyNovelListView;

public class ImageBinding4 extends ImageRowBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public ImageBinding4(DataBindingComponent component, View view) {
        // mapBindings collects two views: index 0 is the root ConstraintLayout and index 1 the
        // image view handed to the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ImageBinding4(DataBindingComponent databindingComponent, View view, Object[] objects) {
        // A local field count of 1 gives one observable slot, id 0, used for the callback's items
        // field.
        super(databindingComponent, view, 1, (ImageView) objects[1]);
        // All bits are set here, but invalidateAll at the end replaces them with 8, the full-bind
        // bit.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The click id 1 comes back to clickItem, which ignores it because this layout has one
        // clickable view.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only property id 0 marks bit 1 and reports a change; any other id returns false, so no
     * rebind is scheduled.
     */
    private boolean onChangeImageModel(ObservableField<ImageItem> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object o, int fieldId2) {
        switch (fieldId) {
            case 0:
                return onChangeImageModel((ObservableField<ImageItem>) o, fieldId2);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        switch (variableId) {
            // Unknown ids return false, which tells the caller that this layout has no such
            // variable.
            case 69:
                setItemPresenter((MyNovelListView) variable);
                variableSet = true;
                break;
            case 135:
                setItemCallback((ItemSection) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItemPresenter(MyNovelListView itemPresenter) {
        this.viewModel = itemPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemCallback(ItemSection itemCallback) {
        this.itemViewModel = itemCallback;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ImageItem imageItem;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemSection itemViewModel = this.itemViewModel;
        // Mask 13 is bits 1, 4 and 8. An items change, a new callback or a full invalidation
        // re-reads the image, but a new presenter alone (bit 2) skips it, because the image does
        // not depend on it.
        if ((dirtyFlags & 13) != 0) {
            ObservableField<ImageItem> itemsLiveData = itemViewModel != null ? itemViewModel.getItems() : null;
            // Moves slot 0 onto the current observable, or unregisters it when null, so later
            // changes to the field reach onChangeImageModel.
            updateRegistration(0, itemsLiveData);
            if (itemsLiveData != null) {
                imageItem = itemsLiveData.get();
            } else {
                imageItem = null;
            }
        } else {
            imageItem = null;
        }
        // The listener never changes, so it is attached only on a full bind (bit 8).
        if ((8 & dirtyFlags) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            // A missing callback or field passes a null item here.
            ImageBindingAdapter.setImage(this.imageView, imageItem, null, null, null, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are dropped; bit 8 falls inside every mask
            // in executeBindings, so every view is redone.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int clickId, View view) {
        MyNovelListView viewModel = this.viewModel;
        ItemSection itemViewModel = this.itemViewModel;
        // A tap before both presenter and callback are set does nothing.
        if (viewModel != null && itemViewModel != null) {
            itemViewModel.getHeader();
            viewModel.showSection(null);
        }
    }
}
