/*
 * Binds an icon drawable, two Float sizes and a label onto a row made of a LinearLayout, an
 * ImageView and a TextView. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings takes and clears the bits and calls only the adapters whose bits are
 * set; 0x10 from invalidateAll sets them all and also applies the image color filter.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import textbinding.TextBindingAdapters;
import binding.ViewBindings;

public class ImageProgressBinding2 extends IconTextBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView imageView;
    /**
     * Bits: 0x1 icon, 0x2 setStartAlpha, 0x4 setEndAlpha, 0x8 label, 0x10 full invalidate. The
     * field starts at -1 until the constructor's invalidateAll assigns it.
     */
    private long dirtyFlags = -1L;

    public ImageProgressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which matches onFieldChange always returning false. Slot 0 is the
        // root, 1 the image and 2 the label.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than these four, so the caller knows the variable is not
        // handled here.
        if (44 == variableId) {
            setIcon((Drawable) variable);
        } else if (46 == variableId) {
            setStartAlpha((Float) variable);
        } else if (50 == variableId) {
            setEndAlpha((Float) variable);
        } else if (113 == variableId) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setStartAlpha(Float startAlpha) {
        // The value is stored in the endAlpha field. executeBindings reads that field under bit
        // 0x2 and applies it as the image height in pixels.
        this.endAlpha = startAlpha;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setEndAlpha(Float endAlpha) {
        // The value is stored in the startAlpha field, which executeBindings reads under bit 0x4
        // and applies as the image width in pixels.
        this.startAlpha = endAlpha;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconValue = this.icon;
        Float startAlphaValue = this.endAlpha;
        Float endAlphaValue = this.startAlpha;
        String labelValue = this.label;
        // The image is made visible only when the icon is non-null and bit 0x1 or 0x10 is set.
        boolean iconVisible = (dirtyFlags & 0x11L) != 0 && iconValue != null;
        boolean startAlphaNull = false;
        boolean endAlphaNull = false;

        if ((dirtyFlags & 0x12L) != 0) {
            startAlphaNull = startAlphaValue == null;
            if (startAlphaNull) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            endAlphaNull = endAlphaValue == null;
            if (endAlphaNull) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        // A null Float becomes 0.0. For example, setEndAlpha(null) sets the width to 0 px.
        float endAlphaFloat = (dirtyFlags & 0x14L) != 0 && !endAlphaNull ? endAlphaValue.floatValue() : 0.0F;
        float startAlphaFloat = (dirtyFlags & 0x12L) != 0 ? (!startAlphaNull ? startAlphaValue.floatValue() : 0.0F) : 0.0F;
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on a label change or a full invalidate.
            TextBindingAdapters.bindText(this.labelView, labelValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.setWidthPx(this.imageView, endAlphaFloat);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapters.setHeightPx(this.imageView, startAlphaFloat);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ImageBindingAdapter.setImageDrawable(this.imageView, iconValue);
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, iconVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The color filter is applied only on a full invalidate, never on single setter
            // changes.
            ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
        }
    }
}
