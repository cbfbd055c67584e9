/*
 * Abstract data-binding base for a layout with one ImageView. It keeps a SectionItemListener and a
 * BlockTypeItem as protected fields for subclasses to fill, and declares no setters or getters for
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.block.BlockTypeItem;
import app.block.SectionItemListener;

public abstract class AbstractImageBinding2 extends ViewDataBinding {
    protected SectionItemListener mListener;
    protected BlockTypeItem mItem;
    @NonNull
    public final ImageView iconView;

    protected AbstractImageBinding2(Object bindingComponent, View view, int localFieldCount, ImageView iconView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
    }
}
