/*
 * Binds one ImageView to a GifItem. setViewModel stores the item and marks bit 0x2, and
 * executeBindings reads the item's image model and passes it to ImageBindingAdapter.setImage. The
 * full rebind attaches a click listener that routes taps to clickItem, which hands the current
 * item to the GifSearchPresenter. The handler and model sit in fields inherited from
 * CardBindingBase and are read again on each bind or click.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.model3.ImageItem;
import app.gifsearch.GifItem;
import app.gifsearch.GifSearchPresenter;
import app.ui.listener.IndexedClickListener;

public class ImageItemBinding3 extends CardBindingBase implements IndexedClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView mImageView;
    @Nullable
    private final View.OnClickListener mClickListener;

    // 0x1 handler, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;
    public ImageItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for a single bound view; with no includes and no id map, the
        // image view is found by its binding tag and lands at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mImageView = (ImageView) bindings[0];
        this.mImageView.setTag(null);
        setRootTag(root);
        this.mClickListener = new IndexedClickListener(this, 1);
        // Kept last so the view and listener exist before the full-rebind bit 0x4 replaces the -1
        // start value and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not taken; a value of
        // the wrong type throws ClassCastException at the cast.
        if (69 == variableId) {
            setHandler((GifSearchPresenter) variable);
        }
        else if (135 == variableId) {
            setViewModel((GifItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable GifSearchPresenter Handler) {
        this.mCardPresenter = Handler;
        synchronized(this) {
            // Bit 0x1 starts a rebind pass, but no branch in executeBindings tests it, because the
            // handler is only read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(@Nullable GifItem ViewModel) {
        this.mCardModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter that runs during binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GifItem viewModel = mCardModel;

        ImageItem cardModelItemModel = null;

        // 0x6 matches a new model (0x2) or a full rebind (0x4); a null model leaves the image
        // model null, and that null is what setImage receives.
        if ((dirtyFlags & 0x6L) != 0) {

            boolean viewModelNull = (viewModel) == (null);

            if (!viewModelNull) {

                // read viewModel.itemModel
                cardModelItemModel = viewModel.getItemModel();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the full rebind, because the listener never changes after
            // construction.
            this.mImageView.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindingAdapter.setImage(this.mImageView, cardModelItemModel, null, null, null, false, null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View view){
        GifSearchPresenter mCardPresenter = this.mCardPresenter;
        GifItem mCardModel = this.mCardModel;

        // With no handler the click is dropped; a null model is passed on as is.
        if(mCardPresenter != null) {

            mCardPresenter.onGifSelected(mCardModel);
        }
    }
}
