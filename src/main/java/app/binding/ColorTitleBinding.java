/*
 * Binds a list item with a colored image and a title to a FanTagItem and reports taps to a
 * FanTagSelectListener. Setters and observable changes set bits in a shared dirty-flag word under
 * the object lock. executeBindings takes and clears that word in one step, then updates only the
 * views whose bits are set. The item's background-color LiveData is registered as local field 0,
 * so its changes come back through onFieldChange as bit 0x1. Taps on the root layout reach
 * clickItem through an IndexedClickListener built in the constructor.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.comment.FanTagItem;
import app.comment.FanTagSelectListener;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class ColorTitleBinding extends TextBindingBase2 implements IndexedClickListener.ClickHandler  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final ShapeableImageView imageView;

    private final View.OnClickListener clickCallback;
    /**
     * Bit meanings: 0x1 means the background LiveData changed, 0x2 the handler was set, 0x4 the
     * item was set and 0x8 a full rebind. The word starts with every bit set, and the
     * constructor's invalidateAll then replaces it with 0x8.
     */
    private long dirtyFlags = -1L;

    public ColorTitleBinding(androidx.databinding.DataBindingComponent component, View rootView) {
        this(component, rootView, androidx.databinding.ViewDataBinding.mapBindings(component, rootView, 3, sIncludes, sViewsWithIds));
    }

    // --- private binding-dispatch helpers ---

    private boolean onChangeColorLiveData(androidx.lifecycle.LiveData<ColorDrawable> observable, int fieldId) {

        // Only fieldId 0 marks the binding dirty; any other field id returns false, so no rebind
        // is requested.
        if (fieldId == 0) {
            synchronized (this) {
                // set dirty flag
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // --- onFieldChange dispatch ---

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeColorLiveData((androidx.lifecycle.LiveData<ColorDrawable>) object, fieldId);
            default:
                return false;
        }
    }

    // --- setVariable dispatch ---

    @Override
    public boolean setVariable(int variableId, Object value) {

            // Id 69 takes the selection handler and 135 the item; any other id returns false. A
            // value of the wrong type under these ids makes the cast throw ClassCastException.
            if (69 == variableId) {

                setTitleHandler((FanTagSelectListener) value);
            }
            else if (135 == variableId) {

                setItemHandler((FanTagItem) value);
            }
            else {
                return false;
            }
            return true;
    }

    // --- public setters ---

    public void setTitleHandler(FanTagSelectListener TitleHandler) {

            // This sets bit 0x2, which no block in executeBindings tests. The handler is read only
            // when a click arrives, so the rebind it requests changes no view.
            this.itemModel = TitleHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItemHandler(FanTagItem ItemHandler) {

            this.dataModel = ItemHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // --- executeBindings ---

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FanTagItem dataModel = this.dataModel;
        String dataModelTitle = null;
        androidx.lifecycle.LiveData<ColorDrawable> dataModelBackgroundColor = null;
        ColorDrawable dataModelBackgroundColorColorDrawable = null;

        // Mask 0xd covers a LiveData change, a new item and a full rebind. Example: after
        // setItemHandler the flags are 0x4, so both this block and the title block run; after only
        // a color change they are 0x1, so the title is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {

                if (dataModel != null) {
                    // read dataModel != null ? dataModel.backgroundColor : null
                    dataModelBackgroundColor = dataModel.getBackgroundColor();
                }

                // The registration is renewed on every pass so that observation follows the
                // LiveData of the current item; null is passed when the item or its LiveData is
                // null.
                this.updateLiveDataRegistration(0, dataModelBackgroundColor);

                if (dataModelBackgroundColor != null) {
                    // read the current value of dataModel.backgroundColor
                    dataModelBackgroundColorColorDrawable = dataModelBackgroundColor.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (dataModel != null) {
                    // read dataModel.title
                    dataModelTitle = dataModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind, since the listener never changes after construction.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BackgroundBindingAdapter.setBackground(this.imageView, dataModelBackgroundColorColorDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setText(this.titleView, dataModelTitle);
        }
    }

    // --- dirty-flag / pending-bindings ---

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // --- onClick callback ---

    @Override
    public final void clickItem(int sourceId, View view) {
        // Both fields are read at tap time, so a tap uses the latest handler and item. With no
        // handler the tap does nothing, while a null item is still passed on.
        FanTagSelectListener itemHandler = this.itemModel;
        FanTagItem dataModel = this.dataModel;
        boolean itemHandlerJavaLangObjectNull = false;

        itemHandlerJavaLangObjectNull = (itemHandler) != (null);
        if (itemHandlerJavaLangObjectNull) {

            itemHandler.onColorItemSelected(dataModel);
        }
    }

    // --- constructor ---

    private ColorTitleBinding(androidx.databinding.DataBindingComponent component, View rootView, Object[] bindings) {
        // mapBindings filled three slots: slot 0 is the root layout, slot 1 the image and slot 2
        // the title text handed to the superclass. The 1 is the count of observable local fields.
        // invalidateAll comes last, so the first bind sees every view assigned.
        super(component, rootView, 1, (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ShapeableImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView.setTag(null);

            setRootTag(rootView);
            // listeners
            clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

}
