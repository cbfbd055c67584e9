/*
 * Binds a title bar: a string sets the label text, and the current theme chooses the container's
 * background drawable. setText marks bit 0x1 and invalidateAll marks 0x2. executeBindings reads
 * the theme and sets the background and the icon filter only under 0x2, while it sets the label
 * under either bit. The theme is therefore read on a full refresh, not on each text change.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ViewBindingAdapter;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.ui.resources.ResourceHelper;

public class TitleBinding extends StringValueBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * There is no id table and there are no includes; the four views are located by binding tag
     * into slots 0 to 3.
     */
    private static final SparseIntArray VIEW_IDS = null;
    private final TextView label;
    private final ImageView icon;

    private final LinearLayout container;

    private final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 text changed, 0x2 full refresh. The value starts at -1 until the constructor's
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {  boolean variableSet = true;
        if (113 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        } return variableSet;
    }

    @Override
    public void setText(String Text) {
        this.valueText = Text;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.valueText;
        int type = 0;
        boolean useAlt = false;
        boolean typeIsNone = false;
        Drawable titleBackground = null;
        if ((dirtyFlags & 0x2L) != 0) {

                // The theme is queried only on a full refresh, so a theme change shows only after
                // invalidateAll.
                type = ResourceUtils.getCurrentTheme();
                typeIsNone = (type) == (0);
            if ((dirtyFlags & 0x2L) != 0) {
                if (typeIsNone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Bit 0x10 is set only when the theme is not 0, so type 2 is tested only in that case.
        if ((dirtyFlags & 0x10L) != 0) {
                if ((type) == (2)) {
                        useAlt = true;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // type 0 and type 2 both use the alternative background
            if (typeIsNone) {
                    useAlt = true;
            }
            if ((dirtyFlags & 0x2L) != 0) {
                if (useAlt) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: theme 1 leaves useAlt false and picks header; theme 0 or theme 2 picks
            // disconnection. The drawable is loaded with the container's context.
            titleBackground = ResourceHelper.getDrawable(this.container.getContext(), useAlt ? R.drawable.disconnection : R.drawable.header);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BackgroundBindingAdapter.setBackground(this.container, titleBackground);
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
        }
        // Mask 0x3 refreshes the label on either a text change or a full refresh, so the first
        // pass shows any text set before it.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.label, text);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];this.container.setTag(null);
        this.icon = (ImageView) bindings[2];this.icon.setTag(null);
        this.label = (TextView) bindings[3];this.label.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass loads the theme background, the icon filter and the label.
        invalidateAll();
    }
}
