/*
 * Binds a ButtonTextModel's title and image URL onto a row layout whose other views are mapped by
 * its ItemRowBinding base. Setting the model marks a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the instance lock, then pushes text and
 * image only when the model bit or the full-invalidation bit is set. No observable fields are
 * watched, so changes inside the model reach the views only when the model is set again or
 * everything is invalidated.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import model.ButtonTextModel;
import app.binding.adapters.ViewBindingAdapter;

public class ButtonItemBinding3 extends ItemRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are the slots in the array that mapBindings fills; slots 3 to 5
     * are the views found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362094, 3);
        sViewsWithIds.put(2131364598, 4);
        sViewsWithIds.put(2131362533, 5);
    }

    private final ImageView imageView;
    private long dirtyFlags;
    private ButtonTextModel textModel;

    public ButtonItemBinding3(DataBindingComponent component, View view) {
        // mapBindings fills six slots: slot 0 is the root, slots 1 and 2 are the image and title
        // views, and the constructor below casts each slot to its view type.
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ButtonItemBinding3(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (LinearLayout) objArr[3], (TextView) objArr[2], (ImageView) objArr[5], (RelativeLayout) objArr[0], (Button) objArr[4]);
        // The -1 lasts only briefly, because invalidateAll below overwrites it with 2 so the first
        // executeBindings applies everything.
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        this.imageView = (ImageView) objArr[1];
        this.imageView.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // Bit 2 forces a full rebind; mask 3 in executeBindings covers this bit and bit 1, the
            // model bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (local field count 0), so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only id 135 is accepted; any other id returns false so the caller can tell the variable
        // does not belong to this layout.
        if (135 != variableId) {
            return false;
        }
        setTextModel((ButtonTextModel) obj);
        return true;
    }

    public void setTextModel(ButtonTextModel textModel) {
        this.textModel = textModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String imageUrl;
        synchronized (this) {
            j = this.dirtyFlags;
            // The flags are cleared inside the lock, so a setter that runs during binding sets a
            // fresh bit and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        ButtonTextModel buttonTextModel = this.textModel;
        String title = null;
        // Example: after setTextModel(null) the flags are 1 and j & 3 is 1, but the null model
        // leaves title and imageUrl null, so both views are bound with null.
        if ((j & 3) == 0 || buttonTextModel == null) {
            imageUrl = null;
        } else {
            title = buttonTextModel.getTitle();
            imageUrl = buttonTextModel.getImageUrl();
        }
        if ((j & 3) != 0) {
            BindingAdapters.setText(this.titleText, title);
            // Passes no callback for the image load.
            ViewBindingAdapters.loadImageWithCallback(this.imageView, imageUrl, null);
        }
    }
}
