/*
 * Binds an image tile with a caption. An ImageLoadInfo listener and a ChatCharacterViewModel are
 * set in, and executeBindings copies the model's image URL, placeholder, caption, text size and
 * height onto the image, the title and the root ConstraintLayout. Height and text size are
 * ObservableInts registered under local field ids 0 and 1, so their changes come back through
 * onFieldChange and set their own dirty bits. Each write path ORs a bit into mDirtyFlags under the
 * object lock. executeBindings takes and zeroes the flags, then refreshes only the views whose
 * bits are set. Clicks on the root reach clickItem, which forwards the model to the listener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.mylistitem.ChatCharacterViewModel;
import app.mylistitem.ImageLoadInfo;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public class ShapeableItemBinding extends ShapeImageBinding3 implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    // Bit flags marking which bindings need to be refreshed
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    /**
     * A single click listener built in the constructor with source id 1; it is attached to the
     * root only when bit 0x10 is set.
     */
    private final View.OnClickListener mCallback3;

    public ShapeableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ShapeableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observables registered in executeBindings. In
        // the three-slot map, slots 1 and 2 are the image and the title, and slot 0 is the root.
        super(bindingComponent, root, 2
            , (FixRatioShapeableImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        mCallback3 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 takes the click listener and 135 the view model; other ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (69 == variableId) {
            setImageLoadInfo((ImageLoadInfo) variable);
        }
        else if (135 == variableId) {
            setImageState((ChatCharacterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageLoadInfo(ImageLoadInfo Image) {
        this.imageLoadInfo = Image;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so a new listener refreshes no view;
            // it is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setImageState(ChatCharacterViewModel ImageState) {
        this.imageState = ImageState;
        synchronized(this) {
            // Bit 0x8 is in every content mask, so a new model refreshes the image, caption, text
            // size and height together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a bit set after this point is
            // kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelHeight = null;
        int viewModelHeightValue = 0;
        String viewModelImageUrl = null;
        CharSequence viewModelCaption = null;
        int viewModelPlaceholder = 0;
        ChatCharacterViewModel viewModel = this.imageState;
        ObservableInt viewModelTextSize = null;
        int viewModelTextSizeValue = 0;

        // 0x1b covers height (0x1), text size (0x2), model (0x8) and full invalidation (0x10). For
        // example, a height change leaves dirtyFlags at 0x1: this block runs only the 0x19 branch,
        // and afterwards only the root's layout height is touched.
        if ((0x1bL & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                // With a null model, null is registered for slot 0 and the height value stays 0.
                viewModelHeight = viewModel != null ? viewModel.height : null;
                updateRegistration(0, viewModelHeight);

                if (viewModelHeight != null) {
                    viewModelHeightValue = viewModelHeight.get();
                }
            }
            // URL, placeholder and caption are plain fields, not observables, so only a new model
            // or full invalidation (0x18) reloads them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelImageUrl = viewModel.imageUrl;
                        viewModelPlaceholder = viewModel.placeholder;
                        viewModelCaption = viewModel.caption;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                viewModelTextSize = viewModel != null ? viewModel.textSize : null;
                updateRegistration(1, viewModelTextSize);

                if (viewModelTextSize != null) {
                    viewModelTextSizeValue = viewModelTextSize.get();
                }
            }
        }
        if ((0x18L & dirtyFlags) != 0) {
            // With a null model, the adapter receives a null URL and placeholder 0.
            ViewBindingAdapters.loadImageWithPlaceholder(this.image, viewModelImageUrl, viewModelPlaceholder, null);
            BindingAdapters.setText(this.title, viewModelCaption);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.title, viewModelTextSizeValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.setLayoutHeight(this.mboundView0, viewModelHeightValue);
        }
        // Only full invalidation attaches the click listener, whatever the variables hold.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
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
            // Assigning rather than ORing drops the initial -1 and any pending bits, leaving 0x10.
            // Every mask in executeBindings includes 0x10, so the next pass still rebinds all
            // views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the height observable and 1 is the text size, matching the slots passed
        // to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onIndexChanged((ObservableInt) object, fieldId);
            case 1 :
                return onSecondIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onIndexChanged(ObservableInt Index, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true; other ids are ignored.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onSecondIndexChanged(ObservableInt SecondIndex, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Both fields are read once into locals. The model is forwarded even when null, nothing
        // happens without a listener, and sourceId is not consulted.
        ImageLoadInfo listener = this.imageLoadInfo;
        ChatCharacterViewModel viewModel = this.imageState;

        if (listener != null) {

            listener.onItemClick(viewModel);
        }
    }
}
