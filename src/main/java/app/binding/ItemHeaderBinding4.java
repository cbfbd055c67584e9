/*
 * Binds a header item made of a container, an icon and a title text to one string variable, and
 * picks the container background from the current theme. setText and invalidateAll set bits in
 * dirtyFlags under the object's lock and request a rebind. executeBindings later copies and clears
 * those bits, and applies only the parts they mark.
 */
package app.binding;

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

public class ItemHeaderBinding4 extends TextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout root;
    private final LinearLayout container;
    private final ImageView icon;

    private final TextView titleText;

    /**
     * Bit 0x1 marks a new text and bit 0x2 a full rebind. The -1 start value is replaced when the
     * constructor ends with invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemHeaderBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the four views that mapBindings found, in slot order: root, container, icon, title. It
     * ends with invalidateAll so the first pass applies everything.
     */
    private ItemHeaderBinding4(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0);
        this.root = (RelativeLayout) objects[0];
        this.root.setTag(null);
        this.container = (LinearLayout) objects[1];
        this.container.setTag(null);
        this.icon = (ImageView) objects[2];
        this.icon.setTag(null);
        this.titleText = (TextView) objects[3];
        this.titleText.setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    /**
     * No observable fields are watched, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 113 is accepted and passed to setText. Any other id returns false, so
        // the caller knows it was not handled.
        if (113 == variableId) {
            setText((String) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 0x1 only, so the next pass refreshes the title without reading the theme again.
     */
    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String text = this.text;
        boolean useAlternateBackground = false;
        int connectionType = 0;
        boolean connectionTypeZero = false;
        Drawable containerBackground = null;

        // Theme work runs only on a full rebind. Bit 0x20 is set on the local copy when the theme
        // value is 0, and bit 0x10 otherwise.
        if ((dirtyFlags & 2L) != 0) {
            connectionType = ResourceUtils.getCurrentTheme();
            connectionTypeZero = connectionType == 0;
            if ((dirtyFlags & 2L) != 0) {
                if (connectionTypeZero) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: a theme value of 2 sets 0x10 above and chooses the alternate background here. A
        // value of 1 also sets 0x10 but leaves the choice false. A value of 0 is handled in the
        // next block.
        if ((dirtyFlags & 0x10L) != 0 && connectionType == 2) {
            useAlternateBackground = true;
        }
        if ((dirtyFlags & 2L) != 0) {
            if (connectionTypeZero) {
                useAlternateBackground = true;
            }
            if ((dirtyFlags & 2L) != 0) {
                dirtyFlags |= useAlternateBackground ? 8L : 4L;
            }
            // The first drawable id is used when the alternate background was chosen, and the
            // second id otherwise.
            containerBackground = ResourceHelper.getDrawable(this.container.getContext(), useAlternateBackground ? 2131231071 : 2131231070);
        }
        if ((dirtyFlags & 2L) != 0) {
            BackgroundBindingAdapter.setBackground(this.container, containerBackground);
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
        }
        // Mask 3 covers both a new text (0x1) and a full rebind (0x2), so the title is refreshed
        // in either case.
        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.setText(this.titleText, text);
        }
    }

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
        // Bit 0x2 alone is enough, since the theme blocks and the text block all test it.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
