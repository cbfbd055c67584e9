/*
 * Sets the background of an icon layout to one of two circle drawables, chosen from the theme
 * state that ResourceUtils.getCurrentTheme returns. The binding has no variables or observed
 * fields, so invalidateAll is the only source of its one dirty bit, 0x1. The bits set inside
 * executeBindings exist only on the local copy and record which branch was taken.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ResourceUtils;

public class ToggleIconBinding extends ImageTextItemBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedBinding = null;
    /**
     * Maps the icon and title containers to slots 2 and 3, which go to the superclass. Slots 0 and
     * 1 are the root and icon layout found by tag, and the array size is 4.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iconContainer, 2);
        viewIdMap.put(R.id.titleContainer, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout iconLayout;

    public ToggleIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedBinding, viewIdMap));
    }
    private ToggleIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconLayout = (LinearLayout) bindings[1];
        this.iconLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The theme state is read only during a pass, and a theme change does not trigger one,
            // so a new background appears only after invalidateAll.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean _flag0 = false;
        boolean connected  = false;
        boolean android_graphics_drawable_Selected = false;
        int state  = 0;
        android.graphics.drawable.Drawable flag0IconDrawable  = null;

        if ((dirtyFlags & 0x1L) != 0) {

                    // Worked case: state 1 gives connected false, which leads to the 0x8 branch,
                    // where _flag0 is false. The result is the plain history_bg_circle drawable.
                    state = ResourceUtils.getCurrentTheme();
                    connected = state == 0;
            if((dirtyFlags & 0x1L) != 0) {
                if(connected) {
                        // These ORs change only the local dirtyFlags. Bit 0x8 then gates the state
                        // check below, and the 0x10 bit is never read.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

                // Worked case: state 2 makes _flag0 true, so the selected result is true even
                // though connected is false.
                _flag0 = state  ==  2;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // state 0 or 2 selects the highlighted background
                android_graphics_drawable_Selected = connected ? connected : _flag0;
            if((dirtyFlags & 0x1L) != 0) {
                if(android_graphics_drawable_Selected) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }

                // The drawable is resolved through AppCompatResources with the icon layout's
                // context, so it is fetched again on every pass.
                flag0IconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconLayout.getContext(), android_graphics_drawable_Selected ? R.drawable.history_bg_circle_blue : R.drawable.history_bg_circle);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconLayout, flag0IconDrawable);
        }
    }
}
