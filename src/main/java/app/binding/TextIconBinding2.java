/*
 * Binds a text label inside a container whose background depends on the app's theme mode. setText
 * stores the string, sets bit 0x1 and requests a rebind, while a full refresh sets bit 0x2. On
 * 0x2, executeBindings reads the theme mode, picks one of two background drawables, sets it on the
 * container and applies the icon colour filter. On 0x1 or 0x2 it writes the label text.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import app.ui.resources.ResourceHelper;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ViewBindingAdapters;

public class TextIconBinding2 extends StringBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView labelView;
    /**
     * All bits are set at first; invalidateAll in the constructor narrows this to 0x2.
     */
    private long dirtyFlags = -1L;

    public TextIconBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * No observable slots exist, so nothing is ever reported here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 115 is the only variable; a non-String value fails the cast.
        if (115 == variableId) {
            setText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textStringDisplayValue = this.text;
        int themeMode = 0;
        boolean themeModeIsZero = false;
        boolean useFirstBackground = false;
        Drawable containerBackground = null;

        // The theme mode is read only on a full refresh, so a later mode change shows only after
        // invalidateAll. Bits 0x20 and 0x10 are set on the local copy alone, to record which
        // branch of the zero test was taken.
        if ((dirtyFlags & 0x2L) != 0) {
            themeMode = ResourceUtils.getThemeMode();
            themeModeIsZero = themeMode == 0;
            if (themeModeIsZero) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        // Theme modes 0 and 2 both use the first background
        if ((dirtyFlags & 0x10L) != 0 && themeMode == 2) {
            // Example: mode 1 sets 0x10 but fails the mode test, so useFirstBackground stays false
            // and the second drawable is used.
            useFirstBackground = true;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            if (themeModeIsZero) {
                useFirstBackground = true;
            }
            dirtyFlags |= useFirstBackground ? 0x8L : 0x4L;
            // Mode 0 arrives here through themeModeIsZero and mode 2 through the 0x10 branch; any
            // other mode keeps the second drawable id.
            containerBackground = ResourceHelper.getDrawable(this.containerLayout.getContext(), useFirstBackground ? 2131231071 : 2131231070);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            BackgroundBindingAdapter.setBackground(this.containerLayout, containerBackground);
            ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
        }
        // Mask 0x3 joins the text bit and the full-refresh bit, so setText alone updates the label
        // without rereading the theme.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.labelView, textStringDisplayValue);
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
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private TextIconBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The four mapped views are the root, the container, the icon and the
        // label at slots 0 to 3.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
