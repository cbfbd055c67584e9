/*
 * Binds an icon-and-label row. setLabelModel stores a StyleItemViewModel whose icon tint, text
 * colour and top and bottom spacing are applied in executeBindings. setImageModel stores an
 * ActionCallback that a tap on rootLayout invokes. Bits are 1 for the callback, 2 for the style
 * model and 4 for a full rebind; the callback bit alone changes no views.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ActionCallback;
import app.article.list2.StyleItemViewModel;
import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ImageLabelBinding extends ImageLabelBindingBase implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final ConstraintLayout labelLayout;
    public ImageLabelBinding(DataBindingComponent componentComponent, View viewRoot) {
        this(componentComponent, viewRoot, ViewDataBinding.mapBindings(componentComponent, viewRoot, 4, sIncludes, sViewsWithIds));
    }

    private ImageLabelBinding(DataBindingComponent componentComponent, View viewRoot, Object[] objects) {
        // Slots: 0 rootLayout, 1 labelLayout, 2 imageView, 3 labelText. With no id map, all four
        // are found by binding tag, so all four tags are cleared.
        super(componentComponent, viewRoot, 0, (ImageView) objects[2], (TextView) objects[3], (ConstraintLayout) objects[0]);
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.labelLayout = (ConstraintLayout) objects[1];
        this.labelLayout.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(viewRoot);
        // Assigned before invalidateAll so the first executeBindings can attach it to rootLayout.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setImageModel((ActionCallback) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setLabelModel((StyleItemViewModel) variable);
        }
        return true;
    }

    /**
     * Overrides a setter declared in the base class, so code holding only the base type can supply
     * the callback.
     */
    @Override
    public void setImageModel(ActionCallback callback) {
        this.imageModel = callback;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLabelModel(StyleItemViewModel model) {
        this.labelModel = model;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StyleItemViewModel styleItemViewModel = this.labelModel;
        // These are the defaults when no style model is set: tint 0, colour int 0 and zero
        // spacing. Binding with a null model therefore resets the row.
        int i = 0;
        int textColor = 0;
        float e = 0.0f;
        float f = 0.0f;
        // Example: a model with top spacing 8f and bottom spacing 4f passes 8f to setTopMargin and
        // 4f to setBottomMargin on labelLayout.
        if ((dirtyFlags & 6) != 0) {
            float f2;
            if (styleItemViewModel != null) {
                textColor = styleItemViewModel.getTextColor();
                int d = styleItemViewModel.getIconTint();
                e = styleItemViewModel.getTopSpacing();
                f2 = styleItemViewModel.getBottomSpacing();
                i = d;
            } else {
                f2 = 0.0f;
            }
            f = f2;
        }
        if ((dirtyFlags & 6) != 0) {
            // setImageTintList exists only from API 21, so older builds leave the icon untinted.
            if (getBuildSdkInt() >= 21) {
                this.imageView.setImageTintList(ColorBindingAdapter.tintList(i));
            }
            ViewBindingAdapters.setBottomMargin(this.labelLayout, f);
            ViewBindingAdapters.setTopMargin(this.labelLayout, e);
            this.labelText.setTextColor(textColor);
        }
        // The listener is attached only on a full rebind, not on each style change.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void clickItem(int position, View v) {
        ActionCallback actionCallback = this.imageModel;
        // A tap does nothing until a callback has been set.
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }
}
